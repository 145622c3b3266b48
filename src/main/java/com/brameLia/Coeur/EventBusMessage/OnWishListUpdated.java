/*
 * Stateless notice; it carries nothing beyond its type.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * La liste d'envies a changé.
 */
public class OnWishListUpdated {

    public OnWishListUpdated() {
    }
}
