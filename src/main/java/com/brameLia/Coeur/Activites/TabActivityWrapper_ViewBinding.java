/*
 * Butter Knife view binding for TabActivityWrapper. The constructors find the navigation tab bar
 * in the given view, by default the window's decor view, and store it in the activity's field.
 * unbind clears that field.
 */
package com.brameLia.Coeur.Activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gigamole.navigationtabbar.ntb.NavigationTabBar;
import com.brameLia.Coeur.R;

public class TabActivityWrapper_ViewBinding implements Unbinder {
    private TabActivityWrapper target;

    @UiThread
    public TabActivityWrapper_ViewBinding(TabActivityWrapper target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TabActivityWrapper_ViewBinding(TabActivityWrapper target, View source) {
        this.target = target;

        target.navigationTabBar = Utils.findRequiredViewAsType(source, R.id.navigationTabBar,
                "field 'navigationTabBar'", NavigationTabBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabActivityWrapper target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationTabBar = null;
    }
}
