/*
 * Stores photo contests as Realm records and exposes static helpers that read them back for
 * screens. Each helper opens its own Realm instance from the global data configuration, runs one
 * query, copies out the values it needs and closes the instance. Any exception goes to
 * ExceptionManager, and the helper returns its default value. updateConcoursPhotoDistanceFor
 * writes each contest's distance from a given location. The list and distance helpers later read
 * that stored distance, so the list order and the distance labels reflect the last location passed
 * in. Image helpers size an ImageView from the screen width and load the contest picture through
 * Glide, from a local file if one exists or else from the photo server.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.app.Activity;
import android.location.Location;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.listes.ListViewAdapterForListePhotoContest.PhotoContestListViewAdapter;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.osmdroid.util.GeoPoint;

public class PhotoContest extends RealmObject {

    /**
     * Primary key, so each contest id matches at most one stored row, and every lookup by id below
     * uses findFirst on it.
     */
    @SerializedName("ID")
    @Expose
    @PrimaryKey
    @Required
    private Integer idPhotoContest;

    @SerializedName("TITLE")
    @Expose
    @Required
    private String titre = "";

    @SerializedName("TEXT")
    @Expose
    @Required
    private String description = "";

    @SerializedName("PHOTO")
    @Expose
    @Required
    private String nomFichierImage = "";

    /**
     * Coordinates default to 0 rather than null, so the null checks in
     * updateConcoursPhotoDistanceFor only fail when a null is set explicitly.
     */
    @SerializedName("LAT")
    @Expose
    @Required
    private Double latitude = 0.;

    @SerializedName("LONG")
    @Expose
    @Required
    private Double longitude = 0.;

    @SerializedName("TEXT_END")
    @Expose
    private String texteDeFinPopup = "";

    @SerializedName("TERMS")
    @Expose
    private String conditionConcours = "";

    @SerializedName("MIN_PHOTO_UPLOAD")
    @Expose
    private Integer nombreMinPhotoToUpload = 0;

    @SerializedName("MAX_PHOTO_UPLOAD")
    @Expose
    private Integer nombreMaxPhotoToUpload = 0;

    /**
     * City the contest belongs to, and the filter used whenever LocalConfig.getCurrentCity()
     * selects a city.
     */
    @SerializedName("VILLE_ID")
    @Expose
    @Required
    private Integer idVille;

    @Expose
    @Required
    private Integer distance = -1;

    /**
     * Kept as the raw server strings. getDateDeDepart and getDateDeFin parse them only when they
     * are read, so a malformed value fails at read time, not at load time.
     */
    @SerializedName("DATETIME_START")
    @Expose
    private String dateDeDepart = "";

    @SerializedName("DATETIME_END")
    @Expose
    private String dateDeFin = "";


    public PhotoContest(){

    }


    /**
     * Copies only the scalar settings. Title, description, image name, coordinates and distance
     * keep their field defaults ("", 0 and -1) in an object built this way.
     */
    public PhotoContest(Integer idPhotoContest,
                        String texteDeFinPopup,
                        String conditionConcours,
                        Integer nombreMinPhotoToUpload,
                        Integer nombreMaxPhotoToUpload,
                        Integer idVille,
                        String dateDeDepart,
                        String dateDeFin){
        this.setIdPhotoContest(idPhotoContest);
        this.setTexteDeFinPopup(texteDeFinPopup);
        this.setConditionConcours(conditionConcours);
        this.setNombreMinPhotoToUpload(nombreMinPhotoToUpload);
        this.setNombreMaxPhotoToUpload(nombreMaxPhotoToUpload);
        this.setIdVille(idVille);
        this.setDateDeDepart(dateDeDepart);
        this.setDateDeFin(dateDeFin);
    }

    public Integer getIdPhotoContest() {
        return idPhotoContest;
    }

    public void setIdPhotoContest(Integer idPhotoContest) {
        this.idPhotoContest = idPhotoContest;
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNomFichierImage() {
        return nomFichierImage;
    }

    public void setNomFichierImage(String nomFichierImage) {
        this.nomFichierImage = nomFichierImage;
    }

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

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getIdVille() {
        return idVille;
    }

    public void setIdVille(Integer idVille) {
        this.idVille = idVille;
    }

    /**
     * Counts contests of the current city only, with no special case for -1. If the query throws,
     * the count stays 0.
     */
    public static Long getConcoursPhotosNumber(){
        Long elementsNumber = 0L;

        // A fresh instance is taken per call and closed after the query. Because the result is a
        // primitive count, nothing managed is used after close.
        Realm database = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            elementsNumber = database.where(PhotoContest.class)
                    .equalTo("idVille", LocalConfig.getCurrentCity())
                    .count();
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
        database.close();
        return  elementsNumber;
    }

    /**
     * Returns null when the query or the copy throws, for example when no row matches the id, so
     * callers must handle null.
     */
    public static PhotoContest getConcoursPhotoFor(Integer concoursPhotoIdentifiant){
        PhotoContest photoContestElement = null;

        Realm database = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            PhotoContest photoContestRealm = database.where(PhotoContest.class)
                    .equalTo("idPhotoContest", concoursPhotoIdentifiant)
                    .findFirst();

            // The row is copied into a plain object because it is built with new, not taken from
            // Realm. That copy stays readable after database.close() below, while the managed row
            // would not.
            photoContestElement = new PhotoContest(photoContestRealm.getIdPhotoContest(),
                    photoContestRealm.getTexteDeFinPopup(),
                    photoContestRealm.getConditionConcours(),
                    photoContestRealm.getNombreMinPhotoToUpload(),
                    photoContestRealm.getNombreMaxPhotoToUpload(),
                    photoContestRealm.getIdVille(),
                    photoContestRealm.getDateDeDepartS(),
                    photoContestRealm.getDateDeFinS());
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
        database.close();
        return photoContestElement;
    }

    /**
     * Builds one adapter row per contest, ordered by stored distance ascending. Contests whose
     * distance is still -1 therefore sort before any measured ones.
     */
    public static ArrayList<PhotoContestListViewAdapter> getConcoursPhotosList(){
        ArrayList<PhotoContestListViewAdapter> concoursPhotosIdList = new ArrayList<PhotoContestListViewAdapter>();

        Realm database = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            RealmResults<PhotoContest> concoursPhotoList;
            // -1 as the current city means no city is selected, and in that case contests of every
            // city are listed.
            if(LocalConfig.getCurrentCity() != -1)
                concoursPhotoList = database.where(PhotoContest.class)
                        .equalTo("idVille", LocalConfig.getCurrentCity())
                        .findAllSorted("distance", Sort.ASCENDING);
            else
                concoursPhotoList = database.where(PhotoContest.class)
                        .findAllSorted("distance", Sort.ASCENDING);

            // Each row's distance text comes from getConcoursPhotoDistanceById, which opens and
            // closes its own Realm instance per contest while this one is still open.
            for(PhotoContest pc:concoursPhotoList){
                concoursPhotosIdList.add(new PhotoContestListViewAdapter(pc.getIdPhotoContest(),
                        pc.getTitre(),
                        pc.getIdVille(),
                        pc.getDescription(),
                        pc.getNomFichierImage(),
                        pc.getLatitude(),
                        pc.getLongitude(),
                        getConcoursPhotoDistanceById(pc.getIdPhotoContest())));
            }
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
        database.close();
        return concoursPhotosIdList;
    }

    /**
     * Recomputes and stores the distance from currentLocation for every contest of the current
     * city. Call this before listing if the order and labels must match a new position.
     */
    public static void updateConcoursPhotoDistanceFor(Location currentLocation){
        Realm database = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            // Realm only accepts writes to managed objects inside a transaction. Opening it before
            // the query lets the setDistance calls below persist on commit.
            database.beginTransaction();
            RealmResults<PhotoContest> concoursPhotoList = database.where(PhotoContest.class)
                    .equalTo("idVille", LocalConfig.getCurrentCity())
                    .findAll();

            // Contests with a null coordinate keep their previous distance, which may still be -1.
            for (int i = 0; i < concoursPhotoList.size(); i++) {
                if (concoursPhotoList.get(i).getLongitude() != null
                        && concoursPhotoList.get(i).getLatitude() != null
                        && !concoursPhotoList.get(i).getLongitude().equals("")
                        && !concoursPhotoList.get(i).getLatitude().equals("")) {
                    // osmdroid's GeoPoint.distanceTo gives the distance between the two points in
                    // metres as an int. The value is stored directly, so the " m" suffix added in
                    // getConcoursPhotoDistanceById matches this unit.
                    concoursPhotoList.get(i).setDistance((new GeoPoint(currentLocation.getLatitude(),
                            currentLocation.getLongitude())).distanceTo(new GeoPoint(
                            concoursPhotoList.get(i).getLatitude(),
                            concoursPhotoList.get(i).getLongitude())));
                }
            }
            database.commitTransaction();
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
            // Rolling back on failure means either every distance from this call is saved or none
            // is.
            database.cancelTransaction();
        }
        database.close();
    }

    /**
     * Returns "" when the contest cannot be read. The instance is closed only on the success path.
     */
    public static String getConcoursPhotoNameById(Integer concoursPhotoIdentifiant){
        String concoursPhotoName = "";

        try {
            Realm database = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            PhotoContest concoursPhoto = database.where(PhotoContest.class)
                    .equalTo("idPhotoContest", concoursPhotoIdentifiant)
                    .findFirst();

            // A missing id makes concoursPhoto null, and the resulting exception falls into the
            // catch, leaving the name "".
            concoursPhotoName = concoursPhoto.getTitre();

            database.close();

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

        return concoursPhotoName;
    }

    /**
     * Returns null if the lookup fails, so callers setting this on a view should expect null.
     */
    public static Spanned getConcoursPhotoDescriptionById(Integer concoursPhotoIdentifiant){
        Spanned concoursPhotoDescription = null;

        try {
            Realm database = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            PhotoContest concoursPhoto = database.where(PhotoContest.class)
                    .equalTo("idPhotoContest", concoursPhotoIdentifiant)
                    .findFirst();

            // The stored description is treated as HTML, and its tags become spans in the returned
            // text.
            concoursPhotoDescription = Html.fromHtml(concoursPhoto.getDescription());

            database.close();

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

        return concoursPhotoDescription;
    }

    /**
     * Starts from the localized gps_requis string, which is returned whenever no distance has been
     * measured or the lookup fails.
     */
    public static String getConcoursPhotoDistanceById(Integer concoursPhotoIdentifiant){
        String concoursPhotoDistance = MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis);

        try {
            Realm database = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            PhotoContest concoursPhoto = database.where(PhotoContest.class)
                    .equalTo("idPhotoContest", concoursPhotoIdentifiant)
                    .findFirst();

            // For example, a stored distance of 250 yields "250 m". A stored 0 also passes the
            // test, while the default -1 keeps the fallback text.
            if(concoursPhoto.getDistance()>-1)
                concoursPhotoDistance = concoursPhoto.getDistance()+" m";

            database.close();

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

        return concoursPhotoDistance;
    }

    /**
     * Numeric form of getConcoursPhotoDistanceById. It returns -1 both when nothing has been
     * measured and when the lookup fails.
     */
    public static Integer getConcoursPhotoIntegerDistanceById(Integer concoursPhotoIdentifiant){
        Integer concoursPhotoDistance = -1;

        try {
            Realm database = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            PhotoContest concoursPhoto = database.where(PhotoContest.class)
                    .equalTo("idPhotoContest", concoursPhotoIdentifiant)
                    .findFirst();

            if(concoursPhoto.getDistance()>-1)
                concoursPhotoDistance = concoursPhoto.getDistance();

            database.close();

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

        return concoursPhotoDistance;
    }

    /**
     * Looks up the contest's image file name by id, then follows the same sizing and loading path
     * as the overload taking a file name.
     */
    public static void putConcoursPhotoImageIn(ImageView imageViewElement, Integer idPhotoContest, Activity activiteElement){
        try {
            Realm database = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            PhotoContest concoursPhoto = database.where(PhotoContest.class)
                    .equalTo("idPhotoContest", idPhotoContest)
                    .findFirst();

            // Ajustement de la taille de l'image
            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();
            // The view takes the full screen width, and its height is that width times the global
            // coefficient, truncated to int. For example, a width of 1080 and a coefficient of 0.5
            // give a height of 540.
            imageViewElement.getLayoutParams().height = (int)(GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());


            // Si j'ai l'image en local je l'utilise sinon je vais la chercher sur le serveur
            File offlineImageList = new File(MonumentTrackerApplication.context.getFilesDir(),
                    LocalConfig.getOfflineImageLocalDirectoryName()+"/"+concoursPhoto.nomFichierImage);
            // A file under the offline image directory in app storage takes priority, so no
            // network is used once the image has been saved locally.
            if(offlineImageList.exists()){
                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(),
                                LocalConfig.getOfflineImageLocalDirectoryName() + "/" + concoursPhoto.nomFichierImage))
                        .into(imageViewElement);
            }else {
                // Without a local file, the server is tried only on a fast connection. Otherwise
                // the view is sized but left without an image.
                if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                    Glide.with(MonumentTrackerApplication.context)
                            .load(ApiConfig.SERVEUR_PHOTOS_URL + concoursPhoto.nomFichierImage)
                            .into(imageViewElement);
                }
            }

            database.close();
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Same sizing and local-then-server load, driven directly by an image file name with no
     * database access.
     */
    public static void putConcoursPhotoImageIn(ImageView imageViewElement, String concoursPhotoImageName, Activity activiteElement){
        try {
            // Ajustement de la taille de l'image
            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();
            imageViewElement.getLayoutParams().height = (int)(GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());


            // Si j'ai l'image en local je l'utilise sinon je vais la chercher sur le serveur
            File offlineImageList = new File(MonumentTrackerApplication.context.getFilesDir(),
                    LocalConfig.getOfflineImageLocalDirectoryName()+"/"+concoursPhotoImageName);
            if(offlineImageList.exists()){
                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(),
                                LocalConfig.getOfflineImageLocalDirectoryName() + "/" + concoursPhotoImageName))
                        .into(imageViewElement);
            }else {
                if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                    Glide.with(MonumentTrackerApplication.context)
                            .load(ApiConfig.SERVEUR_PHOTOS_URL + concoursPhotoImageName)
                            .into(imageViewElement);
                }
            }
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    public String getTexteDeFinPopup() {
        return texteDeFinPopup;
    }

    public void setTexteDeFinPopup(String texteDeFinPopup) {
        this.texteDeFinPopup = texteDeFinPopup;
    }

    public String getConditionConcours() {
        return conditionConcours;
    }

    public void setConditionConcours(String conditionConcours) {
        this.conditionConcours = conditionConcours;
    }

    public Integer getNombreMinPhotoToUpload() {
        return nombreMinPhotoToUpload;
    }

    public void setNombreMinPhotoToUpload(Integer nombreMinPhotoToUpload) {
        this.nombreMinPhotoToUpload = nombreMinPhotoToUpload;
    }

    public Integer getNombreMaxPhotoToUpload() {
        // A null maximum is reported as -1, so callers receive a number even when the server sent
        // no limit.
        return (nombreMaxPhotoToUpload!=null? nombreMaxPhotoToUpload : -1);
    }

    public void setNombreMaxPhotoToUpload(Integer nombreMaxPhotoToUpload) {
        this.nombreMaxPhotoToUpload = nombreMaxPhotoToUpload;
    }

    /**
     * Expects a string that starts as year-month-day separated by "-". The split yields three
     * parts, and only the first two characters of the third part are kept as the day, so any time
     * that follows the day is ignored.
     */
    public DateTime getDateDeDepart() {
        String[] splitter = dateDeDepart.split("-");
        // An empty string or one with fewer than two "-" separators throws an index exception
        // here. Nothing in this getter catches it.
        String jourS = splitter[2].substring(0, 2);
        String moisS = splitter[1];
        String anneeS = splitter[0];

        int jour = Integer.parseInt(jourS);
        int mois = Integer.parseInt(moisS);
        int annee = Integer.parseInt(anneeS);

        // Month ici c'est bien un numéro de mois commençant par 1.
        DateTime date = new DateTime(annee, mois, jour, 0, 0);
        // The returned DateTime is midnight of that day in the default time zone, and any time of
        // day in the string is dropped.
        return date;
    }

    public String getDateDeDepartS() {
        return dateDeDepart;
    }

    public void setDateDeDepart(String dateDeDepart) {
        this.dateDeDepart = dateDeDepart;
    }

    /**
     * Parses the end string the same way as getDateDeDepart, so the same format rule and failure
     * cases apply.
     */
    public DateTime getDateDeFin() {
        String[] splitter = dateDeFin.split("-");
        String jourS = splitter[2].substring(0, 2);
        String moisS = splitter[1];
        String anneeS = splitter[0];

        int jour = Integer.parseInt(jourS);
        int mois = Integer.parseInt(moisS);
        int annee = Integer.parseInt(anneeS);

        // Month ici c'est bien un numéro de mois commençant par 1.
        DateTime date = new DateTime(annee, mois, jour, 0, 0);
        return date;
    }

    public String getDateDeFinS() {
        return dateDeFin;
    }

    public void setDateDeFin(String dateDeFin) {
        this.dateDeFin = dateDeFin;
    }
}
