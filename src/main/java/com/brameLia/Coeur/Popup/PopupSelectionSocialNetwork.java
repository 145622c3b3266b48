/*
 * Lets the user pick a social network for sharing. The dialog shows itself. Each network button
 * goes through onSelection, which hides the dialog and passes the matching constant to the caller.
 * The close button only hides it. The dialog stays cancelable, so back or an outside tap also
 * closes it without a callback.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

/*
* Popup de choix du réseau social pour le partage
* */

public class PopupSelectionSocialNetwork extends Popup {

    /**
     * Boxed Integer ids passed to onSocialNetworkSelected. Compare them with equals, since == on
     * Integer compares references.
     */
    public static final Integer SOCIAL_NETWORK_FACEBOOK = 1;
    public static final Integer SOCIAL_NETWORK_TWITTER = 2;

    private OnSocialNetworkSelected interfaceElement;

    /**
     * The popup shows itself. Closing it without a choice calls nothing.
     */
    public PopupSelectionSocialNetwork(OnSocialNetworkSelected interfaceElement, Activity activity) {
        try {
            this.interfaceElement = interfaceElement;

            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_selection_social_network);

            popup.findViewById(R.id.boutonFacebookPopupSelectionSocialNetwork).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelection(SOCIAL_NETWORK_FACEBOOK);
                }
            });
            popup.findViewById(R.id.boutonTwitterPopupSelectionSocialNetwork).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSelection(SOCIAL_NETWORK_TWITTER);
                }
            });
            popup.findViewById(R.id.boutonFermerPopupSelectionSocialNetwork).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();
                }
            });

            display();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Hides first, then notifies. The id is always one of the two constants, because only the two
     * network buttons call this.
     */
    private void onSelection(Integer idSocialNetwork) {
        try {
            hide();
            interfaceElement.onSocialNetworkSelected(idSocialNetwork);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * idSocialNetworkSelected is SOCIAL_NETWORK_FACEBOOK or SOCIAL_NETWORK_TWITTER.
     */
    public interface OnSocialNetworkSelected {
        void onSocialNetworkSelected(Integer idSocialNetworkSelected);
    }
}
