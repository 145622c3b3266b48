/*
 * Binds conteneurMenu of FicheMonumentLaFourchette to the view with that id and releases it in
 * unbind. By default the lookup starts from the window's decor view.
 */
package com.brameLia.Coeur.Activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameLia.Coeur.R;

public class FicheMonumentLaFourchette_ViewBinding implements Unbinder {
    private FicheMonumentLaFourchette target;

    @UiThread
    public FicheMonumentLaFourchette_ViewBinding(FicheMonumentLaFourchette target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FicheMonumentLaFourchette_ViewBinding(FicheMonumentLaFourchette target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a LinearLayout, so
        // the layout must already be set.
        target.conteneurMenu = Utils.findRequiredViewAsType(source, R.id.conteneurMenu, "field 'conteneurMenu'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        FicheMonumentLaFourchette target = this.target;
        // target is nulled below, so a second unbind ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.conteneurMenu = null;
    }
}
