/*
 * View binding for layout R.layout.b01t_dialog_for_rate_us, which has a CardView root. inflate
 * builds the tree without attaching it, adds it to a parent only on request, and calls bind. bind
 * looks up nine child views, one of them a LottieAnimationView, in a fixed order. Every lookup
 * must succeed before the binding is built, and the first null ends the chain with a
 * NullPointerException naming that view.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.module.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class B01tDialogForRateUsBinding implements ViewBinding {
    /**
     * Found by id among the children, so it is a separate view from rootView.
     */
    public final CardView cvRateUs;
    public final LottieAnimationView ivAvatar;
    public final LinearLayout llTopTitle;
    public final AppCompatTextView rateAppTitle;
    public final LinearLayout rlRateButtons;
    public final RelativeLayout rlTop;
    /**
     * Returned by getRoot; it is the view passed to bind, not a looked-up child.
     */
    private final CardView rootView;
    public final AppCompatTextView tvAppName;
    public final AppCompatTextView tvLater;
    public final AppCompatTextView tvRateNow;

    private B01tDialogForRateUsBinding(CardView rootView, CardView cvRateUs, LottieAnimationView ivAvatar, LinearLayout llTopTitle, AppCompatTextView rateAppTitle, LinearLayout rlRateButtons, RelativeLayout rlTop, AppCompatTextView tvAppName, AppCompatTextView tvLater, AppCompatTextView tvRateNow) {
        this.rootView = rootView;
        this.cvRateUs = cvRateUs;
        this.ivAvatar = ivAvatar;
        this.llTopTitle = llTopTitle;
        this.rateAppTitle = rateAppTitle;
        this.rlRateButtons = rlRateButtons;
        this.rlTop = rlTop;
        this.tvAppName = tvAppName;
        this.tvLater = tvLater;
        this.tvRateNow = tvRateNow;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    public static B01tDialogForRateUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static B01tDialogForRateUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the layout root
        // itself, which bind then uses as rootView.
        View root = inflater.inflate(R.layout.b01t_dialog_for_rate_us, parent, false);
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException; the one-argument inflate always passes null and false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static B01tDialogForRateUsBinding bind(View rootView) {
        // Lookup order is cvRateUs, ivAvatar, llTopTitle, rateAppTitle, rlRateButtons, rlTop,
        // tvAppName, tvLater, tvRateNow. If tvLater and tvRateNow were both absent, only tvLater
        // is reported, because the chain stops at the first null.
        int id = R.id.cvRateUs;
        CardView cvRateUs = ViewBindings.findChildViewById(rootView, id);
        if (cvRateUs != null) {
            id = R.id.ivAvatar;
            LottieAnimationView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar != null) {
                id = R.id.llTopTitle;
                LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
                if (llTopTitle != null) {
                    id = R.id.rateAppTitle;
                    AppCompatTextView rateAppTitle = ViewBindings.findChildViewById(rootView, id);
                    if (rateAppTitle != null) {
                        id = R.id.rlRateButtons;
                        LinearLayout rlRateButtons = ViewBindings.findChildViewById(rootView, id);
                        if (rlRateButtons != null) {
                            id = R.id.rlTop;
                            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
                            if (rlTop != null) {
                                id = R.id.tvAppName;
                                AppCompatTextView tvAppName = ViewBindings.findChildViewById(rootView, id);
                                if (tvAppName != null) {
                                    id = R.id.tvLater;
                                    AppCompatTextView tvLater = ViewBindings.findChildViewById(rootView, id);
                                    if (tvLater != null) {
                                        id = R.id.tvRateNow;
                                        AppCompatTextView tvRateNow = ViewBindings.findChildViewById(rootView, id);
                                        if (tvRateNow != null) {
                                            // The root is cast to CardView only here, after all
                                            // nine views were found, so a root of another type
                                            // throws ClassCastException at this point rather than
                                            // earlier.
                                            return new B01tDialogForRateUsBinding((CardView) rootView, cvRateUs, ivAvatar, llTopTitle, rateAppTitle, rlRateButtons, rlTop, tvAppName, tvLater, tvRateNow);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id is still the missing view's id, so the message
        // names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
