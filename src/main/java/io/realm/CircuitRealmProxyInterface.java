/*
 * Accessor contract the Realm library uses for a stored circuit: each property has a realmGet$ and
 * realmSet$ pair of the same type, covering descriptive text, file names, a distance and two
 * linked lists.
 */
package io.realm;

import com.brameLia.Coeur.Objects.SQLLite.CircuitMonument;
import com.brameLia.Coeur.Objects.SQLLite.Waypoint;

public interface CircuitRealmProxyInterface {
    Integer realmGet$idCircuit();
    String realmGet$nom();
    String realmGet$description();
    String realmGet$duree();
    String realmGet$enonceDistance();
    /**
     * The Integer distance and the String enonceDistance are separate properties, so each is read
     * and written on its own.
     */
    Integer realmGet$distance();
    String realmGet$kmlCoordonnees();
    String realmGet$nomFichierAudio();
    String realmGet$nomFichierImage();
    Integer realmGet$idVille();
    /**
     * Monuments and waypoints are held as two separate RealmLists of linked objects.
     */
    RealmList<CircuitMonument> realmGet$circuitMonumentList();
    RealmList<Waypoint> realmGet$waypoints();
    Boolean realmGet$hasBeenDone();
    void realmSet$idCircuit(Integer value);
    void realmSet$nom(String value);
    void realmSet$description(String value);
    void realmSet$duree(String value);
    void realmSet$enonceDistance(String value);
    void realmSet$distance(Integer value);
    void realmSet$kmlCoordonnees(String value);
    void realmSet$nomFichierAudio(String value);
    void realmSet$nomFichierImage(String value);
    void realmSet$idVille(Integer value);
    void realmSet$circuitMonumentList(RealmList<CircuitMonument> value);
    void realmSet$waypoints(RealmList<Waypoint> value);
    void realmSet$hasBeenDone(Boolean value);
}
