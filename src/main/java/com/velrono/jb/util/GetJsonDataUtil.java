/*
 * Reads a text asset as UTF-8 and returns its whole content as one string, used to load JSON from
 * assets.
 */
package com.velrono.jb.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/*
* 读取assets目录下的json文件
* */
public class GetJsonDataUtil {

    public GetJsonDataUtil() {
    }

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            // Lines are joined without their line breaks, which JSON treats only as whitespace
            // between tokens.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On an IOException the text read so far is returned, which is empty if the asset could
        // not be opened.
        return stringBuilder.toString();
    }
}
