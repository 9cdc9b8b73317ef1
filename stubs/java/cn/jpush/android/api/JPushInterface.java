// Stands in for cn.jpush.android.api.JPushInterface (JPush, not served). A plain stand-in of the push service:
// there is no push server here, so it delivers nothing, and the alias calls register nothing anywhere.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
