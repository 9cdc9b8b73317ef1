package com.callalia.yuandiyoupin.utils;

import android.content.Context;

import com.callalia.yuandiyoupin.app.MyApp;

/**
 * The app-wide map of the spec choices of the goods shown (kept in MyApp).
 */
public class GuiGeMapMethod {

    /**
     * Forgets the chosen specs, when a goods screen closes.
     */
    public static void clearGuiGeMap(Context context) {
        ((MyApp) context.getApplicationContext()).getGuigeMap().clear();
    }
}
