/*
 * Shows the Services tab list and, for city 26, a near full-screen popup holding an osmdroid map
 * that the action bar's left button toggles with the list. initCarteDialog builds the DialogPlus
 * once, then initCarte sets up the map and refreshCarte loads markers off the main thread;
 * destroyCarteDialog and the dialog's dismiss listener undo this through destroyCarte. The fields
 * carteDialog, openStreetMap, locationNewOverlay and markersDeLaCarte hold that shared map state.
 * A null carteDialog means the next toggle rebuilds both the dialog and the map.
 */
package com.brameLia.Coeur.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Carte.Infobulle;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DensityUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.listes.ListeViewAdapterForTabs;
import com.brameLia.Coeur.listes.ListeViewAdapterForTabsAena;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

public class FragmentServices extends Fragment {

    private String NOM_DU_TAB = "Services";
    /**
     * Seven categories go to the alternate adapter for cities 25 and 26; every other build gets 7
     * - 1 = 6.
     */
    private final int NOMBRE_DE_CATEGORIES = 7;

    private View rootView;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Set when initCarteDialog creates the popup and cleared by the dismiss listener or
     * destroyCarteDialog.
     */
    private DialogPlus carteDialog;
    /**
     * Created by initCarte and kept after destroyCarte, which only clears its content;
     * refreshCarte checks it for null before use.
     */
    private OpenStreetMapUniversal openStreetMap;
    /**
     * Set by the delayed task posted from initCarte and dropped by destroyCarte.
     */
    private DirectedLocationOverlay locationNewOverlay;
    /**
     * Markers already placed on the map, used to skip duplicates when refreshCarte runs again.
     */
    private ArrayList<Marker> markersDeLaCarte = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_image_tab_un_deux_quatre, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_images);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(MonumentTrackerApplication.context);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter choice reads BuildConfig.CURRENT_CITY, while the action bar and map code
        // read LocalConfig.getCurrentCity(); the two values decide separately.
        if(BuildConfig.CURRENT_CITY == 25 || BuildConfig.CURRENT_CITY == 26){
            adapter = new ListeViewAdapterForTabsAena(NOM_DU_TAB, NOMBRE_DE_CATEGORIES, getActivity());
        }else{
            adapter = new ListeViewAdapterForTabs(NOM_DU_TAB, (NOMBRE_DE_CATEGORIES-1), getActivity());
        }
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Log le screen measurement.
        AnalyticsEvent.sendEventForScreenMeasurement("Services");
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // Only city 26 gets the map toggle; icon and title follow isCarteDialogShowing, so the
            // button shows the map icon while the list is up and the list icon while the map is
            // up.
            if(LocalConfig.getCurrentCity() == 26) {
                TabActivityWrapper.globalActionBar.refresh(this.getActivity(), !isCarteDialogShowing() ? R.drawable.map_icon_tab_bar : R.drawable.list_icon, 0, !isCarteDialogShowing() ? MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarCarteTitre).toString() : MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarListeTitre).toString(), false, true, false, false, new OnActionBarElementClicked() {
                    public void onLeftElementOnActionBarClicked() {
                        try{
                            // Toggles by current state: a visible map is torn down and the icon
                            // goes back to the map, otherwise the map opens and the icon switches
                            // to the list. The analytics call records true for map mode and false
                            // for list mode.
                            if(isCarteDialogShowing()){
                                AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(false);
                                destroyCarteDialog();
                                TabActivityWrapper.globalActionBar.refreshLeftSideOfActionBar(R.drawable.map_icon_tab_bar, "");
                            } else {
                                AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(true);
                                initCarteDialog();
                                TabActivityWrapper.globalActionBar.refreshLeftSideOfActionBar(R.drawable.list_icon, "");
                            }
                        } catch(Exception ex){
                            new ExceptionManager(ex, MonumentTrackerApplication.context);
                        }
                    }

                    @Override
                    public void onRightElementOnActionBarClicked() {

                    }
                });
            } else{
                // Other cities get no icons and empty handlers, though the title still follows the
                // map state.
                TabActivityWrapper.globalActionBar.refresh(this.getActivity(), 0, 0, !isCarteDialogShowing() ? MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarCarteTitre).toString() : MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarListeTitre).toString(), false, false, false, false, new OnActionBarElementClicked() {
                    public void onLeftElementOnActionBarClicked() {
                    }

                    @Override
                    public void onRightElementOnActionBarClicked() {

                    }
                });
            }

        }
    }

    /**
     * Cette méthode va afficher une popup qui contient la carte de la ville.
     */
    public void initCarteDialog() {
        try {
            // The dialog and its map are built once and reused until a dismiss sets carteDialog
            // to null. initCarte runs only on creation, not on each reshow.
            if(carteDialog == null){
                // Resolves the theme's action bar height so the popup can fill the screen below
                // the action bar and status bar.
                TypedValue tv = new TypedValue();
                getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
                // Expanded height is screen height minus (action bar + status bar); for example
                // 1920 - (168 + 72) = 1680 pixels.
                carteDialog = DialogPlus.newDialog(getActivity())
                        .setContentHolder(new ViewHolder(R.layout.activity_push_carte_fragment))
                        .setExpanded(true, new ScreenUtilities(getActivity()).getHeightDimensionForCurrentScreen() - (actionBarHeight + DensityUtilities.getStatusBarHeight(getActivity())))
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogPlus dialog) {
                                try {
                                    // Every way of dismissing, whether back, outside tap, close
                                    // button or destroyCarteDialog, ends here. It clears the map,
                                    // drops the dialog and resets the left icon to the map icon.
                                    destroyCarte();
                                    // The identity check clears the field only while it still
                                    // points at the dismissed dialog, so a newer dialog built
                                    // after this one is kept.
                                    if (carteDialog == dialog) {
                                        carteDialog = null;
                                    }
                                    TabActivityWrapper.globalActionBar.refreshLeftSideOfActionBar(R.drawable.map_icon_tab_bar,"");

                                } catch (Exception ex) {
                                    new ExceptionManager(ex, MonumentTrackerApplication.context);
                                }
                            }
                        })
                        .create();

                // listener du button close
                carteDialog.findViewById(R.id.closePopupButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The close button goes through destroyCarteDialog, which dismisses a
                            // showing dialog and so reaches the dismiss listener above.
                            destroyCarteDialog();
                        } catch (Exception ex) {
                            new ExceptionManager(ex, MonumentTrackerApplication.context);
                        }
                    }
                });
                // Must follow create(), since initCarte looks up the map view inside the dialog's
                // holder view.
                initCarte();
            }

            // A dialog that already shows is left alone, so repeated calls neither stack nor
            // reopen it.
            if (!carteDialog.isShowing()) {
                carteDialog.show();
            }
        } catch (Exception ex) {
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
    }

    /**
     * cette méthode retourne true si la popup avec la carte est affichée
     */
    public Boolean isCarteDialogShowing(){
        // Starts true and turns false when the dialog is absent or hidden; if the check throws,
        // the caller still receives true.
        Boolean dialogShowing = true;
        try {
            if (carteDialog == null || !carteDialog.isShowing()){
                dialogShowing = false;
            }
        } catch (Exception ex) {
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
        return dialogShowing;
    }

    public void destroyCarteDialog() {
        try {
            if(carteDialog != null){
                // A showing dialog is dismissed so its listener does the cleanup, while a hidden
                // one gets destroyCarte directly. The field is nulled either way, so the next
                // initCarteDialog builds a fresh dialog and map.
                if (carteDialog.isShowing()) {
                    carteDialog.dismiss();
                }else {
                    destroyCarte();
                }
                carteDialog = null;
            }
        } catch (Exception ex) {
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
    }

    /**
     * cette méthode va générer la carte dans la popup.
     */
    public void initCarte() {
        try {
            // Wraps the map view from the dialog layout, so carteDialog must already exist; a null
            // dialog ends in the outer catch.
            openStreetMap = new OpenStreetMapUniversal((OsmMapView) carteDialog.getHolderView().findViewById(R.id.mapview));

            try{
                // Emptying the tracked list together with clearing the map lets refreshCarte add
                // markers again instead of treating them as already placed.
                markersDeLaCarte.clear();
            }catch (Exception ex){
                new ExceptionManager(ex, MonumentTrackerApplication.context);
            }

            // On nettoi la carte car des marker ont pu etre ajouté précédament
            openStreetMap.clear();

            // permet de désactiver où d'activer le scaling en fonction de la densité de pixels.
            openStreetMap.mapView.setTilesScaledToDpi(true);

            // zoom minimal de la carte
            openStreetMap.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);

            // on met le zoom à 16 par défaut, puis le zoom maximal à 17.
            openStreetMap.mapView.getController().setZoom(GlobalConfig.zoomCarte);
            // Minimum, starting and maximum zoom all come from GlobalConfig, so changing them
            // there changes this map.
            openStreetMap.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);

            // Centrage de la carte pour Aena
            if(LocalConfig.getCurrentCity() == 26){
                // Only city 26 gets a fixed starting centre; other cities keep the map's default.
                openStreetMap.mapView.getController().setCenter(new GeoPoint(40.468288,-3.571031));
            }

            // on ajoute après une seconde l'overlay de la position de l'utilisateur sur la carte
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                // Posted to the main looper, so the overlay is added on the UI thread; the 1000 ms
                // delay makes it run after initCarte and the dialog's show call have returned.
                @Override
                public void run() {
                    try {
                        locationNewOverlay = new DirectedLocationOverlay(getActivity());
                        openStreetMap.mapView.getOverlays().add(locationNewOverlay);
                        // Forces a redraw so the new overlay appears without waiting for user
                        // interaction.
                        openStreetMap.mapView.invalidate();

                        // Pushes the last known location from GlobalDatas through onEvent, the
                        // same method that takes location update messages.
                        onEvent( new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
                    } catch (Exception ex) {
                        new ExceptionManager(ex, MonumentTrackerApplication.context);
                    }
                }
            }, 1000);

            // Runs right away, before the delayed location overlay is added.
            refreshCarte();
        } catch (Exception ex) {
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
    }

    /**
     * cette méthode est appellé après l'appel de la méthode intCarte() et permet de mettre à jour l'affichage de la carte
     * avec les markers
     */
    public void refreshCarte() {
        try {
            // Both checks let refreshCarte be called before initCarte or after a failed setup
            // without effect.
            if (openStreetMap != null) {
                if (openStreetMap.mapView != null) {

                    // On va charger les markers en arrière plan
                    AsyncTask<Void, Void, ArrayList<Marker>> asyncTask = new AsyncTask<Void, Void, ArrayList<Marker>>() {
                        // Runs on a pool thread: each marker not yet in markersDeLaCarte is
                        // recorded there, given a click listener and returned, so only new markers
                        // reach the map.
                        @Override
                        protected ArrayList<Marker> doInBackground(Void... params) {
                            ArrayList<Marker> markersAAjoutes = new ArrayList<>();
                            try {
                                // La liste des markers
                                ArrayList<Marker> liste = new ArrayList<>();

                                // Cette boucle s'occupe de voir quel liste de markers de la carte à mettre à jours
                                for (Marker marker : liste) {
                                    if (!markersDeLaCarte.contains(marker)) {
                                        markersAAjoutes.add(marker);
                                        markersDeLaCarte.add(marker);
                                        // Ajout du listener lors du click sur un marker
                                        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                            @Override
                                            public boolean onMarkerClick(Marker marker, MapView mapView) {
                                                // The marker title must hold an integer id, since
                                                // Integer.parseInt throws on anything else;
                                                // returning false reports the click as not consumed.
                                                Infobulle infobulle = new Infobulle(Integer.parseInt(marker.getTitle()), getActivity());
                                                return false;
                                            }
                                        });
                                    }
                                }
                            } catch (Exception ex) {
                                new ExceptionManager(ex, MonumentTrackerApplication.context);
                            }
                            return markersAAjoutes;
                        }

                        // Runs on the UI thread, which is where the map's overlay list receives
                        // the new markers.
                        @Override
                        public void onPostExecute(ArrayList<Marker> markers) {
                            try {
                                // Ajout des markers à la carte
                                for (int i = 0; i < markers.size(); i++) {
                                    openStreetMap.mapView.getOverlays().add(markers.get(i));
                                }
                            } catch (Exception ex) {
                                new ExceptionManager(ex, MonumentTrackerApplication.context);
                            }
                        }
                    };
                    // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                    // instead of queuing on the default serial executor.
                    asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);

                }
            }
        } catch (Exception ex) {
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
    }

    /**
     * cette méthode va vider la carte et fermer la popup.
     */
    public void destroyCarte() {
        try{
            // on supprime tous les marker
            if(openStreetMap != null){
                openStreetMap.clear();
            }

            try {
                markersDeLaCarte.clear();
            } catch (Exception ex) {
                new ExceptionManager(ex, MonumentTrackerApplication.context);
            }

            // Dropping the reference lets the next initCarte create and add a new overlay.
            locationNewOverlay = null;

            // Dismisses the popup as well, so destroyCarte on its own both empties and closes the
            // map.
            if(carteDialog != null){
                carteDialog.dismiss();
            }

        } catch (Exception ex) {
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
    }

    /**
     * Réception d'une mise à jour de la position (sans effet pour l'instant).
     */
    public void onEvent(onLocationUpdateMessage locationUpdateMessage) {
    }
}
