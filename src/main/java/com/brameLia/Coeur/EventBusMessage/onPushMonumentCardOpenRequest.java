/*
 * Pairs a monument id with the view the request comes from; both are public and stored as given.
 */
package com.brameLia.Coeur.EventBusMessage;

import android.view.View;

/**
 * Demande d'ouverture de la fiche du monument idMonument depuis la vue view.
 */
public class onPushMonumentCardOpenRequest {

    public int idMonument;
    public View view;

    public onPushMonumentCardOpenRequest(int idMonument, View view) {
        this.idMonument = idMonument;
        this.view = view;
    }
}
