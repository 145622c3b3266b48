/*
 * No fields: only its type tells receivers what happened.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Demande de rafraîchissement des listes.
 */
public class OnListRefreshAsked {

    public OnListRefreshAsked() {
    }
}
