/*
 * Accessor contract for a Realm-stored Ami record: one realmGet$ and realmSet$ pair for each of
 * id, check-in count, points and pseudo, all nullable types.
 */
package io.realm;

public interface AmiRealmProxyInterface {
    public Integer realmGet$id();
    public Integer realmGet$nombreCheckIns();
    public Integer realmGet$nombrePoints();
    public String realmGet$pseudo();
    public void realmSet$id(Integer value);
    public void realmSet$nombreCheckIns(Integer value);
    public void realmSet$nombrePoints(Integer value);
    public void realmSet$pseudo(String value);
}
