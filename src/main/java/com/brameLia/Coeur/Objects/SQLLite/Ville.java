/*
 * Stores cities in a Realm database and answers the app's queries about them. Gson fills each row
 * from the server's JSON through the field annotations, and the city id is the primary key. Most
 * static helpers open a Realm from the application's shared configuration, run one query or write,
 * copy out what the caller needs, close the Realm, and on failure pass the exception to
 * ExceptionManager and return a default. A local purchase flag is set by background writes, each
 * of which opens its own Realm on the worker thread. Geometry helpers test a point against a
 * city's rectangular limits or against a polygon parsed from the bounds string.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Services.DownloadManager;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.OfflineUtilities;
import com.pixplicity.easyprefs.library.Prefs;
import com.quavoza.models.AlphabetItem;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.VilleRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.osmdroid.util.GeoPoint;

/**
 * Realm model for one city. Every field is read and written through the realmGet$/realmSet$
 * methods at the end of the class, and the public getters and setters only wrap those.
 */
public class Ville extends RealmObject implements VilleRealmProxyInterface
{
    /**
     * Primary key, filled from the JSON key "ID". Every single-city lookup below matches it with
     * equalTo("idVille", ...), so findFirst there returns at most one row.
     */
    @PrimaryKey
    @Required
    @SerializedName("ID")
    @Expose
    private Integer idVille;

    /**
     * City name. Every list query sorts on it, and the name searches match it as a substring.
     */
    @Required
    @Expose
    @SerializedName("Nom")
    private String nom;


    @Expose
    @SerializedName("SPLASHSCREEN_URL")
    private String urlSplashScreen;

    /**
     * Country id from "country_id". The country filters in getVillesListFor,
     * getListOfLetterOfVillesFor and getAllCitiesOfCountry compare against it.
     */
    @Required
    @Expose
    @SerializedName("country_id")
    private Integer idPays;

    @Required
    @Expose
    @SerializedName("Titre_office")
    private String nomOfficeDeTourisme;

    @Required
    @Expose
    @SerializedName("Descriptif_office")
    private String descriptionOfficeDeTourisme;

    /**
     * Holds a file name, not a full URL. putLogoOfficeIn puts ApiConfig.SERVEUR_PHOTOS_URL in
     * front of it before loading.
     */
    @Required
    @Expose
    @SerializedName("Logo_office")
    private String imageOfficeDeTourismeFileName;

    @Required
    @Expose
    @SerializedName("Adresse_office")
    private String adresseOfficeDeTourisme;

    @Required
    @Expose
    @SerializedName("Num_contact")
    private String numeroTelephoneOfficeDeTourisme;

    /**
     * Filled from the JSON key "Mail_contact". getOfficeDeTourismeEmail returns this value.
     */
    @Required
    @SerializedName("Mail_contact")
    @Expose
    private String siteWebOfficeDeTourisme;

    /**
     * Default map centre for the city. getDefaultPositionForCurrentCity ignores it when either
     * this or the longitude equals 0.
     */
    @Required
    @SerializedName("latitude")
    @Expose
    private Double latitudeParDefaut;

    @Required
    @SerializedName("longitude")
    @Expose
    private Double longitudeParDefaut;

    /**
     * One corner of the city's bounding box, together with "longitude1". The other corner comes
     * from "latitude2"/"longitude2". isLocationInTheCity expects the north-west latitude to be
     * above the south-east one and the north-west longitude to be below the south-east one, and it
     * compares strictly on all four sides.
     */
    @Required
    @SerializedName("latitude1")
    @Expose
    private Double latitudeLimitNorthWest;

    @Required
    @SerializedName("latitude2")
    @Expose
    private Double latitudeLimitSouthEast;

    @Required
    @SerializedName("longitude1")
    @Expose
    private Double longitudeLimitNorthWest;

    @Required
    @SerializedName("longitude2")
    @Expose
    private Double longitudeLimitSouthEast;

    @SerializedName("territory")
    @Expose
    private Boolean hasTerritory;

    /**
     * Optional key from "APP_KEY". getAppKeyForCurrentCity returns it.
     */
    @SerializedName("APP_KEY")
    @Expose
    private String app_key;

    /**
     * Optional image URL. getListVillesWithImageAndNameMatch keeps only the rows whose value is
     * not the empty string.
     */
    @SerializedName("IMAGE_URL")
    @Expose
    private String imageUrl;

    /**
     * Pipe-separated list of "latitude,longitude" pairs from "CITY_BOUNDS_LIST". getBoundsList
     * parses it into points.
     */
    @SerializedName("CITY_BOUNDS_LIST")
    @Expose
    private String bounds;

    /**
     * Purchase flag kept only on the device. It has no Gson annotations, the constructors start it
     * at false, and the scan and purchase helpers below set or clear it.
     */
    private Boolean achete;

    public Ville()
    {
        // Starts unpurchased; every other field stays null until set.
        this.setAchete(false);
    }

