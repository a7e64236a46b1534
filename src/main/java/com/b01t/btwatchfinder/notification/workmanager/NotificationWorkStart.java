/*
 * A worker that, when run, schedules NotificationWorkManager as periodic work every 12 hours, only
 * while a network connection is available. The periodic job is enqueued under a unique name, so
 * running this worker again does not replace a job that is already scheduled.
 */
package com.b01t.btwatchfinder.notification.workmanager;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public final class NotificationWorkStart extends Worker {

    public NotificationWorkStart(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        // The interval is 12 hours; WorkManager may run each repeat anywhere within that period,
        // not at an exact time.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
                NotificationWorkManager.class,
                /* Repeated Interval */
                12,
                /* Repeated Interval TimeUnit */
                TimeUnit.HOURS)
                .addTag(NotificationWorkManager.class.getName())
                .setConstraints(constraints).build();

        // KEEP leaves existing work with the same unique name in place and drops this new request,
        // so repeated runs do not stack schedules.
        WorkManager.getInstance(getApplicationContext())
                .enqueueUniquePeriodicWork(NotificationWorkManager.class.getName(),
                        ExistingPeriodicWorkPolicy.KEEP,
                        workRequest);

        // Success is reported right after enqueueing; this worker does not wait for any
        // notification work to run.
        return Result.success();
    }
}
