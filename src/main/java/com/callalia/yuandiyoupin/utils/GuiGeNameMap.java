package com.callalia.yuandiyoupin.utils;

import android.content.Context;

import com.callalia.yuandiyoupin.app.MyApp;

/**
 * The app-wide map of the spec names of the goods shown (kept in MyApp).
 */
public class GuiGeNameMap {

    /**
     * Forgets the spec names, when a goods screen closes.
     */
    public static void clearGuiGeName(Context context) {
        ((MyApp) context.getApplicationContext()).getGuigeNameMap().clear();
    }
}
