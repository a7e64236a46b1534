/*
 * Lets the user edit the sound name and vibrate count of the current app model. Values are read
 * from AppConfig.getCurrentModel on create. They are then edited only in the on-screen text views,
 * through clicks and the sound dialog's callback. They are written back to the model only when
 * Done is tapped, which ends the screen with RESULT_OK. Back leaves without writing and shows an
 * interstitial.
 */
package com.b01t.btwatchfinder.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import ads.AdHelperKt;
import ads.AppConfig;
import ads.DialogHelper;

import app.billing.BaseActivity;

import com.b01t.btwatchfinder.R;
import com.b01t.btwatchfinder.datalayers.models.AppModel;

import app.databinding.ActivityAppNotifierSettingsBinding;

import callbacks.CompletionCallback;
import interfaces.SoundSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class AppNotifierSettingsActivity extends BaseActivity<ActivityAppNotifierSettingsBinding> implements CompletionCallback, View.OnClickListener, SoundSelectListener {
    public AppNotifierSettingsActivity() {
        // The shared inflater lets BaseActivity build this screen's binding, which every
        // getBinding call here relies on.
        super(BindingInflater.INSTANCE);
    }

    private final void showCurrentSettings() {
        AppModel currentModel = AppConfig.getCurrentModel();
        getBinding().tvSoundName.setText(currentModel != null ? currentModel.getSoundName() : null);
        // The text view, not a field, holds the working count; adjustVibrateCount and saveSettings
        // both parse it back.
        getBinding().tvVibrateCount.setText(String.valueOf(currentModel != null ? Integer.valueOf(currentModel.getVibrateCount()) : null));
    }

    private final void adjustVibrateCount(boolean increase) {
        // Precondition: the text parses as an int. The count stays within 1 to 5: at 5 an increase
        // leaves 5, at 1 a decrease leaves 1, and at 3 an increase gives 4.
        int currentCount = Integer.parseInt(getBinding().tvVibrateCount.getText().toString());
        if (increase) {
            if (currentCount < 5) {
                currentCount++;
            }
        } else if (currentCount > 1) {
            currentCount--;
        }
        getBinding().tvVibrateCount.setText(String.valueOf(currentCount));
    }

    private final void saveSettings() {
        AppModel currentModel = AppConfig.getCurrentModel();
        if (currentModel != null) {
            // Only the model object returned by AppConfig is updated here. With no model, the
            // screen still returns RESULT_OK.
            currentModel.setVibrateCount(Integer.parseInt(getBinding().tvVibrateCount.getText().toString()));
            currentModel.setSoundName(getBinding().tvSoundName.getText().toString());
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private final void setClickListeners() {
        getBinding().tbMain.ivBack.setOnClickListener(this);
        getBinding().rlSound.setOnClickListener(this);
        getBinding().ivDecrease.setOnClickListener(this);
        getBinding().ivIncrease.setOnClickListener(this);
        getBinding().tvDone.setOnClickListener(this);
    }

    private final void init() {
        AdHelperKt.loadInterstitial(this);
        FrameLayout frameLayout = getBinding().flNativeAd;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.flNativeAd");
        AdHelperKt.showNativeAd(this, frameLayout, true);
        setUpToolbar();
        setClickListeners();
        showCurrentSettings();
    }

    private final void setUpToolbar() {
        AppModel currentModel = AppConfig.getCurrentModel();
        getBinding().tbMain.tvToolbarTitle.setText(currentModel != null ? currentModel.getAppName() : null);
    }

    @Override
    protected CompletionCallback getCompletionCallback() {
        // BaseActivity gets this activity as its completion callback, whose onComplete does
        // nothing here.
        return this;
    }

    @Override
    public void onVibrateCountChanged(int vibrateCount) {
    }

    @Override
    public void onSoundNameSelected(String soundName) {
        Intrinsics.checkNotNullParameter(soundName, "soundName");
        getBinding().tvSoundName.setText(soundName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdHelperKt.showInterstitial(this);
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, which matches no branch, so nothing happens. The checks
        // dispatch back, sound row, decrease, increase and Done in that order.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        if (viewId == null || viewId.intValue() != R.id.ivBack) {
            if (viewId == null || viewId.intValue() != R.id.rlSound) {
                if (viewId == null || viewId.intValue() != R.id.ivDecrease) {
                    if (viewId == null || viewId.intValue() != R.id.ivIncrease) {
                        if (viewId != null && viewId.intValue() == R.id.tvDone) {
                            saveSettings();
                            return;
                        }
                        return;
                    }
                    adjustVibrateCount(true);
                    return;
                }
                adjustVibrateCount(false);
                return;
            }
            // The dialog gets the sound name now shown and this activity as listener. A pick
            // arrives in onSoundNameSelected and stays only on screen until Done.
            DialogHelper.showSoundDialog(this, AppConfig.getNotificationSounds(), getBinding().tvSoundName.getText().toString(), this, false);
            return;
        }
        onBackPressed();
    }

    @Override
    public void onComplete() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init reads the binding, so it runs only after the base class's onCreate.
        init();
    }
}
