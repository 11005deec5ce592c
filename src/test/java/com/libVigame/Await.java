/*
 * Checks the condition before each wait, so one already true returns at once. Otherwise it idles
 * the Robolectric main looper, sleeps 10 ms and retries, failing after about 10000 ms.
 */
package com.libVigame;

import android.os.Looper;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until a condition holds, for jobs that finish on other threads.
 */
public class Await {

    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
