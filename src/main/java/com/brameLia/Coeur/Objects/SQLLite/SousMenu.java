/*
 * Holds one menu section: an id, a title and the ordered items under it, all non-null after
 * construction. A section can be filled by adding to the stored list that
 * getListeElementsSousMenus returns. Being Serializable lets it travel inside a serialized Menu,
 * which also needs each ElementSousMenu to be Serializable.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section of a restaurant Menu ("title" and its "items").
 */
public class SousMenu implements Serializable {

    private int idSousMenu;

    private String titreSousMenu;

    private ArrayList<ElementSousMenu> listeElementsSousMenus;

    public SousMenu() {
        this.idSousMenu = 0;
        this.titreSousMenu = "";
        this.listeElementsSousMenus = new ArrayList<>();
    }

    public void setIdSousMenu(int idSousMenu) {
        this.idSousMenu = idSousMenu;
    }

    public String getTitreSousMenu() {
        return titreSousMenu;
    }

    public void setTitreSousMenu(String titreSousMenu) {
        this.titreSousMenu = titreSousMenu;
    }

    public ArrayList<ElementSousMenu> getListeElementsSousMenus() {
        return listeElementsSousMenus;
    }

    public void setListeElementsSousMenus(ArrayList<ElementSousMenu> listeElementsSousMenus) {
        this.listeElementsSousMenus = listeElementsSousMenus;
    }
}
