/*
 * Holds a town id and name in public fields; when built with only an id, the name stays null.
 */
package com.brameLia.Coeur.EventBusMessage;

public class OnVilleSelected {

    public Integer idVille;
    public String nomVille;

    public OnVilleSelected(Integer idVille, String nomVille) {
        this.idVille = idVille;
        this.nomVille = nomVille;
    }

    public OnVilleSelected(Integer idVille) {
        this.idVille = idVille;
    }
}
