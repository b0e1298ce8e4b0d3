/*
 * Each round idles first so results already posted are delivered, then sleeps 20 ms so worker
 * threads can post more. The check after the loop turns a timeout into a failed assertion with a
 * message.
 */
package com.ixrera.mynameringtonemaker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work from Glide's or Volley's threads has arrived (10 s at most). */
final class Waits {
    static void until(BooleanSupplier arrived) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!arrived.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("nothing arrived in 10 s", arrived.getAsBoolean());
    }
}
