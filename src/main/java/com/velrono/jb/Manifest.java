/*
 * Holds one permission name string, reachable as Manifest.permission.jb.
 */
package com.velrono.jb;

public final class Manifest {
  public static final class permission {
    public static final String jb = "getui.permission.GetuiService.com.velrono.jb";
  }
}
