/*
 * Connects RegisterFragment's public view fields to the views in its inflated layout. The
 * constructor looks each one up by resource id in the source view, and unbind sets them all back
 * to null. findRequiredViewAsType fails if an id is absent or its view is of another class, and it
 * names the field in the message. So the layout must hold all nine ids with matching types. unbind
 * works once only: it nulls target first, so a second call throws IllegalStateException.
 */
package com.brameLia.Coeur.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.processbutton.FlatButton;
import com.brameLia.Coeur.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * released.
   */
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // Lookups follow the field declaration order, and a missing view stops binding at that field.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", MaterialEditText.class);
    target.nomEditText = Utils.findRequiredViewAsType(source, R.id.nomEditText, "field 'nomEditText'", MaterialEditText.class);
    target.prenomEditText = Utils.findRequiredViewAsType(source, R.id.prenomEditText, "field 'prenomEditText'", MaterialEditText.class);
    target.pseudoEditText = Utils.findRequiredViewAsType(source, R.id.pseudoEditText, "field 'pseudoEditText'", MaterialEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", MaterialEditText.class);
    target.passwordConfirmEditText = Utils.findRequiredViewAsType(source, R.id.passwordConfirmEditText, "field 'passwordConfirmEditText'", MaterialEditText.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", CircleImageView.class);
    // This button field is bound to the wrapper_bouton_commencer_tout_de_suite id, which does not
    // match the field's name.
    target.boutonValiderFormulaire = Utils.findRequiredViewAsType(source, R.id.wrapper_bouton_commencer_tout_de_suite, "field 'boutonValiderFormulaire'", FlatButton.class);
    target.dateDeNaissanceEditText = Utils.findRequiredViewAsType(source, R.id.dateDeNaissanceEditText, "field 'dateDeNaissanceEditText'", MaterialEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailEditText = null;
    target.nomEditText = null;
    target.prenomEditText = null;
    target.pseudoEditText = null;
    target.passwordEditText = null;
    target.passwordConfirmEditText = null;
    target.profile_image = null;
    target.boutonValiderFormulaire = null;
    target.dateDeNaissanceEditText = null;
  }
}
