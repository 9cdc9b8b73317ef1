/*
 * Wraps the two JPush alias calls, using the application context and one fixed sequence number, so
 * login and logout send the same request number.
 */
package com.callalia.yuandiyoupin.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Ties JPush pushes to the signed-in user: the user id is the device's alias, so the server can
 * push to that user.
 */
public class JpushUtil {

    /** Sequence number of the alias requests; JPush echoes it in its alias callbacks. */
    private static final int ALIAS_SEQUENCE = 1;

    /**
     * After login: this device now receives the pushes of user id.
     */
    public static void setAlias(Context context, String id) {
        // The application context is passed, so JPush is never handed an activity reference.
        JPushInterface.setAlias(context.getApplicationContext(), ALIAS_SEQUENCE, id);
    }

    /**
     * On logout: no pushes for the user any more.
     */
    public static void deleteAlias(Context context) {
        JPushInterface.deleteAlias(context.getApplicationContext(), ALIAS_SEQUENCE);
    }
}
