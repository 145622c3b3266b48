/*
 * Shows an osmdroid map with a marker for each monument from the check-in list and the wish list,
 * plus the user's current position. onStart and setMenuVisibility both lead to checkElements,
 * which sets up the map on the main thread. It then loads both lists in an AsyncTask and hands
 * them to addPositionsMarkers. onEvent moves the location overlay whenever a location message
 * arrives on the event bus, and checkElements also calls it once directly. Both methods widen the
 * shared minLat/maxLat/minLong/maxLong extent. Tapping a marker opens an Infobulle, and dismissing
 * it reloads the map and posts OnWishListUpdated.
 */
package com.brameLia.Coeur.Fragments;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.Infobulle;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.OnWishListUpdated;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import java.util.ArrayList;
import java.util.Date;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

public class ProfilCarteFragment extends LoadingFragment {

    private OpenStreetMapUniversal openStreetMap;

    /**
     * The extent is kept in microdegrees and starts at the opposite extremes, so the first point
     * compared becomes both min and max. For example, latitude 48.8566 gives 48856600, which
     * replaces MAX_VALUE in minLat and MIN_VALUE in maxLat.
     */
    int minLat = Integer.MAX_VALUE;
    int maxLat = Integer.MIN_VALUE;
    int minLong = Integer.MAX_VALUE;
    int maxLong = Integer.MIN_VALUE;
    /**
     * One overlay instance is kept across reloads, so the map never holds two position arrows.
     */
    private DirectedLocationOverlay locationNewOverlay;

