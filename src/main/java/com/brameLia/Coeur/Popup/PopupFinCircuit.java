/*
 * Shows a dialog at the end of a circuit with that circuit's image and a finish button. The
 * constructor stores its arguments and then calls createPopup. createPopup inflates the layout,
 * looks up the views, wires the button and displays the dialog. Clicking the button hides the
 * dialog and then notifies the caller's callback. Each step catches its own exceptions and passes
 * them to ExceptionManager instead of rethrowing them.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;

/*
* Popup affichée à la fin d'un circuit
* */

public class PopupFinCircuit extends Popup {
    //bouton qui ferme la popup
    private LinearLayout boutonTerminer;

    //image affichée dans la popup
    private ImageView popupImageView;

    /**
     * The image is loaded from this value during construction, so changing the field afterwards
     * does not reload it.
     */
    public int idCircuit = 0;

    private Activity activity;

    private onPopupBoutonContinuerClick interfaceElement;

    public PopupFinCircuit(int idCircuit, Activity activity, onPopupBoutonContinuerClick interfaceElement) {
        try {
            // These fields are assigned before createPopup because the dialog and
            // initComponentsOfPopup read activity and idCircuit.
            this.idCircuit = idCircuit;
            this.interfaceElement = interfaceElement;
            this.activity = activity;
            createPopup();
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    public void createPopup() {
        try {
            popup = new Dialog(activity,R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_fin_circuit);

            // Must run before the listener wiring, which dereferences the boutonTerminer view
            // found here.
            initComponentsOfPopup();
            setListenerForButtonsOfPopup();

            display();
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    private void initComponentsOfPopup() {
        try {
            popupImageView = (ImageView) popup.findViewById(R.id.imageViewPopupAchatCircuit);

            boutonTerminer = (LinearLayout) popup.findViewById(R.id.boutonBasPopupCircuit);

            Circuit.putCircuitImageIn(popupImageView,Integer.valueOf(idCircuit),activity);
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /*
   *Ferme la popup et prévient l'appelant lors du clic sur le bouton terminer
   * */
    private void setListenerForButtonsOfPopup() {
        try {
            boutonTerminer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The dialog is hidden before the callback runs, so it stays closed even
                        // if onButtonClick throws.
                        PopupFinCircuit.this.hide();
                        interfaceElement.onButtonClick();
                    } catch (Exception e) {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }
}
