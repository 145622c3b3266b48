/*
 * Holds nothing; the class itself is the whole notification.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * La popup de sélection des villes et pays est fermée.
 */
public class OnPopupSelectionVilleEtPaysClosed {

    public OnPopupSelectionVilleEtPaysClosed() {
    }
}
