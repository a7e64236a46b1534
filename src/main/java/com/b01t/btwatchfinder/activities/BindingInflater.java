package com.b01t.btwatchfinder.activities;

import android.view.LayoutInflater;

import app.databinding.ActivityAppNotifierSettingsBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * A single shared function handed to BaseActivity so the base class can inflate this
 * screen's binding.
 */
final class BindingInflater implements Function1<LayoutInflater, ActivityAppNotifierSettingsBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
    }

    @Override
    public final ActivityAppNotifierSettingsBinding invoke(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return ActivityAppNotifierSettingsBinding.inflate(inflater);
    }
}
