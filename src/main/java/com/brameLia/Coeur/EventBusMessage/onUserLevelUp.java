/*
 * No fields; an instance signals only by its type.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * L'utilisateur passe au niveau suivant.
 */
public class onUserLevelUp {

    public onUserLevelUp() {
    }
}
