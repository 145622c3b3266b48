/*
 * A message with no fields; its type alone carries the request.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Demande aux écrans d'activités de recharger leur liste.
 */
public class NeedToRefreshActivities {

    public NeedToRefreshActivities() {
    }
}
