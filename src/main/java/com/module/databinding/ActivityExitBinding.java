/*
 * View binding for layout R.layout.activity_exit. inflate builds the view tree, adds it to a
 * parent only when asked, and passes it to bind, which looks up five child views by id and wraps
 * them together with the root. A missing child stops the lookups and throws NullPointerException
 * naming that id, so a returned binding has every field non-null.
 */
package com.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.module.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExitBinding implements ViewBinding {
    public final AppCompatButton btnNo;
    public final AppCompatButton btnYes;
    private final RelativeLayout rootView;
    public final RelativeLayout rlContent;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvTitle;

    private ActivityExitBinding(RelativeLayout rootView, AppCompatButton btnNo, AppCompatButton btnYes, RelativeLayout rlContent, AppCompatTextView tvMessage, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.rlContent = rlContent;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActivityExitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ActivityExitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout's own root rather than the
        // parent, and attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_exit, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException; the one-argument inflate passes null and false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityExitBinding bind(View rootView) {
        // id is updated before each lookup in the order btnNo, btnYes, rlContent, tvMessage,
        // tvTitle. When a lookup returns null, id still holds that view's id, so if tvMessage and
        // tvTitle were both absent the message names only tvMessage.
        int id = R.id.btnNo;
        AppCompatButton btnNo = ViewBindings.findChildViewById(rootView, id);
        if (btnNo != null) {
            id = R.id.btnYes;
            AppCompatButton btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes != null) {
                id = R.id.rlContent;
                RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
                if (rlContent != null) {
                    id = R.id.tvMessage;
                    AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
                    if (tvMessage != null) {
                        id = R.id.tvTitle;
                        AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // The root is cast to RelativeLayout only after all five children are
                            // found, so a root of another type fails here with ClassCastException.
                            return new ActivityExitBinding((RelativeLayout) rootView, btnNo, btnYes, rlContent, tvMessage, tvTitle);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
