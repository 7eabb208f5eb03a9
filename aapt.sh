#!/bin/sh
# Run by Maven: puts the AARs' classes on the class path and makes R (and the resource package) with Debian's aapt.
set -e
cd "$(dirname "$0")"
MANIFEST=src/main/AndroidManifest.xml RES=src/main/res ASSETS=src/main/assets
T=$PWD/target
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" "$T/classes"
S=""; P=""
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; mkdir "$d"; (cd "$d" && jar xf "$a")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$T/classes" && jar xf "$j"); fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
rm -rf "$T/classes/META-INF"
A=""; if [ -d "$ASSETS" ]; then A="-A $ASSETS"; fi
# map2d's MapView reads its images from the jar's assets/ (unpacked by Maven into target/map2d).
if [ -d "$T/map2d/assets" ]; then A="$A -A $T/map2d/assets"; fi
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -S "$RES" $S $A \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" ${P:+--extra-packages "${P#:}"} -F "$T/app.ap_"
