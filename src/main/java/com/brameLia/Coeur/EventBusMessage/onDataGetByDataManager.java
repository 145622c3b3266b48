/*
 * Pairs an int data code with a success flag, so receivers can match the finished load and see its
 * outcome.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Le DataManager a fini de charger les données idDataConcerned, avec ou sans succès.
 */
public class onDataGetByDataManager {

    public int idDataConcerned;
    public boolean success;

    public onDataGetByDataManager(int idDataConcerned, boolean success) {
        this.idDataConcerned = idDataConcerned;
        this.success = success;
    }
}
