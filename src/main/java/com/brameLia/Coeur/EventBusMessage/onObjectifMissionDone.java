/*
 * Pairs an objective id with an element id as nullable Integers, both stored as given.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * L'objectif idObjectif (GlobalConfig.ID_...) a été atteint sur l'élément idElement.
 */
public class onObjectifMissionDone {

    public Integer idObjectif;
    public Integer idElement;

    public onObjectifMissionDone(Integer idObjectif, Integer idElement) {
        this.idObjectif = idObjectif;
        this.idElement = idElement;
    }
}