    /**
     * Builds a lightweight instance with only id, name, purchase flag, logo file name and phone
     * number. The list helpers fill these from query rows so the caller can still read the values
     * after the Realm is closed.
     */
    public Ville(Integer idVille, String nomVille, Boolean buyed, String imageOfficeDTourismeFileName, String numero )
    {
        this.setAchete(false);
        this.setIdVille(idVille);
        this.setNom(nomVille);
        this.setAchete(buyed);
        this.setImageOfficeDeTourismeFileName(imageOfficeDTourismeFileName);
        this.setNumeroTelephoneOfficeDeTourisme(numero);
    }

    /**
     * Same as the five-argument constructor, with a null logo file name.
     */
    public Ville(Integer idVille, String nomVille, Boolean buyed, String numero )
    {
        this(idVille, nomVille, buyed, null, numero);
    }

    public String getUrlSplashScreen()
    {
        return realmGet$urlSplashScreen();
    }

    public void setUrlSplashScreen(String urlSplashScreen)
    {
        realmSet$urlSplashScreen(urlSplashScreen);
    }

    public String getImageUrl()
    {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl)
    {
        this.realmSet$imageUrl(imageUrl);
    }

    /**
     * Parses bounds into points, latitude first: "45.1,4.8|45.2,4.9" becomes two LatLng values. It
     * throws, with no catch here, if the string is null, if a segment has no comma, or if a
     * segment is not numeric.
     */
    public ArrayList<LatLng> getBoundsList() {
        String[] splitBounds = realmGet$bounds().split("\\|");
        ArrayList<LatLng> listeBounds = new ArrayList<>();
        for (int i = 0; i < splitBounds.length; i++)
        {
            // Skips empty segments such as the one between "||". Java's split already drops
            // trailing empty segments, so "a|b|" gives two points.
            if (!splitBounds[i].equals(""))
            {
                String []splitCoord = splitBounds[i].split(",");
                listeBounds.add(new LatLng(Double.parseDouble(splitCoord[0]), Double.parseDouble(splitCoord[1])));
            }
        }
        // Points are returned in string order. isPointInPolygon walks them in that order as
        // consecutive edges.
        return listeBounds;
    }

    public String getBounds() {
        return realmGet$bounds();
    }

    public void setBounds(String bounds)
    {
        this.realmSet$bounds(bounds);
    }

    public Integer getIdVille() {
        return realmGet$idVille();
    }

    public void setIdVille(Integer idVille) {
        this.realmSet$idVille(idVille);
    }

    public String getNom() {
        return realmGet$nom();
    }

    public void setNom(String nom) {
        this.realmSet$nom(nom);
    }

    public Integer getIdPays() {
        return realmGet$idPays();
    }

    public void setIdPays(Integer idPays) {
        this.realmSet$idPays(idPays);
    }

    public String getNomOfficeDeTourisme() {
        return realmGet$nomOfficeDeTourisme();
    }

    public void setNomOfficeDeTourisme(String nomOfficeDeTourisme) {
        this.realmSet$nomOfficeDeTourisme(nomOfficeDeTourisme);
    }

    public String getDescriptionOfficeDeTourisme() {
        return realmGet$descriptionOfficeDeTourisme();
    }

    public void setDescriptionOfficeDeTourisme(String descriptionOfficeDeTourisme) {
        this.realmSet$descriptionOfficeDeTourisme(descriptionOfficeDeTourisme);
    }

    public String getImageOfficeDeTourismeFileName() {
        return realmGet$imageOfficeDeTourismeFileName();
    }

    public void setImageOfficeDeTourismeFileName(String imageOfficeDeTourismeFileName) {
        this.realmSet$imageOfficeDeTourismeFileName(imageOfficeDeTourismeFileName);
    }

    public String getAdresseOfficeDeTourisme() {
        return realmGet$adresseOfficeDeTourisme();
    }

    public void setAdresseOfficeDeTourisme(String adresseOfficeDeTourisme) {
        this.realmSet$adresseOfficeDeTourisme(adresseOfficeDeTourisme);
    }

    public String getNumeroTelephoneOfficeDeTourisme() {
        return realmGet$numeroTelephoneOfficeDeTourisme();
    }

    public void setNumeroTelephoneOfficeDeTourisme(String numeroTelephoneOfficeDeTourisme) {
        this.realmSet$numeroTelephoneOfficeDeTourisme(numeroTelephoneOfficeDeTourisme);
    }

    public String getSiteWebOfficeDeTourisme() {
        return realmGet$siteWebOfficeDeTourisme();
    }

    public void setSiteWebOfficeDeTourisme(String siteWebOfficeDeTourisme) {
        this.realmSet$siteWebOfficeDeTourisme(siteWebOfficeDeTourisme);
    }

    public Double getLatitudeParDefaut() {
        return realmGet$latitudeParDefaut();
    }

    public void setLatitudeParDefaut(Double latitudeParDefaut) {
        this.realmSet$latitudeParDefaut(latitudeParDefaut);
    }

    public Double getLongitudeParDefaut() {
        return realmGet$longitudeParDefaut();
    }

    public void setLongitudeParDefaut(Double longitudeParDefaut) {
        this.realmSet$longitudeParDefaut(longitudeParDefaut);
    }

    public Double getLatitudeLimitNorthWest() {
        return realmGet$latitudeLimitNorthWest();
    }

    public void setLatitudeLimitNorthWest(Double latitudeLimitNorthWest) {
        this.realmSet$latitudeLimitNorthWest(latitudeLimitNorthWest);
    }

