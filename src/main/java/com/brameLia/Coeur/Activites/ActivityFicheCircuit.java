/*
 * Shows the detail screen of a circuit. onCreate reads the circuit id from the ID_CIRCUIT extra
 * and loads a CircuitFiche, which is kept for the later steps. onStart builds the action bar and
 * the osmdroid map, collects the monument coordinates into waypoints and passes them to
 * addMarkersOnMap. It then fills in the title, the start and end monument names and the HTML
 * description, and wires the start button to a confirmation dialog that launches the walking
 * activity. addMarkersOnMap fits the view to the points and draws the route one of three ways,
 * depending on the circuit's KML flag and monument count. onStop destroys the map and onDestroy
 * releases the action bar, so each onStart rebuilds the map; most failures go to ExceptionManager
 * instead of propagating.
 */
package com.brameLia.Coeur.Activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.directions.route.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.graphhopper.GHResponse;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.OfflineItineraireNavigation;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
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
 * Activité affichant la fiche d'un circuit
 * 
 */
public class ActivityFicheCircuit extends AppCompatActivity
{
	// ** CONSTANTES **/
	public static final String ID_CIRCUIT = "ID_CIRCUIT";
	// ............................................................................

	// ** INTERFACE GRAPHIQUE **/
	// .........................................................................
    private OtherCommonActionBarActivity actionBar;
    /**
     * Created anew in every onStart and destroyed in every onStop. Every map operation in
     * addMarkersOnMap and its callbacks goes through its mapView field.
     */
    private OpenStreetMapUniversal openStreetMapUniversal;
	// ............................................................................
	
	// ** ATTRIBUTS **/
	// .........................................................................
	private int idCircuit = 0;
	/**
	 * Starts as null. onStop destroys it and resets it to null only when it has been set, so
	 * repeated stops do not release it twice.
	 */
	private AudioAssetUtilities audioAssetUtilities;
	/**
	 * Loaded once in onCreate and read by onStart and addMarkersOnMap. If loading fails it stays
	 * null, so those methods throw on their first field access and their catch blocks report it.
	 */
	private CircuitFiche circuit = null;
    /**
     * The route line currently shown for a non-KML circuit. Each route callback removes the
     * previous line before adding a new one, so successive answers replace the drawing instead of
     * stacking lines. The KML callbacks receive their own parameter with the same name and never
     * touch this field.
     */
    private Polyline polyline = null;
	// ............................................................................
	
