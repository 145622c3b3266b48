/*
 * Carries the user's new point total as a long, stored as given.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Nouveau total de points de l'utilisateur.
 */
public class OnUserScoreUpdated {

    public long nbPoints;

    public OnUserScoreUpdated(long nbPoints) {
        this.nbPoints = nbPoints;
    }
}
