/*
 * Accessor pairs the Realm library uses for a check-in record: a monument id, a city id, a Long
 * date and two Boolean flags.
 */
package io.realm;

public interface CheckInRealmProxyInterface {
    Integer realmGet$idMonument();
    Boolean realmGet$checkByUser();
    Long realmGet$date();
    Integer realmGet$idVille();
    Boolean realmGet$onSpot();

    void realmSet$idMonument(Integer value);

    void realmSet$checkByUser(Boolean value);

    void realmSet$date(Long value);

    void realmSet$idVille(Integer value);

    void realmSet$onSpot(Boolean value);
}
