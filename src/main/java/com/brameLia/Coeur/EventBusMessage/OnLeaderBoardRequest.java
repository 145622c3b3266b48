/*
 * Empty message class; constructing it is the whole request.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Demande d'affichage du classement.
 */
public class OnLeaderBoardRequest {

    public OnLeaderBoardRequest() {
    }
}
