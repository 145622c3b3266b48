/*
 * Guides the user to a monument whose id comes in the launching intent, drawing a route on an
 * osmdroid map and showing the trip details in top and bottom banners. onCreate reads the id and
 * inflates the layout. onStart builds the map, adds the user overlay and the destination marker,
 * registers on the application event bus, starts the Capteur, and replays the last stored user
 * location through onEvent. Each location message recenters the map and calls
 * drawItineraryOnTheMap. That method asks OfflineItineraireNavigation for a route, which answers
 * through an offline GHResponse callback or an online Route callback; both replace the polyline
 * and fill the banners. onStop releases what onStart built, so the two must stay paired.
 */
package com.brameLia.Coeur.Activites;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.directions.route.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.graphhopper.GHResponse;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.Capteur;
import com.brameLia.Coeur.Carte.OfflineItineraireNavigation;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.AlertDialogUtilities;
import com.brameLia.Coeur.Utilities.DateUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.GpsUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

/**
 * Activité permettant de se rendre sur un point donné, si l'utilisateur le souhaite.
 */
public class SeRendreSurCeLieuActivite extends AppCompatActivity {

    /**
     * Clé pour récupérer l'iD du monument à atteindre via l'intent
     */
    public static final String ID_MONUMENT = "ID_MONUMENT";

    //region Variables

    private OtherCommonActionBarActivity actionBar;
    /**
     * ID du monument à atteindre
     */
    private int idMonument = 0;
    /**
     * Carte OSM
     */
    private OpenStreetMapUniversal mOpenStreetMapUniversal = null;
    /**
     * Représentation de l'utilisateur
     */
    private DirectedLocationOverlay locationNewOverlay = null;
    /**
     * Marqueur de destination
     */
    private Marker destination = null;
    /**
     * Objet capteur permettant de suivre les informations capteur du téléphone
     */
    private Capteur capteur = null;
    /**
     * Trace de l'itinéraire
     */
    private Polyline polyline = null;//itineraire affiché

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.SeRendreSurCeLieuActivite");
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            // The extra is unboxed to int. If the extras bundle or the ID_MONUMENT entry is
            // missing, this throws and is caught below. idMonument then stays 0, and the layout
            // and action bar are never set up.
            idMonument = (int) intent.getExtras().get(ID_MONUMENT);
            setContentView(R.layout.activity_se_rendre_sur_ce_lieu);
            AnalyticsEvent.sendEventForScreenMeasurement("Se rendre sur ce lieu");

            actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());

        } catch (Exception e) {
            // Exceptions are handed to ExceptionManager instead of being rethrown, so the
            // lifecycle call still returns normally.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    @RequiresApi(api = 21)
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.SeRendreSurCeLieuActivite");
        super.onStart();
        try {
            final int taillePourBandeau = 6;
            // Each banner gets one sixth of the screen height by integer division. For example, a
            // height of 1920 gives 320 for each banner.
            findViewById(R.id.bandeauBas).getLayoutParams().height = new ScreenUtilities(SeRendreSurCeLieuActivite.this).getHeightDimensionForCurrentScreen()/taillePourBandeau;
            findViewById(R.id.bandeauHaut).getLayoutParams().height = new ScreenUtilities(SeRendreSurCeLieuActivite.this).getHeightDimensionForCurrentScreen()/taillePourBandeau;

            // The map wrapper is created here and destroyed in onStop, so every start/stop cycle
            // works on a fresh map and fresh overlays.
            mOpenStreetMapUniversal = new OpenStreetMapUniversal((OsmMapView) findViewById(R.id.mapview));

            mOpenStreetMapUniversal.mapView.setTilesScaledToDpi(true);
            mOpenStreetMapUniversal.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
            mOpenStreetMapUniversal.mapView.getController().setZoom(GlobalConfig.zoomCarte);
            mOpenStreetMapUniversal.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);

            // osmdroid draws overlays in list order, so the destination marker added later is
            // painted above the user's position overlay.
            locationNewOverlay = new DirectedLocationOverlay(this);
            mOpenStreetMapUniversal.mapView.getOverlays().add(this.locationNewOverlay);

            //ajout marqueur sur la carte
            destination = new Marker(mOpenStreetMapUniversal.mapView);//on créé le marquer "point d'arrivée"
            destination.setTitle("");
            destination.setOnMarkerClickListener(null);
            // The destination coordinates come from the Monument lookups for idMonument. Every
            // route search and arrival check later reads them back from this marker.
            destination.setPosition(new GeoPoint(Monument.getMonumentLatitudeById(idMonument), Monument.getMonumentLongitudeById(idMonument)));
            // Context.getDrawable(int) only exists from API 21, so older devices go through
            // Resources.getDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                destination.setIcon(getResources().getDrawable(R.drawable.marker_circuits_actif));
            else
                destination.setIcon(getDrawable(R.drawable.marker_circuits_actif));
            // With a listener set, osmdroid calls it instead of its default click handling.
            // Returning false opens no info window and leaves the tap unconsumed.
            destination.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker, MapView mapView) {
                    return false;
                }
            });
            mOpenStreetMapUniversal.mapView.getOverlays().add(this.destination);


            // Register the EventBus used for the observer pattern
            MonumentTrackerApplication.eventBus.register(this);

            //Si pas de signal gps -> on le demande à l'utilisateur
            if (!GpsUtilities.isLocationProviderEnabled(this))
                GpsUtilities.askForGpsActivation(SeRendreSurCeLieuActivite.this);


            // Register with the Capteur object for location updates
            // and the device orientation updates
            capteur = new Capteur(mOpenStreetMapUniversal, locationNewOverlay);
            capteur.init();

            // Replaying the cached location from GlobalDatas draws a route at once instead of
            // waiting for the first update. A null cached location is ignored by onEvent.
            onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));

            NotifOffline.getInstance().checkNotifOffline(this);

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            try {
                // A separate try makes sure that a failure releasing the Capteur does not skip
                // unregistering from the bus or destroying the map.
                capteur.onDestroy();
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            MonumentTrackerApplication.eventBus.unregister(SeRendreSurCeLieuActivite.this);
            mOpenStreetMapUniversal.destroy();
            // These references belonged to the destroyed map. onStart creates new ones.
            locationNewOverlay = null;
            destination = null;
            polyline = null;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // actionBar is only set if onCreate got past the intent read. If it did not, the null
            // dereference here is caught.
            actionBar.onDestroy();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Récupère en continu la localisation de l'utilisateur
     * @param message Message contenant la localisation de l'utilisateur
     */
    public void onEvent(onLocationUpdateMessage message) {
        DebugUtilities.displayInConsole("MISE A JOUR RECUE PAR SE RENDRE SUR CE LIEU !" + message + " " + message.location);

        try {

            // A message without a location is skipped entirely: the map does not move and no route
            // is requested.
            if (message.location != null) {
                //centrage automatique de la carte sur la nouvelle position géogarphique
                locationNewOverlay.setLocation(new GeoPoint(message.location.getLatitude(), message.location.getLongitude()));
                mOpenStreetMapUniversal.mapView.getController().setCenter(new GeoPoint(message.location.getLatitude(), message.location.getLongitude()));

                // A new route search starts on every location message, so the polyline and the
                // banner texts refresh with each update.
                drawItineraryOnTheMap(message.location);
            }
        }  catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Lance la recherche d'un itineraire vers la destination
     * @param locationUser localisation de l'utilisateur
     */
    public void drawItineraryOnTheMap(final Location locationUser) {
        try {
            Location locationMonument = new Location("");
            locationMonument.setLatitude(destination.getPosition().getLatitude());
            locationMonument.setLongitude(destination.getPosition().getLongitude());

            try {
                // The map is recentred on the first last-known location found among the enabled
                // providers. If there is none, loc is null and the exception is caught here, so
                // the route search below still runs.
                Location loc = getLocationManager();

                LatLng start = new LatLng(loc.getLatitude(), loc.getLongitude());

                //centrage automatique de la carte sur la nouvelle position géogarphique
                mOpenStreetMapUniversal.mapView.getController().setCenter(new GeoPoint(start.latitude,start.longitude));

            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

            // The route result arrives asynchronously through one of the two callbacks below. Each
            // one redraws the polyline and rewrites the banners independently.
            OfflineItineraireNavigation routing = new OfflineItineraireNavigation(SeRendreSurCeLieuActivite.this,new OfflineItineraireNavigation.OnRouteOfflineFound() {

                @Override
                public void onRouteOfflineFound(GHResponse route) {

                    // A null or empty offline response leaves the previous polyline and texts
                    // unchanged.
                    if(route!=null && route.getPoints().size()!=0) {
                        DebugUtilities.displayInConsole("resp " + route.getInstructions());

                        ArrayList<GeoPoint> allGeoPoints = new ArrayList<>();
                        // GraphHopper points are read by index and converted to osmdroid GeoPoints
                        // in route order.
                        for (int i = 0; i < route.getPoints().size(); i++)
                            allGeoPoints.add(new GeoPoint(route.getPoints().getLatitude(i),route.getPoints().getLongitude(i)));

                        try
                        {
                            // Removing the previous polyline keeps only one route on the map. On
                            // the first result polyline is still null, so nothing is removed.
                            mOpenStreetMapUniversal.mapView.getOverlays().remove(polyline);
                        }
                        catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        polyline = new Polyline(mOpenStreetMapUniversal.mapView.getContext());//on créé l'objet
                        polyline.setColor(getResources().getColor(R.color.couleur_chasse_au_tresor));
                        polyline.setVisible(true);
                        polyline.setWidth(10);
                        polyline.setPoints(allGeoPoints);
                        polyline.setOnClickListener(null);
                        polyline.setGeodesic(true);
                        polyline.setEnabled(true);
                        mOpenStreetMapUniversal.mapView.getOverlays().add(polyline);
                        // invalidate makes the map redraw with the new overlay.
                        mOpenStreetMapUniversal.mapView.invalidate();

                        //on affiche les infos du trajet
                        try {

                            //arrondi à 2 chiffres après la virgule
                            DecimalFormat df = new DecimalFormat();
                            // Values keep at most two decimals, with the locale's separator. For
                            // example, a distance of 2500 m divided by 1000 gives 2.5, shown as
                            // "2.5" or "2,5".
                            df.setMaximumFractionDigits(2);

                            ((TextView)findViewById(R.id.nomRueView)).setText(String.valueOf("" + route.getInstructions().get(0).getName()));
                            ((TextView)findViewById(R.id.distanceView)).setText(String.valueOf("" + String.format(getResources().getString(R.string.nb_kms), String.valueOf((df.format(route.getDistance() / 1000))))));
                            ((TextView)findViewById(R.id.tempsView)).setText(String.format(getResources().getString(R.string.temps_estimee), String.valueOf("" + df.format((route.getMillis() / 1000 / 60)))));
                            ((TextView)findViewById(R.id.arriveeEstimeeView)).setText(String.format(getResources().getString(R.string.arrivee_estimee), "" + DateUtilities.addToTodayDateFollowingDate(route.getMillis())));
                            ((TextView)findViewById(R.id.distanceInstructionView)).setText("" + String.format(getResources().getString(R.string.nb_kms), String.valueOf((df.format(route.getInstructions().get(0).getDistance() / 1000)))));
                            ((TextView)findViewById(R.id.tempsRueView)).setText(String.format(getResources().getString(R.string.temps_estimee), String.valueOf("" + df.format((route.getInstructions().get(0).getTime() / 1000 / 60)))));
                        }
                        catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }


                        // Per the comment this is 30 metres of total route distance. Unregistering
                        // stops further location messages, and therefore further route searches,
                        // before the dialog shows. Pressing OK closes the activity.
                        if (route.getDistance() < 30) {
                            //si l'user n'est plus qu'à 30m de la cible, on arrête le suivi et on le prévient par une popup
                            MonumentTrackerApplication.eventBus.unregister(SeRendreSurCeLieuActivite.this);

                            AlertDialogUtilities.displayAlertDialogWithCallbackBouton("", getResources().getString(R.string.vous_etes_arrives), getResources().getString(android.R.string.ok), SeRendreSurCeLieuActivite.this, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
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

                    }

                }

                @Override
                public void onRouteOnlineFound(ArrayList<Route> route) {
                    // The whole chain is checked before anything is drawn, and only the first
                    // route is used. A null, empty or pointless result leaves the map and texts as
                    // they were.
                    if(route!=null && route.size()!=0 && route.get(0)!=null && route.get(0).getPoints()!=null && route.get(0).getPoints().size()>0) {

                        ArrayList<GeoPoint> allGeoPoints = new ArrayList<>();
                        for (int i = 0; i < route.get(0).getPoints().size(); i++)
                            allGeoPoints.add(new GeoPoint(route.get(0).getPoints().get(i).latitude,route.get(0).getPoints().get(i).longitude));

                        try
                        {
                            mOpenStreetMapUniversal.mapView.getOverlays().remove(polyline);
                        }
                        catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        polyline = new Polyline(mOpenStreetMapUniversal.mapView.getContext());//on créé l'objet
                        polyline.setColor(getResources().getColor(R.color.couleur_chasse_au_tresor));
                        polyline.setVisible(true);
                        polyline.setWidth(10);
                        polyline.setPoints(allGeoPoints);
                        polyline.setOnClickListener(null);
                        polyline.setGeodesic(true);
                        polyline.setEnabled(true);
                        mOpenStreetMapUniversal.mapView.getOverlays().add(polyline);
                        mOpenStreetMapUniversal.mapView.invalidate();

                        //on affiche les infos du trajet
                        try {

                            //arrondi à 2 chiffres après la virgule
                            DecimalFormat df = new DecimalFormat();
                            df.setMaximumFractionDigits(2);

                            ((TextView)findViewById(R.id.nomRueView)).setText(String.valueOf("" + route.get(0).getEndAddressText()));
                            ((TextView)findViewById(R.id.distanceView)).setText(route.get(0).getDistanceText());
                            ((TextView)findViewById(R.id.tempsView)).setText(route.get(0).getDurationText());
                            ((TextView)findViewById(R.id.arriveeEstimeeView)).setText(String.format(getResources().getString(R.string.arrivee_estimee), "" + DateUtilities.addToTodayDateFollowingDate(Long.valueOf(route.get(0).getDurationValue() * 1000L))));
                            ((TextView)findViewById(R.id.distanceInstructionView)).setText(route.get(0).getDistanceText());
                            ((TextView)findViewById(R.id.tempsRueView)).setText(route.get(0).getDurationText());
                        }
                        catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }


                        // The same 30 threshold, this time against the online route's distance
                        // value. It stops updates and shows the arrival dialog exactly as the
                        // offline branch does.
                        if (route.get(0).getDistanceValue() < 30) {
                            //si l'user n'est plus qu'à 30m de la cible, on arrête le suivi et on le prévient par une popup
                            MonumentTrackerApplication.eventBus.unregister(SeRendreSurCeLieuActivite.this);

                            AlertDialogUtilities.displayAlertDialogWithCallbackBouton("", getResources().getString(R.string.vous_etes_arrives), getResources().getString(android.R.string.ok), SeRendreSurCeLieuActivite.this, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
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

                    }
                }
            });

            // The route runs from the location carried in the message, not from the last-known one
            // used for centring, to the marker position set in onStart.
            routing.searchRouteFor(new LatLng(locationUser.getLatitude(), locationUser.getLongitude()) //on lance la recherche d'un itineraire entre la posotion actuelle et le point stocké dans le monument
                    , new LatLng(destination.getPosition().getLatitude(), destination.getPosition().getLongitude()));

        }  catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Récupère les informations de localisation de l'utilisateur
     * @return les informations de localisation de l'utilisateur
     */
    private Location getLocationManager() {
        // Enabled providers are tried in the order LocationManager returns them, and the first
        // non-null last-known location wins. The result is null if no provider has one. Any
        // exception here, including a missing location permission, reaches the caller's catch.
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        ArrayList<LocationProvider> locations = new ArrayList<>();
        for (String locationProvider : lm.getProviders(true))
            locations.add(lm.getProvider(locationProvider));

        Location loc = null;
        int i = 0;
        while(loc==null && i<locations.size())
        {
            // getProvider can return null for a name, so such entries are skipped without stopping
            // the loop.
            if (locations.get(i)!=null)
                loc = lm.getLastKnownLocation(locations.get(i).getName());
            i++;
        }
        return loc;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.SeRendreSurCeLieuActivite");
        super.onResume();
    }
}
