/*
 * Stores guided tours (circuits) in Realm and derives what the screens need from them: list rows,
 * a detail sheet, map markers, a map polyline, per-stop data while a tour is being walked, and the
 * distance to the user. Most static helpers open a Realm with the global configuration, look up
 * the circuit by idCircuit, read or change it, then close the Realm and send any exception to
 * ExceptionManager instead of throwing. Stops are CircuitMonument entries joined to Monument rows
 * by idMonument, and most readers go through getCircuitMonumentList, which keeps only stops whose
 * monument exists and has coordinates. updateCircuitsDistanceFor writes the distance fields that
 * the lists sort on and format. isCircuitEnded calls setCircuitHasBeenDone as a side effect.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Activites.ActivityFicheCircuit;
import com.brameLia.Coeur.Activites.FaireCircuitActivite;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

/**
 * Stored rows are keyed by idCircuit. The five-argument constructor builds unmanaged display
 * copies, and instance methods that need stored data look the row up again by that id, so they
 * also work on those copies.
 */
public class Circuit extends RealmObject {

    /**
     * Primary key; every lookup in this class matches on it through equalTo("idCircuit", ...).
     */
    @Expose
    @SerializedName("CIRCUIT_ID")
    @PrimaryKey
    @Required
    private Integer idCircuit;  // l'identifiant du circuit pour l'API

    @Expose
    @SerializedName("nom")
    @Required
    private String nom;  // le nom du circuit

    @Expose
    @SerializedName("CIRCUIT_TEXT")
    @Required
    private String description; // la description du circuit en HTML

    @Expose
    @SerializedName("image")
    @Required
    private String nomFichierImage; // le nom du fichier image du circuit

    @Expose
    @SerializedName("CIRCUIT_AUDIO")
    @Required
    private String nomFichierAudio; // le nom du fichier audio du circuit

    @Expose
    @SerializedName("CIRCUIT_DURATION")
    @Required
    private String duree; // la durée du circuit

    /**
     * Parsed by getKmlPointsForCircuit and getKmlForCircuit; a non-empty value marks the circuit
     * as a KML circuit.
     */
    @Expose
    @SerializedName("CIRCUIT_KML_CORDS")
    @Required
    private String kmlCoordonnees; // les coordonnées KML du circuit

    /**
     * Read through getCircuitMonumentList, which filters out stops with no located monument;
     * deleteCircuit reads the field directly so that all entries are removed.
     */
    @Expose
    @SerializedName("monuments")
    private RealmList<CircuitMonument> circuitMonumentList; // liste des monuments dans le circuit

    @Expose
    @SerializedName("waypoints")
    private RealmList<Waypoint> waypoints; // liste des points de passage du circuit

    /**
     * Metres, with -1 meaning not yet computed. It is written by updateCircuitsDistanceFor and
     * used to sort getCircuitsList and to build the "m"/"km" label.
     */
    @Required
    private Integer distance; // la distance entre l'utilisateur et le point le plus proche du circuit

    /**
     * Set to true by setCircuitHasBeenDone once isCircuitEnded finds every stop seen; it is never
     * reset to false in this class.
     */
    @Required
    private Boolean hasBeenDone; // permet de savoir si l'utilisateur a déjà terminé le circuit

    @Expose
    @SerializedName("VILLE_ID")
    @Required
    private Integer idVille; // l'identifiant de la ville à laquelle se trouve le circuit

    /**
     * The label shown in lists, for example "2 km", or the gps_requis string when the distance is
     * unknown; built by getCircuitDistanceByDistance.
     */
    private String enonceDistance;

    public Circuit() {
        this.nom = "";
        this.description = "";
        this.nomFichierImage = "";
        this.nomFichierAudio = "";
        this.duree = "";
        this.kmlCoordonnees = "";
        this.distance = -1;
        this.hasBeenDone = false;
    }

    /**
     * Builds a lightweight list item carrying only id, name, image, label and city. The other
     * fields keep the defaults set in the first lines, so description, audio and KML are empty on
     * these copies.
     */
    public Circuit(Integer idCircuit, String nom, String nomFichierImage, String enonceDistance, Integer idVille) {
        this.nom = "";
        this.description = "";
        this.nomFichierImage = "";
        this.nomFichierAudio = "";
        this.duree = "";
        this.kmlCoordonnees = "";
        this.distance = -1;
        this.hasBeenDone = false;
        this.setIdCircuit(idCircuit);
        this.setNom(nom);
        this.setIdVille(idVille);
        this.setNomFichierImage(nomFichierImage);
        this.setEnonceDistance(enonceDistance);
    }

    public RealmList<Waypoint> getWaypoints() {
        return waypoints;
    }

