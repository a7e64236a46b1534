/*
 * An abstract base activity that inflates a view binding, runs a Play Billing flow for the single
 * in-app product "ad_free" and runs a User Messaging Platform consent flow, storing the outcomes
 * through AppPref and the ads helpers. Stored purchases come in through initBillingClient,
 * queryPurchases and onQueryPurchasesResponse, and new ones through launchPurchaseFlow and
 * onPurchasesUpdated. Both paths end in processPurchases, which acknowledges the purchase or
 * applies ad removal. A connectivity receiver, registered in onStart and unregistered in onStop,
 * reconnects billing and calls checkOwnedPurchases, which falls through to requestConsent when no
 * ad-free purchase turns up. Many branches end in notifyCompletion, which hands control to the
 * subclass's CompletionCallback on the UI thread.
 */
package app.billing

import ads.clearTokenIfAdsRemoved
import ads.deleteDataFile
import ads.hasInternetCapability
import ads.isAdsEnabled
import ads.setAdsEnabled
import ads.showInterstitial
import ads.writeDataFile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.b01t.btwatchfinder.application.BaseApplication
import com.b01t.btwatchfinder.datalayers.retrofit.ApiInterface
import com.b01t.btwatchfinder.datalayers.retrofit.RetrofitProvider
import com.b01t.btwatchfinder.datalayers.serverad.OnAdLoaded
import com.common.module.model.AdDataResponse
import com.common.module.storage.AppPref
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.GsonBuilder
import com.module.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import callbacks.CompletionCallback
import ads.AppOpenAdManager

/**
 * The binding factory is invoked once in onCreate, so binding must not be read before
 * super.onCreate has run in a subclass.
 */
