/*
 * Connects the three view fields of FaireKmlCircuitActivite to the views with matching ids under a
 * root view, and sets them back to null on unbind. A lookup that finds no view, or one of another
 * type, fails instead of leaving the field null.
 */
package com.brameLia.Coeur.Activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.R;

public class FaireKmlCircuitActivite_ViewBinding implements Unbinder {
  private FaireKmlCircuitActivite target;

  @UiThread
  public FaireKmlCircuitActivite_ViewBinding(FaireKmlCircuitActivite target) {
    // With no root given, the window's decor view is searched, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaireKmlCircuitActivite_ViewBinding(FaireKmlCircuitActivite target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", OsmMapView.class);
    target.navigationButton = Utils.findRequiredViewAsType(source, R.id.navigationButton, "field 'navigationButton'", LinearLayout.class);
    target.navigationButtonImage = Utils.findRequiredViewAsType(source, R.id.navigationButtonImage, "field 'navigationButtonImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaireKmlCircuitActivite target = this.target;
    // unbind works once: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.navigationButton = null;
    target.navigationButtonImage = null;
  }
}
