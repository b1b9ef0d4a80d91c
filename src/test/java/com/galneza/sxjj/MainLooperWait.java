/*
 * Lets Robolectric tests wait for work posted from background threads. It sleeps 20 ms and then
 * runs the main looper's queued tasks, repeating until the condition holds or five seconds pass,
 * and then asserts the condition.
 */
package com.galneza.sxjj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work posted from other threads has made the condition true. */
public class MainLooperWait {

    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("condition not met within five seconds", condition.getAsBoolean());
    }
}
