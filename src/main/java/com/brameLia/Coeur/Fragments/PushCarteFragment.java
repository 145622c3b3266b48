/*
 * Shows an OpenStreetMap view with clustered markers for the monument positions and a directed
 * marker for the user's location. onCreateView builds the map, adds the location overlay and then
 * the cluster overlay, zooms to the markers' bounds, registers for location updates on the event
 * bus and applies the last known location. A Capteur helper exists only while the page is visible:
 * setUserVisibleHint creates it once the map exists and destroys it when the page is hidden, and
 * onDestroyView releases it along with the map. Touching the map clears followLocation; becoming
 * visible sets it again.
 */
package com.brameLia.Coeur.Fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.Capteur;
import com.brameLia.Coeur.Carte.Infobulle;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.LocationService;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import java.util.ArrayList;

import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

public class PushCarteFragment extends Fragment  {

	/**
	 * Created once per view and added to the overlays before the cluster, so the markers are drawn
	 * above it.
	 */
	private DirectedLocationOverlay locationNewOverlay;
	private RadiusMarkerClusterer poiMarkersCluster;

	private  OpenStreetMapUniversal openStreetMap;
	private ArrayList<Marker> markers = new ArrayList<Marker>();
	private View rootView;
	private Capteur capteur;

	private BoundingBox box;
	/**
	 * Reset to true on view creation and when the page becomes visible, and cleared by any touch
	 * on the map; in this code its false state is only logged.
	 */
	private Boolean followLocation = true;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.activity_push_carte_fragment, container, false);
		followLocation = true;

		openStreetMap = new OpenStreetMapUniversal((OsmMapView) rootView.findViewById(R.id.mapview));
		openStreetMap.mapView.setTilesScaledToDpi(true);
		openStreetMap.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
		openStreetMap.mapView.getController().setZoom(GlobalConfig.zoomCarte);
		openStreetMap.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);

		locationNewOverlay = new DirectedLocationOverlay(PushCarteFragment.this.getActivity());

		openStreetMap.mapView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false leaves the touch to the map for panning and zooming; the
						// listener only records that the user took control.
						followLocation = false;
						return false;
					}
				});


		try{
			// Pairs with the unregister call in onDestroyView, tying location updates to the
			// view's lifetime, since onEvent writes to locationNewOverlay.
			MonumentTrackerApplication.eventBus.register(this);
		}catch ( Exception e){
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}

		openStreetMap.mapView.getOverlays().add(locationNewOverlay);
		addMarkersOnTheMap();

		// A page shown before its view existed gets its sensor helper here, with the map built.
		if (getUserVisibleHint()) {
			capteur = new Capteur(openStreetMap, locationNewOverlay);
			capteur.init();
		}

		DebugUtilities.displayInConsole("OLD LOCATION : "+ LocationService.oldLocation);

		try{
			// Sends the last stored location through the same handler so the user's marker appears
			// before the first live update; a null location is ignored there.
			onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
		}catch (Exception e){
			new ExceptionManager(e,MonumentTrackerApplication.context);
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		try {
			try{
				MonumentTrackerApplication.eventBus.unregister(this);
			}catch ( Exception e){
				new ExceptionManager(e, MonumentTrackerApplication.context);
			}

			if (capteur != null) {
				capteur.onDestroy();
				capteur = null;
			}
			// The fields are nulled after destroy, so a later setUserVisibleHint(true) finds
			// openStreetMap null and builds no Capteur on a destroyed map.
			openStreetMap.destroy();
			openStreetMap = null;
			locationNewOverlay = null;
			poiMarkersCluster = null;


		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
		super.onDestroyView();
	}

	public void onEvent(onLocationUpdateMessage event){
		DebugUtilities.displayInConsole("MISE A JOUR RECUE PAR LA CARTE !"+ event+" "+event.location);
		try{
			if(event.location!=null){
				// Only the overlay moves; the map is not recentred here, whatever followLocation
				// holds.
				locationNewOverlay.setLocation(new GeoPoint(event.location.getLatitude(),event.location.getLongitude()));
				if(!followLocation){
					DebugUtilities.displayInConsole("NOT FOLLOWING LOCATION");
				}
			}
		}catch (Exception e){
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}

	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		try{
			if (isVisibleToUser) {
				followLocation = true;
				// Before onCreateView the map does not exist yet, so in that case the helper is
				// created there instead.
				if (openStreetMap != null) {
					capteur = new Capteur(openStreetMap, locationNewOverlay);
					capteur.init();
				}
			} else {
				// If no Capteur exists, as when the page is hidden before ever being shown, this
				// throws, and the catch only logs that the sensor is unavailable.
				capteur.onDestroy();
				capteur = null;
			}
		}catch (Exception e){
			DebugUtilities.displayInConsole("CAPTEUR NON DISPONIBLE");
		}
	}



	public void addMarkersOnTheMap(){
		try{
			markers = Monument.getMonumentPositionList(openStreetMap.mapView);
			poiMarkersCluster = new RadiusMarkerClusterer(getActivity());
			Drawable clusterIconD = getActivity().getResources().getDrawable(R.drawable.marker_cluster);
			Bitmap clusterIcon = ((BitmapDrawable)clusterIconD).getBitmap();
			poiMarkersCluster.setIcon(clusterIcon);

			for(final Marker marker : markers){
				marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
					@Override
					public boolean onMarkerClick(Marker marker, MapView mapView) {
						// The marker title carries the monument id, which is parsed back to open
						// its info bubble. Returning false keeps the map's default click handling.
						new Infobulle(Integer.parseInt(marker.getTitle()), getActivity());
						return false;
					}
				});
				poiMarkersCluster.add(marker);
			}

			// Sets the size of the count text drawn on the cluster icons.
			poiMarkersCluster.getTextPaint().setTextSize(35);
			openStreetMap.mapView.getOverlays().add(poiMarkersCluster);
			// The constructor takes north, east, south, west. Markers at (48.85, 2.29) and (43.55,
			// 7.01) give north 48.85, east 7.01, south 43.55, west 2.29. With no markers,
			// getMaxLat throws, the catch reports it, and the map keeps the zoom set in
			// onCreateView.
			box = new BoundingBox(getMaxLat(markers),getMaxLng(markers),getMinLat(markers),getMinLng(markers));
			openStreetMap.mapView.zoomToBoundingBox(box, false);
		}catch (Exception e){
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	/**
	 * Like the three methods below, this is a linear scan seeded with the first marker's value, so
	 * it needs a non-empty list, since get(0) throws otherwise. It returns degrees unchanged.
	 */
	public static double getMinLat(ArrayList<Marker> liste) {

		int taille = liste.size();
		double minimum = liste.get(0).getPosition().getLatitude();
		for (int i = 1; i < taille; i++) {
			if(liste.get(i).getPosition().getLatitude() < minimum) {
				minimum = liste.get(i).getPosition().getLatitude();
			}
		}
		int min = (int) (minimum*1E6);
		return minimum;
	}

	/**
	 * Same scan as getMinLat, keeping the largest latitude.
	 */
	public static double getMaxLat(ArrayList<Marker> liste) {

		int taille = liste.size();
		double maximum = liste.get(0).getPosition().getLatitude();
		for (int i = 1; i < taille; i++) {
			if(liste.get(i).getPosition().getLatitude() > maximum) {
				maximum = liste.get(i).getPosition().getLatitude();
			}
		}
		int max = (int) (maximum*1E6);
		return maximum;
	}

	/**
	 * Same scan over longitudes, keeping the smallest.
	 */
	public static double getMinLng(ArrayList<Marker> liste) {

		int taille = liste.size();
		double minimum = liste.get(0).getPosition().getLongitude();
		for (int i = 1; i < taille; i++) {
			if(liste.get(i).getPosition().getLongitude() < minimum) {
				minimum = liste.get(i).getPosition().getLongitude();
			}
		}
		int min = (int) (minimum*1E6);
		return minimum;
	}

	/**
	 * Same scan over longitudes, keeping the largest.
	 */
	public static double getMaxLng(ArrayList<Marker> liste) {

		int taille = liste.size();
		double maximum = liste.get(0).getPosition().getLongitude();
		for (int i = 1; i < taille; i++) {
			if(liste.get(i).getPosition().getLongitude() > maximum) {
				maximum = liste.get(i).getPosition().getLongitude();
			}
		}

		int max = (int) (maximum*1E6);
		return maximum;
	}

}
