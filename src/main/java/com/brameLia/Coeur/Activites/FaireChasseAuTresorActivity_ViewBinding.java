/*
 * Fills FaireChasseAuTresorActivity's navigationButton and navigationButtonImage fields with views
 * found by id, searching under a given root or, by default, the window's decor view. unbind sets
 * both fields back to null and may run only once, after which the binding keeps no reference to
 * the activity.
 */
package com.brameLia.Coeur.Activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameLia.Coeur.R;

public class FaireChasseAuTresorActivity_ViewBinding implements Unbinder {
  private FaireChasseAuTresorActivity target;

  @UiThread
  public FaireChasseAuTresorActivity_ViewBinding(FaireChasseAuTresorActivity target) {
    // The decor view is the window's top view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaireChasseAuTresorActivity_ViewBinding(FaireChasseAuTresorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another type, and the error
    // names the quoted field.
    target.navigationButton = Utils.findRequiredViewAsType(source, R.id.navigationButton, "field 'navigationButton'", LinearLayout.class);
    target.navigationButtonImage = Utils.findRequiredViewAsType(source, R.id.navigationButtonImage, "field 'navigationButtonImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaireChasseAuTresorActivity target = this.target;
    // A second unbind throws; target is cleared first so the binding drops the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationButton = null;
    target.navigationButtonImage = null;
  }
}
