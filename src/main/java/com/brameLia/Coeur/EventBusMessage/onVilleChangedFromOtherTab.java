/*
 * Carries a single int, idOnglet, in a public mutable field.
 */
package com.brameLia.Coeur.EventBusMessage;

public class onVilleChangedFromOtherTab {

    public int idOnglet;

    public onVilleChangedFromOtherTab(int idOnglet) {
        this.idOnglet = idOnglet;
    }
}
