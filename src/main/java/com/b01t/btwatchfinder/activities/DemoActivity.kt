/*
 * Shows a promotional screen built from a JSON data file. init parses the file with Gson, fills
 * the logo, description, name and button label from changeStatus, and then attaches the click
 * listeners. The navigate button opens changeStatus.playStoreUrl, while skip starts MainActivity
 * with comeFromDemo set to true and closes this screen.
 */
package com.b01t.btwatchfinder.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import ads.readDataFile
import app.billing.BaseActivity
import callbacks.CompletionCallback
import com.b01t.btwatchfinder.R
import app.databinding.ActivityDemoBinding
import com.bumptech.glide.Glide
import com.common.module.model.AdDataResponse
import com.google.gson.Gson

class DemoActivity : BaseActivity<ActivityDemoBinding>(ActivityDemoBinding::inflate), View.OnClickListener {
    /**
     * Set in init before the listeners exist, so onClick can always read it.
     */
    private lateinit var adDataResponse: AdDataResponse
    override fun getCompletionCallback(): CompletionCallback? = null

    private fun openUrl(url: String?) {
        url ?: return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    /**
     * Back finishes this activity and the ones below it in the task with the same affinity, rather
     * than returning to a previous screen.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("comeFromDemo", true)
        startActivity(intent)
        finish()
    }

    private fun setClickListeners() {
        binding.tvNavigate.setOnClickListener(this)
        binding.tvSkip.setOnClickListener(this)
    }

    private fun init() {
        val data = readDataFile(this)
        adDataResponse = Gson().fromJson(data, AdDataResponse::class.java)
        val changeStatus = adDataResponse.changeStatus
        // A failed image load is only logged, so the text fields below are still filled.
        try {
            Glide.with(this).load(changeStatus?.appLogo).into(binding.ivLogo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.tvDescription.text = changeStatus?.description
        // Text of the form "name##button" fills the name label and the button separately
        val parts = changeStatus?.buttonText?.split(Regex("##"))?.dropLastWhile { it.isEmpty() }?.toTypedArray()
        var buttonText: String? = changeStatus?.buttonText
        // Any other split keeps the full text as the button label and leaves tvName as it was. For
        // example, "Name##" splits to "Name" and an empty string, the empty tail is dropped, one
        // part remains, and the button shows "Name##".
        if (parts != null && parts.size == 2) {
            binding.tvName.text = parts[0]
            buttonText = parts[1]
        }
        binding.tvNavigate.text = buttonText

        setClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvNavigate -> openUrl(adDataResponse.changeStatus?.playStoreUrl)
            R.id.tvSkip -> openMainActivity()
        }
    }
}
