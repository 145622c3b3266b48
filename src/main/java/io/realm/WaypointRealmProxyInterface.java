/*
 * Declares four String getter and setter pairs for a Realm waypoint record; latitude and longitude
 * are Strings, so numeric use needs parsing.
 */
package io.realm;

public interface WaypointRealmProxyInterface {
    public String realmGet$icon();
    public String realmGet$idCircuit();
    public String realmGet$latitude();
    public String realmGet$longitude();
    public void realmSet$icon(String value);
    public void realmSet$idCircuit(String value);
    public void realmSet$latitude(String value);
    public void realmSet$longitude(String value);
}
