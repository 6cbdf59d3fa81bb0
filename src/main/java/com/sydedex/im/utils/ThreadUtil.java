/*
 * One shared cached pool runs every task, reusing idle threads and creating new ones when all are
 * busy.
 */
package com.sydedex.im.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class ThreadUtil {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 在子线程中执行
     */
    public static void runInThread(Runnable task) {
        EXECUTOR.execute(task);
    }
}
