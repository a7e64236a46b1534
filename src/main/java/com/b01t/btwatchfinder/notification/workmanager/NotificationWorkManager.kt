/*
 * A WorkManager worker that posts a fixed notification built from the app name and the
 * notification description strings; tapping it opens the splash intent. The remove-ads flag
 * suppresses it. The id comes from BaseApplication.generateNotificationId(), so the application
 * context must be a BaseApplication or the cast throws.
 */
package com.b01t.btwatchfinder.notification.workmanager

import android.content.Context
import ads.showNotification
import ads.splashIntent
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.b01t.btwatchfinder.R
import com.b01t.btwatchfinder.application.BaseApplication
import com.common.module.storage.AppPref

class NotificationWorkManager(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    override fun doWork(): Result {

        val channelId = context.packageName + "ANDROID"
        val intent = splashIntent(context)
        val contentTitle = context.resources.getString(R.string.app_name)
        val contentText = context.resources.getString(R.string.notification_description)

        val removeAds: Boolean = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)

        if (!removeAds) {
            showNotification(context, channelId,
                (applicationContext as BaseApplication).generateNotificationId(),
                contentTitle, contentText, intent)
        }

        // Success is returned even when the notification is skipped, so WorkManager does not retry
        // this work.
        return Result.success()
    }
}
