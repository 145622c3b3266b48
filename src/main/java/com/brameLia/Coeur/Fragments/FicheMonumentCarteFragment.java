/*
 * Shows a map centred on the current city, with the user's position and a marker for each
 * checked-in or wish-listed monument, then zooms so that all of them fit. onStart and
 * setMenuVisibility call checkElements, which rebuilds the map wrapper on the main thread, loads
 * the monuments on a background thread and feeds the current location through onEvent; after that,
 * the event bus keeps calling onEvent with new locations. onEvent and addPositionsMarkers share
 * the four min/max fields as one running bounding box in microdegrees, reset at each rebuild.
 * Closing a monument popup rebuilds everything through Dismiss.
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

import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

public class FicheMonumentCarteFragment extends LoadingFragment {
    private OpenStreetMapUniversal openStreetMap;
    private DirectedLocationOverlay locationNewOverlay;
    /**
     * Starts true so the first onStart loads the map; setMenuVisibility keeps it in step with the
     * page's visibility.
     */
    private Boolean isFragmentVisible = true;
    /**
     * Running bounding box in microdegrees (degrees × 1e6). Each minimum starts at
     * Integer.MAX_VALUE and each maximum at Integer.MIN_VALUE, so the first point sets both ends:
     * a point at latitude 48.85 gives minLat = maxLat = 48850000.
     */
    int minLat = Integer.MAX_VALUE;
    int maxLat = Integer.MIN_VALUE;
    int minLong = Integer.MAX_VALUE;
    int maxLong = Integer.MIN_VALUE;
    /**
     * Popup shown for the last tapped marker, or null; only one is kept, and the previous one is
     * dismissed before a new one is made.
     */
    private Infobulle infobulle=null;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {

            // rootView is inherited from LoadingFragment; if inflation fails, the exception goes
            // to ExceptionManager and rootView is returned as it was.
            rootView = inflater.inflate(R.layout.activity_fiche_monument_content_view, container, false);
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return rootView;
    }

    @Override
    public void onStart(){
        super.onStart();

        try {
            // The loading view stays up until the monument markers arrive in onPostExecute, even
            // when the fragment is hidden and checkElements is skipped.
            showLoadingProgressView();
            if (isFragmentVisible) {
                checkElements();

            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }


    public void checkElements(){
        try {
            // Without isAdded, getActivity() may be null; a call while detached does nothing.
            if (isAdded()) {
                // postAtFrontOfQueue runs the rebuild on the main thread ahead of messages already
                // queued, since the map views and overlays must be touched from that thread.
                new Handler(getActivity().getMainLooper()).postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A new wrapper is created on every call. It takes its zoom range and
                            // starting zoom from GlobalConfig and starts centred on the current
                            // city's default position.
                            openStreetMap = new OpenStreetMapUniversal((OsmMapView) rootView.findViewById(R.id.mapview_fiche));
                            openStreetMap.mapView.setTilesScaledToDpi(true);
                            openStreetMap.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
                            openStreetMap.mapView.getController().setZoom(GlobalConfig.zoomCarte);
                            openStreetMap.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);
                            openStreetMap.mapView.getController().setCenter(new GeoPoint(Ville.getDefaultPositionForCurrentCity()));

                            openStreetMap.clear();

                            // Registration is guarded because checkElements runs again on each
                            // visibility change and each popup dismissal, while unregistration
                            // only happens in onDestroy.
                            if (!MonumentTrackerApplication.eventBus.isRegistered(FicheMonumentCarteFragment.this)) {
                                MonumentTrackerApplication.eventBus.register(FicheMonumentCarteFragment.this);
                            }

                            //Marqueur position
                            if (locationNewOverlay == null) {
                                locationNewOverlay = new DirectedLocationOverlay(getActivity());
                            }
                            // The overlay is created once and reused across rebuilds; the contains
                            // check keeps it from being added twice to the same map.
                            if (!openStreetMap.mapView.getOverlays().contains(locationNewOverlay)) {
                                openStreetMap.mapView.getOverlays().add(locationNewOverlay);
                            }

                            // The bounds are reset here so that a rebuild fits only the current
                            // location and monuments, not points kept from earlier rebuilds.
                            minLat = Integer.MAX_VALUE;
                            maxLat = Integer.MIN_VALUE;
                            minLong = Integer.MAX_VALUE;
                            maxLong = Integer.MIN_VALUE;

                            new AsyncTask<Void, Void, ArrayList<Monument>>() {

                                @Override
                                protected ArrayList<Monument> doInBackground(Void... params) {
                                    // Check-ins come first, then wish-list entries. The lists are
                                    // joined as they are, so a monument in both gets two markers
                                    // at one spot, which leaves the bounds unchanged.
                                    ArrayList<Monument> listMonumentsCheckedAndInWishList = new ArrayList<Monument>();
                                    listMonumentsCheckedAndInWishList.addAll(CheckIn.getCheckInList());
                                    listMonumentsCheckedAndInWishList.addAll(WishList.getWishList());

                                    return listMonumentsCheckedAndInWishList;
                                }

                                @Override
                                public void onPostExecute(ArrayList<Monument> wishListAndCheckIn) {
                                    // Markers are added on the main thread, and only after that is
                                    // the loading view replaced by the content.
                                    if (wishListAndCheckIn != null) {

                                        DebugUtilities.displayInConsole("PROFIL B");
                                        DebugUtilities.displayInConsole("PROFIL C : " + wishListAndCheckIn.size());

                                        addPositionsMarkers(wishListAndCheckIn);
                                        showContentProgressView();

                                    }
                                }
                            }.execute();


                            // This runs synchronously while onPostExecute waits behind it in the
                            // main queue, so the location is folded into the bounds first and the
                            // monument markers widen them afterwards.
                            FicheMonumentCarteFragment.this.onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));

                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            }

        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    @Override
    public void onDestroy(){
        super.onDestroy();
        try {
            // Unregistering first stops location events from reaching the map once it is
            // destroyed.
            if (MonumentTrackerApplication.eventBus.isRegistered(this)) {
                MonumentTrackerApplication.eventBus.unregister(this);
            }
            openStreetMap.destroy();
            infobulle = null;
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Becoming visible triggers a full rebuild each time, so the markers reflect check-ins and
        // wish-list changes made elsewhere; hiding only clears the flag, so the next onStart skips
        // the load.
        if (visible) {
            isFragmentVisible = true;
            checkElements();
        } else {
            isFragmentVisible = false;
        }
    }


    /**
     * Called by the event bus for each location message once this fragment is registered, and
     * directly from checkElements. A null location leaves the map untouched. Otherwise the
     * position overlay moves and the point widens the running bounds, so the box keeps every
     * position seen since the last rebuild, not only the latest one.
     */
    public void onEvent(onLocationUpdateMessage event) {
        try {

            DebugUtilities.displayInConsole("P 28: " + (new Date()).getTime());
            if (event.location != null) {
                //position marqueur position
                locationNewOverlay.setLocation(new GeoPoint(event.location.getLatitude(), event.location.getLongitude()));

                // Coordinates are compared as microdegree ints from getLatitudeE6 and
                // getLongitudeE6, the same unit the bounds fields hold.
                final GeoPoint point = new GeoPoint(new GeoPoint(event.location.getLatitude(), event.location.getLongitude()));

                if (point.getLatitudeE6() < minLat) {
                    minLat = point.getLatitudeE6();
                }
                if (point.getLatitudeE6() > maxLat) {
                    maxLat = point.getLatitudeE6();
                }
                if (point.getLongitudeE6() < minLong) {
                    minLong = point.getLongitudeE6();
                }
                if (point.getLongitudeE6() > maxLong) {
                    maxLong = point.getLongitudeE6();
                }

                // A zero-height screen rect means the map has not been laid out yet, and zooming
                // to a box needs the view's size, so in that case the zoom waits for the next
                // layout pass.
                if(openStreetMap.mapView.getScreenRect(null).height() > 0){
                    // BoundingBoxE6 takes north, east, south and west, hence the order maxLat,
                    // maxLong, minLat, minLong.
                    openStreetMap.mapView.zoomToBoundingBox(new BoundingBoxE6(maxLat, maxLong, minLat, minLong));
                }else{


                    ViewTreeObserver vto1 = openStreetMap.mapView.getViewTreeObserver();
                    vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener reads the fields when layout happens, so it uses the
                            // bounds as they are at that moment, including markers added in
                            // between. It removes itself after its first run so that later layouts
                            // do not zoom again.
                            try {
                                if(openStreetMap != null && openStreetMap.mapView != null) {
                                    DebugUtilities.displayInConsole("TOTOB");
                                    openStreetMap.mapView.zoomToBoundingBox(new BoundingBoxE6(maxLat, maxLong, minLat, minLong));

                                    ViewTreeObserver vto2 = openStreetMap.mapView.getViewTreeObserver();
                                    // removeOnGlobalLayoutListener exists only from API 16 (Jelly
                                    // Bean); older versions need the deprecated name.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                        vto2.removeGlobalOnLayoutListener(this);
                                    } else {
                                        vto2.removeOnGlobalLayoutListener(this);
                                    }
                                }
                            }catch(Exception e){
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });
                }

                // Redraws so that the moved position overlay shows even when the zoom is still
                // waiting for layout.
                openStreetMap.mapView.invalidate();
            }
            DebugUtilities.displayInConsole("P 29: " + (new Date()).getTime());

        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }


    /**
     * Adds one marker per monument and widens the shared bounds with its position, then zooms to
     * the box as onEvent does. An empty list changes nothing.
     */
    public void addPositionsMarkers(final ArrayList<Monument> wishListAndCheckIn){
        try {

            if(wishListAndCheckIn.size()!=0) {
                for (final Monument unMonumentChecker : wishListAndCheckIn) {

                    GeoPoint geoPointForMonument = new GeoPoint(unMonumentChecker.getLatitude().doubleValue(), unMonumentChecker.getLongitude().doubleValue());

                    Marker marker = new Marker(openStreetMap.mapView);
                    // The title carries the monument id as text, for example id 42 becomes "42";
                    // the click handler parses it back into the id it hands to Infobulle.
                    marker.setTitle(unMonumentChecker.getIdMonument().toString());

                    marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                        @Override
                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                            if (infobulle != null) {
                                infobulle.dismiss();
                            }
                            infobulle = new Infobulle(Integer.valueOf(Integer.parseInt(marker.getTitle())), getActivity(), new Dismiss());
                            return false;
                        }
                    });

                    marker.setPosition(geoPointForMonument);

                    // Checked-in monuments get the check-in icon; all others get the to-see icon.
                    if (CheckIn.isMonumentChecked(unMonumentChecker.getIdMonument().intValue())) {
                        marker.setIcon(ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_checkin));
                    } else {
                        marker.setIcon(ContextCompat.getDrawable(MonumentTrackerApplication.context,R.drawable.marker_a_voir));
                    }

                    openStreetMap.mapView.getOverlays().add(marker);

                    if (geoPointForMonument.getLatitudeE6() < minLat) {
                        minLat = geoPointForMonument.getLatitudeE6();
                    }
                    if (geoPointForMonument.getLatitudeE6() > maxLat) {
                        maxLat = geoPointForMonument.getLatitudeE6();
                    }
                    if (geoPointForMonument.getLongitudeE6() < minLong) {
                        minLong = geoPointForMonument.getLongitudeE6();
                    }
                    if (geoPointForMonument.getLongitudeE6() > maxLong) {
                        maxLong = geoPointForMonument.getLongitudeE6();
                    }

                }

                if (minLat != Integer.MAX_VALUE) {
                    if(openStreetMap.mapView.getScreenRect(null).height() > 0){
                        openStreetMap.mapView.zoomToBoundingBox(new BoundingBoxE6(maxLat, maxLong, minLat, minLong));
                    }else{

                        ViewTreeObserver vto1 = openStreetMap.mapView.getViewTreeObserver();
                        vto1.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    if(openStreetMap != null && openStreetMap.mapView != null) {
                                        openStreetMap.mapView.zoomToBoundingBox(new BoundingBoxE6(maxLat, maxLong, minLat, minLong));

                                        ViewTreeObserver vto2 = openStreetMap.mapView.getViewTreeObserver();
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                            vto2.removeGlobalOnLayoutListener(this);
                                        } else {
                                            vto2.removeOnGlobalLayoutListener(this);
                                        }
                                    }
                                }catch(Exception e){
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });
                    }
                }

                openStreetMap.mapView.invalidate();
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }



    //Quand l'infobulle est fermée, rafraîchit la carte et prévient la wishlist
    class Dismiss implements Infobulle.OnDismiss
    {
        /**
         * Infobulle calls this when a popup closes. The work is posted to the main looper so that
         * it runs after the dismissal returns; clearing infobulle at the end lets the next marker
         * tap create a new popup without dismissing a closed one.
         */
        @Override
        public void onDismissCalled() {
            try {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            checkElements();
                            MonumentTrackerApplication.eventBus.post(new OnWishListUpdated());
                            infobulle = null;

                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            }catch(Exception e){
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }


    /**
     * Pairs a map point with a monument id in public fields, with no behaviour of its own.
     */
    public static class MonumentForFicheMonument{

        public GeoPoint geoPoint;
        public Integer idMonument;

        public MonumentForFicheMonument(GeoPoint geoPoint,Integer idMonument){
            this.geoPoint = geoPoint;
            this.idMonument = idMonument;
        }
    }
}
