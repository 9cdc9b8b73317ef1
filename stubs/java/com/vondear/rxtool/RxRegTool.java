// Stands in for com.vondear.rxtool.RxRegTool (RxTool library, not served): the input checks the app calls
// (Chinese name, ID-card number, bank-card number, mobile number).
package com.vondear.rxtool;

import java.util.regex.Pattern;

public class RxRegTool {

    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");
    private static final Pattern CHZ = Pattern.compile("^[\\u4e00-\\u9fa5]+$");
    private static final Pattern ID_CARD15 = Pattern.compile("^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$");
    private static final Pattern ID_CARD18 =
            Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$");
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** "1" followed by ten digits. */
    public static boolean isMobileSimple(String string) {
        return string != null && MOBILE_SIMPLE.matcher(string).matches();
    }

    /** Only Chinese characters. */
    public static boolean isChz(String string) {
        return string != null && CHZ.matcher(string).matches();
    }

    /** A 15-digit ID number, or an 18-character one whose last character is its check digit. */
    public static boolean isIDCard(String string) {
        if (string == null) {
            return false;
        }
        if (ID_CARD15.matcher(string).matches()) {
            return true;
        }
        if (!ID_CARD18.matcher(string).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (string.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(string.charAt(17)) == ID_CHECK[sum % 11];
    }

    /** 13 to 19 digits passing the Luhn check. */
    public static boolean isBankCard(String string) {
        if (string == null || !string.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = string.length() - 1; i >= 0; i--) {
            int d = string.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
