/*
 * View binding for layout R.layout.b01t_dialog_buy_adfree, which has a CardView root. inflate
 * builds the tree, adds it to a parent only when asked, and hands it to bind. bind finds four
 * children by id in a fixed order and throws NullPointerException with the resource name of the
 * first one that is missing.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.module.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class B01tDialogBuyAdfreeBinding implements ViewBinding {
    /**
     * This is the same object as rootView, because bind passes the root for both and never looks
     * cvMain up among the children.
     */
    public final CardView cvMain;
    public final AppCompatTextView dialogText;
    public final AppCompatTextView dialogTitle;
    public final AppCompatImageView ivCancel;
    private final CardView rootView;
    public final AppCompatTextView tvBuy;

    private B01tDialogBuyAdfreeBinding(CardView rootView, CardView cvMain, AppCompatTextView dialogText, AppCompatTextView dialogTitle, AppCompatImageView ivCancel, AppCompatTextView tvBuy) {
        this.rootView = rootView;
        this.cvMain = cvMain;
        this.dialogText = dialogText;
        this.dialogTitle = dialogTitle;
        this.ivCancel = ivCancel;
        this.tvBuy = tvBuy;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static B01tDialogBuyAdfreeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static B01tDialogBuyAdfreeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root. When attachToParent is
        // true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.b01t_dialog_buy_adfree, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static B01tDialogBuyAdfreeBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a CardView fails with
        // ClassCastException even when all children exist.
        CardView cardView = (CardView) rootView;
        int id = R.id.dialogText;
        AppCompatTextView dialogText = ViewBindings.findChildViewById(rootView, id);
        if (dialogText != null) {
            id = R.id.dialogTitle;
            AppCompatTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle != null) {
                id = R.id.ivCancel;
                AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
                if (ivCancel != null) {
                    id = R.id.tvBuy;
                    AppCompatTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
                    if (tvBuy != null) {
                        // Reached only if dialogText, dialogTitle, ivCancel and tvBuy were all
                        // found, in that order.
                        return new B01tDialogBuyAdfreeBinding(cardView, cardView, dialogText, dialogTitle, ivCancel, tvBuy);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id names the view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
