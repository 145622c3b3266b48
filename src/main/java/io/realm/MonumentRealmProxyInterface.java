/*
 * Declares a read and a write method for every field of a monument record, each named realmGet$ or
 * realmSet$ plus the field name, so code holding an object through this interface reaches its
 * fields only through these calls. Most values are boxed Integer, Double, Boolean or String, so
 * most getters may return null. nbReviews and rating are the only primitive types, so they always
 * return a number.
 */
package io.realm;

public interface MonumentRealmProxyInterface {
    /**
     * The Integer ids are boxed, so a caller that unboxes one into an int must first handle a null
     * return, or the unboxing throws NullPointerException.
     */
    public Integer realmGet$idMonument();
    public void realmSet$idMonument(Integer value);
    public String realmGet$beaconId();
    public void realmSet$beaconId(String value);
    public Integer realmGet$idVille();
    public void realmSet$idVille(Integer value);
    public Integer realmGet$idCategorie();
    public void realmSet$idCategorie(Integer value);
    public String realmGet$nom();
    public void realmSet$nom(String value);
    /**
     * This is declared apart from nom and has its own setter, so a caller that changes the name
     * must set this value with a separate call when the two should match.
     */
    public String realmGet$nomPourRecherche();
    public void realmSet$nomPourRecherche(String value);
    public String realmGet$categorieName();
    public void realmSet$categorieName(String value);
    public String realmGet$typeDeMonument();
    public void realmSet$typeDeMonument(String value);
    public String realmGet$descriptionImage();
    public void realmSet$descriptionImage(String value);
    public String realmGet$descriptionImageToon();
    public void realmSet$descriptionImageToon(String value);
    public String realmGet$descriptionImage3D();
    public void realmSet$descriptionImage3D(String value);
    public String realmGet$nomFichierAudio();
    public void realmSet$nomFichierAudio(String value);
    public String realmGet$nomFichierImage();
    public void realmSet$nomFichierImage(String value);
    public String realmGet$nomFichierImageToon();
    public void realmSet$nomFichierImageToon(String value);
    public String realmGet$nomFichierImage3D();
    public void realmSet$nomFichierImage3D(String value);
    public String realmGet$lienPdf();
    public void realmSet$lienPdf(String value);
    /**
     * The vote figures are all Double, including nombreTotalVotes, so integer arithmetic on the
     * total needs an explicit conversion, and a null return must be checked before unboxing.
     */
    public Double realmGet$moyenneVote();
    public void realmSet$moyenneVote(Double value);
    public Double realmGet$nombreTotalVotes();
    public void realmSet$nombreTotalVotes(Double value);
    public Double realmGet$meilleureNoteVotes();
    public void realmSet$meilleureNoteVotes(Double value);
    /**
     * Coordinates are boxed Double, so a position may be absent; any distance or map calculation
     * must check both values for null before unboxing them.
     */
    public Double realmGet$latitude();
    public void realmSet$latitude(Double value);
    public Double realmGet$longitude();
    public void realmSet$longitude(Double value);
    public String realmGet$adresse();
    public void realmSet$adresse(String value);
    public String realmGet$cellphone();
    public void realmSet$cellphone(String value);
    /**
     * distance is an Integer, so any fractional part is lost when the value is stored, and null is
     * possible.
     */
    public Integer realmGet$distance();
    public void realmSet$distance(Integer value);
    public String realmGet$extraInfoMonument();
    public void realmSet$extraInfoMonument(String value);
    public String realmGet$heuresOuvertures();
    public void realmSet$heuresOuvertures(String value);
    public String realmGet$labels();
    public void realmSet$labels(String value);
    public String realmGet$labelsMetas();
    public void realmSet$labelsMetas(String value);
    public String realmGet$widgetTripadvisor();
    public void realmSet$widgetTripadvisor(String value);
    public String realmGet$urlSiteWeb();
    public void realmSet$urlSiteWeb(String value);
    public String realmGet$numeroTelephone();
    public void realmSet$numeroTelephone(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$idVideo();
    public void realmSet$idVideo(String value);
    public String realmGet$typeDeRestaurant();
    public void realmSet$typeDeRestaurant(String value);
    public String realmGet$urlRestaurant();
    public void realmSet$urlRestaurant(String value);
    public String realmGet$linkVR();
    public void realmSet$linkVR(String value);
    public String realmGet$urlRestaurantReservation();
    public void realmSet$urlRestaurantReservation(String value);
    /**
     * Boolean flags here, and pinned and translated below, have three states: true, false and
     * null. Writing if (obj.realmGet$isLaFourchetteRestaurantType()) unboxes the value and throws
     * NullPointerException when it is null, so Boolean.TRUE.equals(...) is the null-tolerant test.
     */
    public Boolean realmGet$isLaFourchetteRestaurantType();
    public void realmSet$isLaFourchetteRestaurantType(Boolean value);
    public String realmGet$punchLineRestaurant();
    public void realmSet$punchLineRestaurant(String value);
    public String realmGet$menu();
    public void realmSet$menu(String value);
    public String realmGet$categories();
    public void realmSet$categories(String value);
    public String realmGet$tarifs();
    public void realmSet$tarifs(String value);
    public String realmGet$lienBooking();
    public void realmSet$lienBooking(String value);
    public String realmGet$lienFB();
    public void realmSet$lienFB(String value);
    public String realmGet$lienTwitter();
    public void realmSet$lienTwitter(String value);
    public String realmGet$lienInsta();
    public void realmSet$lienInsta(String value);
    public String realmGet$lienSnap();
    public void realmSet$lienSnap(String value);
    public String realmGet$handicaps();
    public void realmSet$handicaps(String value);
    public String realmGet$lienGoogle();
    public void realmSet$lienGoogle(String value);
    /**
     * date, dateDebut and dateFin are plain Strings, so sorting or range checks need parsing
     * first. Comparing the raw text gives chronological order only when the stored format sorts
     * that way character by character.
     */
    public String realmGet$date();
    public void realmSet$date(String value);
    public String realmGet$dateDebut();
    public void realmSet$dateDebut(String value);
    public String realmGet$dateFin();
    public void realmSet$dateFin(String value);
    /**
     * Unlike the other numeric fields, nbReviews uses a primitive int and rating a primitive
     * float, so neither getter can signal a missing value with null.
     */
    public int realmGet$nbReviews();
    public void realmSet$nbReviews(int value);
    public float realmGet$rating();
    public void realmSet$rating(float value);
    public String realmGet$prix();
    public void realmSet$prix(String value);
    public Boolean realmGet$pinned();
    public void realmSet$pinned(Boolean value);
    public Boolean realmGet$translated();
    public void realmSet$translated(Boolean value);
    public String realmGet$parentId();
    public void realmSet$parentId(String value);
}
