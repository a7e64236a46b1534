/*
 * Lets the user set the alert options that are stored in AppPref. The vibrate and gradual-volume
 * switches write their keys on every toggle, the sound row opens a dialog over lstSounds, and the
 * volume row opens a volume dialog. init loads an interstitial and shows a banner before it wires
 * the toolbar, listeners and switches. The activity learns of a newly chosen sound through
 * onSoundNameSelected, and it shows an interstitial after back handling.
 */
package com.b01t.btwatchfinder.activities

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import ads.DialogHelper
import ads.loadInterstitial
import ads.lstSounds
import ads.showInterstitial
import ads.showMediumBanner
import app.billing.BaseActivity
import callbacks.CompletionCallback
import interfaces.SoundSelectListener
import com.b01t.btwatchfinder.R
import app.databinding.ActivityFindWatchSettingsBinding
import com.common.module.storage.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

class FindWatchSettingsActivity : BaseActivity<ActivityFindWatchSettingsBinding>(
    ActivityFindWatchSettingsBinding::inflate), CompletionCallback, View.OnClickListener,
    CoroutineScope by MainScope(), SoundSelectListener {
    override fun getCompletionCallback(): CompletionCallback = this

    private fun setUpSwitches() {
        // Both switches default to off when no value is stored.
        binding.swVibrate.isChecked = AppPref.getInstance().getValue("WATCH_VIBRATE", false)
        binding.swGradualIncrease.isChecked =
            AppPref.getInstance().getValue("GRADUALLY_INCREASE_VOLUME", false)
        // The listeners are attached only after the saved states are applied, so restoring
        // isChecked does not write the values straight back.
        binding.swVibrate.setOnCheckedChangeListener { buttonView, isChecked ->
            onVibrateChanged(
                buttonView, isChecked
            )
        }
        binding.swGradualIncrease.setOnCheckedChangeListener { buttonView, isChecked ->
            onGradualIncreaseChanged(
                buttonView, isChecked
            )
        }
    }

    private fun onVibrateChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppPref.getInstance().setValue("WATCH_VIBRATE", isChecked)
    }

    private fun init() {
        loadInterstitial()
        showMediumBanner(binding.rlAds.layout)
        setUpToolbar()
        setUpClickListeners()
        setUpSwitches()
        // With no saved name, the first key of lstSounds is shown; keys.first() throws if
        // lstSounds is empty.
        val ringtoneName =
            AppPref.getInstance().getValue("RINGTONE_SOUND_NAME", lstSounds.keys.first())
        binding.tvSoundName.text = ringtoneName
    }

    private fun onGradualIncreaseChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppPref.getInstance().setValue("GRADUALLY_INCREASE_VOLUME", isChecked)
    }

    private fun setUpClickListeners() {
        binding.tbMain.ivBack.setOnClickListener(this)
        binding.rlVolume.setOnClickListener(this)
        binding.rlSound.setOnClickListener(this)
    }

    private fun setUpToolbar() {
        binding.tbMain.tvToolbarTitle.text = getString(R.string.settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun onProgress(progress: Int) {
    }

    override fun onComplete() {
    }

    /**
     * The interstitial is requested after the back handling, which finishes this screen; the
     * toolbar back arrow takes this same path.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        showInterstitial()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivBack -> onBackPressed()
            R.id.rlVolume -> DialogHelper.showVolumeDialog(this)
            // The currently saved name is passed to the dialog, together with this activity as the
            // listener that receives the new pick.
            R.id.rlSound -> {
                val ringtoneSoundName = AppPref.getInstance().getValue(
                    "RINGTONE_SOUND_NAME",
                    lstSounds.keys.first()
                )
                DialogHelper.showSoundDialog(
                    this,
                    lstSounds,
                    ringtoneSoundName,
                    this,
                    true
                )
            }
        }
    }

    /**
     * Only the label changes here; this method writes nothing to AppPref.
     */
    override fun onSoundNameSelected(soundName: String) {
        binding.tvSoundName.text = soundName
    }
}
