// Stands in for org.litepal.LitePal (LitePal, not served): only initialize(Context), which keeps the application
// context for the database. The app declares no LitePal model, so no table is made.
package org.litepal;

import android.content.Context;

public class LitePal {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
