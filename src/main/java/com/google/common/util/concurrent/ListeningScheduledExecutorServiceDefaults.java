/*
 * Static helpers that take the ListeningScheduledExecutorService as $this and forward schedule,
 * scheduleAtFixedRate and scheduleWithFixedDelay to it. Each Duration overload is paired with a
 * long/TimeUnit overload of the same call. Every helper here calls the receiver's long/TimeUnit
 * form, so the Duration helpers hand it a nanosecond count together with TimeUnit.NANOSECONDS.
 */
package com.google.common.util.concurrent;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The Duration overloads convert to nanoseconds first. The long/TimeUnit overloads
 * pass their arguments through unchanged.
 */
public final class ListeningScheduledExecutorServiceDefaults {
    /**
     * The receiver's result is returned as ListenableScheduledFuture, while the long/TimeUnit
     * overloads below expose it only as ScheduledFuture.
     */
    public static ListenableScheduledFuture schedule(ListeningScheduledExecutorService $this, Runnable command, Duration duration) {
        return $this.schedule(command, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    public static ListenableScheduledFuture schedule(ListeningScheduledExecutorService $this, Callable callable, Duration duration) {
        return $this.schedule(callable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    /**
     * delay and timeUnit go through untouched, so a negative delay, or any unit, is left for the
     * receiver to interpret.
     */
    public static ScheduledFuture schedule(ListeningScheduledExecutorService $this, Runnable command, long delay, TimeUnit timeUnit) {
        return $this.schedule(command, delay, timeUnit);
    }

    public static ScheduledFuture schedule(ListeningScheduledExecutorService $this, Callable callable, long delay, TimeUnit timeUnit) {
        return $this.schedule(callable, delay, timeUnit);
    }

    /**
     * initialDelay and period are converted separately, so a 2-second period arrives at the
     * receiver as 2000000000 with TimeUnit.NANOSECONDS.
     */
    public static ListenableScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService $this, Runnable command, Duration initialDelay, Duration period) {
        return $this.scheduleAtFixedRate(command, Internal.toNanosSaturated(initialDelay), Internal.toNanosSaturated(period), TimeUnit.NANOSECONDS);
    }

    public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService $this, Runnable command, long initialDelay, long period, TimeUnit unit) {
        return $this.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    /**
     * The conversion matches the fixed-rate form, but under the ScheduledExecutorService contract
     * the second Duration is the gap between the end of one run and the start of the next.
     */
    public static ListenableScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService $this, Runnable command, Duration initialDelay, Duration delay) {
        return $this.scheduleWithFixedDelay(command, Internal.toNanosSaturated(initialDelay), Internal.toNanosSaturated(delay), TimeUnit.NANOSECONDS);
    }

    public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService $this, Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return $this.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
