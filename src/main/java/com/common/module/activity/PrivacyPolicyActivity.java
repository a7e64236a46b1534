package com.common.module.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.common.module.R;
import com.common.module.databinding.CommanActivityWebviewAllBinding;

/**
 * Shows the page passed in the "url" extra; the toolbar's icon closes the screen.
 */
public final class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the shared web page layout and binds it; the title and back icon are set for
        // this screen below.
        CommanActivityWebviewAllBinding binding = CommanActivityWebviewAllBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The title stays the privacy policy whatever page the extra names.
        binding.tvToolbarTitle.setText(R.string.privacy_policy);
        // The shared layout hides this icon; here it is the way back.
        binding.ivSettings.setVisibility(View.VISIBLE);
        binding.ivSettings.setOnClickListener(view -> finish());
        // Without a client, redirects and links would leave for an external browser.
        binding.wvAll.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing extra leaves the page blank instead of loading anything.
        if (url != null) {
            binding.wvAll.loadUrl(url);
        }
    }
}
