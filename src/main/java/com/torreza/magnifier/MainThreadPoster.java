/*
 * Gives static access to a Handler bound to the main looper, for running work on the UI thread.
 */
package com.torreza.magnifier;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MainThreadPoster {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    public static void runOnMainThread(Runnable runnable) {
        // The runnable is queued rather than run inline, even when the caller is already on the
        // main thread.
        mainHandler.post(runnable);
    }
}
