/*
 * Wraps one nullable Integer city id in a public field.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * La ville idVille vient d'être achetée.
 */
public class OnVilleAchete {

    public Integer idVille;

    public OnVilleAchete(Integer idVille) {
        this.idVille = idVille;
    }
}
