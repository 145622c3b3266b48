/*
 * Builds a level-up dialog that names the user's level from Niveau.getLevelForUser, without
 * showing it; the caller calls display(). It stays cancelable, and it takes no callback: its
 * continue button only hides it.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Niveau;
import com.brameLia.Coeur.R;

/*
* Popup affichée quand l'utilisateur passe au niveau supérieur
* */

public class PopupPassageNiveau extends Popup {

    /**
     * The caller shows the popup with display().
     */
    public PopupPassageNiveau(Activity activity) {
        try {
            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_passage_niveau);

            //nom du nouveau niveau de l'utilisateur
            ((TextView) popup.findViewById(R.id.nomNiveauPopupPassageNiveau)).setText(Niveau.getLevelForUser());

            // The click body has no try of its own, but hide catches its own exceptions.
            popup.findViewById(R.id.boutonContinuerPopupPassageNiveau).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupPassageNiveau.this.hide();
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
