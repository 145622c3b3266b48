/*
 * Fills the three view fields of PopupAchatFragment from a source view and clears them again on
 * unbind. The constructor looks up each required id and casts the view to the field's type. unbind
 * can run only once, because it empties the stored target.
 */
package com.brameLia.Coeur.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameLia.Coeur.R;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;

public class PopupAchatFragment_ViewBinding implements Unbinder {
    private PopupAchatFragment target;

    @UiThread
    public PopupAchatFragment_ViewBinding(PopupAchatFragment target, View source) {
        this.target = target;


        // findRequiredViewAsType raises an error if the id is missing from the source view or the
        // view has another type, so the binding fails instead of leaving a null field.
        target.imageViewPopupAchat = Utils.findRequiredViewAsType(source, R.id.imageViewPopupAchat, "field 'imageViewPopupAchat'", ImageView.class);
        target.titreImageViewPopupAchat = Utils.findRequiredViewAsType(source, R.id.titreImageViewPopupAchat, "field 'titreImageViewPopupAchat'", TextViewSemiBold.class);
        target.headertitreImageViewPopupAchat = Utils.findRequiredViewAsType(source, R.id.headertitreImageViewPopupAchat, "field 'headertitreImageViewPopupAchat'", TextViewSemiBold.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PopupAchatFragment target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call is detected even though the
        // fields are nulled afterwards.
        this.target = null;

        target.imageViewPopupAchat = null;
        target.titreImageViewPopupAchat = null;
        target.headertitreImageViewPopupAchat = null;
    }
}
