/*
 * Connects LoginFragment's five @BindView fields to views in a given layout and clears them again.
 * The constructor looks up each view by id and expected type, and unbind sets the fields back to
 * null; unbind works only once per binding.
 */
package com.brameLia.Coeur.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.processbutton.FlatButton;
import com.facebook.login.widget.LoginButton;
import com.brameLia.Coeur.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import mehdi.sakout.fancybuttons.FancyButton;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view has another type; the quoted field name
    // appears in that error.
    target.facebookButton = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'facebookButton'", FancyButton.class);
    target.login_button_facebook = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button_facebook'", LoginButton.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", MaterialEditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", MaterialEditText.class);
    target.boutonValiderFormulaire = Utils.findRequiredViewAsType(source, R.id.wrapper_bouton_commencer_tout_de_suite, "field 'boutonValiderFormulaire'", FlatButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebookButton = null;
    target.login_button_facebook = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.boutonValiderFormulaire = null;
  }
}
