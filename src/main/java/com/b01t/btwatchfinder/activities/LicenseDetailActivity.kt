/*
 * Shows license and credit pages that are bundled as HTML files under the app's "license" assets
 * folder in a WebView. The activity sets up the toolbar, the WebView margins and the status bar
 * colour, and then loads the asset files. It returns no completion callback to its base class.
 */
package com.b01t.btwatchfinder.activities

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.billing.BaseActivity
import callbacks.CompletionCallback
import com.b01t.btwatchfinder.R
import com.common.module.databinding.CommanActivityWebviewAllBinding

class LicenseDetailActivity : BaseActivity<CommanActivityWebviewAllBinding>(CommanActivityWebviewAllBinding::inflate)  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setUpToolbar()
        with(binding.wvAll.layoutParams as ViewGroup.MarginLayoutParams) {
            // setMargins takes pixels, so the side margins are 20 raw pixels, not
            // density-independent units.
            setMargins(20, 0, 20, 0)
            binding.wvAll.layoutParams = this
        }
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        loadUrl()
    }

    override fun getCompletionCallback(): CompletionCallback? = null

    private fun loadUrl() {
        binding.wvAll.clearCache(true)
        with(binding.wvAll.settings) {

            setBuiltInZoomControls(true)
            // The argument is a percentage, so the page starts at a 2% scale before overview mode
            // fits the content to the view.
            binding.wvAll.setInitialScale(2)
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        try {
            // Each loadUrl call starts a new load, so when several non-empty .html files match,
            // the one last in listing order is the page left showing. Any exception from listing
            // assets is printed and the WebView stays empty.
            assets.list("license")?.forEach {
                if (!TextUtils.isEmpty(it) && it.endsWith(".html")) {
                    binding.wvAll.loadUrl("file:///android_asset/license/$it")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    private fun setUpToolbar() {
        binding.tvToolbarTitle.text = getString(R.string.license_credits)
        // The toolbar's settings icon is shown and used as a back button.
        binding.ivSettings.visibility = View.VISIBLE
        binding.ivSettings.setOnClickListener { onBackPressed() }
    }

}
