/*
 * Robolectric tests that drive the home screen, the app list, the per-app settings screen and
 * NotificationService, then check what lands in the app's database, in AppPref and in
 * WatchSimulator. Fake apps come from the shadowed PackageManager through install. A connected
 * watch comes from connectWatch, and notification access from the secure
 * enabled_notification_listeners setting. Screens are chained by building each next activity from
 * the intent the previous one started, so a test follows the path a user taps. Much of the app's
 * work finishes later, so checks go through waitFor, which idles Platform between polls, rather
 * than asserting at once.
 */
package com.b01t.btwatchfinder

import android.app.Activity
import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.b01t.btwatchfinder.activities.AppListActivity
import com.b01t.btwatchfinder.activities.AppNotifierSettingsActivity
import com.b01t.btwatchfinder.activities.MainActivity
import com.b01t.btwatchfinder.datalayers.database.AppDatabase
import com.b01t.btwatchfinder.datalayers.models.AppModel
import com.b01t.btwatchfinder.datalayers.models.WatchNotifierModel
import com.b01t.btwatchfinder.services.NotificationService
import com.common.module.storage.AppPref
import com.google.android.gms.wearable.WatchSimulator
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Watch notify: the stored app list, per-app notifier settings and forwarding of posted notifications. */
@RunWith(RobolectricTestRunner::class)
class WatchNotifyTest {
    /**
     * A getter rather than a stored value, so each access reads Platform.app anew, after setUp has
     * started it.
     */
    private val app get() = Platform.app
    /**
     * Fetched on each use for the same reason; the !! fails the test at once if getInstance gives
     * null.
     */
    private val dao get() = AppDatabase.getInstance(app)!!.myDao()
    /**
     * The launcher query the app resolves; install registers each fake app against this exact
     * intent, and removal must name it too.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

    /**
     * Runs before each test, because later checks count the simulator's sent messages and data
     * items exactly, down to one in the last test.
     */
    @Before
    fun setUp() {
        WatchSimulator.reset()
        Platform.start(online = false)
    }

