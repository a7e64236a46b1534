/*
 * Lets the user make a paired watch ring from the phone. Tapping the sound button checks Bluetooth
 * state and the stored connection status, then flips a playing flag and sends a "playMusic" or
 * "stopMusic" command. The command travels as a JSON RingtoneModel built from stored ringtone
 * preferences, sent on an IO coroutine through the Wearable MessageClient to the node id saved in
 * preferences. Send failures, a Bluetooth disconnect, onStopped, a "stopMusic" message from the
 * watch and pausing all reset the flag and the play icon together. The message listener is added
 * in onResume and removed in onPause, which also sends a stop command.
 */
package com.b01t.btwatchfinder.activities

import analytics.AnalyticsTracker
import ads.loadInterstitial
import ads.lstSounds
import ads.showBanner
import ads.showInterstitial
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.billing.BaseActivity
import callbacks.CompletionCallback
import callbacks.ConnectionCallback
import callbacks.DeviceListCallback
import com.b01t.btwatchfinder.R
import com.b01t.btwatchfinder.application.BaseApplication
import app.databinding.ActivityFindWatchBinding
import com.common.module.model.RingtoneModel
import com.common.module.storage.AppPref
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable
import com.google.gson.Gson
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FindWatchActivity : BaseActivity<ActivityFindWatchBinding>(
    ActivityFindWatchBinding::inflate
), MessageClient.OnMessageReceivedListener, CompletionCallback, View.OnClickListener, ConnectionCallback,
    CoroutineScope by MainScope(), DeviceListCallback {

    /**
     * True while the watch has been told to ring. It picks which command the next tap sends and is
     * kept in step with the tvSound icon: pause while true, play while false.
     */
    private var isMusicPlaying: Boolean = false

    /**
     * Starts true, so a tap before any Bluetooth callback goes on to the connection-status check.
     * onDisconnected sets it false and onConnected sets it back.
     */
    private var isBluetoothEnabled = true

    /**
     * Registered as a field initializer, since result launchers must be registered before the
     * activity starts. Whatever the settings screen returns, ad refreshing is turned off and the
     * back-press interstitial is suppressed.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        BaseActivity.setShouldRefreshAds(false)
        showAds = false
    }

    /**
     * Read by onBackPressed and cleared only by the settingsLauncher callback, so after one visit
     * to settings, leaving this screen shows no interstitial.
     */
    private var showAds = true

    /**
     * Runs only once, from init, so values are not refreshed while the screen is open. With
     * nothing stored, the battery line reads the battery label followed by " : 0%".
     */
    private fun updateWatchInfo() {
        val watchName = AppPref.instance.sharedPreferences.getString(
            "CONNECTED_WATCH_NAME", ""
        )
        binding.tvWatchName.text = watchName

        val batteryPercent: String? = AppPref.instance.sharedPreferences
            .getString("WATCH_BATTERY_PERCENT", "0")
        binding.tvBatteryPercent.text = getString(R.string.battery) + " : $batteryPercent" + "%"
    }

    private fun toggleRingtone() {
        // Bluetooth is checked first, then the stored status, which counts as disconnected when
        // missing. A failed check falls through to the toast, while a send returns before reaching
        // it.
        val message = if (!isBluetoothEnabled) {
            getString(R.string.please_turn_on_your_bluetooth)
        } else {
            val watchStatus = AppPref.instance.sharedPreferences.getString(
                "WATCH_CONNECTION_STATUS", "WATCH_DISCONNECTED"
            )
            if (watchStatus != "WATCH_CONNECTED") {
                getString(R.string.watch_validate_msg)
            } else {
                // The flag flips before the message is sent; if sending fails, the catch blocks
                // reset the icon and this flag to stopped.
                val path = if (!isMusicPlaying) {
                    isMusicPlaying = true
                    binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_pause, 0, 0, 0
                    )
                    "playMusic"
                } else {
                    isMusicPlaying = false
                    binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_play, 0, 0, 0
                    )
                    "stopMusic"
                }

                sendMsgToWatch(path)
                return
            }
        }

        showToast(message, true)
    }

    private fun init() {
        loadInterstitial()
        showBanner(binding.rlAds.layout)
        setUpToolbar()
        setUpClickListeners()
        updateWatchInfo()

        // Registers this screen for Bluetooth state and device-list updates; neither is
        // unregistered, but both hold it weakly, so a closed screen is not kept alive.
        AnalyticsTracker.addListener(this)
        BaseApplication.instance.setUnInstalledWatchApp(this)
    }

    private fun openWatchSettings() {
        val intent = Intent(this, FindWatchSettingsActivity::class.java)
        settingsLauncher.launch(intent)
    }

    // Sends the command together with the stored ringtone settings to the connected watch
    private fun sendMsgToWatch(path: String) {
        // Runs on Dispatchers.IO because Tasks.await blocks its thread and throws if called on the
        // main thread.
        launch(Dispatchers.IO) {
            try {
                // Defaults when nothing is stored: the first key of lstSounds, volume 10, and no
                // vibration or gradual volume increase.
                val soundName = AppPref.instance
                    .sharedPreferences.getString(
                        "RINGTONE_SOUND_NAME", lstSounds.keys.first()
                    )
                val volume = AppPref.instance.sharedPreferences
                    .getInt("RINGTONE_VOLUME", 10)
                val vibrate = AppPref.instance.sharedPreferences
                    .getBoolean("WATCH_VIBRATE", false)
                val graduallyIncreaseVolume = AppPref.instance.sharedPreferences
                    .getBoolean("GRADUALLY_INCREASE_VOLUME", false)
                val soundModel = RingtoneModel(
                    path, soundName, volume, vibrate, graduallyIncreaseVolume
                )
                val jsonMsg = Gson().toJson(soundModel)
                val nodeId = AppPref.instance.sharedPreferences.getString(
                    "CONNECTED_WATCH_NODE_ID", ""
                )

                val watchTask = Wearable.getMessageClient(this@FindWatchActivity).sendMessage(
                    nodeId, "/PLAY_RINGTONE_PATH", jsonMsg.toByteArray()
                )

                // Blocks until delivery finishes. A failed send surfaces here as
                // ExecutionException, and both catch blocks roll the UI back to stopped.
                Tasks.await(watchTask)
            } catch (e: ExecutionException) {
                e.printStackTrace()
                // The flag and the view are changed on the main thread because this coroutine runs
                // on an IO thread.
                runOnUiThread {
                    isMusicPlaying = false
                    binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_play, 0, 0, 0
                    )
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
                runOnUiThread {
                    isMusicPlaying = false
                    binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_play, 0, 0, 0
                    )
                }
            }
        }
    }

    private fun setUpClickListeners() {
        binding.tbMain.ivBack.setOnClickListener(this)
        binding.tbMain.ivWatchSettings.setOnClickListener(this)
        binding.tvSound.setOnClickListener(this)
    }

    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.find_watch)
        binding.tbMain.ivWatchSettings.visibility = View.VISIBLE
    }

    /**
     * Supplies this activity as its own completion callback, whose onComplete does nothing.
     */
    override fun getCompletionCallback(): CompletionCallback {
        return this
    }

    override fun onComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Only re-enables taps; the icon and the playing flag are left as they are.
     */
    override fun onConnected() {
        isBluetoothEnabled = true
    }

    /**
     * Losing Bluetooth shows the screen as stopped and makes taps show the Bluetooth toast until
     * onConnected runs.
     */
    override fun onDisconnected() {
        binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_play, 0, 0, 0
        )
        isMusicPlaying = false
        isBluetoothEnabled = false
    }

    /**
     * Resets the screen to stopped without sending any command to the watch.
     */
    override fun onStopped() {
        binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_play, 0, 0, 0
        )
        isMusicPlaying = false
    }

    override fun onBackPressed() {
        // The interstitial is requested before super.onBackPressed closes the screen, and only
        // while showAds is still true.
        if (showAds) showInterstitial()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }
            R.id.tvSound -> {
                toggleRingtone()
            }
            R.id.ivWatchSettings -> {
                openWatchSettings()
            }
        }
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        // Only the path used for outgoing commands is handled. The payload is read as a plain
        // string rather than JSON, and only an exact "stopMusic" resets the screen; anything else
        // is ignored.
        if (messageEvent.path == "/PLAY_RINGTONE_PATH") {
            val msg = String(messageEvent.data)
            if (msg == "stopMusic") {
                isMusicPlaying = false
                binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_play, 0, 0, 0
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed first, so no incoming message touches the screen while paused. A
        // stop command is then sent on every pause, even when nothing was playing.
        Wearable.getMessageClient(this).removeListener(this)
        isMusicPlaying = false
        binding.tvSound.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_play, 0, 0, 0
        )
        sendMsgToWatch("stopMusic")
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so watch messages reach onMessageReceived only while
        // this screen is resumed.
        Wearable.getMessageClient(this).addListener(this)
    }
}
