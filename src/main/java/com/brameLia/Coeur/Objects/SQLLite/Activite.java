/*
 * Holds an activity as a Realm-stored object whose fields Gson fills from the JSON keys given by
 * the PREF_ACTIVITE constants, and offers static helpers that read and update those rows. Each
 * helper opens a Realm with the application's global data configuration, usually filters on the
 * current city from LocalConfig, and copies what it needs into new unmanaged Activite objects or
 * plain values before closing that Realm. The stored distance is written by
 * updateActivitesDistanceFor and is the sort key of the list queries, so lists follow proximity
 * only after that update has run. Other helpers rank activities linked to a detected beacon's
 * monuments first, turn dated monuments into activities ordered by compareTo, load images from
 * local storage or the photo server into views, and build map markers. Most Realm helpers catch
 * failures, pass them to ExceptionManager and return an empty, zero, null or preset result.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class Activite extends RealmObject implements Comparable<Activite>{

    public static final String PREF_ACTIVITE_ID = "ID";
    public static final String PREF_ACTIVITE_ID_VILLE = "Ville";
    public static final String PREF_ACTIVITE_NOM = "Nom";
    public static final String PREF_ACTIVITE_DESCRIPTIF = "Descriptif";
    public static final String PREF_ACTIVITE_IMAGE = "Photos";
    public static final String PREF_ACTIVITE_PRIX = "price";
    public static final String PREF_ACTIVITE_ADRESSE = "Adresse";
    public static final String PREF_ACTIVITE_LONGITUDE = "Long";
    public static final String PREF_ACTIVITE_LATITUDE = "Lat";
    public static final String PREF_ACTIVITE_PHONE_NUMBER = "phone_number";
    public static final String PREF_ACTIVITE_SITE_WEB = "site_url";
    public static final String PREF_ACTIVITE_HEURES_OUVERTURES = "operational_hours";
    public static final String PREF_ACTIVITE_MONUMENTS = "monuments";

    /**
     * Name of the extra-data block; the keys that follow name its rating, vote count, tickets,
     * good-to-know, language and full-description entries.
     */
    public static final String PREF_ACTIVITE_CEETIZ_EXTRA = "CEETIZ_EXTRA";

    public static final String PREF_ACTIVITE_CEETIZ_EXTRA_NOTE_MOYENNE = "ratingValue";
    public static final String PREF_ACTIVITE_CEETIZ_EXTRA_NOMBRE_DE_VOTES = "ratingCount";
    public static final String PREF_ACTIVITE_CEETIZ_EXTRA_TICKETS = "tickets";
    public static final String PREF_ACTIVITE_CEETIZ_EXTRA_AGREGATE_RATING = "aggregateRating";
    public static final String PREF_ACTIVITE_CEETIZ_EXTRA_GOOD_TO_KNOW = "goodToKnow";
    public static final String PREF_ACTIVITE_CEETIZ_EXTRA_IN_LANGUAGE = "inLanguages";
    public static final String PREF_ACTIVITE_CEETIZ_EXTRA_FULL_DESCRIPTION = "fullDescription";


    /**
     * Primary key of the table; every lookup by identifier in this class queries the field name
     * "id".
     */
    @PrimaryKey
    @Required
    @SerializedName(PREF_ACTIVITE_ID)
    @Expose
    private Integer id;
    /**
     * City the activity belongs to; the list, count and distance helpers compare it with
     * LocalConfig.getCurrentCity().
     */
    @SerializedName(PREF_ACTIVITE_ID_VILLE)
    @Required
    @Expose
    private Integer idVille;
    @Required
    @SerializedName(PREF_ACTIVITE_NOM)
    @Expose
    private String nom;
    /**
     * Holds the activity description, which getActiviteDescriptionById renders as HTML.
     */
    @Required
    @SerializedName(PREF_ACTIVITE_DESCRIPTIF)
    @Expose
    private String descriptionImage;
    /**
     * Image file name, used both as a path under the offline image directory and as the suffix of
     * the photo server URL in the putActivite...ImageIn helpers.
     */
    @Required
    @SerializedName(PREF_ACTIVITE_IMAGE)
    @Expose
    private String nomFichierImage;

    /**
     * Kept as text and shown as is, so no currency parsing happens in this class.
     */
    @Expose
    @Required
    @SerializedName(PREF_ACTIVITE_PRIX)
    private String prix;

    @Required
    @SerializedName(PREF_ACTIVITE_ADRESSE)
    @Expose
    private String adresse;

    /**
     * Coordinates in degrees; a 0.0 on either axis is treated by getActivitesMarkers and
     * getNumberOfActiviteWithCoordinate as having no position.
     */
    @Required
    @SerializedName(PREF_ACTIVITE_LATITUDE)
    @Expose
    private Double latitude;

    @SerializedName(PREF_ACTIVITE_LONGITUDE)
    @Expose
    private Double longitude;

    @Required
    @SerializedName(PREF_ACTIVITE_PHONE_NUMBER)
    @Expose
    private String numeroTelephone;

    @Required
    @SerializedName(PREF_ACTIVITE_SITE_WEB)
    @Expose
    private String urlSiteWeb;

    @Required
    @SerializedName(PREF_ACTIVITE_HEURES_OUVERTURES)
    @Expose
    private String heuresOuvertures;

    /**
     * The fields from here to listIdMonumentsAttached carry no Gson annotations, so their values
     * come from constructors and setters in this class, which start them at empty text or 0.
     */
    private String infosParticulieres;

    private Integer noteMoyenne;

    private Integer nombreVotes;

    private String tickets;
    private String langagesDispoPourActivite;
    private String descriptionComplete;
    /**
     * Comma-separated monument identifiers, split on "," when ranking beacon-linked activities;
     * empty pieces are skipped, so an empty value links nothing.
     */
    private String listIdMonumentsAttached;

    /**
     * Distance in whole metres from the last location passed to updateActivitesDistanceFor; every
     * constructor starts it at -1, meaning not yet computed, and the list queries sort on it.
     */
    @Required
    private Integer distance;

    /**
     * Category identifier kept as text; the GEBART flavor ranks category "6" first, and activities
     * built from monuments get "-1".
     */
    @Expose
    @SerializedName("categorie_id")
    private String categorie_id;


    /**
     * Links to monuments; checkForNonExistingMonument removes the links whose monument row no
     * longer exists.
     */
    @Expose
    @SerializedName(PREF_ACTIVITE_MONUMENTS)
    private RealmList<MonumentActivite> monumentActivites;

    /**
     * Start and end dates as year-month-day text, filled from JSON keys of the same name or by the
     * nine-argument constructor, and parsed only on demand by getDateDebut and getDateFin.
     */
    @Expose
    private String dateDebut;
    @Expose
    private String dateFin;

    /**
     * Parses the given text, not the field, by splitting on "-" and reading year, month and day as
     * integers, giving midnight of that day in the default time zone. Fewer than three parts,
     * non-numeric parts or an out-of-range month or day throw, null throws on split, and parts
     * after the third are ignored.
     */
    public DateTime getDateDebut(String dateS){
        String[] parts = dateS.split("-");
        DateTime date = new DateTime(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),0,0);

        return date;
    }

    /**
     * Same parsing as getDateDebut; getActiviteInformationForListWithMonuments passes the end date
     * text to decide whether the activity is over.
     */
    public DateTime getDateFin(String dateS){
        String[] parts = dateS.split("-");
        DateTime date = new DateTime(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]),0,0);

        return date;
    }

    public String getDateDebutString()
    {
        return dateDebut;
    }

    public String getDateFinString()
    {
        return dateFin;
    }

    public Activite() {
        nom = "";
        descriptionImage = "";
        nomFichierImage = "";
        prix = "";
        adresse = "";
        latitude = 0.0;
        longitude = 0.0;
        numeroTelephone = "";
        urlSiteWeb = "";
        heuresOuvertures = "";
        infosParticulieres = "";
        noteMoyenne = 0;
        nombreVotes= 0;
        tickets = "";
        langagesDispoPourActivite = "";
        descriptionComplete = "";
        listIdMonumentsAttached = "";
        categorie_id = "";
        distance=-1;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getDescriptionImage() {
        return descriptionImage;
    }

    public void setDescriptionImage(String descriptionImage) {
        this.descriptionImage = descriptionImage;
    }

    public String getNomFichierImage() {
        return nomFichierImage;
    }

    public void setNomFichierImage(String nomFichierImage) {
        this.nomFichierImage = nomFichierImage;
    }

    public String getPrix() {
        return prix;
    }

    public void setPrix(String prix) {
        this.prix = prix;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public Integer getIdVille() {
        return idVille;
    }

    public void setIdVille(Integer idVille) {
        this.idVille = idVille;
    }

    public Double getLatitude()
    {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getNumeroTelephone() {
        return numeroTelephone;
    }

    public void setNumeroTelephone(String numeroTelephone) {
        this.numeroTelephone = numeroTelephone;
    }

    public String getUrlSiteWeb() {
        return urlSiteWeb;
    }

    public void setUrlSiteWeb(String urlSiteWeb) {
        this.urlSiteWeb = urlSiteWeb;
    }

    public String getHeuresOuvertures() {
        return heuresOuvertures;
    }

    public void setHeuresOuvertures(String heuresOuvertures) {
        this.heuresOuvertures = heuresOuvertures;
    }

    /**
     * Unboxes the stored distance into an int; constructors always set it, starting at -1.
     */
    public int getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public RealmList<MonumentActivite> getMonumentActivites() {
        return monumentActivites;
    }

    public void setMonumentActivites(RealmList<MonumentActivite> monumentActivites) {
        this.monumentActivites = monumentActivites;
    }

    public String getInfosParticulieres() {
        return infosParticulieres;
    }

    public void setInfosParticulieres(String infosParticulieres) {
        this.infosParticulieres = infosParticulieres;
    }

    /**
     * A missing rating is reported through ExceptionManager and read as 0; otherwise the stored
     * Integer itself is returned and the local note is discarded.
     */
    public Integer getNoteMoyenne() {
        Integer note = 0;
        try{
            //Unboxing throws when the value is missing
            note = noteMoyenne.intValue();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return 0;
        }
        return noteMoyenne;
    }

    public void setNoteMoyenne(Integer noteMoyenne) {
        this.noteMoyenne = noteMoyenne;
    }

    /**
     * Same guard as getNoteMoyenne: a missing vote count is reported and nbVotes, still 0, is
     * returned.
     */
    public Integer getNombreVotes() {

        Integer nbVotes = 0;

        try{
            //Unboxing throws when the value is missing
            nbVotes = nombreVotes.intValue();
        }
        catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return nbVotes;
        }
        return nombreVotes;
    }

    public void setNombreVotes(Integer nombreVotes) {
        this.nombreVotes = nombreVotes;
    }

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public String getLangagesDispoPourActivite() {
        return langagesDispoPourActivite;
    }

    public void setLangagesDispoPourActivite(String langagesDispoPourActivite) {
        this.langagesDispoPourActivite = langagesDispoPourActivite;
    }

    public String getDescriptionComplete() {
        return descriptionComplete;
    }

    public void setDescriptionComplete(String descriptionComplete) {
        this.descriptionComplete = descriptionComplete;
    }

    /**
     * Builds an unmanaged copy for list screens: every field is first reset to the same defaults
     * as the no-argument constructor, then the eight given values overwrite theirs. Fields not
     * given stay at defaults, so the copy has distance -1, no attached monument ids and null
     * dates.
     */
    public Activite(Integer idActivite, Integer idVille, String nom, String nomFichierImage,String prix,String id_categorie,Double latitude,Double longitude)
    {
        this.setNom("");
        this.setDescriptionImage("");
        this.setNomFichierImage("");
        this.setPrix("");
        this.setAdresse("");
        this.setLatitude(0.0);
        this.setLongitude(0.0);
        this.setNumeroTelephone("");
        this.setUrlSiteWeb("");
        this.setHeuresOuvertures("");
        this.setInfosParticulieres("");
        this.setNoteMoyenne(0);
        this.setNombreVotes(0);
        this.setTickets("");
        this.setLangagesDispoPourActivite("");
        this.setDescriptionComplete("");
        this.setListIdMonumentsAttached("");
        this.categorie_id = "";
        this.setDistance(-1);

        this.setId(idActivite);
        this.setIdVille(idVille);
        this.setNom(nom);
        this.setNomFichierImage(nomFichierImage);
        this.setPrix(prix);
        this.categorie_id = id_categorie;
        this.setLatitude(latitude);
        this.setLongitude(longitude);

    }
    /**
     * Used for activities built from monuments: besides the list fields it takes a precomputed
     * distance and the start and end date text, stored unparsed. Latitude and longitude stay 0.0
     * until the caller sets them.
     */
    public Activite(Integer idActivite, Integer idVille, String nom, String nomFichierImage,String prix,String id_categorie,Integer distance,String dateDebut,String dateFin)
    {
        this.setNom("");
        this.setDescriptionImage("");
        this.setNomFichierImage("");
        this.setPrix("");
        this.setAdresse("");
        this.setLatitude(0.0);
        this.setLongitude(0.0);
        this.setNumeroTelephone("");
        this.setUrlSiteWeb("");
        this.setHeuresOuvertures("");
        this.setInfosParticulieres("");
        this.setNoteMoyenne(0);
        this.setNombreVotes(0);
        this.setTickets("");
        this.setLangagesDispoPourActivite("");
        this.setDescriptionComplete("");
        this.setListIdMonumentsAttached("");
        this.categorie_id = "";
        this.setDistance(-1);

        this.setId(idActivite);
        this.setIdVille(idVille);
        this.setNom(nom);
        this.setNomFichierImage(nomFichierImage);
        this.setPrix(prix);
        this.categorie_id = id_categorie;
        this.setDistance(distance);
        this.dateDebut = dateDebut;
        this.dateFin = dateFin;
    }


    /**
     * Delegates with coordinates 0.0, 0.0, which the marker and coordinate-count helpers treat as
     * having no position.
     */
    public Activite(Integer idActivite, Integer idVille, String nom, String nomFichierImage,String prix,String id_categorie)
    {
        this(idActivite,idVille,nom,nomFichierImage,prix,id_categorie,0.0,0.0);
    }

    /**
     * Delegates with category "0", which matches neither the GEBART priority category "6" nor the
     * "-1" given to monument-derived activities.
     */
    public Activite(Integer idActivite,Integer idVille, String nom, String nomFichierImage, String prix)
    {
        this(idActivite,idVille,nom,nomFichierImage,prix,"0");
    }

    /**
     * Builds the copy returned by getActivityFromMonument; idVille stays null here, so that caller
     * sets it afterwards.
     */
    public Activite(Integer idActivite, String nom, String description, String url, String nomFichierImage)
    {
        this.setNom("");
        this.setDescriptionImage("");
        this.setNomFichierImage("");
        this.setPrix("");
        this.setAdresse("");
        this.setLatitude(0.0);
        this.setLongitude(0.0);
        this.setNumeroTelephone("");
        this.setUrlSiteWeb("");
        this.setHeuresOuvertures("");
        this.setInfosParticulieres("");
        this.setNoteMoyenne(0);
        this.setNombreVotes(0);
        this.setTickets("");
        this.setLangagesDispoPourActivite("");
        this.setDescriptionComplete("");
        this.setListIdMonumentsAttached("");
        this.categorie_id = "";
        this.setDistance(-1);

        this.setId(idActivite);
        this.setNom(nom);
        this.setDescriptionImage(description);
        this.setUrlSiteWeb(url);
        this.setNomFichierImage(nomFichierImage);
    }

    /**
     * Builds the copy for the activity detail sheet from every displayed field; price, coordinates
     * and category keep their defaults.
     */
    public Activite(Integer idActivite, String nom, String description, String adresse, String telephone, String url, String horraires, String nomFichierImage,Integer noteMoyenne,Integer nombreVotes,String infosParticulieres,String tickets,String descriptionComplete)
    {
        this.setNom("");
        this.setDescriptionImage("");
        this.setNomFichierImage("");
        this.setPrix("");
        this.setAdresse("");
        this.setLatitude(0.0);
        this.setLongitude(0.0);
        this.setNumeroTelephone("");
        this.setUrlSiteWeb("");
        this.setHeuresOuvertures("");
        this.setInfosParticulieres("");
        this.setNoteMoyenne(0);
        this.setNombreVotes(0);
        this.setTickets("");
        this.setLangagesDispoPourActivite("");
        this.setDescriptionComplete("");
        this.setListIdMonumentsAttached("");
        this.categorie_id = "";
        this.setDistance(-1);

        this.setId(idActivite);
        this.setNom(nom);
        this.setDescriptionImage(description);
        this.setAdresse(adresse);
        this.setNumeroTelephone(telephone);
        this.setUrlSiteWeb(url);
        this.setHeuresOuvertures(horraires);
        this.setNomFichierImage(nomFichierImage);
        this.setNoteMoyenne(noteMoyenne);
        this.setNombreVotes(nombreVotes);
        this.setInfosParticulieres(infosParticulieres);
        this.setTickets(tickets);
        this.setDescriptionComplete(descriptionComplete);

    }



    /**
     * Counts stored activities of the current city. A failing query is reported and 0 is returned;
     * the Realm is closed after the try, so it is closed on both paths.
     */
    public static Long getActiviteNumber() {
        Long activitesNumber = 0L;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            activitesNumber = realm.where(Activite.class).equalTo("idVille", LocalConfig.getCurrentCity()).count();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();

        return activitesNumber;
    }

    /**
     * Returns unmanaged copies of the current city's activities for the activity list. Activities
     * attached to a monument tied to the detected beacon come first, then the rest in query order;
     * an exception is reported and the list built so far is returned, which is empty unless
     * copying had begun.
     */
    public static ArrayList<Activite> getActivitesInformationsForListeActivite() {

        ArrayList<Activite> activitesList = new ArrayList<Activite>();

        try {
            Monument detectedMonument;
            // Monuments tied to the detected beacon: its own monument plus that monument's family,
            // filled only when a beacon was seen and the build requires beacon detection.
            ArrayList<Monument> listMonumentLinkedToBeacon = new ArrayList<>();
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                // An empty beacon id means none was detected; when BEACONS_NEED_TO_BE_DETECTED is
                // false the block is skipped too, and no activity is promoted.
                if( !GlobalDatas.getInstance().getBeaconDetected().equals("") && BuildConfig.BEACONS_NEED_TO_BE_DETECTED) {
                    // When no monument has this beacon id, findFirst gives null and the list stays
                    // empty.
                    detectedMonument = realm.where(Monument.class)
                            .equalTo("beaconId", GlobalDatas.getInstance().getBeaconDetected())
                            .findFirst();

                    if (detectedMonument != null) {
                        listMonumentLinkedToBeacon.add(detectedMonument);

                        //If it's a parent monument, add every children monuments
                        if (detectedMonument.getParentId().equals("0")) {
                            // For a parent, its children are the monuments whose parentId is the
                            // parent's id as text, sorted by ascending distance, and they are
                            // added after the parent.
                            RealmResults<Monument> listChildrenMonument = realm.where(Monument.class).equalTo("parentId", detectedMonument.getIdMonument().toString()).findAllSorted("distance");
                            listMonumentLinkedToBeacon.addAll(listChildrenMonument);


                            //if it's a child, add every child of the same parent
                        } else {
                            // For a child, the query on the shared parentId returns its siblings
                            // and itself, so the detected monument can be listed twice, and the
                            // parent monument is not added. A repeat only repeats the membership
                            // test below.
                            RealmResults<Monument> listChildrenMonument = realm.where(Monument.class).equalTo("parentId", detectedMonument.getParentId()).findAllSorted("distance");
                            listMonumentLinkedToBeacon.addAll(listChildrenMonument);
                        }
                    }
                }


            RealmResults<Activite> activitesPrioritaires;
            RealmResults<Activite> activitesAutres;

            // Both query results are sorted by ascending distance. Under the GEBART flavor, the
            // first query holds only category "6" and the second leaves it out; under the others
            // the second adds nothing, since the first already holds every activity of the city.
            if(BuildConfig.FLAVOR.equals("GEBART"))
            {
                activitesPrioritaires = realm.where(Activite.class).equalTo("idVille", LocalConfig.getCurrentCity()).equalTo("categorie_id","6").findAllSorted("distance");
                activitesAutres = realm.where(Activite.class).equalTo("idVille", LocalConfig.getCurrentCity()).not().equalTo("categorie_id","6").findAllSorted("distance");

            }
            else {
                activitesPrioritaires = realm.where(Activite.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAllSorted("distance");
                activitesAutres = realm.where(Activite.class).equalTo("idVille", LocalConfig.getCurrentCity()).not().equalTo("idVille", LocalConfig.getCurrentCity()).findAllSorted("distance");
            }

            // Concatenation keeps the priority query's rows ahead of the others, each part in
            // ascending distance.
            ArrayList<Activite> activitesClassementTemporaire = new ArrayList<>();
            activitesClassementTemporaire.addAll(activitesPrioritaires);
            activitesClassementTemporaire.addAll(activitesAutres);

            ArrayList<Activite> activiteToTheTop = new ArrayList<>();

            // Promotes each activity having at least one attached monument id equal, as text, to
            // the id of a beacon-linked monument. Example: attached ids "12,15" and a beacon list
            // holding monument 15 promote the activity once, the contains check stopping a second
            // add; promoted activities keep their merged order.
            for (Activite uneActivite: activitesClassementTemporaire) {
                String[] listLinkedMonuments = uneActivite.getListIdMonumentsAttached().split(",");
                // Logs the attached id list, using the same text as tag and message.
                Log.d(uneActivite.getListIdMonumentsAttached(), uneActivite.getListIdMonumentsAttached());
                for (String unMonumentLie : listLinkedMonuments) {
                    if(!unMonumentLie.equals("")) {
                        for (Monument unMonument : listMonumentLinkedToBeacon) {
                            if (unMonument.getIdMonument().toString().equals(unMonumentLie) && !activiteToTheTop.contains(uneActivite)) {
                                activiteToTheTop.add(uneActivite);
                            }
                        }
                    }
                }
            }

            // Taking the promoted activities out of the merged list leaves the rest in their
            // order, so each activity appears once in the result.
            activitesClassementTemporaire.removeAll(activiteToTheTop);

            ArrayList<Activite> activites = new ArrayList<>();

            activites.addAll(activiteToTheTop);
            activites.addAll(activitesClassementTemporaire);

            // Copies through the eight-argument constructor so the result stays usable after the
            // Realm closes; only id, city, name, image, price, category and coordinates carry
            // over, and distance resets to -1.
            for (int i = 0; i < activites.size(); i++) {
                activitesList.add(new Activite(activites.get(i).getId(), activites.get(i).getIdVille(), activites.get(i).getNom(), activites.get(i).getNomFichierImage(), activites.get(i).getPrix(),activites.get(i).getId_categorie(),activites.get(i).getLatitude(),activites.get(i).getLongitude()));
            }
            // Closed only after copying, because query results and the objects read from them
            // cannot be used once their Realm is closed.
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return activitesList;
    }

    /**
     * Builds a dated activity list from monuments: the ITINERAS flavor takes category 241 in the
     * current city; otherwise category 247 is taken from all cities when the current city is -1,
     * or from the current city alone. Each monument becomes an Activite with its id, name, image,
     * dynamic distance, dates and coordinates, category "-1" and the current city; ended ones are
     * left out and the rest are sorted with compareTo.
     */
    public static ArrayList<Activite> getActiviteInformationForListWithMonuments()
    {
        ArrayList<Activite> listeRetournee = new ArrayList<Activite>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        RealmResults<Monument> listeMonumentForActivitie;
        if(BuildConfig.FLAVOR.equals("ITINERAS")) {
            listeMonumentForActivitie = realm.where(Monument.class).equalTo("idCategorie", 241).equalTo("idVille", LocalConfig.getCurrentCity()).findAllSorted("distance", Sort.ASCENDING);
        }else if(LocalConfig.getCurrentCity() == -1)
        {
            listeMonumentForActivitie =  realm.where(Monument.class).equalTo("idCategorie", 247).findAllSorted("distance", Sort.ASCENDING);
        }
        else
        {
            listeMonumentForActivitie = realm.where(Monument.class).equalTo("idCategorie", 247).equalTo("idVille", LocalConfig.getCurrentCity()).findAllSorted("distance", Sort.ASCENDING);
        }

        System.out.println(listeMonumentForActivitie);
        ArrayList<Activite> listeATrier = new ArrayList<Activite>();

        DateTime todayTime = new DateTime();

        for (int i = 0; i < listeMonumentForActivitie.size(); i++) {

            try {

                todayTime = new DateTime();

                // The monument id becomes the activity id, and the price is left empty.
                Activite act = new Activite(listeMonumentForActivitie.get(i).getIdMonument(),LocalConfig.getCurrentCity(),listeMonumentForActivitie.get(i).getNom(),listeMonumentForActivitie.get(i).getNomFichierImage(),"","-1",listeMonumentForActivitie.get(i).getDynamiqueDistance(),listeMonumentForActivitie.get(i).getDateDebutString(),listeMonumentForActivitie.get(i).getDateFinString());
                // A missing or malformed end date throws here, so the catch below reports it and
                // that monument is skipped.
                DateTime actTime = act.getDateFin(act.getDateFinString());
                act.setLatitude(listeMonumentForActivitie.get(i).getLatitude());
                act.setLongitude(listeMonumentForActivitie.get(i).getLongitude());

                // The calendar dates are compared, year included. An end date earlier than today
                // leaves the activity out.
                int todayDays = todayTime.getDayOfYear();
                int actTimeDays = actTime.getDayOfYear();
                if(actTime != null)
                {
                    // An end date equal to today keeps the activity, since isAfter is false for
                    // equal dates.
                    if(!todayTime.toLocalDate().isAfter(actTime.toLocalDate()))
                    {
                        listeATrier.add(act);
                    }
                }
                else
                {
                    listeATrier.add(act);
                }
            }catch (Exception e)
            {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }




        }
        // Closed only after the loop, since every monument read from the results is needed while
        // building the copies.
        realm.close();
        try {
            // Orders by compareTo: start dates on or before today's day of year count as today,
            // and equal dates fall back to distance. A sort failure is reported and the list is
            // still returned.
            Collections.sort(listeATrier);
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return listeATrier;
    }

    /**
     * Looks up one activity by id and returns an unmanaged copy with the detail-sheet fields; when
     * no row matches or any step throws, the error is reported and null is returned.
     */
    public static Activite getActiviteInformationsForFicheActivite(Integer idActivite)
    {
        Activite activite = null;
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activiteObject = realm.where(Activite.class).equalTo("id", idActivite).findFirst();
            activite = new Activite(activiteObject.getId(), activiteObject.getNom(), activiteObject.getDescriptionImage(), activiteObject.getAdresse(), activiteObject.getNumeroTelephone(), activiteObject.getUrlSiteWeb(), activiteObject.getHeuresOuvertures(), activiteObject.getNomFichierImage(),activiteObject.getNoteMoyenne(),activiteObject.getNombreVotes(),activiteObject.getInfosParticulieres(),activiteObject.getTickets(),activiteObject.getDescriptionComplete());
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return activite;
    }

    /**
     * Returns the current city's activity ids in ascending stored distance; a failure yields an
     * empty list, dropping any ids gathered before it.
     */
    public static ArrayList<Integer> getActivitesIdList() {

        ArrayList<Integer> activitesIdList;

        try {
            activitesIdList = new ArrayList<Integer>();
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            RealmResults<Activite> activites = realm.where(Activite.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAllSorted("distance");
            for (Activite activite : activites) {
                activitesIdList.add(activite.getId());
            }

            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            activitesIdList = new ArrayList<Integer>();
        }

        return activitesIdList;
    }

    /**
     * Stores the straight-line distance from location to each activity of the current city inside
     * one write transaction, so a failure cancels every change. One Location object is reused for
     * each activity and the float metres are truncated: 153.8 m is stored as 153. Activities of
     * other cities keep their old distance.
     */
    public static void updateActivitesDistanceFor(Location location) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        try {
            realm.beginTransaction();
            RealmResults<Activite> activites = realm.where(Activite.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
            Location activiteLocation = new Location("");
            for (int i = 0; i < activites.size(); i++) {
                activiteLocation.setLatitude(activites.get(i).getLatitude());
                activiteLocation.setLongitude(activites.get(i).getLongitude());

                //Distance from current location
                activites.get(i).setDistance((int) location.distanceTo(activiteLocation));
            }
            realm.commitTransaction();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }

        realm.close();
    }

    /**
     * Returns the description converted from HTML into styled text by Html.fromHtml; null when the
     * lookup or conversion fails.
     */
    public static Spanned getActiviteDescriptionById(Integer activiteIdentifiant) {
        Spanned descriptionActivite = null;
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activite = realm.where(Activite.class).equalTo("id", activiteIdentifiant).findFirst();
            descriptionActivite = Html.fromHtml(activite.getDescriptionImage());
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return descriptionActivite;
    }

    /**
     * The field getters from here on share one shape: look up by id, read one field, close; a
     * failure is reported and the initial value is returned, here an empty string.
     */
    public static String getActiviteTelephoneById(Integer activiteIdentifiant) {
        String telephoneActivite = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activite = realm.where(Activite.class).equalTo("id", activiteIdentifiant).findFirst();
            telephoneActivite = activite.getNumeroTelephone();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return telephoneActivite;
    }

    public static String getActiviteAdresseById(Integer activiteIdentifiant) {
        String adresseActivite = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activite = realm.where(Activite.class).equalTo("id", activiteIdentifiant).findFirst();
            adresseActivite = activite.getAdresse();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return adresseActivite;
    }

    public static String getActiviteHorrairesById(Integer activiteIdentifiant) {
        String horrairesActivite = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activite = realm.where(Activite.class).equalTo("id", activiteIdentifiant).findFirst();
            horrairesActivite = activite.getHeuresOuvertures();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return horrairesActivite;
    }

    public static String getActiviteUrlById(Integer activiteIdentifiant) {
        String urlActivite = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activite = realm.where(Activite.class).equalTo("id", activiteIdentifiant).findFirst();
            urlActivite = activite.getUrlSiteWeb();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return urlActivite;
    }

    public static String getActiviteNomById(Integer activiteIdentifiant) {
        String nomActivite = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activite = realm.where(Activite.class).equalTo("id", activiteIdentifiant).findFirst();
            nomActivite = activite.getNom();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return nomActivite;
    }

    /**
     * Unlike the other field getters, a failed lookup returns the fixed price text set here rather
     * than an empty string.
     */
    public static String getActivitePrixById(Integer activiteIdentifiant) {
        String prixActivite = "12€/pers";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activite = realm.where(Activite.class).equalTo("id", activiteIdentifiant).findFirst();
            prixActivite = activite.getPrix();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return prixActivite;
    }

    /**
     * Sizes the view to the screen width with a height of coefficient_taille_image times that
     * width, then loads the activity's image: the file under the offline image directory when it
     * exists, else the photo server URL only on a fast connection, else nothing. Example: a width
     * of 1080 and a coefficient of 0.5 would give a height of 540.
     */
    public static void putActiviteImageIn(final ImageView imageViewElement, Integer activiteIdentifiant, Activity activiteElement) {

        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activite = realm.where(Activite.class).equalTo("id", activiteIdentifiant).findFirst();

            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();

            imageViewElement.getLayoutParams().height = (int) (GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());

            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + activite.getNomFichierImage()).exists()) {

                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + activite.getNomFichierImage()))
                        .into(imageViewElement);
            } else if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {

                Glide.with(MonumentTrackerApplication.context)
                        .load(ApiConfig.SERVEUR_PHOTOS_URL + activite.getNomFichierImage())
                        .into(imageViewElement);
            }
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Same sizing and source choice as the overload taking an id, but with the file name given
     * directly, so no Realm is opened.
     */
    public static void putActiviteImageIn(final ImageView imageViewElement, String nomFichierImage, Activity activiteElement) {

        try {
            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();

            imageViewElement.getLayoutParams().height = (int) (GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());

            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomFichierImage).exists()) {

                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomFichierImage))
                        .into(imageViewElement);
            } else if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {

                Glide.with(MonumentTrackerApplication.context)
                        .load(ApiConfig.SERVEUR_PHOTOS_URL + nomFichierImage)
                        .into(imageViewElement);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Same source choice as putActiviteImageIn, leaving the view's layout size as it is.
     */
    public static void putActiviteWithoutRedimensionImageIn(final ImageView imageViewElement, Integer activiteIdentifiant, Activity activiteElement) {
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Activite activite = realm.where(Activite.class).equalTo("id", activiteIdentifiant).findFirst();

            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + activite.getNomFichierImage()).exists()) {

                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + activite.getNomFichierImage()))
                        .into(imageViewElement);
            } else if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {

                Glide.with(MonumentTrackerApplication.context)
                        .load(ApiConfig.SERVEUR_PHOTOS_URL + activite.getNomFichierImage())
                        .into(imageViewElement);
            }
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Across activities of every city, removes the monument links whose monument id has no stored
     * Monument row and deletes those link rows, all in one transaction that is cancelled on
     * failure.
     */
    public static void checkForNonExistingMonument() {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        try {
            realm.beginTransaction();
            RealmResults<Activite> activites = realm.where(Activite.class).findAll();
            for (Activite activite : activites) {

                RealmList<MonumentActivite> listeDesActivites = activite.getMonumentActivites();
                // Iterates over a copy because the loop removes elements from the live RealmList.
                for (MonumentActivite monumentActivite : new ArrayList<>(listeDesActivites)) {

                    long existingMonument = realm.where(Monument.class).equalTo("idMonument", monumentActivite.getIdMonument()).count();

                    if (existingMonument == 0) {
                        activite.getMonumentActivites().remove(monumentActivite);
                        monumentActivite.deleteFromRealm();
                    }
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        realm.close();
    }

    /**
     * Turns a monument into an unmanaged Activite with the monument's id, name, description, site
     * URL, image and city; null when no monument has that id or a step throws.
     */
    public static Activite getActivityFromMonument(Integer idMonument)
    {
        Activite uneActivite = null;
        try
        {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            Monument monument = realm.where(Monument.class).equalTo("idMonument",idMonument).findFirst();
            uneActivite = new Activite(monument.getIdMonument(),monument.getNom(),monument.getDescriptionImage(),monument.getUrlSiteWeb(),monument.getNomFichierImage());
            uneActivite.setIdVille(monument.getIdVille());

            realm.close();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return uneActivite;
    }

    public String getId_categorie() {
        return categorie_id;
    }

    public void setId_categorie(String id_categorie) {

        if (categorie_id == null) {
            categorie_id = new String(id_categorie);
        } else {
            categorie_id = id_categorie;
        }

    }

    public String getListIdMonumentsAttached() {
        return listIdMonumentsAttached;
    }

    public void setListIdMonumentsAttached(String listIdMonumentsAttached) {
        this.listIdMonumentsAttached = listIdMonumentsAttached;
    }

    /**
     * Builds one map marker per listed activity that has a position: the HLOIRE flavor takes the
     * dated list built from monuments, other flavors the beacon-ranked activity list. Each
     * marker's title holds the activity id as text and its icon is marker_activites_hl; a failure
     * yields an empty list.
     */
    public static ArrayList<Marker> getActivitesMarkers(MapView mapView){
        ArrayList<Marker> list;
        try{
            ArrayList<Activite> listeActivite;
            if(BuildConfig.FLAVOR.equals("HLOIRE")){
                listeActivite = getActiviteInformationForListWithMonuments();
            }
            else{
                listeActivite = getActivitesInformationsForListeActivite();
            }
            list = new ArrayList<Marker>();
            for(int i = 0;i< listeActivite.size();i++){

                Activite act = listeActivite.get(i);
                // The null checks come before the comparisons so that unboxing never meets null; a
                // 0.0 latitude or longitude counts as no position, as in
                // getNumberOfActiviteWithCoordinate.
                if(act.getLatitude() != null && act.getLongitude() != null && act.getLatitude() !=0.00 && act.getLongitude() != 0.0)
                {
                    Marker marker = new Marker(mapView);
                    Drawable bitmapMarkerIcon;

                    bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.marker_activites_hl);
                    marker.setTitle(""+act.getId());
                    marker.setPosition(new GeoPoint(act.getLatitude(),act.getLongitude()));
                    marker.setIcon(bitmapMarkerIcon);
                    list.add(marker);
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
            list = new ArrayList<Marker>();
        }

        return list;
    }

    /**
     * Counts activities with both coordinates non-zero, over all cities when the current city is
     * -1 and over the current city otherwise; an activity at (0.0, 2.3) is not counted. No
     * exception is caught here.
     */
    public static Long getNumberOfActiviteWithCoordinate() {
        Long nombreActivitesMonument = 0L;

        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        if ( LocalConfig.getCurrentCity() == -1){
            nombreActivitesMonument =  realm.where(Activite.class).notEqualTo("latitude", 0.0).notEqualTo("longitude", 0.0) .count();
        }
        else{
            nombreActivitesMonument = realm.where(Activite.class).notEqualTo("latitude", 0.0).notEqualTo("longitude", 0.0).equalTo("idVille", LocalConfig.getCurrentCity()).count();
        }

        realm.close();
        return nombreActivitesMonument;
    }
//###################################################Methode tri selection#########################################################################################
    public static void echanger(ArrayList<Activite> liste, int x, int y)
    {
        // Swaps the elements at x and y; both must be valid indices of liste.
        Activite tmpX = liste.get(x);
        liste.set(x, liste.get(y));
        liste.set(y, tmpX);
    }

    public static int getIndiceDateMin(ArrayList<Activite> liste)
    {
        // Returns the index of the last element whose start date's day of year and year are both
        // no greater than those of the current pick, starting from index 0; an empty list returns
        // 0. Example: with the pick on day 40 of year Y, an element on day 30 of Y replaces it and
        // one on day 30 of Y+1 does not. Elements whose date throws are reported and skipped.
        int indice_max = 0;
        for(int i= 0; i < liste.size(); i++)
        {
            try{
                if(liste.get(i).getDateDebut(liste.get(i).getDateDebutString()).getDayOfYear() <= liste.get(indice_max).getDateDebut(liste.get(indice_max).getDateDebutString()).getDayOfYear() && liste.get(i).getDateDebut(liste.get(i).getDateDebutString()).getYear() <= liste.get(indice_max).getDateDebut(liste.get(indice_max).getDateDebutString()).getYear()){
                    indice_max = i;
                }
            }
            catch (Exception e)
            {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

        }
        return indice_max;
    }

    public static void tri_selection(ArrayList<Activite>liste)
    {
        // Each pass picks from the whole list with getIndiceDateMin and swaps that element into
        // position taille-1, the range end moving down one slot per pass; a list of 3 takes two
        // passes and lists of 0 or 1 are left as is.
        int taille = liste.size();
        int date_min;
        while(taille > 1)
        {
            date_min = getIndiceDateMin(liste);
            echanger(liste, taille-1, date_min);
            --taille;
        }
    }

    /**
     * Orders by start date, then distance. When both start date texts exist, a start date whose
     * day of year is at or before today's is replaced by the current instant, so started
     * activities rank as now. Example: with today on day 100, this starting on day 90 and o on day
     * 120, the result is negative. When either text is null, distance alone decides.
     */
    @Override
    public int compareTo(Activite o) {
        int retour = 0;
        if(this.getDateDebutString() != null && o.getDateDebutString() != null) {
            if ((this.getDateDebut(this.getDateDebutString()) == null && o.getDateDebut(this.getDateDebutString()) == null)) {
                retour = 0;
            } else {
                DateTime todayTime = new DateTime();
                DateTime thisDateDebut = this.getDateDebut(this.getDateDebutString());
                DateTime oDateDebut = o.getDateDebut(o.getDateDebutString());
                int thisDay = thisDateDebut.getDayOfYear();
                int oDay = oDateDebut.getDayOfYear();
                int todayDay = todayTime.getDayOfYear();
                // Only the day of year is compared with today, so the year does not enter this
                // replacement.
                if (todayDay >= thisDay) {
                    thisDateDebut = todayTime;
                }
                if (todayDay >= oDay) {
                    oDateDebut = todayTime;
                }

                // The replaced dates are the same todayTime object, so two started activities tie
                // here and distance decides.
                retour = thisDateDebut.compareTo(oDateDebut);

                if (retour == 0) {
                    retour = Integer.compare(this.getDistance(), o.getDistance());
                }
            }
        }
        else{

            // The smaller distance comes first, and -1, not yet computed, comes before any
            // measured distance.
            retour = Integer.compare(this.getDistance(), o.getDistance());
        }

        return retour;
    }
}
