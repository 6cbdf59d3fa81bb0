// Stand-in for MobSDK (not served): keeps the application context for the ShareSDK stand-in.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * @return the application context given to init, or null before init
     */
    public static Context getContext() {
        return context;
    }
}
