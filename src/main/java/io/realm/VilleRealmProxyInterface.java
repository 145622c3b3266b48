/*
 * Declares 21 getter and setter pairs for the fields of a Realm-managed city record. Each
 * realmGet$ method returns a field's value, and each realmSet$ method takes a value of the same
 * type, so any implementing class exposes one accessor contract for every field. The fields use
 * only the boxed types String, Boolean, Integer and Double, with no primitives.
 */
package io.realm;

public interface VilleRealmProxyInterface {
    /**
     * Getters return boxed wrappers rather than primitives, so a caller must handle a null result
     * before unboxing it into a boolean, int or double, or a NullPointerException is thrown.
     */
    public Boolean realmGet$achete();
    public String realmGet$adresseOfficeDeTourisme();
    public String realmGet$app_key();
    public String realmGet$bounds();
    public String realmGet$descriptionOfficeDeTourisme();
    public Boolean realmGet$hasTerritory();
    public Integer realmGet$idPays();
    public Integer realmGet$idVille();
    public String realmGet$imageOfficeDeTourismeFileName();
    public String realmGet$imageUrl();
    /**
     * The four limit values and the two default coordinates are all Double wrappers and can
     * equally be null.
     */
    public Double realmGet$latitudeLimitNorthWest();
    public Double realmGet$latitudeLimitSouthEast();
    public Double realmGet$latitudeParDefaut();
    public Double realmGet$longitudeLimitNorthWest();
    public Double realmGet$longitudeLimitSouthEast();
    public Double realmGet$longitudeParDefaut();
    public String realmGet$nom();
    public String realmGet$nomOfficeDeTourisme();
    public String realmGet$numeroTelephoneOfficeDeTourisme();
    public String realmGet$siteWebOfficeDeTourisme();
    public String realmGet$urlSplashScreen();
    /**
     * Each setter pairs with the getter above that has the same suffix and type, so adding a field
     * means adding both methods.
     */
    public void realmSet$achete(Boolean value);
    public void realmSet$adresseOfficeDeTourisme(String value);
    public void realmSet$app_key(String value);
    public void realmSet$bounds(String value);
    public void realmSet$descriptionOfficeDeTourisme(String value);
    public void realmSet$hasTerritory(Boolean value);
    public void realmSet$idPays(Integer value);
    public void realmSet$idVille(Integer value);
    public void realmSet$imageOfficeDeTourismeFileName(String value);
    public void realmSet$imageUrl(String value);
    public void realmSet$latitudeLimitNorthWest(Double value);
    public void realmSet$latitudeLimitSouthEast(Double value);
    public void realmSet$latitudeParDefaut(Double value);
    public void realmSet$longitudeLimitNorthWest(Double value);
    public void realmSet$longitudeLimitSouthEast(Double value);
    public void realmSet$longitudeParDefaut(Double value);
    public void realmSet$nom(String value);
    public void realmSet$nomOfficeDeTourisme(String value);
    public void realmSet$numeroTelephoneOfficeDeTourisme(String value);
    public void realmSet$siteWebOfficeDeTourisme(String value);
    public void realmSet$urlSplashScreen(String value);
}
