/*
 * Holds widget parameters as a string map that Android can pass around as a Parcelable.
 * setParametre does not store the values it is given: it keeps each key and replaces its value
 * with a resolved one. The Parcel constructor rebuilds the map exactly as writeToParcel wrote it,
 * without resolving again.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.os.Parcel;
import android.os.Parcelable;

import com.brameLia.Coeur.API.Config.LocalConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ParametreWidget implements Parcelable {


    /* ################################################################
    ATTRIBUT
     */

    private Map<String, String> parametre;

    /* ################################################################
    CONSTRUCTEUR
     */

    /**
     * @param parametre parametre initiaux
     */
    public ParametreWidget(Map<String, String> parametre) {
        // Goes through setParametre, so the stored values are the resolved ones, not the ones
        // passed in.
        this.setParametre(parametre);
    }

    /**
     * Leaves the map null until setParametre is called.
     */
    public ParametreWidget() {
    }

    /* ################################################################
    GETTER/SETTER
     */

    /**
     * @return le cuple associant le parametre à sa valeur BDD
     */
    public Map<String, String> getParametre() {
        return parametre;
    }

    /**
     * @param parametre change le tuple parametre/valeur BDD
     */
    public void setParametre(Map<String, String> parametre) {
        // A new map is built, so the caller's map is not changed.
        Map<String, String> aReturn = new HashMap<>();
        ArrayList<String> listKey = new ArrayList<>();
        ArrayList<String> listValue = new ArrayList<>();
        // Keys and values are read in one pass, so index i in both lists belongs to the same
        // entry.
        for (Map.Entry<String, String> map : parametre.entrySet()) {
            listKey.add(map.getKey());
            listValue.add(map.getValue());
        }
        for (int i = 0; i < parametre.size(); i++) {
            String clef = listKey.get(i);
            String valeur = listValue.get(i);
            // Each value must be non-null, because a switch on a null String throws.
            switch (valeur) {
                case "VILLE_ID":
                    // Example: {"ville": "VILLE_ID", "x": "abc"} becomes {"ville": current city as
                    // a string, "x": "DEFAULT VALUE"}.
                    aReturn.put(clef, String.valueOf(LocalConfig.getCurrentCity()));
                    break;
                default:
                    aReturn.put(clef, "DEFAULT VALUE");
                    break;
            }
        }
        this.parametre = aReturn;
    }

    /* ################################################################
    PARCELABLE
     */

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ArrayList<String> listKey = new ArrayList<>();
        ArrayList<String> listValue = new ArrayList<>();
        for (Map.Entry<String, String> map : this.parametre.entrySet()) {
            listKey.add(map.getKey());
            listValue.add(map.getValue());
        }
        // Written as the entry count followed by alternating key and value strings; the Parcel
        // constructor reads them back in that same order.
        dest.writeInt(this.parametre.size());
        // The Parcel constructor reads the same layout back: the count first, then a key and a
        // value for each entry.
        for (int i = 0; i < this.parametre.size(); i++) {
            dest.writeString(listKey.get(i));
            dest.writeString(listValue.get(i));
        }
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel; it hands the work to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ParametreWidget> CREATOR = new Parcelable.Creator<ParametreWidget>() {
        public ParametreWidget createFromParcel(Parcel in) {
            return new ParametreWidget(in);
        }

        public ParametreWidget[] newArray(int size) {
            return new ParametreWidget[size];
        }
    };

    public ParametreWidget(Parcel in) {
        this.parametre = new HashMap<>();
        ArrayList<String> listKey = new ArrayList<>();
        ArrayList<String> listValue = new ArrayList<>();
        int nombre = in.readInt();
        for (int i = 0; i < nombre; i++) {
            listKey.add(in.readString());
            listValue.add(in.readString());
        }
        if (listKey.size() == listValue.size()) {
            for (int i = 0; i < listKey.size(); i++) {
                // A key that appears twice keeps its later value.
                this.parametre.put(listKey.get(i), listValue.get(i));
            }
        } else {
            this.parametre.put("ERROR", "ERROR");
        }

    }
}