    public Double getLatitudeLimitSouthEast() {
        return realmGet$latitudeLimitSouthEast();
    }

    public void setLatitudeLimitSouthEast(Double latitudeLimitSouthEast) {
        this.realmSet$latitudeLimitSouthEast(latitudeLimitSouthEast);
    }

    public Double getLongitudeLimitNorthWest() {
        return realmGet$longitudeLimitNorthWest();
    }

    public void setLongitudeLimitNorthWest(Double longitudeLimitNorthWest) {
        this.realmSet$longitudeLimitNorthWest(longitudeLimitNorthWest);
    }

    public Double getLongitudeLimitSouthEast() {
        return realmGet$longitudeLimitSouthEast();
    }

    public void setLongitudeLimitSouthEast(Double longitudeLimitSouthEast) {
        this.realmSet$longitudeLimitSouthEast(longitudeLimitSouthEast);
    }

    public Boolean getHasTerritory() {
        return realmGet$hasTerritory();
    }

    public void setHasTerritory(Boolean hasTerritory) {
        this.realmSet$hasTerritory(hasTerritory);
    }

    public String getApp_key() {
        return realmGet$app_key();
    }

    public void setApp_key(String app_key) {
        this.realmSet$app_key(app_key);
    }

    public Boolean getAchete() {
        return realmGet$achete();
    }

    public void setAchete(Boolean achete) {
        this.realmSet$achete(achete);
    }

