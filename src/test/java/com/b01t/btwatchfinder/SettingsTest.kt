/*
 * Drives the settings screen the way a user reaches it on first run. It checks each row's dialog
 * or started screen, the visibility of the ad and consent rows by install source and consent
 * status, and the purchase flow. setUp resets the ad server, billing fake, ad flag and consent
 * status. openSettings then starts the platform, optionally offline or as a store install, and
 * walks Splash, Info and Main before building SettingActivity from the intent Main started. Clicks
 * idle the main looper so posted work runs, and purchases are fed in by calling onPurchasesUpdated
 * directly.
 */
package com.b01t.btwatchfinder

import android.content.Intent
import android.view.View
import android.webkit.WebView
import ads.isAdsEnabled
import ads.setAdsEnabled
import com.android.billingclient.api.*
import com.b01t.btwatchfinder.activities.*
import com.common.module.activity.PrivacyPolicyActivity
import com.common.module.storage.AppPref
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import okhttp3.mockwebserver.MockWebServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The settings screen, opened from the home screen's toolbar, and what its rows open. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = MockWebServer()
    private val app get() = Platform.app
    /**
     * Whether ads count as removed; false when the key was never written.
     */
    private val removed get() = AppPref.getInstance().getValue("REMOVE_ADS_KEY", false)

    @Before
    fun setUp() {
        Platform.serveAds(server)
        BillingClient.resetForTest()
        setAdsEnabled(false)
        // The default for each test; the consent test raises it to REQUIRED before opening
        // settings.
        UserMessagingPlatform.setConsentStatusForTest(ConsentStatus.NOT_REQUIRED)
    }

    @After
    fun tearDown() = server.shutdown()

    /** A first run, Splash to Info (Skip) to Main, then the toolbar's settings icon. */
    private fun openSettings(store: Boolean = false, online: Boolean = true): SettingActivity {
        Platform.start(online)
        // Start leaves the installer empty; this names the Play Store package as installer, so the
        // store-only rows can appear.
        if (store) shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, "com.android.vending")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Sixteen seconds of main-looper time, so the splash has started Info.
        Platform.runClock(16)
        val info = Robolectric.buildActivity(InfoActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        info.findViewById<View>(R.id.tvSkipInfo).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()
        Platform.runClock(2)
        main.findViewById<View>(R.id.ivSettings).performClick()
        // Reading nextStartedActivity takes the intent off the shadow's queue.
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Idling after the click lets any dialog or activity start posted by the click happen before
     * the test looks.
     */
    private fun SettingActivity.tap(id: Int) = findViewById<View>(id).performClick().also { Platform.idle() }

    /**
     * Acts on the most recently created dialog; the !! fails the test if that dialog lacks the
     * view.
     */
    private fun tapInDialog(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick().also { Platform.idle() }

    /**
     * Each read consumes one started intent, so a second read gives the next one or null.
     */
    private val SettingActivity.next: Intent? get() = shadowOf(this).nextStartedActivity

    /** Remove ads, then Buy in its dialog. */
    private fun SettingActivity.buy() {
        tap(R.id.llInApp)
        tapInDialog(R.id.tvBuy)
    }

    /** Play reports the flow's purchase (held by the account if owned). */
    private fun SettingActivity.playReports(state: Int, acknowledged: Boolean, token: String, owned: Boolean = true): Purchase {
        val purchase = Purchase("ad_free", state, acknowledged, token)
        // Only an owned purchase is listed in the billing fake's account. The unowned case checks
        // that a reported purchase the account does not hold grants nothing.
        if (owned) BillingClient.setOwnedPurchasesForTest(listOf(purchase))
        // Calls the activity's billing listener directly with an OK result, as if the purchase
        // flow had returned.
        onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), listOf(purchase))
        Platform.idle()
        return purchase
    }

    private fun assertAdsRemoved(settings: SettingActivity) {
        assertTrue(removed)
        assertFalse(isAdsEnabled())
        // isShown needs the row and all its ancestors visible, so a hidden parent also counts as
        // hidden.
        assertFalse(settings.binding.llInApp.isShown || settings.binding.llConsent.isShown)
    }

    @Test
    fun eachRowOpensItsDialogOrScreen() {
        val settings = openSettings()
        // Both the update dialog and the rate dialog are expected to open this store URI.
        val storePage = "market://details?id=" + app.packageName
        settings.tap(R.id.llCheckUpdate)
        tapInDialog(R.id.ivClose)
        // The close icon dismissed the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        settings.tap(R.id.llCheckUpdate)
        tapInDialog(R.id.tvUpdateNow)
        assertEquals(storePage, settings.next!!.dataString)

        settings.tap(R.id.llRateApp)
        tapInDialog(R.id.tvRateNow)
        assertEquals(storePage, settings.next!!.dataString)

        settings.tap(R.id.llShareApp)
        // Share starts a chooser; the actual share intent sits inside EXTRA_INTENT.
        val share = settings.next!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(app.getString(R.string.share_app_message), share.getStringExtra(Intent.EXTRA_TEXT))

        settings.tap(R.id.llLicenses)
        val licences = Robolectric.buildActivity(LicenseDetailActivity::class.java, settings.next).setup().get()
        assertEquals("file:///android_asset/license/licenses.html", shadowOf(licences.binding.wvAll).lastLoadedUrl)

        settings.tap(R.id.llPrivacy)
        val toPrivacy = settings.next!!
        val privacy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, toPrivacy).setup().get()
        // The policy screen loads whatever URL the settings row put in the "url" extra.
        assertEquals(toPrivacy.getStringExtra("url"), shadowOf(privacy.findViewById<WebView>(R.id.wvAll)).lastLoadedUrl)
    }

    @Test
    fun sideloadedInstallHasNoAdRowsAndOfflinePrivacyAsksForInternet() {
        val settings = openSettings(online = false)
        assertFalse(settings.binding.llInApp.isShown || settings.binding.llConsent.isShown)
        settings.tap(R.id.llPrivacy)
        // Null-checked, because offline no activity need have been started at all.
        assertNotEquals(PrivacyPolicyActivity::class.java.name, settings.next?.component?.className)
        // Fails unless the latest dialog has this view, so this also checks that such a dialog is
        // up.
        tapInDialog(R.id.tvSecondaryText)
    }

    @Test
    fun consentRowShowsForEeaStoreInstallAndOpensTheForm() {
        UserMessagingPlatform.setConsentStatusForTest(ConsentStatus.REQUIRED)
        val settings = openSettings(store = true)
        assertTrue(settings.binding.llInApp.isShown && settings.binding.llConsent.isShown)
        // Consent is due again; the row's form collects it.
        UserMessagingPlatform.setConsentStatusForTest(ConsentStatus.REQUIRED)
        settings.tap(R.id.llConsent)
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).consentStatus)
    }

    @Test
    fun unpaidFlowChangesNothingThenAnAcknowledgedPurchaseRemovesAds() {
        val settings = openSettings(store = true)
        // Consent stays NOT_REQUIRED from setUp, so only the purchase row shows.
        assertFalse(settings.binding.llConsent.isShown)
        settings.buy()
        // Buy launched exactly one billing flow, for ad_free.
        assertEquals(listOf("ad_free"), BillingClient.getLaunchedFlowsForTest())
        assertFalse(removed)
        assertTrue(settings.binding.llInApp.isShown)

        settings.playReports(Purchase.PurchaseState.PURCHASED, true, "t1")
        assertAdsRemoved(settings)
    }

    @Test
    fun pendingPurchaseShowsPendingDialogAndIsAcknowledgedOncePaid() {
        val settings = openSettings(store = true)
        settings.buy()
        // Play does not hold this one: no acknowledgement, nothing granted.
        settings.playReports(Purchase.PurchaseState.PURCHASED, false, "forged", owned = false)
        // A pending purchase held by the account still does not remove ads.
        settings.playReports(Purchase.PurchaseState.PENDING, false, "t2")
        assertFalse(removed)
        settings.buy()
        // Buying again while the purchase is pending is expected to show a dialog containing this
        // view.
        tapInDialog(R.id.tvDesc)

        // The returned purchase is expected to read as acknowledged once the app has handled the
        // paid report for the same token.
        assertTrue(settings.playReports(Purchase.PurchaseState.PURCHASED, false, "t2").isAcknowledged)
        assertAdsRemoved(settings)
        // The default is true, so only a stored false passes.
        assertFalse(AppPref.getInstance().getValue("IS_PURCHASE_PENDING", true))
    }
}
