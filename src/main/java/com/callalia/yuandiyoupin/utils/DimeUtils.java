/*
 * Converts dp to whole pixels, rounding to nearest: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
 */
package com.callalia.yuandiyoupin.utils;

/**
 * dp to px with the app's display density.
 */
public class DimeUtils {

    public static int dip2px(int dp) {
        float density = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