    /**
     * Returns copies of cities sorted by name. When idPays equals
     * GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES, it returns only purchased cities whose name
     * contains the search text, ignoring case.
     */
    public static ArrayList<Ville> getVillesListFor(Integer idPays, String recherche)
    {
        ArrayList<Ville> villesList = new ArrayList<>();
        // Opened from the application's shared configuration. It must be closed on this same
        // thread, which the close below does after the try/catch, whether or not an error
        // occurred.
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        RealmResults<Ville> villesId ;

        try {
            // Toutes les villes
            if (!idPays.equals(GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES))
            {
                // With an empty search the list is limited to the country, and contains with ""
                // matches every name. With a non-empty search no country filter is applied, so
                // matches from every country are returned.
                if (recherche.equals(""))
                    villesId = realm.where(Ville.class).equalTo("idPays", idPays).contains("nom", recherche, Case.INSENSITIVE).findAllSorted("nom");
                else
                    villesId = realm.where(Ville.class).contains("nom", recherche, Case.INSENSITIVE).findAllSorted("nom");
            }
            else // Vos villes
            {
                villesId = realm.where(Ville.class).equalTo("achete", true).contains("nom", recherche, Case.INSENSITIVE).findAllSorted("nom");
            }

            // Copies keep id, name, purchase flag and phone number only. Once realm.close below
            // has run, the query rows can no longer be read, but these copies can.
            for(int i = 0; i < villesId.size(); i++)
            {
                villesList.add(new Ville(villesId.get(i).getIdVille(), villesId.get(i).getNom(), villesId.get(i).getAchete(), villesId.get(i).getNumeroTelephoneOfficeDeTourisme()));
            }
        }
        catch (Exception e)
        {
            // On any error the method still returns the rows copied so far, possibly an empty
            // list.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        realm.close();
        return villesList;
    }

    /**
     * Every city sorted by name. Each copy also carries the splash screen URL, logo file name and
     * bounds, but not imageUrl.
     */
    public static ArrayList<Ville> getVillesList()
    {
        ArrayList<Ville> villesList = new ArrayList<>();
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());

        try {
            // Toutes les villes
            RealmResults<Ville> villesId = realm.where(Ville.class).findAllSorted("nom");
            for(int i = 0; i < villesId.size(); i++)
            {
                Ville uneVille = new Ville(villesId.get(i).getIdVille(), villesId.get(i).getNom(), villesId.get(i).getAchete(), villesId.get(i).getNumeroTelephoneOfficeDeTourisme());
                // These fields are copied because the constructor does not take them;
                // getBoundsList on a copy needs the bounds set here.
                uneVille.setUrlSplashScreen(villesId.get(i).getUrlSplashScreen());
                uneVille.setImageOfficeDeTourismeFileName(villesId.get(i).getImageOfficeDeTourismeFileName());
                uneVille.setBounds(villesId.get(i).getBounds());
                villesList.add(uneVille);
            }
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        realm.close();
        return villesList;
    }

    /**
     * Same copy as getVillesList, limited to rows whose achete flag is true.
     */
    public static ArrayList<Ville> getBuyedVillesList()
    {
        ArrayList<Ville> villesList = new ArrayList<>();
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());

        try {
            // Villes achetées
            RealmResults<Ville> villesId = realm.where(Ville.class).equalTo("achete", true).findAllSorted("nom");
            for(int i = 0; i < villesId.size(); i++)
            {
                Ville uneVille = new Ville(villesId.get(i).getIdVille(), villesId.get(i).getNom(), villesId.get(i).getAchete(), villesId.get(i).getNumeroTelephoneOfficeDeTourisme());
                uneVille.setUrlSplashScreen(villesId.get(i).getUrlSplashScreen());
                uneVille.setImageOfficeDeTourismeFileName(villesId.get(i).getImageOfficeDeTourismeFileName());
                uneVille.setBounds(villesId.get(i).getBounds());
                villesList.add(uneVille);
            }
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        realm.close();
        return villesList;
    }

    /**
     * Passes an empty search, so only the imageUrl filter applies.
     */
    public static ArrayList<Ville> getVillesWithImageList()
    {
        return getListVillesWithImageAndNameMatch("");
    }

    /**
     * Cities whose imageUrl is not exactly "", optionally narrowed by a case-insensitive name
     * substring. These copies also carry imageUrl, which the other list helpers leave null.
     */
    public static ArrayList<Ville> getListVillesWithImageAndNameMatch(String recherche)
    {
        ArrayList<Ville> villesList = new ArrayList<>();
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        RealmResults<Ville> villesId ;

        try {

            // An empty search skips the name condition entirely. The other branch would match all
            // names anyway, because contains with "" always matches.
            if (recherche.equals(""))
                villesId = realm.where(Ville.class).not().equalTo("imageUrl", "").findAllSorted("nom");
            else
                villesId = realm.where(Ville.class).not().equalTo("imageUrl", "").contains("nom", recherche, Case.INSENSITIVE).findAllSorted("nom");

            for(int i = 0; i < villesId.size(); i++)
            {
                Ville uneVille = new Ville(villesId.get(i).getIdVille(), villesId.get(i).getNom(), villesId.get(i).getAchete(), villesId.get(i).getNumeroTelephoneOfficeDeTourisme());
                uneVille.setUrlSplashScreen(villesId.get(i).getUrlSplashScreen());
                uneVille.setImageOfficeDeTourismeFileName(villesId.get(i).getImageOfficeDeTourismeFileName());
                uneVille.setBounds(villesId.get(i).getBounds());
                uneVille.setImageUrl(villesId.get(i).getImageUrl());
                villesList.add(uneVille);
            }
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        realm.close();
        return villesList;
    }

    /**
     * Returns the cities of the given monuments, each listed once, in the order in which it first
     * appears in checkInMonuments.
     */
    public static ArrayList<Ville> getVillesListFor(ArrayList<Monument> checkInMonuments)
    {
        HashMap<Integer, Ville> villesList = new HashMap<>();
        ArrayList<Ville> villesFinalList = new ArrayList<>();
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        RealmResults<Ville> villesId ;

        try {
            // Toutes les villes
            villesId = realm.where(Ville.class).findAllSorted("nom");

            for(int i = 0; i < villesId.size(); i++)
            {
                villesList.put(villesId.get(i).getIdVille(), new Ville(villesId.get(i).getIdVille(), villesId.get(i).getNom(), villesId.get(i).getAchete(), villesId.get(i).realmGet$imageOfficeDeTourismeFileName()));
            }

            for(int j = 0; j < checkInMonuments.size(); j++)
            {
                // The map returns the same instance for the same id, so contains drops repeats.
                // Example: monuments in cities 3, 7, 3 give [city 3, city 7]. A city id with no
                // row maps to null, and null is added at most once.
                if (!villesFinalList.contains(villesList.get(checkInMonuments.get(j).getIdVille())))
                {
                    villesFinalList.add(villesList.get(checkInMonuments.get(j).getIdVille()));
                }
            }

        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        realm.close();
        // If the monument list is empty, the result is an empty list.
        return  villesFinalList;
    }

    /**
     * Number of purchased cities; the sort does not affect the count.
     */
    public static int getNumberOfBuyedCity()
    {
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        RealmResults<Ville> villesId = realm.where(Ville.class).equalTo("achete", true).findAllSorted("nom");
        return villesId.size();
    }

    /**
     * Builds index letters for an alphabet scroller. It makes one AlphabetItem per distinct first
     * character, holding the position in the same name-sorted query of the first name that starts
     * with it. Example: Albi, Arles, Brest give (0, "A") and (2, "B").
     */
    public static ArrayList<AlphabetItem> getListOfLetterOfVillesFor(Integer idPays, String recherche)
    {
        ArrayList<AlphabetItem> alphabetItems = new ArrayList<>();
        List<String> strAlphabets = new ArrayList<>();
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        RealmResults<Ville> villesId;

        try {

            // Always filters by country, even with a non-empty search. This differs from
            // getVillesListFor, so positions match only a list built with the same filters and
            // order.
            villesId = realm.where(Ville.class).equalTo("idPays", idPays).contains("nom", recherche, Case.INSENSITIVE).findAllSorted("nom");

            for (int i = 0; i < villesId.size(); i++) {
                // Null or blank names are skipped but still count as positions, so every stored
                // index keeps pointing at its row in query order.
                if (villesId.get(i).getNom() != null && !villesId.get(i).getNom().trim().isEmpty()) {
                    // The first character comes from the untrimmed name and is compared
                    // case-sensitively. "a" and "A" form two entries, and a name starting with a
                    // space gives " ".
                    if (!strAlphabets.contains(String.valueOf(villesId.get(i).getNom().substring(0, 1)))) {
                        strAlphabets.add(String.valueOf(villesId.get(i).getNom().substring(0, 1)));
                        alphabetItems.add(new AlphabetItem(i, String.valueOf(villesId.get(i).getNom().substring(0, 1)), false));
                    }
                }
            }

            strAlphabets.clear();

        } catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return alphabetItems;
    }

    /**
     * Returns the city's app key, or "" when no row has that id. findFirst then yields null, and
     * the dereference error is caught. A row with no key returns null.
     */
    public static String getAppKeyForCurrentCity(Integer idCity)
    {
        String appKey = "";
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Ville ville = realm.where(Ville.class).equalTo("idVille", idCity).findFirst();
            // Read before the Realm is closed; a String value stays valid afterwards.
            appKey = ville.getApp_key();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return appKey;
    }

    /**
     * Returns the city name, or "" when the city is missing. getNomForIdVille below performs the
     * same lookup.
     */
    public static String getNomForCurrentCity(Integer idCity)
    {
        String nomVille = "";
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Ville ville = realm.where(Ville.class).equalTo("idVille", idCity).findFirst();
            nomVille = ville.getNom();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return nomVille;
    }

    public static String getNomForIdVille(Integer idVille)
    {
        String nomVille = "";
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Ville ville = realm.where(Ville.class).equalTo("idVille", idVille).findFirst();
            nomVille = ville.getNom();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return nomVille;
    }

    /**
     * Returns the city's country id, or BuildConfig.CURRENT_APPLICATION when the row is missing or
     * cannot be read.
     */
    public static Integer getIdPaysForIdVille(Integer idVille)
    {
        Integer idPays = BuildConfig.CURRENT_APPLICATION;
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Ville ville = realm.where(Ville.class).equalTo("idVille", idVille).findFirst();
            idPays = ville.getIdPays();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return idPays;
    }

    /**
     * Returns the office description, or "" when the city is missing.
     */
    public static String getDescriptionForCurrentCity(Integer idCity)
    {
        String descriptionVille = "";
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Ville ville = realm.where(Ville.class).equalTo("idVille", idCity).findFirst();
            descriptionVille = ville.getDescriptionOfficeDeTourisme();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return descriptionVille;
    }

    /**
     * Returns the office name on the first line and its address on the second. String
     * concatenation turns a null part into the text "null".
     */
    public static String getDetailsForTourismOfficeCurrentCity(Integer idCity)
    {
        String detailsOfficeDeTourisme = "";
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Ville ville = realm.where(Ville.class).equalTo("idVille", idCity).findFirst();
            detailsOfficeDeTourisme = ville.getNomOfficeDeTourisme() + "\n" + ville.getAdresseOfficeDeTourisme();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return detailsOfficeDeTourisme;
    }

    /**
     * Loads the office logo into imageView with Glide, but only when ConnectionUtilities reports a
     * fast connection. Otherwise the view is left as it is.
     */
    public static void putLogoOfficeIn(ImageView imageView, Integer idCity)
    {
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context))
            {
                Ville ville = realm.where(Ville.class).equalTo("idVille", idCity).findFirst();
                // Glide loads asynchronously. The URL is built here while the row is still
                // readable, before realm.close below.
                Glide.with(MonumentTrackerApplication.context).load(ApiConfig.SERVEUR_PHOTOS_URL+ville.getImageOfficeDeTourismeFileName()).into(imageView);
            }
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }

    /**
     * Returns the office phone number, or "" when the city is missing.
     */
    public static String getOfficeDeTourismeContactPhone(Integer idCity)
    {
        String phoneOfficeDeTourisme = "";
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Ville ville = realm.where(Ville.class).equalTo("idVille", idCity).findFirst();
            phoneOfficeDeTourisme = ville.getNumeroTelephoneOfficeDeTourisme();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return phoneOfficeDeTourisme;
    }

    /**
     * Returns the value stored from "Mail_contact", or "" when the city is missing.
     */
    public static String getOfficeDeTourismeEmail(Integer idCity)
    {
        String emailOfficeDeTourisme = "";
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Ville ville = realm.where(Ville.class).equalTo("idVille", idCity).findFirst();
            emailOfficeDeTourisme = ville.getSiteWebOfficeDeTourisme();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return emailOfficeDeTourisme;
    }

    /**
     * Chooses the map start point, which defaults to (0, 0). If a current city is set (any id
     * other than -1), it uses that city's default coordinates unless either one is 0. If no city
     * is set, it uses the user's location from GlobalDatas. Errors keep (0, 0).
     */
    public static GeoPoint getDefaultPositionForCurrentCity()
    {
        GeoPoint defaultPosition = new GeoPoint(0, 0);
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            if(LocalConfig.getCurrentCity() != -1)
            {
                Ville ville = realm.where(Ville.class).equalTo("idVille", LocalConfig.getCurrentCity()).findFirst();
                DebugUtilities.displayInConsole("LATITUDE PAR DEFAUT : "+ville.getLatitudeParDefaut());
                // Each Double is unboxed and compared with 0. For example, (48.85, 0.0) is
                // rejected, and the start point stays (0, 0).
                if (ville.getLatitudeParDefaut() != 0 && ville.getLongitudeParDefaut() != 0) {
                    defaultPosition = new GeoPoint(ville.getLatitudeParDefaut(), ville.getLongitudeParDefaut());
                }
            }
            else
            {
                defaultPosition = new GeoPoint(GlobalDatas.getInstance().getUserLocation());
            }
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return defaultPosition;
    }

    /**
     * Checks a point against the current city's rectangle. Example: with NW (45.8, 4.7) and SE
     * (45.7, 4.9), the point (45.75, 4.8) is inside, while (45.8, 4.8) is outside because the
     * edges are exclusive. A missing current city gives a null row, whose error is caught, and the
     * result is false.
     */
    public static Boolean isLocationInTheCity(Double latitude, Double longitude)
    {
        Boolean isUserInTheCity = false;
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Ville ville = realm.where(Ville.class).equalTo("idVille", LocalConfig.getCurrentCity()).findFirst();
            if (latitude < ville.getLatitudeLimitNorthWest() && latitude > ville.getLatitudeLimitSouthEast() && longitude > ville.getLongitudeLimitNorthWest() && longitude < ville.getLongitudeLimitSouthEast())
            {
                isUserInTheCity = true;
            }
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return isUserInTheCity;
    }

    /**
     * Counts rows without loading them; returns 0 on error.
     */
    public static long getVillesNumber()
    {
        long nombreVilles = 0;
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            nombreVilles = realm.where(Ville.class).count();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return nombreVilles;
    }

    /**
     * In one write transaction over all rows, marks a city as bought when its offline pictures
     * were downloaded. If BuildConfig.BILLING_SERVICE_ACTIVATED is false, it marks every city as
     * bought. The flag is only ever set here, never cleared.
     */
    public static void scanForBillingUpdate()
    {
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            // The transaction must begin before the results are changed, because Realm rejects
            // writes to managed objects outside a transaction.
            realm.beginTransaction();
            RealmResults<Ville> villes = realm.where(Ville.class).findAll();

            for(int i = 0; i < villes.size(); i++)
            {
                if (OfflineUtilities.hasUserDownloadOfflinePicturesFor(villes.get(i).getIdVille()) || !BuildConfig.BILLING_SERVICE_ACTIVATED)
                {
                    villes.get(i).setAchete(true);
                }
            }
            realm.commitTransaction();
        }
        catch (Exception e)
        {
            // Cancelling discards the partial updates and leaves no open transaction when close
            // runs.
            if (realm.isInTransaction())
                realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }

    /**
     * Marks one city as bought on an AsyncTask worker, then notifies achatVilleInterface on the
     * main thread. The worker opens its own Realm because a Realm instance can only be used on the
     * thread that opened it.
     */
    public static void acheterVille(final Integer idVille, final AchatVille achatVilleInterface)
    {
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());

                    try {
                        realm.beginTransaction();
                        Ville ville = realm.where(Ville.class).equalTo("idVille", idVille).findFirst();
                        // If no row has this id, findFirst returns null. The resulting error is
                        // caught, and the transaction is cancelled.
                        ville.setAchete(true);
                        realm.commitTransaction();
                    }
                    catch (Exception e)
                    {
                        if (realm.isInTransaction())
                            realm.cancelTransaction();
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                    realm.close();
                    return null;
                }

                @Override
                public void onPostExecute(Void params)
                {
                    try {
                        achatVilleInterface.onVilleAchete(idVille);
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

            }.execute();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    /**
     * Variant with no callback that writes on a plain new thread and returns at once. A read made
     * right after the call may still see the old flag.
     */
    public static void acheterVille(final Integer idVille)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());

                realm.beginTransaction();
                Ville ville = realm.where(Ville.class).equalTo("idVille", idVille).findFirst();
                ville.setAchete(true);
                realm.commitTransaction();

                realm.close();
            }
        }).start();
    }

    /**
     * Clears the purchase flag for one city on a new thread; it is the reverse of
     * acheterVille(Integer).
     */
    public static void retirerAchatVille(final Integer idVille)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());

                realm.beginTransaction();
                Ville ville = realm.where(Ville.class).equalTo("idVille", idVille).findFirst();
                ville.setAchete(false);
                realm.commitTransaction();

                realm.close();
            }
        }).start();
    }

    /**
     * Marks every city as bought, then calls back with the idVille passed in. The preference flag
     * is written first, on the calling thread, so it is true even if the background write later
     * fails.
     */
    public static void acheterToutesLesVilles(final Integer idVille, final AchatVille achatVilleInterface)
    {
        try {

            Prefs.putBoolean("SHARED_PREFERENCES_HAS_BOUGHT_ALL_CITIES", true);

            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());

                    try {
                        // Every row is updated in this single transaction, so either all rows are
                        // marked or, after a cancel, none of them are.
                        realm.beginTransaction();

                        RealmResults<Ville> villes = realm.where(Ville.class).findAll();
                        for(int i = 0; i < villes.size(); i++)
                        {
                            villes.get(i).setAchete(true);
                        }

                        realm.commitTransaction();
                    }
                    catch (Exception e)
                    {
                        if (realm.isInTransaction())
                            realm.cancelTransaction();
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                    realm.close();
                    return null;
                }

                @Override
                public void onPostExecute(Void params)
                {
                    try {
                        achatVilleInterface.onVilleAchete(idVille);
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

            }.execute();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Returns the query's own Realm objects rather than copies. They belong to the Realm opened on
     * the calling thread.
     */
    public static ArrayList<Ville> getAllCitiesOfCountry(int idPays)
    {
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        RealmResults<Ville> listeVilles = realm.where(Ville.class).equalTo("idPays", idPays).findAll();

        ArrayList<Ville> lesVilles = new ArrayList<>();
        for (int i = 0; i < listeVilles.size(); i++)
        {
            lesVilles.add(listeVilles.get(i));
        }

        return lesVilles;
    }

    /**
     * Returns the Realm row for the id, or null when no row has it.
     */
    public static Ville getVilleForid(int idVille)
    {
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        return realm.where(Ville.class).equalTo("idVille", idVille).findFirst();
    }

    /**
     * Returns the first city whose name contains the given text, case-sensitively. No sort is
     * applied, so when several names match, the row returned follows Realm's stored order.
     */
    public static Ville getVilleForName(String name)
    {
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        return realm.where(Ville.class).contains("nom", name).findFirst();
    }

    /**
     * True when imageName occurs inside any city's splash screen URL or logo file name. Example:
     * "logo.png" matches a logo named "logo.png" and a splash URL ending in "/logo.png".
     */
    public static Boolean checkIfImageIsAssociatedToCity(String imageName)
    {
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        long villes = realm.where(Ville.class).
                contains("urlSplashScreen", imageName).or()
                .contains("imageOfficeDeTourismeFileName", imageName).count();
        return (villes > 0);
    }

    /**
     * Even-odd test: a ray is cast from tap toward increasing longitude, and every edge it crosses
     * is counted. Edges join vertex j to j+1 only, so the polygon closes only if the list repeats
     * its first vertex at the end. Fewer than two points give no edges and so return false.
     */
    public static boolean isPointInPolygon(LatLng tap, ArrayList<LatLng> vertices) {
        int intersectCount = 0;
        for(int j=0; j<vertices.size()-1; j++) {
            if( rayCastIntersect(tap, vertices.get(j), vertices.get(j+1))) {
                intersectCount++;
            }
        }

        // Example: for square (0,0),(0,2),(2,2),(2,0),(0,0) and tap (1,1), only the edge at
        // longitude 2 is crossed. The count is 1, so the point is inside.
        return (intersectCount%2 == 1); // odd = inside, even = outside;
    }

    /**
     * Tests whether the eastward ray from tap crosses the edge A-B, with latitude as y and
     * longitude as x.
     */
    public static boolean rayCastIntersect(LatLng tap, LatLng vertA, LatLng vertB)
    {
        double aY = vertA.latitude;
        double bY = vertB.latitude;
        double aX = vertA.longitude;
        double bX = vertB.longitude;
        double pY = tap.latitude;
        double pX = tap.longitude;

        // Rejects edges lying wholly above, wholly below or wholly west of the point, since the
        // ray cannot reach them.
        if ( (aY>pY && bY>pY) || (aY<pY && bY<pY)|| (aX<pX && bX<pX) ){ return false; }

        // A vertical edge that survived the checks above spans the point's latitude, so it is
        // crossed exactly when it lies east of the point.
        if (aX == bX) { return aX > pX; }           //Vertical edge: x is aX
        // m and bee are the slope and intercept of the edge's line, and x is where that line meets
        // the tap's latitude. If the edge is horizontal at the tap's latitude, m is 0 and 0/0
        // gives NaN, which makes the final comparison false.
        double m = (aY-bY) / (aX-bX);               //Rise over run
        double bee = (-aX)*m + aY;                  //y = mx + b
        double x = (pY - bee) / m;

        // Example: for A(0,0), B(2,2) and tap (1, 0.5), the line y = x meets latitude 1 at x = 1,
        // east of 0.5, so the result is true. For tap (1,1) the crossing equals pX, and the strict
        // test gives false.
        return x > pX;
    }


    // Avec Offline
    public static ArrayList<Ville> getListOfCitiesWithOfflineDownloaded()
    {
        // Returns the query's own Realm objects for the cities where DownloadManager reports
        // offline data. DownloadManager is called once per row.
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        RealmResults<Ville> listeVilles = realm.where(Ville.class).findAll();
        ArrayList<Ville> listeDesVillesAvecOffline = new ArrayList<>();

        for (int i = 0; i < listeVilles.size(); i++)
        {
            Ville laVille = listeVilles.get(i);
            if (DownloadManager.isOfflineAvailableFor(laVille.getIdVille()))
            {
                listeDesVillesAvecOffline.add(laVille);
            }
        }

        return listeDesVillesAvecOffline;
    }

    /**
     * Callback fired on the main thread by acheterVille and acheterToutesLesVilles with the city
     * id they were given.
     */
    public interface AchatVille
    {
        void onVilleAchete(Integer idVille);
    }

    /**
     * The proxy interface accessors read the plain fields directly. Every public getter goes
     * through one of these.
     */
    @Override
    public Boolean realmGet$achete()
    {
        return achete;
    }

    @Override
    public String realmGet$adresseOfficeDeTourisme()
    {
        return adresseOfficeDeTourisme;
    }

    @Override
    public String realmGet$app_key()
    {
        return app_key;
    }

    @Override
    public String realmGet$bounds()
    {
        return bounds;
    }

    @Override
    public String realmGet$descriptionOfficeDeTourisme()
    {
        return descriptionOfficeDeTourisme;
    }

    @Override
    public Boolean realmGet$hasTerritory()
    {
        return hasTerritory;
    }

    @Override
    public Integer realmGet$idPays()
    {
        return idPays;
    }

    @Override
    public Integer realmGet$idVille()
    {
        return idVille;
    }

    @Override
    public String realmGet$imageOfficeDeTourismeFileName()
    {
        return imageOfficeDeTourismeFileName;
    }

    @Override
    public String realmGet$imageUrl()
    {
        return imageUrl;
    }

    @Override
    public Double realmGet$latitudeLimitNorthWest()
    {
        return latitudeLimitNorthWest;
    }

    @Override
    public Double realmGet$latitudeLimitSouthEast()
    {
        return latitudeLimitSouthEast;
    }

    @Override
    public Double realmGet$latitudeParDefaut()
    {
        return latitudeParDefaut;
    }

    @Override
    public Double realmGet$longitudeLimitNorthWest()
    {
        return longitudeLimitNorthWest;
    }

    @Override
    public Double realmGet$longitudeLimitSouthEast()
    {
        return longitudeLimitSouthEast;
    }

    @Override
    public Double realmGet$longitudeParDefaut()
    {
        return longitudeParDefaut;
    }

    @Override
    public String realmGet$nom()
    {
        return nom;
    }

    @Override
    public String realmGet$nomOfficeDeTourisme()
    {
        return nomOfficeDeTourisme;
    }

    @Override
    public String realmGet$numeroTelephoneOfficeDeTourisme()
    {
        return numeroTelephoneOfficeDeTourisme;
    }

    @Override
    public String realmGet$siteWebOfficeDeTourisme()
    {
        return siteWebOfficeDeTourisme;
    }

    @Override
    public String realmGet$urlSplashScreen()
    {
        return urlSplashScreen;
    }

    /**
     * The setters assign the field with no check; every public setter and constructor goes through
     * them.
     */
    @Override
    public void realmSet$achete(Boolean achete)
    {
        this.achete = achete;
    }

    @Override
    public void realmSet$adresseOfficeDeTourisme(String adresseOfficeDeTourisme)
    {
        this.adresseOfficeDeTourisme = adresseOfficeDeTourisme;
    }

    @Override
    public void realmSet$app_key(String app_key)
    {
        this.app_key = app_key;
    }

    @Override
    public void realmSet$bounds(String bounds)
    {
        this.bounds = bounds;
    }

    @Override
    public void realmSet$descriptionOfficeDeTourisme(String descriptionOfficeDeTourisme)
    {
        this.descriptionOfficeDeTourisme = descriptionOfficeDeTourisme;
    }

    @Override
    public void realmSet$hasTerritory(Boolean hasTerritory)
    {
        this.hasTerritory = hasTerritory;
    }

    @Override
    public void realmSet$idPays(Integer idPays)
    {
        this.idPays = idPays;
    }

    @Override
    public void realmSet$idVille(Integer idVille)
    {
        this.idVille = idVille;
    }

    @Override
    public void realmSet$imageOfficeDeTourismeFileName(String imageOfficeDeTourismeFileName)
    {
        this.imageOfficeDeTourismeFileName = imageOfficeDeTourismeFileName;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$latitudeLimitNorthWest(Double latitudeLimitNorthWest)
    {
        this.latitudeLimitNorthWest = latitudeLimitNorthWest;
    }

    @Override
    public void realmSet$latitudeLimitSouthEast(Double latitudeLimitSouthEast)
    {
        this.latitudeLimitSouthEast = latitudeLimitSouthEast;
    }

    @Override
    public void realmSet$latitudeParDefaut(Double latitudeParDefaut)
    {
        this.latitudeParDefaut = latitudeParDefaut;
    }

    @Override
    public void realmSet$longitudeLimitNorthWest(Double longitudeLimitNorthWest)
    {
        this.longitudeLimitNorthWest = longitudeLimitNorthWest;
    }

    @Override
    public void realmSet$longitudeLimitSouthEast(Double longitudeLimitSouthEast)
    {
        this.longitudeLimitSouthEast = longitudeLimitSouthEast;
    }

    @Override
    public void realmSet$longitudeParDefaut(Double longitudeParDefaut)
    {
        this.longitudeParDefaut = longitudeParDefaut;
    }

    @Override
    public void realmSet$nom(String nom)
    {
        this.nom = nom;
    }

    @Override
    public void realmSet$nomOfficeDeTourisme(String nomOfficeDeTourisme)
    {
        this.nomOfficeDeTourisme = nomOfficeDeTourisme;
    }

    @Override
    public void realmSet$numeroTelephoneOfficeDeTourisme(String numeroTelephoneOfficeDeTourisme)
    {
        this.numeroTelephoneOfficeDeTourisme = numeroTelephoneOfficeDeTourisme;
    }

    @Override
    public void realmSet$siteWebOfficeDeTourisme(String siteWebOfficeDeTourisme)
    {
        this.siteWebOfficeDeTourisme = siteWebOfficeDeTourisme;
    }

    @Override
    public void realmSet$urlSplashScreen(String urlSplashScreen)
    {
        this.urlSplashScreen = urlSplashScreen;
    }
}
