/*
 * Tests the Connect watch screen as a user reaches it from the home screen, using Robolectric's
 * shadow Bluetooth adapter for paired devices and WatchSimulator for the watch's node and app.
 * Each test pairs devices by name, opens the screen through MainActivity's click, and reads the
 * list back as name:button strings. Connecting waits for the loading dialog to close, then checks
 * any dialog that follows, the stored preferences and the row order. Disconnecting, removing the
 * app from the watch and having no paired device are checked the same way.
 */
package com.b01t.btwatchfinder

import ads.requiredPermissions
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.b01t.btwatchfinder.activities.AppListActivity
import com.b01t.btwatchfinder.activities.ConnectWatchActivity
import com.b01t.btwatchfinder.activities.FindWatchActivity
import com.b01t.btwatchfinder.activities.MainActivity
import com.b01t.btwatchfinder.datalayers.models.DeviceModel
import com.b01t.btwatchfinder.services.NotificationService
import com.common.module.storage.AppPref
import com.google.android.gms.wearable.WatchSimulator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ui.adapter.DeviceAdapter

/** Connect watch, opened from the home screen, against paired devices and the simulated watch. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectWatchTest {
    /**
     * A getter rather than a stored value, so each use reads the adapter of the app that
     * Platform.start set up for the current test.
     */
    private val bt get() = Platform.app.getSystemService(BluetoothManager::class.java).adapter
    /**
     * A snapshot of every stored key, so the assertions compare the whole preference file rather
     * than single keys.
     */
    private val prefs get() = AppPref.getInstance().sharedPreferences.all
    private lateinit var main: ActivityController<MainActivity>
    private lateinit var screen: ConnectWatchActivity

    @Before
    fun setUp() {
        WatchSimulator.reset()
        Platform.start()
        // Every test starts with the required permissions held and the adapter on.
        shadowOf(Platform.app).grantPermissions(*requiredPermissions)
        shadowOf(bt).setEnabled(true)
    }

    private fun open(vararg paired: String) {
        // The last digit of each address is the name's index: the first name ends in 0 and the
        // second in 1. This keeps addresses distinct for up to ten names.
        shadowOf(bt).setBondedDevices(paired.mapIndexed { i, name ->
            bt.getRemoteDevice("00:11:22:33:44:0$i").also { shadowOf(it).setName(name) }
        }.toSet())
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<View>(R.id.rlConnectWatch).performClick()
        val intent = shadowOf(main.get()).nextStartedActivity
        // Main is paused as it would be behind the new screen; the first test resumes it after
        // Back.
        main.pause()
        screen = Robolectric.buildActivity(ConnectWatchActivity::class.java, intent).setup().get()
    }

    /** Each row's name and button text, top to bottom. */
    private fun rows(): List<String> {
        // Rows are read after Platform.show, and childCount counts only the rows the RecyclerView
        // has laid out.
        Platform.show(screen)
        val list = screen.findViewById<RecyclerView>(R.id.rvPairedDevices)
        return (0 until list.childCount).map { i ->
            list.getChildAt(i).let { it.text(R.id.tvWatchName) + ":" + it.text(R.id.tvWatchStatus) }
        }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun tap(row: Int) {
        // Clicks the status text, which is the row's Connect or Disconnect button, not the row
        // itself.
        screen.findViewById<RecyclerView>(R.id.rvPairedDevices).getChildAt(row).findViewById<View>(R.id.tvWatchStatus).performClick()
    }

    /** Taps Connect and waits for the node lookup; returns the dialog that shows, if any. */
    private fun connect(row: Int): View? {
        tap(row)
        val loading = ShadowDialog.getLatestDialog()
        // The loading dialog is recognised by its tvDeleteText view and must be the latest dialog
        // right after the tap.
        assertTrue(loading.isShowing && loading.findViewById<View>(R.id.tvDeleteText) != null)
        // Polls up to 250 times at 20 ms, about five seconds in all, and runs Platform.idle
        // between sleeps so the lookup's result can reach the screen.
        repeat(250) { if (loading.isShowing) { Thread.sleep(20); Platform.idle() } }
        assertTrue(!loading.isShowing)
        // Null when no new dialog is showing, which is what a successful connect gives. Otherwise
        // the dialog's decor view is returned so callers can read its message.
        return ShadowDialog.getLatestDialog().takeIf { it != loading && it.isShowing }?.window?.decorView
    }

    @Test
    fun connectingTheWatchWithItsAppStoresItAndOpensTheWatchScreensAtHome() {
        // The last argument, true, gives the node the watch app; the no-app test passes false.
        WatchSimulator.connectNode("node-1", "Galaxy Watch", true)
        open("Pixel Buds", "Galaxy Watch")
        assertEquals(listOf("Pixel Buds:Connect", "Galaxy Watch:Connect"), rows())

        assertEquals(null, connect(1))
        // Exactly these three keys are stored, with nothing else in the file.
        assertEquals(mapOf("WATCH_CONNECTION_STATUS" to "WATCH_CONNECTED", "CONNECTED_WATCH_NODE_ID" to "node-1",
            "CONNECTED_WATCH_NAME" to "Galaxy Watch"), prefs)
        // Once connected, the device's row moves to the top and its button reads Disconnect.
        assertEquals(listOf("Galaxy Watch:Disconnect", "Pixel Buds:Connect"), rows())

        screen.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(screen.isFinishing)
        // Back finishes the screen; after Main resumes, the home screen must show the stored watch
        // name.
        main.resume()
        val home = main.get()
        assertEquals("Galaxy Watch", home.findViewById<TextView>(R.id.tvWatchName).text.toString())
        home.findViewById<View>(R.id.llFindWatch).performClick()
        assertEquals(FindWatchActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // Lists NotificationService in the secure setting of enabled notification listeners, so
        // the notify entry sees listener access as granted.
        Settings.Secure.putString(home.contentResolver, "enabled_notification_listeners", ComponentName(home, NotificationService::class.java).flattenToString())
        home.findViewById<View>(R.id.llWatchNotify).performClick()
        assertEquals(AppListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWatchWithoutNodeOrWithoutTheAppIsNotConnected() {
        open("Galaxy Watch")
        // With no node at all, the dialog shows the instructions text.
        assertEquals(screen.getString(R.string.instructions), connect(0)!!.text(R.id.tvDeleteMessage))

        WatchSimulator.connectNode("node-1", "Galaxy Watch", false)
        // A node without the app gives the install message instead.
        assertEquals(screen.getString(R.string.install_watch_app), connect(0)!!.text(R.id.tvDeleteMessage))
        // Neither failed attempt stores anything or changes the row.
        assertEquals(emptyMap<String, Any>(), prefs)
        assertEquals(listOf("Galaxy Watch:Connect"), rows())
    }

    @Test
    fun disconnectForgetsTheWatch() {
        WatchSimulator.connectNode("node-1", "Galaxy Watch", true)
        open("Galaxy Watch")
        connect(0)
        // Tapping the connected row again disconnects it; only the status key is left, set to
        // disconnected.
        tap(0)
        Platform.idle()
        assertEquals(mapOf("WATCH_CONNECTION_STATUS" to "WATCH_DISCONNECTED"), prefs)
        assertEquals(listOf("Galaxy Watch:Connect"), rows())
    }

    @Test
    fun removingTheWatchAppDisconnectsAndRefreshesTheList() {
        WatchSimulator.connectNode("node-1", "Galaxy Watch", true)
        open("Pixel Buds", "Galaxy Watch")
        connect(1)
        // Removing the app from the watch must be noticed without any tap.
        WatchSimulator.setAppInstalled("node-1", false)
        Platform.idle()
        assertEquals(mapOf("WATCH_CONNECTION_STATUS" to "WATCH_DISCONNECTED"), prefs)
        // With nothing connected, the rows return to pairing order.
        assertEquals(listOf("Pixel Buds:Connect", "Galaxy Watch:Connect"), rows())
        // A connected device added to the shown list lands first, and its row is drawn there.
        (screen.findViewById<RecyclerView>(R.id.rvPairedDevices).adapter as DeviceAdapter)
            .addDevice(DeviceModel(bt.getRemoteDevice("00:11:22:33:44:09").also { shadowOf(it).setName("Band") }, true, R.drawable.ic_watch))
        assertEquals(listOf("Band:Disconnect", "Pixel Buds:Connect", "Galaxy Watch:Connect"), rows())
    }

    @Test
    fun noPairedDeviceShowsTheEmptyView() {
        // No names gives an empty set of bonded devices.
        open()
        assertTrue(screen.findViewById<View>(R.id.emptyViewHistory).isShown)
        // The empty view is shown and the list is hidden.
        assertEquals(false, screen.findViewById<View>(R.id.rvPairedDevices).isShown)
    }
}
