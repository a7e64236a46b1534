/*
 * Relays notifications posted by other apps to a paired watch through the Wearable message and
 * data clients. onNotificationPosted filters the notification, looks up the posting app's stored
 * settings through the DAO, and then starts separate IO coroutines that send a Gson-encoded
 * WatchNotifierModel to the node id saved in shared preferences. When history is enabled, the app
 * icon is also pushed as a JPEG asset in a data item. Each send runs on its own, with no ordering
 * between them, and failures are only printed.
 */
package com.b01t.btwatchfinder.services

import android.app.Notification
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.b01t.btwatchfinder.R
import com.b01t.btwatchfinder.datalayers.database.AppDatabase
import com.b01t.btwatchfinder.datalayers.database.daos.MyDao
import com.b01t.btwatchfinder.datalayers.models.NotificationHistoryModel
import com.b01t.btwatchfinder.datalayers.models.WatchNotifierModel
import com.common.module.storage.AppPref
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import utils.systemPackages
import java.io.ByteArrayOutputStream
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationService : NotificationListenerService() {

    private var dao: MyDao? = null

    /**
     * Returns a BitmapDrawable's own bitmap as is. Any other drawable is painted onto a new
     * ARGB_8888 bitmap at its intrinsic size. A size of zero or below (for example -1 on a color
     * drawable) is clamped to 1, because createBitmap rejects dimensions that are not positive.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap? {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        val bitmap: Bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.takeIf { it > 0 } ?: 1,
            drawable.intrinsicHeight.takeIf { it > 0 } ?: 1,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // A drawable paints only inside its bounds, which start empty, so without this the bitmap
        // would stay blank.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Falls back to an empty label when the package cannot be found.
     */
    private fun getAppLabel(packageName: String): String {
        try {
            val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            return packageManager.getApplicationLabel(applicationInfo).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Each call launches its own coroutine on the IO dispatcher, and Tasks.await blocks that
     * worker thread until the send finishes. A failed send is only printed and never retried.
     */
    private fun sendMsgToWatch(watchNotifierModel: WatchNotifierModel, path: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val json = Gson().toJson(watchNotifierModel)
                val nodeId =
                    AppPref.getInstance().sharedPreferences
                        .getString("CONNECTED_WATCH_NODE_ID", "")

                Tasks.await(
                    Wearable.getMessageClient(applicationContext)
                        .sendMessage(nodeId, path, json.toByteArray())
                )
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    private fun sendPhoto(bitmap: Bitmap, packageName: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val asset = toAsset(bitmap)
                // The data item path comes from a fixed string resource, so every icon is written
                // to the same item and replaces the previous one. The package name is stored
                // beside it so the watch can tell which app the icon belongs to.
                val putDataMapRequest = PutDataMapRequest.create(getString(R.string.image))
                putDataMapRequest.dataMap.putAsset(getString(R.string.image_key), asset)
                putDataMapRequest.dataMap.putString(getString(R.string.package_name), packageName)

                // Urgent requests are synced to the watch right away instead of being batched.
                val request = putDataMapRequest.asPutDataRequest().setUrgent()
                Tasks.await(
                    Wearable.getDataClient(this@NotificationService).putDataItem(request)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs the JPEG encoding on the Default dispatcher because compression is CPU work. At quality
     * 100, any transparency is lost, since JPEG has no alpha channel.
     */
    private suspend fun toAsset(bitmap: Bitmap): Asset {
        return withContext(Dispatchers.Default) {
            ByteArrayOutputStream().use { byteStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteStream)
                return@withContext Asset.createFromBytes(byteStream.toByteArray())
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        dao = AppDatabase.getInstance(this)?.myDao()
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        // The DAO is fetched again here because the listener can be rebound by the system after
        // the service is created.
        dao = AppDatabase.getInstance(this)?.myDao()
    }

    // Forwards posted notifications of other apps to the connected watch.
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
        val packageName = sbn.packageName
        // A null text extra becomes the literal string "null" through the string template, so
        // later checks compare against "null" rather than null.
        var message = "${sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT)}"
        var title = "${sbn.notification.extras.getString(Notification.EXTRA_TITLE)}"

        // Skips ongoing notifications and this app's own notifications, and needs a non-blank
        // title or text. For example, title "Hi" with null text gives message "null", which passes
        // because the title qualifies.
        if (sbn.isOngoing.not() && sbn.packageName != this.packageName && (message != "null" && message.trim()
                .isNotEmpty() || title != "null" && title.trim()
                .isNotEmpty())
        ) {
            if (title.equals("null", true)) {
                // Replaced with a single space so the watch never shows the literal "null".
                title = " "
            }
            if (message.equals("null", true)) {
                message = " "
            }

            val db = AppDatabase.getInstance(applicationContext)
            val model = db?.myDao()?.getAppModel(sbn.packageName)

            val drawable = packageManager.getApplicationIcon(sbn.packageName)
            val bitmap = drawableToBitmap(drawable)

            // Packages in systemPackages get nothing sent, neither the notifier message nor the
            // history.
            if (!systemPackages.contains(packageName)) {
                // The alert message goes out only when the app has a stored row with appNotifier
                // set. A null model counts as off.
                if (sbn.packageName.isNotEmpty() && model?.appNotifier == true) {
                    sendMsgToWatch(
                        WatchNotifierModel(
                            getString(R.string.notifier),
                            model.vibrateCount,
                            model.soundName,
                            NotificationHistoryModel(
                                0,
                                packageName,
                                title,
                                message,
                                sbn.key,
                                sbn.postTime,
                                getAppLabel(sbn.packageName)
                            )
                        ),
                        "/WATCH_NOTIFIER_PATH"
                    )
                }

                // History sending is off unless the preference has been stored as true.
                val showNotificationHistory =
                    AppPref.getInstance().sharedPreferences.getBoolean(
                        "SHOW_NOTIFICATION_HISTORY", false
                    )
                if (showNotificationHistory) {
                    if (bitmap != null) {
                        sendPhoto(bitmap, sbn.packageName)
                    }
                    // This needs only a stored row, not appNotifier. An app with appNotifier on,
                    // while history is enabled, therefore produces two messages for the same
                    // notification, one on each path.
                    if (model != null) {
                        sendMsgToWatch(
                            WatchNotifierModel(
                                getString(R.string.notifier),
                                model.vibrateCount,
                                model.soundName,
                                NotificationHistoryModel(
                                    0,
                                    packageName,
                                    title,
                                    message,
                                    sbn.key,
                                    sbn.postTime,
                                    getAppLabel(sbn.packageName)
                                )
                            ),
                            "/WATCH_NOTIFICATION_HISTORY_PATH"

                        )
                    }
                }
            }
        }
    }

}
