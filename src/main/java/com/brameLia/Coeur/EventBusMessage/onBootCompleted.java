/*
 * Fieldless message whose type alone reports the event.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Le téléphone a fini de démarrer.
 */
public class onBootCompleted {

    public onBootCompleted() {
    }
}