	// ** CYCLE DE VIE DE L'ACTIVITE **/
	// .........................................................................
	/**
	 * Fonction de création de l'activité. Charge les informations de circuit
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        // Records the onCreate time for Firebase Performance start-up tracing before the activity
        // does any work.
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ActivityFicheCircuit");
		super.onCreate(savedInstanceState);
		
		// If the ID_CIRCUIT extra is missing, the Integer cast or its unboxing throws and the
		// catch reports it. In that case circuit stays null and setContentView is never reached.
		try
		{
			// Chargement de l'identifiant de l'objet circuit
			idCircuit = (Integer)getIntent().getExtras().get(ID_CIRCUIT);
			// Builds the screen data from the stored circuit row. onStart and addMarkersOnMap use
			// this object rather than querying the database again for these fields.
			circuit = Circuit.getCircuitFicheFor(idCircuit);
			
			// Inflated only after the circuit has loaded. The map and text views that onStart
			// looks up therefore exist only on this success path.
			setContentView(R.layout.activity_fiche_circuit);

            // Reports a screen view to analytics under a fixed label, once per creation rather
            // than once per start.
            AnalyticsEvent.sendEventForScreenMeasurement("Detail circuit");

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityFicheCircuit.this);
			if ("GRAVIGNON".equals("HLOIRE")) {
				alertDialog.setTitle(getString(R.string.circuit_popup_titre));
				alertDialog.setMessage(getString(R.string.circuit_popup_offline_desc));

				alertDialog.setPositiveButton(this.getString(R.string.circuit_popup_offline_ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						try {
							dialog.cancel();
						}
						catch (Exception e) {
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}
					}
				});

				alertDialog.show();
			}
		}
		catch(Exception e){
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	/**
	 * Fonction qui permet de mettre à jour l'affichage lorsqu'on arrive à l'étape "onStart"
	 */
	@Override
	public void onStart()
	{
        // Records the onStart time for the same start-up trace as onCreate.
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActivityFicheCircuit");
		super.onStart();
		
		try
		{
			// Rebuilt on each start. onDestroy releases the most recent instance.
			actionBar = new OtherCommonActionBarActivity(this, this.getSupportActionBar());

			// Wraps the layout's map view in a fresh helper, because onStop destroyed the previous
			// one. It must be assigned before addMarkersOnMap runs, since that method reads
			// mapView immediately.
			openStreetMapUniversal = new OpenStreetMapUniversal((OsmMapView) ActivityFicheCircuit.this.findViewById(R.id.mapview));
			// Turns off pinch zoom, so the user cannot pinch away from the zoom level that
			// addMarkersOnMap sets to fit the circuit.
			openStreetMapUniversal.mapView.setMultiTouchControls(false);
		
			// The waypoints keep the order returned by getCircuitsMonumentsList. The route search
			// in addMarkersOnMap uses that order, so it fixes the visiting sequence of the drawn
			// path.
			ArrayList<LatLng> waypoints =  new ArrayList<>();
			ArrayList<Integer> monumentsIdForCirclet = Circuit.getCircuitsMonumentsList(idCircuit);
			for(Integer idMonument : monumentsIdForCirclet) {
                // These markers only turn each monument's stored latitude and longitude into a
                // LatLng. They are never added to the overlays here; addMarkersOnMap creates the
                // visible markers.
                Marker marker = new Marker(openStreetMapUniversal.mapView);
                marker.setOnMarkerClickListener( new Marker.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker, MapView mapView) {
                        return  false;
                    }
                });
                // doubleValue is called on the values read for the monument. If one of them is
                // null, this throws, and the rest of onStart, including the title and description,
                // is skipped through the catch.
                marker.setPosition(new GeoPoint(Monument.getMonumentLatitudeById(idMonument).doubleValue(), Monument.getMonumentLongitudeById(idMonument).doubleValue()));
                marker.setOnMarkerClickListener( new Marker.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker, MapView mapView) {
                        return  false;
                    }
                });
                waypoints.add(new LatLng(marker.getPosition().getLatitude(),marker.getPosition().getLongitude()));
            }
			// The map, markers and route are set up before the text fields below. A failure inside
			// addMarkersOnMap is caught there and does not stop the texts from being filled.
			addMarkersOnMap(waypoints);


			// idOnClickListener carries idCircuit into the listener as idElement. The click
			// handlers use that field rather than the activity field.
			findViewById(R.id.acheterOuCommencerCircuitButton).setOnClickListener(new ListenerUtilities.idOnClickListener(idCircuit){
				@Override
				public void onClick(View view) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivityFicheCircuit.this);
					alertDialog.setTitle(ActivityFicheCircuit.this.getString(R.string.circuit_popup_titre));
                    // The dialog text depends on whether the circuit is KML-based, telling the
                    // user which kind of start to expect.
                    if(!Circuit.isKmlCircuit(idElement)) {
                        alertDialog.setMessage(ActivityFicheCircuit.this.getString(R.string.circuit_popup_depart));
                    }
                    else
                    {
                        alertDialog.setMessage(ActivityFicheCircuit.this.getString(R.string.circuit_popup_depart_gpx));
                    }



					alertDialog.setPositiveButton(ActivityFicheCircuit.this.getString(R.string.circuit_commencer), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int which) {
							try
							{
                                dialog.cancel();

                                // The condition reduces to "a KML circuit with no monuments". For
                                // example, a KML circuit with 3 monuments gives true && !(true &&
                                // true) = false and opens the regular activity. A KML circuit with
                                // 0 monuments gives true && !(true && false) = true and opens the
                                // KML activity. A non-KML circuit always takes the regular branch.
                                if(Circuit.isKmlCircuit(idElement) && !(Circuit.isKmlCircuit(idElement) && Circuit.getMonumentsForActiviteCircuit(idElement).size()>0) ) {
                                    ActivitiesLauncher.launchKmlFaireCircuitActivite(ActivityFicheCircuit.this, idElement);
                                    // Both branches clear the SHARED_PREFERENCES_BACK_TO_TOUR flag
                                    // right after launching, so it is false whichever activity
                                    // starts.
                                    Prefs.putBoolean("SHARED_PREFERENCES_BACK_TO_TOUR", false);
                                }
                                else
                                {
                                    ActivitiesLauncher.launchFaireCircuitActivite(ActivityFicheCircuit.this, idElement);
                                    Prefs.putBoolean("SHARED_PREFERENCES_BACK_TO_TOUR", false);
                                }

							}
							catch(Exception e)
							{
								new ExceptionManager(e, MonumentTrackerApplication.context);
							}
						}
					});

					alertDialog.show();
					
				}
			});
			
			TextView titreCircuitTextView = (TextView)findViewById(R.id.titreCircuit);
			// Set unconditionally. A null circuitNom clears the title, while a null circuit throws
			// and skips everything below.
			titreCircuitTextView.setText(circuit.circuitNom);

			// Names that are null or only one character long leave the layout's default text in
			// place. Only strings of length 2 or more replace it.
			if(circuit.firstMonumentName!=null && circuit.firstMonumentName.length() > 1) {
				TextView circuitNomDebutTextView = (TextView) findViewById(R.id.textViewNomMonumentDebutParcoursCircuit);
				circuitNomDebutTextView.setText(circuit.firstMonumentName);
			}

			if(circuit.lastMonumentName!=null && circuit.lastMonumentName.length() > 1) {
				TextView circuitNomFinTextView = (TextView) findViewById(R.id.textViewNomMonumentFinParcoursCircuit);
				circuitNomFinTextView.setText(circuit.lastMonumentName);
			}



			TextView textView = (TextView) findViewById(R.id.descriptionCircuit);

			// The description is stored as HTML. Html.fromHtml turns its tags into styled text
			// instead of showing them literally.
			textView.setText( Html.fromHtml(circuit.descriptionCircuit));

			//Vérification que la notif de l'appli offline a bien été lue
			NotifOffline.getInstance().checkNotifOffline(ActivityFicheCircuit.this);


        }
		catch(Exception e)
		{
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}	
	}

	/**
	 * Fonction appelée juste avant que l'application ne quitte le focus. Dans notre cas, libère la carte et arrête la lecture audio
	 */
	@Override
	public void onStop()
	{
		// Runs on every stop, including when the walking activity launched from the dialog comes
		// to the front. onStart then rebuilds the map and the route when the user comes back.
		super.onStop();
        try {
            openStreetMapUniversal.destroy();
            // The null check and the reset let onStop run more than once without releasing the
            // audio helper twice.
            if (audioAssetUtilities != null) {
                audioAssetUtilities.destroy();
                audioAssetUtilities = null;
            }
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Fonction appelée au moment de la destruction de l'activité. Libère la barre d'action
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try
        {
            // If onStart never ran, actionBar is null. The resulting exception is reported by the
            // catch below rather than crashing the destroy.
            actionBar.onDestroy();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

	/**
	 * Centre la carte sur le circuit puis y trace le parcours et les marqueurs des monuments
	 */
	public void addMarkersOnMap(final ArrayList<LatLng> waypoints){
		// Works in stages. First it fits the view to the waypoints, either now or on the first
		// layout that gives the map a height. Then it branches on the circuit kind: a non-KML
		// circuit gets markers and a route search, a KML circuit with monuments gets the KML line
		// plus markers, and every other case gets the KML line only. The outer try reports any
		// failure, such as a null circuit flag or null waypoints.
		try
		{
		try {

			// A map whose screen rectangle has zero height has not been laid out yet, so there is
			// nothing to fit a box into. The fit is therefore deferred to a layout listener.
			if (waypoints != null && waypoints.size() > 0 && openStreetMapUniversal.mapView.getScreenRect(null).height() == 0) {
				openStreetMapUniversal.mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						try {
							// The listener stays registered across layout passes while the height
							// is still zero. It removes itself and zooms only on the first pass
							// where the map has a real height.
							if (openStreetMapUniversal != null && openStreetMapUniversal.mapView != null && openStreetMapUniversal.mapView.getScreenRect(null).height() > 0) {
								ViewTreeObserver vto2 = openStreetMapUniversal.mapView.getViewTreeObserver();
								// Before API 16 the removal method had the older name
								// removeGlobalOnLayoutListener. The SDK check picks the name that
								// exists on the running device.
								if (android.os.Build.VERSION.SDK_INT < 16) {
									vto2.removeGlobalOnLayoutListener(this);
								} else {
									vto2.removeOnGlobalLayoutListener(this);
								}
								// BoundingBox takes north, east, south and west in that order. For
								// waypoints (48.85, 2.29) and (48.86, 2.35), this gives north
								// 48.86, east 2.35, south 48.85 and west 2.29.
								BoundingBox bb = new BoundingBox(getMaxLat(waypoints), getMaxLng(waypoints), getMinLat(waypoints), getMinLng(waypoints));
								openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
							}
						} catch (Exception e) {
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}
					}
				});
			}
		}
		catch (Exception e)
		{
			new ExceptionManager(e, MonumentTrackerApplication.context);

		}


		if(waypoints!=null && waypoints.size() > 0) {
			// Prevents the user from zooming out below level 15 once there is at least one
			// waypoint.
			openStreetMapUniversal.mapView.setMinZoomLevel(15);

			BoundingBox bb = new BoundingBox(getMaxLat(waypoints) , getMaxLng(waypoints) , getMinLat(waypoints) , getMinLng(waypoints) );
			// Fits right away only when the map is already laid out. Otherwise the listener
			// registered above does the fit later.
			if (openStreetMapUniversal.mapView.getScreenRect(null).height() > 0) {
				openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
			}

		}



		// isKmlCircuit is a Boolean object. If it is null, unboxing throws here and the outer
		// catch reports it, so nothing is drawn.
		if(!circuit.isKmlCircuit){


		// Adds one grey marker per waypoint, in waypoint order. A null waypoints list throws at
		// size() and ends the method through the outer catch.
		for (int i=0;i<waypoints.size(); i++) {
			Marker marker = new Marker(openStreetMapUniversal.mapView);
			marker.setIcon(getResources().getDrawable(R.drawable.marker_circuits_innactif));
			marker.setPosition(new GeoPoint(waypoints.get(i).latitude, waypoints.get(i).longitude));
			marker.setOnMarkerClickListener( new Marker.OnMarkerClickListener() {
				@Override
				public boolean onMarkerClick(Marker marker, MapView mapView) {
					return  false;
				}
			});
			openStreetMapUniversal.mapView.getOverlays().add(marker);
		}
			if(openStreetMapUniversal.mapView.getScreenRect(null).height() <= 0)
			{
				ViewTreeObserver vto1 = openStreetMapUniversal.mapView.getViewTreeObserver();
				vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						try
						{
							if(openStreetMapUniversal != null && openStreetMapUniversal.mapView != null) {
								ViewTreeObserver vto2 = openStreetMapUniversal.mapView.getViewTreeObserver();
								if (android.os.Build.VERSION.SDK_INT < 16) {
									vto2.removeGlobalOnLayoutListener(this);
								}
                                else {
									vto2.removeOnGlobalLayoutListener(this);
								}
							}
						}
						catch(Exception e)
						{
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}

					}
				});
			}
			// Asks OfflineItineraireNavigation for a walking route through the waypoints in order.
			// The answer comes back through one of two callbacks: onRouteOfflineFound with a
			// GraphHopper response, or onRouteOnlineFound with a list of Route objects. Each
			// callback replaces the shared polyline and refits the view to it.
			DebugUtilities.displayInConsole("GATTTTT");
			(new OfflineItineraireNavigation(ActivityFicheCircuit.this,
				new OfflineItineraireNavigation.OnRouteOfflineFound() {
					@Override
					public void onRouteOfflineFound(GHResponse resp) {

						DebugUtilities.displayInConsole("GATTTTT2");

						// A null or empty GraphHopper response leaves the map as it is, with
						// markers but no route line.
						if (resp != null && resp.getPoints().size() != 0) {

							DebugUtilities.displayInConsole("resp " + resp.getInstructions());

							ArrayList<GeoPoint> geoPoints =  new ArrayList<>();
							// Copies the GraphHopper point list index by index into osmdroid
							// GeoPoints, which Polyline.setPoints accepts.
							for(int i = 0; i < resp.getPoints().size() ; i++){
								geoPoints.add(new GeoPoint(resp.getPoints().getLatitude(i),resp.getPoints().getLongitude(i)));
							}


							try {
								// On the first answer, polyline is still null and removing it
								// changes nothing. On later answers it takes off the earlier line,
								// so only the newest route stays visible.
								openStreetMapUniversal.mapView.getOverlays().remove(polyline);
							}catch (Exception e){
								new ExceptionManager(e, MonumentTrackerApplication.context);
							}
							polyline = new Polyline(openStreetMapUniversal.mapView.getContext());
							// The offline route is drawn 10 pixels wide in the theme colour, and
							// the online route 8 pixels wide in blue. The two sources can
							// therefore be told apart on screen.
							polyline.setColor(getResources().getColor(R.color.couleur_chasse_au_tresor));
							polyline.setVisible(true);
							polyline.setWidth(10);
							polyline.setPoints(geoPoints);
							polyline.setOnClickListener(null);
							// Geodesic drawing follows great-circle arcs between the points rather
							// than straight screen segments.
							polyline.setGeodesic(true);
							polyline.setEnabled(true);

							openStreetMapUniversal.mapView.getOverlays().add(polyline);
							openStreetMapUniversal.mapView.invalidate();


							// Refits to the route line itself rather than to the waypoints,
							// because the walking path can run outside the box around the
							// monuments.
							if (polyline.getPoints().size() > 0) {
								ArrayList<GeoPoint> liste = (ArrayList<GeoPoint>)polyline.getPoints();
								ArrayList<LatLng> listeBox =  new ArrayList<>();

								for (int i=0;i<liste.size(); i++) {
									listeBox.add(new LatLng(liste.get(i).getLatitude(), liste.get(i).getLongitude()));
								}
								BoundingBox bb = new BoundingBox(getMaxLat(listeBox), getMaxLng(listeBox), getMinLat(listeBox), getMinLng(listeBox));
								openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
							}
						else
							{
								BoundingBox bb = new BoundingBox(getMaxLat(waypoints) , getMaxLng(waypoints) , getMinLat(waypoints) , getMinLng(waypoints) );
								openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
							}

						}

					}

					@Override
					public void onRouteOnlineFound(ArrayList<Route> routes) {
						// Only the first route in the list is drawn. Any alternatives are ignored,
						// and a list whose first route has no points leaves the map unchanged.
						if(routes !=null && routes.size()!=0 && routes.get(0)!=null) {
						if(routes.get(0).getPoints()!=null && routes.get(0).getPoints().size()>0) {
							ArrayList<GeoPoint> geoPoints = new ArrayList<>();
							for (int i = 0; i < routes.get(0).getPoints().size(); i++) {
								geoPoints.add(new GeoPoint(routes.get(0).getPoints().get(i).latitude, routes.get(0).getPoints().get(i).longitude));
							}
							try {
								openStreetMapUniversal.mapView.getOverlays().remove(polyline);
							} catch (Exception e) {
								new ExceptionManager(e, MonumentTrackerApplication.context);
							}

							polyline = new Polyline(openStreetMapUniversal.mapView.getContext());
							polyline.setColor(getResources().getColor(R.color.blue));

							polyline.setVisible(true);
							polyline.setWidth(8);
							polyline.setPoints(geoPoints);
							polyline.setOnClickListener(null);
							polyline.setGeodesic(true);
							polyline.setEnabled(true);
							openStreetMapUniversal.mapView.getOverlays().add(polyline);
							openStreetMapUniversal.mapView.invalidate();

							if (polyline.getPoints().size() > 0) {
								ArrayList<GeoPoint> liste = (ArrayList<GeoPoint>)polyline.getPoints();
								ArrayList<LatLng> listeBox =  new ArrayList<>();

								for (int i=0;i<liste.size(); i++) {
									listeBox.add(new LatLng(liste.get(i).getLatitude(), liste.get(i).getLongitude()));
								}
								BoundingBox bb = new BoundingBox(getMaxLat(listeBox), getMaxLng(listeBox), getMinLat(listeBox), getMinLng(listeBox));
								openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
							}
							else
							{
								BoundingBox bb = new BoundingBox(getMaxLat(waypoints) , getMaxLng(waypoints) , getMinLat(waypoints) , getMinLng(waypoints) );
								openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
							}
						}

						}

					}
				}
			)).searchRouteFor(waypoints);
		}
			else if(circuit.isKmlCircuit && (Circuit.isKmlCircuit(idCircuit) && Circuit.getMonumentsForActiviteCircuit(idCircuit).size()>0)){
				// Reached when the circuit object and the stored row both mark it as KML and it
				// has at least one monument, the same split used by the start button.
				// getKmlForCircuit delivers the parsed line through the callback. The background
				// step only logs the point count, and onPostExecute posts the drawing work to the
				// main looper.
				Circuit.getKmlForCircuit(idCircuit, openStreetMapUniversal, new Circuit.OnPolylineKmlCreated() {
								@Override
								public void onPolylineForKmlCreated(final Polyline polyline) {
									try {
									new AsyncTask<Void, Void, Void>() {

										@Override
										protected Void doInBackground(Void... params) {

											try{
											DebugUtilities.displayInConsole("SIZE OF POINTS = "+polyline.getPoints().size() );
											}
											catch (Exception e){
												new ExceptionManager(e, MonumentTrackerApplication.context);
											}
											return null;
										}

										@Override
										public void onPostExecute(Void result) {
											try {
												new Handler(Looper.getMainLooper()).post(new Runnable() {
													@Override
													public void run() {
														try {

															// This polyline is the callback parameter, not the
															// field. It is never stored, so no later route
															// callback removes it from the overlays.
															openStreetMapUniversal.mapView.getOverlays().add(polyline);
															openStreetMapUniversal.mapView.invalidate();


                                                            // Fits to the KML line when it has points. Otherwise
                                                            // it falls back to the waypoint box, which needs at
                                                            // least one waypoint.
                                                            if (polyline.getPoints().size() > 0) {
                                                                ArrayList<GeoPoint> liste = (ArrayList<GeoPoint>) polyline.getPoints();
                                                                ArrayList<LatLng> listeBox = new ArrayList<>();

                                                                for (int i = 0; i < liste.size(); i++) {
                                                                    listeBox.add(new LatLng(liste.get(i).getLatitude(), liste.get(i).getLongitude()));
                                                                }
                                                                BoundingBox bb = new BoundingBox(getMaxLat(listeBox), getMaxLng(listeBox), getMinLat(listeBox), getMinLng(listeBox));
                                                                openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
                                                            }
                                                            else
                                                            {
                                                                BoundingBox bb = new BoundingBox(getMaxLat(waypoints), getMaxLng(waypoints), getMinLat(waypoints), getMinLng(waypoints));
                                                                openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
                                                            }



                                                            // Rebuilds a local waypoint list from the database,
                                                            // hiding the method parameter. The monument markers
                                                            // are added after the KML line, and because osmdroid
                                                            // draws overlays in list order, the markers appear
                                                            // on top of the line.
                                                            ArrayList<LatLng> waypoints =  new ArrayList<>();
                                                            ArrayList<Integer> monumentsIdForCirclet = Circuit.getCircuitsMonumentsList(idCircuit);
                                                            for(Integer idMonument : monumentsIdForCirclet) {
                                                                Marker marker = new Marker(openStreetMapUniversal.mapView);
                                                                marker.setOnMarkerClickListener( new Marker.OnMarkerClickListener() {
                                                                    @Override
                                                                    public boolean onMarkerClick(Marker marker, MapView mapView) {
                                                                        return  false;
                                                                    }
                                                                });
                                                                marker.setPosition(new GeoPoint(Monument.getMonumentLatitudeById(idMonument).doubleValue(), Monument.getMonumentLongitudeById(idMonument).doubleValue()));
                                                                waypoints.add(new LatLng(marker.getPosition().getLatitude(),marker.getPosition().getLongitude()));

                                                                DebugUtilities.displayInConsole("LAT : "+marker.getPosition().getLatitude()+ " LONG : "+marker.getPosition().getLongitude());

                                                                // Uses the same inactive marker icon as the non-KML
                                                                // branch, so monuments look the same on both kinds
                                                                // of circuit.
                                                                marker.setIcon(getResources().getDrawable(R.drawable.marker_circuits_innactif));

                                                                openStreetMapUniversal.mapView.getOverlays().add(marker);
                                                            }



															if(openStreetMapUniversal.mapView.getScreenRect(null).height() <= 0)
															{
																ViewTreeObserver vto1 = openStreetMapUniversal.mapView.getViewTreeObserver();
																vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
																	@Override
																	public void onGlobalLayout() {
																		try {
																			if(openStreetMapUniversal != null && openStreetMapUniversal.mapView != null) {
																				ViewTreeObserver vto2 = openStreetMapUniversal.mapView.getViewTreeObserver();
																				if (android.os.Build.VERSION.SDK_INT < 16) {
																					vto2.removeGlobalOnLayoutListener(this);
																				} else {
																					vto2.removeOnGlobalLayoutListener(this);
																				}
																			}
																		} catch (Exception e) {
																			new ExceptionManager(e, MonumentTrackerApplication.context);
																		}

																	}
																});
															}

															if(openStreetMapUniversal.mapView.getScreenRect(null).height() <= 0)
															{
																ViewTreeObserver vto1 = openStreetMapUniversal.mapView.getViewTreeObserver();
																vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
																	@Override
																	public void onGlobalLayout() {
																		try {
																			if(openStreetMapUniversal != null && openStreetMapUniversal.mapView != null) {
																				ViewTreeObserver vto2 = openStreetMapUniversal.mapView.getViewTreeObserver();
																				if (android.os.Build.VERSION.SDK_INT < 16) {
																					vto2.removeGlobalOnLayoutListener(this);
																				} else {
																					vto2.removeOnGlobalLayoutListener(this);
																				}
																			}
																		} catch (Exception e) {
																			new ExceptionManager(e, MonumentTrackerApplication.context);
																		}

																	}
																});
															}
														}
														catch(Exception e){
															new ExceptionManager(e, MonumentTrackerApplication.context);
														}

													}
												});
											}
											catch(Exception e){
												new ExceptionManager(e, MonumentTrackerApplication.context);
											}
										}
									}.execute();
								}
								catch (Exception e){
									new ExceptionManager(e, MonumentTrackerApplication.context);
								}
								}
							});
			}
			else {
				// Covers the remaining cases: a non-KML flag combined with a KML row, or a KML
				// circuit without monuments. Only the KML line is drawn and no markers are added.
				DebugUtilities.displayInConsole("TOTOT B");
				Circuit.getKmlForCircuit(idCircuit, openStreetMapUniversal, new Circuit.OnPolylineKmlCreated() {
					@Override
					public void onPolylineForKmlCreated(final Polyline polyline) {
						try {
							new AsyncTask<Void, Void, Void>() {

								@Override
								protected Void doInBackground(Void... params) {
									try{
										DebugUtilities.displayInConsole("SIZE OF POINTS = "+polyline.getPoints().size() );
									}
									catch (Exception e){
										new ExceptionManager(e, MonumentTrackerApplication.context);
									}
									return null;
								}

								@Override
								public void onPostExecute(Void result) {
									try {
										new Handler(Looper.getMainLooper()).post(new Runnable() {
											@Override
											public void run() {
												try {

													openStreetMapUniversal.mapView.getOverlays().add(polyline);
													openStreetMapUniversal.mapView.invalidate();


                                                    if (polyline.getPoints().size() > 0) {
                                                        ArrayList<GeoPoint> liste = (ArrayList<GeoPoint>) polyline.getPoints();
                                                        ArrayList<LatLng> listeBox = new ArrayList<>();

                                                        for (int i = 0; i < liste.size(); i++) {
                                                            listeBox.add(new LatLng(liste.get(i).getLatitude(), liste.get(i).getLongitude()));
                                                        }
                                                        BoundingBox bb = new BoundingBox(getMaxLat(listeBox), getMaxLng(listeBox), getMinLat(listeBox), getMinLng(listeBox));
                                                        openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
                                                    }
                                                    else
                                                    {
                                                        // For a KML circuit without monuments, waypoints is
                                                        // empty. If the line also has no points, getMaxLat
                                                        // throws on get(0) and the runnable's catch reports
                                                        // it.
                                                        BoundingBox bb = new BoundingBox(getMaxLat(waypoints), getMaxLng(waypoints), getMinLat(waypoints), getMinLng(waypoints));
                                                        openStreetMapUniversal.mapView.zoomToBoundingBox(bb, false);
                                                    }




													if(openStreetMapUniversal.mapView.getScreenRect(null).height() <= 0)
													{
														ViewTreeObserver vto1 = openStreetMapUniversal.mapView.getViewTreeObserver();
														vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
															@Override
															public void onGlobalLayout() {
																try {
																	if(openStreetMapUniversal != null && openStreetMapUniversal.mapView != null) {
																		ViewTreeObserver vto2 = openStreetMapUniversal.mapView.getViewTreeObserver();
																		if (android.os.Build.VERSION.SDK_INT < 16) {
																			vto2.removeGlobalOnLayoutListener(this);
																		} else {
																			vto2.removeOnGlobalLayoutListener(this);
																		}
																	}
																} catch (Exception e) {
																	new ExceptionManager(e, MonumentTrackerApplication.context);
																}

															}
														});
													}
												}
												catch(Exception e){
													new ExceptionManager(e, MonumentTrackerApplication.context);
												}

											}
										});
									}
									catch(Exception e){
										new ExceptionManager(e, MonumentTrackerApplication.context);
									}
								}
							}.execute();
						}
						catch (Exception e){
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}
					}
				});
			}
		}catch (Exception e){
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}


	// ** FONCTIONS STATIQUES UTILES A L'ACTIVITE **/
	/**
	 * Fonction qui renvoie l'identifiant d'une ressource à partir d'une chaine de caractères
	 * @param context le contexte à partir duquel chercher la ressource
	 * @param name le nom de la ressource voulue
	 * @return l'identifiant de la ressource
	 */
	public static int getDrawable(Context context, String name){
			// junit Assert throws AssertionFailedError on a null argument. That is an Error, not
			// an Exception, so catch blocks written for Exception do not stop it.
			Assert.assertNotNull(context);
			Assert.assertNotNull(name);
			
			// Resolves the drawable by name in the application's own package. getIdentifier
			// returns 0 when no drawable has that name.
			return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	// ............................................................................
	
	// ** OBJETS NECESSAIRES A L'ACTIVITE **/
	/**
	 * Objet stockant les données d'un circuit
	 */
	public static class CircuitFiche{
		public String circuitNom;
		public String dureeCircuit;
		public String circuitDistance;
		/**
		 * A Boolean object rather than a primitive. addMarkersOnMap unboxes it, so a null value
		 * there throws and stops the drawing.
		 */
		public Boolean isKmlCircuit;
		public String trajetCircuit;
		public String firstMonumentName;
		public String lastMonumentName;	
		public Boolean isAudioAvailableForCircuit;
		public String audioFileNameForCircuit;
		public String descriptionCircuit;
				
		/**
		 * The distance comes before the duration in this parameter list, the reverse of the field
		 * declarations. A caller that swaps the two arguments silently exchanges the strings,
		 * since both are of type String.
		 */
		public CircuitFiche(String circuitNom, String circuitDistance, String dureeCircuit, Boolean isKmlCircuit, String trajetCircuit, String firstMonumentName, String lastMonumentName, Boolean isAudioAvailableForCircuit, String audioFileNameForCircuit, String descriptionCircuit)
		{
			try {
				this.circuitNom = circuitNom;
				this.dureeCircuit = dureeCircuit;
				this.circuitDistance = circuitDistance;
				this.isKmlCircuit = isKmlCircuit;
				this.trajetCircuit = trajetCircuit;
				this.firstMonumentName = firstMonumentName;
				this.lastMonumentName = lastMonumentName;
				this.isAudioAvailableForCircuit = isAudioAvailableForCircuit;
				this.audioFileNameForCircuit = audioFileNameForCircuit;
                this.descriptionCircuit = descriptionCircuit;
            }
			catch(Exception e)
			{
				new ExceptionManager(e, MonumentTrackerApplication.context);
			}
		}
	}

    /**
     * Finds the smallest latitude by a linear scan that starts from element 0. The list must not
     * be empty, or get(0) throws IndexOutOfBoundsException. For latitudes 48.86, 48.85 and 48.87,
     * it returns 48.85.
     */
    public static double getMinLat(ArrayList<LatLng> liste)
    {
        double minLat = liste.get(0).latitude;
        for (int i = 1, s = liste.size(); i < s; i++)
        {
            if (liste.get(i).latitude < minLat)
            {
                minLat = liste.get(i).latitude;
            }
        }
        int lat = (int) (minLat * 1E6);
        return (minLat);
    }

    /**
     * Same scan as getMinLat but keeps the largest latitude, which becomes the north edge of the
     * BoundingBox. It needs a non-empty list for the same reason.
     */
    public static double getMaxLat(ArrayList<LatLng> liste)
    {
        double maxLat = liste.get(0).latitude;
        for (int i = 1, s = liste.size(); i < s; i++)
        {
            if (liste.get(i).latitude > maxLat)
            {
                maxLat = liste.get(i).latitude;
            }
        }
        int lat = (int) (maxLat * 1E6);
        return (maxLat);
    }

    /**
     * Smallest longitude, which becomes the west edge of the box. The comparison is plain numeric
     * and the list must not be empty.
     */
    public static double getMinLng(ArrayList<LatLng> liste)
    {
        double minLng = liste.get(0).longitude;
        for (int i = 1, s = liste.size(); i < s; i++)
        {
            if (liste.get(i).longitude < minLng)
            {
                minLng = liste.get(i).longitude;
            }
        }
        int lng = (int) (minLng * 1E6);
        return (minLng);
    }

    /**
     * Largest longitude, which becomes the east edge of the box. For longitudes 2.29 and 2.35 it
     * returns 2.35; an empty list throws at get(0).
     */
    public static double getMaxLng(ArrayList<LatLng> liste)
    {
        double maxLng = liste.get(0).longitude;
        for (int i = 1, s = liste.size(); i < s; i++)
        {
            if (liste.get(i).longitude > maxLng)
            {
                maxLng = liste.get(i).longitude;
            }
        }
        int lng = (int) (maxLng * 1E6);
        return (maxLng);
    }
	// ............................................................................

	@Override
	protected void onResume() {
        // Records the onResume time, completing the start-up trace begun in onCreate and onStart.
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActivityFicheCircuit");
		super.onResume();
	}

}
