package com.google.common.util.concurrent;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * These are the Duration overloads of the time-$this calls. Every duration becomes saturated
 * nanoseconds before it is forwarded.
 */
public final class TimeLimiterDefaults {
    @CanIgnoreReturnValue
    public static Object callUninterruptiblyWithTimeout(TimeLimiter $this, Callable callable, Duration duration) throws TimeoutException, ExecutionException {
        // This is the uninterruptible form, so unlike callWithTimeout it declares no InterruptedException.
        return $this.callUninterruptiblyWithTimeout(callable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    @CanIgnoreReturnValue
    public static Object callWithTimeout(TimeLimiter $this, Callable callable, Duration duration) throws TimeoutException, InterruptedException, ExecutionException {
        // Duration.ofMillis(500) is forwarded as 500_000_000 nanoseconds.
        return $this.callWithTimeout(callable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    /**
     * cls must be an interface that target implements, and the limit bounds each call made through
     * the proxy.
     */
    public static Object newProxy(TimeLimiter $this, Object target, Class cls, Duration duration) {
        // The target and interface class pass through untouched. Only the duration is converted.
        return $this.newProxy(target, cls, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    /**
     * There is no result to return, and only TimeoutException is declared, because the wait is
     * uninterruptible.
     */
    public static void runUninterruptiblyWithTimeout(TimeLimiter $this, Runnable runnable, Duration duration) throws TimeoutException {
        $this.runUninterruptiblyWithTimeout(runnable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }

    /**
     * This is the interruptible counterpart of runUninterruptiblyWithTimeout, so it declares InterruptedException as well.
     */
    public static void runWithTimeout(TimeLimiter $this, Runnable runnable, Duration duration) throws TimeoutException, InterruptedException {
        $this.runWithTimeout(runnable, Internal.toNanosSaturated(duration), TimeUnit.NANOSECONDS);
    }
}
