/*
 * An empty message; its type is the whole signal.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * L'utilisateur a créé son compte ou s'est connecté.
 */
public class onAccountCreated {

    public onAccountCreated() {
    }
}
