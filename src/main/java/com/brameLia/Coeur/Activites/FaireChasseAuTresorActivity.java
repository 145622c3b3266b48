/*
 * Runs a treasure hunt on a map: it loads the questions of the hunt whose id arrives in the
 * intent, lists them in a RecyclerView and puts an osmdroid marker on each unanswered one, with
 * the next one highlighted. Location updates reach onEvent over the application event bus. While a
 * hunt is playing and no pass is running, each update goes through
 * updateReferenceForCurrentCircuit, which may open a quiz through QuizzManagerChasseAuTresor, and
 * then through a callback that refreshes the list, markers and route. drawItineraryOnTheMap asks
 * OfflineItineraireNavigation for a route to nextPoint; when the route is shorter than 20, it
 * marks that question reached and queues it for the quiz. The passes coordinate through the
 * mutable fields isPlaying, traitementEnCours, checkIn, inPopup, popup and nextPoint and through
 * several Prefs flags.
 */
package com.brameLia.Coeur.Activites;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.directions.route.Route;
import com.google.android.gms.maps.model.LatLng;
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
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresorQuestion;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Waypoint;
import com.brameLia.Coeur.Popup.Popup;
import com.brameLia.Coeur.Popup.PopupFicheMonumentForChasseAuTresor;
import com.brameLia.Coeur.Popup.PopupFinChasseAuTresor;
import com.brameLia.Coeur.Popup.PopupQuizzChasseAuTresor;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.GpsUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.pixplicity.easyprefs.library.Prefs;

import io.realm.RealmList;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

import rx.functions.Func2;

/**
 * Lifecycle order matters: onCreate stores the hunt id, onStart rebuilds the map, list and quiz
 * queue, and onResume decides whether to resume or restart and then pushes the current location
 * through onEvent. QuizzManagerChasseAuTresor.step calls onStop and onStart directly, so those two
 * methods must work as a teardown and rebuild pair outside the system lifecycle.
 */
public class FaireChasseAuTresorActivity extends AppCompatActivity {
    /**
     * Intent extra key whose int value onCreate copies into idChasseAuTresor.
     */
    public static final String ID_CHASSE_AU_TRESOR = "ID_CHASSE_AU_TRESOR";
    /**
     * Static, so one value is shared by every instance of the activity. Every ChasseAuTresor
     * lookup here uses it. It stays 0 when the extra is absent, and it keeps its previous value if
     * reading the extras throws.
     */
    public static int idChasseAuTresor = 0;
    /**
     * Threshold that the online route callback compares with the route's distance value to decide
     * that the user has reached the next point.
     */
    private final int MIN_DISTANCE_FOR_MONUMENT = 20;
    private OtherCommonActionBarActivity actionBar;
    /**
     * Holds questionsProches, the queue of questions the user has reached. drawItineraryOnTheMap
     * appends to it, and updateReferenceForCurrentCircuit reads it. onStart creates a new one and
     * onStop sets it to null.
     */
    private QuizzManagerChasseAuTresor managerMonumentsProchesOfUser;
    private OpenStreetMapUniversal openStreetMapUniversal;
    /**
     * The route line currently on the map. Each route callback removes it before adding a new one,
     * so that only one route is drawn.
     */
    private Polyline polyline;
    private Boolean isPlaying;
    /**
     * Busy flag for location processing. onEvent sets it before starting a pass, and the pass
     * callback clears it. While it is true, onEvent neither moves the location overlay nor starts
     * another pass.
     */
    private Boolean traitementEnCours;
    private ArrayList<Waypoint> waypoints;
    private BoundingBox box;
    private DateTime time;
    private ArrayList<FaireCircuitActivite.CircuitActiviteMonument> circuitActiviteMonuments;
    /**
     * Coordinates of the question the user should go to next. Markers are matched to it by exact
     * coordinate equality, so it must hold the question's stored latitude and longitude unchanged.
     */
    private LatLng nextPoint;
    /**
     * True once a route callback finds the user within range of nextPoint. Both
     * updateReferenceForCurrentCircuit and QuizzManagerChasseAuTresor.init require it before a
     * quiz can open.
     */
    private Boolean checkIn;
    /**
     * Set by step once a quiz has been completed. The online route callback reads it to avoid
     * queueing the same question again.
     */
    private Boolean popup;
    /**
     * Snapshot of the quiz queue, taken in updateReferenceForCurrentCircuit. step reads its first
     * entry to know which question to save as answered.
     */
    private ArrayList<ChasseAuTresorActivityQuestion> monumentsProches;
    /**
     * Receives a copy of the hunt's stored question list each time initComponentsOfView runs,
     * after any earlier content.
     */
    private ArrayList<ChasseAuTresorQuestion> listeQuestions;
    private RecyclerView recyclerView;
    private ListRecyclerAdapter<ChasseAuTresorActivityQuestion, GridViewAdapterForFaireChasseAuTresorActivity> listAdapterQuestions;
    @BindView(R.id.navigationButton)
    LinearLayout navigationButton;
    @BindView(R.id.navigationButtonImage)
    ImageView navigationButtonImage;
    /**
     * Arrow showing the user's position. It is created lazily in addMarkersOnTheMap, and onEvent
     * moves it only when it is non-null, so updates that arrive before the first marker pass do
     * not move it.
     */
    private DirectedLocationOverlay locationNewOverlay;
    private Boolean followLocation;
    private TextView itineraire;
    private Polyline polylineKml;
    /**
     * True while a quiz is being shown. It keeps updateReferenceForCurrentCircuit from opening a
     * second quiz.
     */
    private Boolean inPopup;
    /**
     * Position at which the map was last recentred. onEvent measures each new fix against it to
     * decide whether markers and route must be redrawn.
     */
    private LatLng coordUser;

