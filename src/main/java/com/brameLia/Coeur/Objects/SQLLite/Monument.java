/*
 * Defines the stored record for a place (monument, restaurant or event) and the static helpers
 * that query it, show it and change its check-in or wish-list state. The record is a Realm object
 * whose fields Gson fills from JSON. Each static helper opens its own Realm instance from
 * MonumentTrackerApplication's global configuration, filters by idMonument, idVille or
 * idCategorie, copies what it needs into unmanaged Monument objects or list-adapter rows, and
 * closes the instance. List building reads shared state: the selected filter and filter list from
 * GlobalDatas, the current city from LocalConfig (-1 meaning every city) and the beacon id from
 * Prefs. It then tags each row from a second Realm configuration that holds check-ins and the wish
 * list. updateMonumentsDistanceFor writes the stored distances; the list queries read them back as
 * their sort key and the distance text methods read them for display.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.Enum.FiltresType;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.Base64Coder;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.listes.ListViewAdapterForListePush;
import com.pixplicity.easyprefs.library.Prefs;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Normalizer;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public class Monument extends RealmObject {

    // Balises
    public static final String FIELD_PRIMARY_KEY="ID";
    public static final String FIELD_NOM="Nom";
    public static final String FIELD_DESCRIPTIF="Descriptif";
    public static final String FIELD_DESCRIPTIF_TOON_IMAGE="Descriptif_toon_image";
    public static final String FIELD_DESCRIPTIF_3D_IMAGE="Descriptif_3D_image";
    public static final String FIELD_AUDIO="Audio";
    public static final String FIELD_PHOTOS="Photos";
    public static final String FIELD_TOON="Toon";
    public static final String FIELD_3D="3D";
    public static final String FIELD_VIDEO="Video";
    public static final String FIELD_DATE_MONUMENT="Date_Monument";
    public static final String FIELD_ADRESSE="Adresse";
    public static final String FIELD_LATITUDE="Lat";
    public static final String FIELD_LONGITUDE="Long";
    public static final String FIELD_TELEPHONE_NUMBER="phone_number";
    public static final String FIELD_CELLPHONE="cellphone_number";
    public static final String FIELD_URL_SITE_WEB="site_url";
    public static final String FIELD_HEURES_OUVERTURES="operational_hours";
    public static final String FIELD_ID_CATEGORIE="categorie_id";
    public static final String FIELD_BOOKING="BOOKING_URL";
    public static final String FIELD_RATING="rates_and_reviews";
    public static final String FIELD_EMAIL="EMAIL";
    public static final String FIELD_WIDGET_TRIPADVISOR="tripadvisor_widget_url";
    public static final String FIELD_VILLE="Ville";
    public static final String FIELD_TRANSLATED="auto_translated";
    public static final String FIELD_SUB_LA_FOURCHETTE_RESTAURANT_TYPE = "RestaurantType";
    public static final String FIELD_SUB_LA_FOURCHETTE_RESTAURANT_URL = "RestaurantUrl";
    public static final String FIELD_SUB_LA_FOURCHETTE_RESTAURANT_MENU = "RestaurantMenu";
    public static final String FIELD_SUB_LA_FOURCHETTE_RESTAURANT_RESERVATION_URL = "RestaurantBookingUrl";
    public static final String FIELD_LA_FOURCHETTE_RESTAURANT_COUNT = "count";
    public static final String FIELD_LA_FOURCHETTE_RESTAURANT_AVERAGE = "average";
    public static final String FIELD_LA_FOURCHETTE_RESTAURANT_BEST = "best";
    public static final String FIELD_LA_FOURCHETTE_RESTAURANT_RATING = "RestaurantRating";
    public static final String FIELD_SUB_LA_FOURCHETTE_PRIX = "price";
    public static final String FIELD_LA_FOURCHETTE_PUNCHLINE = "RestaurantPunchLine";
    public static final String FIELD_EXTRA_LA_FOURCHETTE = "LAFOURCHETTE_EXTRA";
    /**
     * The key text is EXTRA_SERIALIZED_DATA. It is bound to typeDeMonument, not to
     * extraInfoMonument, which has no serialized name at all.
     */
    public static final String FIELD_TYPE_DE_MONUMENT = "EXTRA_SERIALIZED_DATA";
    public static final String FIELD_IS_LA_FOURCHETTE_RESTAURANT_TYPE = "isLaFourchetteRestaurantType";
    public static final String FIELD_LINKS = "links";
    public static final String FIELD_TARIFS = "prices_desc";
    public static final String FIELD_OFFER = "special_offer";
    public static final String FIELD_LABELS = "labels";
    public static final String FIELD_PINNED = "pinned";
    public static final String FIELD_METAS = "metas";


    public Monument(){
        nom = "";
        descriptionImage = "";
        descriptionImageToon = "";
        descriptionImage3D = "";
        nomFichierAudio = "";
        nomFichierImage = "";
        nomFichierImageToon = "";
        nomFichierImage3D = "";
        idVideo = "";
        date = "";
        adresse = "";
        latitude = 0d;
        longitude = 0d;
        distance = -1;
        numeroTelephone = "";
        urlSiteWeb = "";
        heuresOuvertures = "";
        idCategorie=0;
        email = "";
        typeDeMonument = "";

        typeDeRestaurant = "";
        isLaFourchetteRestaurantType = false;
        prix = "";
        punchLineRestaurant = "";
        urlRestaurant = "";
        urlRestaurantReservation = "";
        pinned = false;
    }

    /**
     * Starts from the same defaults as the no-argument constructor, then copies only some fields
     * from leMonument. Fields it does not copy keep their defaults or null. These include email,
     * date, nomFichierAudio, distance, idVille, categorieName, categories, the social and booking
     * links, labels, handicaps and the event dates. A caller that needs any of these on the copy
     * must set it afterwards.
     */
    public Monument(Monument leMonument){
        nom = "";
        descriptionImage = "";
        descriptionImageToon = "";
        descriptionImage3D = "";
        nomFichierAudio = "";
        nomFichierImage = "";
        nomFichierImageToon = "";
        nomFichierImage3D = "";
        idVideo = "";
        date = "";
        adresse = "";
        latitude = 0d;
        longitude = 0d;
        distance = -1;
        numeroTelephone = "";
        urlSiteWeb = "";
        heuresOuvertures = "";
        idCategorie=0;
        email = "";
        typeDeMonument = "";

        typeDeRestaurant = "";
        isLaFourchetteRestaurantType = false;
        prix = "";
        punchLineRestaurant = "";
        urlRestaurant = "";
        urlRestaurantReservation = "";
        pinned = false;

        // The restaurant values go through setters. setMenu serializes the Menu that getMenu has
        // just deserialized, so the copy holds freshly encoded text, not the same string. A menu
        // that getMenu cannot read arrives as null and is stored as a serialized null reference.
        setTypeDeRestaurant(leMonument.getTypeDeRestaurant());
        setPrix(leMonument.getPrix());
        setPunchLineRestaurant(leMonument.getPunchLineRestaurant());
        setUrlRestaurant(leMonument.getUrlRestaurant());
        setMenu(leMonument.getMenu());
        setMoyenneVote(leMonument.getMoyenneVote());
        setNombreTotalVotes(leMonument.getNombreTotalVotes());
        setMeilleureNoteVotes(leMonument.getMeilleureNoteVotes());
        this.idMonument = leMonument.getIdMonument();
        // getNom and getDescriptionImage strip backslashes, so the copy stores the cleaned text,
        // not the raw stored value. A later Realm query on nom for this copy's name would compare
        // against the cleaned form.
        this.nom = leMonument.getNom();
        this.descriptionImage = leMonument.getDescriptionImage();
        this.descriptionImageToon = leMonument.getDescriptionImageToon();
        this.descriptionImage3D = leMonument.getDescriptionImage3D();
        this.adresse = leMonument.getAdresse();
        this.numeroTelephone = leMonument.getNumeroTelephone();
        this.nomFichierImage = leMonument.getNomFichierImage();
        this.nomFichierImageToon = leMonument.getNomFichierImageToon();
        this.nomFichierImage3D = leMonument.getNomFichierImage3D();
        this.idVideo = leMonument.getIdVideo();
        this.urlSiteWeb = leMonument.getUrlSiteWeb();
        this.heuresOuvertures = leMonument.getHeuresOuvertures();
        this.idCategorie = leMonument.getIdCategorie();
        this.latitude = leMonument.getLatitude();
        this.longitude=leMonument.getLongitude();
        this.widgetTripadvisor=leMonument.getWidgetTripadvisor();
        this.cellphone = leMonument.getCellphone();
        this.labelsMetas = leMonument.getLabelsMetas();
        this.pinned = leMonument.getPinned();
    }

    /**
     * Minimal instance holding only an id and an image file name. getMonumentsOfCategorie builds
     * these for its grid of related monuments. Every other field keeps its default.
     */
    public Monument(Integer idMonument, String nomImage){
        nom = "";
        descriptionImage = "";
        descriptionImageToon = "";
        descriptionImage3D = "";
        nomFichierAudio = "";
        nomFichierImage = "";
        nomFichierImageToon = "";
        nomFichierImage3D = "";
        idVideo = "";
        date = "";
        adresse = "";
        latitude = 0d;
        longitude = 0d;
        distance = -1;
        numeroTelephone = "";
        urlSiteWeb = "";
        heuresOuvertures = "";
        idCategorie=0;
        email = "";
        typeDeMonument = "";

        typeDeRestaurant = "";
        isLaFourchetteRestaurantType = false;
        prix = "";
        punchLineRestaurant = "";
        urlRestaurant = "";
        urlRestaurantReservation = "";
        pinned = false;

        this.idMonument = idMonument;
        this.nomFichierImage = nomImage;
    }

    /**
     * Used by the search helpers to build list rows with an id, a name, a description and an image
     * name. The name and description they pass have already been through getNom and
     * getDescriptionImage, so they carry no backslashes.
     */
    public Monument(Integer idMonument,String nomMonument,String descriptionMonument, String nomImage){
        nom = "";
        descriptionImage = "";
        descriptionImageToon = "";
        descriptionImage3D = "";
        nomFichierAudio = "";
        nomFichierImage = "";
        nomFichierImageToon = "";
        nomFichierImage3D = "";
        idVideo = "";
        date = "";
        adresse = "";
        latitude = 0d;
        longitude = 0d;
        distance = -1;
        numeroTelephone = "";
        urlSiteWeb = "";
        heuresOuvertures = "";
        idCategorie=0;
        email = "";
        typeDeMonument = "";

        typeDeRestaurant = "";
        isLaFourchetteRestaurantType = false;
        prix = "";
        punchLineRestaurant = "";
        urlRestaurant = "";
        urlRestaurantReservation = "";
        pinned = false;

        this.idMonument = idMonument;
        this.nom = nomMonument;
        this.descriptionImage = descriptionMonument;
        this.nomFichierImage = nomImage;
    }

    /**
     * The parameters nom, descriptionImage and date shadow the fields, so the field writes need
     * this. to reach the fields. The defaults are written first, then replaced by the arguments.
     */
    public Monument(Integer idMonument, String nomImage, String nom, String descriptionImage, String date){
        this.nom = "";
        this.descriptionImage = "";
        descriptionImageToon = "";
        descriptionImage3D = "";
        nomFichierAudio = "";
        nomFichierImage = "";
        nomFichierImageToon = "";
        nomFichierImage3D = "";
        idVideo = "";
        this.date = "";
        adresse = "";
        latitude = 0d;
        longitude = 0d;
        distance = -1;
        numeroTelephone = "";
        urlSiteWeb = "";
        heuresOuvertures = "";
        idCategorie=0;
        email = "";
        typeDeMonument = "";

        typeDeRestaurant = "";
        isLaFourchetteRestaurantType = false;
        prix = "";
        punchLineRestaurant = "";
        urlRestaurant = "";
        urlRestaurantReservation = "";
        pinned = false;

        this.idMonument = idMonument;
        this.nomFichierImage = nomImage;
        this.nom = nom;
        this.descriptionImage = descriptionImage;
        this.date = date;
    }

    /**
     * Full detail constructor, used by getMonumentsInformationsForFicheMonument to build a
     * detached copy. latitude, longitude and categorieName have no parameters here and stay at 0,
     * 0 and null until the caller sets them. translated and pinned are boxed Booleans taken as
     * passed, so a null argument stays null.
     */
    public Monument(Integer idMonument, String nomMonument, String descriptionMonument,
                    String descriptionImageToon, String descriptionImage3D, String adresseMonument,
                    String telephoneMonument, String email, String siteWebMonument, String horrairesOuverturesMonument,
                    String nomImage, String nomFichierImageToon, String nomFichierImage3D, String idVideo,
                    Integer idCategorie, Integer iconMonument ,String widget, String categories, Boolean translated,
                    int nbReviews, float rating, String linkVR, String heuresOuvertures, String tarifs,
                    String cellphone,String lienFB,String lienTwitter,String lienInsta, String lienGoogle, String lienSnap, String lienPdf, String lienBooking, String labels, String handicaps, String dateDebut, String dateFin, String labelsMetas, Boolean pinned){
        this.nom = "";
        this.descriptionImage = "";
        this.descriptionImageToon = "";
        this.descriptionImage3D = "";
        this.nomFichierAudio = "";
        this.nomFichierImage = "";
        this.nomFichierImageToon = "";
        this.nomFichierImage3D = "";
        this.idVideo = "";
        this.date = "";
        this.adresse = "";
        this.latitude = 0d;
        this.longitude = 0d;
        this.distance = -1;
        this.numeroTelephone = "";
        this.urlSiteWeb = "";
        this.heuresOuvertures = "";
        this.idCategorie=0;
        this.email = "";
        this.typeDeMonument = "";

        this.typeDeRestaurant = "";
        this.isLaFourchetteRestaurantType = false;
        this.prix = "";
        this.punchLineRestaurant = "";
        this.urlRestaurant = "";
        this.urlRestaurantReservation = "";
        this.pinned = false;

        // From here on each argument replaces the default written above. A null argument for a
        // @Required field such as nom leaves that field null on this unmanaged object.
        this.idMonument = idMonument;
        this.nom = nomMonument;
        this.descriptionImage = descriptionMonument;
        this.descriptionImageToon = descriptionImageToon;
        this.descriptionImage3D = descriptionImage3D;
        this.adresse = adresseMonument;
        this.numeroTelephone = telephoneMonument;
        this.nomFichierImage = nomImage;
        this.nomFichierImageToon = nomFichierImageToon;
        this.nomFichierImage3D = nomFichierImage3D;
        this.idVideo = idVideo;
        this.urlSiteWeb = siteWebMonument;
        this.heuresOuvertures = horrairesOuverturesMonument;
        this.idCategorie = idCategorie;
        this.email=email;
        // The argument named iconMonument is stored in idVille, so getIdVille returns it. The
        // callers in this class compute it from the category as
        // GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE or -1.
        this.idVille = iconMonument;
        this.widgetTripadvisor = widget;
        this.categories = categories;
        this.translated = translated;
        this.nbReviews = nbReviews;
        this.rating = rating;
        this.linkVR = linkVR;
        // This is the second write to heuresOuvertures. It replaces the value just taken from
        // horrairesOuverturesMonument, so the heuresOuvertures argument is the one the object
        // keeps.
        this.heuresOuvertures = heuresOuvertures;
        this.tarifs = tarifs;
        this.cellphone = cellphone;
        this.lienFB=lienFB;
        this.lienTwitter=lienTwitter;
        this.lienInsta=lienInsta;
        this.lienGoogle=lienGoogle;
        this.lienSnap=lienSnap;
        this.lienPdf=lienPdf;
        this.lienBooking=lienBooking;
        this.labels = labels;
        this.handicaps = handicaps;
        this.dateDebut = dateDebut;
        this.dateFin = dateFin;
        this.labelsMetas = labelsMetas;
        this.pinned = pinned;
    }

    /**
     * Restaurant
     */
    // 23
    public Monument(String typeDeRestaurant, String prix, String punchLineRestaurant,
                    String urlRestaurant, Menu menu, Double moyenneVote, Double nombreTotalVotes,
                    Double meilleureNoteVotes, Integer idMonument,String nomMonument,String descriptionMonument,
                    String descriptionImageToon, String descriptionImage3D, String adresseMonument,
                    String telephoneMonument, String siteWebMonument, String horrairesOuverturesMonument,
                    String nomImage, String nomFichierImageToon, String nomFichierImage3D, String idVideo,
                    Integer idCategorie, Integer iconMonument){
        // Constructor for restaurant records, taking the restaurant values first. email,
        // coordinates, links, labels, review counts and the event dates are not parameters and
        // keep their defaults.
        this.nom = "";
        this.descriptionImage = "";
        this.descriptionImageToon = "";
        this.descriptionImage3D = "";
        this.nomFichierAudio = "";
        this.nomFichierImage = "";
        this.nomFichierImageToon = "";
        this.nomFichierImage3D = "";
        this.idVideo = "";
        this.date = "";
        this.adresse = "";
        this.latitude = 0d;
        this.longitude = 0d;
        this.distance = -1;
        this.numeroTelephone = "";
        this.urlSiteWeb = "";
        this.heuresOuvertures = "";
        this.idCategorie=0;
        this.email = "";
        this.typeDeMonument = "";

        this.typeDeRestaurant = "";
        this.isLaFourchetteRestaurantType = false;
        this.prix = "";
        this.punchLineRestaurant = "";
        this.urlRestaurant = "";
        this.urlRestaurantReservation = "";
        this.pinned = false;

        // setMenu stores menu as Base64 text of its Java serialization. The vote values are stored
        // as given and may be null, because their fields are not @Required.
        this.typeDeRestaurant = typeDeRestaurant;
        this.prix = prix;
        this.punchLineRestaurant = punchLineRestaurant;
        this.urlRestaurant = urlRestaurant;
        this.setMenu(menu);
        this.setMoyenneVote(moyenneVote);
        this.setNombreTotalVotes(nombreTotalVotes);
        this.setMeilleureNoteVotes(meilleureNoteVotes);
        this.idMonument = idMonument;
        this.nom = nomMonument;
        this.descriptionImage = descriptionMonument;
        this.descriptionImageToon = descriptionImageToon;
        this.descriptionImage3D = descriptionImage3D;
        this.adresse = adresseMonument;
        this.numeroTelephone = telephoneMonument;
        this.nomFichierImage = nomImage;
        this.nomFichierImageToon = nomFichierImageToon;
        this.nomFichierImage3D = nomFichierImage3D;
        this.idVideo = idVideo;
        this.urlSiteWeb = siteWebMonument;
        this.heuresOuvertures = horrairesOuverturesMonument;
        this.idCategorie = idCategorie;
        // As in the full constructor, the iconMonument argument lands in idVille.
        this.idVille = iconMonument;
    }



    /**
     * Takes the same arguments as the full constructor except email. It forwards an empty string
     * in that position, so email is never null on objects built this way.
     */
    public Monument(Integer idMonument, String nomMonument, String descriptionMonument,
                    String descriptionImageToon, String descriptionImage3D, String adresseMonument,
                    String telephoneMonument, String siteWebMonument, String horrairesOuverturesMonument,
                    String nomImage, String nomFichierImageToon, String nomFichierImage3D, String idVideo,
                    Integer idCategorie, Integer iconMonument ,String widgetTripadvisor, String categories, Boolean translated,
                    int nbReviews, float rating, String linkVR, String heuresOuvertures, String tarifs,
                    String cellphone,String lienFB,String lienTwitter,String lienInsta, String lienGoogle, String lienSnap, String lienPdf, String lienBooking, String labels, String handicaps, String dateDebut, String dateFin, String labelsMetas, Boolean pinned){
        this(idMonument,nomMonument,descriptionMonument,descriptionImageToon,
                descriptionImage3D,adresseMonument,telephoneMonument,"",
                siteWebMonument,horrairesOuverturesMonument,nomImage,
                nomFichierImageToon,nomFichierImage3D,idVideo,idCategorie,
                iconMonument,widgetTripadvisor,categories,translated,nbReviews,
                rating,linkVR,heuresOuvertures,tarifs,cellphone,lienFB,lienTwitter,
                lienInsta,lienGoogle,lienSnap,lienPdf,lienBooking,labels,handicaps,
                dateDebut,dateFin,labelsMetas,pinned);
    }

    /**
     * Returns the boxed flag as stored. Constructors start it at false, but the full constructors
     * copy whatever Boolean they are given, including null.
     */
    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }


    public String getLienBooking() {
        return lienBooking;
    }

    public void setLienBooking(String l) {
        this.lienBooking = l;
    }

    public String getLienPdf() {
        return lienPdf;
    }

    public void setLienPdf(String lienPdf) {
        this.lienPdf = lienPdf;
    }

    public String getLienFB() {
        return lienFB;
    }

    public void setLienFB(String lienFB) {
        this.lienFB = lienFB;
    }

    public String getLienTwitter() {
        return lienTwitter;
    }

    public void setLienTwitter(String lienTwitter) {
        this.lienTwitter = lienTwitter;
    }

    public String getLienInsta() {
        return lienInsta;
    }

    public void setLienInsta(String lienInsta) {
        this.lienInsta = lienInsta;
    }

    public String getLienGoogle() {
        return lienGoogle;
    }

    public void setLienGoogle(String lienGoogle) {
        this.lienGoogle = lienGoogle;
    }

    public String getLienSnap() {
        return lienSnap;
    }

    public void setLienSnap(String lienSnap) {
        this.lienSnap = lienSnap;
    }

    public String getCellphone() {
        return cellphone;

    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;

    }

    public String getTarifs() {
        return tarifs;
    }

    public void setTarifs(String s) {
        this.tarifs = s;
    }

    public String getLinkVR() {
        return linkVR;
    }

    public void setLinkVR(String s) {
        this.linkVR = s;
    }

    public int getNbReviews() {
        return nbReviews;
    }

    public void setNbReviews(int nbReviews) {
        this.nbReviews = nbReviews;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Accepts a double and narrows it to float, so digits beyond float precision are lost.
     * getRating returns the narrowed value.
     */
    public void setRating(double rating) {
        this.rating =(float) rating;
    }

    public Boolean getTranslated() {
        return translated;
    }

    public void setTranslated(Boolean t) {
        this.translated = t;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String s) {
        this.categories = s;
    }

    public String getLabelsMetas() {
        return labelsMetas;
    }

    public void setLabelsMetas(String s) {
        this.labelsMetas = s;
    }

    public String getWidgetTripadvisor() {
        return this.widgetTripadvisor;
    }

    public void setWidgetTripadvisor(String s) {
        this.widgetTripadvisor = s;
    }


    /**
     * Raw comma-separated label ids. getMonumentsInformationsForFicheMonument copies this string
     * into the detail copy, and getLabels parses it when a list is needed.
     */
    public String getLabelsString() {
        return labels;
    }

    /**
     * Raw comma-and-space text written by setHandicaps. It is copied as is into the detail copy,
     * and getHandicaps splits it.
     */
    public String getHandicapsString() {
        return handicaps;
    }

    /**
     * Reads dateDebut as day, month and year separated by hyphens: parts[0] is the day, parts[1]
     * the month and parts[2] the year. The result is midnight in the JVM default time zone.
     * Nothing is caught here. A null string throws NullPointerException, fewer than three parts
     * throw ArrayIndexOutOfBoundsException, a non-numeric part throws NumberFormatException, and
     * Joda rejects an impossible day or month.
     */
    public DateTime getDateDebut() {
        String[] parts = dateDebut.split("-");

        DateTime date = new DateTime(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]), 0, 0);

        return date;
    }
    public String getDateDebutString() {
        return dateDebut;
    }

    public void setDateDebut(String s) {
        this.dateDebut = s;
    }

    /**
     * Same day-month-year parsing and the same uncaught failures as getDateDebut, applied to
     * dateFin.
     */
    public DateTime getDateFin() {
        String[] parts = dateFin.split("-");

        DateTime date = new DateTime(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]), 0, 0);

        return date;
    }
    public String getDateFinString() {
        return dateFin;
    }



    public void setDateFin(String s) {
        this.dateFin = s;
    }

    /**
     * Splits on a bare comma and does not trim. setHandicaps writes a comma plus a space, so a
     * stored a, b comes back as a and " b", with the space kept on the second item. A null string
     * gives an empty list. An empty string gives a list holding one empty string, because split
     * returns the whole input when there is no separator.
     */
    public ArrayList<String> getHandicaps() {
        ArrayList<String> list = new ArrayList<String>();

        if(handicaps != null) {
            String[] idParts = handicaps.split(",");
            list = new ArrayList<String>();
            for(int i = 0;i<idParts.length;i++) {
                list.add(idParts[i]);
            }
        }else{
            list = new ArrayList<String>();
        }

        return list;
    }

    /**
     * Joins items with a comma and a space. An empty list stores an empty string, and a null list
     * throws NullPointerException at size(). Items that already contain commas split into extra
     * items when getHandicaps reads them back.
     */
    public void setHandicaps(ArrayList<String> handicaps) {
        StringBuilder sb = new StringBuilder("");

        for(int i = 0;i<handicaps.size();i++){
            sb.append(handicaps.get(i));
            if(i<handicaps.size()-1){
                sb.append(", ");
            }

        }

        String handicapS = sb.toString();

        this.handicaps = handicapS;


    }

    /**
     * Parses the id string that setLabels writes. For example, a stored 3,12 yields [3, 12]. The
     * filter code calls contains on the result with an Integer, so matches are by numeric value. A
     * malformed element throws NumberFormatException to the caller.
     */
    public ArrayList<Integer> getLabels() {
        ArrayList<Integer> list = new ArrayList<Integer>();


        if(labels != null && !labels.isEmpty()) {
            // Every element must parse as an int, so spaces around ids make parseInt throw. A
            // null or empty stored string gives an empty list.
            String[] idParts = labels.split(",");
             list = new ArrayList<Integer>();
            for(int i = 0;i<idParts.length;i++) {
                list.add(Integer.parseInt(idParts[i]));
            }
        }else{
            list = new ArrayList<Integer>();
        }


        return list;

    }




    /**
     * Joins ids with "," and no space, which is the form getLabels parses back. An empty list
     * stores "", which getLabels returns as an empty list.
     */
    public void setLabels(ArrayList<Integer> l) {
        StringBuilder sb = new StringBuilder("");

        for(int i = 0;i<l.size();i++){
            sb.append(l.get(i));
            if(i<l.size()-1){
                sb.append(",");
            }

        }

        String labels = sb.toString();

        this.labels = labels;

    }

    /**
     * Getters & Setters
     */
    public Integer getIdMonument() {
        return idMonument;
    }

    public void setIdMonument(Integer idMonument) {
        this.idMonument = idMonument;
    }

    /**
     * Removes every backslash from the stored name when reading it, so a stored d\'eau reads as
     * d'eau. The stored field is unchanged, so Realm queries on nom, such as fromNameToObject,
     * still compare against the raw text with its backslashes.
     */
    public String getNom() {
        return nom.replace("\\","");
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    /**
     * Same backslash removal as getNom. getMonumentDescriptionById passes this cleaned text to
     * Html.fromHtml, and the search copies carry it into their rows.
     */
    public String getDescriptionImage() {
        return descriptionImage.replace("\\","");
    }

    public void setDescriptionImage(String descriptionImage) {
        this.descriptionImage = descriptionImage;
    }

    public String getDescriptionImageToon() {
        return descriptionImageToon;
    }

    public void setDescriptionImageToon(String descriptionImageToon) {
        this.descriptionImageToon = descriptionImageToon;
    }

    public String getDescriptionImage3D() {
        return descriptionImage3D;
    }

    public void setDescriptionImage3D(String descriptionImage3D) {
        this.descriptionImage3D = descriptionImage3D;
    }

    public String getNomFichierAudio() {
        return nomFichierAudio;
    }

    public void setNomFichierAudio(String nomFichierAudio) {
        this.nomFichierAudio = nomFichierAudio;
    }

    public String getNomFichierImage() {
        return nomFichierImage;
    }

    public void setNomFichierImage(String nomFichierImage) {
        this.nomFichierImage = nomFichierImage;
    }

    public String getNomFichierImageToon() {
        return nomFichierImageToon;
    }

    public void setNomFichierImageToon(String nomFichierImageToon) {
        this.nomFichierImageToon = nomFichierImageToon;
    }

    public String getNomFichierImage3D() {
        return nomFichierImage3D;
    }

    public void setNomFichierImage3D(String nomFichierImage3D) {
        this.nomFichierImage3D = nomFichierImage3D;
    }

    public String getIdVideo() {
        return idVideo;
    }

    public void setIdVideo(String idVideo) {
        this.idVideo = idVideo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    /**
     * A latitude of 0 is both the constructor default and the value getMonumentPositionList treats
     * as having no position.
     */
    public Double getLatitude() {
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

    public Integer getIdVille() {
        return idVille;
    }

    public void setIdVille(Integer idVille) {
        this.idVille = idVille;
    }

    /**
     * Metres from the last location passed to updateMonumentsDistanceFor, truncated to an int; -1
     * means no distance has been written yet. The list queries sort on this stored value. The rows
     * they build take their displayed value from getDynamiqueDistance instead.
     */
    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getIdCategorie() {
        try{
            return  this.idCategorie;
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return 0;
        }
    }

    public void setIdCategorie(Integer idCategorie) {
        this.idCategorie = idCategorie;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTypeDeMonument() {
        return this.typeDeMonument;
    }

    public void setTypeDeMonument(String typeDeMonument) {
        this.typeDeMonument = typeDeMonument;
    }

    public String getTypeDeRestaurant() {
        return typeDeRestaurant;
    }

    public void setTypeDeRestaurant(String typeDeRestaurant) {
        this.typeDeRestaurant = typeDeRestaurant;
    }

    public Boolean getLaFourchetteRestaurantType() {
        return isLaFourchetteRestaurantType;
    }

    public void setLaFourchetteRestaurantType(Boolean laFourchetteRestaurantType) {
        isLaFourchetteRestaurantType = laFourchetteRestaurantType;
    }

    /**
     * Holds a parent's idMonument as text. getMonumentsList treats 0 as a monument with no parent,
     * and finds a parent's children by matching this field to the parent's id converted to a
     * string.
     */
    public  String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * getMonumentsList compares this field with the beacon id saved in Prefs under
     * SHARED_PREFERENCES_CURRENT_BEACON_ID to find the detected monument in the current city.
     */
    public  String getBeaconId() {
        return beaconId;
    }

    public void setBeaconId(String beaconId) {
        this.beaconId = beaconId;
    }

    /**
     * Methods to get specific data
     */
    public static Long getMonumentsNumberFor(Integer idCurrentCity) {
        // Counts monuments whose category is not Categorie.NE_PAS_AFFICHER_CATEGORIE. An
        // idCurrentCity of -1 counts across every city; any other value counts only that city. It
        // returns null when opening Realm or running the query throws, so a caller that unboxes
        // the Long must check for null first.
        Long totalNumberOfMonumentsForCity = null;

        try{
            DebugUtilities.displayInConsole("NB MONUMENTS Y : "+ LocalConfig.getCurrentCity());
            // Get a Realm instance this is needed when dealing with multithread
            final Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            if(idCurrentCity!=-1){
                totalNumberOfMonumentsForCity = realm.where(Monument.class)
                        .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                        .equalTo("idVille", idCurrentCity)
                        .count();
            }else{
                totalNumberOfMonumentsForCity = realm.where(Monument.class)
                        .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                        .count();
            }

            // The count is a plain long, so it stays valid once this thread's instance is closed.
            realm.close();
            DebugUtilities.displayInConsole("NB MONUMENTS : "+ totalNumberOfMonumentsForCity);
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }


        return totalNumberOfMonumentsForCity;
    }

    public static Long getMonumentsNumber() {
        // Same count as getMonumentsNumberFor, with LocalConfig.getCurrentCity() as the city. It
        // has no -1 special case: a current city of -1 matches records whose idVille is -1, not
        // every city. Like the other count, it returns null on failure.
        Long totalNumberOfMonumentsForCity = null;

        try{
            DebugUtilities.displayInConsole("NB MONUMENTS X : "+ LocalConfig.getCurrentCity());
            // Get a Realm instance this is needed when dealing with multithread
            final Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            totalNumberOfMonumentsForCity = realm.where(Monument.class)
                    .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                    .equalTo("idVille", LocalConfig.getCurrentCity())
                    .count();

            realm.close();
            DebugUtilities.displayInConsole("NB MONUMENTS : "+ totalNumberOfMonumentsForCity);
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }


        return totalNumberOfMonumentsForCity;
    }

    public static Monument getMonumentsInformationsForFicheMonumentRestaurant(Integer idMonument){
        // Copies one stored monument into an unmanaged object through the restaurant constructor,
        // so the result stays usable after realm.close. The last argument, which the constructor
        // stores in idVille, is GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE for
        // INCONTOURNABLE_CATEGORIE or COUPS_DE_COEURS_PWW, otherwise -1. An unknown id makes
        // findFirst return null, the first getter call throws, and null is returned.
        Monument monumentForFiche = null;

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", idMonument)
                    .findFirst();

            // Get the information to fill the Monument object
            monumentForFiche = new Monument(monument.getTypeDeRestaurant(),monument.getPrix(),monument.getPunchLineRestaurant(),monument.getUrlRestaurant(),monument.getMenu(),monument.getMoyenneVote(),monument.getNombreTotalVotes(),monument.getMeilleureNoteVotes(),
                    monument.getIdMonument(),monument.getNom(),
                    monument.getDescriptionImage(),
                    monument.getDescriptionImageToon(),
                    monument.getDescriptionImage3D(),
                    monument.getAdresse(),
                    monument.getNumeroTelephone(),
                    monument.getUrlSiteWeb(),
                    monument.getHeuresOuvertures(),
                    monument.getNomFichierImage(),
                    monument.getNomFichierImageToon(),
                    monument.getNomFichierImage3D(),
                    monument.getIdVideo(),
                    monument.getIdCategorie(),
                    monument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE) || monument.getIdCategorie().equals(Categorie.COUPS_DE_COEURS_PWW)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1);

            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }


        return monumentForFiche;
    }

    public static Monument getMonumentsInformationsForFicheMonument(Integer idMonument){
        // Builds a detached copy carrying every field the detail view reads: contact data, media
        // names, links, labels, handicaps, dates, review values and pinned. getCategorieName is
        // passed into the categories slot, and categorieName itself is set afterwards. Returns
        // null when the id is unknown or any step throws; the exception goes to ExceptionManager.
        Monument monumentForFiche = null;

        try{
            // Get a Realm instance this is needed when dealing with multithread
            final Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", idMonument)
                    .findFirst();

            // Get the information to fill the Monument object
            monumentForFiche = new Monument(
                    monument.getIdMonument(),monument.getNom(),
                    monument.getDescriptionImage(),
                    monument.getDescriptionImageToon(),
                    monument.getDescriptionImage3D(),
                    monument.getAdresse(),
                    monument.getNumeroTelephone(),
                    monument.getEmail(),
                    monument.getUrlSiteWeb(),
                    monument.getHeuresOuvertures(),
                    monument.getNomFichierImage(),
                    monument.getNomFichierImageToon(),
                    monument.getNomFichierImage3D(),
                    monument.getIdVideo(),
                    monument.getIdCategorie(),
                    monument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE) || monument.getIdCategorie().equals(Categorie.COUPS_DE_COEURS_PWW)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                    monument.getWidgetTripadvisor(),
                    monument.getCategorieName(),
                    monument.getTranslated(),
                    monument.getNbReviews(),
                    monument.getRating(),
                    monument.getLinkVR(),
                    monument.getHeuresOuvertures(),
                    monument.getTarifs(),
                    monument.getCellphone(),
                    monument.getLienFB(),
                    monument.getLienTwitter(),
                    monument.getLienInsta(),
                    monument.getLienGoogle(),
                    monument.getLienSnap(),
                    monument.getLienPdf(),
                    monument.getLienBooking(),
                    monument.getLabelsString(),
                    monument.getHandicapsString(),
                    monument.getDateDebutString(),
                    monument.getDateFinString(),
                    monument.getLabelsMetas(),
                    monument.getPinned());
            // The constructor has no coordinate or category-name parameters. Without these three
            // calls the copy would sit at 0, 0, and getMonumentPositionList would skip it.
            monumentForFiche.setLatitude(monument.getLatitude());
            monumentForFiche.setLongitude(monument.getLongitude());
            monumentForFiche.setCategorieName(monument.categorieName);

            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return monumentForFiche;
    }

    public static ArrayList<Monument> getMonumentsForidCategorieWithTitleContain(String textRechercher, Integer idCategorie){
        // StringUtils.stripAccents removes diacritics from the query, so typing Église searches
        // for Eglise. Matching is a case-insensitive substring test against nomPourRecherche, so
        // an accented query only finds records whose nomPourRecherche holds the unaccented
        // spelling.
        String s = StringUtils.stripAccents(textRechercher);

        ArrayList<Monument> monumentsList = new ArrayList<Monument>();
        // Get a Realm instance this is needed when dealing with multithread
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        // The three conditions are combined with AND: exact category, then the name substring. The
        // results are not sorted, so rows follow Realm's result order.
        RealmResults<Monument> monuments = realm.where(Monument.class)
                .equalTo("idCategorie", idCategorie)
                .contains("nomPourRecherche",s, Case.INSENSITIVE)
                .findAll();

        // Make the list that will be used as the data source of the ListView adapter
        for(int i=0;i<monuments.size();i++){
            // Each hit is copied into a light unmanaged Monument carrying the id, cleaned name,
            // cleaned description and image name. These rows stay readable after the live results
            // are gone.
            monumentsList.add(new Monument(monuments.get(i).getIdMonument(),monuments.get(i).getNom(), monuments.get(i).getDescriptionImage(), monuments.get(i).getNomFichierImage()));
        }
        return monumentsList;
    }

    public static ArrayList<Monument> getMonumentsForidCategorieAndIdCityWithTitleContain(String textRechercher, Integer idCategorie, Integer idVille){
        // Same accent-stripped, case-insensitive name search as the category-only version, limited
        // further to one idVille.
        String s = StringUtils.stripAccents(textRechercher);

        ArrayList<Monument> monumentsList = new ArrayList<Monument>();
        // Get a Realm instance this is needed when dealing with multithread
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        RealmResults<Monument> monuments = realm.where(Monument.class)
                .equalTo("idCategorie", idCategorie)
                .contains("nomPourRecherche",s, Case.INSENSITIVE)
                .equalTo("idVille", idVille)
                .findAll();

        // Make the list that will be used as the data source of the ListView adapter
        for(int i=0;i<monuments.size();i++){
            monumentsList.add(new Monument(monuments.get(i).getIdMonument(),monuments.get(i).getNom(), monuments.get(i).getDescriptionImage(), monuments.get(i).getNomFichierImage()));
        }
        return monumentsList;
    }

    public static ArrayList<Monument> getMonumentsWithTitleContain(String textRechercher){
        // Searches every city and excludes only Categorie.NE_PAS_AFFICHER_CATEGORIE, with the same
        // accent stripping and case-insensitive substring match as the other name searches.
        String s = StringUtils.stripAccents(textRechercher);

        ArrayList<Monument> monumentsList = new ArrayList<Monument>();
        // Get a Realm instance this is needed when dealing with multithread
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        RealmResults<Monument> monuments;

        if("GRAVIGNON".equals("HLOIRE")){
            monuments = realm.where(Monument.class)
                    .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                    .notEqualTo("idCategorie", 247)
                    .contains("nomPourRecherche",s, Case.INSENSITIVE)
                    .findAll();
        }else if("GRAVIGNON".equals("ITINERAS")) {
            monuments = realm.where(Monument.class)
                    .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                    .notEqualTo("idCategorie", 241)
                    .contains("nomPourRecherche", s, Case.INSENSITIVE)
                    .findAll();
        }
        else{
            monuments = realm.where(Monument.class)
                    .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                     .contains("nomPourRecherche",s, Case.INSENSITIVE)
                    .findAll();
        }

        // Make the list that will be used as the data source of the ListView adapter
        for(int i=0;i<monuments.size();i++){
            monumentsList.add(new Monument(monuments.get(i).getIdMonument(),monuments.get(i).getNom(), monuments.get(i).getDescriptionImage(), monuments.get(i).getNomFichierImage()));
        }
        return monumentsList;
    }

    public static ArrayList<Monument> getMonumentsForCityWithTitleContain(int VilleID, String textRechercher){

        // Unlike the other name searches, this one does not strip accents from the text before the
        // query. Accented characters are compared as typed, and only letter case is ignored.
        ArrayList<Monument> monumentsList = new ArrayList<Monument>();
        // Get a Realm instance this is needed when dealing with multithread
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        RealmResults<Monument> monuments = realm.where(Monument.class)
                .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                .equalTo("idVille", VilleID)
                .contains("nomPourRecherche",textRechercher, Case.INSENSITIVE)
                .findAll();

        // Make the list that will be used as the data source of the ListView adapter
        for(int i=0;i<monuments.size();i++){
            monumentsList.add(new Monument(monuments.get(i).getIdMonument(),monuments.get(i).getNom(), monuments.get(i).getDescriptionImage(), monuments.get(i).getNomFichierImage()));
        }
        return monumentsList;
    }

    public static ArrayList<Monument> getMonumentsListFor(String monumentName) {
        // Keyword search over descriptions in the current city, done in Java instead of in the
        // Realm query. The keyword and each description are lower-cased, NFD-normalized and
        // stripped of non-ASCII characters. NFD splits â into a plus a combining mark, and the
        // strip removes the mark, so Château and chateau both become chateau. A null monumentName
        // or any failure returns an empty list.
        ArrayList<Monument> monuments = new ArrayList<Monument>();

        try{
            String motCle = Normalizer.normalize(monumentName.toLowerCase(), Normalizer.Form.NFD);
            motCle = motCle.replaceAll("[^\\p{ASCII}]", "");
            monuments = new ArrayList<Monument>();
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            // Loads every displayable monument of the current city; the description test below
            // then narrows them.
            RealmResults<Monument> results = realm.where(Monument.class)
                    .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                    .equalTo("idVille", LocalConfig.getCurrentCity())
                    .findAll();

            for (int i=0; i<results.size(); i++) {
                // Each description goes through the same normalization as the keyword, so the
                // substring test compares like with like.
                String description = Normalizer.normalize(results.get(i).getDescriptionImage().toLowerCase(), Normalizer.Form.NFD);
                description = description.replaceAll("[^\\p{ASCII}]", "");
                String titre = Normalizer.normalize(results.get(i).getNom().toLowerCase(), Normalizer.Form.NFD);

                if(description.replaceAll("[^\\p{ASCII}]", "").contains(motCle)){
                    monuments.add(new Monument(results.get(i).getIdMonument(), results.get(i).getNom(), results.get(i).getDescriptionImage(), results.get(i).getNomFichierImage()));
                }else{
                    if(description.toLowerCase().contains(motCle)){
                        monuments.add(new Monument(results.get(i).getIdMonument(), results.get(i).getNom(), results.get(i).getDescriptionImage(), results.get(i).getNomFichierImage()));
                    }
                }

            }
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
            monuments = new ArrayList<Monument>();
        }

        return monuments;
    }

    public static Boolean isAudioAvailableForMonument(Integer idMonument) {
        // True only when the record names an audio file and the file can be played. That means the
        // file exists under the offline audio directory in app-private storage, or
        // ConnectionUtilities reports a fast connection. An unknown id, an empty name or any
        // exception gives false.
        Boolean audioAvailable = false;

        try{
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", idMonument)
                    .findFirst();

            if(monument.getNomFichierAudio()!=null && !monument.getNomFichierAudio().equals("")){
                // If audio accessible offline or online then audio available
                if(new File(MonumentTrackerApplication.context.getFilesDir(),
                        LocalConfig.getOfflineAudioLocalDirectoryName()+"/"+monument.getNomFichierAudio()).exists()){
                    audioAvailable = true;
                }else if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)){
                    audioAvailable = true;
                }
            }
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return audioAvailable;
    }

    /**
     * Methods to get specific data
     */
    public static String getAudioFileNameForMonument(Integer idMonument) {
        // Returns the absolute path of the offline copy when that file exists. Otherwise it
        // returns ApiConfig.SERVEUR_AUDIOS_URL followed by the file name, without checking
        // connectivity. An unknown id returns an empty string. An empty stored name resolves to
        // the audio directory itself, which exists once created, so its path is returned.
        String audioFileName = "";

        try{
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", idMonument)
                    .findFirst();

            audioFileName = new File(MonumentTrackerApplication.context.getFilesDir(),
                    LocalConfig.getOfflineAudioLocalDirectoryName()+"/"+monument.getNomFichierAudio()).getAbsolutePath();

            if(!new File(audioFileName).exists()){
                audioFileName = ApiConfig.SERVEUR_AUDIOS_URL+monument.getNomFichierAudio();
            }

            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return  audioFileName;
    }

    public static ArrayList<Marker> getMonumentPositionList(MapView mapView) {
        // Builds one osmdroid Marker per row of getMonumentsList, so map markers follow the same
        // filter and order as the list. Each row is reloaded through
        // getMonumentsInformationsForFicheMonument to get its coordinates. A marker's title holds
        // the idMonument as text. If a reload returns null, the second loop throws and only the
        // markers built before it are returned.
        ArrayList<Marker> monumentsMarkers = new ArrayList<Marker>();

        try{
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> monumentsFiltred = getMonumentsList();
            ArrayList<Monument> monuments = new ArrayList<Monument>();

            for(int i=0;i<monumentsFiltred.size();i++){
                monuments.add(Monument.getMonumentsInformationsForFicheMonument(monumentsFiltred.get(i).idMonument));
            }

            for(Monument monument : monuments){
                // A latitude of 0 is taken as having no position, so that monument gets no marker.
                if(monument.getLatitude()!=0 && monument.getLatitude()!=0){
                    Marker marker = new Marker(mapView);

                    marker.setTitle(""+monument.getIdMonument());

                    marker.setPosition(new GeoPoint(monument.getLatitude(),monument.getLongitude()));
                    // The icon depends on the selected filter, not on the monument, so all markers
                    // from one call show the same icon.
                    marker.setIcon(Monument.getDrawableForMarkerByFilter());

                    monumentsMarkers.add(marker);
                }

            }

            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return monumentsMarkers;
    }

    public static ArrayList<Marker> getMonumentOfCategoriePositionList(MapView mapView,int idCategorie) {
        // Markers for every displayable monument of one category in the current city. This method
        // has no coordinate check, so a record left at 0, 0 is placed at that point. Category 247
        // gets the marker_agenda_hl icon; every other category gets the icon for the selected
        // filter.
        ArrayList<Marker> monumentsMarkers = new ArrayList<Marker>();

        try{
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            RealmResults<Monument> monuments = null;

            monuments = realm.where(Monument.class)
                    .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                    .equalTo("idCategorie", idCategorie)
                    .equalTo("idVille", LocalConfig.getCurrentCity())
                    .findAll();

            for(Monument monument : monuments){
                    Marker marker = new Marker(mapView);

                    marker.setTitle(""+monument.getIdMonument());

                    marker.setPosition(new GeoPoint(monument.getLatitude(),monument.getLongitude()));
                    if(monument.getIdCategorie()==247){
                        marker.setIcon(ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_agenda_hl));
                    }else{
                        marker.setIcon(Monument.getDrawableForMarkerByFilter());
                    }

                    monumentsMarkers.add(marker);
            }

            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return monumentsMarkers;
    }

    public static int updateMonumentsDistanceFor(Location location) {
        // Writes the distance from location to each monument into its stored distance field,
        // inside one write transaction. Monuments closer than GlobalConfig.distanceForCheckIn
        // metres that CheckIn does not already record are collected. For example, a monument 120.7
        // m away is stored as 120 and collected when distanceForCheckIn is above 120. The
        // collected ids are checked in after the transaction ends, and their count is returned.
        ArrayList<Integer> monumentsProchesId = new ArrayList<Integer>();

        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        try{
            // Realm only allows changes to managed objects inside a write transaction; the
            // setDistance calls below would throw without this.
            realm.beginTransaction();

            RealmResults<Monument> monuments = null;

            // A current city of -1 updates every stored monument; otherwise only the current
            // city's monuments are updated.
            if(LocalConfig.getCurrentCity()==-1){
                monuments = realm.where(Monument.class).findAll();
            }else{
                monuments = realm.where(Monument.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
            }

            for (int i=0;i<monuments.size();i++) {
                Location monumentLocation = new Location("");

                monumentLocation.setLatitude(monuments.get(i).getLatitude());
                monumentLocation.setLongitude(monuments.get(i).getLongitude());

                // The int cast truncates before comparing, so the test is on whole metres.
                // Monuments already checked in are not collected again, which keeps a second call
                // at the same spot from returning them.
                if((int) location.distanceTo(monumentLocation)<GlobalConfig.distanceForCheckIn && !CheckIn.isMonumentChecked(monuments.get(i).getIdMonument())){
                    monumentsProchesId.add(monuments.get(i).getIdMonument());
                }

                int distanceToMonument = (int) location.distanceTo(monumentLocation);

                monuments.get(i).setDistance((int) location.distanceTo(monumentLocation));

            }

            // One commit after the loop writes all distances together. If any step throws, the
            // cancel below discards every distance set in this call.
            realm.commitTransaction();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }

        realm.close();


        DebugUtilities.displayInConsole("NOTIFICATION AZ : "+monumentsProchesId.size());

        // The check-ins are added after this method's Realm instance is closed, so they are not
        // part of the distance transaction. Ids collected before a failure are still checked in
        // here.
        for(Integer idMonument : monumentsProchesId){
            CheckIn.addCheckInFor(idMonument);
        }

        return monumentsProchesId.size();
    }

    /**
     * Methods to get specific data
     */
    public static String getMonumentNameById(Integer monumentIdentifiant) {
        // Returns the backslash-free name, or an empty string when the id is unknown or the query
        // throws.
        String nomMonument = "";

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            nomMonument = monument.getNom();
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return nomMonument;
    }

    /**
     * Methods to get specific data
     */
    public static Boolean isMonumentOfTypeFourchetteRestaurantById(Integer monumentIdentifiant) {
        // Returns the stored restaurant-type flag. An unknown id or a failure leaves false.
        Boolean isMonumentOfTypeLaFouchette = false;

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            isMonumentOfTypeLaFouchette = monument.getLaFourchetteRestaurantType();
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return isMonumentOfTypeLaFouchette;
    }

    public Boolean willBeFiltred() {
        // Returns true when any entry in the global filter list is a FILTER_ON_CATEGORY filter
        // whose id string equals this monument's category id. Category 245 is exempt from this
        // test. The comparison is on text, so a filter id of 245 matches category 245, but 0245
        // would not. A null filter list hides nothing, and the loop stops at the first match.
        Boolean hiddenMonumentByFilter = false;

        if((GlobalDatas.getInstance().getListeDesFiltres() != null)){
            for(Filtre unFiltre : GlobalDatas.getInstance().getListeDesFiltres()){
                if((getIdCategorie().toString().equals(unFiltre.getIdAFiltre())
                        && unFiltre.getTypeDuFiltre()==FiltresType.FILTER_ON_CATEGORY
                        && getIdCategorie()!=245)
                        || ("GRAVIGNON".equals("HLOIRE") && getIdCategorie()==247)
                        || ("GRAVIGNON".equals("ITINERAS") && getIdCategorie()==241)){

                    hiddenMonumentByFilter = true;

                    break;
                }
            }
        }

        return hiddenMonumentByFilter;
    }

    /**
     * True for category 162 or 224 only. The list builders use it to split rows into a first group
     * and the rest. A null category throws NullPointerException at equals.
     */
    public Boolean isIncontournable(){
        Boolean monumentIsIncontournable = false;

        if(getIdCategorie().equals(162)
                || getIdCategorie().equals(224)){
            monumentIsIncontournable = true;
        }

        return  monumentIsIncontournable;
    }

    /**
     * Methods to get specific data
     */
    public static ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> getMonumentsList() {
        // Builds the rows of the main list in display order. Beacon rows come first when
        // BuildConfig.BEACONS_NEED_TO_BE_DETECTED is true and Prefs holds a beacon id. The current
        // city's monuments follow, taken in ascending stored distance and filtered by the filter
        // selected in GlobalDatas; ids -1 and -2 mean no single filter. Finally each row gets its
        // check-in or wish-list resources. An exception after the beacon part is logged, and the
        // rows built so far are returned.
        ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> monumentsList = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();
        ArrayList<Integer> listIdMonuments = new ArrayList<Integer>();

        // Get a Realm instance this is needed when dealing with multithread
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        // Prefs returns the empty string when no beacon id is stored, so an empty id skips the
        // beacon rows entirely.
        if(!Prefs.getString("SHARED_PREFERENCES_CURRENT_BEACON_ID","").equals("") && BuildConfig.BEACONS_NEED_TO_BE_DETECTED==true){
            DebugUtilities.displayInConsole("ID BEACON : "+Prefs.getString("SHARED_PREFERENCES_CURRENT_BEACON_ID",""));
            Monument detectedMonument = realm.where(Monument.class)
                    .equalTo("beaconId",Prefs.getString("SHARED_PREFERENCES_CURRENT_BEACON_ID",""))
                    .equalTo("idVille", LocalConfig.getCurrentCity())
                    .findFirst();


            // No monument of the current city carries this beacon id, so no beacon rows are added.
            if(detectedMonument != null) {

                // A parentId of 0 marks the detected monument as a parent. Its children in the
                // current city, nearest first, become the beacon rows, and the parent itself is
                // not added. Otherwise only the detected monument is shown, subject to the filter.
                // This test runs outside any try, so a null parentId throws to the caller.
                if (detectedMonument.getParentId().equals("0")) {
                    // LE MONUMENT N'A PAS UN PARENT

                    /** TEST */
                    DateTime debutAppel = new DateTime();
                    DebugUtilities.displayInConsole("AVANT APPEL : "+debutAppel.getMillis());

                    RealmResults<Monument> monumentRealmList = realm.where(Monument.class)
                            .equalTo("idVille", LocalConfig.getCurrentCity())
                            .equalTo("parentId", "" + detectedMonument.getIdMonument())
                            .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                            .findAllSorted("distance", Sort.ASCENDING);

                    DateTime finAppel = new DateTime();

                    DebugUtilities.displayInConsole("FIN APPEL : "+(finAppel.getMillis() - debutAppel.getMillis()));

                    for (Monument monument : monumentRealmList) {
                        // Each child is checked in its own try. A bad record, such as a label
                        // string that does not parse, drops only that row and does not end the
                        // whole list.
                        try{
                            // Filtre sélectionné (id différent de -1/-2)
                            if((!GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-1") && !GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-2"))){
                                // Filtre sur catégorie
                                if(monument.getIdCategorie().toString().equals(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre()) && GlobalDatas.getInstance().getFiltreSelected().getTypeDuFiltre()==FiltresType.FILTER_ON_CATEGORY){
                                    // Beacon rows pass true in the slot where the city rows below
                                    // pass getPinned(). In every row built by this method, the two
                                    // zeros are the same, and the icon argument is
                                    // GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE only for
                                    // Categorie.INCONTOURNABLE_CATEGORIE.
                                    monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(monument.getIdMonument(),
                                            monument.getLaFourchetteRestaurantType(),
                                            monument.getIdVille(),
                                            monument.getNom(),
                                            monument.getDynamiqueDistance(),
                                            monument.getNomFichierImage(),
                                            0,
                                            0,
                                            monument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            monument.getPrix(),true,monument.getCategorieName()));
                                    // Filtre sur label
                                }else if(monument.getLabels().contains(Integer.parseInt(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre())) && GlobalDatas.getInstance().getFiltreSelected().getTypeDuFiltre()==FiltresType.FILTER_ON_LABEL) {
                                    monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(monument.getIdMonument(),
                                            monument.getLaFourchetteRestaurantType(),
                                            monument.getIdVille(), monument.getNom(),
                                            monument.getDynamiqueDistance(),
                                            monument.getNomFichierImage(),
                                            0,
                                            0,
                                            monument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            monument.getPrix(),true,monument.getCategorieName()));
                                }
                            }else{
                                // Pas de filtre & catégorie -1/-2
                                if(!monument.willBeFiltred()){
                                    monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(monument.getIdMonument(),
                                            monument.getLaFourchetteRestaurantType(),
                                            monument.getIdVille(),
                                            monument.getNom(),
                                            monument.getDynamiqueDistance(),
                                            monument.getNomFichierImage(),
                                            0,
                                            0,
                                            monument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            monument.getPrix(),true,monument.getCategorieName()
                                    ));
                                }
                            }
                        }catch(Exception e){
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }

                    DateTime finPremierFor = new DateTime();
                    DebugUtilities.displayInConsole("FIN PREMIER FOR: "+(finPremierFor.getMillis() - finAppel.getMillis()));
                    /** FIN DU TEST */

                } else {
                    // LE MONUMENT A UN PARENT
                    // Filtre sur catégorie
                    if(!GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-1")&&!GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-2")){
                        // For a monument that has a parent, the filter type is not checked: the
                        // category id is tried first, then the labels. A label filter whose id
                        // equals the category id also matches here.
                        if (detectedMonument.getIdCategorie().toString().equals(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre())) {
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(detectedMonument.getIdMonument(),
                                    detectedMonument.getLaFourchetteRestaurantType(),
                                    detectedMonument.getIdVille(),
                                    detectedMonument.getNom(),
                                    detectedMonument.getDynamiqueDistance(),
                                    detectedMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    detectedMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    detectedMonument.getPrix(),true,detectedMonument.getCategorieName()));
                        } else if (detectedMonument.getLabels().contains(Integer.parseInt(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre()))) {
                            // Filtre sur label
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(detectedMonument.getIdMonument(),
                                    detectedMonument.getLaFourchetteRestaurantType(),
                                    detectedMonument.getIdVille(),
                                    detectedMonument.getNom(),
                                    detectedMonument.getDynamiqueDistance(),
                                    detectedMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    detectedMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    detectedMonument.getPrix(),true,detectedMonument.getCategorieName()));
                        }
                    }else{
                        if(!detectedMonument.willBeFiltred()){
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(detectedMonument.getIdMonument(),
                                    detectedMonument.getLaFourchetteRestaurantType(),
                                    detectedMonument.getIdVille(),
                                    detectedMonument.getNom(),
                                    detectedMonument.getDynamiqueDistance(),
                                    detectedMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    detectedMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    detectedMonument.getPrix(),true,detectedMonument.getCategorieName()));
                        }
                    }
                }
            }
        }
        DebugUtilities.displayInConsole("ID BEACON A : "+monumentsList.size());

        if(monumentsList.size()>0){
            for(ListViewAdapterForListePush.MonumentListViewAdapter monument : monumentsList){
                listIdMonuments.add(monument.idMonument);
            }
        }

        // Make the list that will be used as the data source of the ListView adapter
        try{
            // Starts true and becomes false only when a last user location exists and
            // Ville.isLocationInTheCity accepts it. With no known location, the first group still
            // goes first.
            Boolean classeParIncontournableEnPremier = true;

            // LES INCONTOURNABLES S'AFFICHENT EN PREMIERS SAUF SI L'UTILISATEUR EST DANS LA VILLE
            if(UtilisateurPositions.getLastLocationFromUser()!=null){
                if(Ville.isLocationInTheCity(UtilisateurPositions.getLastLocationFromUser().getLatitude(), UtilisateurPositions.getLastLocationFromUser().getLongitude()))
                    classeParIncontournableEnPremier = false;
            }

            /**
             * Recuperation des BOUCAU
             */
            if("GRAVIGNON".equals("BOUCAU") ){
                RealmResults<Monument> monumentsPinnedList = realm.where(Monument.class)
                        .equalTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                        .findAllSorted("distance", Sort.ASCENDING);

                for(Monument monument : monumentsPinnedList){
                    try{
                        // eviter que les monuments déjà dans une fiche beacon soient ajoutes en double.
                        if(listIdMonuments.contains(monument.getIdMonument())==false){
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(monument.getIdMonument(),
                                    monument.getLaFourchetteRestaurantType(),
                                    monument.getIdVille(),
                                    monument.getNom(),
                                    monument.getDynamiqueDistance(),
                                    monument.getNomFichierImage(),0,0, GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE, monument.getPrix(),monument.getPinned(),monument.getCategorieName()));
                        }
                    }catch(Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            }

            /**
             * Recuperation des Incontournables
             */
            if(classeParIncontournableEnPremier){

                // Monuments avec le filtre si le filtre n'est pas vide
                if((!GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-1")&&!GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-2"))) {
                    // With a single filter selected, this query does not exclude
                    // Categorie.NE_PAS_AFFICHER_CATEGORIE or BOUCAU_CATEGORIE. A monument is kept
                    // when its category id as text equals the filter id, or when its labels
                    // contain the filter id parsed as an int. The filter type is not consulted. A
                    // non-numeric filter id throws at parseInt, which ends the list at the outer
                    // catch.
                    RealmResults<Monument> monumentRealmList;

                    // Here and in the later branches, a current city of -1 drops the idVille
                    // condition; it does not match records whose city is -1.
                    if(LocalConfig.getCurrentCity()==-1){
                        monumentRealmList = realm.where(Monument.class)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }else{
                        monumentRealmList = realm.where(Monument.class)

                                .equalTo("idVille", LocalConfig.getCurrentCity())
                                .findAllSorted("distance", Sort.ASCENDING);

                    }

                    ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> listTemporaireIncontournables = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();
                    ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> listTemporaireAutres = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();

                    for(Monument unMonument : monumentRealmList){
                        // S'il correspond au filtre
                        if(unMonument.getIdCategorie().toString().equals(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre())
                                || unMonument.getLabels().contains(Integer.parseInt(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre()))){

                            // Puis on separe en Incontournables puis en autres
                            if(unMonument.isIncontournable()){
                                listTemporaireIncontournables.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                        unMonument.getLaFourchetteRestaurantType(),
                                        unMonument.getIdVille(),
                                        unMonument.getNom(),
                                        unMonument.getDynamiqueDistance(),
                                        unMonument.getNomFichierImage(),
                                        0,
                                        0,
                                        unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                        unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                            }else{
                                listTemporaireAutres.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                        unMonument.getLaFourchetteRestaurantType(),
                                        unMonument.getIdVille(), unMonument.getNom(),
                                        unMonument.getDynamiqueDistance(),
                                        unMonument.getNomFichierImage(),
                                        0,
                                        0,
                                        unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                        unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                            }

                        }
                    }

                    // Monuments that pass isIncontournable go first, then the rest, each group
                    // keeping ascending distance. Take three matching monuments: 20 m in category
                    // 10, 50 m in 162 and 80 m in 224. They appear as 50 m, 80 m, 20 m.
                    monumentsList.addAll(listTemporaireIncontournables);
                    monumentsList.addAll(listTemporaireAutres);
                }

                else{
                    // With no single filter, the query excludes hidden and BOUCAU_CATEGORIE
                    // records, and willBeFiltred applies the global filter list to each remaining
                    // monument.
                    RealmResults<Monument> monumentRealmList;

                    if(LocalConfig.getCurrentCity()==-1){
                        monumentRealmList = realm.where(Monument.class)
                                .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                                .notEqualTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }else{
                        monumentRealmList = realm.where(Monument.class)
                                .equalTo("idVille", LocalConfig.getCurrentCity())
                                .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                                .notEqualTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }

                    ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> listTemporaireIncontournables = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();
                    ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> listTemporaireAutres = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();

                    // Pas de filtre si les ids des filtres sont de -1 ou -2
                    if(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-2")){
                        // A filter id of -2 keeps every category that passes willBeFiltred,
                        // including 245.
                        for(Monument unMonument : monumentRealmList){
                            // S'il ne correspond pas a un filtre
                            if(!unMonument.willBeFiltred()){
                                // Puis on separe en Incontournables puis en autres
                                if(unMonument.isIncontournable()){
                                    listTemporaireIncontournables.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                            unMonument.getLaFourchetteRestaurantType(),
                                            unMonument.getIdVille(),
                                            unMonument.getNom(),
                                            unMonument.getDynamiqueDistance(),
                                            unMonument.getNomFichierImage(),
                                            0,
                                            0,
                                            unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                                }else{
                                    listTemporaireAutres.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                            unMonument.getLaFourchetteRestaurantType(),
                                            unMonument.getIdVille(),
                                            unMonument.getNom(),
                                            unMonument.getDynamiqueDistance(),
                                            unMonument.getNomFichierImage(),
                                            0,
                                            0,
                                            unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                                }
                            }
                        }
                    }
                    // Si l'id du filtre est -1, la catégorie 245 est exclue
                    else if(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-1")){
                        for(Monument unMonument : monumentRealmList){
                            // S'il ne correspond pas a un filtre
                            if(!unMonument.willBeFiltred()){
                                // Puis on separe en Incontournables puis en autres
                                if(unMonument.isIncontournable()){
                                    // With a filter id of -1, category 245 is left out of both
                                    // groups.
                                    if(unMonument.getIdCategorie() != 245) {
                                        listTemporaireIncontournables.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                                unMonument.getLaFourchetteRestaurantType(),
                                                unMonument.getIdVille(),
                                                unMonument.getNom(),
                                                unMonument.getDynamiqueDistance(),
                                                unMonument.getNomFichierImage(),
                                                0,
                                                0,
                                                unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                                unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                                    }
                                }else{
                                    if(unMonument.getIdCategorie() != 245){
                                        listTemporaireAutres.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                                unMonument.getLaFourchetteRestaurantType(),
                                                unMonument.getIdVille(),
                                                unMonument.getNom(),
                                                unMonument.getDynamiqueDistance(),
                                                unMonument.getNomFichierImage(),
                                                0,
                                                0,
                                                unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                                unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                                    }
                                }
                            }
                        }
                    }

                    // The groups are appended after any beacon rows, so beacon rows always stay at
                    // the top.
                    monumentsList.addAll(listTemporaireIncontournables);
                    monumentsList.addAll(listTemporaireAutres);
                }
            }
            // LES INCONTOURNABLES NE SONT PAS EN PREMIER SI L'UTILISATEUR EST D ANS LA VILLE
            else{
                // Monuments avec le filtre si le filtre n'est pas vide
                if((!GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-1")&&!GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre().equals("-2"))) {
                    // Same filter test as in the first-group branch, but rows are appended
                    // directly, so the list stays in pure ascending distance order.
                    RealmResults<Monument> monumentRealmList;

                    if(LocalConfig.getCurrentCity()==-1){
                        monumentRealmList = realm.where(Monument.class)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }else{
                        monumentRealmList = realm.where(Monument.class)

                                .equalTo("idVille", LocalConfig.getCurrentCity())
                                .findAllSorted("distance", Sort.ASCENDING);
                    }

                    for(Monument unMonument : monumentRealmList){
                        // S'il correspond au filtre
                        if(unMonument.getIdCategorie().toString().equals(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre())
                                || unMonument.getLabels().contains(Integer.parseInt(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre()))){

                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                    unMonument.getLaFourchetteRestaurantType(),
                                    unMonument.getIdVille(),
                                    unMonument.getNom(),
                                    unMonument.getDynamiqueDistance(),
                                    unMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                        }
                    }
                }

                else{
                    // In pure distance order, -1 and -2 behave the same: category 245 is not
                    // excluded here, unlike in the first-group branch.
                    RealmResults<Monument> monumentRealmList;

                    if(LocalConfig.getCurrentCity()==-1){
                        monumentRealmList = realm.where(Monument.class)
                                .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                                .notEqualTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }else{
                        monumentRealmList = realm.where(Monument.class)
                                .equalTo("idVille", LocalConfig.getCurrentCity())
                                .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                                .notEqualTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }

                    for(Monument unMonument : monumentRealmList){
                        if(!unMonument.willBeFiltred()){
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                    unMonument.getLaFourchetteRestaurantType(),
                                    unMonument.getIdVille(),
                                    unMonument.getNom(),
                                    unMonument.getDynamiqueDistance(),
                                    unMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                        }
                    }
                }
            }

            // Close the Realm instance
            realm.close();

            // Assign the cheked/toSee status to each monument
            assignCorrectResourcesImageAndTextForCheckInOrToSeeOn(monumentsList);

        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return monumentsList;
    }

    /**
     * Methods to get the list of all monuments
     */
    public static ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> getMonumentsListForPicathlon(int id) {
        // Same construction as getMonumentsList, but the filter id comes from the id argument
        // instead of GlobalDatas, and it is compared as an Integer rather than as text, so no
        // parseInt is involved. Ids -1 and -2 still mean no single filter, and the 245 rule for -1
        // applies as before. In the beacon rows, the filter type still comes from GlobalDatas, and
        // rows pass getPinned() instead of true.
        ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> monumentsList = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();
        ArrayList<Integer> listIdMonuments = new ArrayList<Integer>();

        // Get a Realm instance this is needed when dealing with multithread
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        if(!Prefs.getString("SHARED_PREFERENCES_CURRENT_BEACON_ID","").equals("") && BuildConfig.BEACONS_NEED_TO_BE_DETECTED==true){
            DebugUtilities.displayInConsole("ID BEACON : "+Prefs.getString("SHARED_PREFERENCES_CURRENT_BEACON_ID",""));
            Monument detectedMonument = realm.where(Monument.class)
                    .equalTo("beaconId",Prefs.getString("SHARED_PREFERENCES_CURRENT_BEACON_ID",""))
                    .equalTo("idVille", LocalConfig.getCurrentCity())
                    .findFirst();

            if(detectedMonument != null) {

                if (detectedMonument.getParentId().equals("0")) {
                    // LE MONUMENT N'A PAS UN PARENT

                    /** TEST */
                    RealmResults<Monument> monumentRealmList = realm.where(Monument.class)
                            .equalTo("idVille", LocalConfig.getCurrentCity())
                            .equalTo("parentId", "" + detectedMonument.getIdMonument())
                            .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                            .findAllSorted("distance", Sort.ASCENDING);

                    for (Monument monument : monumentRealmList) {
                        try{
                            // Filtre sélectionné (id différent de -1/-2)
                            if(!(id==-1 || id==-2)){
                                // Filtre sur catégorie
                                if(monument.getIdCategorie().equals(id) && GlobalDatas.getInstance().getFiltreSelected().getTypeDuFiltre()==FiltresType.FILTER_ON_CATEGORY){
                                    monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(monument.getIdMonument(),
                                            monument.getLaFourchetteRestaurantType(),
                                            monument.getIdVille(),
                                            monument.getNom(),
                                            monument.getDynamiqueDistance(),
                                            monument.getNomFichierImage(),
                                            0,
                                            0,
                                            monument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            monument.getPrix(),monument.getPinned(),monument.getCategorieName()));
                                    // Filtre sur label
                                }else if(monument.getLabels().contains(id) && GlobalDatas.getInstance().getFiltreSelected().getTypeDuFiltre()==FiltresType.FILTER_ON_LABEL) {
                                    monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(monument.getIdMonument(),
                                            monument.getLaFourchetteRestaurantType(),
                                            monument.getIdVille(), monument.getNom(),
                                            monument.getDynamiqueDistance(),
                                            monument.getNomFichierImage(),
                                            0,
                                            0,
                                            monument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            monument.getPrix(),monument.getPinned(),monument.getCategorieName()));
                                }
                            }else{
                                // Pas de filtre & catégorie -1/-2
                                if(!monument.willBeFiltred()){
                                    monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(monument.getIdMonument(),
                                            monument.getLaFourchetteRestaurantType(),
                                            monument.getIdVille(),
                                            monument.getNom(),
                                            monument.getDynamiqueDistance(),
                                            monument.getNomFichierImage(),
                                            0,
                                            0,
                                            monument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            monument.getPrix(),monument.getPinned(),monument.getCategorieName()
                                    ));
                                }
                            }
                        }catch(Exception e){
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }

                    /** FIN DU TEST */

                } else {
                    // LE MONUMENT A UN PARENT
                    // Filtre sur catégorie
                    if(!(id==-1||id==-2)){
                        if (detectedMonument.getIdCategorie().equals(id)) {
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(detectedMonument.getIdMonument(),
                                    detectedMonument.getLaFourchetteRestaurantType(),
                                    detectedMonument.getIdVille(),
                                    detectedMonument.getNom(),
                                    detectedMonument.getDynamiqueDistance(),
                                    detectedMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    detectedMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    detectedMonument.getPrix(),detectedMonument.getPinned(),detectedMonument.getCategorieName()));
                        } else if (detectedMonument.getLabels().contains(id)) {
                            // Filtre sur label
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(detectedMonument.getIdMonument(),
                                    detectedMonument.getLaFourchetteRestaurantType(),
                                    detectedMonument.getIdVille(),
                                    detectedMonument.getNom(),
                                    detectedMonument.getDynamiqueDistance(),
                                    detectedMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    detectedMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    detectedMonument.getPrix(),detectedMonument.getPinned(),detectedMonument.getCategorieName()));
                        }
                    }else{
                        if(!detectedMonument.willBeFiltred()){
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(detectedMonument.getIdMonument(),
                                    detectedMonument.getLaFourchetteRestaurantType(),
                                    detectedMonument.getIdVille(),
                                    detectedMonument.getNom(),
                                    detectedMonument.getDynamiqueDistance(),
                                    detectedMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    detectedMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    detectedMonument.getPrix(),detectedMonument.getPinned(),detectedMonument.getCategorieName()));
                        }
                    }
                }
            }
        }
        DebugUtilities.displayInConsole("ID BEACON A : "+monumentsList.size());

        if(monumentsList.size()>0){
            for(ListViewAdapterForListePush.MonumentListViewAdapter monument : monumentsList){
                listIdMonuments.add(monument.idMonument);
            }
        }

        // Make the list that will be used as the data source of the ListView adapter
        try{
            Boolean classeParIncontournableEnPremier = true;

            // LES INCONTOURNABLES S'AFFICHENT EN PREMIERS SAUF SI L'UTILISATEUR EST DANS LA VILLE
            if(UtilisateurPositions.getLastLocationFromUser()!=null){
                if(Ville.isLocationInTheCity(UtilisateurPositions.getLastLocationFromUser().getLatitude(), UtilisateurPositions.getLastLocationFromUser().getLongitude()))
                    classeParIncontournableEnPremier = false;
            }

            /**
             * Recuperation des BOUCAU
             */
            if("GRAVIGNON".equals("BOUCAU") ){
                RealmResults<Monument> monumentsPinnedList = realm.where(Monument.class)
                        .equalTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                        .findAllSorted("distance", Sort.ASCENDING);

                for(Monument monument : monumentsPinnedList){
                    try{
                        // eviter que les monuments déjà dans une fiche beacon soient ajoutes en double.
                        if(listIdMonuments.contains(monument.getIdMonument())==false){
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(monument.getIdMonument(),
                                    monument.getLaFourchetteRestaurantType(),
                                    monument.getIdVille(),
                                    monument.getNom(),
                                    monument.getDynamiqueDistance(),
                                    monument.getNomFichierImage(),0,0, GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE, monument.getPrix(),monument.getPinned(),monument.getCategorieName()));
                        }
                    }catch(Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            }

            /**
             * Recuperation des Incontournables
             */
            if(classeParIncontournableEnPremier){

                // Monuments avec le filtre si le filtre n'est pas vide
                if(!(id==-1||id==-2)) {
                    RealmResults<Monument> monumentRealmList;

                    if(LocalConfig.getCurrentCity()==-1){
                        monumentRealmList = realm.where(Monument.class)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }else{
                        monumentRealmList = realm.where(Monument.class)

                                .equalTo("idVille", LocalConfig.getCurrentCity())
                                .findAllSorted("distance", Sort.ASCENDING);

                    }

                    ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> listTemporaireIncontournables = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();
                    ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> listTemporaireAutres = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();

                    // Both the category and the labels are compared with the Integer id, so this
                    // test cannot throw on a non-numeric filter.
                    for(Monument unMonument : monumentRealmList){
                        // S'il correspond au filtre
                        if(unMonument.getIdCategorie().equals(id)
                                || unMonument.getLabels().contains(id)){

                            // Puis on separe en Incontournables puis en autres
                            if(unMonument.isIncontournable()){
                                listTemporaireIncontournables.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                        unMonument.getLaFourchetteRestaurantType(),
                                        unMonument.getIdVille(),
                                        unMonument.getNom(),
                                        unMonument.getDynamiqueDistance(),
                                        unMonument.getNomFichierImage(),
                                        0,
                                        0,
                                        unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                        unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                            }else{
                                listTemporaireAutres.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                        unMonument.getLaFourchetteRestaurantType(),
                                        unMonument.getIdVille(), unMonument.getNom(),
                                        unMonument.getDynamiqueDistance(),
                                        unMonument.getNomFichierImage(),
                                        0,
                                        0,
                                        unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                        unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                            }

                        }
                    }

                    monumentsList.addAll(listTemporaireIncontournables);
                    monumentsList.addAll(listTemporaireAutres);
                }

                else{
                    RealmResults<Monument> monumentRealmList;

                    if(LocalConfig.getCurrentCity()==-1){
                        monumentRealmList = realm.where(Monument.class)
                                .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                                .notEqualTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }else{
                        monumentRealmList = realm.where(Monument.class)
                                .equalTo("idVille", LocalConfig.getCurrentCity())
                                .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                                .notEqualTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }

                    ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> listTemporaireIncontournables = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();
                    ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> listTemporaireAutres = new ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter>();

                    // Pas de filtre si les ids des filtres sont de -1 ou -2
                    if(id==-2){
                        for(Monument unMonument : monumentRealmList){
                            // S'il ne correspond pas a un filtre
                            if(!unMonument.willBeFiltred()){
                                // Puis on separe en Incontournables puis en autres
                                if(unMonument.isIncontournable()){
                                    listTemporaireIncontournables.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                            unMonument.getLaFourchetteRestaurantType(),
                                            unMonument.getIdVille(),
                                            unMonument.getNom(),
                                            unMonument.getDynamiqueDistance(),
                                            unMonument.getNomFichierImage(),
                                            0,
                                            0,
                                            unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                                }else{
                                    listTemporaireAutres.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                            unMonument.getLaFourchetteRestaurantType(),
                                            unMonument.getIdVille(),
                                            unMonument.getNom(),
                                            unMonument.getDynamiqueDistance(),
                                            unMonument.getNomFichierImage(),
                                            0,
                                            0,
                                            unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                            unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                                }
                            }
                        }
                    }
                    // Si l'id du filtre est -1, la catégorie 245 est exclue
                    else if(id==-1){
                        for(Monument unMonument : monumentRealmList){
                            // S'il ne correspond pas a un filtre
                            if(!unMonument.willBeFiltred()){
                                // Puis on separe en Incontournables puis en autres
                                if(unMonument.isIncontournable()){
                                    if(unMonument.getIdCategorie() != 245) {
                                        listTemporaireIncontournables.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                                unMonument.getLaFourchetteRestaurantType(),
                                                unMonument.getIdVille(),
                                                unMonument.getNom(),
                                                unMonument.getDynamiqueDistance(),
                                                unMonument.getNomFichierImage(),
                                                0,
                                                0,
                                                unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                                unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                                    }
                                }else{
                                    if(unMonument.getIdCategorie() != 245){
                                        listTemporaireAutres.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                                unMonument.getLaFourchetteRestaurantType(),
                                                unMonument.getIdVille(),
                                                unMonument.getNom(),
                                                unMonument.getDynamiqueDistance(),
                                                unMonument.getNomFichierImage(),
                                                0,
                                                0,
                                                unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                                unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                                    }
                                }
                            }
                        }
                    }

                    monumentsList.addAll(listTemporaireIncontournables);
                    monumentsList.addAll(listTemporaireAutres);
                }
            }
            // LES INCONTOURNABLES NE SONT PAS EN PREMIER SI L'UTILISATEUR EST D ANS LA VILLE
            else{
                // Monuments avec le filtre si le filtre n'est pas vide
                if(!(id==-1||id==-2)) {
                    RealmResults<Monument> monumentRealmList;

                    if(LocalConfig.getCurrentCity()==-1){
                        monumentRealmList = realm.where(Monument.class)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }else{
                        monumentRealmList = realm.where(Monument.class)

                                .equalTo("idVille", LocalConfig.getCurrentCity())
                                .findAllSorted("distance", Sort.ASCENDING);
                    }

                    for(Monument unMonument : monumentRealmList){
                        // S'il correspond au filtre
                        if(unMonument.getIdCategorie().equals(id)
                                || unMonument.getLabels().contains(id)){

                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                    unMonument.getLaFourchetteRestaurantType(),
                                    unMonument.getIdVille(),
                                    unMonument.getNom(),
                                    unMonument.getDynamiqueDistance(),
                                    unMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                        }
                    }
                }

                else{
                    RealmResults<Monument> monumentRealmList;

                    if(LocalConfig.getCurrentCity()==-1){
                        monumentRealmList = realm.where(Monument.class)
                                .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                                .notEqualTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }else{
                        monumentRealmList = realm.where(Monument.class)
                                .equalTo("idVille", LocalConfig.getCurrentCity())
                                .notEqualTo("idCategorie", Categorie.NE_PAS_AFFICHER_CATEGORIE)
                                .notEqualTo("idCategorie", Categorie.BOUCAU_CATEGORIE)
                                .findAllSorted("distance", Sort.ASCENDING);
                    }

                    for(Monument unMonument : monumentRealmList){
                        if(!unMonument.willBeFiltred()){
                            monumentsList.add(new ListViewAdapterForListePush.MonumentListViewAdapter(unMonument.getIdMonument(),
                                    unMonument.getLaFourchetteRestaurantType(),
                                    unMonument.getIdVille(),
                                    unMonument.getNom(),
                                    unMonument.getDynamiqueDistance(),
                                    unMonument.getNomFichierImage(),
                                    0,
                                    0,
                                    unMonument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE)?GlobalConfig.ICONE_DRAWABLE_INCONTOURNABLE:-1,
                                    unMonument.getPrix(),unMonument.getPinned(),unMonument.getCategorieName()));
                        }
                    }
                }
            }

            // Close the Realm instance
            realm.close();

            // Assign the cheked/toSee status to each monument
            assignCorrectResourcesImageAndTextForCheckInOrToSeeOn(monumentsList);

        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return monumentsList;
    }

    public static  ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> assignCorrectResourcesImageAndTextForCheckInOrToSeeOn(ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> monuments){
        // Sets each row's drawable and text resource ids from the user-data Realm configuration.
        // The order is: a check-in that CheckIn.isMonumentCheckedByUser reports, then any
        // check-in, then a wish-list entry, then the default to-see resources. Rows are changed in
        // place, and the same list is returned. One Realm instance serves every lookup through the
        // overloads that take it. If a lookup throws, the rows after it keep their previous
        // values.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());

        try{
            // POUR CHAQUE MONUMENT, ON VA DONNER LES BONNES IMAGES ET TEXTS CHECKIN OU TO SEE
            for(ListViewAdapterForListePush.MonumentListViewAdapter monument : monuments){
                if(CheckIn.isMonumentCheckedByUser(realm,monument.idMonument)){
                    // L'UTILISATEUR A CHECKIN LE MONUMENT
                    monument.drawableCheckInOrToSee = GlobalConfig.idResDrawableCheckInActive;
                    monument.textViewCheckInOrToSee = GlobalConfig.idResStringCheckInActive;
                }else{
                    if(CheckIn.isMonumentChecked(realm,monument.idMonument)){
                        // L'UTILISATEUR A CHECKED LE MONUMENT MAIS SANS COMPTE
                        monument.drawableCheckInOrToSee = GlobalConfig.idResDrawableCheckInNonActive;
                        monument.textViewCheckInOrToSee = GlobalConfig.idResStringCheckInNonActive;
                    }else{
                        if(WishList.isMonumentInWishList(realm,monument.idMonument)){
                            // L'UTILISATEUR A ENREGISTRE LE MONUMENT A VOIR MAIS SANS COMPTE
                            monument.drawableCheckInOrToSee = GlobalConfig.idResDrawableToSeeActive;
                            monument.textViewCheckInOrToSee = GlobalConfig.idResStringToSeeActive;
                        }else{
                            // L'UTILISATEUR N'A PAS CHECKED NI ENREGISTRER LE MONUMENT
                            monument.drawableCheckInOrToSee = GlobalConfig.idResDrawableToSeeNonActive;
                            monument.textViewCheckInOrToSee = GlobalConfig.idResStringToSeeNonActive;
                        }
                    }
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        realm.close();

        return monuments;
    }

    /**
     * Methods to get specific data
     */
    public static Double getMonumentLatitudeById(Integer monumentIdentifiant) {
        // Returns the stored latitude. It returns 0 when the id is unknown or the query throws,
        // the same value a monument without coordinates holds.
        Double latitudeMonument = 0d;

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            latitudeMonument = monument.getLatitude();
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return latitudeMonument;
    }

    /**
     * Methods to get specific data
     */
    public static Double getMonumentLongitudeById(Integer monumentIdentifiant) {
        // Same lookup and the same 0 fallback as getMonumentLatitudeById, for longitude.
        Double longitudeMonument = 0d;

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            longitudeMonument = monument.getLongitude();
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return longitudeMonument;
    }

    /**
     * Methods to get specific data
     */
    public static String getMonumentAdressById(Integer monumentIdentifiant) {

        // Returns the stored address, or an empty string when the id is unknown or the query
        // throws.
        String adressMonument = "";

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            adressMonument = monument.getAdresse();
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return adressMonument;
    }

    /**
     * Methods to get specific data
     */
    public static String getMonumentTelephoneById(Integer monumentIdentifiant) {
        // Returns the stored phone number, or an empty string on an unknown id or failure.
        String telephoneMonument = "";

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            telephoneMonument = monument.getNumeroTelephone();
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return telephoneMonument;
    }

    /**
     * Methods to get specific data
     */
    public static String getMonumentSiteWebById(Integer monumentIdentifiant) {
        // Returns the stored website URL, or an empty string on an unknown id or failure.
        String siteWebMonument = "";

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            siteWebMonument = monument.getUrlSiteWeb();
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return siteWebMonument;
    }

    /**
     * Methods to get specific data
     */
    public static String getMonumentHorrairesOuverturesById(Integer monumentIdentifiant) {
        // Returns the stored opening-hours text, or an empty string on an unknown id or failure.
        String horrairesMonument = "";

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            horrairesMonument = monument.getHeuresOuvertures();
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return horrairesMonument;
    }

    /**
     * Methods to get specific data
     */
    public static Spanned getMonumentDescriptionById(Integer monumentIdentifiant) {
        // Parses the backslash-free description as HTML into a Spanned. It returns null when the
        // id is unknown or parsing throws.
        Spanned descriptionMonument = null;

        try{
            // Get a Realm instance this is needed when dealing with multithread
            final Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class).equalTo("idMonument", monumentIdentifiant).findFirst();
            descriptionMonument =  Html.fromHtml(monument.getDescriptionImage());
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return descriptionMonument;
    }

    /**
     * Methods to get specific data
     */
    public static Integer getIntegerMonumentDistanceById(Integer monumentIdentifiant) {
        // Returns the stored distance only when it is 0 or more. Both the -1 default and an
        // unknown id give -1.
        Integer distanceMonument = -1;

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            if(monument.getDistance()>-1){
                distanceMonument = monument.getDistance();
            }
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return distanceMonument;
    }

    /**
     * Methods to get specific data
     */
    public static String getMonumentDistancePhraseById(Integer distanceMonument) {
        // The argument is a distance in metres, not an id. Values of 1000 or more are shown in
        // whole kilometres by integer division, so 1999 gives 1 km and 2500 gives 2 km. Values
        // from 0 to 999 are shown in metres, and negative values keep the gps_requis string. A
        // null argument throws on unboxing, is logged, and the gps_requis string is returned.
        String distanceMonumentPhrase = MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis);

        try{
            if(distanceMonument>-1){
                if(distanceMonument >= 1000) {
                    distanceMonumentPhrase = (distanceMonument/1000) + " km";
                } else {
                    distanceMonumentPhrase = distanceMonument + " m";
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return distanceMonumentPhrase;
    }

    /**
     * Methods to get specific data
     */
    public static String getMonumentDistanceById(Integer monumentIdentifiant) {
        // Same formatting as getMonumentDistancePhraseById, applied to the stored distance of the
        // monument found by id. An unknown id keeps the gps_requis text.
        String distanceMonument = MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis);

        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class).equalTo("idMonument", monumentIdentifiant).findFirst();
            if(monument.getDistance()>-1){
                if(monument.getDistance() >= 1000) {
                    distanceMonument = (monument.getDistance()/1000) + " km";
                } else {
                    distanceMonument = monument.getDistance() + " m";
                }
            }
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return distanceMonument;
    }

    /**
     * Methods to get specific data
     */
    public static Drawable getDrawableForMarkerByFilter(){
        // Parsed before the try block, so a non-numeric selected filter id throws
        // NumberFormatException to the caller instead of being logged.
        int idFiltre = Integer.parseInt(GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre());

        Drawable bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_monument);

        try{
            // Get a Realm instance this is needed when dealing with multithread
            final Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            // Maps the selected filter id to a marker icon. Filter 0, -1, -2 and any id not listed
            // all end with marker_monument. Each call returns a drawable from
            // ContextCompat.getDrawable, created on that call.
            if(idFiltre==0){
                // Icone par défaut
            }
            else if(idFiltre==6){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_incontournable_hl);
            }
            else if(idFiltre==1){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_famille_hl);
            }
            else if(idFiltre==2){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_pluie_hl);
            }
            else if(idFiltre==3){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_handicap_hl);
            }
            else if(idFiltre==244){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_restaurants);
            }
            else if(idFiltre==-1 && "GRAVIGNON".equals("HLOIRE")){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_visites);
            }
            else if(idFiltre==245){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_activites_hl);
            }
            else if(idFiltre==246){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_producteurs_hl);
            }
            else if(idFiltre==250){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_festivals_hl);
            }
            else if(idFiltre==5){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_tour_hl);
            }
            else if(idFiltre==248){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_wifi_hl);
            }
            else if(idFiltre==249){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_aide_hl);
            }
            else if(idFiltre==-2 && "GRAVIGNON".equals("HLOIRE")){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_idees_hl);
            }else if(idFiltre==75){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_bluecutlery);
            }else if(idFiltre==241){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_greencalendar);
            }else if(idFiltre==242){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_orangehappyboy);
            }else if(idFiltre==34){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_brownishpeopleinbed);
            }else if(idFiltre==55){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_greendinosaur);
            }else if(idFiltre==222){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_magentishgift);
            }else{
                // -1 ET -2
                if(idFiltre==-1 || idFiltre==-2){
                    bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_monument);
                } else {
                    bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_monument);
                }
            }

            // Close the Realm instance
            realm.close();

        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return bitmapMarkerIcon;
    }

    /**
     * Methods to get specific data
     */
    public static Drawable getCorrectDrawableMarkerFor(Integer idMonument) {
        // Returns marker_monument_incontournable for INCONTOURNABLE_CATEGORIE or
        // COUPS_DE_COEURS_PWW, and marker_monument otherwise, including for an unknown id or a
        // null category.
        Drawable bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_monument);

        try {
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class).equalTo("idMonument", idMonument).findFirst();

            if(monument.getIdCategorie()!=null && (monument.getIdCategorie().equals(Categorie.INCONTOURNABLE_CATEGORIE) || monument.getIdCategorie().equals(Categorie.COUPS_DE_COEURS_PWW))){
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_monument_incontournable);
            }

            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return bitmapMarkerIcon;
    }

    /**
     * Methods to get specific data
     */
    public static void putMonumentImageIn(ImageView imageViewElement, String imageName,Activity activiteElement) {
        try{
            // Sizes the view to the full screen width. Its height is
            // GlobalConfig.coefficient_taille_image times that width, truncated to int; with a
            // coefficient of 0.6, a 1080 px wide screen gives 1080 by 648. Glide then loads the
            // named image into it.
            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();
            imageViewElement.getLayoutParams().height = (int) (GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());

            // When all cities are merged, each city's images folder under the app files directory
            // is checked in the order Ville.getVillesList returns, and the first copy found is
            // loaded. With no local copy, the server URL is loaded without checking connectivity.
            if (BuildConfig.NEED_TO_MERGE_ALL_CITIES) {

                Boolean imageFoundInOffline = false;

                for(Ville uneVille : Ville.getVillesList()){
                    if(new File(MonumentTrackerApplication.context.getFilesDir(), "Gravignon/"+uneVille.getIdVille()+"/images/" + imageName).exists()){
                        Glide.with(MonumentTrackerApplication.context)
                                .load(new File(MonumentTrackerApplication.context.getFilesDir(), "Gravignon/"+uneVille.getIdVille()+"/images/"+imageName))
                                .into(imageViewElement);
                        imageFoundInOffline = true;
                        break;
                    }
                }

                if(imageFoundInOffline==false){
                    Glide.with(MonumentTrackerApplication.context)
                            .load(ApiConfig.SERVEUR_PHOTOS_URL + imageName)
                            .into(imageViewElement);
                }

            } else {
                // Single-city builds check the offline image directory first. They use the server
                // only when ConnectionUtilities reports a fast connection; otherwise nothing is
                // loaded and the view keeps whatever it already showed.
                if (new File(MonumentTrackerApplication.context.getFilesDir(),LocalConfig.getOfflineImageLocalDirectoryName() + "/" + imageName).exists()) {

                        Glide.with(MonumentTrackerApplication.context)
                                .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + imageName))
                                .into(imageViewElement);

                } else {

                    if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                        Glide.with(MonumentTrackerApplication.context)
                                .load(ApiConfig.SERVEUR_PHOTOS_URL + imageName)
                                .into(imageViewElement);
                    }
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methods to get specific data
     */

    public static ArrayList<Monument> getMonumentsOfCategorie(Integer idMonument,Integer idCategorie) {
        // Returns up to 12 other monuments of the same category in the current city, excluding
        // idMonument itself, as id-and-image objects. For example, 20 matches give the first 12 in
        // Realm's result order, which this query does not sort. A failure returns whatever was
        // added before it.
        ArrayList<Monument> monuments = new ArrayList<Monument>();

        try{
            // Get a Realm instance this is needed when dealing with multithread
            final Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            RealmResults<Monument> monumentRealmResults = realm.where(Monument.class)
                    .equalTo("idVille", LocalConfig.getCurrentCity())
                    .notEqualTo("idMonument", idMonument)
                    .equalTo("idCategorie", idCategorie)
                    .findAll();

            DebugUtilities.displayInConsole("RESULT SIZE : "+monumentRealmResults.size());

            if(monumentRealmResults.size()<=12){
                for(int i = 0; i < monumentRealmResults.size(); i++){
                    monuments.add(new Monument(monumentRealmResults.get(i).getIdMonument(),
                            monumentRealmResults.get(i).getNomFichierImage()));
                }
            }else{
                for(int i = 0; i < 12; i++){
                    monuments.add(new Monument(monumentRealmResults.get(i).getIdMonument(),
                            monumentRealmResults.get(i).getNomFichierImage()));
                }
            }


            // Close the Realm instance
            realm.close();

        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return monuments;
    }

    /**
     * Methods to get specific data
     */
    public static void putMonumentResizedImageIn(ImageView imageViewElement, String nomFichierImage) {
        // Loads the named image without changing the view's size: the offline copy first, then the
        // server only on a fast connection. Otherwise nothing is loaded.
        try{
            if(new File(MonumentTrackerApplication.context.getFilesDir(),LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomFichierImage).exists()){

                    Glide.with(MonumentTrackerApplication.context)
                            .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomFichierImage))
                            .into(imageViewElement);
            }else{
                if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)){
                    Glide.with(MonumentTrackerApplication.context)
                            .load(ApiConfig.SERVEUR_PHOTOS_URL+nomFichierImage)

                            .into(imageViewElement);
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Methods to get specific data
     */
    public static void putMonumentResizedImageForGridViewFicheMonumentIn(ImageView imageViewElement, String nomFichierImage,Activity activity) {
        try{
            // The width is a quarter of the screen width by integer division, and the height is
            // the coefficient times that quarter. For example, 1080 px gives 270 px wide, and a
            // coefficient of 0.6 gives a height of 162. Loading then follows the same order as
            // putMonumentResizedImageIn: offline copy first, server only on a fast connection.
            imageViewElement.getLayoutParams().width = new ScreenUtilities(activity).getWidthDimensionForCurrentScreen()/4;
            imageViewElement.getLayoutParams().height = (int)(GlobalConfig.coefficient_taille_image * (new ScreenUtilities(activity).getWidthDimensionForCurrentScreen()/4));

            if(new File(MonumentTrackerApplication.context.getFilesDir(),LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomFichierImage).exists()){

                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomFichierImage))
                        .into(imageViewElement);
            }else{
                if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)){
                    Glide.with(MonumentTrackerApplication.context)
                            .load(ApiConfig.SERVEUR_PHOTOS_URL+nomFichierImage)
                            .into(imageViewElement);
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Methods to get specific data
     */
    public static void putMonumentResizedImageIn(ImageView imageViewElement, Integer monumentIdentifiant) {
        // Finds the image name by monument id, then loads it in the same offline-then-fast-network
        // order. An unknown id throws on the null result and leaves the view unchanged.
        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();

            if(new File(MonumentTrackerApplication.context.getFilesDir(),LocalConfig.getOfflineImageLocalDirectoryName() + "/" + monument.getNomFichierImage()).exists()){

                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + monument.getNomFichierImage()))
                        .into(imageViewElement);
            }else{
                if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)){
                    Glide.with(MonumentTrackerApplication.context).load(ApiConfig.SERVEUR_PHOTOS_URL+monument.getNomFichierImage())

                            .into(imageViewElement);
                }
            }

            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Methods to get specific data
     */
    public static void putMonumentImageIn(ImageView imageViewElement, Integer monumentIdentifiant, Activity activiteElement) {
        // Combines the id lookup with the full-width sizing of the name-based putMonumentImageIn.
        // It always uses the single offline image directory, even in builds that merge all cities.
        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();

            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();
            imageViewElement.getLayoutParams().height = (int) (GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());

            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + monument.getNomFichierImage()).exists()) {

                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + monument.getNomFichierImage()))
                        .into(imageViewElement);
            } else {
                if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                    Glide.with(MonumentTrackerApplication.context).load(ApiConfig.SERVEUR_PHOTOS_URL + monument.getNomFichierImage())

                            .into(imageViewElement);
                }
            }

            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Methods to get specific data
     */
    public static void putMonumentImageInTimeline(ImageView imageViewElement, String imageName) {

        // Same offline-then-fast-network loading as putMonumentResizedImageIn, with no resizing.
        try{
            if(new File(MonumentTrackerApplication.context.getFilesDir(),LocalConfig.getOfflineImageLocalDirectoryName() + "/" + imageName).exists()){

                    Glide.with(MonumentTrackerApplication.context)
                            .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + imageName))
                            .into(imageViewElement);
            }else{
                if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)){
                    Glide.with(MonumentTrackerApplication.context)
                            .load(ApiConfig.SERVEUR_PHOTOS_URL + imageName)

                            .into(imageViewElement);
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methods to get specific data
     */
    public static String getMonumentImageLinkFor(Integer monumentIdentifiant) {
        // Always builds the server URL, whether or not an offline copy exists. An unknown id
        // returns an empty string.
        String monumentImageLink = "";
        try{
            // Get a Realm instance this is needed when dealing with multithread
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", monumentIdentifiant)
                    .findFirst();
            monumentImageLink = ApiConfig.SERVEUR_PHOTOS_URL+monument.getNomFichierImage();
            // Close the Realm instance
            realm.close();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return monumentImageLink;
    }

    /**
     * Methods to get specific data
     */
    public static void putCorrectResourcesCheckInOrToSeeFor(Integer idMonument, ImageView imageView, TextView textViewElement) {
        // Applies the same four-state order as
        // assignCorrectResourcesImageAndTextForCheckInOrToSeeOn directly to the views: Glide loads
        // the drawable resource id into the image, and the text view gets the string resource. The
        // CheckIn and WishList calls here are the overloads without a Realm argument.
        try{
            if(CheckIn.isMonumentCheckedByUser(idMonument)){
                // L'UTILISATEUR A CHECKIN LE MONUMENT
                Glide.with(MonumentTrackerApplication.context).load(GlobalConfig.idResDrawableCheckInActive).into(imageView);
                textViewElement.setText(GlobalConfig.idResStringCheckInActive);
            }else{
                if(CheckIn.isMonumentChecked(idMonument)){
                    // L'UTILISATEUR A CHECKED LE MONUMENT MAIS SANS COMPTE
                    Glide.with(MonumentTrackerApplication.context).load(GlobalConfig.idResDrawableCheckInNonActive).into(imageView);
                    textViewElement.setText(GlobalConfig.idResStringCheckInNonActive);
                }else{
                    if(WishList.isMonumentInWishList(idMonument)){
                        // L'UTILISATEUR A ENREGISTRE LE MONUMENT A VOIR MAIS SANS COMPTE
                        Glide.with(MonumentTrackerApplication.context).load(GlobalConfig.idResDrawableToSeeActive).into(imageView);
                        textViewElement.setText(GlobalConfig.idResStringToSeeActive);
                    }else{
                        // L'UTILISATEUR N'A PAS CHECKED NI ENREGISTRER LE MONUMENT
                        Glide.with(MonumentTrackerApplication.context).load(GlobalConfig.idResDrawableToSeeNonActive).into(imageView);
                        textViewElement.setText(GlobalConfig.idResStringToSeeNonActive);
                    }
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methods to get specific data
     */
    public static Integer getCorrectResourcesCheckInOrToSeeImageFor(Integer idMonument) {
        // Returns only the drawable id from the same four-state order. It returns 0 if a lookup
        // throws; 0 is never a valid Android resource id.
        Integer idResDrawableCheckInOrToSee = 0;

        try{
            if(CheckIn.isMonumentCheckedByUser(idMonument)){
                // L'UTILISATEUR A CHECKIN LE MONUMENT
                idResDrawableCheckInOrToSee = GlobalConfig.idResDrawableCheckInActive;
            }else{
                if(CheckIn.isMonumentChecked(idMonument)){
                    // L'UTILISATEUR A CHECKED LE MONUMENT MAIS SANS COMPTE
                    idResDrawableCheckInOrToSee = GlobalConfig.idResDrawableCheckInNonActive;
                }else{
                    if(WishList.isMonumentInWishList(idMonument)){
                        // L'UTILISATEUR A ENREGISTRE LE MONUMENT A VOIR MAIS SANS COMPTE
                        idResDrawableCheckInOrToSee = GlobalConfig.idResDrawableToSeeActive;
                    }else{
                        // L'UTILISATEUR N'A PAS CHECKED NI ENREGISTRER LE MONUMENT
                        idResDrawableCheckInOrToSee = GlobalConfig.idResDrawableToSeeNonActive;
                    }
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return idResDrawableCheckInOrToSee;
    }

    /**
     * Methods to get specific data
     */
    public static Integer getCorrectResourcesCheckInOrToSeeText(Integer idMonument) {
        // Text counterpart of getCorrectResourcesCheckInOrToSeeImageFor, with the same order and
        // the same 0 on failure.
        Integer idResCheckInOrToSeeText = 0;

        try{
            if(CheckIn.isMonumentCheckedByUser(idMonument)){
                // L'UTILISATEUR A CHECKIN LE MONUMENT
                idResCheckInOrToSeeText = GlobalConfig.idResStringCheckInActive;
            }else{
                if(CheckIn.isMonumentChecked(idMonument)){
                    // L'UTILISATEUR A CHECKED LE MONUMENT MAIS SANS COMPTE
                    idResCheckInOrToSeeText = GlobalConfig.idResStringCheckInNonActive;
                }else{
                    if(WishList.isMonumentInWishList(idMonument)){
                        // L'UTILISATEUR A ENREGISTRE LE MONUMENT A VOIR MAIS SANS COMPTE
                        idResCheckInOrToSeeText = GlobalConfig.idResStringToSeeActive;
                    }else{
                        // L'UTILISATEUR N'A PAS CHECKED NI ENREGISTRER LE MONUMENT
                        idResCheckInOrToSeeText = GlobalConfig.idResStringToSeeNonActive;
                    }
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return idResCheckInOrToSeeText;
    }

    /**
     * Methods to get specific data
     */
    public static void updateMonumentCheckInAndToSeeWhenClickFor(int idMonument) {
        // One tap moves a monument one step along its state. An account check-in is left alone. A
        // check-in without an account becomes an account check-in. A wish-list entry is removed,
        // and anything else is added to the wish list. The four-state display methods read the
        // same stores, so they show the new state after this call.
        try{
            if(!CheckIn.isMonumentCheckedByUser(idMonument)){
                if(CheckIn.isMonumentChecked(idMonument)){
                    // L'UTILISATEUR A CHECKED LE MONUMENT MAIS SANS COMPTE
                    // ON VA LE METTRE D'ACCORD
                    CheckIn.addCheckInFromUserFor(idMonument);
                }else{
                    if(WishList.isMonumentInWishList(idMonument)){
                        // L'UTILISATEUR A ENREGISTRE LE MONUMENT A VOIR MAIS SANS COMPTE
                        // ON LE LUI RETIRE
                        WishList.removeMonumentInWishList(idMonument);
                    }else{
                        // L'UTILISATEUR N'A PAS CHECKED NI ENREGISTRER LE MONUMENT
                        // ON L'ENREGISTRE
                        WishList.addMonumentInWishList(idMonument);
                    }
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methods to get specific data
     */
    public static void putCorrectResourcesToSeeFor(Integer idMonument, Button button) {
        // Reflects only the wish-list state, not check-ins. The drawable is set on the button's
        // left side at its intrinsic size, and the matching string replaces the button text.
        try{
            if(WishList.isMonumentInWishList(idMonument)){
                // L'UTILISATEUR A ENREGISTRE LE MONUMENT A VOIR MAIS SANS COMPTE
                button.setCompoundDrawablesWithIntrinsicBounds(MonumentTrackerApplication.context.getResources().getDrawable(GlobalConfig.idResDrawableToSeeActive), null, null, null);
                button.setText(GlobalConfig.idResStringToSeeActive);
            }else{
                // L'UTILISATEUR N'A PAS CHECKED NI ENREGISTRER LE MONUMENT
                button.setCompoundDrawablesWithIntrinsicBounds(MonumentTrackerApplication.context.getResources().getDrawable(GlobalConfig.idResDrawableToSeeNonActive), null, null, null);
                button.setText(GlobalConfig.idResStringToSeeNonActive);
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methods to get specific data
     */
    public static void putCorrectResourcesToSeeFor(Integer idMonument, ImageView image) {
        // Uses the fixed drawables a_voir_active_icon and a_voir_icon, not the GlobalConfig
        // resource ids the other methods use.
        try{
            if(WishList.isMonumentInWishList(idMonument)){
                // L'UTILISATEUR A ENREGISTRE LE MONUMENT A VOIR MAIS SANS COMPTE
                image.setImageDrawable(MonumentTrackerApplication.context.getResources().getDrawable(R.drawable.a_voir_active_icon));
            }else{
                // L'UTILISATEUR N'A PAS CHECKED NI ENREGISTRER LE MONUMENT
                image.setImageDrawable(MonumentTrackerApplication.context.getResources().getDrawable(R.drawable.a_voir_icon));
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methods to get specific data
     */
    public static void updateMonumentToSeeWhenClickFor(int idMonument) {
        // Toggles wish-list membership without looking at check-ins, so it adds a monument even
        // when that monument is already checked in.
        try{
            if(WishList.isMonumentInWishList(idMonument)){
                // L'UTILISATEUR A ENREGISTRE LE MONUMENT A VOIR MAIS SANS COMPTE
                // ON LE LUI RETIRE
                WishList.removeMonumentInWishList(idMonument);
            }else{
                // L'UTILISATEUR N'A PAS CHECKED NI ENREGISTRER LE MONUMENT
                // ON L'ENREGISTRE
                WishList.addMonumentInWishList(idMonument);
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methods to get specific data
     */
    public static void putCorrectResourcesCheckInFor(Integer idMonument, ImageView imageView, TextView textViewElement) {
        // Shows an account check-in or a check-in without an account. With no check-in, both views
        // are made INVISIBLE. No branch here sets VISIBLE, so a caller that reuses these views
        // after hiding them must restore visibility itself.
        try{
            if(CheckIn.isMonumentCheckedByUser(idMonument)){
                // L'UTILISATEUR A CHECKIN LE MONUMENT
                Glide.with(MonumentTrackerApplication.context).load(GlobalConfig.idResDrawableCheckInActive).into(imageView);
                textViewElement.setText(GlobalConfig.idResStringCheckInActive);
            }else{
                if(CheckIn.isMonumentChecked(idMonument)){
                    // L'UTILISATEUR A CHECKED LE MONUMENT MAIS SANS COMPTE
                    Glide.with(MonumentTrackerApplication.context).load(GlobalConfig.idResDrawableCheckInNonActive).into(imageView);
                    textViewElement.setText(GlobalConfig.idResStringCheckInNonActive);
                }else{
                    // L'UTILISATEUR N'A PAS CHECKED NI ENREGISTRER LE MONUMENT
                    imageView.setVisibility(View.INVISIBLE);
                    textViewElement.setVisibility(View.INVISIBLE);
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methods to get specific data
     */
    public static void updateMonumentCheckInWhenClickFor(int idMonument) {
        // Only turns a check-in without an account into an account check-in. A monument with no
        // check-in, or one already checked in by the user, is left unchanged.
        try{
            if(!CheckIn.isMonumentCheckedByUser(idMonument)){
                if(CheckIn.isMonumentChecked(idMonument)){
                    // ON VA LUI AJOUTER UN CHECKIN VIA SON COMPTE USER
                    CheckIn.addCheckInFromUserFor(idMonument);
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Deletes the record inside a write transaction. An unknown id makes findFirst return null,
     * the delete throws, and the transaction is cancelled, so nothing changes.
     */
    public static void deleteMonument(Integer idMonument) {
        // Get a Realm instance this is needed when dealing with multithread
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try{
            // On recupère le monument
            realm.beginTransaction();

            Monument monument = realm.where(Monument.class)
                    .equalTo("idMonument", idMonument)
                    .findFirst();

            // On supprime le monument de la BDD
            monument.deleteFromRealm();

            realm.commitTransaction();
        }catch(Exception e){
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        // Close the Realm instance
        realm.close();
    }

    public String getPrix() {
        return prix;
    }

    public void setPrix(String prix) {
        this.prix = prix;
    }

    public String getPunchLineRestaurant() {
        return punchLineRestaurant;
    }

    public void setPunchLineRestaurant(String punchLineRestaurant) {
        this.punchLineRestaurant = punchLineRestaurant;
    }

    public String getUrlRestaurant() {
        return urlRestaurant;
    }

    public void setUrlRestaurant(String urlRestaurant) {
        this.urlRestaurant = urlRestaurant;
    }

    /**
     * The menu field holds a Menu written with Java serialization and encoded as Base64 text. Each
     * call decodes and deserializes it again, so each call returns a new Menu object. Any
     * exception returns null.
     */
    public Menu getMenu(){
        Menu menu = null;
        try {
            byte[] data = Base64Coder.decode(this.menu);
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(data));
            menu = (Menu) ois.readObject();
            ois.close();
        } catch (Exception e) {

        }

        return menu;
    }

    /**
     * Reverse of getMenu: writeObject into a byte buffer, then Base64 text. A null menu is written
     * as a serialized null reference, which getMenu turns back into null. If serialization throws,
     * for example when an object inside the menu is not Serializable, the field becomes an empty
     * string.
     */
    public void setMenu(Menu menu) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(menu);
            oos.close();
            this.menu = new String(Base64Coder.encode(baos.toByteArray()));
        } catch (Exception e) {
            this.menu = "";
        }
    }

    public Double getMoyenneVote() {
        return moyenneVote;
    }

    public void setMoyenneVote(Double moyenneVote) {
        this.moyenneVote = moyenneVote;
    }

    public Double getNombreTotalVotes() {
        return nombreTotalVotes;
    }

    public void setNombreTotalVotes(Double nombreTotalVotes) {
        this.nombreTotalVotes = nombreTotalVotes;
    }

    public Double getMeilleureNoteVotes() {
        return meilleureNoteVotes;
    }

    public void setMeilleureNoteVotes(Double meilleureNoteVotes) {
        this.meilleureNoteVotes = meilleureNoteVotes;
    }

    public String getUrlRestaurantReservation() {
        return urlRestaurantReservation;
    }

    public void setUrlRestaurantReservation(String urlRestaurantReservation) {
        this.urlRestaurantReservation = urlRestaurantReservation;
    }

    /**
     * Same Base64-wrapped Java deserialization as getMenu, applied to extraInfoMonument and cast
     * to JSONObject. Any exception returns null.
     */
    public JSONObject getExtraInfoMonument(){
        JSONObject extraInfoMonument = null;
        try {
            byte[] data = Base64Coder.decode(this.extraInfoMonument);
            ObjectInputStream ois = new ObjectInputStream(
                    new ByteArrayInputStream(data));
            extraInfoMonument = (JSONObject) ois.readObject();
            ois.close();
        } catch (Exception e) {

        }

        return extraInfoMonument;
    }

    /**
     * Stores the serialized object as Base64 text. If serialization throws, the field is set to an
     * empty string.
     */
    public void setExtraInfoMonument(JSONObject extraInfoMonument) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(extraInfoMonument);
            oos.close();
            this.extraInfoMonument = new String(Base64Coder.encode(baos.toByteArray()));
        } catch (Exception e) {
            this.extraInfoMonument = "";
        }
    }

    /**
     * Computes the live distance in metres from the user location held in GlobalDatas to this
     * monument's coordinates, truncated to int. The stored distance field is not changed. If the
     * computation throws, the exception is dropped without logging and -1 is returned; a 523.9 m
     * result becomes 523.
     */
    public int getDynamiqueDistance(){
        int distance = -1;

        try{
            Location laLocalisationDuMonument = new Location("");
            laLocalisationDuMonument.setLatitude(this.getLatitude());
            laLocalisationDuMonument.setLongitude(this.getLongitude());

            distance = (int)laLocalisationDuMonument.distanceTo(GlobalDatas.getInstance().getUserLocation());
        }catch (Exception e){

        }

        return distance;
    }

    /**
     * Exact, case-sensitive match on the stored nom, which can still hold the backslashes that
     * getNom removes. It returns null when nothing matches.
     */
    public static Monument fromNameToObject(String nomMonument)
    {
        final Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        realm.beginTransaction();
        realm.commitTransaction();

        Monument monumentMatch = realm.where(Monument.class)
                .equalTo("nom",nomMonument)
                .findFirst();
        // Close the Realm instance
        realm.close();
        return monumentMatch;
    }

    public String getNomPourRecherche() {
        return nomPourRecherche;
    }

    public void setNomPourRecherche(String nomPourRecherche) {
        this.nomPourRecherche = nomPourRecherche;
    }

    /**
     * Returns the category name as stored. getMonumentsInformationsForFicheMonument copies it both
     * into categories and into categorieName of its detail copy.
     */
    public String getCategorieName() {
        return categorieName;
    }

    public void setCategorieName(String categorieName) {
        this.categorieName = categorieName;
    }




    /**
     * Properties
     */

    // Primary key
    @PrimaryKey
    @Required
    @Expose
    @SerializedName(FIELD_PRIMARY_KEY)
    private Integer idMonument;

    @Expose
    private int nbReviews;

    @Expose
    private float rating;

    @Expose
    private String linkVR;

    @Expose
    @SerializedName("PARENT_ID")
    private String parentId;

    @Expose
    @SerializedName("BEACON_ID")
    private String beaconId;

    @Expose
    private String categorieName;

    @Expose
    private String categories;

    @Expose
    private String cellphone;

    @Expose
    private String tarifs;

    @Expose
    private String lienSnap;

    @Expose
    private String lienPdf;

    @Expose
    private String lienBooking;

    @Expose
    private String lienGoogle;

    @Expose
    private String lienInsta;

    @Expose
    private String lienTwitter;

    @Expose
    private String lienFB;

    /**
     * Ids separated by a bare comma, the form setLabels writes and getLabels parses.
     */
    @Expose
    private String labels;

    /**
     * Items separated by a comma and a space, as setHandicaps writes them.
     */
    @Expose
    private String handicaps;

    /**
     * Day-month-year text separated by hyphens; getDateDebut turns it into a Joda DateTime.
     */
    @Expose
    private String dateDebut;

    @Expose
    private String dateFin;

    @Expose
    private String labelsMetas;

    // Autres attributs
    @Expose
    @SerializedName(FIELD_NOM)
    @Required
    private String nom;

    @Expose
    @Required
    private Integer distance;

    private String extraInfoMonument;


    @Expose
    @SerializedName(FIELD_DESCRIPTIF)
    @Required
    private String descriptionImage;

    @Expose
    @SerializedName(FIELD_DESCRIPTIF_TOON_IMAGE)
    @Required
    private String descriptionImageToon;

    @Expose
    @SerializedName(FIELD_DESCRIPTIF_3D_IMAGE)
    @Required
    private String descriptionImage3D;

    @Expose
    @SerializedName(FIELD_AUDIO)
    @Required
    private String nomFichierAudio;

    @Expose
    @SerializedName(FIELD_PHOTOS)
    @Required
    private String nomFichierImage;

    @Expose
    @SerializedName(FIELD_TOON)
    @Required
    private String nomFichierImageToon;

    @Expose
    @SerializedName(FIELD_3D)
    @Required
    private String nomFichierImage3D;

    @Expose
    @SerializedName(FIELD_VIDEO)
    @Required
    private String idVideo;

    @Expose
    @SerializedName(FIELD_DATE_MONUMENT)
    @Required
    private String date;

    @Expose
    @SerializedName(FIELD_ADRESSE)
    @Required
    private String adresse;

    @Expose
    @SerializedName(FIELD_LATITUDE)
    @Required
    private Double latitude;

    @Expose
    @SerializedName(FIELD_LONGITUDE)
    @Required
    private Double longitude;

    @Expose
    @SerializedName(FIELD_EMAIL)
    private String email;

    @Expose
    @SerializedName(FIELD_TELEPHONE_NUMBER)
    @Required
    private String numeroTelephone;

    @Expose
    @SerializedName(FIELD_URL_SITE_WEB)
    @Required
    private String urlSiteWeb;

    @Expose
    @SerializedName(FIELD_HEURES_OUVERTURES)
    @Required
    private String heuresOuvertures;

    /**
     * JSON key Ville. Almost every query filters on this field through
     * LocalConfig.getCurrentCity().
     */
    @Expose
    @SerializedName(FIELD_VILLE)
    @Required
    private Integer idVille;

    @Expose
    @SerializedName(FIELD_TYPE_DE_MONUMENT)
    private String typeDeMonument;

    @Expose
    @SerializedName(FIELD_ID_CATEGORIE)
    private Integer idCategorie;

    @Expose
    private Boolean translated;

    private String nomPourRecherche;

    @Expose
    private String widgetTripadvisor;

    // Restaurant
    @Expose
    @SerializedName(FIELD_SUB_LA_FOURCHETTE_RESTAURANT_TYPE)
    private String typeDeRestaurant;

    @Expose
    @SerializedName(FIELD_SUB_LA_FOURCHETTE_RESTAURANT_URL)
    private String urlRestaurant;

    /**
     * Base64 text of a serialized Menu, read and written through getMenu and setMenu.
     */
    private String menu;

    @Expose
    private Double moyenneVote;

    @Expose
    private Double nombreTotalVotes;

    @Expose
    private Double meilleureNoteVotes;

    @Expose
    @SerializedName(FIELD_SUB_LA_FOURCHETTE_PRIX)
    private String prix;

    @Expose
    @SerializedName(FIELD_LA_FOURCHETTE_PUNCHLINE)
    private String punchLineRestaurant;

    @Expose
    private String urlRestaurantReservation;

    @Expose
    @SerializedName(FIELD_IS_LA_FOURCHETTE_RESTAURANT_TYPE)
    private Boolean isLaFourchetteRestaurantType;

    private Boolean pinned;
    /**
     Fin restaurant
     */

}