    /**
     * Registers the package, a blue icon and a launcher entry, so the app is both installed and
     * launchable; the label goes on both infos, and the activity is named like "com.chat.Main".
     */
    private fun install(pkg: String, label: String) {
        val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
        shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
        shadowOf(app.packageManager).addResolveInfoForIntent(launcher, ResolveInfo().apply {
            nonLocalizedLabel = label
            activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info }
        })
    }

    private fun waitFor(what: () -> Boolean) {
        // Polls up to 200 times with 20 ms sleeps, about 4 s in all, idling Platform between tries
        // so posted work can run; the predicate is checked once more before failing with "timed
        // out".
        repeat(200) { if (what()) return; Thread.sleep(20); Platform.idle() }
        assertTrue("timed out", what())
    }

    /** What the connect step stores once the watch with the app is found. */
    private fun connectWatch() {
        // Registers the node first, then stores the status, node id and name that the app reads
        // for an already connected watch.
        WatchSimulator.connectNode("node-1", "Galaxy Watch", true)
        AppPref.getInstance().setValue("WATCH_CONNECTION_STATUS", "WATCH_CONNECTED")
        AppPref.getInstance().setValue("CONNECTED_WATCH_NODE_ID", "node-1")
        AppPref.getInstance().setValue("CONNECTED_WATCH_NAME", "Galaxy Watch")
    }

    private fun openMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Builds the activity from the intent that `from` started last; Robolectric's
     * nextStartedActivity takes it off the queue, so each started intent can be used once.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T =
        Robolectric.buildActivity(cls, shadowOf(from).nextStartedActivity).setup().get()

    private fun rows(list: AppListActivity): RecyclerView {
        val rv = list.findViewById<RecyclerView>(R.id.rvApps)
        // The adapter is attached later, so rows can be read by child index only after this wait
        // and the show below.
        waitFor { rv.adapter != null }
        Platform.show(list)
        return rv
    }

    @Test
    fun homeSyncsTheStoredAppsWithTheLauncherApps() {
        install("com.chat", "Chat")
        install("com.mail", "Mail")
        openMain()
        // The first sync stores both launcher apps, with "Ding" as the sound and the notifier off
        // by default.
        waitFor { dao.getAppsList().size == 2 }
        val chat = dao.getAppModel("com.chat")!!
        assertEquals(listOf("Chat", "Ding", false), listOf(chat.appName, chat.soundName, chat.appNotifier))

        // The launcher entry and the package are both removed, so "com.chat" is gone from every
        // query.
        shadowOf(app.packageManager).removeResolveInfosForIntent(launcher, "com.chat")
        shadowOf(app.packageManager).deletePackage("com.chat")
        install("com.maps", "Maps")
        openMain()
        // The second sync must drop the stale row and add the new one, leaving exactly mail then
        // maps in this order.
        waitFor { dao.getAppsList().map { it.appPackageName } == listOf("com.mail", "com.maps") }
    }

    @Test
    fun watchNotifyListsAppsWhoseSwitchAndSettingsAreStored() {
        install("com.chat", "Chat")
        connectWatch()
        // Grants notification access by naming the listener's component in the secure setting.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ComponentName(app, NotificationService::class.java).flattenToString())
        val main = openMain()
        waitFor { dao.getAppsList().isNotEmpty() }
        // Stored, but uninstalled since the home screen's sync: not listed.
        dao.insertApp(AppModel(0, "Gone", "com.gone", 0, "Ding", false))
        main.findViewById<View>(R.id.llWatchNotify).performClick()
        val list = next(main, AppListActivity::class.java)
        val row = rows(list).getChildAt(0)
        assertEquals(1, list.findViewById<RecyclerView>(R.id.rvApps).adapter!!.itemCount)
        assertEquals("Chat", row.findViewById<TextView>(R.id.tvAppName).text.toString())
        assertTrue(row.findViewById<ImageView>(R.id.ivAppIcon).drawable != null)

        // The switch stores the choice at once, without going through the settings screen.
        row.findViewById<View>(R.id.swNotify).performClick()
        assertEquals(true, dao.getAppModel("com.chat")!!.appNotifier)

        row.performClick()
        // The row opens settings for a result; the same request is handed back in receiveResult
        // below.
        val request = shadowOf(list).nextStartedActivityForResult.intent
        val settings = Robolectric.buildActivity(AppNotifierSettingsActivity::class.java, request).setup().get()
        Platform.show(settings)
        val count = settings.findViewById<TextView>(R.id.tvVibrateCount)
        // Six presses yet the count reads "5", so the increase stops at 5; the decrease below
        // leaves 4, the vibrate count stored at the end.
        repeat(6) { settings.findViewById<View>(R.id.ivIncrease).performClick() }
        assertEquals("5", count.text.toString())
        settings.findViewById<View>(R.id.ivDecrease).performClick()
        settings.findViewById<View>(R.id.rlSound).performClick()
        val sounds = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvSounds)
        fun highlighted(): List<Int> {
            // Lays the list out at 1000 by 2000 so a view holder exists for each of the 5
            // positions before their backgrounds are compared with soundSelectedBg.
            sounds.measure(0, 0); sounds.layout(0, 0, 1000, 2000)
            val selected = app.getColor(com.module.R.color.soundSelectedBg)
            return (0 until sounds.adapter!!.itemCount).filter {
                val row = sounds.findViewHolderForAdapterPosition(it)!!.itemView
                (row.findViewById<View>(R.id.tvSound).background as GradientDrawable).color!!.defaultColor == selected
            }
        }
        assertEquals(5, sounds.adapter!!.itemCount)
        // Only position 0 is marked, the one holding the stored sound from the sync.
        assertEquals(listOf(0), highlighted())
        // Bound again, as after scrolling off and back, the stored sound stays marked.
        sounds.adapter!!.notifyDataSetChanged()
        assertEquals(listOf(0), highlighted())
        // Picking position 2 updates the label to "Chirp" and moves the mark, leaving only that
        // row marked.
        sounds.getChildAt(2).performClick()
        assertEquals("Chirp", settings.findViewById<TextView>(R.id.tvSoundName).text.toString())
        assertEquals(listOf(2), highlighted())
        settings.findViewById<View>(R.id.tvDone).performClick()
        assertTrue(settings.isFinishing)
        // The result reaches the list only through this call; the values checked below are stored
        // from it: 4 (five minus one), "Chirp" and the notifier still on.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(settings).resultIntent)

        val stored = dao.getAppModel("com.chat")!!
        assertEquals(listOf(4, "Chirp", true), listOf(stored.vibrateCount, stored.soundName, stored.appNotifier))
    }

    @Test
    fun withoutAccessTheDialogOpensNotificationAccessSettings() {
        connectWatch()
        // An empty listener setting means no access, so the click shows the dialog instead of the
        // list.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
        val main = openMain()
        main.findViewById<View>(R.id.llWatchNotify).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets posted work run before the started activity is read.
        Platform.idle()
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun historyRowStoresTheChoiceAndTellsTheWatch() {
        connectWatch()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ComponentName(app, NotificationService::class.java).flattenToString())
        val main = openMain()
        main.findViewById<View>(R.id.llWatchNotify).performClick()
        val list = next(main, AppListActivity::class.java)
        list.findViewById<View>(R.id.llNotificationHistory).performClick()
        // The preference is already set when the click returns; only the message to the watch is
        // awaited.
        assertEquals(true, AppPref.getInstance().getValue("SHOW_NOTIFICATION_HISTORY", false))
        waitFor { WatchSimulator.getSentMessages().any { it.path == "show_notification_history" } }
        val sent = WatchSimulator.getSentMessages().last { it.path == "show_notification_history" }
        // The message goes to the stored node id, with the choice as the bytes of "true".
        assertEquals(listOf("node-1", "true"), listOf(sent.nodeId, String(sent.data)))
    }

    private fun post(service: NotificationService, pkg: String, title: String?, text: String?, ongoing: Boolean = false) {
        // Channel "c"; the StatusBarNotification uses id 1 and post time 1000.
        val n = Notification.Builder(app, "c").setContentTitle(title).setContentText(text).setOngoing(ongoing).build()
        service.onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, Process.myUserHandle(), 1000L))
    }

    @Test
    fun postedNotificationOfANotifierAppGoesToTheWatchWithItsSettings() {
        install("com.chat", "Chat")
        connectWatch()
        AppPref.getInstance().setValue("SHOW_NOTIFICATION_HISTORY", true)
        // Notifier on with 3 vibrations and "Pop"; with history shown, one post should yield two
        // messages and one icon data item.
        dao.insertApp(AppModel(0, "Chat", "com.chat", 3, "Pop", true))
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        post(service, "com.chat", "Ann", "Hello")
        waitFor { WatchSimulator.getSentMessages().size == 2 && WatchSimulator.getPutDataItems().size == 1 }

        // Keyed by path, since the two messages have distinct paths and arrive in no checked
        // order.
        val byPath = WatchSimulator.getSentMessages().associateBy { it.path }
        val sent = Gson().fromJson(String(byPath["/WATCH_NOTIFIER_PATH"]!!.data), WatchNotifierModel::class.java)
        assertEquals(listOf(3, "Pop", "Ann", "Hello", "Chat"), listOf(sent.vibrateCount, sent.soundName,
            sent.notificationHistoryModel.title, sent.notificationHistoryModel.text, sent.notificationHistoryModel.appName))
        assertTrue(String(byPath["/WATCH_NOTIFICATION_HISTORY_PATH"]!!.data).contains("\"text\":\"Hello\""))
        val icon = WatchSimulator.getPutDataItems()[0]
        // The icon travels as a data item on "/image", with the package name and an image asset.
        assertEquals(listOf("/image", "com.chat"), listOf(icon.path, icon.dataMap.getString("package_name")))
        assertTrue(icon.dataMap.getAsset("image") != null)
    }

    @Test
    fun ongoingOwnSystemEmptyAndSwitchedOffNotificationsAreNotForwarded() {
        install("com.chat", "Chat")
        install("com.android.systemui", "System UI")
        install("com.mail", "Mail")
        connectWatch()
        // These are stored with the notifier on, so only their package can keep them off the
        // watch.
        listOf("com.chat", "com.android.systemui", app.packageName).forEach {
            dao.insertApp(AppModel(0, it, it, 1, "Ding", true))
        }
        dao.insertApp(AppModel(0, "Mail", "com.mail", 1, "Ding", false))
        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        post(service, "com.chat", "Ann", "Call", ongoing = true)
        post(service, app.packageName, "Own", "Text")
        post(service, "com.android.systemui", "System", "Text")
        post(service, "com.chat", null, " ")
        post(service, "com.mail", "Bob", "Hi")
        post(service, "com.chat", "Ann", null)
        waitFor { WatchSimulator.getSentMessages().isNotEmpty() }
        // After the first message, a short wait lets any later forward arrive, so the count of 1
        // below is meaningful.
        Thread.sleep(200)
        val sent = WatchSimulator.getSentMessages()
        assertEquals(1, sent.size)
        // Of the six posts, only one reaches the watch: its title is "Ann" and its text a single
        // space.
        assertTrue(String(sent[0].data).contains("\"title\":\"Ann\",\"text\":\" \""))
    }
}
