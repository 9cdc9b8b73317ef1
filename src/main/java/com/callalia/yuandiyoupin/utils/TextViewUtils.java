/*
 * Every reader goes through getText, which trims, so text made only of spaces counts as empty for
 * the default form, isEmpty and isEmptyWithToast. isEmptyWithToast reports through ToastUtils, so
 * its prompt needs Utils to be initialised.
 */
package com.callalia.yuandiyoupin.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Reads the trimmed text of TextViews and EditTexts (and Buttons, which are TextViews).
 */
public class TextViewUtils {

    public static String getText(TextView textView) {
        // "  abc " yields "abc", and "   " yields "", which the callers treat as empty.
        return textView.getText().toString().trim();
    }

    /**
     * The trimmed text, or def when it is empty.
     */
    public static String getText(TextView textView, String def) {
        String text = getText(textView);
        return TextUtils.isEmpty(text) ? def : text;
    }

    public static boolean isEmpty(TextView textView) {
        return TextUtils.isEmpty(getText(textView));
    }

    /**
     * Checks the views in order. At the first empty one it toasts that view's hint (what it asks
     * for) and returns true; returns false when all have text.
     */
    public static boolean isEmptyWithToast(TextView... textViews) {
        for (TextView textView : textViews) {
            if (isEmpty(textView)) {
                CharSequence hint = textView.getHint();
                // A view with no hint falls back to the fixed message, so the user always sees
                // some prompt.
                ToastUtils.showShortSafe(TextUtils.isEmpty(hint) ? "请填写完整信息" : hint);
                // Returning at the first empty view means only one toast appears, even when
                // several fields are blank.
                return true;
            }
        }
        return false;
    }
}
