/*
 * Carries no data; creating an instance is the entire notification.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * L'écran principal de l'application est fermé.
 */
public class onApplicationClosed {

    public onApplicationClosed() {
    }
}
