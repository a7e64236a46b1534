package com.b01t.btwatchfinder.activities;

import android.view.LayoutInflater;

import app.databinding.ActivityAppNotifierSettingsBinding;

import q3.l_2;

import r3.j_2;
import r3.k_2;

/**
 * A single shared function handed to BaseBillingActivity so the base class can inflate this
 * screen's binding.
 */
final class BindingInflater extends j_2 implements l_2<LayoutInflater, ActivityAppNotifierSettingsBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    BindingInflater() {
        // The arguments describe the static inflate(LayoutInflater) method that e delegates to.
        super(1, ActivityAppNotifierSettingsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/b01t/btwatchfinder/databinding/ActivityAppNotifierSettingsBinding;", 0);
    }

    @Override
    public final ActivityAppNotifierSettingsBinding e(LayoutInflater p0) {
        k_2.f(p0, "p0");
        return ActivityAppNotifierSettingsBinding.inflate(p0);
    }
}
