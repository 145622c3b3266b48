/*
 * Connects ProfiLoginFragment's view fields to views in an inflated layout and later clears them.
 * The constructor finds each id in the source view and stores it in the matching field. unbind
 * nulls those same fields. Each instance covers a single binding, so unbind works once.
 */
package com.brameLia.Coeur.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameLia.Coeur.R;
import com.brameLia.Coeur.textviewfonts.TextViewRegular;

public class ProfiLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private ProfiLoginFragment target;

  @UiThread
  public ProfiLoginFragment_ViewBinding(ProfiLoginFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is absent or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.avatarPicture = Utils.findRequiredViewAsType(source, R.id.avatarPicture, "field 'avatarPicture'", ImageView.class);
    target.pseudoTextView = Utils.findRequiredViewAsType(source, R.id.pseudoTextView, "field 'pseudoTextView'", TextViewRegular.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.StatusTextView, "field 'statusTextView'", TextViewRegular.class);
    target.nbPointsProfilTextView = Utils.findRequiredViewAsType(source, R.id.nbPointsProfil, "field 'nbPointsProfilTextView'", TextViewRegular.class);
    target.classementProfilTextView = Utils.findRequiredViewAsType(source, R.id.classementProfil, "field 'classementProfilTextView'", TextViewRegular.class);
    target.nbKilometresProfilTextView = Utils.findRequiredViewAsType(source, R.id.nbKilometresProfil, "field 'nbKilometresProfilTextView'", TextViewRegular.class);
    target.secondePersonneImage = Utils.findRequiredViewAsType(source, R.id.secondePersonneImage, "field 'secondePersonneImage'", ImageView.class);
    target.secondePersonnePseudo = Utils.findRequiredViewAsType(source, R.id.secondePersonnePseudo, "field 'secondePersonnePseudo'", TextViewRegular.class);
    target.permierePersonneImage = Utils.findRequiredViewAsType(source, R.id.permierePersonneImage, "field 'permierePersonneImage'", ImageView.class);
    target.premierePersonnePseudo = Utils.findRequiredViewAsType(source, R.id.premierePersonnePseudo, "field 'premierePersonnePseudo'", TextViewRegular.class);
    target.troisiemePersonneImage = Utils.findRequiredViewAsType(source, R.id.troisiemePersonneImage, "field 'troisiemePersonneImage'", ImageView.class);
    target.troisiemePersonnePseudo = Utils.findRequiredViewAsType(source, R.id.troisiemePersonnePseudo, "field 'troisiemePersonnePseudo'", TextViewRegular.class);
    target.containerProfil = Utils.findRequiredViewAsType(source, R.id.layoutContainerProfil, "field 'containerProfil'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfiLoginFragment target = this.target;
    // A second unbind call on the same instance therefore fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its fields are cleared, using the local copy taken
    // above.
    this.target = null;

    // After this every bound field is null, so fragment code touching these views must run only
    // while bound.
    target.avatarPicture = null;
    target.pseudoTextView = null;
    target.statusTextView = null;
    target.nbPointsProfilTextView = null;
    target.classementProfilTextView = null;
    target.nbKilometresProfilTextView = null;
    target.secondePersonneImage = null;
    target.secondePersonnePseudo = null;
    target.permierePersonneImage = null;
    target.premierePersonnePseudo = null;
    target.troisiemePersonneImage = null;
    target.troisiemePersonnePseudo = null;
    target.containerProfil = null;
  }
}
