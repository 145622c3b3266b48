/*
 * Runs a circuit on an osmdroid map. onCreate reads the circuit id and resets three preference
 * flags. onStart builds the map, the list and the follow button, and onResume offers to continue
 * or restart the circuit and loads the KML track. Location messages then drive passes in onEvent,
 * one at a time under traitementEnCours; each pass redraws the markers and asks for a route to the
 * next unseen monument. A route shorter than MIN_DISTANCE_FOR_MONUMENT marks that monument seen
 * and queues it in ManagerMonumentsProchesOfUser. The manager's popup and step() save the visit
 * and rebuild the screen, and when Circuit reports the end a closing popup returns to the tabs.
 */
package com.brameLia.Coeur.Activites;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.directions.route.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.graphhopper.GHResponse;
import com.infstory.v7.widget.BindViewHolder;
import com.infstory.v7.widget.ListRecyclerAdapter;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.InfobulleInfosPOI;
import com.brameLia.Coeur.Carte.OfflineItineraireNavigation;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.EventBusMessage.onPushMonumentCardOpenRequest;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.CircuitMonument;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Waypoint;
import com.brameLia.Coeur.Popup.Popup;
import com.brameLia.Coeur.Popup.PopupCircuitAudio;
import com.brameLia.Coeur.Popup.PopupFicheMonumentForAudio;
import com.brameLia.Coeur.Popup.PopupFicheMonumentForChasseAuTresor;
import com.brameLia.Coeur.Popup.PopupFinCircuit;
import com.brameLia.Coeur.Popup.PopupFinQuizzCircuit;
import com.brameLia.Coeur.Popup.PopupRealiteAugmenteCircuit;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.GpsUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.pixplicity.easyprefs.library.Prefs;

import info.hoang8f.widget.FButton;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

import rx.functions.Func2;

/**
 * Activité permettant de faire un circuit de monuments
 */
public class FaireCircuitActivite extends AppCompatActivity {
    //constants
    public static final String ID_CIRCUIT="ID_CIRCUIT";

    //Code pour savoir à quel distance de l'utilisateur doit se trouver le monument pour dire que
    // l'utilisateur a atteint le monument
    private final int MIN_DISTANCE_FOR_MONUMENT=2000;

    //variables de classe
    private static int idCircuit;
    /**
     * Monuments reloaded from Circuit when a location pass starts and again when it completes. The
     * completion reload is the list handed to drawItineraryOnTheMap, so the route callbacks set
     * their hasBeenSeen flags on these objects.
     */
    private ArrayList<CircuitActiviteMonument> circuitActiviteMonuments;
    /**
     * Waypoints read from Circuit the first time a location pass completes, then reused by every
     * later pass. onStart and onUserReadyToBeginCircuit read their own fresh copies instead.
     */
    private ArrayList<Waypoint> waypoints;
    /**
     * Bound by ButterKnife.bind in onCreate, which replaces the null set in the constructor.
     * initImageButtonNavigation gives it the follow toggle.
     */
    @BindView(R.id.navigationButton)
    LinearLayout navigationButton;
    /**
     * Shows the follow state. It holds the grey navigation drawable while followLocation is false
     * and the normal one while it is true, and the image is loaded through Glide.
     */
    @BindView(R.id.navigationButtonImage)
    ImageView navigationButtonImage;

    //objets de classe
    private ArrayList<CircuitActiviteMonument> monumentsProches;
    /**
     * Reference position for the movement check in onEvent and the start point of every route
     * search. initComponentsOfView, drawItineraryOnTheMap and the movement branch of onEvent set
     * it from the last known location.
     */
    private LatLng coordUser;//coordonees de l'utilisateur
    private RecyclerView recyclerView;
    private OtherCommonActionBarActivity actionBar;
    /**
     * Holds the rows shown in recyclerView. Each refresh clears and refills its list, then calls
     * notifyDataSetChanged. onStop sets it to null and the next onStart creates a new one.
     */
    private ListRecyclerAdapter<CircuitActiviteMonument, GridViewAdapterForCircuitActivity> listAdapter;
    /**
     * Arrow marking the user. It is created on first need and added again after addMarkersOnTheMap
     * clears the overlays. onEvent does nothing until it exists, so location messages that arrive
     * before the first marker pass are ignored.
     */
    private DirectedLocationOverlay locationNewOverlay;
    /**
     * Route line currently drawn toward nextPoint. Each route callback removes the previous one
     * from the overlays before it builds the new one, so route lines replace each other rather
     * than stack.
     */
    private Polyline polyline;
    /**
     * Bounding box of the KML track, or of the monuments for KML circuits in initComponentsOfView.
     * It is built in osmdroid's north, east, south, west order from the max/min helpers.
     */
    private BoundingBox box;
    private TextView itineraire;
    /**
     * Coordinates the route leads to: the first unseen monument, or, after a check-in, the
     * monument that follows the reached one. The route callbacks compare monument coordinates with
     * a snapshot of it to find which monument was reached.
     */
    private LatLng nextPoint;
    /**
     * Owns the queue of monuments that were reached but not yet validated through a popup. The
     * route callbacks append to it, updateReferenceForCurrentCircuit reads it, and step() empties
     * it. onPause and onStop set it to null, and onStart or onResume create a new empty one.
     */
    private ManagerMonumentsProchesOfUser managerMonumentsProchesOfUser;
    /**
     * Time of the last route request. It is only printed next to the current time when a pass
     * completes.
     */
    private DateTime time;

    /**
     * KML track cached after its first load, so later calls of addKmlOnTheMap add it again without
     * asking Circuit. Unlike the map wrapper, it survives onStop.
     */
    private Polyline polylineKml;

    /**
     * Wrapper around the OsmMapView. It is null after onStop, and the offline route callback
     * checks for that before drawing.
     */
    private OpenStreetMapUniversal openStreetMapUniversal;


    //variables de classe
    private Boolean isPlaying;
    /**
     * True while a location pass waits for its popup handling to finish; onEvent starts no new
     * pass while it is set.
     */
    private Boolean traitementEnCours;
    /**
     * Set by the route callbacks when a monument is reached and cleared by step(). The manager
     * opens a popup only while it is true.
     */
    private Boolean checkIn;
    /**
     * Becomes true at the first step() and stays true for this instance. From then on the online
     * route callback compares a newly reached monument with the one already queued.
     */
    private Boolean popup;
    /**
     * True from the moment the manager's init() handles a non-empty queue until step() runs.
     * updateReferenceForCurrentCircuit starts no new manager while it is set.
     */
    private Boolean inPopup;
    /**
     * When true, drawItineraryOnTheMap recentres the map on the user. Touching the map sets it to
     * false, and the navigation button toggles it.
     */
    private Boolean followLocation;

    /**
     * The flags are Boolean objects, so they get values here. Left null, expressions such as
     * !traitementEnCours would throw when unboxed. The manager created here is replaced again in
     * onStart.
     */
    public FaireCircuitActivite() {
        recyclerView=null;
        openStreetMapUniversal=null;
        isPlaying=false;
        managerMonumentsProchesOfUser =new ManagerMonumentsProchesOfUser();
        traitementEnCours=false;
        time=new DateTime();
        nextPoint=null;
        checkIn=false;
        popup=false;
        inPopup=false;
        navigationButton=null;
        navigationButtonImage=null;
        followLocation=true;
        polylineKml=null;
    }

