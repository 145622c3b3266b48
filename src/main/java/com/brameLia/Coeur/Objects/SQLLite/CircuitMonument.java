/*
 * Stores, in Realm and as Gson-mapped JSON, one monument's step in a circuit: its order, monument
 * id, owning circuit, a question with three answers and the good-response value, a video, and two
 * image names (imageRA, with the latitude and longitude sent with it, and imageFinRA). Besides the
 * accessors, three static helpers work on stored data and images. One marks a stored record as
 * seen by its id, opening and closing its own Realm. The other two resolve an image name with the
 * same three-step fallback (a file in the app's offline image folder, then the photo server URL on
 * a fast connection, else the app icon) and hand the result to an ImageView through Glide or to a
 * BeyondAR GeoObject.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.widget.ImageView;

import com.beyondar.android.world.GeoObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.InterfacesUtilities;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;

public class CircuitMonument extends RealmObject {

    /**
     * Integer codes 1 to 4, one for each kind of step named; nothing in this class reads them.
     */
    public static Integer CIRCUIT_MONUMENT_TYPE_YOU_TUBE = 1;
    public static Integer CIRCUIT_MONUMENT_TYPE_REALITE_AUGMENTEE = 2;
    public static Integer CIRCUIT_MONUMENT_TYPE_AUDIO = 3;
    public static Integer CIRCUIT_MONUMENT_TYPE_FICHE_MONUMENT = 4;

    @Expose
    @SerializedName("ordre")
    @Required
    private Integer ordre;

    /**
     * Primary key: Realm keeps one stored row per id, so the lookup in
     * updateHasBeenSeenCircuitMonument finds at most one record.
     */
    @Expose
    @SerializedName("id")
    @PrimaryKey
    @Required
    private Integer id;

    /**
     * Realm link to the owning Circuit, filled from the JSON key CIRCUIT_ID; unlike the scalar
     * fields it gets no default and may be null.
     */
    @Expose
    @SerializedName("CIRCUIT_ID")
    private Circuit circuit;

    @Expose
    @SerializedName("idMonument")
    @Required
    private Integer idMonument;

    @Required
    private Boolean hasBeenSeen;

    @Required
    private Integer distance;

    @Expose
    @SerializedName("QUESTION")
    private String question;

    @Expose
    @SerializedName("RESPONSE1")
    private String reponseA;

    @Expose
    @SerializedName("RESPONSE2")
    private String reponseB;

    @Expose
    @SerializedName("RESPONSE3")
    private String reponseC;

    @Expose
    @SerializedName("GOOD_RESPONSE")
    private Integer bonneReponse;

    @Expose
    @SerializedName("VIDEO")
    private String video;

    /**
     * Latitude and longitude sent with imageRA; both default to 0.0 rather than null.
     */
    @Expose
    @SerializedName("LATITUDE")
    private Double latitudeApparitionImageRA;

    @Expose
    @SerializedName("LONGITUDE")
    private Double longitudeApparitionImageRA;

    /**
     * imageRA and imageFinRA hold bare file names: the helpers below join them to the offline
     * image folder or append them to the photo server URL.
     */
    @Expose
    @SerializedName("CAMERA_IMAGE")
    private String imageRA;

    @Expose
    @SerializedName("ANIMATION_IMAGE")
    private String imageFinRA;


    public CircuitMonument() {
        this.ordre = 0;
        this.idMonument = 0;
        this.hasBeenSeen = false;
        this.distance = -1;
        this.question = "";
        this.reponseA = "";
        this.reponseB = "";
        this.reponseC = "";
        this.bonneReponse = 0;
        this.video = "";
        this.latitudeApparitionImageRA = 0.0;
        this.longitudeApparitionImageRA = 0.0;
        this.imageRA = "";
        this.imageFinRA = "";
    }

    public Circuit getCircuit() {
        return this.circuit;
    }

    public void setCircuit(Circuit circuit) {
        this.circuit = circuit;
    }

    public Integer getOrdre() {
        return ordre;
    }

    public void setOrdre(Integer ordre) {
        this.ordre = ordre;
    }

    public Integer getIdMonument() {
        return idMonument;
    }

    public void setIdMonument(Integer idMonument) {
        this.idMonument = idMonument;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Boolean getHasBeenSeen() {
        return hasBeenSeen;
    }

    public void setHasBeenSeen(Boolean hasBeenSeen) {
        this.hasBeenSeen = hasBeenSeen;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getReponseA() {
        return reponseA;
    }

    public void setReponseA(String reponseA) {
        this.reponseA = reponseA;
    }

    public String getReponseB() {
        return reponseB;
    }

    public void setReponseB(String reponseB) {
        this.reponseB = reponseB;
    }

    public String getReponseC() {
        return reponseC;
    }

    public void setReponseC(String reponseC) {
        this.reponseC = reponseC;
    }

    public Integer getBonneReponse() {
        return bonneReponse;
    }

    public void setBonneReponse(Integer bonneReponse) {
        this.bonneReponse = bonneReponse;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Double getLatitudeApparitionImageRA() { return this.latitudeApparitionImageRA; }

    public void setLatitudeApparitionImageRA(Double latitudeApparitionImageRA) { this.latitudeApparitionImageRA = latitudeApparitionImageRA; }

    public Double getLongitudeApparitionImageRA() {return this.longitudeApparitionImageRA; }

    public void setLongitudeApparitionImageRA(Double longitudeApparitionImageRA) { this.longitudeApparitionImageRA = longitudeApparitionImageRA; }

    public String getImageRA() { return this.imageRA; }

    public void setImageRA(String imageRA) { this.imageRA = imageRA; }

    public String getImageFinRA() { return this.imageFinRA; }

    public void setImageFinRA(String imageFinRA) { this.imageFinRA = imageFinRA; }


    /**
     * Sets hasBeenSeen to true on the stored record whose primary key equals the given id, inside
     * a single write transaction.
     */
    public static void updateHasBeenSeenCircuitMonument(Integer idCircuitMonument) {
        // Opens its own instance on the global configuration, so callers need no open Realm. The
        // instance is closed after the try/catch on both the success and failure paths.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            realm.beginTransaction();
            // The object found is managed, so the setter inside the open transaction changes the
            // stored row when the commit runs.
            CircuitMonument circuitMonument =  realm.where(CircuitMonument.class).equalTo("id", idCircuitMonument).findFirst();
            circuitMonument.setHasBeenSeen(true);
            realm.commitTransaction();
        }
        catch (Exception e) {
            // Any exception between beginTransaction and commit lands here. The open transaction
            // is cancelled so the Realm can be closed without pending writes.
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
    }

    /**
     * Loads the end image into imageView and calls onImageReady once Glide has a resource. The
     * source is chosen in this order: a local file, then the server on a fast connection, else the
     * app icon.
     */
    public static void setImageFinRaFor(final ImageView imageView, String nomImageFinRA, final InterfacesUtilities.OnImageReady onImageReady) {
        try {
            // First choice is a copy already saved on the device, e.g. name fin.png resolves to
            // <filesDir>/<offline folder>/fin.png; the same File is built again for the load.
            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomImageFinRA).exists()) {
                Glide.with(MonumentTrackerApplication.context)
                        .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() +"/"+nomImageFinRA))
                        .listener(new RequestListener<File, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                                // Returning false keeps Glide's default failure handling.
                                // onImageReady is not called, so the caller gets no signal when a
                                // load fails.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // The caller's own exceptions are caught here so they do not
                                // disturb the load. Returning false then lets Glide still put the
                                // drawable into imageView.
                                try {
                                    onImageReady.onImageReady();
                                }
                                catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            }
            else {
                // The server is tried only on a fast connection. The URL is SERVEUR_PHOTOS_URL
                // with the name appended as is.
                if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                    Glide.with(MonumentTrackerApplication.context)
                            .load(ApiConfig.SERVEUR_PHOTOS_URL + nomImageFinRA)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    try {
                                        onImageReady.onImageReady();
                                    }
                                    catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                    return false;
                                }
                            })
                            .into(imageView);
                }
                else {
                    // Offline with no local copy, the app icon is shown and onImageReady still
                    // fires, so the caller cannot tell this fallback from the real image.
                    Glide.with(MonumentTrackerApplication.context)
                            .load(R.drawable.main_icon)
                            .listener(new RequestListener<Integer, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    try {
                                        onImageReady.onImageReady();
                                    }
                                    catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                    return false;
                                }
                            })
                            .into(imageView);
                }
            }
        }
        catch (Exception e) {
            // Catches only errors raised while building the request on the calling thread;
            // failures during the asynchronous load go to the listeners instead.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Uses the same three-step choice as setImageFinRaFor on a GeoObject: the absolute path of the
     * local file, else the server URL on a fast connection, else the icon resource. It sets the
     * image directly and reports nothing back.
     */
    public static void setImageRAFor(GeoObject geoObject, String nomImageRA) {
        try {
            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomImageRA).exists()) {
                geoObject.setImageUri(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() +"/"+nomImageRA).getAbsolutePath());
            }
            else {
                if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                    // Logs the full URL being tried, to help when a server image does not appear.
                    DebugUtilities.displayInConsole("URL ! "+ApiConfig.SERVEUR_PHOTOS_URL + nomImageRA);
                    geoObject.setImageUri(ApiConfig.SERVEUR_PHOTOS_URL + nomImageRA);
                }
                else {
                    geoObject.setImageResource(R.drawable.main_icon);
                }
            }
        }
        catch (Exception e) {

            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


}
