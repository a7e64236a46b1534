package com.module.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.module.databinding.B01tDialogBuyAdfreeBinding
import com.module.databinding.B01tDialogForRateUsBinding

// The dialog layouts are cards of their own, so the window frame is cleared around them.
fun Activity.dialogOf(view: View): Dialog {
    val dialog = Dialog(this)
    // The title feature must be dropped before setContentView, or the window refuses the request.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(view)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    // The dialog spans the full width and is only as tall as the card.
    dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return dialog
}

/** Offers the ad-free purchase; Buy closes the dialog and hands over to onBuy. */
fun showDialogBuyAdFree(activity: Activity, onBuy: (View) -> Unit) {
    val binding = B01tDialogBuyAdfreeBinding.inflate(activity.layoutInflater)
    val dialog = activity.dialogOf(binding.root)
    binding.tvBuy.setOnClickListener {
        // The dialog is dismissed before the callback, so it is gone whatever onBuy opens next.
        dialog.dismiss()
        onBuy(it)
    }
    binding.ivCancel.setOnClickListener { dialog.dismiss() }
    // Back also closes the dialog, and then onBuy is not called.
    dialog.show()
}

/** Asks for a rating; Rate now closes the dialog and hands over to onRate, Later only closes it. */
fun showRateAppDialog(activity: Activity, onRate: (View) -> Unit) {
    val binding = B01tDialogForRateUsBinding.inflate(activity.layoutInflater)
    val dialog = activity.dialogOf(binding.root)
    binding.tvRateNow.setOnClickListener {
        dialog.dismiss()
        onRate(it)
    }
    binding.tvLater.setOnClickListener { dialog.dismiss() }
    dialog.show()
}
