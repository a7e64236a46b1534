/*
 * Checks that push messages handed to FCMIntentService and the WorkManager reminder end up as
 * notifications, and that neither appears once ads are removed. Each test starts with fresh ad
 * data, billing, ad flag and messaging token, then restarts the platform and grants notification
 * permission. Pushes call onMessageReceived on a newly built service. Reminder work is read back
 * from WorkManager's own database and run synchronously through its worker factory with hand-built
 * parameters, so no scheduler has to fire. Notifications are read from the NotificationManager
 * shadow, which keeps each one posted until it is cancelled.
 */
package com.b01t.btwatchfinder

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.view.View
import ads.getMinutesUntilWindow
import ads.setAdsEnabled
import androidx.lifecycle.*
import androidx.work.*
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.*
import com.android.billingclient.api.*
import com.b01t.btwatchfinder.activities.*
import com.b01t.btwatchfinder.notification.push.service.FCMIntentService
import com.b01t.btwatchfinder.notification.workmanager.*
import com.common.module.storage.AppPref
import com.google.firebase.messaging.*
import okhttp3.mockwebserver.MockWebServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.*

/** Push messages (FCM) and the reminder (WorkManager), shown as notifications. */
@RunWith(RobolectricTestRunner::class)
class PushReminderTest {
    private val server = MockWebServer()
    private val app get() = Platform.app
    private val notifications get() = app.getSystemService(NotificationManager::class.java)
    // Every notification posted so far, in order. Tests use single() to require exactly one, or
    // filter by channel.
    private val shown get() = shadowOf(notifications).allNotifications
    private val sale = RemoteMessage.Notification("Sale", "Half price")

    @Before
    fun setUp() {
        Platform.serveAds(server)
        BillingClient.resetForTest()
        setAdsEnabled(false)
        FirebaseMessaging.getInstance().deleteToken()
        Platform.start()
        // Granted so that an empty notification list cannot come from a missing permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = server.shutdown()

    // Every push carries the same data payload. Only the notification part varies, and null stands
    // for a message without one.
    private fun push(notification: RemoteMessage.Notification?) =
        Robolectric.buildService(FCMIntentService::class.java).create().get()
            .onMessageReceived(RemoteMessage(mapOf("campaign" to "1"), notification))

    // The class that tapping the notification would start, or null when its pending intent names
    // no component.
    private fun opens(n: Notification) = shadowOf(n.contentIntent).savedIntent.component?.className

    // For the sale message this gives "Sale: Half price".
    private fun text(n: Notification) = shadowOf(n).run { "$contentTitle: $contentText" }

    private fun wm() = WorkManagerImpl.getInstance(app)

    // Room refuses the main (test) thread.
    private fun spec(id: UUID): WorkSpec =
        Executors.newSingleThreadExecutor().submit(Callable { wm().workDatabase.workSpecDao().getWorkSpec(id.toString())!! }).get()

    // Parameters for a worker with the given id, empty input and tags, and zero attempt and
    // generation counts. They are wired to WorkManager's configured executors, factory, and
    // progress and foreground updaters, and serve both enqueued ids and a random one.
    private fun params(id: UUID) = wm().run {
        WorkerParameters(id, Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, configuration.executor, workTaskExecutor,
            configuration.workerFactory, WorkProgressUpdater(workDatabase, workTaskExecutor), WorkForegroundUpdater(workDatabase, processor, workTaskExecutor))
    }

    /** The enqueued work's worker, made by WorkManager's factory from the stored class name, runs. */
    private fun run(id: UUID) =
        (wm().configuration.workerFactory.createWorkerWithDefaultFallback(app, spec(id).workerClassName, params(id)) as Worker).doWork()

    @Test
    fun pushIsShownAndOpensSplashOnlyWhenTheAppIsInTheBackground() {
        // As ProcessLifecycleOwner reports it: a screen in front, then none.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Resumed means the process counts as being in front.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        push(sale)
        val n = shown.single()
        assertEquals(app.packageName + "PUSH", n.channelId)
        assertEquals("Sale: Half price", text(n))
        // In front, the notification is still shown, but tapping it starts no activity.
        assertNull(opens(n))

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // Cleared so that single() sees only the push sent while in the background.
        notifications.cancelAll()
        push(sale)
        assertEquals(SplashActivity::class.java.name, opens(shown.single()))
    }

    @Test
    fun pushWithoutTitleOrBodyIsDropped() {
        push(null)
        push(RemoteMessage.Notification(null, "Half price"))
        push(RemoteMessage.Notification("Sale", null))
        // None of the three pushes posts anything: one lacks the notification, one the title, one
        // the body.
        assertEquals(0, shown.size)
    }

    @Test
    fun afterAdsAreRemovedTheTokenGoesAndNoPushOrReminderIsShown() {
        // Asks for a token so one is held before the purchase; the check below shows it was given
        // up.
        FirebaseMessaging.getInstance().token
        BillingClient.setOwnedPurchasesForTest(listOf(Purchase("ad_free", Purchase.PurchaseState.PURCHASED, true, "tok")))
        // The start restores the purchase, then moves on.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Four seconds of main-looper time let the splash finish restoring the purchase and move
        // on.
        Platform.runClock(4)
        assertTrue(AppPref.getInstance().getValue("REMOVE_ADS_KEY", false))
        assertFalse(FirebaseMessaging.getInstance().isTokenHeld)

        push(sale)
        // Built directly with a random id and run synchronously, without being enqueued.
        NotificationWorkManager(app, params(UUID.randomUUID())).doWork()
        assertEquals(0, shown.size)
    }

    @Test
    fun homeScreenSchedulesTheReminderWhichRepeatsEvery12HoursWithNetwork() {
        // WorkManager outlives earlier tests in this JVM: their work goes first.
        WorkManager.getInstance(app).run { cancelAllWork().result.get(); pruneWork().result.get() }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Platform.runClock(16)
        val info = Robolectric.buildActivity(InfoActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        info.findViewById<View>(R.id.tvSkipInfo).performClick()
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(info).nextStartedActivity).setup()
        // Opened again, as after a rotation: the waiting request is not queued twice.
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // single() shows that the second MainActivity did not enqueue another start request.
        val start = wm().getWorkInfosByTag(NotificationWorkStart::class.java.name).get().single()
        val delay = TimeUnit.MILLISECONDS.toMinutes(spec(start.id).initialDelay)
        // Minutes are truncated, and time passes between enqueueing and this check, so a gap of
        // one minute is allowed.
        assertTrue("$delay min", Math.abs(delay - getMinutesUntilWindow()) <= 1)
        // Running the start worker is expected to enqueue the unique periodic work read next.
        run(start.id)

        val periodic = wm().getWorkInfosForUniqueWork(NotificationWorkManager::class.java.name).get().single().id
        assertEquals(TimeUnit.HOURS.toMillis(12), spec(periodic).intervalDuration)
        assertEquals(NetworkType.CONNECTED, spec(periodic).constraints.requiredNetworkType)
        run(periodic)
        // Other notifications may sit on other channels, so the latest one on the reminder channel
        // is taken.
        val n = shown.last { it.channelId == app.packageName + "ANDROID" }
        assertEquals(app.getString(R.string.app_name) + ": " + app.getString(R.string.notification_description), text(n))
        assertEquals(SplashActivity::class.java.name, opens(n))
    }
}
