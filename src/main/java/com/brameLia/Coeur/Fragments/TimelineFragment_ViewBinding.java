/*
 * Connects TimelineFragment to its layout. The constructor looks up R.id.recyclerView and
 * R.id.buttonCreateAccount in source, with type checks. unbind releases them so the fragment stops
 * referring to a destroyed view.
 */
package com.brameLia.Coeur.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameLia.Coeur.R;

/**
 * Fills the two view fields of TimelineFragment from the inflated layout and clears them again in
 * unbind().
 */
public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  @UiThread
  public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout must contain both ids with these types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.buttonCreateAccount = Utils.findRequiredViewAsType(source, R.id.buttonCreateAccount, "field 'buttonCreateAccount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment target = this.target;
    // unbind works only once: the target is cleared first, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.buttonCreateAccount = null;
  }
}
