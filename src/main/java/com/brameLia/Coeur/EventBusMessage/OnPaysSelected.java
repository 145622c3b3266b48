/*
 * Holds a country id and name in public mutable fields; the one-argument constructor leaves the
 * name null, which readers must handle.
 */
package com.brameLia.Coeur.EventBusMessage;

public class OnPaysSelected {

    public Integer idPaysSelected;
    public String nomPaysSelected;

    public OnPaysSelected(Integer idPaysSelected) {
        this.idPaysSelected = idPaysSelected;
    }

    public OnPaysSelected(Integer idPaysSelected, String nomPaysSelected) {
        this.idPaysSelected = idPaysSelected;
        this.nomPaysSelected = nomPaysSelected;
    }
}
