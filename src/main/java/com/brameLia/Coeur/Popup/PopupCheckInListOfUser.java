/*
 * Lists a friend's visited places as checkboxes and returns the ids of the ticked ones. Both
 * server callbacks are posted to the main looper. On success, afficherMonuments fills the list. On
 * failure, the popup closes and reports onError. monumentsAmi and casesACocher stay index-aligned,
 * so onValidation maps the i-th checkbox back to the i-th monument. The close button only hides
 * the dialog and calls neither method of OnCheckInListForUserSelected.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.UtilisateurApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Ami;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;

import java.util.ArrayList;

/*
* Popup listant les lieux visités par un ami : l'utilisateur coche ceux qu'il veut ajouter à sa liste "à voir"
* */

public class PopupCheckInListOfUser extends Popup {

    /**
     * Kept so that checkboxes can be created later, when the server answer arrives.
     */
    private Activity activity;
    /**
     * Receives either the selected ids on validation or onError when the request fails.
     */
    private OnCheckInListForUserSelected interfaceElement;

    //lieux visités par l'ami
    private ArrayList<Monument> monumentsAmi = new ArrayList<>();
    //cases à cocher, dans l'ordre de monumentsAmi
    private ArrayList<CheckBox> casesACocher = new ArrayList<>();

    /**
     * The popup shows itself, then asks the server for the friend's check-ins.
     */
    public PopupCheckInListOfUser(Activity activity, Ami ami, OnCheckInListForUserSelected interfaceElement) {
        try {
            this.activity = activity;
            this.interfaceElement = interfaceElement;

            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_check_in_list_of_user);

            ((TextView) popup.findViewById(R.id.titrePopupCheckInListOfUser)).setText(String.format(activity.getString(R.string.popup_check_in_list_of_user_titre), ami.getPseudo()));

            popup.findViewById(R.id.boutonFermerPopupCheckInListOfUser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();
                }
            });
            popup.findViewById(R.id.boutonAjouterPopupCheckInListOfUser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onValidation();
                }
            });

            // Shown before the request so the loading view is visible while waiting. Until
            // afficherMonuments runs, casesACocher is empty, so pressing add then sends an empty
            // id list.
            display();

            UtilisateurApiManager.getCheckInListForUser(ami.getId(), new UtilisateurApiManager.OnCheckInListForUserReceived() {
                @Override
                public void getMonumentsReceived(final ArrayList<Monument> monumentReceived) {
                    // The answer comes on a background thread; the list is built on the main one.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            afficherMonuments(monumentReceived);
                        }
                    });
                }

                @Override
                public void onError() {
                    // Same main-thread hop as the success path, because hide dismisses the dialog
                    // and the callback follows it.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                hide();
                                PopupCheckInListOfUser.this.interfaceElement.onError();
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /*
    * Une case à cocher par lieu visité par l'ami
    * */
    private void afficherMonuments(ArrayList<Monument> monuments) {
        try {
            // The received list replaces monumentsAmi by reference. The container and casesACocher
            // are emptied first so that a repeated call does not leave stale boxes or shift
            // indexes.
            monumentsAmi = monuments;
            LinearLayout conteneur = (LinearLayout) popup.findViewById(R.id.conteneurCheckInsPopupCheckInListOfUser);
            conteneur.removeAllViews();
            casesACocher.clear();
            // Boxes are appended in list order, so casesACocher.get(i) always matches
            // monumentsAmi.get(i). An empty list leaves the container empty.
            for (Monument monument : monuments) {
                CheckBox caseACocher = new CheckBox(activity);
                caseACocher.setText(monument.getNom());
                conteneur.addView(caseACocher);
                casesACocher.add(caseACocher);
            }
            // The loading view is hidden only after every box is added. If an exception occurs
            // earlier, it stays visible.
            popup.findViewById(R.id.chargementPopupCheckInListOfUser).setVisibility(View.GONE);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /*
    * Envoie à l'appelant les lieux cochés, puis ferme la popup
    * */
    private void onValidation() {
        try {
            // Example: with three monuments and only the second and third ticked, idMonuments
            // holds their two getIdMonument values in that order.
            ArrayList<Integer> idMonuments = new ArrayList<>();
            for (int i = 0; i < casesACocher.size(); i++) {
                if (casesACocher.get(i).isChecked()) {
                    idMonuments.add(monumentsAmi.get(i).getIdMonument());
                }
            }
            // The dialog is dismissed before the callback, so the caller takes over with the popup
            // already closed.
            hide();
            // The city id is read from LocalConfig at validation time, not when the popup was
            // opened.
            interfaceElement.getMonumentsReceived(idMonuments, LocalConfig.getCurrentCity());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public interface OnCheckInListForUserSelected {
        void getMonumentsReceived(ArrayList<Integer> monumentsReceived, Integer idVille);

        void onError();
    }
}
