/*
 * Carries one product identifier string in a public mutable field.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Demande d'achat du produit idAchat (identifiant du produit en boutique).
 */
public class OnAchatRequest {

    public String idAchat;

    public OnAchatRequest(String idAchat) {
        this.idAchat = idAchat;
    }
}
