/*
 * Holds one int code naming which data set to reload, stored unchecked.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Demande au DataManager de (re)charger les données idData (DataManager.MONUMENT_DATA_NEEDED,
 * ACTIVITES_DATA_NEEDED).
 */
public class OnDataNeeded {

    public int idData;

    public OnDataNeeded(int idData) {
        this.idData = idData;
    }
}
