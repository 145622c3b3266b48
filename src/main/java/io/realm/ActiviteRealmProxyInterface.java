/*
 * Defines the accessor contract the Realm library uses for a stored activity: each property has a
 * realmGet$ and realmSet$ pair of matching type, and reads and writes of the model's fields go
 * through these pairs to managed storage. Values range from coordinates and ratings to free text
 * and linked MonumentActivite objects.
 */
package io.realm;

import com.brameLia.Coeur.Objects.SQLLite.MonumentActivite;

public interface ActiviteRealmProxyInterface {
    /**
     * Scalar accessors take and return boxed types such as Integer and Double, so null is a
     * possible value wherever a field was never set.
     */
    Integer realmGet$distance();
    Double realmGet$latitude();
    Double realmGet$longitude();
    Integer realmGet$id();
    String realmGet$nom();
    Integer realmGet$idVille();
    String realmGet$categorie_id();
    String realmGet$nomFichierImage();
    String realmGet$dateDebut();
    String realmGet$dateFin();
    Integer realmGet$noteMoyenne();
    Integer realmGet$nombreVotes();
    String realmGet$numeroTelephone();
    String realmGet$urlSiteWeb();
    String realmGet$adresse();
    String realmGet$langagesDispoPourActivite();
    String realmGet$descriptionComplete();
    String realmGet$descriptionImage();
    String realmGet$heuresOuvertures();
    String realmGet$prix();
    String realmGet$tickets();
    String realmGet$infosParticulieres();
    void realmSet$latitude(Double value);
    void realmSet$distance(Integer value);
    void realmSet$longitude(Double value);
    void realmSet$id(Integer value);
    void realmSet$nom(String value);
    void realmSet$idVille(Integer value);
    void realmSet$categorie_id(String value);
    void realmSet$nomFichierImage(String value);
    void realmSet$dateDebut(String value);
    void realmSet$dateFin(String value);
    void realmSet$noteMoyenne(Integer value);
    void realmSet$nombreVotes(Integer value);
    void realmSet$numeroTelephone(String value);
    void realmSet$urlSiteWeb(String value);
    void realmSet$adresse(String value);
    void realmSet$langagesDispoPourActivite(String value);
    void realmSet$descriptionComplete(String value);
    void realmSet$descriptionImage(String value);
    void realmSet$heuresOuvertures(String value);
    void realmSet$prix(String value);
    void realmSet$tickets(String value);
    void realmSet$infosParticulieres(String value);

    /**
     * Monument links are exposed both as this String and as the typed list below, and nothing in
     * this contract ties the two together.
     */
    String realmGet$listIdMonumentsAttached();
    void realmSet$listIdMonumentsAttached(String value);

    /**
     * The RealmList holds links to MonumentActivite objects that the library stores with this
     * record.
     */
    RealmList<MonumentActivite> realmGet$monumentActivites();
    void realmSet$monumentActivites(RealmList<MonumentActivite> value);
}
