/*
 * Realm model for a circuit waypoint that Gson fills from JSON keys named by @SerializedName. The
 * id and coordinates are stored as strings and parsed to numbers each time a getter is called, so
 * a bad stored value fails at read time rather than at save time.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.WaypointRealmProxyInterface;

public class Waypoint extends RealmObject implements WaypointRealmProxyInterface {

    @Expose
    @SerializedName("CIRCUIT_ID")
    private String idCircuit;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("latitude")
    private String latitude;
    @Expose
    @SerializedName("longitude")
    private String longitude;

    /**
     * Parses the stored string on each call. A non-numeric value or null throws
     * NumberFormatException.
     */
    public int getIdCircuit() {
        return Integer.parseInt(realmGet$idCircuit());
    }

    public void setIdCircuit(String idCircuit) {
        realmSet$idCircuit(idCircuit);
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    /**
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on text
     * that is not a number. The same holds for getLongitude.
     */
    public double getLatitude() {
        return Double.parseDouble(realmGet$latitude());
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public double getLongitude() {
        return Double.parseDouble(realmGet$longitude());
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    /**
     * Plain field accessors that serve unmanaged instances. A managed proxy overrides them to
     * reach the database.
     */
    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$idCircuit() {
        return idCircuit;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$icon(String value) {
        icon = value;
    }

    @Override
    public void realmSet$idCircuit(String value) {
        idCircuit = value;
    }

    @Override
    public void realmSet$latitude(String value) {
        latitude = value;
    }

    @Override
    public void realmSet$longitude(String value) {
        longitude = value;
    }
}