    /**
     * The Boolean wrapper fields are given values here because unboxing a null Boolean in the
     * conditions used later would throw a NullPointerException.
     */
    public FaireChasseAuTresorActivity() {
        this.recyclerView = null;
        this.openStreetMapUniversal = null;
        this.isPlaying = false;
        this.traitementEnCours = false;
        this.time = new DateTime();
        this.nextPoint = null;
        this.checkIn = false;
        this.popup = false;
        this.listeQuestions = new ArrayList<>();
        this.navigationButton = null;
        this.navigationButtonImage = null;
        this.followLocation = true;
        this.polylineKml = null;
        this.inPopup = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime(FaireChasseAuTresorActivity.class.getName());
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.faire_chasse_au_tresor_activity);
            ButterKnife.bind(this);
            // This event and the one sent a few lines below are both sent on each creation.
            AnalyticsEvent.sendEventForScreenMeasurement("Chasse au tr\u00e9sor");
            Bundle extras = getIntent().getExtras();
            // The guard keeps this subscriber from being registered twice; onPause unregisters it
            // and onResume registers it again.
            if (!MonumentTrackerApplication.eventBus.isRegistered(this)) {
                MonumentTrackerApplication.eventBus.register(this);
            }
            this.isPlaying = false;
            this.traitementEnCours = false;
            AnalyticsEvent.sendEventForScreenMeasurement("Circuit");
            this.monumentsProches = new ArrayList<>();
            // Clearing POPUP_TOUR lets a quiz open, and clearing BEGIN_CIRCUIT makes the first
            // processed location update draw the route.
            Prefs.putBoolean("SHARED_PREFERENCES_POPUP_TOUR", false);
            Prefs.putBoolean("SHARED_PREFERENCES_BEGIN_CIRCUIT", false);
            // If the intent has no extras, extras is null and this call throws. The catch then
            // skips the assignment, so the static id keeps whatever value it had before.
            FaireChasseAuTresorActivity.idChasseAuTresor = extras.getInt(ID_CHASSE_AU_TRESOR, 0);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime(FaireChasseAuTresorActivity.class.getName());
        // The map, list and quiz queue are rebuilt on every start because onStop releases them.
        super.onStart();
        try {
            this.isPlaying = false;
            this.actionBar = new OtherCommonActionBarActivity(this, this.getSupportActionBar());
            // When no location provider is enabled, the user is asked to turn one on. Setup
            // continues regardless, and getLocationManager may then return null.
            if (!GpsUtilities.isLocationProviderEnabled(FaireChasseAuTresorActivity.this)) {
                GpsUtilities.askForGpsActivation(this);
            }
            this.openStreetMapUniversal = new OpenStreetMapUniversal((OsmMapView) this.findViewById(R.id.mapview));
            this.itineraire = (TextView) this.findViewById(R.id.TV_itinéraire);
            // A new, empty queue, so questions queued before the last stop are dropped.
            this.managerMonumentsProchesOfUser = new QuizzManagerChasseAuTresor();
            this.initComponentsOfView();
            NotifOffline.getInstance().checkNotifOffline(this);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime(FaireChasseAuTresorActivity.class.getName());
        super.onResume();
        try {
            if (!MonumentTrackerApplication.eventBus.isRegistered(this)) {
                MonumentTrackerApplication.eventBus.register(this);
            }
            // Chooses between resuming and restarting, which may show a dialog. The current
            // location is then pushed through onEvent so that the map responds without waiting for
            // the next fix from the bus.
            this.checkIfUserHasAlreadyBeginTreasureHunt();
            this.onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // After this call no bus updates arrive, so no location passes are started from the
            // bus while the activity is paused.
            MonumentTrackerApplication.eventBus.unregister(this);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Releases the map, the quiz queue and the adapter. Later code that reaches these
            // fields before onStart runs again fails inside its own catch.
            this.openStreetMapUniversal.destroy();
            if (this.managerMonumentsProchesOfUser != null) {
                try {
                    managerMonumentsProchesOfUser = null;
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
            this.openStreetMapUniversal = null;
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
                recyclerView.setLayoutManager(null);
            }
            // Clearing the adapter and layout manager above detaches the list before the fields
            // are dropped; onStart installs new ones.
            listAdapterQuestions = null;
            recyclerView = null;
            isPlaying = false;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // actionBar is created in onStart. If onStart never ran it is null, and the resulting
            // exception is caught here.
            this.actionBar.onDestroy();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * INITIALISE TOUS LES COMPOSANTS DE LA PAGE
     */
    private void initComponentsOfView() {
        try {

            // getLocationManager returns null when no enabled provider has a last fix. The next
            // line then throws, and the catch skips the rest of the setup, leaving the list empty
            // and no markers on the map.
            Location loc = getLocationManager();
            this.coordUser = new LatLng(loc.getLatitude(), loc.getLongitude());

            final ArrayList<ChasseAuTresorActivityQuestion> questions = ChasseAuTresor.getChasseAuxTresorQuestionsFor(idChasseAuTresor);
            this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
            // The adapter owns its own list. It is filled once here, and later refreshes clear it
            // and refill it from storage.
            this.listAdapterQuestions = ListRecyclerAdapter.create();
            listAdapterQuestions.getList().addAll(questions);
            // Factory that inflates one row layout per item and wraps it in the row holder defined
            // at the end of this class.
            listAdapterQuestions.createViewHolder(new Func2<ViewGroup, Integer, GridViewAdapterForFaireChasseAuTresorActivity>() {
                @Override
                public GridViewAdapterForFaireChasseAuTresorActivity call(ViewGroup parent, Integer integer) {
                    return new GridViewAdapterForFaireChasseAuTresorActivity(getLayoutInflater().inflate(R.layout.activity_faire_chasse_au_tresor_composant_grid_view, parent, false));
                }
            });
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The wrapper animates rows into view. It delegates to listAdapterQuestions, so
            // changes to that adapter's list still drive the display.
            this.recyclerView.setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapterQuestions, recyclerView));

            // Replaces the map wrapper built in onStart with one built on the same view, and sets
            // the zoom bounds before the first zoom.
            this.openStreetMapUniversal = new OpenStreetMapUniversal((OsmMapView) this.findViewById(R.id.mapview));
            this.openStreetMapUniversal.mapView.setTilesScaledToDpi(true);
            this.openStreetMapUniversal.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
            this.openStreetMapUniversal.mapView.getController().setZoom(GlobalConfig.zoomCarte);
            this.openStreetMapUniversal.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);
            // Draws the initial markers and creates the location overlay. If questions is empty,
            // the first element lookup throws inside that method and no markers appear.
            this.addMarkersOnTheMap(questions);
            final Button button = (Button) findViewById(R.id.boutonCommencerCircuit);

            // RECUPERER LES QUESTIONS DE LA CHASSE AU TRESOR
            final ChasseAuTresor ct = ChasseAuTresor.getChasseAuTresorById(idChasseAuTresor);
            // If no hunt matches idChasseAuTresor, ct is null and this line throws, so the map is
            // not centred and the copy below does not happen.
            final RealmList<ChasseAuTresorQuestion> listeQuestionsRealm = ct.getChasseAuTresorQuestionList();

            // Centres on the user and zooms again, so the view opens on the user rather than on
            // the first question.
            this.openStreetMapUniversal.mapView.getController().setCenter(new GeoPoint(this.coordUser.latitude, this.coordUser.longitude));
            this.openStreetMapUniversal.mapView.getController().setZoom(GlobalConfig.zoomCarte);

            // Copies the stored questions into listeQuestions. Because the list is not emptied
            // first, each call adds another full set of the same entries.
            for (int i = 0; i < listeQuestionsRealm.size(); i++) {
                final ChasseAuTresorQuestion cq = listeQuestionsRealm.get(i);
                this.listeQuestions.add(cq);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * FONCTION APPELE LORSQUE L'UTILISATEUR SOUHAITE COMMENCER LE PARCOURS
     */
    public void checkIfUserHasAlreadyBeginTreasureHunt() {
        // Three outcomes: the BACK_TO_TOUR preference resumes without asking; a hunt already begun
        // asks the user whether to resume; otherwise the hunt starts fresh. Each path ends in
        // onUserReadyToBeginTreasureHunt.
        try {
            if (Prefs.getBoolean("SHARED_PREFERENCES_BACK_TO_TOUR", false)) {
                onUserReadyToBeginTreasureHunt(true);
            } else if (ChasseAuTresor.hasBeenBeginning(idChasseAuTresor)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(FaireChasseAuTresorActivity.this);

                alertDialog.setTitle(getString(R.string.titre_fenetre_reprendre_chasse_au_tresor));

                alertDialog.setMessage(getString(R.string.description_fenetre_reprendre_chasse_au_tresor));

                alertDialog.setPositiveButton(getString(R.string.reprendre_accepter_chasse_au_tresor), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.cancel();
                            // Resuming keeps the stored answers, so questions already answered
                            // come back marked and without markers.
                            onUserReadyToBeginTreasureHunt(true);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

                // Setting Negative "NO" Button
                alertDialog.setNegativeButton(getString(R.string.reprendre_refuser_chasse_au_tresor), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.cancel();
                            // The stored answers are reset before starting over, so the reload
                            // inside onUserReadyToBeginTreasureHunt sees every question as
                            // unanswered.
                            ChasseAuTresor.resetChasseAuxTresorQuestionsFor(idChasseAuTresor);
                            onUserReadyToBeginTreasureHunt(false);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

                alertDialog.show();
            } else {
                onUserReadyToBeginTreasureHunt(false);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * FONCTION APPELE QUAND  L UTILISATEUR COMMENCE LA CHASSE AU TRESOR
     */
    public void onUserReadyToBeginTreasureHunt(final Boolean userChoosedToContinue) {
        // Reloads the questions from storage rather than reusing the ones from
        // initComponentsOfView, so that answers saved since then are reflected in both the list
        // and the markers.
        try {
            final ArrayList<ChasseAuTresorActivityQuestion> chasseAuTresorActivityQuestions = ChasseAuTresor.getChasseAuxTresorQuestionsFor(idChasseAuTresor);

            listAdapterQuestions.getList().clear();
            listAdapterQuestions.getList().addAll(chasseAuTresorActivityQuestions);
            // The list was cleared and refilled in place, so only a full data-set change
            // notification keeps the RecyclerView consistent.
            listAdapterQuestions.notifyDataSetChanged();
            this.addMarkersOnTheMap(chasseAuTresorActivityQuestions);
            final Button button = (Button) findViewById(R.id.boutonCommencerCircuit);
            // Hiding the start button shows that the hunt is now running.
            button.setVisibility(View.GONE);
            // Setting isPlaying before the onEvent call below is what lets that call start a
            // processing pass. If traitementEnCours is still true, the call does nothing.
            this.isPlaying = true;
            this.onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * FONCTION APPELE QUAND LA POSITION DE L UTILISATEUR CHANGE
     */
    public void onEvent(onLocationUpdateMessage locationUpdateMessage) {
        // The distance is measured from the fix returned by getLocationManager, while the overlay
        // and the route use the location carried by the message, so the two positions may differ.
        try {
            final Location loc = getLocationManager();
            final LatLng newPos = new LatLng(loc.getLatitude(), loc.getLongitude());
            // The result is in miles, because distance uses the Earth's radius in miles.
            double diff = this.distance(this.coordUser.latitude, this.coordUser.longitude, newPos.latitude, newPos.longitude);

            // A pass needs the overlay, which only exists after addMarkersOnTheMap has run, and a
            // message carrying a location. While traitementEnCours is set, the whole update is
            // ignored.
            if (locationNewOverlay != null && locationUpdateMessage.location != null && !traitementEnCours) {
                locationNewOverlay.setLocation(new GeoPoint(locationUpdateMessage.location.getLatitude(), locationUpdateMessage.location.getLongitude()));
                openStreetMapUniversal.mapView.invalidate();
                DebugUtilities.displayInConsole(" ON LOCATION UPDATED 1 ");
                if (isPlaying && locationUpdateMessage.location != null) {
                    DebugUtilities.displayInConsole(" ON LOCATION UPDATED 2 ");
                    // Set before the asynchronous work so that further updates are ignored until
                    // the callback clears it.
                    traitementEnCours = true;
                    updateReferenceForCurrentCircuit(new OnChasseAuTresorElementUpdated() {
                        @Override
                        public void onChasseAuTresorElementUpdated() {
                            try {
                                DebugUtilities.displayInConsole(" ON ELEMENT CIRCUIT UPDATED");
                                // When every question is done, the lock is released and the end
                                // popup is shown. The else branch refreshes the screen instead.
                                if (ChasseAuTresor.isCurrentChasseAuTresorTermine(idChasseAuTresor)) {
                                    traitementEnCours = false;
                                    userHasEndCurrentChasseAuTressor();
                                } else {
                                    traitementEnCours = false;
                                    // Reloads from storage because a completed quiz may have saved
                                    // a new answer during this pass.
                                    final ArrayList<ChasseAuTresorActivityQuestion> listeQuestionsChasseAuTresor = ChasseAuTresor.getChasseAuxTresorQuestionsFor(idChasseAuTresor);
                                    listAdapterQuestions.getList().clear();
                                    listAdapterQuestions.getList().addAll(listeQuestionsChasseAuTresor);
                                    listAdapterQuestions.notifyDataSetChanged();
                                    // BEGIN_CIRCUIT is false at first and again after each quiz
                                    // step. drawItineraryOnTheMap sets it to true, so this branch
                                    // draws the route once per stage.
                                    if (!Prefs.getBoolean("SHARED_PREFERENCES_BEGIN_CIRCUIT", false)) {
                                        drawItineraryOnTheMap(locationUpdateMessage.location, listeQuestionsChasseAuTresor);
                                    }
                                    // A distance of 0.006 miles is about 9.7 m. For example, a
                                    // northward move of 0.0001 degrees gives about 0.0069 miles,
                                    // about 11 m, so the markers and the route are redrawn and the
                                    // reference point moves to the new position.
                                    if (diff >= 0.006) {
                                        addMarkersOnTheMap(ChasseAuTresor.getChasseAuxTresorQuestionsFor(idChasseAuTresor));
                                        drawItineraryOnTheMap(locationUpdateMessage.location, listeQuestionsChasseAuTresor);
                                        coordUser = newPos;
                                    }
                                    // Feeds the latest stored location straight back into onEvent,
                                    // so each finished pass starts another one. The passes go on
                                    // while isPlaying stays true and a location is available,
                                    // instead of waiting for the next bus message.
                                    try {
                                        final Location location = GlobalDatas.getInstance().getUserLocation();
                                        DebugUtilities.displayInConsole("LOCATION : " + location);
                                        System.out.println(location);
                                        if (location != null) {
                                            onEvent(new onLocationUpdateMessage(location));
                                        }
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * FONCTION APPELE POUR OUVRIR LA FICHE D UN MONUMENT
     */
    public void onEvent(onPushMonumentCardOpenRequest event) {
        try {
            // The view carried by the event is handed to the launcher with the monument id.
            ActivitiesLauncher.launchFicheMonumentActivity(event.idMonument, FaireChasseAuTresorActivity.this, event.view);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * MET A JOUR LA REFERENCE DE L ELEMENT COURANT
     */
    public void updateReferenceForCurrentCircuit(final OnChasseAuTresorElementUpdated onChasseAuTresorElementUpdated) {
        // Reads the quiz queue and decides whether to open a quiz or to run the callback at once.
        // The callback is what releases the lock taken in onEvent.
        try {
            DebugUtilities.displayInConsole("TOTO 36");
            try {
                // After onStop the manager is null, so this throws and is caught, and
                // monumentsProches keeps its previous list.
                monumentsProches = managerMonumentsProchesOfUser.questionsProches;
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            // doInBackground returns the same list object it was given; running it as a task moves
            // the decision into onPostExecute, which runs on the main thread.
            new AsyncTask<Void, Void, ArrayList<ChasseAuTresorActivityQuestion>>() {
                @Override
                protected ArrayList<ChasseAuTresorActivityQuestion> doInBackground(Void... voids) {
                    try {
                        System.out.print("ok");
                        return monumentsProches;
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return new ArrayList<>();
                }

                @Override
                public void onPostExecute(final ArrayList<ChasseAuTresorActivityQuestion> monumentsProches) {
                    try {
                        // inPopup blocks a second quiz while one is open. Once a quiz is started,
                        // the callback that clears traitementEnCours is deferred until step()
                        // calls it. With no nearby question, or when the quiz would not open,
                        // the callback runs at once.
                        if (monumentsProches.size() > 0 && !inPopup && checkIn && !Prefs.getBoolean("SHARED_PREFERENCES_POPUP_TOUR", false)) {
                            DebugUtilities.displayInConsole(" ON LOCATION UPDATED 5 ");
                            // Posting defers the quiz construction to a later turn of the main
                            // loop instead of running it inside onPostExecute.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The constructor calls init immediately, so creating the
                                        // object is what shows the quiz. The wrapper forwards
                                        // completion to the caller's callback.
                                        new QuizzManagerChasseAuTresor(monumentsProches, FaireChasseAuTresorActivity.this, new OnChasseAuTresorElementUpdated() {
                                            @Override
                                            public void onChasseAuTresorElementUpdated() {
                                                onChasseAuTresorElementUpdated.onChasseAuTresorElementUpdated();
                                            }
                                        });
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            });
                        } else {
                            DebugUtilities.displayInConsole(" ON LOCATION UPDATED 6 ");
                            onChasseAuTresorElementUpdated.onChasseAuTresorElementUpdated();
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }.execute();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * FONCTION APPELE QUAND L UTILISATEUR A TERMINE LA CHASSE AU TRESOR
     */
    private void userHasEndCurrentChasseAuTressor() {
        // The stored answers are reset before the end popup is shown, so the next visit starts the
        // hunt afresh. Pressing continue closes the activity.
        ChasseAuTresor.resetChasseAuxTresorQuestionsFor(idChasseAuTresor);
        // MONTRER LA DIALOG DE FIN DE CIRCUIT
        new PopupFinChasseAuTresor(idChasseAuTresor, FaireChasseAuTresorActivity.this, new Popup.onPopupBoutonContinuerClick() {
            @Override
            public void onButtonClick() {
                try {
                    finish();
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        });
    }

    /**
     * FONCTION QUI AJOUTE LES MARQUEURS SUR LA CARTE
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void addMarkersOnTheMap(final ArrayList<ChasseAuTresorActivityQuestion> data) {

        // Rebuilds the markers from data, creates the location overlay if needed and highlights
        // the first unanswered question. On an empty list, the data.get(0) call below throws and
        // the rest is skipped.
        try {
            openStreetMapUniversal.clear();

            // INITIALISER LE NEXT POINT
            if (nextPoint == null) {
                nextPoint = new LatLng(data.get(0).latitude, data.get(0).longitude);
            }

            for (final ChasseAuTresorActivityQuestion chasseAuTresorActivityQuestion : data) {

                // Answered questions get no marker, so they disappear from the map once their quiz
                // is saved.
                if (!chasseAuTresorActivityQuestion.hasBeenAnswered) {
                    Marker marker = new Marker(openStreetMapUniversal.mapView);

                    // Versions up to 21 take the drawable through Resources; later versions use
                    // the Context method.
                    if (Build.VERSION.SDK_INT <= 21) {
                        marker.setIcon(getResources().getDrawable(R.drawable.marker_circuits_innactif));
                    } else {
                        marker.setIcon(getDrawable(R.drawable.marker_circuits_innactif));
                    }

                    // The monument id is stored as the title because the click listener parses it
                    // back with Integer.parseInt to open the info bubble.
                    marker.setTitle(chasseAuTresorActivityQuestion.idMonument + "");
                    marker.setPosition(new GeoPoint(chasseAuTresorActivityQuestion.latitude, chasseAuTresorActivityQuestion.longitude));
                    marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                            new InfobulleInfosPOI(Integer.parseInt(marker.getTitle()), FaireChasseAuTresorActivity
                                    .this);
                            return false;
                        }
                    });
                    openStreetMapUniversal.mapView.getOverlays().add(marker);
                }
            }

            // The overlay is created once and reused, so that onEvent can keep moving the same
            // arrow across redraws.
            if (locationNewOverlay == null) {
                locationNewOverlay = new DirectedLocationOverlay(this);
            }

            openStreetMapUniversal.mapView.getOverlays().add(locationNewOverlay);
            if (!openStreetMapUniversal.mapView.getOverlays().contains(this.locationNewOverlay)) {
                openStreetMapUniversal.mapView.getOverlays().add(this.locationNewOverlay);
            }
            Boolean quit = false;
            // Finds the first unanswered question in list order, moves nextPoint to it and gives
            // the marker at exactly those coordinates the active icon. For answered flags [true,
            // false, false], index 1 becomes the next point and the loop stops there. If every
            // question is answered, nextPoint keeps its old value.
            for (int l = 0; l < data.size(); l++) {
                final ChasseAuTresorActivityQuestion chasseAuTresorActivityQuestionComparaison = data.get(l);
                if (!chasseAuTresorActivityQuestionComparaison.hasBeenAnswered) {
                    quit = true;
                    nextPoint = new LatLng(data.get(l).latitude, data.get(l).longitude);
                    for (int i = 0; i < openStreetMapUniversal.mapView.getOverlays().size(); i++) {
                        if (openStreetMapUniversal.mapView.getOverlays().get(i) instanceof Marker) {
                            try {
                                final Marker marker = (Marker) openStreetMapUniversal.mapView.getOverlays().get(i);
                                final GeoPoint point = new GeoPoint(nextPoint.latitude, nextPoint.longitude);
                                // Exact double equality works here because markers were positioned
                                // from the same stored values that nextPoint was built from.
                                if (marker.getPosition().getLatitude() == point.getLatitude() && marker.getPosition().getLongitude() == point.getLongitude()) {
                                    // METTRE L ICONE DU MARQUEUR EN TANT QUE PROCHAIN POINT
                                    if (Build.VERSION.SDK_INT <= 21) {
                                        marker.setIcon(getResources().getDrawable(R.drawable.marker_circuits_actif));
                                    } else {
                                        marker.setIcon(getDrawable(R.drawable.marker_circuits_actif));
                                    }
                                    openStreetMapUniversal.mapView.getOverlays().add(marker);
                                    break;
                                }
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
                }

                if (quit) {
                    break;
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * FONCTION QUI DESSINE LA LIGNE RELIANT LA POSITION DE L UTILISATEUR AU PROCHAIN POINT D INTERET
     */
    public void drawItineraryOnTheMap(final Location userLocation, final ArrayList<ChasseAuTresorActivityQuestion> data) {
        // Setting BEGIN_CIRCUIT stops onEvent from calling this method again on every pass; the
        // call that depends on distance still happens.
        try {
            Prefs.putBoolean("SHARED_PREFERENCES_BEGIN_CIRCUIT", true);
            // Recentres the map on the provider fix, not on userLocation, and sets coordUser to
            // that fix as well.
            final Location loc = getLocationManager();
            this.coordUser = new LatLng(loc.getLatitude(), loc.getLongitude());
            System.out.println("long : " + loc.getLongitude() + " / lat ; " + loc.getLatitude());
            DebugUtilities.displayInConsole("COORD USER : " + this.coordUser);
            this.locationNewOverlay.setLocation(new GeoPoint(coordUser.latitude, coordUser.longitude));
            DebugUtilities.displayInConsole("USER LOCATION : " + userLocation);
            openStreetMapUniversal.mapView.getController().setCenter(new GeoPoint(coordUser.latitude, coordUser.longitude));
            openStreetMapUniversal.mapView.invalidate();

            // Moves nextPoint to the first unanswered question in data. If every question is
            // answered, the previous target is kept.
            for (final ChasseAuTresorActivityQuestion question : data) {
                if (!question.hasBeenAnswered) {
                    nextPoint = new LatLng(question.latitude, question.longitude);
                    break;
                }
            }
            // A final copy for the callbacks. The online callback can reassign nextPoint, while
            // the offline and online matches are both done against the target that was requested.
            final LatLng finalNextPoint = nextPoint;
            final OfflineItineraireNavigation offlineItineraireNavigation = new OfflineItineraireNavigation(this, new OfflineItineraireNavigation.OnRouteOfflineFound() {
                @Override
                public void onRouteOfflineFound(GHResponse resp) {
                    // Offline result: convert the route to GeoPoints, replace the polyline, and if
                    // the route is shorter than 20, vibrate and queue the target question.
                    if (resp != null && resp.getPoints().size() != 0 && openStreetMapUniversal != null) {

                        final ArrayList<GeoPoint> points = new ArrayList<>();
                        for (int i = 0; i < resp.getPoints().size(); i++) {
                            points.add(new GeoPoint(resp.getPoints().getLatitude(i), resp.getPoints().getLongitude(i)));
                        }

                        DebugUtilities.displayInConsole("POINTS : " + points.size());
                        DebugUtilities.displayInConsole("TOTO : " + resp.getDistance());
                        DebugUtilities.displayInConsole("TOTOA : " + resp.getInstructions());

                        if (polyline != null) {
                            try {
                                openStreetMapUniversal.mapView.getOverlays().remove(polyline);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }

                        polyline = new Polyline(openStreetMapUniversal.mapView.getContext());
                        polyline.setColor(getResources().getColor(R.color.couleur_chasse_au_tresor));
                        polyline.setVisible(true);
                        polyline.setWidth(10);
                        polyline.setOnClickListener(null);
                        polyline.setGeodesic(true);
                        polyline.setEnabled(true);
                        polyline.setPoints(points);
                        openStreetMapUniversal.mapView.getOverlays().add(polyline);
                        openStreetMapUniversal.mapView.invalidate();

                        // Below this distance, the target counts as reached: it is marked answered
                        // in data, added to the quiz queue and checkIn is set, so the next pass
                        // can open its quiz.
                        if (resp.getDistance() < 20) {
                            final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(800);
                            ChasseAuTresorActivityQuestion m = null;
                            for (int p = 0; p < data.size(); p++) {
                                // LatLng holds primitive doubles, so each Double from data is
                                // unboxed and compared by value.
                                if (data.get(p).latitude == finalNextPoint.latitude && data.get(p).longitude == finalNextPoint.longitude) {
                                    data.get(p).hasBeenAnswered = true;
                                    managerMonumentsProchesOfUser.questionsProches.add(data.get(p));
                                    try {
                                        // On the last question, p + 1 is out of range. The
                                        // exception is caught and m stays null.
                                        m = data.get(p + 1);
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                    checkIn = true;
                                    System.out.println(m);
                                }
                            }
                            // PAS DE POINT SUIVANT APRES LA DERNIERE QUESTION
                            if (m != null) {
                                LatLng coordMonument = new LatLng(m.latitude, m.longitude);
                            }
                            checkIn = true;
                        }
                    }
                }

                @Override
                public void onRouteOnlineFound(final ArrayList<Route> routes) {

                    // Online result: the first route is used. Unlike the offline branch, the reach
                    // check runs before the polyline is replaced, and the next point is advanced.
                    if (routes != null && routes.size() != 0 && openStreetMapUniversal != null) {
                        if (routes.get(0) != null && routes.get(0).getPoints() != null && routes.get(0).getPoints().size() > 0) {

                            final ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
                            for (int i = 0; i < routes.get(0).getPoints().size(); i++) {
                                points.add(new GeoPoint(routes.get(0).getPoints().get(i).latitude, routes.get(0).getPoints().get(i).longitude));
                            }

                            DebugUtilities.displayInConsole("POINTS : " + points.size());

                            if (routes.get(0).getDistanceValue() < MIN_DISTANCE_FOR_MONUMENT) {
                                final Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                                v.vibrate(800);
                                ChasseAuTresorActivityQuestion m = null;
                                for (int p = 0; p < data.size(); p++) {
                                    if (data.get(p).latitude == finalNextPoint.latitude && data.get(p).longitude == finalNextPoint.longitude) {
                                        // A question that is already answered is skipped, so a
                                        // repeated callback for the same target queues nothing.
                                        if (!data.get(p).hasBeenAnswered) {
                                            data.get(p).hasBeenAnswered = true;
                                            try {

                                                // When a quiz has been completed and the head of the
                                                // queue is this same question, checkIn is cleared so
                                                // the quiz does not open again. Otherwise the queue
                                                // is replaced with this question alone. With an
                                                // empty queue, or when no quiz has been completed
                                                // yet, the question is appended.
                                                if (managerMonumentsProchesOfUser.questionsProches.size() > 0 && popup) {
                                                    if (managerMonumentsProchesOfUser.questionsProches.get(0).idChasseAuTresorQuestion == data.get(p).idChasseAuTresorQuestion) {
                                                        checkIn = false;
                                                    } else {
                                                        checkIn = true;
                                                        managerMonumentsProchesOfUser.questionsProches.clear();
                                                        managerMonumentsProchesOfUser.questionsProches.add(data.get(p));
                                                    }
                                                } else {
                                                    checkIn = true;
                                                    managerMonumentsProchesOfUser.questionsProches.add(data.get(p));
                                                }
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }

                                            try {
                                                m = data.get(p + 1);
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }

                                            System.out.println(m);
                                            break;
                                        }
                                    }
                                }

                                // PAS DE POINT SUIVANT APRES LA DERNIERE QUESTION
                                if (m != null) {
                                    // Advances the target to the next entry in list order, whether
                                    // or not that entry is answered. The next call here moves it
                                    // again to the first unanswered question.
                                    nextPoint = new LatLng(m.latitude, m.longitude);
                                }
                            }

                            if (polyline != null) {
                                try {
                                    openStreetMapUniversal.mapView.getOverlays().remove(polyline);
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }

                            polyline = new Polyline(openStreetMapUniversal.mapView.getContext());
                            polyline.setColor(getResources().getColor(R.color.couleur_chasse_au_tresor));
                            polyline.setVisible(true);
                            polyline.setWidth(10);
                            polyline.setOnClickListener(null);
                            polyline.setGeodesic(true);
                            polyline.setEnabled(true);
                            polyline.setPoints(points);
                            openStreetMapUniversal.mapView.getOverlays().add(polyline);
                            openStreetMapUniversal.mapView.invalidate();
                        }
                    }
                }
            });

            // The route starts from the location carried by the message and ends at nextPoint as
            // it was computed above.
            offlineItineraireNavigation.searchRouteFor(new LatLng(userLocation.getLatitude(), userLocation.getLongitude()),
                    nextPoint);

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * FONCTION QUI DONNE LA LOCALISATION DE L UTILISATEUR
     */
    private Location getLocationManager() {
        // Returns the last known fix of the first enabled provider, in the order getProviders
        // reports them, that has one; it returns null when none does.
        LocationManager locationManager = (LocationManager) getSystemService(MonumentTrackerApplication.context
                .LOCATION_SERVICE);

        ArrayList<LocationProvider> providers = new ArrayList<>();

        ArrayList<String> names = (ArrayList<String>) locationManager.getProviders(true);
        for (String name : names) {
            providers.add(locationManager.getProvider(name));
        }

        Location loc = null;
        int c = 0;
        while (loc == null && c < providers.size()) {
            if (providers.get(c) != null) {
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                }
                // getLastKnownLocation throws SecurityException when location permission has not
                // been granted. The exception reaches the caller's catch.
                loc = locationManager.getLastKnownLocation(providers.get(c).getName());
            }
            c++;
        }

        return loc;
    }

    /**
     * FONCTION QUI RETOURNE LA DISTANCE BETWEEN 2 COORDONEES GEOPGRAPHIQUE
     */
    private double distance(double lat1, double lng1, double lat2, double lng2) {
        // Haversine great-circle distance with the radius in miles, so the result is in miles. For
        // a latitude difference of 0.0001 degrees at the same longitude, c is about 1.745e-6 rad
        // and the distance is about 0.0069 miles.
        double earthRadius = 3958.75;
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
     * Mutable row model for one question. Its fields are boxed, and hasBeenAnswered is changed in
     * place by the route callbacks, so every list holding the same object sees the change.
     */
    public static class ChasseAuTresorActivityQuestion {
        public Integer idChasseAuTresorQuestion = 0;
        public Double latitude = 0D;
        public Double longitude = 0D;
        public Boolean hasBeenAnswered = false;
        public Integer idMonument = 0;
        public Integer distance = -1;

        public ChasseAuTresorActivityQuestion(Integer idChasseAuTresorQuestion, Double latitude, Double longitude, Boolean hasBeenAnswered, Integer idMonument, Integer distance) {
            this.idChasseAuTresorQuestion = idChasseAuTresorQuestion;
            this.latitude = latitude;
            this.longitude = longitude;
            this.hasBeenAnswered = hasBeenAnswered;
            this.idMonument = idMonument;
            this.distance = distance;
        }
    }

    /**
     * Completion callback for a processing pass. Whoever calls it releases the traitementEnCours
     * lock taken in onEvent, so each path must call it exactly once for processing to continue.
     */
    public interface OnChasseAuTresorElementUpdated {
        void onChasseAuTresorElementUpdated();
    }

    /**
     * Inner class, so it reads and writes the activity's inPopup, checkIn, popup and
     * monumentsProches fields. The no-argument constructor creates the queue holder kept in
     * managerMonumentsProchesOfUser, and the three-argument one runs one quiz.
     */
    public class QuizzManagerChasseAuTresor {
        private Activity activity = null;
        private ArrayList<ChasseAuTresorActivityQuestion> questionsProches = new ArrayList<>();
        private OnChasseAuTresorElementUpdated interfaceObject;
        private Dialog quizzDialog;
        private Dialog finQuizzDialog;
        private DialogFragment dg;

        /**
         * Constructeur par défaut
         */
        public QuizzManagerChasseAuTresor() {
            // Starts with an empty queue for the route callbacks to fill.
            this.questionsProches = new ArrayList<>();
        }

        /**
         * Takes the list by reference, not as a copy, so changes made by the activity to that list
         * are seen here.
         */
        public QuizzManagerChasseAuTresor(final ArrayList<ChasseAuTresorActivityQuestion> monumentsProches, final Activity activite, final OnChasseAuTresorElementUpdated onChasseAuTresorElementUpdated) {
            try {
                this.questionsProches = monumentsProches;
                this.interfaceObject = onChasseAuTresorElementUpdated;
                this.activity = activite;
                this.init();
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        /**
         * An empty queue completes at once. Otherwise inPopup is set, and the quiz opens only when
         * checkIn is set and POPUP_TOUR is clear; if it does not open, the callback is not called
         * from here.
         */
        private void init() {
            try {
                if (questionsProches.size() == 0) {
                    interfaceObject.onChasseAuTresorElementUpdated();
                } else {
                    inPopup = true;
                    if (checkIn && !Prefs.getBoolean("SHARED_PREFERENCES_POPUP_TOUR", false)) {
                        new PopupQuizzChasseAuTresor(new Popup.onPopupBoutonContinuerClick() {
                            @Override
                            public void onButtonClick() {
                                // The sheet uses the first entry of the activity's
                                // monumentsProches field, which updateReferenceForCurrentCircuit
                                // pointed at the same list as questionsProches.
                                dg = PopupFicheMonumentForChasseAuTresor.newInstance(monumentsProches.get(0).idMonument, new PopupFicheMonumentForChasseAuTresor.onButtonClicked() {
                                    @Override
                                    public void onButtonClick() {
                                        step();
                                    }
                                });
                                FragmentTransaction ft = getFragmentManager().beginTransaction();
                                Fragment prev = getFragmentManager().findFragmentByTag("dialog");
                                if (prev != null) {
                                    ft.remove(prev);
                                }
                                ft.addToBackStack(null);

                                // Create and show the dialog.
                                String tag = "dialog";
                                // The sheet is shown with the support fragment manager under the
                                // tag dialog, and its button calls step.
                                dg.show(getSupportFragmentManager(), tag);
                            }
                        }, questionsProches.get(0).idChasseAuTresorQuestion, questionsProches.get(0).idMonument, activity);
                    }
                }
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        /**
         * Runs after the monument sheet's button is pressed. It saves the answer, resets the quiz
         * flags and queues, rebuilds the screen, and finally releases the pass lock through the
         * stored callback.
         */
        public void step() {
            try {
                // Clearing BEGIN_CIRCUIT makes the next pass draw the route to the new target.
                Prefs.putBoolean("SHARED_PREFERENCES_CIRCUIT_KML", true);
                Prefs.putBoolean("SHARED_PREFERENCES_BEGIN_CIRCUIT", false);
                inPopup = false;
                popup = true;
                checkIn = false;
                // Saves the answer before anything is reloaded, so the rebuild below shows this
                // question as answered and removes its marker.
                ChasseAuTresorQuestion.updateQuestionChasseAuTresor(monumentsProches.get(0).idChasseAuTresorQuestion);
                monumentsProches = new ArrayList<>();
                // The queue is replaced before onStop runs. Afterwards onStart creates a new
                // manager, which also starts empty.
                managerMonumentsProchesOfUser.questionsProches = new ArrayList<>();
                init();
                // init() still holds the answered question (its list was replaced, not emptied) and sets inPopup again.
                inPopup = false;
                isPlaying = false;
                // Kept set so onUserReadyToBeginTreasureHunt starts no second pass loop; the callback below clears it.
                traitementEnCours = true;
                // Rebuilds the map, list and queue by calling the lifecycle methods directly.
                // onUserReadyToBeginTreasureHunt then reloads the questions and sets isPlaying
                // again.
                onStop();
                onStart();
                onUserReadyToBeginTreasureHunt(true);
                Prefs.putBoolean("SHARED_PREFERENCES_POPUP_TOUR", false);
                // Releases the lock through the callback captured when the quiz started. That
                // callback either ends the hunt or refreshes the screen and starts the next pass.
                interfaceObject.onChasseAuTresorElementUpdated();
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }

    /**
     * Row holder: the constructor looks up the views once, and onBind fills them for each
     * question.
     */
    public class GridViewAdapterForFaireChasseAuTresorActivity extends BindViewHolder<ChasseAuTresorActivityQuestion> {
        public View viewElement;
        public TextView nomMonumentResult;
        public TextView descriptionMonumentResult;
        public ImageView imageMonumentResult;

        public GridViewAdapterForFaireChasseAuTresorActivity(final View view) {
            super(view);
            this.viewElement = view;
            this.nomMonumentResult = (TextView) view.findViewById(R.id.nomMonumentResult);
            this.descriptionMonumentResult = (TextView) view.findViewById(R.id.descriptionMonumentResult);
            this.imageMonumentResult = (ImageView) view.findViewById(R.id.circularImageViewProfil);
        }

        @Override
        public void onBind(int position, final ChasseAuTresorActivityQuestion item) {
            DebugUtilities.displayInConsole("CHASSE AU TREOSR : " + Monument.getMonumentNameById(item.idMonument));
            DebugUtilities.displayInConsole("CHASSE AU TREOSR 2 : " + item.hasBeenAnswered);
            this.viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(item.idMonument) {
                @Override
                public void onClick(View v) {
                    try {
                        ActivitiesLauncher.launchFicheMonumentActivity(this.idElement, FaireChasseAuTresorActivity.this, imageMonumentResult);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
            Monument.putMonumentResizedImageIn(imageMonumentResult, item.idMonument);
            if (item.hasBeenAnswered) {
                nomMonumentResult.setText(Monument.getMonumentNameById(item.idMonument) + getResources().getString(R.string.MonumentOfCircuitHasBeenSeen));
                nomMonumentResult.setTextColor(getResources().getColor(R.color.vert_doux));
            } else {
                nomMonumentResult.setText(Monument.getMonumentNameById(item.idMonument));
                nomMonumentResult.setTextColor(getResources().getColor(R.color.tabDark));
            }
            descriptionMonumentResult.setText(Monument.getMonumentDescriptionById(item.idMonument));
        }
    }
}
