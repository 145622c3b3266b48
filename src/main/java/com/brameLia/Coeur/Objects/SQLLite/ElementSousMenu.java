/*
 * Holds a menu item's id, title and price. They default to 0 and empty strings, so a fresh item
 * never has null text. Being Serializable, it can be carried whole in a Bundle or an Intent extra.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import java.io.Serializable;

/**
 * One dish of a SousMenu, with its price as the server writes it.
 */
public class ElementSousMenu implements Serializable {

    private int idElementSousMenu;

    private String titreElementSousMenu;

    /**
     * The price is kept as text, not as a number, so it is shown exactly as received and no
     * currency or decimal parsing happens here.
     */
    private String prixElementSousMenu;

    public ElementSousMenu() {
        this.idElementSousMenu = 0;
        this.titreElementSousMenu = "";
        this.prixElementSousMenu = "";
    }

    public void setIdElementSousMenu(int idElementSousMenu) {
        this.idElementSousMenu = idElementSousMenu;
    }

    public String getTitreElementSousMenu() {
        return titreElementSousMenu;
    }

    public void setTitreElementSousMenu(String titreElementSousMenu) {
        this.titreElementSousMenu = titreElementSousMenu;
    }

    public String getPrixElementSousMenu() {
        return prixElementSousMenu;
    }

    public void setPrixElementSousMenu(String prixElementSousMenu) {
        this.prixElementSousMenu = prixElementSousMenu;
    }
}
