/*
 * Hands work from IM callbacks to the main thread, where views may be touched.
 */
package com.sydedex.im.chat.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread; IM callbacks may arrive on other threads.
 */
public class ThreadUtil {

    /**
     * Bound to the main looper once, so tasks posted from any thread run there in the order
     * posted.
     */
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task at once when already on the main thread, otherwise posts it there.
     */
    public static void runInUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sUiHandler.post(task);
        }
    }
}
