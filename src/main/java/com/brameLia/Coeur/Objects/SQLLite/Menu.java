/*
 * Holds the id of one monument and its list of menu sections. Both fields start at 0 and an empty
 * list. getSousMenus returns the stored list itself, not a copy, so a new Menu can be filled by
 * adding to that list.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Restaurant menu of a monument (LAFOURCHETTE_EXTRA.RestaurantMenu). Not a Realm class: Monument
 * stores it Java-serialized and Base64-encoded in its menu field, so it and its parts are
 * Serializable.
 */
public class Menu implements Serializable {

    private int idMonument;

    private ArrayList<SousMenu> sousMenus;

    public Menu() {
        this.idMonument = 0;
        this.sousMenus = new ArrayList<>();
    }

    public int getIdMonument() {
        return idMonument;
    }

    public void setIdMonument(int idMonument) {
        this.idMonument = idMonument;
    }

    public ArrayList<SousMenu> getSousMenus() {
        return sousMenus;
    }

    public void setSousMenus(ArrayList<SousMenu> sousMenus) {
        this.sousMenus = sousMenus;
    }
}
