/*
 * Fieldless notice; an instance carries no details of the event.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Un nouvel événement du profil (timeline) a été créé.
 */
public class OnNewProfilEventCreated {

    public OnNewProfilEventCreated() {
    }
}
