/*
 * Two small helpers: one rounds a numeric string to two decimals, the other tells whether the
 * screen has an on-screen navigation bar.
 */
package com.velrono.jb.util;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.math.BigDecimal;

public class CommonUtil {

    // 保留两位小数,如"12.345"→"12.35"
    public static String erweixiaoshu(String num) {
        // Parsing the string into a BigDecimal keeps the exact decimal digits, so "2.675" rounds
        // up to "2.68"; a non-numeric or empty string throws NumberFormatException.
        return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // 是否有虚拟导航键:屏幕真实尺寸大于可用尺寸
    public static boolean hasSoftKeys(WindowManager windowManager) {
        // getRealMetrics exists only from API 17 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // getMetrics leaves out the navigation bar's area, so a bar at the bottom, or at the side
        // in landscape, makes one real dimension larger.
        return real.widthPixels > usable.widthPixels || real.heightPixels > usable.heightPixels;
    }
}
