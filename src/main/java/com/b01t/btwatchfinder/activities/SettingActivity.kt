/*
 * Runs the settings screen: the toolbar back button and seven rows all share this activity as
 * their click listener, and onClick sends each tap to its action. Which rows are visible is first
 * decided in init from stored preference flags (REMOVE_ADS_KEY, IS_FROM_PLAY_STORE, EEA_USER).
 * onComplete checks the ad and purchase state again and can only hide views or show dialogs, so a
 * row hidden earlier stays hidden. Actions that need the network (consent, ad-free purchase,
 * privacy policy) check connectivity first and show the no-internet dialog when it is missing.
 */
package com.b01t.btwatchfinder.activities

import ads.DialogHelper
import ads.hasInternetCapability
import ads.isAdsEnabled
import ads.openPlayStore
import ads.shareApp
import ads.showBanner
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.billing.BaseActivity
import callbacks.CompletionCallback
import com.b01t.btwatchfinder.R
import app.databinding.SettingsActivityBinding
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.module.utils.showDialogBuyAdFree
import com.module.utils.showRateAppDialog

class SettingActivity : BaseActivity<SettingsActivityBinding>(SettingsActivityBinding::inflate), CompletionCallback,
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Supplies this activity as the CompletionCallback that the base class asks for, so the
     * callback is onComplete below.
     */
    override fun getCompletionCallback(): CompletionCallback {
        return this
    }

    private fun init() {
        binding.toolbar.ivBack.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = getString(R.string.settings)

        // Consent and ad-free purchase are only offered for Play Store installs that still show ads
        val removeAds = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
        if (!removeAds) {
            if (!AppPref.instance.sharedPreferences.getBoolean("IS_FROM_PLAY_STORE", false)
            ) {
                binding.llConsent.visibility = View.GONE
                binding.llInApp.visibility = View.GONE
            }
        } else {
            binding.llConsent.visibility = View.GONE
            binding.llInApp.visibility = View.GONE
        }

        // This check runs after the ad checks and can only hide the consent row, never show it
        // again. For example, a Play Store install that still shows ads but has EEA_USER false
        // keeps llInApp and loses llConsent.
        val isEEA = AppPref.instance.sharedPreferences.getBoolean("EEA_USER", false)
        if (!isEEA) {
            binding.llConsent.visibility = View.GONE
        }
        showBanner(binding.ads.layout)
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.toolbar.ivBack.setOnClickListener(this)
        binding.llCheckUpdate.setOnClickListener(this)
        binding.llLicenses.setOnClickListener(this)
        binding.llPrivacy.setOnClickListener(this)
        binding.llConsent.setOnClickListener(this)
        binding.llRateApp.setOnClickListener(this)
        binding.llShareApp.setOnClickListener(this)
        binding.llInApp.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v is nullable, so a null view matches no branch and the tap is ignored, as is any id not
        // listed here.
        when (v?.id) {
            R.id.ivBack -> onBackPressed()
            R.id.llCheckUpdate -> DialogHelper.showUpdateDialog(this)
            R.id.llLicenses -> openLicenses()
            R.id.llShareApp -> {
                val shareMessage = getString(R.string.share_app_message)
                shareApp(this, shareMessage)
            }
            R.id.llPrivacy -> openPrivacyPolicyChecked()
            R.id.llConsent -> openConsentForm()
            // The dialog passes a View back, and rateApp ignores it and just opens the Play Store.
            R.id.llRateApp -> showRateAppDialog(this) { rateApp(it) }
            R.id.llInApp -> showBuyAdFreeDialog()
        }
    }

    /**
     * Nothing here makes a view visible again except the banner, so rows hidden in init stay
     * hidden. A purchase still marked pending gets its dialog each time this runs.
     */
    override fun onComplete() {
        if (isAdsEnabled()) {
            showBanner(binding.ads.layout)
        } else {
            binding.ads.layout.visibility = View.GONE
            binding.llConsent.visibility = View.GONE
        }

        if (AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)) {
            binding.llInApp.visibility = View.GONE
        }

        if (AppPref.instance.sharedPreferences.getBoolean("IS_PURCHASE_PENDING", false)) {
            DialogHelper.showPendingPurchaseDialog(this)
        }
    }

    private fun openLicenses() {
        navigateToDifferentScreen(Intent(this, LicenseDetailActivity::class.java))
    }


    private fun openPrivacyPolicy() {
        val intent = Intent(this, PrivacyPolicyActivity::class.java)
        intent.putExtra("url", "http://consent.example:8081/consent/policy/SampleApps")
        startActivity(intent)
    }


    private fun rateApp(v: View) {
        openPlayStore(this)
    }

    /**
     * REMOVE_ADS_KEY is read again at click time instead of relying on the value init saw. If it
     * is now set, the row is hidden and no form loads.
     */
    private fun openConsentForm() {
        if (hasInternetCapability(this)) {
            val removeAds = AppPref.instance.sharedPreferences.getBoolean("REMOVE_ADS_KEY", false)
            if (!removeAds) {
                loadConsentForm()
            } else {
                binding.llConsent.visibility = View.GONE
            }
        } else {
            DialogHelper.showNoInternetDialog(this)
        }
    }

    private fun showBuyAdFreeDialog() {
        if (hasInternetCapability(this)) {
            showDialogBuyAdFree(this@SettingActivity) { view ->
                onBuyAdFreeConfirmed(view)
            }
        } else {
            DialogHelper.showNoInternetDialog(this)
        }
    }

    /**
     * The confirming view is unused, and the purchase continues through the base class's
     * queryProductDetails.
     */
    private fun onBuyAdFreeConfirmed(v: View) {
        queryProductDetails()
    }

    /**
     * Routes the privacy row through the same connectivity check as the consent and ad-free rows.
     */
    private fun openPrivacyPolicyChecked() {
        if (hasInternetCapability(this)) {
            openPrivacyPolicy()
        } else {
            DialogHelper.showNoInternetDialog(this)
        }
    }
}
