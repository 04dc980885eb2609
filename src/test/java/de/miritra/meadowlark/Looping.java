/*
 * Helpers that advance Robolectric's paused main looper so posted work runs while replies arrive
 * from socket threads. waitFor alternates 50 ms of looper time with 20 ms of real sleep, and fails
 * with the given description if the condition is still false at the end.
 */
package de.miritra.meadowlark;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper while replies come in over loopback, up to a bounded deadline.
 */
public class Looping {

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        // 10_000_000_000 ns is a ten-second limit in real time, not looper time.
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Checks once more after the loop, so a condition that turned true right at the deadline
        // still passes.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }
}
