/*
 * Tests the Find watch screen, reached from the home screen with a watch already stored as
 * connected and WatchSimulator holding its node with the app. ring taps the sound button and
 * decodes the one JSON message the watch gets on the ringtone path into five fields, so tests can
 * compare play and stop commands with the settings they carry. Further tests cover the watch
 * stopping on its own, settings saved in FindWatchSettingsActivity, Bluetooth turning off, the app
 * leaving the watch, and the closed screen being freed.
 */
package com.b01t.btwatchfinder

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.b01t.btwatchfinder.activities.FindWatchActivity
import com.b01t.btwatchfinder.activities.FindWatchSettingsActivity
import com.b01t.btwatchfinder.activities.MainActivity
import com.common.module.storage.AppPref
import com.google.android.gms.wearable.WatchSimulator
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference

/** Find watch, opened from the home screen with a watch connected, and its ringtone settings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FindWatchTest {
    private lateinit var find: ActivityController<FindWatchActivity>
    /**
     * A getter, so it follows the controller when a test replaces find.
     */
    private val screen get() = find.get()

    @Before
    fun setUp() {
        WatchSimulator.reset()
        Platform.start()
        // As Connect watch leaves them for a watch with the app.
        WatchSimulator.connectNode("node-1", "Galaxy Watch", true)
        AppPref.getInstance().setValue("WATCH_CONNECTION_STATUS", "WATCH_CONNECTED")
        AppPref.getInstance().setValue("CONNECTED_WATCH_NODE_ID", "node-1")
        AppPref.getInstance().setValue("CONNECTED_WATCH_NAME", "Galaxy Watch")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.llFindWatch).performClick()
        // The screen is built from the intent Main started, so it gets whatever extras Main
        // attached.
        find = Robolectric.buildActivity(FindWatchActivity::class.java, shadowOf(main).nextStartedActivity).setup()
    }

    /** Taps the sound button and returns what the watch got: (msg, soundName, volume, isVibrate, gradualIncrease). */
    private fun ring(): List<Any>? {
        // The message count before the tap lets received pick out only what this tap sent.
        val before = WatchSimulator.getSentMessages().size
        screen.findViewById<View>(R.id.tvSound).performClick()
        return received(before)
    }

    private fun received(before: Int): List<Any>? {
        // Waits up to 250 times 20 ms, about five seconds, for a new message to appear.
        repeat(250) { if (WatchSimulator.getSentMessages().size == before) { Thread.sleep(20); Platform.idle() } }
        // Also null when more than one new message arrived, since singleOrNull needs exactly one.
        val sent = WatchSimulator.getSentMessages().drop(before).singleOrNull() ?: return null
        // Every ring command goes to the stored node on the ringtone path.
        assertEquals("node-1" to "/PLAY_RINGTONE_PATH", sent.nodeId to sent.path)
        val json = JSONObject(String(sent.data))
        // The fields come back in a fixed order, and JSONObject.get throws if one is missing.
        return listOf("msg", "soundName", "volume", "isVibrate", "gradualIncrease").map { json.get(it) }
    }

    /**
     * Tests tell the play icon from the pause icon by the resource id of the left compound
     * drawable.
     */
    private fun icon() = shadowOf(screen.findViewById<TextView>(R.id.tvSound).compoundDrawables[0]).createdFromResId

    @Test
    fun ringThenStopThenLeave() {
        // After the first text come the watch name and the battery line, which reads 0% before any
        // reply.
        assertEquals(listOf("Galaxy Watch", "Battery : 0%"), Platform.texts(screen).drop(1).take(2))
        // With nothing changed, the sound is Classic Alarm at volume 10, with vibrate and gradual
        // increase off.
        assertEquals(listOf("playMusic", "Classic Alarm", 10, false, false), ring())
        assertEquals(R.drawable.ic_pause, icon())
        // A second tap sends stop with the same settings and turns the icon back to play.
        assertEquals(listOf("stopMusic", "Classic Alarm", 10, false, false), ring())
        assertEquals(R.drawable.ic_play, icon())
        val before = WatchSimulator.getSentMessages().size
        // Pausing while the watch rings sends a stop to it.
        find.pause()
        assertEquals("stopMusic", received(before)!![0])
    }

    @Test
    fun theWatchStoppingResetsTheButton() {
        ring()
        // A stop message from the watch on the same path counts as the ring ending.
        WatchSimulator.deliverMessage("node-1", "/PLAY_RINGTONE_PATH", "stopMusic".toByteArray())
        Platform.idle()
        assertEquals(R.drawable.ic_play, icon())
        // So the next tap plays again rather than sending stop.
        assertEquals("playMusic", ring()!![0])
    }

    @Test
    fun settingsAreStoredAtOnceAndReachTheNextRing() {
        screen.findViewById<View>(R.id.ivWatchSettings).performClick()
        // Find is paused as it would be behind the settings screen, and it is resumed once
        // settings closes.
        find.pause()
        val settings = Robolectric.buildActivity(FindWatchSettingsActivity::class.java,
            shadowOf(screen).nextStartedActivity).setup().get()
        settings.findViewById<CompoundButton>(R.id.swVibrate).performClick()
        settings.findViewById<CompoundButton>(R.id.swGradualIncrease).performClick()
        // Each switch is stored the moment it is tapped, before the settings screen closes.
        assertEquals(true to true, AppPref.getInstance().getValue("WATCH_VIBRATE", false) to
            AppPref.getInstance().getValue("GRADUALLY_INCREASE_VOLUME", false))

        settings.findViewById<View>(R.id.rlVolume).performClick()
        val volume = ShadowDialog.getLatestDialog()
        repeat(3) { volume.findViewById<View>(R.id.ivPlus).performClick() }
        volume.findViewById<View>(R.id.ivMinus).performClick()
        // Three steps up and one down take the volume from 10 to 12, so each step moves it by one
        // percent.
        assertEquals("12%", volume.findViewById<TextView>(R.id.tvVolumePercent).text.toString())
        volume.findViewById<View>(R.id.tvDone).performClick()

        settings.findViewById<View>(R.id.rlSound).performClick()
        val sound = ShadowDialog.getLatestDialog()
        // The dialog window gets an explicit size so its RecyclerView lays out rows that
        // getChildAt can reach.
        sound.window!!.decorView.run { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        // The third row, at index 2, is the Bell sound.
        sound.findViewById<RecyclerView>(R.id.rvSounds).getChildAt(2).performClick()
        sound.findViewById<View>(R.id.tvDone).performClick()
        assertEquals("Bell", settings.findViewById<TextView>(R.id.tvSoundName).text.toString())

        settings.findViewById<View>(R.id.ivBack).performClick()
        find.resume()
        // The next ring carries every setting changed above: Bell, 12, vibrate and gradual
        // increase.
        assertEquals(listOf("playMusic", "Bell", 12, true, true), ring())
    }

    @Test
    fun noRingWithBluetoothOffOrWithoutConnectedWatch() {
        ring()
        // A broadcast that Bluetooth turned off must reset the icon and make the next tap show a
        // toast instead of ringing.
        Platform.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        Platform.idle()
        assertEquals(R.drawable.ic_play, icon())
        screen.findViewById<View>(R.id.tvSound).performClick()
        assertEquals(screen.getString(R.string.please_turn_on_your_bluetooth), ShadowToast.getTextOfLatestToast())

        Platform.app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        // With Bluetooth back on but the app gone from the node, the tap shows the connect-a-watch
        // message.
        WatchSimulator.setAppInstalled("node-1", false)
        Platform.idle()
        screen.findViewById<View>(R.id.tvSound).performClick()
        assertEquals(screen.getString(R.string.watch_validate_msg), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aClosedFindScreenIsNotKeptAlive() {
        val closed = WeakReference(screen)
        // The screen is destroyed, then find is replaced so the test's own field no longer refers
        // to it.
        find.pause().stop().destroy()
        find = Robolectric.buildActivity(FindWatchActivity::class.java)
        // Up to 50 rounds of idling, garbage collection and a 20 ms sleep, stopping as soon as the
        // activity is collected. Anything still holding a reference to the activity keeps it
        // reachable.
        repeat(50) { if (closed.get() != null) { Platform.idle(); System.gc(); Thread.sleep(20) } }
        assertEquals(null, closed.get())
    }
}
