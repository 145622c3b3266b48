/*
 * Shows the detail card of one treasure hunt: its title, start and end monuments, HTML description
 * and a map of its monuments with a route traced between them. onCreate reads the hunt id from the
 * launching Intent and loads a ChasseFiche through ChasseAuTresor. onStart rebuilds the action
 * bar, the map, the monument coordinates and the start button on every start, because onStop
 * destroys the map. addMarkersOnMap zooms to the monuments, places one marker per monument and
 * asks OfflineItineraireNavigation for a route. Either route callback replaces the single shared
 * polyline and zooms to it. Failures in lifecycle methods and callbacks are passed to
 * ExceptionManager rather than propagated.
 */
package com.brameLia.Coeur.Activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.directions.route.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.graphhopper.GHResponse;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.OfflineItineraireNavigation;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.AudioAssetUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

import junit.framework.Assert;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;

/**
 * Activity affichant la fiche d'une chasse au tresor
 */
public class ActivityFicheChasseTresor extends AppCompatActivity
{
	// La bare du haut avec le logo
	private OtherCommonActionBarActivity actionBar;

    // Interaction avec la carte
    private OpenStreetMapUniversal openStreetMapUniversal;

    /** L'id de la chasse **/
    private int idChasse = 0;

    /** L'objet chasse pour acceder aux infos **/
    private ChasseFiche chasse = null;

    /** Trace du parcours sur la carte **/
	private Polyline polyline = null;

    /* Clef pour recuperer le numero de la chasse au tresor demandee */
    public final static String ID_CHASSE_AU_TRESOR = "ID_CHASSE_AU_TRESOR";

    /** Classe qui gere le son **/
	private AudioAssetUtilities audioAssetUtilities;

    /**
     * Constructeur
     */
    public ActivityFicheChasseTresor()
    {
        super();
    }

    /**
     * Méthode appelée lors de la création de l'activité
     *
     * @param savedInstanceState La sauvegarde de l'activité précédente
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // Métrique Firebase de performance : onCreate()
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ActivityFicheChasseTresor");

        /** Step 1 : Appel de la méthode parente */
        super.onCreate(savedInstanceState);