    /**
     * Méthode qui se déclenche lorsque la classe est créée
     * @param savedInstanceState L'état de sauvegarde de l'activité
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.FaireCircuitActivite");
        super.onCreate(savedInstanceState);
        // If the intent carries no extras, getExtras returns null. The whole block then goes to
        // the exception handler: the layout is not set, the bus is not registered and the flags
        // are not reset.
        try {
            //on recupère le code de classe  de l'activation de la classe
            idCircuit=getIntent().getExtras().getInt(ID_CIRCUIT,0);

            //on applique les vues à la classe
            setContentView(R.layout.faire_circuit_activity);

            //On bind les élements de notre view
            ButterKnife.bind(this);

            // Looks up the circuit name from the id just read, so it must come after the extras
            // are read.
            AnalyticsEvent.sendEventForCircuitStart(Circuit.getCircuitNameById(idCircuit));

            //on enregistre la classe dans l'eventbus si ce n'est pas déjà fait (ce n'est pas déjà fait à priori
            if(!MonumentTrackerApplication.eventBus.isRegistered(this)) {
                // Registration is what lets posted location and card-open messages reach the
                // onEvent handlers below. The isRegistered check avoids a second registration.
                MonumentTrackerApplication.eventBus.register(this);
            }

            isPlaying =false;

            traitementEnCours=false;

            //envoi d'un évenement screen mesurement pour ce Activité
            AnalyticsEvent.sendEventForScreenMeasurement("Circuit");

            // Starts empty. updateReferenceForCurrentCircuit replaces it on every pass with the
            // manager's own list.
            monumentsProches=new ArrayList<>();

            // These flags start false for each new activity. BEGIN_CIRCUIT false makes the first
            // location pass draw the route, and POPUP_TOUR false lets monument popups open.
            Prefs.putBoolean("SHARED_PREFERENCES_POPUP_TOUR",false);
            Prefs.putBoolean("SHARED_PREFERENCES_BEGIN_CIRCUIT",false);
            // CIRCUIT_KML false lets the online route callback add its route line. step() sets it
            // to true for KML circuits after a validation, and from then on only the offline route
            // and the KML track are drawn.
            Prefs.putBoolean("SHARED_PREFERENCES_CIRCUIT_KML",false);

        } catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.FaireCircuitActivite");
        super.onStart();
        try{
            // Location passes stay idle until onUserReadyToBeginCircuit sets isPlaying again. On a
            // normal start onResume reaches that call after this; step() calls it right after
            // onStart.
            isPlaying =false;

            actionBar = new OtherCommonActionBarActivity(this,getSupportActionBar());
            // Only prompts when no location provider is on. The setup continues either way, and
            // getLocationManager may then find no position.
            if(!GpsUtilities.isLocationProviderEnabled(this)) {
                GpsUtilities.askForGpsActivation(this);
            }
            openStreetMapUniversal=new OpenStreetMapUniversal((OsmMapView)findViewById(R.id.mapview));
            itineraire=(TextView)findViewById(R.id.TV_itinéraire);

            // A fresh empty queue. The previous manager was destroyed and set to null in onPause
            // or onStop.
            managerMonumentsProchesOfUser=new ManagerMonumentsProchesOfUser();

            // Builds the list, the markers and the map settings. initImageButtonNavigation must
            // follow it because it attaches a touch listener to the map view this call sets up.
            initComponentsOfView();
            initImageButtonNavigation();
            NotifOffline.getInstance().checkNotifOffline(this);
        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);

        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.FaireCircuitActivite");
        super.onResume();
        if (managerMonumentsProchesOfUser == null) {
            managerMonumentsProchesOfUser = new ManagerMonumentsProchesOfUser();
        }
        // Runs on every resume. Unless SHARED_PREFERENCES_BACK_TO_TOUR is true, coming back to a
        // begun circuit shows the continue-or-restart dialog again.
        checkIfUserHasAlreadyBeginTreasureHunt();
        // Loads the KML track or adds it again, then sends a first location message through
        // onEvent. That message only moves the arrow until isPlaying is true, which on the dialog
        // path happens after the user answers.
        addKmlOnTheMap();
        try {
            DebugUtilities.displayInConsole("ON RESUME");
        } catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * The manager is dropped here and recreated in onResume (or onStart). In between,
     * updateReferenceForCurrentCircuit keeps its previous list.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            DebugUtilities.displayInConsole("ON PAUSE");

            if(managerMonumentsProchesOfUser!=null) {
                try {
                    managerMonumentsProchesOfUser.destroy();
                    managerMonumentsProchesOfUser=null;
                }catch (Exception e)
                {
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }
            }

        }catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try{
            // The map wrapper goes first. A route result that arrives later finds
            // openStreetMapUniversal null, and the offline callback then drops it.
            openStreetMapUniversal.destroy();

            if(managerMonumentsProchesOfUser!=null) {
                try {
                    managerMonumentsProchesOfUser.destroy();
                    managerMonumentsProchesOfUser=null;
                }catch (Exception e)
                {
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }
            }

            openStreetMapUniversal=null;
            // Detaching the adapter and layout manager lets the RecyclerView release its rows.
            // Because step() calls onStop and onStart directly, this teardown also rebuilds the
            // screen after each validated monument.
            if (recyclerView!=null){
                recyclerView.setAdapter(null);
                recyclerView.setLayoutManager(null);
            }
            listAdapter=null;
            recyclerView=null;
            isPlaying =false;
        }catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            actionBar.onDestroy();
        } catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
        // Sits outside the try, so it still runs when actionBar.onDestroy throws and the bus stops
        // delivering to this activity.
        MonumentTrackerApplication.eventBus.unregister(this);
    }


    //Methods of Class


    /**
     * Methode qui initialise les components de la vue
     */
    private void initComponentsOfView() {
        try {
            //on récupère les coordonées de l'utilisateur
            Location locationTmp = getLocationManager();
            // getLocationManager returns null when no enabled provider has a last known position.
            // This call then throws, and the list, markers and zoom setup below are skipped into
            // the exception handler.
            this.coordUser = new LatLng(locationTmp.getLatitude(),locationTmp.getLongitude());
            System.out.println("long : "+locationTmp.getLongitude()+" / lat ; "+locationTmp.getLatitude());
            DebugUtilities.displayInConsole("COORD USER : "+this.coordUser);
            //On recupère les Waypoints depuis SQLLite
            ArrayList<Waypoint> waypointsTmp=Circuit.getWaypointsForActiviteCircuit(idCircuit);
            //on récupère les monument du circuitActiviteMonuments qu'on souhaite afficher
            ArrayList<CircuitActiviteMonument> circuitActiviteMonumentsTmp=Circuit.getMonumentsForActiviteCircuit(idCircuit);
            //On récupère les donnees nécessaires à l'initialisation de l'interface
            recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
            //Build gridView:
            listAdapter = ListRecyclerAdapter.create();
            //On injecte les monuments dans l'adapter
            listAdapter.getList().addAll(circuitActiviteMonumentsTmp);
            //init each cells of recyclerView
            listAdapter.createViewHolder(new Func2<ViewGroup, Integer, GridViewAdapterForCircuitActivity>() {
                @Override
                public GridViewAdapterForCircuitActivity call(ViewGroup viewGroup, Integer integer) {
                    // Inflating with the parent and false takes layout params from the
                    // RecyclerView without attaching the row; RecyclerView attaches it itself.
                    return new GridViewAdapterForCircuitActivity(getLayoutInflater().inflate(R.layout.activity_faire_circuit_composant_grid_view,
                            viewGroup,false));
                }
            });
            ArrayList<LatLng> pointsZoom = new ArrayList<>();
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Wraps the list adapter so rows slide in from the bottom as they appear.
            recyclerView.setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapter, recyclerView));
            // OpenStreetMapAddictive
            openStreetMapUniversal = new OpenStreetMapUniversal((OsmMapView) findViewById(R.id.mapview));
            ArrayList<LatLng> positions = new ArrayList<>();
            ArrayList<Integer> monumentsIdForCircuit = Circuit.getCircuitsMonumentsList(idCircuit);
            for (Integer idMonument:monumentsIdForCircuit) {
                Marker marker = new Marker(openStreetMapUniversal.mapView);
                marker.setPosition(new GeoPoint(Monument.getMonumentLatitudeById(idMonument),Monument.getMonumentLongitudeById(idMonument)));
                positions.add(new LatLng(marker.getPosition().getLatitude(),marker.getPosition().getLongitude()));
            }

