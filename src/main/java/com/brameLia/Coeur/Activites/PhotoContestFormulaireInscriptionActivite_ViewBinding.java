/*
 * Binds the views of the photo contest registration activity to its fields, and clears them again.
 * The constructor looks up each view by id under a root view and assigns it to the matching field
 * of the activity. unbind() sets every one of those fields back to null. unbind() may run only
 * once per binding object.
 */
package com.brameLia.Coeur.Activites;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd.processbutton.FlatButton;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.textviewfonts.EditTextRegular;
import com.brameLia.Coeur.textviewfonts.TextViewRegular;

public class PhotoContestFormulaireInscriptionActivite_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(). Null afterwards, which is how a second unbind() is detected.
   */
  private PhotoContestFormulaireInscriptionActivite target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs, or every required lookup fails.
   */
  @UiThread
  public PhotoContestFormulaireInscriptionActivite_ViewBinding(
      PhotoContestFormulaireInscriptionActivite target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoContestFormulaireInscriptionActivite_ViewBinding(
      PhotoContestFormulaireInscriptionActivite target, View source) {
    // Stored first so that unbind() can later reach the same activity whose fields were filled.
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes construction fail,
    // and the quoted field name labels that failure. Ids and field names do not always match, e.g.
    // champNationalite comes from champMaNationaliteCreationCompte.
    target.champPrenom =
        Utils.findRequiredViewAsType(source, R.id.champPrenomCreationCompte, "field 'champPrenom'",
            EditTextRegular.class);
    target.champNom =
        Utils.findRequiredViewAsType(source, R.id.champNomCreationCompte, "field 'champNom'",
            EditTextRegular.class);
    target.champEmail =
        Utils.findRequiredViewAsType(source, R.id.champEmailCreationCompte,
            "field 'champEmail'", EditTextRegular.class);
    target.champPseudo =
        Utils.findRequiredViewAsType(source, R.id.champPseudoCreationCompte,
            "field 'champPseudo'", EditTextRegular.class);
    target.champDateDeNaissance =
        Utils.findRequiredViewAsType(source, R.id.champDateDeNaissanceCreationCompte,
            "field 'champDateDeNaissance'", TextViewRegular.class);
    target.champNationalite =
        Utils.findRequiredViewAsType(source, R.id.champMaNationaliteCreationCompte,
            "field 'champNationalite'", TextView.class);
    target.selectionLandButton =
        Utils.findRequiredViewAsType(source, R.id.selectionLand, "field 'selectionLandButton'",
            Button.class);
    // The validation button is the FlatButton found under the
    // wrapper_bouton_commencer_tout_de_suite id.
    target.validationButton =
        Utils.findRequiredViewAsType(source, R.id.wrapper_bouton_commencer_tout_de_suite,
            "field 'validationButton'", FlatButton.class);
    target.buttonSelectionDateDeNaissanceCreationCompte =
        Utils.findRequiredViewAsType(source, R.id.buttonSelectionDateDeNaissanceCreationCompte,
            "field 'buttonSelectionDateDeNaissanceCreationCompte'", Button.class);
    target.caseConfidentialiteCaseACocher =
        Utils.findRequiredViewAsType(source, R.id.case_confidentialite_a_cocher,
            "field 'caseConfidentialiteCaseACocher'", CheckBox.class);
    target.reglementJeuConcoursPhotoLink =
        Utils.findRequiredViewAsType(source, R.id.reglementJeuConcoursPhotoLink,
            "field 'reglementJeuConcoursPhotoLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoContestFormulaireInscriptionActivite target = this.target;
    // A second call finds the reference already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so even a failure below leaves this
    // binding marked as cleared.
    this.target = null;

    // Each bound field is nulled so the activity no longer holds the views after unbinding.
    target.champPrenom = null;
    target.champNom = null;
    target.champEmail = null;
    target.champPseudo = null;
    target.champDateDeNaissance = null;
    target.champNationalite = null;
    target.selectionLandButton = null;
    target.validationButton = null;
    target.buttonSelectionDateDeNaissanceCreationCompte = null;
    target.caseConfidentialiteCaseACocher = null;
    target.reglementJeuConcoursPhotoLink = null;
  }
}