    public void setWaypoints(RealmList<Waypoint> waypoints) {
        this.waypoints = waypoints;
    }

    public Integer getIdCircuit() {
        return idCircuit;
    }

    public void setIdCircuit(Integer idCircuit) {
        this.idCircuit = idCircuit;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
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

    public String getNomFichierAudio() {
        return nomFichierAudio;
    }

    public void setNomFichierAudio(String nomFichierAudio) {
        this.nomFichierAudio = nomFichierAudio;
    }

    public String getDuree() {
        return duree;
    }

    public void setDuree(String duree) {
        this.duree = duree;
    }

    public String getKmlCoordonnees() {
        return kmlCoordonnees;
    }

    public void setKmlCoordonnees(String kmlCoordonnees) {
        this.kmlCoordonnees = kmlCoordonnees;
    }

    // ne garde que les monuments existants et géolocalisés
    public RealmList<CircuitMonument> getCircuitMonumentList() {
        // The stored row is re-read by id instead of using this object's field, so the method also
        // works on the unmanaged copies made by the list helpers. The id must match a stored
        // circuit, since the lookup result is dereferenced without a check.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        // A fresh list is returned, so adding to or removing from it does not change the stored
        // relation. The entries themselves are still the managed CircuitMonument objects, so
        // setters called on them inside a transaction do persist.
        RealmList<CircuitMonument> liste = new RealmList<CircuitMonument>();
        Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", this.getIdCircuit()).findFirst();
        if (circuit.circuitMonumentList != null) {
            for(int i=0; i<circuit.circuitMonumentList.size(); i++)
            {
                CircuitMonument cm = circuit.circuitMonumentList.get(i);
                // A stop is kept only if its Monument row exists and has both latitude and
                // longitude. For example, with stops A(located), B(no longitude) and C(located),
                // the result is [A, C].
                Monument m = realm.where(Monument.class).equalTo("idMonument", cm.getIdMonument()).findFirst();
                if (m != null && m.getLongitude() != null && m.getLatitude() != null) {
                    liste.add(cm);
                }
            }
        }
        return liste;
    }

    public void setCircuitMonumentList(RealmList<CircuitMonument> circuitMonumentList) {
        this.circuitMonumentList = circuitMonumentList;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Boolean getHasBeenDone() {
        return hasBeenDone;
    }

    public void setHasBeenDone(Boolean hasBeenDone) {
        this.hasBeenDone = hasBeenDone;
    }

    public Integer getIdVille() {
        return idVille;
    }

    public void setIdVille(Integer idVille) {
        this.idVille = idVille;
    }

    public String getNomFirstMonument() {
        // Reads the name of the first located stop. An empty filtered list makes get(0) throw, and
        // this method does not catch it.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", this.getIdCircuit()).findFirst();
        circuit.getCircuitMonumentList();
        Monument firstMonument = realm.where(Monument.class).equalTo("idMonument", circuit.getCircuitMonumentList().get(0).getIdMonument()).findFirst();
        String nomFirstMonument = firstMonument.getNom();
        return nomFirstMonument;
    }

    public String getNomLastMonument() {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", this.getIdCircuit()).findFirst();
        RealmList<CircuitMonument> testList = circuit.getCircuitMonumentList();
        // Index size() - 1 of the filtered list: with three located stops this reads index 2.
        Monument lastMonument = realm.where(Monument.class).equalTo("idMonument", circuit.getCircuitMonumentList().get(testList.size() - 1).getIdMonument()).findFirst();
        String nomLastMonument = lastMonument.getNom();
        return nomLastMonument;
    }

    /**
     * Gathers everything the detail screen shows into one CircuitFiche. It returns null if any
     * step throws, for example when no stored circuit has this id or when it has no located stop.
     */
    public static ActivityFicheCircuit.CircuitFiche getCircuitFicheFor(Integer idCircuit) {
        ActivityFicheCircuit.CircuitFiche circuitFiche = null;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            Boolean isKmlCircuit = false;
            if (!circuit.getKmlCoordonnees().equals("") && circuit.getKmlCoordonnees() != null) {
                isKmlCircuit = true;
            }
            circuit.getCircuitMonumentList();
            Monument firstMonument = realm.where(Monument.class).equalTo("idMonument", circuit.getCircuitMonumentList().get(0).getIdMonument()).findFirst();
            String nomFirstMonument = firstMonument.getNom();
            Monument lastMonument = realm.where(Monument.class).equalTo("idMonument", circuit.getCircuitMonumentList().get(circuit.getCircuitMonumentList().size() - 1).getIdMonument()).findFirst();
            String nomLastMonument = lastMonument.getNom();
            String descriptionTexteCircuit = circuit.getDescription();
            Boolean isAudioAvailableForCircuit = false;
            // Audio is offered when the file is already in the offline audio directory, or when it
            // can be streamed over a fast connection. isAudioAvailableForCircuit, by contrast,
            // accepts only the local file.
            if (circuit.getNomFichierAudio() != null && !circuit.getNomFichierAudio().equals("")) {
                if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineAudioLocalDirectoryName() + "/" + circuit.getNomFichierAudio()).exists()) {
                    isAudioAvailableForCircuit = true;
                } else {
                    if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                        isAudioAvailableForCircuit = true;
                    }
                }
            }
            String audioCircuit;
            // Prefers the absolute path of the downloaded file; otherwise it builds the streaming
            // URL by appending the file name to SERVEUR_AUDIOS_URL.
            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineAudioLocalDirectoryName() + "/" +  circuit.getNomFichierAudio()).exists()) {
                audioCircuit= new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineAudioLocalDirectoryName() + "/" + circuit.getNomFichierAudio()).getAbsolutePath();
            } else {
                audioCircuit = ApiConfig.SERVEUR_AUDIOS_URL + circuit.getNomFichierAudio();
            }
            // The distance argument is the formatted label (for example "850 m"), and the route
            // text is "first -> last" using the names of the first and last located stops.
            circuitFiche = new ActivityFicheCircuit.CircuitFiche(circuit.getNom(), getCircuitDistanceByDistance(circuit.getDistance()), circuit.getDuree(), isKmlCircuit, circuit.getNomFirstMonument() + " -> " + circuit.getNomLastMonument(), circuit.getNomFirstMonument(), circuit.getNomLastMonument(), isAudioAvailableForCircuit, audioCircuit, circuit.getDescription());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return circuitFiche;
    }

    /**
     * Returns unmanaged copies, so callers can use them after the Realm is closed.
     */
    public static ArrayList<Circuit> getCircuitsList() {
        ArrayList<Circuit> circuitsIdList = new ArrayList<Circuit>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        RealmResults<Circuit> circuits = null;
        try {
            // -1 as the current city means no city filter, so circuits from every city are listed.
            if (LocalConfig.getCurrentCity() == -1) {
                // Sorted by ascending distance, so the nearest circuit comes first. Circuits never
                // measured keep -1 and therefore sort ahead of measured ones.
                circuits = realm.where(Circuit.class).findAllSorted("distance");
            } else {
                circuits = realm.where(Circuit.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAllSorted("distance");
            }
            for (int i=0; i < circuits.size(); i++) {
                circuitsIdList.add(new Circuit((circuits.get(i)).getIdCircuit(), (circuits.get(i)).getNom(), (circuits.get(i)).getNomFichierImage(), getCircuitDistanceByDistance((circuits.get(i)).getDistance()), (circuits.get(i)).getIdVille()));
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return circuitsIdList;
    }

    /**
     * Checks only for a downloaded audio file; a connection is not taken into account here.
     */
    public static Boolean isAudioAvailableForCircuit(Integer idCircuit) {
        Boolean isAudioAvailableForCircuit = false;
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            if (circuit.getNomFichierAudio() != null && !circuit.getNomFichierAudio().equals("")) {
                if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineAudioLocalDirectoryName() + "/" + circuit.getNomFichierAudio()).exists()) {
                    isAudioAvailableForCircuit = true;
                }
            }
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return isAudioAvailableForCircuit;
    }

    public static String getAudioFileNameForCircuit(Integer idCircuit) {
        String audioFileNameForCircuit = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            // Always builds the local path, whether or not the file exists; callers check
            // availability first with isAudioAvailableForCircuit.
            audioFileNameForCircuit = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineAudioLocalDirectoryName() + "/" + circuit.getNomFichierAudio()).getAbsolutePath();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return audioFileNameForCircuit;
    }

    /**
     * Returns the monument ids of the located stops in circuit order; the list is empty on any
     * failure.
     */
    public static ArrayList<Integer> getCircuitsMonumentsList(Integer idCircuit) {
        ArrayList<Integer> circuitsMonumentsIdList = new ArrayList<Integer>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            for (CircuitMonument circuitMonument : circuit.getCircuitMonumentList()) {
                circuitsMonumentsIdList.add(circuitMonument.getIdMonument());
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return circuitsMonumentsIdList;
    }

    /**
     * Deletes the circuit together with all its stop entries in one transaction. Any failure
     * cancels the transaction, so nothing is deleted.
     */
    public static void deleteCircuit(Integer idCircuit) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            realm.beginTransaction();
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            // Always takes index 0 because deleting a managed object also removes it from the
            // managed list. The list shrinks by one each turn and the loop ends at size 0.
            while (circuit.circuitMonumentList != null && circuit.circuitMonumentList.size() > 0)
            {
                CircuitMonument circuitMonument = circuit.circuitMonumentList.get(0);
                circuitMonument.deleteFromRealm();
            }
            circuit.deleteFromRealm();
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }

    /**
     * Writes two things in one transaction: each circuit's distance to its nearest point, and the
     * distance to each of its stops. All distances are whole metres from Location.distanceTo.
     */
    public static void updateCircuitsDistanceFor(Location location) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            realm.beginTransaction();
            RealmResults<Circuit> circuits = LocalConfig.getCurrentCity() == -1 ? realm.where(Circuit.class).findAll() : realm.where(Circuit.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
            Location circuitLocation = null;
            // One scratch Location is reused for every candidate point; the nearest one found so
            // far is copied into circuitLocation so that later writes to the scratch object do not
            // change it.
            Location tempCircuitLocation = new Location("");
            for (int i=0; i<circuits.size(); i++) {
                circuitLocation = null;
                // The condition reduces to having KML coordinates and no located stop. Only then
                // is the distance measured against the KML track points; any circuit with located
                // stops is measured against those stops.
                if (isKmlCircuit(circuits.get(i).getIdCircuit()) && (!isKmlCircuit(circuits.get(i).getIdCircuit()) || (getCircuitsMonumentsList(circuits.get(i).getIdCircuit()).size() <= 0))) {
                    for (GeoPoint geoPoint : getKmlPointsForCircuit(circuits.get(i).getIdCircuit())) {
                        tempCircuitLocation.setLatitude(geoPoint.getLatitude());
                        tempCircuitLocation.setLongitude(geoPoint.getLongitude());
                        // Keeps the nearest point. For points 300 m and 120 m away,
                        // circuitLocation ends as the 120 m point.
                        if (circuitLocation == null || (location.distanceTo(tempCircuitLocation) < location.distanceTo(circuitLocation))) circuitLocation = new Location(tempCircuitLocation);
                    }
                } else {
                    for (CircuitMonument circuitMonument : circuits.get(i).getCircuitMonumentList()) {
                        tempCircuitLocation.setLatitude(Monument.getMonumentLatitudeById(circuitMonument.getIdMonument()));
                        tempCircuitLocation.setLongitude(Monument.getMonumentLongitudeById(circuitMonument.getIdMonument()));
                        // The per-stop distance is stored on the CircuitMonument for the walking
                        // screen, which reads it through getMonumentsForActiviteCircuit.
                        circuitMonument.setDistance((int) tempCircuitLocation.distanceTo(location));
                        if (circuitLocation == null || (location.distanceTo(tempCircuitLocation) < location.distanceTo(circuitLocation))) circuitLocation = new Location(tempCircuitLocation);
                    }
                }
                // A circuit with no usable point at all keeps its previous distance.
                if (circuitLocation != null) {
                    circuits.get(i).setDistance((int) location.distanceTo(circuitLocation));
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }

        realm.close();
    }

    /**
     * Marks every located stop as unseen so the tour can be walked again; hasBeenDone is left
     * unchanged.
     */
    public static void resetCircuit(Integer idCircuit) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            realm.beginTransaction();
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            for (CircuitMonument circuitMonument : circuit.getCircuitMonumentList()) {
                circuitMonument.setHasBeenSeen(false);
            }
            realm.commitTransaction();

        } catch (Exception e) {
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        realm.close();
    }

    /**
     * True only when the KML coordinate string is non-empty; false if the lookup fails.
     */
    public static Boolean isKmlCircuit(Integer idCircuit) {
        Boolean isKmlCircuit = false;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            if (!circuit.getKmlCoordonnees().equals("") && circuit.getKmlCoordonnees() != null) {
                isKmlCircuit = true;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return isKmlCircuit;
    }

    /**
     * Parses the stored KML string into map points in the order they appear in it.
     */
    public static ArrayList<GeoPoint> getKmlPointsForCircuit(Integer idCircuit) {
        ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            if (!circuit.getKmlCoordonnees().equals("") && circuit.getKmlCoordonnees() != null) {
                // coordonnées au format "lng,lat|lng,lat|..."
                String[] coordonnees = circuit.getKmlCoordonnees().split("\\|");
                for (String coordonnee : coordonnees) {
                    if (!coordonnee.equals("") && coordonnee != null) {
                        String[] coupleLatLng = coordonnee.split(",");
                        // Items that do not split into exactly two parts, such as "2.3" or
                        // "2.3,48.8,35", are skipped.
                        if (coupleLatLng.length == 2) {
                            if (coupleLatLng[0] != null && Double.valueOf(coupleLatLng[0]) != null && coupleLatLng[1] != null && Double.valueOf(coupleLatLng[1]) != null) {
                                // The stored order is longitude then latitude, while GeoPoint
                                // takes latitude first, so index 1 comes before index 0. For
                                // example, "2.35,48.85" gives latitude 48.85 and longitude 2.35.
                                points.add(new GeoPoint(Double.valueOf(coupleLatLng[1]), Double.valueOf(coupleLatLng[0])));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return points;
    }

    /**
     * Receives the finished polyline on the UI thread once its points are set.
     */
    public interface OnPolylineKmlCreated {
        void onPolylineForKmlCreated(Polyline polyline);
    }

    /**
     * Styles the polyline right away, parses the coordinates off the main thread, then hands the
     * polyline to the callback. The callback is called exactly once in both branches.
     */
    public static void getKmlForCircuit(Integer idCircuit, final OpenStreetMapUniversal carte, final OnPolylineKmlCreated interfaceElement) {

        final Polyline polyline = new Polyline(carte.mapView.getContext());
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
        polyline.setVisible(true);
        polyline.setWidth(10);
        polyline.setOnClickListener(null);
        polyline.setGeodesic(true);
        polyline.setEnabled(true);
        polyline.setColor(ContextCompat.getColor(carte.mapView.getContext(), R.color.blue));
        if (!circuit.getKmlCoordonnees().equals("") && circuit.getKmlCoordonnees() != null) {
            // The coordinate string is split before the Realm is closed, so the background task
            // only touches plain strings and never the managed circuit, which belongs to this
            // thread's Realm.
            String[] coordonnees = circuit.getKmlCoordonnees().split("\\|");
            realm.close();
            new AsyncTask<Void, Void, ArrayList<GeoPoint>>() {

                @Override
                protected ArrayList<GeoPoint> doInBackground(Void... params) {
                    ArrayList<GeoPoint> geoPoints = null;
                    try {
                        geoPoints = new ArrayList<GeoPoint>();
                        for (String coordonnee : coordonnees) {
                            if (!coordonnee.equals("") && coordonnee != null) {
                                String[] coupleLatLng = coordonnee.split(",");
                                if (coupleLatLng.length == 2) {
                                    if (coupleLatLng[0] != null && Double.valueOf(coupleLatLng[0]) != null && coupleLatLng[1] != null && Double.valueOf(coupleLatLng[1]) != null) {
                                        geoPoints.add(new GeoPoint(Double.valueOf(coupleLatLng[1]), Double.valueOf(coupleLatLng[0])));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        // Any parse error replaces the whole result with an empty list, unlike
                        // getKmlPointsForCircuit, which keeps the points read so far.
                        geoPoints = new ArrayList<GeoPoint>();
                    }
                    return geoPoints;
                }

                @Override
                public void onPostExecute(ArrayList<GeoPoint> points) {
                    try {
                        polyline.setPoints(points);
                        interfaceElement.onPolylineForKmlCreated(polyline);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }.execute();
        } else {
            // Without KML the callback runs synchronously with an empty polyline, before this
            // method returns.
            polyline.setPoints(new ArrayList<GeoPoint>());
            interfaceElement.onPolylineForKmlCreated(polyline);
            realm.close();
        }
    }

    /**
     * Chooses how a stop is presented, checking in priority order: augmented reality, then
     * question, then audio, then the monument sheet.
     */
    public static Integer getTypeOfMonumentCircuit(CircuitMonument circuitMonument) {
        try {
            // Augmented reality needs all four fields present, both coordinates non-zero and both
            // image names non-empty. Missing any one of them falls through to the next test.
            if (circuitMonument.getLatitudeApparitionImageRA() != null && circuitMonument.getLongitudeApparitionImageRA() != null && circuitMonument.getImageRA() != null && circuitMonument.getImageFinRA() != null && !circuitMonument.getLatitudeApparitionImageRA().equals(0.0) && !circuitMonument.getLongitudeApparitionImageRA().equals(0.0) && !circuitMonument.getImageRA().equals("") && !circuitMonument.getImageFinRA().equals("")) {
                return CircuitMonument.CIRCUIT_MONUMENT_TYPE_REALITE_AUGMENTEE;
            } else {
                if (circuitMonument.getQuestion() != null && !circuitMonument.getQuestion().equals("")) {
                    // A non-empty question selects the CIRCUIT_MONUMENT_TYPE_YOU_TUBE constant.
                    return CircuitMonument.CIRCUIT_MONUMENT_TYPE_YOU_TUBE;
                } else {
                    if (Monument.isAudioAvailableForMonument(circuitMonument.getIdMonument())) {
                        return CircuitMonument.CIRCUIT_MONUMENT_TYPE_AUDIO;
                    }
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // Reached when no earlier rule matched or when a test threw.
        return CircuitMonument.CIRCUIT_MONUMENT_TYPE_FICHE_MONUMENT;
    }

    /**
     * Builds one walking-screen item per located stop, in circuit order, copying the monument
     * coordinates and every quiz, video and augmented reality field together with the computed
     * type.
     */
    public static ArrayList<FaireCircuitActivite.CircuitActiviteMonument> getMonumentsForActiviteCircuit(Integer idCircuit) {
        ArrayList<FaireCircuitActivite.CircuitActiviteMonument> circuitActiviteMonuments = new ArrayList<FaireCircuitActivite.CircuitActiviteMonument>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {

            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            for (CircuitMonument circuitMonument : circuit.getCircuitMonumentList()) {
                Monument monument = realm.where(Monument.class).equalTo("idMonument", circuitMonument.getIdMonument()).findFirst();
                circuitActiviteMonuments.add(new FaireCircuitActivite.CircuitActiviteMonument(circuitMonument.getId(), monument.getLatitude(), monument.getLongitude(), circuitMonument.getHasBeenSeen(), circuitMonument.getIdMonument(), circuitMonument.getDistance(), getTypeOfMonumentCircuit(circuitMonument), circuitMonument.getQuestion(), circuitMonument.getReponseA(), circuitMonument.getReponseB(), circuitMonument.getReponseC(), circuitMonument.getBonneReponse(), circuitMonument.getVideo(), circuitMonument.getLatitudeApparitionImageRA(), circuitMonument.getLongitudeApparitionImageRA(), circuitMonument.getImageRA(), circuitMonument.getImageFinRA()));
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return circuitActiviteMonuments;
    }

    /**
     * Copies the circuit's waypoints into a plain list; these are the managed objects, returned
     * after the Realm they came from is closed.
     */
    public static ArrayList<Waypoint> getWaypointsForActiviteCircuit(Integer idCircuit) {
        ArrayList<Waypoint> waypointsActiviteMonuments = new ArrayList<Waypoint>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            for (Waypoint waypoint : circuit.getWaypoints()) {
                waypointsActiviteMonuments.add(waypoint);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return waypointsActiviteMonuments;
    }

    /**
     * True when no located stop is still unseen, so a circuit with no located stop counts as
     * ended. A true result also persists hasBeenDone through setCircuitHasBeenDone.
     */
    public static Boolean isCircuitEnded(Integer idCircuit) {
        Boolean isCircuitEnded = true;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            for (CircuitMonument circuitMonument : circuit.getCircuitMonumentList()) {
                if (!circuitMonument.getHasBeenSeen()) {
                    isCircuitEnded = false;
                    break;
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        // Called after realm.close because setCircuitHasBeenDone opens its own Realm and
        // transaction.
        if (isCircuitEnded) setCircuitHasBeenDone(idCircuit);
        return isCircuitEnded;
    }

    /**
     * True as soon as one located stop has been seen; the loop stops at the first one.
     */
    public static Boolean isCircuitBeginned(Integer idCircuit) {
        Boolean isCircuitBeginned = false;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            for (CircuitMonument circuitMonument : circuit.getCircuitMonumentList()) {
                if (circuitMonument.getHasBeenSeen()) {
                    isCircuitBeginned = true;
                    break;
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return isCircuitBeginned;
    }

    public static void setCircuitHasBeenDone(Integer idCircuit) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            realm.beginTransaction();
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", idCircuit).findFirst();
            circuit.setHasBeenDone(true);
            realm.commitTransaction();

        } catch (Exception e) {
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }

    public static long getCircuitNumber() {
        long nbCircuits = 0;
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            // Counts only the circuits of the current city; the -1 "all cities" value is not
            // handled separately here as it is in getCircuitsList.
            nbCircuits = realm.where(Circuit.class).equalTo("idVille", LocalConfig.getCurrentCity()).count();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return nbCircuits;
    }

    public static String getCircuitNameById(Integer circuitIdentifiant) {
        String nomCircuit = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", circuitIdentifiant).findFirst();
            nomCircuit = circuit.getNom();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return nomCircuit;
    }

    public static Spanned getCircuitDescriptionById(Integer circuitIdentifiant) {
        Spanned descriptionCircuit = null;
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", circuitIdentifiant).findFirst();
            // The stored description is HTML, so it is converted to styled text for a TextView;
            // the result is null on failure.
            descriptionCircuit = Html.fromHtml(circuit.getDescription());
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return descriptionCircuit;
    }

    public static String getCircuitDureeById(Integer circuitIdentifiant) {
        String dureeCircuit = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", circuitIdentifiant).findFirst();
            dureeCircuit = circuit.getDuree();
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return dureeCircuit;
    }

    /**
     * Turns metres into a display label. For example, 2500 gives "2 km" because integer division
     * drops the remainder, 850 gives "850 m", and -1 keeps the gps_requis string.
     */
    public static String getCircuitDistanceByDistance(Integer distanceCircuitInt) {
        String distanceCircuit = MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis);
        try {
            // A null distance throws when it is unboxed; the exception is reported and the
            // gps_requis text is returned.
            if (distanceCircuitInt > -1) {
                if (distanceCircuitInt >= 1000) {
                    distanceCircuit = (distanceCircuitInt / 1000) + " km";
                } else {
                    distanceCircuit = distanceCircuitInt + " m";
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return distanceCircuit;
    }

    public static String getCircuitFirstMonumentNom(Integer circuitIdentifiant) {
        String firstMonumentNomCircuit = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", circuitIdentifiant).findFirst();
            // Resolves the name through Monument.getMonumentNameById using the first located stop;
            // the result is "" if there is none.
            firstMonumentNomCircuit = Monument.getMonumentNameById(circuit.getCircuitMonumentList().get(0).getIdMonument());
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return firstMonumentNomCircuit;
    }

    public static String getCircuitLastMonumentNom(Integer circuitIdentifiant) {
        String lastMonumentNomCircuit = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", circuitIdentifiant).findFirst();
            lastMonumentNomCircuit = Monument.getMonumentNameById(circuit.getCircuitMonumentList().get(circuit.getCircuitMonumentList().size() - 1).getIdMonument());
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return lastMonumentNomCircuit;
    }

    public static String getCircuitTrajetById(Integer circuitIdentifiant) {
        String trajetCircuit = "";
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            // Gives "first -> last" from the two helpers above, which open and close their own
            // Realms.
            trajetCircuit = getCircuitFirstMonumentNom(circuitIdentifiant) + " -> " + getCircuitLastMonumentNom(circuitIdentifiant);
            realm.close();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return trajetCircuit;
    }

    /**
     * Sizes the view to the full screen width with height = coefficient × width, for example 1080
     * × 0.5 = 540 px. It then loads the offline image if present, or the server image over a fast
     * connection; otherwise nothing is loaded.
     */
    public static void putCircuitImageIn(ImageView imageViewElement, Integer circuitIdentifiant, Activity activiteElement) {
        try {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
            Circuit circuit = realm.where(Circuit.class).equalTo("idCircuit", circuitIdentifiant).findFirst();
            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();
            DebugUtilities.displayInConsole("FACTEUR : " + GlobalConfig.coefficient_taille_image);
            imageViewElement.getLayoutParams().height = (int) (GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());
            DebugUtilities.displayInConsole("height : " + imageViewElement.getLayoutParams().height);
            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + circuit.getNomFichierImage()).exists()) {
                Glide.with(MonumentTrackerApplication.context).load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + circuit.getNomFichierImage())).into(imageViewElement);
            } else {
                if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                    Glide.with(MonumentTrackerApplication.context).load(ApiConfig.SERVEUR_PHOTOS_URL + circuit.getNomFichierImage()).into(imageViewElement);
                }
            }
            realm.close();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Same sizing and source choice as the id-based version, for callers that already have the
     * file name.
     */
    public static void putCircuitImageIn(ImageView imageViewElement, String nomFichierImage, Activity activiteElement) {
        try {
            imageViewElement.getLayoutParams().width = new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen();
            imageViewElement.getLayoutParams().height = (int) (GlobalConfig.coefficient_taille_image * new ScreenUtilities(activiteElement).getWidthDimensionForCurrentScreen());
            if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomFichierImage).exists()) {
                Glide.with(MonumentTrackerApplication.context).load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomFichierImage)).into(imageViewElement);
            } else {
                if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                    Glide.with(MonumentTrackerApplication.context).load(ApiConfig.SERVEUR_PHOTOS_URL + nomFichierImage).into(imageViewElement);
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Works on the Realm configuration for the given city. It looks, in every circuit of that
     * city, for stop entries whose monument id has no Monument row, and tries to remove and delete
     * them in a single transaction.
     */
    public static void checkForNonExistingMonument(Integer idVille) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(idVille));
        try {
            realm.beginTransaction();
            RealmResults<Circuit> circuits = realm.where(Circuit.class).equalTo("idVille", idVille).findAll();
            for (int i = 0; i < circuits.size(); i++) {
                for (int j = 0; j < circuits.get(i).getCircuitMonumentList().size(); j++) {
                    if (realm.where(Monument.class).equalTo("idMonument", circuits.get(i).getCircuitMonumentList().get(j).getIdMonument()).count() == 0) {
                        // Each removal and deletion has its own try, so one failing entry does not
                        // cancel the whole transaction.
                        try {
                            circuits.get(i).getCircuitMonumentList().remove(circuits.get(i).getCircuitMonumentList().get(j));
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        try {
                            circuits.get(i).getCircuitMonumentList().get(j).deleteFromRealm();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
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

    public String getEnonceDistance() {
        return enonceDistance;
    }

    /**
     * Live distance in metres from the user's current location to the first located stop. The
     * result is -1 when there is no stop or no user location, because any exception is swallowed.
     */
    public int getDynamiqueDistance() {
        int laDistanceAuPremierMonument = -1;

        try {
            Monument lePremierMonument = Monument.getMonumentsInformationsForFicheMonument(this.getCircuitMonumentList().first().getIdMonument());
            Location laLocalisationDuPremierMonument = new Location("");
            laLocalisationDuPremierMonument.setLatitude(lePremierMonument.getLatitude());
            laLocalisationDuPremierMonument.setLongitude(lePremierMonument.getLongitude());
            laDistanceAuPremierMonument = (int) laLocalisationDuPremierMonument.distanceTo(GlobalDatas.getInstance().getUserLocation());
        } catch (Exception e) {

        }

        return laDistanceAuPremierMonument;

    }

    public void setEnonceDistance(String enonceDistance) {
        this.enonceDistance = enonceDistance;
    }

    /**
     * Builds one map marker per circuit of the current city (or of all cities), in the distance
     * order of getCircuitsList.
     */
    public static ArrayList<Marker> getDebutCircuits(MapView mapView) {

        ArrayList<Marker> listeMarkersCircuits = new ArrayList<Marker>();

        try {

            ArrayList<Circuit> listeCircuits = Circuit.getCircuitsList();
            listeMarkersCircuits = new ArrayList<Marker>();
            Marker marker;
            Drawable bitmapMarkerIcon;

            listeCircuits.size();
            for (int i = 0; i < listeCircuits.size(); i++) {
                // One marker per circuit at its first located monument; circuits without one (a
                // KML track only) are left out, as in the circuit list.
                if (listeCircuits.get(i).getCircuitMonumentList().size() == 0) continue;
                Monument m = Monument.getMonumentsInformationsForFicheMonument(listeCircuits.get(i).getCircuitMonumentList().get(0).getIdMonument());
                marker = new Marker(mapView);
                bitmapMarkerIcon = ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.marker_circuits_actif);
                // The marker title holds the circuit id as text.
                marker.setTitle("" + listeCircuits.get(i).getIdCircuit());
                marker.setPosition(new GeoPoint(m.getLatitude(), m.getLongitude()));
                marker.setIcon(bitmapMarkerIcon);
                listeMarkersCircuits.add(marker);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            // Any failure drops every marker built so far and returns an empty list.
            listeMarkersCircuits = new ArrayList<Marker>();
        }
        return listeMarkersCircuits;
    }

    /**
     * Case-insensitive substring match on the name, across all cities.
     */
    public static ArrayList<Circuit> getCircuitsForidCategorieWithTitleContain(String textRechercher) {
        ArrayList<Circuit> circuitsList = new ArrayList<Circuit>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        //on va chercher les circuits contenant le texte recherché par l'utilisateur
        RealmResults<Circuit> circuits = realm.where(Circuit.class).contains("nom", textRechercher, Case.INSENSITIVE).findAll();

        for (int i = 0; i<circuits.size(); i++) {
            // enonceDistance is formatted from the stored distance.
            circuitsList.add(new Circuit(circuits.get(i).getIdCircuit(), circuits.get(i).getNom(), circuits.get(i).getNomFichierImage(), getCircuitDistanceByDistance(circuits.get(i).getDistance()), circuits.get(i).getIdVille()));
        }
        return circuitsList;
    }

    /**
     * Same search restricted to one city. Unlike the search above, it passes the stored
     * enonceDistance through unchanged instead of formatting the distance.
     */
    public static ArrayList<Circuit> getCircuitsForidCategorieAndIdCityWithTitleContain(String textRechercher, Integer idVille) {
        ArrayList<Circuit> circuitslist = new ArrayList<Circuit>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        //on va chercher les circuits de la ville demandée et contenant le texte recherché par l'utilisateur
        RealmResults<Circuit>circuits = realm.where(Circuit.class).contains("nom", textRechercher, Case.INSENSITIVE).equalTo("idVille", idVille).findAll();

        for (int i = 0; i<circuits.size(); i++) {
            circuitslist.add(new Circuit(circuits.get(i).getIdCircuit(), circuits.get(i).getNom(), circuits.get(i).getNomFichierImage(), circuits.get(i).getEnonceDistance(), circuits.get(i).getIdVille()));

        }

        return circuitslist;
    }
}
