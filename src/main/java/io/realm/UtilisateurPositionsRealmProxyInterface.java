/*
 * Get and set pairs for one stored position fix: latitude, longitude and altitude as Double,
 * accuracy, bearing and speed as Float, and date as Long. These types match the kinds that
 * android.location.Location's getters return.
 */
package io.realm;

public interface UtilisateurPositionsRealmProxyInterface {
    public Float realmGet$accuracy();
    public Double realmGet$altitude();
    public Float realmGet$bearing();
    public Long realmGet$date();
    public Double realmGet$latitude();
    public Double realmGet$longitude();
    public Float realmGet$speed();
    public void realmSet$accuracy(Float value);
    public void realmSet$altitude(Double value);
    public void realmSet$bearing(Float value);
    public void realmSet$date(Long value);
    public void realmSet$latitude(Double value);
    public void realmSet$longitude(Double value);
    public void realmSet$speed(Float value);
}