    private Infobulle infobulle = null;
    /**
     * setMenuVisibility writes this flag and onStart reads it. It starts true, so a fragment that
     * never receives a visibility call still loads on start.
     */
    private Boolean isFragmentVisible = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        try{
            // If inflation throws, the exception is reported and rootView is returned as it
            // stands.
            rootView = inflater.inflate(R.layout.activity_profil_fragment_carte_osm, container, false);
        }
        catch (Exception ex){
            new ExceptionManager(ex,MonumentTrackerApplication.context);
        }
        return rootView;


    }

    /*****************************************
     * ONSTART
     ****************************************/
    @Override
    public void onStart() {
        super.onStart();
        try{
            // The loading view stays up until onPostExecute swaps in the content view after the
            // markers are drawn.
            showLoadingProgressView();
            if(isFragmentVisible){
                checkElements();
            }
        }
        catch (Exception ex){
            new ExceptionManager(ex,MonumentTrackerApplication.context);
        }
    }

    public void checkElements(){
        try{
            // getActivity() is only non-null while the fragment is attached, and the handler below
            // needs it.
            if(isAdded()){

                // postAtFrontOfQueue runs the setup ahead of other pending main-thread messages,
                // but still after this call returns. Callers therefore return before the map is
                // built.
                new Handler(getActivity().getMainLooper()).postAtFrontOfQueue(new Runnable() {
                    public void run() {

                        try {
                            /******************************
                             * LOAD MAP
                             ******************************/

                            openStreetMap = new OpenStreetMapUniversal((OsmMapView)rootView.findViewById(R.id.mapview));
                            openStreetMap.mapView.setTilesScaledToDpi(true);
                            // These bounds come from GlobalConfig and cap user zooming. The
                            // starting zoom and the centre on the current city's default position
                            // are reapplied on every reload.
                            openStreetMap.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
                            openStreetMap.mapView.getController().setZoom(GlobalConfig.zoomCarte);
                            openStreetMap.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);
                            openStreetMap.mapView.getController().setCenter(new GeoPoint(Ville.getDefaultPositionForCurrentCity()));

                            openStreetMap.clear();
                                        /*********************************************
                                         * LOCATION CURRENT
                                         ********************************************/
                            if(!MonumentTrackerApplication.eventBus.isRegistered(ProfilCarteFragment.this))MonumentTrackerApplication.eventBus.register(ProfilCarteFragment.this);

                            if(locationNewOverlay == null)  locationNewOverlay = new DirectedLocationOverlay(getActivity());
                            // The overlay is added only if absent, because the same mapView and
                            // overlay list survive across reloads.
                            if(!openStreetMap.mapView.getOverlays().contains(locationNewOverlay)) openStreetMap.mapView.getOverlays().add(locationNewOverlay);

                            /******************************
                             * POSTIONS MARKERS
                             ******************************/
                            minLat = Integer.MAX_VALUE;
                            maxLat = Integer.MIN_VALUE;
                            minLong = Integer.MAX_VALUE;
                            maxLong = Integer.MIN_VALUE;

                            new AsyncTask<Void, Void, ArrayList<Monument>>() {
                                // This runs off the UI thread. The two lists are simply
                                // concatenated, so a monument that is both checked in and wished
                                // for appears twice and gets two markers at the same point.
                                protected ArrayList<Monument> doInBackground(Void... urls) {
                                    ArrayList<Monument> listMonumentsCheckedAndInWishList = new ArrayList<Monument>();
                                    listMonumentsCheckedAndInWishList.addAll(CheckIn.getCheckInList());
                                    listMonumentsCheckedAndInWishList.addAll(WishList.getWishList());
                                    return listMonumentsCheckedAndInWishList;
                                }

                                // onPostExecute runs on the UI thread, which is required for
                                // touching the map overlays and the loading views. A null result
                                // leaves the loading view showing.
                                public void onPostExecute(ArrayList<Monument> wishListAndCheckIn) {

                                    if(wishListAndCheckIn != null)
                                    {
                                        DebugUtilities.displayInConsole("PROFIL B");
                                        DebugUtilities.displayInConsole("PROFIL C : " + wishListAndCheckIn.size());
                                        addPositionsMarkers(wishListAndCheckIn);

                                        showContentProgressView();

                                    }
                                }
                            }.execute();
                            // This pushes the last known location through onEvent right away, so
                            // the position arrow appears before the next bus update. It runs
                            // before the AsyncTask result arrives.
                            onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
                        }
                        catch (Exception ex){
                            new ExceptionManager(ex,MonumentTrackerApplication.context);
                        }
                    }
                });
            }
        }
        catch (Exception ex){
            new ExceptionManager(ex,MonumentTrackerApplication.context);
        }

    }

    /*****************************************
     * ONDESTROY
     ****************************************/
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            // Unregistering comes first so no location message reaches onEvent while the map is
            // being torn down.
            if(MonumentTrackerApplication.eventBus.isRegistered(ProfilCarteFragment.this))MonumentTrackerApplication.eventBus.unregister(ProfilCarteFragment.this);
            openStreetMap.destroy();
            infobulle = null;
        }
        catch (Exception ex){
            new ExceptionManager(ex,MonumentTrackerApplication.context);
        }
    }

    /*****************************************
     * SET MENU VISIBLE
     ****************************************/
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // A visible fragment reloads every time. Hiding only records the flag, which makes a later
        // onStart skip loading.
        if (visible) {
            isFragmentVisible = true;
            checkElements();
        } else {
            isFragmentVisible = false;
        }
    }

    /*****************************************
     * ONEVENT LOCATION
     ****************************************/
    public void onEvent(onLocationUpdateMessage event) {
        // This is called both by the event bus and directly from checkElements. It needs
        // locationNewOverlay to exist, which checkElements ensures before calling it.
        try{
            DebugUtilities.displayInConsole("P 28: " + new Date().getTime());
            // A null location leaves the overlay, the extent and the map untouched.
            if(event.location != null) {
                locationNewOverlay.setLocation(new GeoPoint(event.location.getLatitude(), event.location.getLongitude()));
                GeoPoint point = new GeoPoint(new GeoPoint(event.location.getLatitude(), event.location.getLongitude()));
                // getLatitudeE6 is the degree value times one million as an int, so the extent is
                // compared in microdegrees.
                if (point.getLatitudeE6() < minLat) minLat = point.getLatitudeE6();
                if (point.getLatitudeE6() > maxLat) maxLat = point.getLatitudeE6();
                if (point.getLongitudeE6() < minLong) minLong = point.getLongitudeE6();
                if (point.getLongitudeE6() > maxLong) maxLong = point.getLongitudeE6();
                // A height of zero or less means the map has not been laid out yet, so a one-shot
                // layout listener is attached.
                if (openStreetMap.mapView.getScreenRect(null).height() <= 0) {
                    ViewTreeObserver vto = openStreetMap.mapView.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try{
                                if(openStreetMap != null && openStreetMap.mapView != null){
                                    DebugUtilities.displayInConsole("TOTOB");
                                    ViewTreeObserver vto = openStreetMap.mapView.getViewTreeObserver();
                                    // removeOnGlobalLayoutListener only exists from API 16. Older
                                    // devices use the earlier, deprecated name.
                                    if (Build.VERSION.SDK_INT < 16) {
                                        vto.removeGlobalOnLayoutListener(this);
                                    } else {
                                        vto.removeOnGlobalLayoutListener(this);
                                    }
                                }
                            }
                            catch (Exception ex){
                                new ExceptionManager(ex,MonumentTrackerApplication.context);
                            }

                        }
                    });


                }

                // Forces a redraw so the moved position arrow shows immediately.
                openStreetMap.mapView.invalidate();
            }
            DebugUtilities.displayInConsole("P 29: " + new Date().getTime());
        }
        catch (Exception ex){
            new ExceptionManager(ex,MonumentTrackerApplication.context);
        }

    }

    /*****************************************
     * DRAW POSITIONS MAKERS
     ****************************************/
    public void addPositionsMarkers(ArrayList<Monument> wishListAndCheckIn) {

        try{
            // An empty list skips everything, including the invalidate. The caller still switches
            // to the content view.
            if(wishListAndCheckIn.size() != 0) {
                for (Monument unMonumentChecker : wishListAndCheckIn) {
                    final GeoPoint geoPointForMonument = new GeoPoint(unMonumentChecker.getLatitude(), unMonumentChecker.getLongitude());
                    Marker marker = new Marker(openStreetMap.mapView);
                    // The title carries the monument id as text. The click listener turns it back
                    // into an int with parseInt, so the title must stay numeric.
                    marker.setTitle(unMonumentChecker.getIdMonument().toString());
                    marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker, MapView mapView) {

                            // Only one infobulle is open at a time, so the previous one is
                            // dismissed before the new one is built.
                            if (infobulle != null) infobulle.dismiss();
                            // The one-element array gives the dismissal callback a final reference
                            // to the infobulle it belongs to. It can then be compared with the
                            // field later.
                            final Infobulle[] created = new Infobulle[1];
                            infobulle = created[0] = new Infobulle(Integer.parseInt(marker.getTitle()),
                                    getActivity(),
                                    new Infobulle.OnDismiss() {
                                        @Override
                                        public void onDismissCalled() {

                                            try {
                                                // The reload is posted to the main looper because
                                                // checkElements and the overlays must run on the UI
                                                // thread, whatever thread calls onDismissCalled.
                                                Handler mainThread = new Handler(Looper.getMainLooper());
                                                mainThread.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            // Reloading rebuilds the markers so their icons
                                                            // reflect any check-in or wish-list change made in
                                                            // the infobulle. OnWishListUpdated tells other bus
                                                            // subscribers about the change.
                                                            checkElements();
                                                            MonumentTrackerApplication.eventBus.post(new OnWishListUpdated());
                                                            // The field is cleared only if it still points to
                                                            // this infobulle. An infobulle opened after this one
                                                            // was dismissed is left in place.
                                                            if (infobulle == created[0]) infobulle = null;
                                                        } catch (Exception ex) {
                                                            new ExceptionManager(ex, MonumentTrackerApplication.context);
                                                        }

                                                    }
                                                });
                                            } catch (Exception ex) {
                                                new ExceptionManager(ex, MonumentTrackerApplication.context);
                                            }

                                        }
                                    }
                            );


                            return false;
                        }
                    });

                    marker.setPosition(geoPointForMonument);
                    // The icon depends on the monument's check-in state, not on which list it came
                    // from. A monument in both lists therefore shows the check-in icon on both of
                    // its markers.
                    if (CheckIn.isMonumentChecked(unMonumentChecker.getIdMonument())) {
                        marker.setIcon(ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.marker_checkin));
                    } else {
                        marker.setIcon(ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.marker_a_voir));
                    }

                    openStreetMap.mapView.getOverlays().add(marker);
                    if (geoPointForMonument.getLatitudeE6() < minLat)
                        minLat = geoPointForMonument.getLatitudeE6();
                    if (geoPointForMonument.getLatitudeE6() > maxLat)
                        maxLat = geoPointForMonument.getLatitudeE6();
                    if (geoPointForMonument.getLongitudeE6() < minLong)
                        minLong = geoPointForMonument.getLongitudeE6();
                    if (geoPointForMonument.getLongitudeE6() > maxLong)
                        maxLong = geoPointForMonument.getLongitudeE6();

                }
                // minLat differs from MAX_VALUE once at least one point has been recorded, either
                // from a marker here or from the location.
                if (minLat != Integer.MAX_VALUE && openStreetMap.mapView.getScreenRect(null).height() <= 0) {

                    ViewTreeObserver vto = openStreetMap.mapView.getViewTreeObserver();
                    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try{
                                if(openStreetMap != null && openStreetMap.mapView != null) {
                                    ViewTreeObserver vto = openStreetMap.mapView.getViewTreeObserver();
                                    if (Build.VERSION.SDK_INT < 16) {
                                        vto.removeGlobalOnLayoutListener(this);
                                    } else {
                                        vto.removeOnGlobalLayoutListener(this);
                                    }
                                }
                            }
                            catch (Exception ex){
                                new ExceptionManager(ex,MonumentTrackerApplication.context);
                            }


                        }
                    });

                }
                // Redraws so the newly added markers appear without waiting for the next map
                // interaction.
                openStreetMap.mapView.invalidate();
            }
        }
        catch (Exception ex){
            new ExceptionManager(ex,MonumentTrackerApplication.context);
        }

    }

    /**
     * Pairs a map point with a monument id in public, mutable fields, with no checks on either
     * value.
     */
    public static class MonumentForProfilCarte  {

        public GeoPoint geoPoint;
        public Integer idMonument;

        public MonumentForProfilCarte(GeoPoint geoPoint,Integer idMonument){
            this.geoPoint = geoPoint;
            this.idMonument = idMonument;
        }

    }

}
