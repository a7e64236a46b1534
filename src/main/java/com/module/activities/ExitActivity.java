/*
 * Activity that asks the user to confirm leaving. onCreate inflates the layout binding and only
 * then wires its two buttons. No runs onBackPressed, which returns result code 123 with an empty
 * Intent and finishes this screen, while Yes calls finishAffinity.
 */
package com.module.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.module.databinding.ActivityExitBinding;

public final class ExitActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate, and initView dereferences it, so it must be set before initView runs.
     */
    private ActivityExitBinding binding;

    private final void initView() {
        final ExitActivity exitActivity = this;
        binding.btnNo.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ExitActivity.onNoClicked(exitActivity, view);
            }
        });
        binding.btnYes.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ExitActivity.onYesClicked(exitActivity, view);
            }
        });
    }

    private static final void onNoClicked(ExitActivity exitActivity, View view) {
        exitActivity.onBackPressed();
    }

    // Closes this activity and every activity below it in the task.
    private static final void onYesClicked(ExitActivity exitActivity, View view) {
        exitActivity.finishAffinity();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // The caller that started this screen for a result receives 123 and an Intent without
        // extras. super.onBackPressed is not called, so finish() alone closes the screen.
        setResult(123, new Intent());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }
}
