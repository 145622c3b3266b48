/*
 * Binds three views of ProfilCreateAccount to its fields and clears them again. A binding is built
 * once, with either the activity's decor view or a given root view as the lookup source, and
 * unbind may be called only once.
 */
package com.brameLia.Coeur.Activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ArrowViewPagerIndicator;

public class ProfilCreateAccount_ViewBinding implements Unbinder {
  private ProfilCreateAccount target;

  @UiThread
  public ProfilCreateAccount_ViewBinding(ProfilCreateAccount target) {
    // With no root given, the lookups search the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfilCreateAccount_ViewBinding(ProfilCreateAccount target, View source) {
    this.target = target;

    // Each lookup is required and typed: the quoted field name goes into the error raised when the
    // id is missing or the view has another class.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.id_indicator, "field 'indicator'", ArrowViewPagerIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'viewPager'", ViewPager.class);
    target.closeActivityImage = Utils.findRequiredViewAsType(source, R.id.closeActivityImage, "field 'closeActivityImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfilCreateAccount target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.viewPager = null;
    target.closeActivityImage = null;
  }
}