        // The extra must hold an Integer under ID_CHASSE_AU_TRESOR. If it is missing or has
        // another type, the catch below handles the exception, idChasse stays 0 and chasse stays
        // null, so onStart later fails on chasse and reports that too.
        try
        {

            /** Step 2 : Chargement des données */
            // Recuperation de la clef demandee (=id de la chasse au tresor)
            idChasse = (int) getIntent().getExtras().get(ID_CHASSE_AU_TRESOR);
            // The ChasseFiche loaded here is the only source of the texts shown in onStart, so it
            // must be loaded before onStart runs.
            chasse = ChasseAuTresor.getChasseFicheFor(idChasse);


            /** Step 3 : Contenu graphique */
            setContentView(R.layout.activity_fiche_circuit);

            /** Step 4 : Envoi des données analytics */
            AnalyticsEvent.sendEventForScreenMeasurement("Detail circuit");

        } catch (Exception e)
        {
            // Errors are handed to ExceptionManager with the application context instead of being
            // rethrown, so the activity keeps running with whatever state was set before the
            // failure.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Méthode appelée lors du démarrage de l'activité
     */
    @Override
    public void onStart()
    {
          /* Envoi de la métrique Firebase de performance :  onStart() */
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActivityFicheChasseTresor");

        /* Appel de la méthode parente */
        super.onStart();

        // All of this runs again on each start, since onStop destroys the map. A new
        // OpenStreetMapUniversal is therefore built from the layout's mapview every time.
        try {


            // Gestion de la barre du haut
            this.actionBar = new OtherCommonActionBarActivity(this, this.getSupportActionBar());

            /* Initialisation de la carte */
            // Observer la carte
            openStreetMapUniversal = new OpenStreetMapUniversal((OsmMapView) findViewById(R.id.mapview));

            // Desactiver le multitouch sur la carte
            openStreetMapUniversal.mapView.setMultiTouchControls(false);

            // Markers a tracer
            final ArrayList<LatLng> markers = new ArrayList<LatLng>();

            // Monument ids come from the hunt in the order the database returns them. That order
            // is kept in the coordinate list, and the list is passed as given to the route search.
            ArrayList<Integer> monumentsIdForChasse = ChasseAuTresor.getMonumentsIdList(idChasse);
            for (Integer idMonument : monumentsIdForChasse){
                // Each Marker here only turns a monument id into a GeoPoint through Monument's
                // latitude and longitude lookups. It is not added to the map overlays; the visible
                // markers are created in addMarkersOnMap.
                Marker startMarker = new Marker(openStreetMapUniversal.mapView);
                startMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener()
                {

                    @Override
                    public boolean onMarkerClick(Marker marker, MapView mapView)
                    {
                        return false;
                    }
                });
                startMarker.setPosition(new GeoPoint(Monument.getMonumentLatitudeById(idMonument), Monument.getMonumentLongitudeById(idMonument)));
                startMarker.setOnMarkerClickListener(new Marker.OnMarkerClickListener()
                {

                    @Override
                    public boolean onMarkerClick(Marker marker, MapView mapView)
                    {
                        return false;
                    }
                });
                // The position is copied into a Google LatLng because addMarkersOnMap, the
                // bounding-box helpers and searchRouteFor all take LatLng lists.
                markers.add(new LatLng(startMarker.getPosition().getLatitude(), startMarker.getPosition().getLongitude()));

            }

			// Démarrer la chasse
            ((Button)findViewById(R.id.acheterOuCommencerCircuitButton)).setText(R.string.chasse_au_tresor_commencer);

            // Called before the button listener and texts are set. Apart from the asynchronous
            // route callbacks, it finishes its map work first, and any exception inside it is
            // caught there, so the rest of onStart still runs.
            addMarkersOnMap(markers);

            // Bouton d'appel pour commencer la chasse
            findViewById(R.id.acheterOuCommencerCircuitButton).setOnClickListener(new ListenerUtilities.idOnClickListener(idChasse)
            {

                @Override
                public void onClick(View view)
                {
                    // A tap does not start the hunt directly. It opens a confirmation dialog, and
                    // only its positive button launches the hunt; the dialog has no negative
                    // button.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityFicheChasseTresor.this);
                    alertDialog.setTitle(ActivityFicheChasseTresor.this.getString(R.string.circuit_popup_titre));
                    alertDialog.setMessage(ActivityFicheChasseTresor.this.getString(R.string.popup_chasse_depart));

                    alertDialog.setPositiveButton(ActivityFicheChasseTresor.this.getString(R.string.chasse_commencer),
                            new DialogInterface.OnClickListener()
                            {

                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    try {
                                        // The dialog is cancelled before the next activity starts.
                                        // idElement is not a field of this activity; it comes from
                                        // the idOnClickListener that was built with idChasse.
                                        dialog.cancel();
                                        // Lauch the activity
                                        ActivitiesLauncher.launchChasseAuTresorActivity(idElement, ActivityFicheChasseTresor.this);
                                        // The flag is cleared only after the launch call returns
                                        // without throwing. If the launch fails, the catch skips
                                        // this line and the stored value is left unchanged.
                                        Prefs.putBoolean("SHARED_PREFERENCES_BACK_TO_TOUR", false);
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            }
                            );
                    alertDialog.show();
                }
            });

            // Affichage du detail

            ((TextView)findViewById(R.id.titreCircuit)).setText(chasse.chasseNom);
            // Selecting the TextView lets a marquee-ellipsized title scroll; whether it scrolls
            // depends on the layout attributes of titreCircuit.
            findViewById(R.id.titreCircuit).setSelected(true);

            // Distance et temps de trajet
            if(chasse.trajet != null && chasse.trajet.length() > 1)
            {
            }
            // Monument de depart
            if(chasse.firstMonumentName != null && chasse.firstMonumentName.length() > 1)
            {
                ((TextView)findViewById(R.id.textViewNomMonumentDebutParcoursCircuit)).setText(chasse.firstMonumentName);
            }
            // Monument d'arrivee
            if(chasse.lastMonumentName != null && chasse.lastMonumentName.length() > 1)
            {
                ((TextView)findViewById(R.id.textViewNomMonumentFinParcoursCircuit)).setText(chasse.lastMonumentName);
            }
            // Description
            ((TextView)findViewById(R.id.descriptionCircuit)).setText(Html.fromHtml(chasse.descriptionChasse));

            /* Notification a l'utilisateur pour le mode hors connexion */
            NotifOffline.getInstance().checkNotifOffline(this);

        } catch (Exception e)
        {
            // Any failure here, including a null chasse from a failed onCreate, leaves the
            // remaining views of this block unset.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Libere la carte et le son
     */
    @Override
    public void onStop()
    {
        // The parent is stopped first, then the map is released. If onStart failed before
        // openStreetMapUniversal was assigned, the destroy call throws and the catch reports it.
        super.onStop();
        try {
            // Destruction de la carte
            openStreetMapUniversal.destroy();

            // Fin du son
            if (audioAssetUtilities != null)
            {
                audioAssetUtilities.destroy();
                // Nulling the field makes a second onStop skip destroy. Nothing in this class
                // assigns audioAssetUtilities, so the block runs only if another class sets it.
                audioAssetUtilities = null;
            }

        } catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try {
            // actionBar is set in onStart, so it is null if the activity is destroyed without ever
            // starting; the catch absorbs that case.
            this.actionBar.onDestroy();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /*
     * Placer les markers de la carte + les lignes
     */
    public void addMarkersOnMap(final ArrayList<LatLng> markers)
    {
        // The markers list must be non-null: the loop below reads markers.size() without a check.
        // An empty list is accepted and skips the initial zoom.
        try {
            // Attente que la carte soit mesuree
            try {
                // Polls until the map view has a measured height, so that zoomToBoundingBox works
                // on real screen dimensions. Any exception thrown by the wait goes to
                // ExceptionManager and execution moves on to zooming regardless.
                while (openStreetMapUniversal.mapView.getScreenRect(null).height() == 0) {
                    wait(1000);
                }
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

            // If there is no markers don't zoom
            if(markers != null && markers.size() > 0) {
                // The minimum zoom is set before setZoom and the maximum after. The bounding-box
                // zoom that follows then stays within GlobalConfig's limits.
                openStreetMapUniversal.mapView.setTilesScaledToDpi(true);
                openStreetMapUniversal.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
                openStreetMapUniversal.mapView.getController().setZoom(GlobalConfig.zoomCarte);
                openStreetMapUniversal.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);
                // BoundingBox takes north, east, south, west. For monuments at (48.85, 2.29) and
                // (48.86, 2.35) this gives north 48.86, east 2.35, south 48.85 and west 2.29.
                final BoundingBox boundingBox = new BoundingBox(getMaxLat(markers), getMaxLng(markers), getMinLat(markers), getMinLng(markers));
                openStreetMapUniversal.mapView.zoomToBoundingBox(boundingBox, false);
            }


            // Markers des monuments de la chasse
            for (int i = 0; i < markers.size(); i++) {
                // Marker innactif
                Marker marker = new Marker(openStreetMapUniversal.mapView);
                // Each hunt monument gets the same inactive circuit icon, so none is highlighted
                // as the current step on this card.
                marker.setIcon(getResources().getDrawable(R.drawable.marker_circuits_innactif));
                marker.setPosition(new GeoPoint(markers.get(i).latitude, markers.get(i).longitude));

                marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {

                    @Override
                    public boolean onMarkerClick(Marker marker, MapView mapView) {
                        // Returning false leaves the tap unconsumed, so osmdroid passes it on to
                        // the other overlays.
                        return false;
                    }
                });

                // Markers are added in list order, before the route polyline, so a later polyline
                // is drawn above them.
                openStreetMapUniversal.mapView.getOverlays().add(marker);

            }

            // Si la carte n'est pas encore mesuree, ecoute du layout (retire aussitot)
            if (openStreetMapUniversal.mapView.getScreenRect(null).height() <= 0) {
                // Registers a one-shot listener only when the map still has no height after the
                // polling above. The listener does no positioning; it just removes itself on the
                // first global layout.
                ViewTreeObserver vto = openStreetMapUniversal.mapView.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        try {
                            if (openStreetMapUniversal != null && openStreetMapUniversal.mapView != null) {
                                ViewTreeObserver obs = openStreetMapUniversal.mapView.getViewTreeObserver();
                                // removeOnGlobalLayoutListener exists only from API 16; older
                                // devices must use the deprecated removeGlobalOnLayoutListener.
                                if (Build.VERSION.SDK_INT < 16) {
                                    obs.removeGlobalOnLayoutListener(this);
                                } else {
                                    obs.removeOnGlobalLayoutListener(this);
                                }
                            }
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }

                });
            }
            // Trajet reel du parcours
            DebugUtilities.displayInConsole("GATTTTT");
            // The same markers list is searched for a route, and the result arrives through one of
            // two callbacks: a GraphHopper GHResponse for the offline route or Direction Routes
            // for the online one. Both draw into the shared polyline field.
            new OfflineItineraireNavigation(this, new OfflineItineraireNavigation.OnRouteOfflineFound() {

                @Override
                public void onRouteOfflineFound(GHResponse resp) {

                    DebugUtilities.displayInConsole("GATTTTT2");


                        // An empty or null response draws nothing and keeps the zoom set earlier
                        // from the monument bounds.
                        if (resp != null && resp.getPoints().size() != 0) {
                            DebugUtilities.displayInConsole("resp " + resp.getInstructions());
                            ArrayList<GeoPoint> points = new ArrayList();
                            for (int i = 0; i < resp.getPoints().size(); i++) {
                                points.add(new GeoPoint(resp.getPoints().getLatitude(i), resp.getPoints().getLongitude(i)));
                            }

                            try {
                                // The previous trace is removed before a new one is built, so the
                                // map shows at most the latest route. On the first call polyline
                                // is still null.
                                openStreetMapUniversal.mapView.getOverlays().remove(polyline);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                            polyline = new Polyline(openStreetMapUniversal.mapView.getContext());
                            // The offline trace uses the treasure-hunt colour at width 10, while
                            // the online trace uses blue at width 8, so the two sources look
                            // different.
                            polyline.setColor(getResources().getColor(R.color.couleur_chasse_au_tresor));
                            polyline.setVisible(true);
                            polyline.setWidth(10);
                            polyline.setPoints(points);
                            polyline.setOnClickListener(null);
                            polyline.setGeodesic(true);
                            polyline.setEnabled(true);

                            openStreetMapUniversal.mapView.getOverlays().add(polyline);
                            openStreetMapUniversal.mapView.invalidate();
                            // Re-zooms to the route's own extent, which can be wider than the
                            // monuments when the path leaves their box. The points are converted
                            // to LatLng because the min/max helpers take LatLng lists.
                            if (polyline.getPoints().size() > 0) {
                                ArrayList<GeoPoint> liste = (ArrayList) polyline.getPoints();
                                ArrayList<LatLng> listeBox = new ArrayList<LatLng>();
                                for (int i = 0; i < liste.size(); i++) {
                                    listeBox.add(new LatLng(liste.get(i).getLatitude(), liste.get(i).getLongitude()));
                                }
                                final BoundingBox boundingBox = new BoundingBox(getMaxLat(listeBox), getMaxLng(listeBox), getMinLat(listeBox), getMinLng(listeBox));
                                openStreetMapUniversal.mapView.zoomToBoundingBox(boundingBox, false);
                            } else {
                                final BoundingBox boundingBox = new BoundingBox(getMaxLat(markers), getMaxLng(markers), getMinLat(markers), getMinLng(markers));
                                openStreetMapUniversal.mapView.zoomToBoundingBox(boundingBox, false);
                            }
                        }
                }

                @Override
                public void onRouteOnlineFound(ArrayList<Route> routes) {



                    // Only the first returned route is drawn. Each level of the chain is checked
                    // so that a null route or a route without points draws nothing.
                    if (routes != null && routes.size() != 0 && routes.get(0) != null && routes.get(0).getPoints() != null && routes.get(0).getPoints().size() > 0) {
                        ArrayList<GeoPoint> points = new ArrayList();
                        for (int i = 0; i < routes.get(0).getPoints().size(); i++) {
                            points.add(new GeoPoint((routes.get(0).getPoints().get(i).latitude), routes.get(0).getPoints().get(i).longitude));
                        }

                        try {
                            openStreetMapUniversal.mapView.getOverlays().remove(polyline);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        polyline = new Polyline(openStreetMapUniversal.mapView.getContext());
                        // Same replace-style-zoom sequence as the offline callback; only the
                        // colour and the width differ.
                        polyline.setColor(getResources().getColor(R.color.blue));
                        polyline.setVisible(true);
                        polyline.setWidth(8);
                        polyline.setPoints(points);
                        polyline.setOnClickListener(null);
                        polyline.setGeodesic(true);
                        polyline.setEnabled(true);

                        openStreetMapUniversal.mapView.getOverlays().add(polyline);
                        openStreetMapUniversal.mapView.invalidate();
                        if (polyline.getPoints().size() > 0) {
                            ArrayList<GeoPoint> liste = (ArrayList) polyline.getPoints();
                            ArrayList<LatLng> listeBox = new ArrayList<LatLng>();
                            for (int i = 0; i < liste.size(); i++) {
                                listeBox.add(new LatLng(liste.get(i).getLatitude(), liste.get(i).getLongitude()));
                            }
                            final BoundingBox boundingBox = new BoundingBox(getMaxLat(listeBox), getMaxLng(listeBox), getMinLat(listeBox), getMinLng(listeBox));
                            openStreetMapUniversal.mapView.zoomToBoundingBox(boundingBox, false);
                        } else {
                            final BoundingBox boundingBox = new BoundingBox(getMaxLat(markers), getMaxLng(markers), getMinLat(markers), getMinLng(markers));
                            openStreetMapUniversal.mapView.zoomToBoundingBox(boundingBox, false);
                        }

                    }
                }

            }).searchRouteFor(markers);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Looks up a drawable resource id by its name in this app's package. getIdentifier returns 0
     * when no drawable has that name, and the asserts throw an AssertionFailedError on a null
     * context or name.
     */
    public static int getDrawable(Context context, String name) {
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    //lat and lng min max
    public static double getMinLat(ArrayList<LatLng> liste) {
        // The list must not be empty: the scan starts from element 0, so an empty list throws
        // IndexOutOfBoundsException. For latitudes 48.86, 48.85 and 48.87 the result is 48.85.
        final int size= liste.size();
        double minLat = liste.get(0).latitude;
        for (int j = 1; j < size; ++j) {
            if (liste.get(j).latitude < minLat) {
                minLat = liste.get(j).latitude;
            }
        }
        final int lat_min = (int) (minLat * 1E6);
        return minLat;
    }

    /**
     * Same linear scan as getMinLat, keeping the largest latitude; it gives the north edge of the
     * bounding boxes.
     */
    public static double getMaxLat(ArrayList<LatLng> liste) {
        final int size= liste.size();
        double maxLat = liste.get(0).latitude;
        for (int i = 1; i < size; ++i) {
            if (liste.get(i).latitude > maxLat) {
                maxLat = liste.get(i).latitude;
            }
        }
        final int lat_max = (int)(maxLat*1E6) ;
        return maxLat;
    }

    /**
     * Returns the smallest longitude, used as the west edge; like the others, it needs at least
     * one element.
     */
    public static double getMinLng(ArrayList<LatLng> liste) {
        final int size= liste.size();
        double minLng = liste.get(0).longitude;
        for (int j = 1; j < size; ++j) {
            if (liste.get(j).longitude < minLng) {
                minLng = liste.get(j).longitude;
            }
        }
        final int lon_min = (int)(minLng*1E6);
        return minLng;
    }

    /**
     * Returns the largest longitude, used as the east edge. A single-element list makes east equal
     * west, giving a zero-width box.
     */
    public static double getMaxLng(ArrayList<LatLng> liste) {

        final int size= liste.size();

        double maxLng = liste.get(0).longitude;
        for (int i = 1; i < size; ++i) {
            if (liste.get(i).longitude > maxLng) {
                maxLng = liste.get(i).longitude;
            }
        }
        final int lon_max = (int)(maxLng*1E6);
        return maxLng;
    }

    @Override
    protected void onResume()
    {
        // The resume time is recorded before the parent call, matching onCreate and onStart, which
        // also record before calling super.
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActivityFicheChasseTresor");
        super.onResume();
    }

    /***********************************************************************************************
     * Classes utilitaires
     **********************************************************************************************/
    /**
     * Conteneur des infos a afficher pour cette chasse
     */
    public static class ChasseFiche
    {
        /**
         * Plain public holder filled once through the constructor. onStart reads chasseNom,
         * trajet, firstMonumentName, lastMonumentName and descriptionChasse; the start and end
         * names are shown only when longer than one character.
         */
        public String chasseNom;
        public String chasseDistance;
        public String trajet;
        public String firstMonumentName;
        public String lastMonumentName;
        public Boolean isAudioAvailable;
        public String audioFileName;
        public String descriptionChasse;


        /**
         * Fields are copied without validation, so nulls pass straight through to the activity,
         * which checks only trajet and the two monument names.
         */
        public ChasseFiche(String chasseNom, String chasseDistance, String trajet,
                           String firstMonumentName, String lastMonumentName,
                           Boolean isAudioAvailable, String audioFileName, String descriptionChasse)
        {
            try {
                this.chasseNom = chasseNom;
                this.chasseDistance = chasseDistance;
                this.trajet = trajet;
                this.firstMonumentName = firstMonumentName;
                this.lastMonumentName = lastMonumentName;
                this.isAudioAvailable = isAudioAvailable;
                this.audioFileName = audioFileName;
                this.descriptionChasse = descriptionChasse;
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }

}
