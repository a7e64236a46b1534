/*
 * Static helpers for the three submit shapes. Each takes the ListeningExecutorService as $this,
 * forwards the task, optional result or callable to the matching submit overload on it, and
 * returns that result typed as a plain Future.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public final class ListeningExecutorServiceDefaults {
    public static Future submit(ListeningExecutorService $this, Runnable task) {
        return $this.submit(task);
    }

    public static Future submit(ListeningExecutorService $this, Runnable task, @ParametricNullness Object result) {
        return $this.submit(task, result);
    }

    public static Future submit(ListeningExecutorService $this, Callable callable) {
        return $this.submit(callable);
    }
}
