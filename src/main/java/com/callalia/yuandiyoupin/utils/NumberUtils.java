/*
 * Formats a money amount as text with exactly two decimals.
 */
package com.callalia.yuandiyoupin.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money amounts.
 */
public class NumberUtils {

    /**
     * The amount rounded half-up to two decimals, always with two decimals, e.g. 3.5 gives "3.50".
     */
    public static String getRound(double number) {
        // Double.toString gives BigDecimal the short decimal form, so 2.675 rounds to "2.68"
        // instead of rounding the slightly smaller binary value down to "2.67".
        return new BigDecimal(Double.toString(number)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
