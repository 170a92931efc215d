/*
 * Converts dp to pixels, rounded to the nearest whole pixel.
 */
package com.renrotro.mengyue.utils;

import android.content.Context;

public class CellUtil {

    /**
     * dp 转为当前屏幕密度下的像素
     */
    public static int dip2px(Context context, int dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The + 0.5 rounds. At density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
        return (int) (dip * scale + 0.5f);
    }
}