            //On ajoute les points du circuitActiviteMonuments sur la map
            addMarkersOnTheMap(circuitActiviteMonumentsTmp);
            //On ajoute les waypoints (s'il y en a) sur la map
            addWaypointsOnTheMap(waypointsTmp);
                // For KML circuits the map first zooms to a box spanning every monument of the
                // circuit. An empty monument list makes the max/min helpers throw on get(0).
                if (Circuit.isKmlCircuit(idCircuit)) {
                    //Centrer la map sur tous les points
                    for (int i = 0; i < circuitActiviteMonumentsTmp.size(); i++) {
                        pointsZoom.add(new LatLng(circuitActiviteMonumentsTmp.get(i).latitude, circuitActiviteMonumentsTmp.get(i).longitude));
                    }
                    box = new BoundingBox(getMaxLat(pointsZoom), getMaxLng(pointsZoom), getMinLat(pointsZoom), getMinLng(pointsZoom));
                    openStreetMapUniversal.mapView.zoomToBoundingBox(box, false);
                }
            // Centres on the user and applies the zoom limits from GlobalConfig. The zoom level is
            // set between setting the minimum and the maximum.
            openStreetMapUniversal.mapView.getController().setCenter(new GeoPoint(coordUser.latitude, coordUser.longitude));
            openStreetMapUniversal.mapView.setTilesScaledToDpi(true);
            openStreetMapUniversal.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
            openStreetMapUniversal.mapView.getController().setZoom(GlobalConfig.zoomCarte);
            openStreetMapUniversal.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);

        }catch(Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * METHODE QUI VERIFIE SI L'UTILISATEUR A DEJA COMMENCE SON PARCOURS
     */
    public void checkIfUserHasAlreadyBeginTreasureHunt() {
        try {
            // True resumes without a dialog and without a reset. This class only reads this
            // preference.
            if(Prefs.getBoolean("SHARED_PREFERENCES_BACK_TO_TOUR",false)==true) {
                onUserReadyToBeginCircuit(true);
            }
            else {
//            1)regarder s'il a une donnee pour lui dans la BDD avec la classe Circuit, si oui lui proposer s'il veut reprendre son parcours ou recommencer
                if (Circuit.isCircuitBeginned(idCircuit)) {
                    // A circuit already begun on this device gets a two-button dialog. Continue
                    // keeps the seen flags; restart clears them through Circuit.resetCircuit
                    // before starting.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    // Setting Dialog Title
                    alertDialog.setTitle(getString(R.string.titre_fenetre_reprendre_circuit));
                    // Setting Dialog Message
                    alertDialog.setMessage(getString(R.string.description_fenetre_reprendre_circuit));
                    // Setting Positive "Yes" Button
                    alertDialog.setPositiveButton(getString(R.string.reprendre_accepter_circuit),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        dialog.cancel();
                                        onUserReadyToBeginCircuit(true);
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            });
                    // Setting Negative "NO" Button
                    alertDialog.setNegativeButton(getString(R.string.reprendre_refuser_chasse_au_tresor),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        dialog.cancel();
                                        //1)on repasse tous les elements de ce circuit en non vu
                                        Circuit.resetCircuit(idCircuit);
                                        //2)on signal à l'activité que le circuit peut maintenant être commencé
                                        onUserReadyToBeginCircuit(false);
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            });


                    // Showing Alert Message
                    alertDialog.show();
                }
                //si le circuit n'a jamais été commencé sur l'appareil, on appelle directement la méthode
                else {
                    // A circuit never begun starts directly with its database state.
                    onUserReadyToBeginCircuit(false);
                }
            }

        } catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Methode appelée lorsque l'utilisateur est prêt à commencer le circuit
     *
     */
    public void onUserReadyToBeginCircuit(Boolean userChoosedToContinue){
        // Monuments and waypoints are read again from the database, so a reset made by the dialog
        // just before shows up in the list and on the markers.
        try {
            //on récupère les monument du circuitActiviteMonuments qu'on souhaite afficher
            ArrayList<CircuitActiviteMonument> circuitActiviteMonuments = Circuit.getMonumentsForActiviteCircuit(idCircuit);
            // on récupère les waypoints
            ArrayList<Waypoint> waypointsTmp = Circuit.getWaypointsForActiviteCircuit(idCircuit);
            //On injecte les monuments dans l'adapter
            listAdapter.getList().clear();
            // The list is cleared first so that a second start does not duplicate rows.
            listAdapter.getList().addAll(circuitActiviteMonuments);
            //on notifie l'activité
            listAdapter.notifyDataSetChanged();
            //On ajoute les points du circuitActiviteMonuments sur la map
            addMarkersOnTheMap(circuitActiviteMonuments);
            //On ajoute les waypoints (s'il y en a) sur la map
            addWaypointsOnTheMap(waypointsTmp);
            // Enables location passes. The message sent next runs the first pass at once instead
            // of waiting for the next position update.
            isPlaying = true;
            //On update l'utilisateur en lui faisant un event fictif
            GlobalDatas.getInstance().getUserLocation();
            // The stored location may be null; onEvent then moves nothing and starts no pass,
            // since both need a non-null message location.
            onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Receives location messages from the bus and direct calls from the start code, the KML
     * loader, the follow button and its own pass callback. It moves the arrow and, when playing
     * with no pass running, starts a pass. The pass hands the queued monuments to
     * updateReferenceForCurrentCircuit. Its callback ends the circuit or refreshes the list,
     * redraws the route when needed and immediately sends the next message with the stored
     * location.
     */
    public void onEvent(final onLocationUpdateMessage location){
        try {
            //s'il la position est null, on ne fait rien
        //On récupère les données de localisation de l'utilisateur
        Location locationUser = getLocationManager();
        // The movement check uses the provider's last known position, not the message location.
        // With no last known position, getLocationManager returns null and the whole handler goes
        // to the exception handler.
        final LatLng newPos = new LatLng(locationUser.getLatitude(),locationUser.getLongitude());
        // diff is in miles because distance uses a radius of 3958.75 miles. Example: 0.0001
        // degrees of latitude gives about 0.0069 miles (roughly 11 m), above the 0.006 threshold
        // below. 0.00008 degrees gives about 0.0055 miles and does not count as movement.
        final double diff = distance(coordUser.latitude,coordUser.longitude,newPos.latitude,newPos.longitude);
        System.out.print(diff);
        // Nothing happens until the arrow exists; addMarkersOnTheMap, addWaypointsOnTheMap or
        // addKmlOnTheMap creates it.
        if(locationNewOverlay!=null && location.location != null) {
                //si le traitement est en cours, on ne fait rien
                if (!traitementEnCours) {

                    // Deplacement du curseur pour montrer la position de l'utilisateur dans le monde
                    locationNewOverlay.setLocation(new GeoPoint(location.location.getLatitude(), location.location.getLongitude()));
                    openStreetMapUniversal.mapView.invalidate();

                    DebugUtilities.displayInConsole(" ON LOCATION UPDATED 1 ");
                    //si le jeu n'a pas commencé, on ne fait rien
                    if (isPlaying && location.location != null) {
                        //je tag cette variable commme true
                        DebugUtilities.displayInConsole(" ON LOCATION UPDATED 2 ");

                        // traitementEnCours keeps passes from overlapping. It is set before the
                        // asynchronous pass and cleared only inside its callback.
                        // Messages that arrive in the meantime only move the cursor and the
                        // augmented reality position.
                        traitementEnCours = true;
                        //on récupère les monument du circuitActiviteMonuments qu'on souhaite afficher
                        try {
                            // A fresh read before the pass. The callback reads again after a
                            // popup's step() may have written a seen flag.
                            circuitActiviteMonuments = Circuit.getMonumentsForActiviteCircuit(idCircuit);

                            openStreetMapUniversal.mapView.invalidate();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }

                        // The callback runs either at once, when nothing is queued or a popup is
                        // already open, or after a popup is closed. In the second case step()
                        // empties the queue and the manager's init() calls it.
                        updateReferenceForCurrentCircuit(new OnCircuitElementUpdated() {
                            @Override
                            public void onCircuitElementUpdated() {
                                try {
                                    DebugUtilities.displayInConsole(" ON ELEMENT CIRCUIT UPDATED");
                                    //1)si le circuit est fini, on enclenche la fin du circuit
                                    if (Circuit.isCircuitEnded(idCircuit)) {
                                        traitementEnCours = false;
                                        userHasEndCurrentCircuit();
                                    }
                                    //Sinon on met à jour les données de la map et de la listView si nécéssaire
                                    else {
                                        // Clearing the flag before the refresh lets the onEvent
                                        // call at the end of this block start the next pass. Any
                                        // onEvent reached through the KML reload inside
                                        // addMarkersOnTheMap can start it too.
                                        traitementEnCours = false;

                                        //on récupère les monument du circuitActiviteMonuments qu'on souhaite afficher
                                        circuitActiviteMonuments = Circuit.getMonumentsForActiviteCircuit(idCircuit);

                                        // Read once per activity instance and reused by every
                                        // later pass.
                                        if (waypoints == null) {
                                            waypoints = Circuit.getWaypointsForActiviteCircuit(idCircuit);
                                        }

                                        //update recyclerview
                                        listAdapter.getList().clear();
                                        listAdapter.getList().addAll(circuitActiviteMonuments);
                                        listAdapter.notifyDataSetChanged();

                                        // drawItineraryOnTheMap sets
                                        // SHARED_PREFERENCES_BEGIN_CIRCUIT to true, and onCreate
                                        // set it to false. So only the first completed pass after
                                        // onCreate draws the route without moving; later passes
                                        // redraw only on movement.
                                        if(Prefs.getBoolean("SHARED_PREFERENCES_BEGIN_CIRCUIT",false)==false)
                                        {
                                            drawItineraryOnTheMap(location.location, circuitActiviteMonuments);
                                        }
                                        // Markers, waypoints and route are rebuilt only when the
                                        // last known position is at least 0.006 miles from
                                        // coordUser. Small position jitter therefore leaves the
                                        // map as it is.
                                        if(diff>=0.006) {
                                            //On ajoute les points du circuitActiviteMonuments sur la map
                                            addMarkersOnTheMap(circuitActiviteMonuments);
                                            //On ajoute les waypoints (s'il y en a) sur la map
                                            addWaypointsOnTheMap(waypoints);
                                            drawItineraryOnTheMap(location.location, circuitActiviteMonuments);
                                            coordUser = newPos;
                                        }
                                        DateTime newTime = new DateTime();
                                            System.out.println("NEWTIME  : "+newTime.getSecondOfDay());
                                            System.out.println("OLDTIME  : "+time.getSecondOfDay());
                                            try {
                                                Location locationUpdateUserLocation = null;
                                                locationUpdateUserLocation = GlobalDatas.getInstance().getUserLocation();
                                                DebugUtilities.displayInConsole("LOCATION : " + locationUpdateUserLocation);
                                                System.out.println(locationUpdateUserLocation);
                                                if (locationUpdateUserLocation != null) {
                                                    // Each completed pass sends the next message with
                                                    // the stored location, so while playing the passes
                                                    // follow one another. A null stored location ends
                                                    // this chain until the next bus message.
                                                    onEvent(new onLocationUpdateMessage(locationUpdateUserLocation));
                                                }
                                            } catch (Exception ex) {
                                                new ExceptionManager(ex, MonumentTrackerApplication.context);
                                            }
                                    }
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }

                        });
                    }
                }
                // Runs whether or not a pass started, so the augmented reality popup keeps the
                // latest position even while a pass waits on a popup.
                if(location != null) {
                    if(location.location!=null) {
                        PopupRealiteAugmenteCircuit.setPositionOfUserInWorld(location.location.getLatitude(), location.location.getLongitude());
                    }
                }
            }
        } catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Methode appelée lorsqu'il y a un push sur les elements de la grille
     * @param event evenement demandant à ouvrir une activité de monument
     */
    public void onEvent(onPushMonumentCardOpenRequest event){
        // Opens the monument sheet for the id in the event, passing the event's view to the
        // launcher.
        try {
            //s'il y a un événement, je lance l'activité avec gestion d'erreur
            ActivitiesLauncher.launchFicheMonumentActivity(event.idMonument,FaireCircuitActivite.this,event.view);
        } catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Méthode qui récupère les monuments proches validés par l'utilisateur et affiche la popup
     * correspondante, sinon signale directement la mise à jour de l'élément du circuit
     * IMPORTANT : METHODE ASYNC
     */
    public void updateReferenceForCurrentCircuit(final OnCircuitElementUpdated onCircuitElementUpdated){
        try {
            DebugUtilities.displayInConsole("TOTO 36");
            Circuit.getMonumentsForActiviteCircuit(idCircuit);
            try {
                // This takes the manager's list itself, so later additions by the route callbacks
                // show up in it. If the manager is null, between onPause and onResume, the previous
                // list is kept.
                monumentsProches=managerMonumentsProchesOfUser.monumentsProches;
            }
            catch (Exception e)
            {
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }

            // async task des monument proches
            new AsyncTask<Void, Void, ArrayList<CircuitActiviteMonument>>() {
                @Override
                protected ArrayList<CircuitActiviteMonument> doInBackground(Void... params) {
                    // Only hands back the shared list without copying it. onPostExecute therefore
                    // sees whatever the route callbacks added in the meantime.
                    ArrayList<CircuitActiviteMonument> list;
                    try {
                        System.out.print("ok");
                        list = monumentsProches;
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        list = new ArrayList<>();
                    }
                    return list;
                }

                @Override
                public void onPostExecute(final ArrayList<CircuitActiviteMonument> monumentsProches) {
                    // onPostExecute runs on the main thread. A non-empty queue with no popup open
                    // starts a manager that shows the popup for the first queued monument;
                    // otherwise the callback runs at once. Example: one reached monument and
                    // inPopup false opens a popup. The same queue while inPopup is true runs the
                    // callback, and the monument stays queued for a later pass.
                    try {
                        //si la liste de monument proche à été remplie, je montre la popup d'activti
                        if (monumentsProches.size()>0&&!inPopup) {
                        //h)si la liste a été remplie (et uniquement dans ce cas la), on active la popup
                        DebugUtilities.displayInConsole(" ON LOCATION UPDATED 5 ");

                        // Posting to the main looper puts the popup work after whatever the main
                        // thread is already processing.
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        final Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    // The new manager wraps the same list object the activity's
                                    // manager owns, and its init() runs from the constructor. Its
                                    // step() later replaces both references with empty lists.
                                    new ManagerMonumentsProchesOfUser(monumentsProches, new OnCircuitElementUpdated() {
                                        @Override
                                        public void onCircuitElementUpdated() {
                                            onCircuitElementUpdated.onCircuitElementUpdated();
                                        }
                                    });
                                } catch (Exception e){
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        };
                        mainHandler.post(myRunnable);
                    } else {
                        //i)sinon, on signale directement que l'élément du circuit a été traité
                        DebugUtilities.displayInConsole(" ON LOCATION UPDATED 6 ");
                        onCircuitElementUpdated.onCircuitElementUpdated();
                    }
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }

            }.execute();


        } catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Methode appelée lorsque l'utilisateur fini un circuit
     */
    private void userHasEndCurrentCircuit() {
        //si le user a fini le tour
            //1)on envoie un event a GA que l'utilisateur a fini le circuit
        AnalyticsEvent.sendEventForFinishCircuit(Circuit.getCircuitNameById(idCircuit));
            //2) on réinitialise le circuit
        Circuit.resetCircuit(idCircuit);

        //then si c'est la fin du tour, on popup à lutilisateur pour lui dire que le jeux est terminé
            new PopupFinCircuit(idCircuit,this,new Popup.onPopupBoutonContinuerClick(){

                @Override
                public void onButtonClick() {
                    try {
                        // The circuit was already reset before this popup opened, so opening it
                        // again starts with every monument unseen. 4 is stored under CURRENT_TAB
                        // before TabActivityWrapper is started.
                        finish();
                        //on renvoie l'utilisateur sur l'onglet des circuits
                        Intent i = new Intent(FaireCircuitActivite.this, TabActivityWrapper.class);
                        Prefs.putInt("CURRENT_TAB", 4);
                        startActivity(i);
                    } catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

    }


    /**
     * Shows the circuit's KML track. The first call asks Circuit for the polyline and caches it in
     * polylineKml, and the drawing is posted to the main looper. Later calls add the cached line
     * directly. Both paths add the user arrow, compute box from the track's points and finish with
     * a direct onEvent call, so any caller can set off a location pass.
     */
    public void addKmlOnTheMap(){
        try {
            // Stays null until Circuit's callback arrives. A second call before then asks Circuit
            // again.
            if (polylineKml == null) {
                Circuit.getKmlForCircuit(idCircuit, openStreetMapUniversal, new Circuit.OnPolylineKmlCreated() {
                    @Override
                    public void onPolylineForKmlCreated(final Polyline polyline) {
                        try {
                            // Cached before drawing, so a later addMarkersOnTheMap, which clears
                            // every overlay, can add the track again without reloading it.
                            polylineKml = polyline;
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            final Runnable compteur = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        //On ajoute la polyline sur la map
                                        openStreetMapUniversal.mapView.getOverlays().add(polyline);
                                        //on replace sur la map
                                        if (locationNewOverlay == null) {
                                            locationNewOverlay = new DirectedLocationOverlay(FaireCircuitActivite.this);
                                        }
                                        openStreetMapUniversal.mapView.getOverlays().add(locationNewOverlay);
                                        // An empty track leaves box unchanged, because the max/min
                                        // helpers need at least one point.
                                        if (polyline.getPoints().size() > 0) {
                                            ArrayList<GeoPoint> liste = (ArrayList<GeoPoint>) polyline.getPoints();
                                            ArrayList<LatLng> listeBox = new ArrayList<>();

                                            for (int i = 0; i < liste.size(); i++) {
                                                listeBox.add(new LatLng(liste.get(i).getLatitude(), liste.get(i).getLongitude()));
                                            }
                                            box = new BoundingBox(getMaxLat(listeBox), getMaxLng(listeBox), getMinLat(listeBox), getMinLng(listeBox));
                                        }
                                        openStreetMapUniversal.mapView.invalidate();
                                        //Faire une premiere mise à jour
                                        onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            };
                            mainHandler.post(compteur);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            } else {
                //On ajoute la polyline sur la map
                openStreetMapUniversal.mapView.getOverlays().add(polylineKml);
                //on replace sur la map
                if(locationNewOverlay==null) {
                    locationNewOverlay = new DirectedLocationOverlay(FaireCircuitActivite.this);
                }
                openStreetMapUniversal.mapView.getOverlays().add(locationNewOverlay);
                // Same box computation as in the first-load path, this time from the cached track.
                if(polylineKml.getPoints().size()>0){
                    ArrayList<GeoPoint> liste = (ArrayList<GeoPoint>) polylineKml.getPoints();
                    ArrayList<LatLng> listeBox =  new ArrayList<>();

                    for(int i=0;i<liste.size();i++){
                        listeBox.add(new LatLng(liste.get(i).getLatitude(),liste.get(i).getLongitude()));
                    }
                    box = new BoundingBox(getMaxLat(listeBox),getMaxLng(listeBox),getMinLat(listeBox),getMinLng(listeBox));
                }
                openStreetMapUniversal.mapView.invalidate();
                //Faire une premiere mise à jour
                onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }
    /**
     * Méthode permettant d'ajouter les markers sur la map
     * @param data les données recuperees depuis la BDD
     */
    public void addMarkersOnTheMap(ArrayList<CircuitActiviteMonument> data) {
        // Clearing every overlay also removes the route line, the KML track and the arrow. The
        // track and the arrow are put back below; the route returns only with the next
        // drawItineraryOnTheMap.
        try {
            // Supprime tous les pins
            openStreetMapUniversal.mapView.getOverlays().clear();
            // Seeded from the first monument only when unset. An empty list throws here and leaves
            // the map cleared.
            if(nextPoint==null) {
                nextPoint = new LatLng(data.get(0).latitude, data.get(0).longitude);
            }
            // The KML track is added again only for a KML circuit with at least one monument.
            // addKmlOnTheMap also ends with an onEvent call.
            if (Circuit.isKmlCircuit(idCircuit) && Circuit.getCircuitsMonumentsList(idCircuit).size()>0){
                addKmlOnTheMap();
            }
            Boolean quit = false;
            // Only the first unseen monument gets the active icon and becomes nextPoint; quit
            // keeps later unseen ones inactive. Example: seen, seen, unseen, unseen gives
            // inactive, inactive, active, inactive, and nextPoint is the third.
            for (final CircuitActiviteMonument circuitActiviteMonument : data) {
                if (!circuitActiviteMonument.hasBeenSeen && (!quit)) {
                    quit =  true;
                    this.nextPoint = new LatLng(circuitActiviteMonument.latitude,circuitActiviteMonument.longitude);
                    Marker marker = new Marker(openStreetMapUniversal.mapView);
                    // API 21 and above use the theme-aware getDrawable; older versions use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= 21) {
                        marker.setIcon(getResources().getDrawable(R.drawable.marker_circuits_actif, getTheme()));
                    } else {
                        // Appel de la méthode dépréciée
                        marker.setIcon(getResources().getDrawable(R.drawable.marker_circuits_actif));
                    }
                    // The title carries the monument id as text, so the click listener can parse
                    // it back and open InfobulleInfosPOI for that monument.
                    marker.setTitle("" + circuitActiviteMonument.idMonument);
                    marker.setPosition(new GeoPoint((circuitActiviteMonument.latitude), circuitActiviteMonument.longitude));
                    marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                            new InfobulleInfosPOI(Integer.valueOf(Integer.parseInt(marker.getTitle())), FaireCircuitActivite.this);
                            return false;
                        }
                    });
                    openStreetMapUniversal.mapView.getOverlays().add(marker);
                }else{
                    Marker marker = new Marker(openStreetMapUniversal.mapView);
                    if (Build.VERSION.SDK_INT >= 21) {
                        marker.setIcon(getResources().getDrawable(R.drawable.marker_circuits_innactif, getTheme()));
                    } else {
                        // Appel de la méthode dépréciée
                        marker.setIcon(getResources().getDrawable(R.drawable.marker_circuits_innactif));
                    }
                    marker.setTitle("" + circuitActiviteMonument.idMonument);
                    marker.setPosition(new GeoPoint((circuitActiviteMonument.latitude), circuitActiviteMonument.longitude));
                    marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                            new InfobulleInfosPOI(Integer.valueOf(Integer.parseInt(marker.getTitle())), FaireCircuitActivite.this);
                            return false;
                        }
                    });
                    openStreetMapUniversal.mapView.getOverlays().add(marker);
                }
            }
            // Place le point où l'utilisateur est
            if (locationNewOverlay == null) {
                locationNewOverlay = new DirectedLocationOverlay(this);
            }
            // The contains check keeps the arrow from being added twice when addKmlOnTheMap
            // already put it back earlier in this method.
            if (!openStreetMapUniversal.mapView.getOverlays().contains(locationNewOverlay)) {
                openStreetMapUniversal.mapView.getOverlays().add(locationNewOverlay);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Méthode permettant d'ajouter les markers de waypoints sur la map
     * @param data les données recuperees depuis la BDD
     */
    public void addWaypointsOnTheMap(ArrayList<Waypoint> data) {
        try {

            // Appends without clearing, so it has to run after addMarkersOnTheMap; the reverse
            // order would erase the waypoints. Each waypoint gets the waypoint icon and a listener
            // that only returns false.
            for (final Waypoint waypoint : data) {
                    Marker marker = new Marker(openStreetMapUniversal.mapView);
                    if (Build.VERSION.SDK_INT >= 21) {
                        marker.setIcon(getResources().getDrawable(R.drawable.marker_waypoint_hl, getTheme()));
                    } else {
                        // Appel de la méthode dépréciée
                        marker.setIcon(getResources().getDrawable(R.drawable.marker_waypoint_hl));
                    }
                    Marker endMarker = marker;
                    waypoint.getLongitude();
                    endMarker.setPosition(new GeoPoint((waypoint.getLatitude()), waypoint.getLongitude()));
                    endMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                            return false;
                        }
                    });
                    openStreetMapUniversal.mapView.getOverlays().add(endMarker);
            }
            // Place le point où l'utilisateur est
            if (locationNewOverlay == null) {
                locationNewOverlay = new DirectedLocationOverlay(this);
            }
            // Same guard as in addMarkersOnTheMap, so the arrow is on the map once at the end of
            // this method.
            if (!openStreetMapUniversal.mapView.getOverlays().contains(locationNewOverlay)) {
                openStreetMapUniversal.mapView.getOverlays().add(locationNewOverlay);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Méthode qui permet de tracer les routes de la localisation de l'utilisateur aux circuitActiviteMonuments
     * @param locationUser localisation de l'utilisateur
     * @param data circuitActiviteMonuments
     */
    public void drawItineraryOnTheMap(final Location locationUser, final ArrayList<CircuitActiviteMonument> data) {
        // BEGIN_CIRCUIT is marked first, so onEvent's draw-without-moving branch happens once per
        // activity start.
        try {
            //on update la valeur dans Prefs
            Prefs.putBoolean("SHARED_PREFERENCES_BEGIN_CIRCUIT",true);
            //On récupère les données de localisation de l'utilisateur
            Location locationUserNew = getLocationManager();
            // The route starts from the provider's last known position. The locationUser argument
            // is only printed.
            final LatLng newPos = new LatLng(locationUserNew.getLatitude(),locationUserNew.getLongitude());
            coordUser = newPos;
            System.out.println("long : "+locationUserNew.getLongitude()+" / lat ; "+locationUserNew.getLatitude());
            DebugUtilities.displayInConsole("COORD USER : "+coordUser);
            locationNewOverlay.setLocation(new GeoPoint(coordUser.latitude,coordUser.longitude));
            DebugUtilities.displayInConsole("USER LOCATION : "+locationUser);
            // Recentres only while following; a map touch stops following until the button is
            // pressed again.
            if (followLocation) {
                openStreetMapUniversal.mapView.getController().setCenter(new GeoPoint(coordUser.latitude,coordUser.longitude));
            }
            openStreetMapUniversal.mapView.invalidate();
            if (followLocation &&  !Circuit.isKmlCircuit(idCircuit)) {
            }
            // nextPoint becomes the first unseen monument in list order. If every monument is
            // seen, nextPoint keeps its previous value.
            for(int l=0;l<data.size();l++){
                if(!data.get(l).hasBeenSeen){
                    nextPoint = new LatLng(data.get(l).latitude, data.get(l).longitude);
                    break;
                }
            }
            // The callbacks match against this snapshot. A later pass assigns a new LatLng to
            // nextPoint, and that does not change which monument these callbacks look for.
            final LatLng nextPointC = nextPoint;
            // The request answers through one of two callbacks: an offline GraphHopper response or
            // a list of online routes. Both rebuild the blue route line, and both check in the
            // target monument when the route is shorter than MIN_DISTANCE_FOR_MONUMENT.
            new OfflineItineraireNavigation(this,new OfflineItineraireNavigation.OnRouteOfflineFound() {
                @Override
                public void onRouteOfflineFound(GHResponse resp) {
                    // A result that arrives after onStop finds the wrapper null and is ignored.
                    if (openStreetMapUniversal == null) {
                        return;
                    }
                    if (resp!= null && resp.getPoints().size() != 0) {
                        ArrayList<GeoPoint> points = new ArrayList<>();
                        for (int i = 0; i < resp.getPoints().size(); i++) {
                            points.add(new GeoPoint(resp.getPoints().getLatitude(i), resp.getPoints().getLongitude(i)));
                        }
                        // Removes the previous route line before the replacement is added.
                        if (polyline !=null) {
                            try {
                                openStreetMapUniversal.mapView.getOverlays().remove(polyline);
                            } catch (Exception ex) {
                                new ExceptionManager(ex, MonumentTrackerApplication.context);
                            }
                        }
                        polyline = new Polyline(openStreetMapUniversal.mapView.getContext());
                        polyline.setColor(MonumentTrackerApplication.context.getResources().getColor(R.color.blue));
                        polyline.setVisible(true);
                        polyline.setWidth(8);
                        polyline.setOnClickListener(null);
                        polyline.setGeodesic(true);
                        polyline.setEnabled(true);
                        polyline.setPoints(points);
                        openStreetMapUniversal.mapView.getOverlays().add(polyline);
                        openStreetMapUniversal.mapView.invalidate();
                        itineraire.setVisibility(View.GONE);

                        //Si la distance est < MIN_DISTANCE_FOR_MONUMENT, il se passe les actions necessaires
                        if(resp.getDistance()< MIN_DISTANCE_FOR_MONUMENT) {
                            //J'enclenche une vibration pour notifier l'utilisateur
                            Vibrator v= (Vibrator) getSystemService(FaireCircuitActivite.VIBRATOR_SERVICE);
                            // Vibrates for 800 ms to signal arrival.
                            v.vibrate(800);
                            CircuitActiviteMonument nextMon = null;
                            for(int p=0;p<data.size();p++) {
                                // latitude and longitude are Double fields and nextPointC holds
                                // doubles, so == unboxes them and compares values. Unlike the
                                // online branch, this loop neither skips seen monuments nor stops
                                // at the first match.
                                if (data.get(p).latitude == nextPointC.latitude && data.get(p).longitude == nextPointC.longitude) {
                                    data.get(p).hasBeenSeen = true;
                                    // Queuing into the activity manager's list is what lets the
                                    // next updateReferenceForCurrentCircuit open the popup for
                                    // this monument.
                                    managerMonumentsProchesOfUser.monumentsProches.add(data.get(p));
                                    try {
                                        // For the last monument there is no next element, so get
                                        // throws and nextMon stays null. nextPoint then stays on
                                        // the reached monument until the next draw picks the first
                                        // unseen one.
                                        nextMon=data.get(p+1);
                                    }
                                    catch (Exception e){
                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                    }
                                    checkIn=true;
                                    System.out.println(nextMon);
                                }
                            }
                            if (nextMon != null) {
                                nextPoint = new LatLng(nextMon.latitude,nextMon.longitude);
                            }
                            // Set whenever the route is short enough, even if no monument matched
                            // the snapshot.
                            checkIn = true;
                        }
                    }
                }

                @Override
                public void onRouteOnlineFound(ArrayList<Route> routes) {
                    // Only the first route is used, and only when it has at least one point.
                    if (routes != null && routes.size() != 0 && routes.get(0) != null && routes.get(0).getPoints() != null && routes.get(0).getPoints().size()>0) {
                        ArrayList<GeoPoint> points = new ArrayList<>();
                        for (int i = 0; i < routes.get(0).getPoints().size(); i++) {
                            points.add(new GeoPoint(routes.get(0).getPoints().get(i).latitude, routes.get(0).getPoints().get(i).longitude));
                        }
                        DebugUtilities.displayInConsole("POINTS : "+points.size());

                        //Si la distance est < MIN_DISTANCE_FOR_MONUMENT, il se passe les actions necessaires
                        if(routes.get(0).getDistanceValue()< MIN_DISTANCE_FOR_MONUMENT) {
                            //J'enclenche une vibration pour notifier l'utilisateur
                            Vibrator v= (Vibrator) getSystemService(FaireCircuitActivite.VIBRATOR_SERVICE);
                            v.vibrate(800);
                            CircuitActiviteMonument nextMon = null;
                            for(int p=0;p<data.size();p++) {
                                // Only an unseen monument at the snapshot's coordinates counts,
                                // and the loop stops at the first match.
                                if (data.get(p).latitude == nextPointC.latitude && data.get(p).longitude == nextPointC.longitude && !data.get(p).hasBeenSeen) {
                                    data.get(p).hasBeenSeen = true;
                                    try {
                                        // After the first step() (popup true), a monument matching
                                        // the first queued one clears checkIn, so no second popup
                                        // opens for it. A different monument replaces the queue
                                        // and sets checkIn. Before that, or with an empty queue,
                                        // the monument is appended and checkIn set. Example: the
                                        // queue holds circuit-monument 7; reaching 7 gives checkIn
                                        // false, reaching 8 makes the queue [8].
                                        if (managerMonumentsProchesOfUser.monumentsProches.size() > 0 && popup) {
                                            Integer idCircuitMonumentProche = managerMonumentsProchesOfUser.monumentsProches.get(0).idCircuitMonument;
                                            // Two null ids count as equal; otherwise equals
                                            // compares the Integer values.
                                            if (idCircuitMonumentProche == null ? data.get(p).idCircuitMonument == null : idCircuitMonumentProche.equals(data.get(p).idCircuitMonument)) {
                                                checkIn = false;
                                            } else {
                                                checkIn = true;
                                                managerMonumentsProchesOfUser.monumentsProches.clear();
                                                managerMonumentsProchesOfUser.monumentsProches.add(data.get(p));
                                            }
                                        } else {
                                            checkIn = true;
                                            managerMonumentsProchesOfUser.monumentsProches.add(data.get(p));
                                        }
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                    try {
                                        nextMon = data.get(p + 1);
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                    System.out.println(nextMon);
                                    break;
                                }
                            }
                            if (nextMon != null) {
                                nextPoint = new LatLng(nextMon.latitude, nextMon.longitude);
                            }
                        }
                        if (polyline !=null) {
                            try {
                                openStreetMapUniversal.mapView.getOverlays().remove(polyline);
                            } catch (Exception ex) {
                                new ExceptionManager(ex, MonumentTrackerApplication.context);
                            }
                        }
                        polyline = new Polyline(openStreetMapUniversal.mapView.getContext());
                        polyline.setColor(MonumentTrackerApplication.context.getResources().getColor(R.color.blue));
                        polyline.setVisible(true);
                        polyline.setWidth(8);
                        polyline.setOnClickListener(null);
                        polyline.setGeodesic(true);
                        polyline.setEnabled(true);
                        polyline.setPoints(points);
                        // For KML circuits after a validation, the line is built but not added, so
                        // the KML track is the only path shown.
                        if(Prefs.getBoolean("SHARED_PREFERENCES_CIRCUIT_KML",false)==false) {
                            openStreetMapUniversal.mapView.getOverlays().add(polyline);
                        }
                        openStreetMapUniversal.mapView.invalidate();
                        itineraire.setVisibility(View.GONE);
                    }
                }
            }).searchRouteFor(new LatLng(coordUser.latitude,coordUser.longitude), nextPoint);
                // The request time is printed by the next completed pass.
                time= new DateTime();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methode qui gere les actions de l'imageButton de navigation de user posionning
     */
    public void initImageButtonNavigation() {
        try {
            // The button toggles following through updateFollowLocationStatus.
            navigationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugUtilities.displayInConsole("CLICK 1 ");
                    updateFollowLocationStatus();
                }
            });
            // Any touch on the map stops following. Returning false leaves the touch unconsumed,
            // so the map view still receives it.
            openStreetMapUniversal.mapView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        // The change is posted to the main looper, so it applies after the touch
                        // that is being dispatched.
                        Handler mainHandler = new Handler(getMainLooper());
                        Runnable myRunnable = new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Glide.with(FaireCircuitActivite.this).load(R.drawable.navigation_grise).into(navigationButtonImage);
                                    followLocation = false;

                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        };
                        mainHandler.post(myRunnable);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return false;
                }
            });
        } catch (Exception ecx) {
            new ExceptionManager(ecx, MonumentTrackerApplication.context);
        }
    }

    /**
     * Methode qui gere à changer le status de followLocation
     */
    public void updateFollowLocationStatus() {
        try {
            // Both branches post their change to the main looper. Turning following back on also
            // sends onEvent with the stored location. The map recentres only in
            // drawItineraryOnTheMap, which a pass calls on its first draw or after a move of at
            // least 0.006 miles.
            if (followLocation) {
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Glide.with(FaireCircuitActivite.this).load(R.drawable.navigation_grise).into(navigationButtonImage);
                            followLocation = false;
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                };
                mainHandler.post(myRunnable);
            } else {
                Handler mainHandler = new Handler(getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            followLocation = true;
                            Glide.with(FaireCircuitActivite.this).load(R.drawable.navigation).into(navigationButtonImage);
                            onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
        } catch (Exception ecx) {
            new ExceptionManager(ecx, MonumentTrackerApplication.context);
        }
    }

    //METHODES DE CALCUL
    public static double getMinLat(ArrayList<LatLng> liste) {
        // Smallest latitude in the list; get(0) seeds the search, so the list must hold at least
        // one point. Example: 48.85, 48.86, 48.84 gives 48.84.
        double minLat=liste.get(0).latitude;
        final int size = liste.size();
        for (int i = 1; i<size; ++i ) {
            if (liste.get(i).latitude < minLat) {
                minLat = liste.get(i).latitude;
            }
        }
        int microLat = (int) (1E6 * minLat);
        return minLat;
    }

    public static double getMaxLat(ArrayList<LatLng> liste) {
        // Largest latitude, with the same precondition. The same three points give 48.86.
        double maxLat=liste.get(0).latitude;
        final int size = liste.size();
        for (int i = 1; i<size; ++i ) {
            if (liste.get(i).latitude > maxLat) {
                maxLat = liste.get(i).latitude;
            }
        }
        int microLat = (int) (1E6 * maxLat);
        return maxLat;
    }

    public static double getMinLng(ArrayList<LatLng> liste) {
        // Smallest longitude, with the same precondition. Example: 2.35, 2.29, 2.40 gives 2.29.
        double minLng=liste.get(0).longitude;
        final int size = liste.size();
        for (int i = 1; i<size; ++i ) {
            if (liste.get(i).longitude < minLng) {
                minLng = liste.get(i).longitude;
            }
        }
        int microLng = (int) (1E6 * minLng);
        return minLng;
    }

    public static double getMaxLng(ArrayList<LatLng> liste) {
        // Largest longitude, with the same precondition. The same three values give 2.40.
        double maxLng=liste.get(0).longitude;
        final int size = liste.size();
        for (int i = 1; i<size; ++i ) {
            if (liste.get(i).longitude > maxLng) {
                maxLng = liste.get(i).longitude;
            }
        }
        int microLng = (int) (1E6 * maxLng);
        return maxLng;
    }

    private double distance(double lat1, double lng1, double lat2, double lng2) {

        // Haversine formula: a is the squared half-chord, c the angle in radians, and the result
        // is in miles because of this radius. Example: points 0.0001 degrees of latitude apart
        // give c of about 1.745e-6 and a distance of about 0.0069 miles.
        double earthRadius = 3958.75; //in miles
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double sindLat = Math.sin(dLat / 2);
        double sindLng = Math.sin(dLng / 2);
        double a = Math.pow(sindLat, 2) + Math.pow(sindLng, 2)
                * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double dist = earthRadius * c;

        return dist;
    }

    /**
     * Methode qui récupère la dernière position connue de l'utilisateur parmi les providers activés
     * @return Corrdonnées de l'utilisateur
     */
    private Location getLocationManager(){
        // Walks the enabled providers in the order getProviders returns them and keeps the first
        // non-null last known position. It returns null when no provider has one.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        ArrayList<LocationProvider> providers = new ArrayList<>();
        List<String> names = lm.getProviders(true);
        for (String name: names)
        {
            providers.add(lm.getProvider(name));
        }
        Location loc = null;
        int c = 0;
        while ((loc == null) && (c< providers.size()))
        {
            if(providers.get(c)!=null) {
                // With neither fine nor coarse permission granted, it requests fine permission.
                // The request answers asynchronously, so the lookup right after it does not wait
                // for the answer.
                if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    int permissionCheck = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            0);
                }
                loc = lm.getLastKnownLocation(providers.get(c).getName());
            }
            c++;
        }

        return loc;
    }


    // - - - - - - INNER CLASSES

    /**
     * Classe adapter pour initier la recyclerList
     */
    public class GridViewAdapterForCircuitActivity extends BindViewHolder<CircuitActiviteMonument>{
        //Attributes
        public View viewElement;
        public TextView nomMonumentResult;
        public TextView descriptionMonumentResult;
        public ImageView imageMonumentResult;

        // - - - - - - CONSTRUCTOR
        public GridViewAdapterForCircuitActivity(View itemView) {
            // Looks up the three row views once per holder, so onBind only has to fill them.
            super(itemView);
            this.viewElement =itemView;
            this.nomMonumentResult=(TextView)itemView.findViewById(R.id.nomMonumentResult);
            this.descriptionMonumentResult=(TextView)itemView.findViewById(R.id.descriptionMonumentResult);
            this.imageMonumentResult=(ImageView)itemView.findViewById(R.id.circularImageViewProfil);
        }
        //Bind each items of one launchCell

        @Override
        public void onBind(int position, final CircuitActiviteMonument circuitActiviteMonument) {
            //1)if there is an image, we display it in the adater
                Monument.putMonumentResizedImageIn(imageMonumentResult,circuitActiviteMonument.idMonument);
            //2)We display the name of the monument in the adapter
                if(circuitActiviteMonument.hasBeenSeen){
                    // A seen monument shows its name followed by the MonumentOfCircuitHasBeenSeen
                    // string in vert_doux; an unseen one shows the plain name in tabDark.
                    nomMonumentResult.setText(Monument.getMonumentNameById(circuitActiviteMonument.idMonument)+getResources().getString(R.string.MonumentOfCircuitHasBeenSeen));
                    nomMonumentResult.setTextColor(getResources().getColor(R.color.vert_doux));
                }else{
                    nomMonumentResult.setText(Monument.getMonumentNameById(circuitActiviteMonument.idMonument));
                    nomMonumentResult.setTextColor(getResources().getColor(R.color.tabDark));
                }
            //4)we set our custom onCLick Listener for imageMonumentResult
            viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(circuitActiviteMonument.idMonument) {
                // The listener object captures the monument id when the row is bound, so a
                // recycled row opens the monument it currently shows.
                @Override
                public void onClick(View v) {
                    try {
                        //s'il y a un événement, je lance l'activité avec gestion d'erreur
                        ActivitiesLauncher.launchFicheMonumentActivity(this.idElement, FaireCircuitActivite.this, imageMonumentResult);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
            //5)On affiche une descritption courte du monument dans le TV descriptionMonumentResult
            descriptionMonumentResult.setText(Monument.getMonumentDescriptionById(circuitActiviteMonument.idMonument).toString());
        }
    }

    /**
     * Shows the validation popup for the first queued monument and, through step(), saves the
     * visit and restarts the screen. The activity keeps one instance as the owner of the queue.
     * updateReferenceForCurrentCircuit creates short-lived instances around the same list to run
     * the popup.
     */
    public class ManagerMonumentsProchesOfUser{
        // - - - - - -  ATTRIBUTES
        private FragmentTransaction ft;
        private Fragment prev;
        private DialogFragment dg;
        /**
         * The queue of reached monuments; only the first entry is handled by init() and step().
         */
        private ArrayList<CircuitActiviteMonument> monumentsProches = new ArrayList<>();
        private OnCircuitElementUpdated interfaceElement=null;
        private PopupFicheMonumentForChasseAuTresor popupFicheMonumentForChasseAuTresor = null;
        private PopupCircuitAudio popupCircuitAudio = null;
        // - - - - - - CONSTRUCTOR
        public ManagerMonumentsProchesOfUser(){
            // Only creates an empty queue. It runs no popup, and interfaceElement stays null.
            monumentsProches=new ArrayList<>();
        }

        /**
         * Runs init() at once, so constructing the object is what opens the popup.
         */
        public ManagerMonumentsProchesOfUser(final ArrayList<CircuitActiviteMonument> liste, final OnCircuitElementUpdated interfaceElement){
            this.interfaceElement = interfaceElement;
            monumentsProches=liste;
            init();
        }

        // - - - - - - OTHERS METHODS

        public void init(){
            // An empty queue means the queued monuments are handled, so the pass callback runs.
            // Otherwise inPopup goes true and typeCircuit picks the popup: audio monuments get
            // PopupFicheMonumentForAudio, every other type PopupFicheMonumentForChasseAuTresor. A
            // popup opens only while checkIn is true and SHARED_PREFERENCES_POPUP_TOUR is false.
            try {
                //si la liste est vide...
                if (monumentsProches.isEmpty()) {
                    //je signale à l'interface que c'est fini on passe
                    interfaceElement.onCircuitElementUpdated();
                }
                //sinon, je traite la première valeur de la liste
                else {
                    inPopup=true;
                    // The validation event is sent whether or not a popup then opens.
                    AnalyticsEvent.sendEventForMonumentValidationInCircuit(monumentsProches.get(0).idMonument);
                    if(monumentsProches.get(0).typeCircuit.equals(CircuitMonument.CIRCUIT_MONUMENT_TYPE_REALITE_AUGMENTEE)) {
                        SensorManager sensorManager = (SensorManager) FaireCircuitActivite.this.getSystemService(SENSOR_SERVICE);
                        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                        Sensor magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                        // For augmented reality monuments the user's position is passed on only
                        // when the device has both an accelerometer and a magnetic sensor. Without
                        // them the same popup opens without a position.
                        if(accelerometerSensor!=null && magneticSensor!=null) {
                            if(checkIn && Prefs.getBoolean("SHARED_PREFERENCES_POPUP_TOUR",false)==false) {
                                // The popup is shown through the support fragment manager with the
                                // tag "dialog", and its button calls step().
                                dg = PopupFicheMonumentForChasseAuTresor.newInstance(monumentsProches.get(0).idMonument, new PopupFicheMonumentForChasseAuTresor.onButtonClicked() {
                                    @Override
                                    public void onButtonClick() {
                                        step();
                                    }
                                });
                                ft = FaireCircuitActivite.this.getFragmentManager().beginTransaction();
                                prev = FaireCircuitActivite.this.getFragmentManager().findFragmentByTag("dialog");
                                if (prev != null) {
                                    ft.remove(prev);
                                }
                                ft.addToBackStack(null);
                                dg.show(FaireCircuitActivite.this.getSupportFragmentManager(), "dialog");
                            }
                            try {
                                Location locationUpdateUserLocation = null;
                                locationUpdateUserLocation = GlobalDatas.getInstance().getUserLocation();
                                DebugUtilities.displayInConsole("LOCATION : " + locationUpdateUserLocation);
                                System.out.println(locationUpdateUserLocation);
                                if (locationUpdateUserLocation != null) {
                                    PopupRealiteAugmenteCircuit.setPositionOfUserInWorld(locationUpdateUserLocation.getLatitude(), locationUpdateUserLocation.getLongitude());
                                }
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }else{
                            if(checkIn && Prefs.getBoolean("SHARED_PREFERENCES_POPUP_TOUR",false)==false) {
                                dg = PopupFicheMonumentForChasseAuTresor.newInstance(monumentsProches.get(0).idMonument, new PopupFicheMonumentForChasseAuTresor.onButtonClicked() {
                                    @Override
                                    public void onButtonClick() {
                                        step();
                                    }
                                });
                                ft = FaireCircuitActivite.this.getFragmentManager().beginTransaction();
                                prev = FaireCircuitActivite.this.getFragmentManager().findFragmentByTag("dialog");
                                if (prev != null) {
                                    ft.remove(prev);
                                }
                                ft.addToBackStack(null);
                                dg.show(FaireCircuitActivite.this.getSupportFragmentManager(), "dialog");
                            }
                        }
                    }else if(monumentsProches.get(0).typeCircuit.equals(CircuitMonument.CIRCUIT_MONUMENT_TYPE_YOU_TUBE)){
                        if(checkIn && Prefs.getBoolean("SHARED_PREFERENCES_POPUP_TOUR",false)==false) {
                            dg = PopupFicheMonumentForChasseAuTresor.newInstance(monumentsProches.get(0).idMonument, new PopupFicheMonumentForChasseAuTresor.onButtonClicked() {
                                @Override
                                public void onButtonClick() {
                                    step();
                                }
                            });
                            ft = FaireCircuitActivite.this.getFragmentManager().beginTransaction();
                            prev = FaireCircuitActivite.this.getFragmentManager().findFragmentByTag("dialog");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            ft.addToBackStack(null);
                            dg.show(FaireCircuitActivite.this.getSupportFragmentManager(), "dialog");
                        }
                    }else if(monumentsProches.get(0).typeCircuit.equals(CircuitMonument.CIRCUIT_MONUMENT_TYPE_AUDIO)){
                        if(checkIn && Prefs.getBoolean("SHARED_PREFERENCES_POPUP_TOUR",false)==false) {
                            dg = PopupFicheMonumentForAudio.newInstance(monumentsProches.get(0).idMonument, new PopupFicheMonumentForAudio.onButtonClicked() {
                                @Override
                                public void onButtonClick() {
                                    step();
                                }

                            });
                            ft = FaireCircuitActivite.this.getFragmentManager().beginTransaction();
                            prev = FaireCircuitActivite.this.getFragmentManager().findFragmentByTag("dialog");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            ft.addToBackStack(null);
                            dg.show(FaireCircuitActivite.this.getSupportFragmentManager(), "dialog");
                        }
                    }else{
                        if(checkIn && Prefs.getBoolean("SHARED_PREFERENCES_POPUP_TOUR",false)==false) {
                            dg = PopupFicheMonumentForChasseAuTresor.newInstance(monumentsProches.get(0).idMonument, new PopupFicheMonumentForChasseAuTresor.onButtonClicked() {
                                @Override
                                public void onButtonClick() {
                                    step();
                                }
                            });
                            ft = FaireCircuitActivite.this.getFragmentManager().beginTransaction();
                            prev = FaireCircuitActivite.this.getFragmentManager().findFragmentByTag("dialog");
                            if (prev != null) {
                                ft.remove(prev);
                            }
                            ft.addToBackStack(null);
                            dg.show(FaireCircuitActivite.this.getSupportFragmentManager(), "dialog");
                        }
                    }
                }
            }catch (Exception e)
            {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        public void step(){
            // Order matters. The seen flag is written from the first queued monument before both
            // queue references are emptied, and init() then finds an empty queue and runs the pass
            // callback.
            try {
                //On informe que l'utilisateur n'est plus dans une popup
                inPopup = false;
                // For KML circuits this stops the online route callback from adding its line from
                // now on.
                if(Circuit.isKmlCircuit(idCircuit)) {
                    Prefs.putBoolean("SHARED_PREFERENCES_CIRCUIT_KML", true);
                }
                // Switches the online route callback to comparing new arrivals with the queue for
                // the rest of this activity.
                popup = true;
                //On informe que l'utilisateur n'a pas de checkIn
                checkIn = false;
                //on update ce circuitActiviteMonument pour le rendre " deja parcouru"
                CircuitMonument.updateHasBeenSeenCircuitMonument(monumentsProches.get(0).idCircuitMonument);
                //(finalement, pour eviter un bug, on doit vider cette liste des points déjà vu à chaque fois)
                monumentsProches = new ArrayList<>();
                // Both fields are replaced because, after updateReferenceForCurrentCircuit, they
                // point at the same list; replacing only one would keep the validated monument
                // queued.
                FaireCircuitActivite.this.managerMonumentsProchesOfUser.monumentsProches = new ArrayList<>();
                //s'il reste des circuitActiviteMonuments non traités, je laisse la méthode "init()" s'en occuper
                init();
                // isPlaying is cleared before the rebuild, so location messages arriving during
                // onStop()/onStart() only move the cursor. onUserReadyToBeginCircuit sets it back
                // to true. traitementEnCours is left as init() left it: a pass that init() has
                // just started keeps it, so no second chain of passes begins.
                isPlaying = false;
                FaireCircuitActivite.this.onStop();
                FaireCircuitActivite.this.onStart();
                onUserReadyToBeginCircuit(true);
                // Cleared last, so the next reached monument can open its popup.
                Prefs.putBoolean("SHARED_PREFERENCES_POPUP_TOUR",false);
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        /**
         * Releases the audio popup when one is set.
         */
        public void destroy(){
            try{
                if(popupFicheMonumentForChasseAuTresor != null){
                }
                if (popupCircuitAudio != null){
                    try{
                        popupCircuitAudio.destroy();
                    }catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }

                }
            }catch (Exception e){
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }


    /**
     * Data record for one monument of the circuit. It holds the position and seen flag used by the
     * map and list, typeCircuit for the popup kind, the quiz and video fields read by the quiz
     * manager, and a separate augmented reality position and images.
     */
    public static class CircuitActiviteMonument{
        //ATTRIBUTES OF CLASS
        public Integer idCircuitMonument=0;
        public Double latitude=0.0;
        public Double longitude=0.0;
        /**
         * Set in memory by the route callbacks on arrival; the database copy changes only in
         * step().
         */
        public Boolean hasBeenSeen=false;
        public Integer idMonument=0;
        public Integer distance=-1;
        /**
         * Compared with the CircuitMonument type constants in the manager's init().
         */
        public Integer typeCircuit=4;

        public String questionEnonce="";
        public String reponseA="";
        public String reponseB="";
        public String reponseC="";
        /**
         * Matched against 1, 2 or 3 from answer buttons A, B and C.
         */
        public Integer bonneReponse=1;
        /**
         * Passed to cueVideo as the video to play.
         */
        public String videoUrl="";

        public Double latitudeRA=0.0;
        public Double longitudeRA=0.0;
        public String imageRA="";
        public String imageFinRa="";

        // - - - - - - CONSTRUCTOR

        public CircuitActiviteMonument(Integer idCircuitMonument, Double latitude, Double longitude, Boolean hasBeenSeen, Integer idMonument, Integer distance, Integer typeCircuit, String questionEnonce, String reponseA, String reponseB, String reponseC, Integer bonneReponse, String videoUrl, Double latitudeRA, Double longitudeRA, String imageRA, String imageFinRa) {
            this.idCircuitMonument = idCircuitMonument;
            this.latitude = latitude;
            this.longitude = longitude;
            this.hasBeenSeen = hasBeenSeen;
            this.idMonument = idMonument;
            this.distance = distance;
            this.typeCircuit = typeCircuit;
            this.questionEnonce = questionEnonce;
            this.reponseA = reponseA;
            this.reponseB = reponseB;
            this.reponseC = reponseC;
            this.bonneReponse = bonneReponse;
            this.videoUrl = videoUrl;
            this.latitudeRA = latitudeRA;
            this.longitudeRA = longitudeRA;
            this.imageRA = imageRA;
            this.imageFinRa = imageFinRa;
        }
    }

    /**
     * Ends a location pass. It runs once the queued monuments are handled, either at once or after
     * a popup's step() empties the queue.
     */
    public interface OnCircuitElementUpdated{
        void onCircuitElementUpdated();
    }


    /**
     * Plays a YouTube video with a three-answer question beneath it. init() swaps the map and list
     * for the video and answer area. A correct answer shows the end-of-quiz popup, after which
     * destroy() restores the map and the callback runs; a wrong answer lets the user try again.
     */
    public class ManagerQuestionAssocieAVideoYouTube {
        //ATTRIBUTES OF CLASS
        private CircuitActiviteMonument circuitActiviteMonument;
        private ManagerQuestionAssocieAVideoYouTube managerQuestionAssocieAVideoYouTube;
        private OnCircuitElementUpdated interfaceElement=null;
        private YouTubePlayerSupportFragment youTubePlayerSupportFragment;
        private YouTubePlayer youTubePlayer;


        // - - - - - - QUIZZ METHODS

        public ManagerQuestionAssocieAVideoYouTube getManagerQuestionAssocieAVideoYouTube(){
            // Creates a nested instance on the first request and returns the same one afterwards.
            if(managerQuestionAssocieAVideoYouTube==null){
                managerQuestionAssocieAVideoYouTube=new ManagerQuestionAssocieAVideoYouTube();
            }
            return managerQuestionAssocieAVideoYouTube;
        }

        /**
         * Metode qui initialise la partie question (et qui autorise à l'interface utilisateur d'etre intéractive avec l'utilisateur)
         */
        public void initQuestionPart(){
            try {
                TextView questionTv = (TextView)  findViewById(R.id.enonceQuestion);
                // The question and the answers are HTML, rendered through Html.fromHtml.
                questionTv.setText(Html.fromHtml(circuitActiviteMonument.questionEnonce));
                FButton a = (FButton) findViewById(R.id.quizButtonReponseA);
                a.setText(Html.fromHtml(circuitActiviteMonument.reponseA));
                FButton b = (FButton) findViewById(R.id.quizButtonReponseB);
                b.setText(Html.fromHtml(circuitActiviteMonument.reponseB));
                FButton c = (FButton) findViewById(R.id.quizButtonReponseC);
                c.setText(Html.fromHtml(circuitActiviteMonument.reponseC));

                findViewById(R.id.quizButtonReponseA).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // Buttons A, B and C report 1, 2 and 3.
                            onUserAnswered(1);
                        }catch (Exception e)
                        {
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                });
                findViewById(R.id.quizButtonReponseB).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            onUserAnswered(2);
                        }catch (Exception e)
                        {
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                });

                findViewById(R.id.quizButtonReponseC).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            onUserAnswered(3);
                        }catch (Exception e)
                        {
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                });
            } catch (Exception e)
            {
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }
        }

        /**
         * Meythode qui appelée lorsqu'on utilisateur repond à la question (ici on ne fera que dire à l'utilisateur
         * si oui ou non il a bien répondu)
         * @param reponse id de la réponse de l'utilisateur (parmis A,B,C)
         */
        public void onUserAnswered(Integer reponse){
            // Removing the listeners first means further taps do nothing while the result is
            // shown. initQuestionPart puts them back after a wrong answer.
            try {
                //On commence par enlever les clics sur les boutons
                findViewById(R.id.quizButtonReponseA).setOnClickListener(null);
                findViewById(R.id.quizButtonReponseB).setOnClickListener(null);
                findViewById(R.id.quizButtonReponseC).setOnClickListener(null);


                // equals compares the Integer values, where == would compare object identity.
                if (reponse.equals(circuitActiviteMonument.bonneReponse)) {
                    //on informe l'utilisateur que c'est la bonne réponse
                    showCorrectPopup();
                } else {
                    //on informe l'utilisateur que c'est la mauvaise réponse
                    showIncorrectPopup();
                }
            } catch (Exception e)
            {
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }
        }

        public void showCorrectPopup(){
            try {
                //si l'utilisateur a bien répondu, on affiche la popup de fin de quizz
                new PopupFinQuizzCircuit(FaireCircuitActivite.this, new PopupFinQuizzCircuit.OnFinQuizzPopupUserInteract() {
                    @Override
                    public void onFinQuizzPopupUserCliqued(Boolean userWantToPlayAgainAtSameQuizz) {
                        // The map and list come back before the pass callback runs.
                        try {
                            destroy();
                            interfaceElement.onCircuitElementUpdated();

                        } catch (Exception e)
                        {
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                });
            } catch (Exception e)
            {
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }
        }


        public void showIncorrectPopup(){
            try {
                new android.app.AlertDialog.Builder(FaireCircuitActivite.this).setTitle(R.string.reponse_incorrecte_popup_titre)
                        .setMessage(R.string.reponse_incorrecte_popup_description).setNeutralButton(R.string.reponse_incorrecte_popup_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    //Si l'utilisateur clique sur OK, je réinitialise le quizz
                                    dialog.dismiss();
                                    // Rebinds the answer buttons for another try.
                                    initQuestionPart();
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        }).show();
            } catch (Exception e)
            {
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }

        }


        /**
         * Initialise la vue du quizz
         * @param circuitActiviteMonumentArg le circuitActiviteMonument où se déroule actuellement le quizz
         * @param interfaceElement l'élement de reaction au proccess de cette activité par la classe mere
         */
        public void init(CircuitActiviteMonument circuitActiviteMonumentArg,OnCircuitElementUpdated interfaceElement){
            try {
                this.circuitActiviteMonument=circuitActiviteMonumentArg;
                this.interfaceElement=interfaceElement;
                // The video and answer area replace the map and list until destroy() reverses
                // these four visibility changes.
                findViewById(R.id.youtube_fragment).setVisibility(View.VISIBLE);
                findViewById(R.id.conteneurReponsesQuestionQuizz).setVisibility(View.VISIBLE);
                findViewById(R.id.mapview).setVisibility(View.GONE);
                findViewById(R.id.recyclerView).setVisibility(View.GONE);
                youTubePlayerSupportFragment = (YouTubePlayerSupportFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.youtube_fragment);

                youTubePlayerSupportFragment.initialize("YOUR_YOUTUBE_API_KEY",
                        new YouTubePlayer.OnInitializedListener() {

                            @Override
                            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                                                YouTubePlayer player, boolean b) {
                                try {
                                    // Once the player is ready, it switches to the minimal style,
                                    // then cues and plays the monument's video.
                                    youTubePlayer = player;
                                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                                    youTubePlayer.cueVideo(circuitActiviteMonument.videoUrl);
                                    youTubePlayer.play();
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }


                            @Override
                            public void onInitializationFailure(YouTubePlayer.Provider provider,
                                                                YouTubeInitializationResult error) {
                            }

                        });

                // The question is filled without waiting for the player.
                initQuestionPart();

            }catch (Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }
        }


        /**
         * destructeur de la vue afin d'enlever le focus sur le QUizz et passer à la prochaine tache
         */
        public void destroy(){
            try {
                //1)On commence par enlever le focus sur la vue video
                findViewById(R.id.youtube_fragment).setVisibility(View.GONE);
                findViewById(R.id.conteneurReponsesQuestionQuizz).setVisibility(View.GONE);
                findViewById(R.id.mapview).setVisibility(View.VISIBLE);
                findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                // The player is set only when initialization succeeded, hence the null check
                // before releasing it.
                if (youTubePlayer!=null){
                    youTubePlayer.release();
                }
            } catch (Exception e)
            {
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }
        }
    }
}
