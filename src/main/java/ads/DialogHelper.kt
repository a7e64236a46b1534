package ads

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.SeekBar

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.BuyAdfreePendingDialogBinding
import app.databinding.DialogSoundBinding
import app.databinding.DialogVolumeBinding
import app.databinding.InternetConnectionDialogBinding
import app.databinding.UpdateCheckDialogBinding
import com.b01t.btwatchfinder.R
import com.common.module.storage.AppPref
import com.module.utils.dialogOf
import interfaces.SoundSelectListener
import ui.adapter.SoundListAdapter

object DialogHelper {

    fun showWatchDisconnectedDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.watch_validate_msg)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    fun showNoInternetDialog(activity: Activity) {
        val binding = InternetConnectionDialogBinding.inflate(activity.layoutInflater)
        val dialog = activity.dialogOf(binding.root)
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Sends the user to the system's notification access screen; the launcher's callback checks
     * the access again on return.
     */
    fun showGoToSettingsDialog(
        activity: Activity,
        title: String,
        message: String,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.settings) { _, _ ->
                launcher.launch(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun showPendingPurchaseDialog(activity: Activity) {
        val binding = BuyAdfreePendingDialogBinding.inflate(activity.layoutInflater)
        val dialog = activity.dialogOf(binding.root)
        binding.tvBuy.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    fun showUpdateDialog(activity: Activity) {
        val binding = UpdateCheckDialogBinding.inflate(activity.layoutInflater)
        val dialog = activity.dialogOf(binding.root)
        binding.tvUpdateNow.setOnClickListener {
            dialog.dismiss()
            openPlayStore(activity)
        }
        binding.ivClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The seek bar's own range, from the layout, is the volume scale sent to the watch; the text
     * shows it as a percentage. Only Done stores the value.
     */
    fun showVolumeDialog(activity: Activity) {
        val binding = DialogVolumeBinding.inflate(activity.layoutInflater)
        val dialog = activity.dialogOf(binding.root)
        val seekBar = binding.sbVolume

        fun showPercent(progress: Int) {
            binding.tvVolumePercent.text = "${progress * 100 / seekBar.max}%"
        }

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                showPercent(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Same default as FindWatchActivity uses when nothing was stored.
        seekBar.progress = AppPref.getInstance().getValue("RINGTONE_VOLUME", 10)
        showPercent(seekBar.progress)

        // setProgress clamps to 0..max, so the buttons stop at either end.
        binding.ivMinus.setOnClickListener { seekBar.progress = seekBar.progress - 1 }
        binding.ivPlus.setOnClickListener { seekBar.progress = seekBar.progress + 1 }
        binding.tvDone.setOnClickListener {
            AppPref.getInstance().setValue("RINGTONE_VOLUME", seekBar.progress)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Lists the sound names (the map's keys) with currentName preselected. A tapped row is
     * reported at once through listener.onSoundNameSelected and, for the find-watch ringtone,
     * stored as RINGTONE_SOUND_NAME; Done closes the list.
     */
    @JvmStatic
    fun showSoundDialog(
        activity: Activity,
        sounds: LinkedHashMap<String, String>,
        currentName: String,
        listener: SoundSelectListener,
        isRingtone: Boolean,
    ) {
        val binding = DialogSoundBinding.inflate(activity.layoutInflater)
        val dialog = activity.dialogOf(binding.root)
        val names = ArrayList(sounds.keys)

        val rowListener = object : SoundSelectListener {
            override fun onSoundSelected(position: Int) {
                val name = names[position]
                if (isRingtone) {
                    AppPref.getInstance().setValue("RINGTONE_SOUND_NAME", name)
                }
                listener.onSoundNameSelected(name)
            }
        }
        binding.rvSounds.layoutManager = LinearLayoutManager(activity)
        binding.rvSounds.adapter = SoundListAdapter(activity, names, names.indexOf(currentName), rowListener)
        binding.tvDone.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
