/*
 * Carries the number of points just gained as an int, stored as given.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * L'utilisateur vient de gagner pointsGained points.
 */
public class onUserPointsIncreased {

    public int pointsGained;

    public onUserPointsIncreased(int pointsGained) {
        this.pointsGained = pointsGained;
    }
}