abstract class BaseActivity<B : ViewBinding>(
    private val bindingFactory: (LayoutInflater) -> B
) : AppCompatActivity(), PurchasesUpdatedListener, PurchasesResponseListener {

    /**
     * This client can be built by three paths: the connectivity receiver, initBillingClient and
     * queryProductDetails. checkOwnedPurchases and queryPurchases read it without an isInitialized
     * check, so one of those paths must have run first.
     */
    private lateinit var billingClient: BillingClient
    /**
     * The last toast is kept so that cancelToast can dismiss it before another is shown.
     */
    private var toast: Toast? = null
    lateinit var binding: B

    /**
     * requestPermissions passes this array with request code 1210, and the result comes back to
     * the activity under that same code.
     */
    var permissions = arrayOf<String>()
        private set
    val permissionRequestCode = 1210
    var isAdShowing = false

    // On connectivity changes, reconnects billing so the ad-free purchase can be checked again
    private var connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Nothing needs checking when removal is already stored or isAdsEnabled reports true,
            // so the receiver returns before touching billing.
            val removeAds = AppPref.getInstance().getSharedPreferences().getBoolean("REMOVE_ADS_KEY", false)
            if (removeAds || isAdsEnabled()) return

            // A client built earlier by initBillingClient or queryProductDetails is reused rather
            // than replaced.
            if (!this@BaseActivity::billingClient.isInitialized) {
                billingClient = BillingClient.newBuilder(this@BaseActivity)
                    .setListener(this@BaseActivity)
                    .enablePendingPurchases().build()
            }

            with(billingClient) {
                // A connection is started only when the client is not ready, so a broadcast that
                // arrives while billing is connected triggers no purchase check.
                if (!isReady) {
                    startConnection(object : BillingClientStateListener {
                        override fun onBillingServiceDisconnected() {}

                        override fun onBillingSetupFinished(result: BillingResult) {
                            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                checkOwnedPurchases()
                            }
                        }
                    })
                }
            }
        }
    }

    protected abstract fun getCompletionCallback(): CompletionCallback?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingFactory.invoke(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Without internet capability the method returns without calling onAdLoaded at all. Otherwise
     * exactly one adLoad call follows, once the response arrives or the request fails.
     */
    fun loadServerAds(onAdLoaded: OnAdLoaded?) {
        if (hasInternetCapability(this)) {
            val apiService = RetrofitProvider.createAdService(ApiInterface::class.java)
            // If the service cannot be created, call is null, nothing is enqueued and onAdLoaded
            // is never invoked.
            val call = apiService?.getServerAdsUsingAppKey("YOUR_APP_KEY")

            call?.enqueue(object : Callback<AdDataResponse> {
                override fun onResponse(call: Call<AdDataResponse>, response: Response<AdDataResponse>) {
                    val adResponse = response.body()
                    if (adResponse != null) {
                        try {
                            adResponse.data?.let { adDataList ->
                                if (!adResponse.isError) {
                                    // Reading index 0 of an empty data list throws; the catch
                                    // below absorbs it and control falls through to adLoad(false).
                                    val adList = adDataList[0].adsOfThisCategory
                                    // This flag is stored before adList is checked, so it is
                                    // updated even when the response is later rejected.
                                    AppPref.getInstance().setValue("isStatusChanged", adResponse.changeStatus != null)

                                    if (adList != null) {
                                        // The old file is deleted and the whole response, not just
                                        // adList, is rewritten as JSON.
                                        deleteDataFile(this@BaseActivity)
                                        val jsonData = GsonBuilder().create().toJson(adResponse)
                                        writeDataFile(this@BaseActivity, jsonData)
                                        onAdLoaded?.adLoad(true)
                                        // The return skips the adLoad(false) below, so success
                                        // reports exactly once.
                                        return
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Reached for a null body, null data, isError set, a null first-category list
                    // or any exception.
                    onAdLoaded?.adLoad(false)
                }

                override fun onFailure(call: Call<AdDataResponse>, t: Throwable) {
                    onAdLoaded?.adLoad(false)
                }
            })
        }
    }

    /**
     * Only an OK acknowledgement applies removal and calls notifyCompletion; any other code leaves
     * the flags untouched and sends no completion.
     */
    private val purchaseAckListener = AcknowledgePurchaseResponseListener { result ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            AppPref.getInstance().setValue("EEA_USER", false)
            setAdsEnabled(false)
            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
            clearTokenIfAdsRemoved()
            AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
            notifyCompletion()
        }
    }

    open fun notifyCompletion() {
        // Wrapping the callback in runOnUiThread delivers it on the UI thread whatever thread
        // calls this method, and a null callback is simply skipped.
        runOnUiThread {
            getCompletionCallback()?.onComplete()
        }
    }

    fun initBillingClient() {
        // A new client is always built here, replacing any existing one; purchase query results
        // then go to this class's onQueryPurchasesResponse.
        billingClient = BillingClient.newBuilder(this)
            .setListener(this)
            .enablePendingPurchases()
            .build()

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun showConsentForm(consentForm: ConsentForm) {
        consentForm.show(this) { onConsentFormClosed(it) }
    }

    private fun onConsentFormClosed(formError: FormError?) {
        // formError is ignored; the ad flag follows whatever canRequestAds reports after the form
        // closes.
        setAdsEnabled(UserMessagingPlatform.getConsentInformation(this).canRequestAds())
        notifyCompletion()
    }

    private fun onConsentFormLoadFailed(formError: FormError?) {
        notifyCompletion()
    }

    private fun requestConsent() {
        // The consent flow runs only when IS_FROM_PLAY_STORE is stored as true; otherwise
        // completion is reported straight away.
        val isOnPlayStore = AppPref.getInstance().getSharedPreferences().getBoolean("IS_FROM_PLAY_STORE", false)
        if (isOnPlayStore) {
            val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
            val consentInfo = UserMessagingPlatform.getConsentInformation(this)
            consentInfo.requestConsentInfoUpdate(this, params, {
                showConsentFormIfRequired(consentInfo)
            }, { formError ->
                onConsentInfoFailed(formError)
            })
        } else {
            notifyCompletion()
        }
    }

    fun queryProductDetails() {
        // The client is built here only when no other path has created one yet.
        if (!::billingClient.isInitialized) {
            billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases().build()
        }

        if (billingClient.isReady) {
            val params = QueryProductDetailsParams.newBuilder()
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("ad_free")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
            params.setProductList(productList)

            billingClient.queryProductDetailsAsync(params.build()) { billingResult, productDetailsList ->
                onProductDetailsResponse(billingResult, productDetailsList)
            }
        } else {
            // When the client is not ready it connects, and on OK setup this method calls itself
            // again, so the second pass takes the query branch. A failed setup ends the flow
            // silently.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        queryProductDetails()
                    }
                }

                override fun onBillingServiceDisconnected() {}
            })
        }
    }

    private fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            for (productDetails in productDetailsList) {
                // Only "ad_free" is requested, so this loop normally launches at most one purchase
                // flow.
                if ("ad_free" == productDetails.productId) {
                    launchPurchaseFlow(productDetails)
                }
            }
        }
    }

    private fun launchPurchaseFlow(productDetails: ProductDetails) {
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()
        )

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        // The purchase result arrives in onPurchasesUpdated, because this activity is the client's
        // listener.
        billingClient.launchBillingFlow(this, billingFlowParams)
    }

    private fun registerConnectivityReceiver() {
        val intentFilter = IntentFilter().apply {
            // Both actions are handled by the same receiver, so either a network change or a Wi-Fi
            // state change starts the billing reconnect.
            addAction("android.net.conn.CONNECTIVITY_CHANGE")
            addAction("android.net.wifi.WIFI_STATE_CHANGED")
        }
        // This runs on every onStart and is paired with the unregisterReceiver call in onStop.
        registerReceiver(connectivityReceiver, intentFilter)
    }

    // Removes ads if the ad-free product is owned, otherwise goes on with the consent flow
    private fun checkOwnedPurchases() {
        // When billing is not ready the consent flow is skipped and completion is reported
        // directly.
        if (billingClient.isReady) {
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()

            billingClient.queryPurchasesAsync(params, object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
                    // A purchase matches on product id alone, whatever its state or the result
                    // code. The return leaves onQueryPurchasesResponse, because forEach is inline,
                    // so requestConsent runs only when no purchase lists "ad_free".
                    purchases.forEach { purchase ->
                        if (purchase.products.contains("ad_free")) {
                            setAdsEnabled(false)
                            AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                            clearTokenIfAdsRemoved()
                            notifyCompletion()
                            return
                        }
                    }
                    requestConsent()
                }
            })
        } else {
            notifyCompletion()
        }
    }

    /**
     * The result goes to onQueryPurchasesResponse whatever the result code, since processPurchases
     * receives only the list.
     */
    open fun queryPurchases() {
        val queryParams = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.queryPurchasesAsync(queryParams, this)
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        processPurchases(purchases)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // With OK and a null list nothing happens. ITEM_ALREADY_OWNED re-queries so that the owned
        // purchase reaches processPurchases, and every other code, cancellation included, reports
        // completion.
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let { processPurchases(it) }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryPurchases()
            else -> notifyCompletion()
        }
    }

    // Purchased: acknowledge or apply ad removal; unspecified: reset flags; pending: mark as pending
    private fun processPurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            // For example, a PURCHASED purchase that is not yet acknowledged is acknowledged
            // first, and ads are removed only in purchaseAckListener; an already acknowledged one
            // is applied at once. notifyCompletion can fire once for each matching purchase.
            if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken).build()
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseAckListener)
                } else {
                    AppPref.getInstance().setValue("EEA_USER", false)
                    setAdsEnabled(false)
                    AppPref.getInstance().setValue("REMOVE_ADS_KEY", true)
                    clearTokenIfAdsRemoved()
                    notifyCompletion()
                }
            } else if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                AppPref.getInstance().setValue("REMOVE_ADS_KEY", false)
                AppPref.getInstance().setValue("IS_PURCHASE_PENDING", false)
            } else if (purchase.products.contains("ad_free") && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                AppPref.getInstance().setValue("IS_PURCHASE_PENDING", true)
            }
        }
    }

    private fun onConsentInfoFailed(formError: FormError?) {
        notifyCompletion()
    }

    private fun showConsentFormIfRequired(consentInfo: ConsentInformation) {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->
            onConsentFormDismissed(consentInfo, formError)
        }
    }

    private fun onConsentFormDismissed(consentInfo: ConsentInformation, formError: FormError?) {
        // EEA_USER is stored as true for any consent status other than 1.
        AppPref.getInstance().setValue("EEA_USER", consentInfo.consentStatus != 1)
        setAdsEnabled(consentInfo.canRequestAds())
        notifyCompletion()
    }

    /**
     * When a view is given, a shared-element transition is used, and animate, showAd, enterAnim
     * and exitAnim are ignored on that path. Without a view, the activity is started, the custom
     * transition is applied if animate is set, an interstitial is shown if requested, and the
     * activity finishes if finishAfter is set.
     */
    fun navigateToDifferentScreen(
        nextScreenIntent: Intent,
        view: View? = null,
        sharedElementName: String = "",
        animate: Boolean = true,
        finishAfter: Boolean = false,
        showAd: Boolean = false,
        enterAnim: Int = R.anim.enter_from_right,
        exitAnim: Int = com.b01t.btwatchfinder.R.anim.exit_to_left
    ) {
        // Any exception from startActivity, such as an unresolved intent, is printed and
        // swallowed, so the caller gets no signal of failure.
        try {
            view?.let {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, it, sharedElementName)
                startActivity(nextScreenIntent, options.toBundle())
                if (finishAfter) finish()
            } ?: run {
                startActivity(nextScreenIntent)
                if (animate) {
                    overridePendingTransition(enterAnim, exitAnim)
                }
                if (showAd) {
                    showInterstitial()
                }
                if (finishAfter) {
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A loaded form is shown at once, and both a close and a load failure end in notifyCompletion.
     */
    open fun loadConsentForm() {
        UserMessagingPlatform.loadConsentForm(this, { consentForm ->
            showConsentForm(consentForm)
        }, { formError ->
            onConsentFormLoadFailed(formError)
        })
    }

    companion object {
        /**
         * This value lives in the companion, so it is shared by every BaseActivity subclass; the
         * first onResume that sees it set consumes it.
         */
        private var shouldRefreshAds = false
        var isStarted = false

        fun setShouldRefreshAds(shouldRefresh: Boolean) {
            shouldRefreshAds = shouldRefresh
        }
    }

    /**
     * The previous toast is always cancelled, but a new one appears only when shouldShow is true,
     * which defaults to false.
     */
    fun showToast(message: String, shouldShow: Boolean = false, duration: Int = Toast.LENGTH_LONG, gravity: Int = Gravity.CENTER) {
        cancelToast()
        if (shouldShow) {
            toast = Toast.makeText(this, message, duration)
            toast?.setGravity(gravity, 0, 0)
            toast?.show()
        }
    }

    private fun cancelToast() {
        toast?.cancel()
    }

    fun requestPermissions() {
        ActivityCompat.requestPermissions(this, permissions, permissionRequestCode)
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefreshAds) {
            // The flag is cleared before the ad call, so each setShouldRefreshAds(true) leads to
            // at most one app-open attempt.
            shouldRefreshAds = false
            val appOpenAdManager = AppOpenAdManager.getInstance(BaseApplication.instance)
            // The last argument is true only when removal is not stored and isAdsEnabled reports
            // true.
            appOpenAdManager?.showAdIfAvailable(
                AppPref.getInstance().getSharedPreferences().getBoolean("IS_FROM_PLAY_STORE", false),
                true,
                !AppPref.getInstance().getSharedPreferences().getBoolean("REMOVE_ADS_KEY", false) && isAdsEnabled()
            )
        }
    }

    override fun onStart() {
        super.onStart()
        registerConnectivityReceiver()
    }

    override fun onStop() {
        super.onStop()
        // This undoes the registration made in onStart, so the receiver is active only while the
        // activity is started.
        unregisterReceiver(connectivityReceiver)
    }
}
