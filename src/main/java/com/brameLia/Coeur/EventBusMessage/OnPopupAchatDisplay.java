/*
 * Empty marker object; receivers learn only the event type.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * La popup d'achat est affichée.
 */
public class OnPopupAchatDisplay {

    public OnPopupAchatDisplay() {
    }
}
