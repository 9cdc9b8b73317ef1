/*
 * Reads the status-bar height from the platform's dimension resources through the Context held by
 * Utils, so Utils.init must have run first. Both setters add that height on top of the view's
 * current top padding, so the calls stack: calling either one twice on the same view pushes its
 * content down twice.
 */
package com.callalia.yuandiyoupin.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * For screens drawn under a translucent status bar: makes room at the top of a title view for the
 * status bar.
 */
public class StatusBarUtils {

    /**
     * Status-bar height in px, from the system dimension status_bar_height (0 if there is none).
     */
    public static int getStatusBarHeight() {
        Resources resources = Utils.getContext().getResources();
        // getIdentifier gives 0 for an unknown resource; the next line turns that into a height of
        // 0, so both setters then leave the view as it was.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Grows the view's height by the status-bar height and pushes its content down by the same
     * amount, so the view reaches under the status bar. A wrap_content view keeps wrapping and
     * only gets the padding.
     */
    public static void setStatusHeight(View view) {
        int statusHeight = getStatusBarHeight();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed pixel height is grown. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 are
        // skipped, so those views get just the padding. Example: a 48 px bar with a 24 px status
        // bar becomes 72 px tall with 24 px more top padding, which still leaves 48 px for its
        // content.
        if (params != null && params.height > 0) {
            params.height += statusHeight;
            // Setting the params back requests a new layout, so the grown height takes effect.
            view.setLayoutParams(params);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Adds the status-bar height to the view's top padding.
     */
    public static void setPaddingHeight(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
