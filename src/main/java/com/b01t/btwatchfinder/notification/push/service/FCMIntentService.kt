/*
 * Receives Firebase push messages and turns those with a notification payload into a local
 * notification. onMessageReceived stores a channel id and a notification id in fields, then calls
 * sendOtherNotification, which reads them, so both must be set first. The tap intent opens
 * SplashActivity when BaseApplication.shouldOpenSplash() returns true or throws one of the caught
 * errors; otherwise it is an empty Intent. Nothing is shown when the stored remove-ads flag is
 * true or when the title or body is null.
 */
package com.b01t.btwatchfinder.notification.push.service

import android.content.Intent
import ads.showNotification
import com.b01t.btwatchfinder.activities.SplashActivity
import com.b01t.btwatchfinder.application.BaseApplication
import com.common.module.storage.AppPref
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Date
import java.util.Random

public class FCMIntentService : FirebaseMessagingService() {

    private var channelId:String? =null
    private var notificationId = 0

    override fun onMessageReceived(message: RemoteMessage) {

        channelId = packageName + "PUSH"
        try {
            // Seconds since epoch, kept within Int range, as a changing notification id
            notificationId = ((Date().time / 1000) % Int.MAX_VALUE).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback id when the time-based id cannot be computed, drawn from 10 to 9008.
            notificationId = Random().nextInt(9000 - 1) + 10

        }
        sendOtherNotification(message)

    }

    private fun sendOtherNotification(remoteMessage: RemoteMessage) {

        // Messages without a notification payload, such as data-only messages, end here and show
        // nothing.
        if (remoteMessage.notification == null) { return }
        val title = if(remoteMessage.notification!=null) remoteMessage.notification!!.title else null
        val body = if(remoteMessage.notification!=null) remoteMessage.notification!!.body else null

        var intent: Intent? = null

        // Starts as true, so if the check throws, the splash screen still opens.
        var shouldOpenSplash = true
        try {
            shouldOpenSplash = BaseApplication.shouldOpenSplash()
        } catch (e: ExceptionInInitializerError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: NoClassDefFoundError) {
            e.printStackTrace()
        }

        when {
            shouldOpenSplash -> {
                intent = Intent(applicationContext, SplashActivity::class.java)
            }
            else -> {}
        }
        // Keeps the intent passed to showNotification non-null when the splash screen is not
        // chosen.
        if (intent == null) {
            intent = Intent()
        }


        // A true remove-ads flag suppresses the push notification entirely.
        val removeAds: Boolean = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)

        if (!removeAds) {
            if (channelId != null && title!=null && body!=null) {
                showNotification(this, channelId!!, notificationId, title,
                    body, intent)

            }
        }

    }

}
