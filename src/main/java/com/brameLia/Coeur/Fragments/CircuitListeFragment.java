/*
 * Shows the list of tour circuits for the current city, sorted by distance, together with an
 * optional weather panel, a search-and-filter panel, a full-height dialog for picking a country
 * and city, and a dialog with a map of where each circuit starts. The fragment subscribes to the
 * application event bus in onStart and unsubscribes in onStop; location, beacon, download and city
 * events arrive through the onEvent methods and end in refreshListe or refreshCarte. Database
 * reads run on AsyncTask or plain worker threads, and every view change is posted back to the main
 * looper. Choosing a city resets a shared AtomicInteger and starts five download threads. The last
 * of them to report, whether it succeeded or failed, runs endOfEventVilleSelected, which refreshes
 * the list and map and closes the progress HUD.
 */
package com.brameLia.Coeur.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.infstory.v7.widget.ListRecyclerAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.MonumentApiManager;
import com.brameLia.Coeur.Activites.ChoixDestinationActivity;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Carte.Capteur;
import com.brameLia.Coeur.Carte.InfobulleCircuits;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.NeedToRefreshActivities;
import com.brameLia.Coeur.EventBusMessage.OnActionRequiredByDownloadManager;
import com.brameLia.Coeur.Services.DownloadManager;
import com.brameLia.Coeur.EventBusMessage.OnBeaconDetected;
import com.brameLia.Coeur.EventBusMessage.OnDataNeeded;
import com.brameLia.Coeur.EventBusMessage.OnDeleteOfflinePopupRequested;
import com.brameLia.Coeur.EventBusMessage.OnNewProfilEventCreated;
import com.brameLia.Coeur.EventBusMessage.OnPaysSelected;
import com.brameLia.Coeur.EventBusMessage.OnPopupAchatDisplay;
import com.brameLia.Coeur.EventBusMessage.OnPopupSelectionVilleEtPaysClosed;
import com.brameLia.Coeur.EventBusMessage.OnVilleAchete;
import com.brameLia.Coeur.EventBusMessage.OnVilleSelected;
import com.brameLia.Coeur.EventBusMessage.onDataGetByDataManager;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.EventBusMessage.onSearchZoneModified;
import com.brameLia.Coeur.EventBusMessage.onVilleChangedFromOtherTab;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.Filtre;
import com.brameLia.Coeur.Objects.SQLLite.Meteo;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Pays;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Popup.PopupFiltres;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DataManager;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.DensityUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.Utilities.PopupDeleteOfflinesUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.listes.ListViewAdapterForListeCircuit;
import com.brameLia.Coeur.listes.ListViewAdapterForListePays;
import com.brameLia.Coeur.listes.ListViewAdapterForListeVilles;
import com.brameLia.Coeur.textviewfonts.EditTextRegular;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.pixplicity.easyprefs.library.Prefs;
import com.quavoza.RecyclerViewFastScroller;

import hotchemi.stringpicker.StringPickerDialog;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import junit.framework.Assert;

import mehdi.sakout.fancybuttons.FancyButton;

import org.joda.time.DateTime;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

import rx.functions.Func2;

/**
 * The fragment reads and writes rootView throughout, but the field is not declared in this class,
 * so it comes from LoadingFragment. The value 4 in the CURRENT_TAB preference, and in the
 * onVilleChangedFromOtherTab event that this fragment posts itself, is how this tab identifies
 * itself to the other tabs.
 */
public class CircuitListeFragment extends LoadingFragment {

    /**
     * This is the list inside the country/city selection dialog, not the main circuit list, which
     * is looked up by id in rootView. It stays null unless onStart builds that dialog, which only
     * happens when more than one city exists.
     */
    private RecyclerView recyclerView = null;
    /**
     * This is the search field of the filter panel, bound in initViewFiltres. Its text is also
     * read by onEvent(onSearchZoneModified) to run the search again for a chosen zone.
     */
    private EditTextRegular texteDeRecherchePOI;
    private View containerFiltres;
    /**
     * This is the adapter of the main circuit list. initListe replaces it on every call,
     * refreshListe replaces its contents, and setMenuVisibility attaches it to the list again.
     */
    private ListRecyclerAdapter<com.brameLia.Coeur.Objects.SQLLite.Circuit, ListViewAdapterForListeCircuit> listAdapter;
    /**
     * This adapter holds the circuit search results shown in the filter panel. Both the search
     * button handler and onEvent(onSearchZoneModified) clear and refill it.
     */
    private ListRecyclerAdapter<com.brameLia.Coeur.Objects.SQLLite.Circuit, PopupFiltres.GridViewAdapterForRechercheCircuits> listAdapterRecherche;
    /**
     * The search watcher is built only on the first initViewFiltres call and reused afterwards, so
     * the same watcher object is attached to the search field each time.
     */
    private TextWatcher textListenerForRecherche;

    //gestion pour la barre de progression de démarrage
    private KProgressHUD hud;
    /**
     * This value must equal the number of download threads started in onEvent(OnVilleSelected),
     * which is five. If the count is lower, endOfEventVilleSelected runs before every download has
     * reported. If it is higher, the counter never reaches it and the HUD stays open.
     */
    private int nbDataNeedToLoad = 5;
    /**
     * Each download callback increments this counter, from its own thread. incrementAndGet gives
     * each caller a distinct value, so exactly one caller sees the value that equals
     * nbDataNeedToLoad.
     */
    private AtomicInteger nbDataLoaded = new AtomicInteger(0);

    //dialogue pour la selection du pays et de la ville
    private DialogPlus selectionPaysEtVillesDialogCircuits;

    //liste des villes pour la selection des monuments
    private ListViewAdapterForListeVilles listAdapterForVille;
    //liste des pays pour la selection des monuments
    private ListViewAdapterForListePays listAdapterForPays;

    /**
     * This is the weather panel. It is hidden when a city is chosen or when its close icon is
     * tapped, and shown when the weather button is tapped.
     */
    private View containerMeteo;

    /**
     * The Capteur is created lazily by initCapteur from the current map and location overlay, so
     * it keeps whichever instances existed when it was first built.
     */
    private Capteur capteur;
    private OpenStreetMapUniversal openStreetMap;
    /**
     * The location overlay is created one second after the map is built, and destroyCarte resets
     * it to null. refreshCarteForLocation skips updating it while it is null.
     */
    private DirectedLocationOverlay locationNewOverlay;

    private BoundingBox box;



    /**
     * This list holds the markers already placed on the map, so refreshCarte adds only new ones.
     * It is filled on an AsyncTask worker thread and cleared on the main thread by initCarte and
     * destroyCarte.
     */
    private ArrayList<Marker> markersDeLaCarte = new ArrayList<>();

    //popup de la carte
    private DialogPlus carteDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        rootView = inflater.inflate(R.layout.activity_circuit_liste, container, false);//initialisation de la vue associee au fragment

        AnalyticsEvent.sendEventForScreenMeasurement("Liste circuits");

        containerMeteo = rootView.findViewById(R.id.container_Meteo_circuits);

        // Both weather calls read the current Meteo record. If it is absent, the exception is
        // caught here rather than aborting view creation.
        try {
            initMeteoImageView();
            initViewMeteo();
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return rootView;
    }

    @Override
    public void onStart(){
        super.onStart();

        // initListe looks up the list in rootView, which onCreateView has already set by the time
        // onStart runs.
        initListe();//on initalise la liste des monuments

        // containerFiltres must be assigned before initViewFiltres below, which calls findViewById
        // on it without a null check.
        containerFiltres = getView().findViewById(R.id.container_Filtres);

        rootView.findViewById(R.id.filtreCircuitsCallerImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                containerFiltres.setVisibility(View.VISIBLE);
            }
        });

        initViewFiltres();

        if("VARIANTE_A".equals("VARIANTE_B")){
            rootView.findViewById(R.id.filtreCircuitsCallerImageView).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.filtreCircuitsCallerImageView).setVisibility(View.GONE);
        }


        // The registration is guarded because onStart can run again after onStop unregistered the
        // fragment, and registering a subscriber twice is not allowed by the bus.
        if (!MonumentTrackerApplication.eventBus.isRegistered(this)) {
            MonumentTrackerApplication.eventBus.register(this);
        }

        // Countries and cities can only be chosen when there is more than one city. Otherwise the
        // dialog is never built, and the action bar built by setActionBar has no right-hand button
        // for opening it.
        if(Ville.getVillesNumber() > 1){

            if(!MonumentTrackerApplication.eventBus.isRegistered(this)){
                MonumentTrackerApplication.eventBus.register(this);
            }
            TypedValue typeValueActionBar = new TypedValue();
            // Resolves the theme's action bar height. It is subtracted below so the expanded
            // dialog fills only the area under the action bar and status bar.
            getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, typeValueActionBar, true);


            // The expanded height is the screen height minus the action bar and status bar. For
            // example, a 1920 px screen with a 168 px action bar and a 72 px status bar gives a
            // dialog 1680 px tall. On dismiss the dialog posts OnPopupSelectionVilleEtPaysClosed
            // so other components can react.
            selectionPaysEtVillesDialogCircuits = DialogPlus.newDialog(getActivity())
                    .setContentBackgroundResource(R.color.black_dialog_selection_transparent)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            try{
                                MonumentTrackerApplication.eventBus.post(new OnPopupSelectionVilleEtPaysClosed());
                            }catch (Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }
                        }
                    })
                    .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_selection_pays_et_ville))//layout pour le dialog de selection de la ville
                    .setExpanded(true,(new ScreenUtilities(getActivity()).getHeightDimensionForCurrentScreen() - (TypedValue.complexToDimensionPixelSize(typeValueActionBar.data, getResources().getDisplayMetrics())+ DensityUtilities.getStatusBarHeight(getActivity()))))//force le dialog a s'afficher avec sa taille "max"
                    .create();

            //SPECIFIQUE A LA FONCTIONNALITE LISTE DES CIRCUITS
            recyclerView = (RecyclerView) selectionPaysEtVillesDialogCircuits.findViewById(R.id.recyclerView);
            //END SPECIFIQUE A LA FONCTIONNALITE LISTE DES CIRCUITS

            ((EditText)selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche)).setHint(getResources().getString(R.string.rechercher_une_ville));
            ((EditText)selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche)).setSelected(true);
            ((EditText)selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche)).setScroller(new Scroller(getActivity()));
            ((EditText)selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche)).setMaxLines(1);
            ((EditText)selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche)).setMovementMethod(new ScrollingMovementMethod());
            ((EditText)selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s){

                    try{
                        selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                    selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche).setVisibility(View.VISIBLE);
                                    selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche).setFocusable(true);
                                }catch (Exception e){
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });

                        //REGION FOR CIRCUITS ACTIVITES MONUMENTS...
                        if (s.toString().equals("")) {
                            if (Prefs.getInt("PAYS_SELECTED",-1) == -1) {
                                initListeWithPays("");
                            } else {
                                initListeWithVilles(Prefs.getInt("PAYS_SELECTED",-1),"");
                            }
                        } else {
                            initListeWithVilles(Prefs.getInt("PAYS_SELECTED",-1), ((EditText) selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche)).getText().toString());
                        }
                        //END REGION
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            RelativeLayout layout = (RelativeLayout)selectionPaysEtVillesDialogCircuits.findViewById(R.id.dialog_villes);
            selectionPaysEtVillesDialogCircuits.findViewById(R.id.closeElement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        selectionPaysEtVillesDialogCircuits.dismiss();
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // The "your cities" entry passes CONSTANTE_REQUEST_VOS_VILLES in place of a country
            // id. initListeWithVilles deliberately does not store this value in PAYS_SELECTED, so
            // the country selected before stays remembered.
            selectionPaysEtVillesDialogCircuits.findViewById(R.id.vosVillesWrapper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        initListeWithVilles(GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES,"");
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // Fills the dialog with the same rule that afterTextChanged uses for empty text, so
            // reopening the dialog starts on the country or city level the user last reached.
            if(Prefs.getInt("PAYS_SELECTED",-1) == -1){
                initListeWithPays("");
            }else{
                initListeWithVilles(Prefs.getInt("PAYS_SELECTED",-1),"");
            }


            // The fast scroller is bound after the first adapter is set. The later
            // initListeWithPays and initListeWithVilles calls only refresh its alphabet through
            // setUpAlphabet.
            RecyclerViewFastScroller fastScrollerRecyclerView = (RecyclerViewFastScroller)selectionPaysEtVillesDialogCircuits.findViewById(R.id.fast_scroller);
            fastScrollerRecyclerView.setRecyclerView(recyclerView);

            // OPEN_POPUP_SELECTION_VILLE_ET_PAYS works as a one-shot flag. Here it only logs the
            // holder size and is reset to false, so the logging happens once per setting of the
            // flag.
            if(Prefs.getBoolean("OPEN_POPUP_SELECTION_VILLE_ET_PAYS",false)){
                DebugUtilities.displayInConsole("HEIGHT CURRENT DIALOG 2: "+selectionPaysEtVillesDialogCircuits.getHolderView().getHeight());
                DebugUtilities.displayInConsole("WIDTH CURRENT DIALOG 2: "+selectionPaysEtVillesDialogCircuits.getHolderView().getWidth());

                Prefs.putBoolean("OPEN_POPUP_SELECTION_VILLE_ET_PAYS",false);
            }
        }



        // On first launch the offline notification is shown directly; on later starts
        // checkNotifOffline is called instead.
        if(Prefs.getBoolean("SHARED_PREFERENCES_FIRST_LAUNCH",false)){
            NotifOffline.getInstance().showNotifOffline(getContext());
        }else{
            NotifOffline.getInstance().checkNotifOffline(getContext());
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        GlobalDatas.getInstance().useAd(getActivity());
    }

    @Override
    public void onStop(){
        super.onStop();

        try {
            if(MonumentTrackerApplication.eventBus.isRegistered(this)) {
                MonumentTrackerApplication.eventBus.unregister(this);
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView(){
        try {
            rootView = null;//on libere la memoire

        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        super.onDestroyView();
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible && rootView != null) {
            RecyclerView liste = (RecyclerView)rootView.findViewById(R.id.recyclerView);
            liste.setLayoutManager(new LinearLayoutManager(getActivity()));//on lui affecte un layout
            liste.setAdapter(listAdapter);//on lui affecte un adapter
        }
        if (visible && Prefs.getInt("CURRENT_TAB", -1) == 4) {
            setActionBar();

            initListe();//on initalise la liste des monuments
        }
    }

    /*
    ** Injection de la popup d'achat
     */
    public void onEvent(OnPopupAchatDisplay event){
        try{
            //on detruit le popup qui sert a selectionner la zone dans laquelle on se trouve
            selectionPaysEtVillesDialogCircuits.dismiss();
            DebugUtilities.displayInConsole("ON DISMISSED");
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void onEvent(OnPaysSelected event) {
        // Logs an analytics event for the viewed country, then moves the dialog from the country
        // level to that country's cities with an empty search text; initListeWithVilles also
        // stores the id in PAYS_SELECTED.
        try{
            AnalyticsEvent.sendEvent("Destination", "Voir", event.nomPaysSelected);
            initListeWithVilles(event.idPaysSelected, "");
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void onEvent(NeedToRefreshActivities NeedToRefreshActivities){

        new android.os.Handler(getActivity().getMainLooper()).post(
                new Runnable() {
                    public void run() {
                        refreshListe();
                    }
                });
    }

    public void onEvent(OnDeleteOfflinePopupRequested popupRequested) {

        try {
            PopupDeleteOfflinesUtilities popupDeleteOfflinesUtilities = new PopupDeleteOfflinesUtilities(getActivity(), popupRequested.idVille, popupRequested.memoireRequise);
            popupDeleteOfflinesUtilities.start();

            new android.os.Handler(getActivity().getMainLooper()).post(
                    new Runnable() {
                        public void run() {
                            try{
                                if(selectionPaysEtVillesDialogCircuits != null){
                                    selectionPaysEtVillesDialogCircuits.dismiss();
                                }
                            }catch (Exception e){
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    public void onEvent(onDataGetByDataManager event){
        // Only the MONUMENT_DATA_NEEDED result is handled; results for other data types are
        // ignored. On success the weather views and the weather button are refilled on the main
        // thread. On failure only a log line is written.
        try{

            DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  6: " + new Date().getTime());
            if (event.idDataConcerned == DataManager.MONUMENT_DATA_NEEDED) {

                new Handler(getActivity().getMainLooper()).post(
                        new Runnable() {
                            public void run() {
                                try {

                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  7: " + new Date().getTime());
                                    if (event.success) {

                                        initViewMeteo();
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());
                                        initMeteoImageView();
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());

                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                                    } else {
                                        DebugUtilities.displayInConsole("ERREUR");
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                                    }


                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });
            }

        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void onEvent(OnBeaconDetected onBeaconDetected){


        new android.os.Handler(getActivity().getMainLooper()).post(
                new Runnable() {
                    public void run() {
                        try {
                            refreshListe();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
    }
    /*
    ** On passe ici lorsque l'on consulte une ville
    */
    public void onEvent(onVilleChangedFromOtherTab onVilleChangedFromOtherTab1){
        // This fragment posts onVilleChangedFromOtherTab(4) itself at the end of a city change,
        // just after refreshing its own list. Skipping id 4 avoids a second refresh; changes from
        // any other tab refresh the list here.
        if(onVilleChangedFromOtherTab1.idOnglet != 4){
            refreshListe();
        }
    }

    /*
    ** On passe ici une fois que l'on a cliqué sur une ville dans la liste des villes disponibles
    ** Il faut tout rafraichir la liste ICI
    */
    public void onEvent(OnVilleSelected event){
        // Handles the selection of a city only when this tab is current, so the same event does
        // not trigger the work in several tabs. It shows a HUD, stores the city and its country,
        // refreshes the list and weather, and closes the dialog. It then either finishes at once,
        // for merged-city builds, or waits for five downloads, whose last callback runs
        // endOfEventVilleSelected.
        try {
            if(Prefs.getInt("CURRENT_TAB",-1) == 4) {
                // The close and "your cities" listeners are set again with the same behavior as in
                // onStart, so they stay in place after the dialog content has changed.
                selectionPaysEtVillesDialogCircuits.findViewById(R.id.closeElement).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            selectionPaysEtVillesDialogCircuits.dismiss();
                        }catch (Exception e){
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
                selectionPaysEtVillesDialogCircuits.findViewById(R.id.vosVillesWrapper).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            initListeWithVilles(GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES,"");
                        }catch (Exception e){
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
                nbDataLoaded.set(0);//pour compter le nombre de data chargees (un listener est execute à chaque fois que l'on a telecharge une donnee)


                // The HUD can be cancelled by the user. It is dismissed programmatically only in
                // endOfEventVilleSelected, which therefore must run on every path through this
                // method.
                hud = KProgressHUD.create(getActivity())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Chargement des données en cours")
                        .setCancellable(true)
                        .setAnimationSpeed(1)
                        .setDimAmount(0.5f);

                hud.show();

                AnalyticsEvent.sendEvent("Destination", "Voir", event.nomVille);

                // Stores the selected city's country id under the PAYS_SELECTED key.
                Prefs.putInt("PAYS_SELECTED", Ville.getVilleForid(event.idVille).getIdPays());

                //mise a jour de la ville courante correspondant a l'onglet "Liste des circuits"
                LocalConfig.setCurrentCity(event.idVille);

                refreshListe();
                if (BuildConfig.NEED_TO_SHOW_METEO) {
                    initViewMeteo();
                }

                containerMeteo.setVisibility(View.GONE);
                rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                // Updates the action bar's progress title for the newly stored current city.
                TabActivityWrapper.globalActionBar.refreshProgressionViewTitle();

                if (selectionPaysEtVillesDialogCircuits.isShowing()) {
                    selectionPaysEtVillesDialogCircuits.dismiss();
                }

                // In merged-city builds all cities' data is already local, so no download starts.
                // The weather and list are refreshed only if the new city has at least one
                // monument, and endOfEventVilleSelected runs right away on either branch.
                if (BuildConfig.NEED_TO_MERGE_ALL_CITIES) {
                    if (Monument.getMonumentsNumberFor(LocalConfig.getCurrentCity()) > 0) {

                        initViewMeteo();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());
                        initMeteoImageView();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());

                        refreshListe();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                    } else {
                        DebugUtilities.displayInConsole("ERREUR");
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                    }
                    endOfEventVilleSelected();
                } else {
                    // chaque telechargement termine (ou en erreur) incremente le compteur ; la fin est traitee une fois tous recus
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each download is given the current city id as a string and reports
                            // through onElementDownloaded or onError. Both callbacks count toward
                            // the total of five, so one failed download still lets the loading
                            // finish.
                            MonumentApiManager.downloadOfflineApiForSpecificCity(LocalConfig.getCurrentCity().toString(),new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded(){
                                    // For example, if four downloads succeed and the circuit
                                    // download fails, the five increments bring the counter to 1,
                                    // 2, 3, 4 and 5 in whatever order the callbacks arrive. Only
                                    // the call that returns 5 runs endOfEventVilleSelected.
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }
                            });
                        }
                    }).start();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This is the second of the five counted downloads, the quiz data for
                            // the city; it follows the same counting rule as the others.
                            com.brameLia.Coeur.API.Classes.QuizApi.getQuizFor(LocalConfig.getCurrentCity().toString(),new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded(){
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }
                            });
                        }
                    }).start();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This is the third counted download, the treasure-hunt data.
                            com.brameLia.Coeur.API.Classes.ChasseAuTresorApi.getChasseAuTresorForCity(LocalConfig.getCurrentCity().toString(),new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded() {
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }
                            });
                        }
                    }).start();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This is the fourth counted download, the circuits themselves. The
                            // list shown before this point may come from data stored earlier.
                            com.brameLia.Coeur.API.Classes.CircuitApi.getCircuitsFor(LocalConfig.getCurrentCity().toString(),new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded(){
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }
                            });
                        }
                    }).start();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This is the fifth counted download, the activities. Adding a sixth
                            // thread requires changing nbDataNeedToLoad to 6.
                            com.brameLia.Coeur.API.Classes.ActiviteApi.getActivitesFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded(){
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }
                            });
                        }
                    }).start();
                }


            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void initListe(){

        try {
            listAdapter = ListRecyclerAdapter.create();
            listAdapter.createViewHolder(new Func2<ViewGroup, Integer, ListViewAdapterForListeCircuit>() {

                        @Override
                        public ListViewAdapterForListeCircuit call(ViewGroup viewGroup, Integer integer) {
                            return new ListViewAdapterForListeCircuit(
                                    getLayoutInflater(null).inflate(R.layout.component_list_view_circuit, viewGroup, false),getActivity()
                            );
                        }
                    });
            RecyclerView liste = (RecyclerView)rootView.findViewById(R.id.recyclerView);
            liste.setLayoutManager(new LinearLayoutManager(getActivity()));
            SlideInBottomAnimatorAdapter wrappeur = new SlideInBottomAnimatorAdapter(listAdapter, liste);
            liste.setAdapter(wrappeur);

            refreshListe();
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Loads circuits on the thread pool and removes any circuit whose monument list is empty. It
     * sorts the rest by distance ascending and replaces the adapter's contents on the main thread.
     * Because it uses THREAD_POOL_EXECUTOR, several refreshes can run at once, and whichever
     * finishes last decides what the list shows.
     */
    public void refreshListe(){

        try {
            new AsyncTask<Void, Void, ArrayList<Circuit>>() {

                @Override
                protected ArrayList<Circuit> doInBackground(Void... voids) {

                    // If getCircuitsList throws, the empty list is returned. If the filtering or
                    // sorting throws, whatever the list holds at that moment is returned, so the
                    // UI never receives null.
                    ArrayList<Circuit> circuits = new ArrayList<Circuit>();
                    try {
                        circuits = Circuit.getCircuitsList();

                        // Decrementing i after a removal keeps the next element from being
                        // skipped. For example, with sizes [0, 0, 3], removing index 0 shifts the
                        // second empty circuit to index 0, and i goes back to -1, then up to 0, so
                        // that circuit is checked too.
                        for(int i = 0; i < circuits.size(); i ++){
                            if(circuits.get(i).getCircuitMonumentList().size() == 0){
                                circuits.remove(i);
                                i--;
                            }
                        }

                        // The circuits are sorted by getDynamiqueDistance, smallest first.
                        // Distances 1200, 300 and 850 are shown in the order 300, 850, 1200.
                        // Integer.compare avoids the overflow that subtracting two large ints
                        // could cause.
                        Collections.sort(circuits, new Comparator<Circuit>() {
                            @Override
                            public int compare(Circuit circuit1, Circuit circuit2) {
                                return Integer.compare(circuit1.getDynamiqueDistance(), circuit2.getDynamiqueDistance());
                            }
                        });
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return circuits;
                }

                @Override
                public void onPostExecute(ArrayList<Circuit> circuits) {
                    try {
                        // The adapter's own list is cleared and refilled rather than replaced, so
                        // the adapter and its wrapper keep their reference and
                        // notifyDataSetChanged redraws every row.
                        listAdapter.getList().clear();
                        listAdapter.getList().addAll(circuits);
                        listAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Rebuilds the shared action bar for this tab. The left icon switches between map and list and
     * shows the list icon while the map dialog is open. The right offline button exists only when
     * the number of cities is not 1. The left handler calls setActionBar again after each switch
     * so the icon and title follow the new state.
     */
    public void setActionBar() {
        int iconeCarteTabBar = R.drawable.map_icon_tab_bar;
        if ("VARIANTE_A".equals("VARIANTE_C")) {
            //REMOVE ICON CARD
            TabActivityWrapper.globalActionBar.refresh(getActivity(),
                    R.drawable.map_icon_tab_bar,
                    0,
                    "",
                    false,
                    true,
                    false,
                    false,
                    null
            );
        } else if (Ville.getVillesNumber() == 1) {
            // When only one city exists, the right icon is passed as 0 and its click does nothing.
            // The title reads as the map title while the list is shown and the list title while
            // the map is shown.
            TabActivityWrapper.globalActionBar.refresh(getActivity(),
                    (isCarteDialogShowing() ? R.drawable.list_icon : iconeCarteTabBar),
                    0,
                    (!isCarteDialogShowing() ?
                            MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarCarteTitre).toString() :
                            MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarListeTitre).toString()),
                    false,
                    true,
                    true,
                    false,
                    new OnActionBarElementClicked() {
                        @Override
                        public void onLeftElementOnActionBarClicked() {
                            if (!"VARIANTE_A".equals("VARIANTE_C")) {
                                // When the map is open, the left tap closes it and records a
                                // switch to list mode. Otherwise, and only while this is the
                                // current tab, it opens the map dialog, loads its markers and
                                // records a switch to map mode.
                                if (isCarteDialogShowing()) {
                                    AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(false);
                                    destroyCarteDialog();
                                    setActionBar();
                                } else if (Prefs.getInt("CURRENT_TAB", -1) == 4) {
                                    AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(true);
                                    initCarteDialog();
                                    refreshCarte();
                                    setActionBar();
                                }
                            }
                        }

                        @Override
                        public void onRightElementOnActionBarClicked() {

                        }
                    }
            );
        } else {
            TabActivityWrapper.globalActionBar.refresh(getActivity(),
                    (isCarteDialogShowing() ? R.drawable.list_icon : iconeCarteTabBar),
                    R.drawable.bouton_offline_android,
                    (!isCarteDialogShowing() ?
                            MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarCarteTitre).toString() :
                            MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarListeTitre).toString()),
                    false,
                    true,
                    true,
                    false,
                    new OnActionBarElementClicked() {
                        @Override
                        public void onLeftElementOnActionBarClicked() {
                            if (!"VARIANTE_A".equals("VARIANTE_C")) {
                                if (isCarteDialogShowing()) {
                                    AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(false);
                                    destroyCarteDialog();
                                    setActionBar();
                                } else if (Prefs.getInt("CURRENT_TAB", -1) == 4) {
                                    AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(true);
                                    initCarteDialog();
                                    refreshCarte();
                                    setActionBar();
                                }
                            }
                        }

                        @Override
                        public void onRightElementOnActionBarClicked() {
                            // The right button either opens a separate destination-choice activity
                            // or reuses the selection dialog built in onStart. With exactly one
                            // country, the dialog skips the country level and shows that country's
                            // cities.
                            if (BuildConfig.SHOW_IMAGED_CITY_LIST_IF_NEEDED) {
                                getActivity().startActivity(new Intent(getActivity(), ChoixDestinationActivity.class));
                            } else {
                                if (Pays.getPaysNumber() == 1) {
                                    initListeWithVilles(Pays.getPaysAvailable("").get(0).getIdPays(), "");
                                } else {
                                    initListeWithPays("");
                                }
                                selectionPaysEtVillesDialogCircuits.show();
                            }
                        }
                    }
            );
        }
    }

    public void onEvent(OnVilleAchete onVilleAchete) {

        try {
            if (!DownloadManager.isOfflineAvailableFor(onVilleAchete.idVille))
                MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(onVilleAchete.idVille, null));

            if (Ville.getVillesNumber() > 1) {
                initListeWithVilles(Ville.getIdPaysForIdVille(onVilleAchete.idVille), "");
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void onEvent(onLocationUpdateMessage locationUpdateMessage){

        try{
            refreshCarteForLocation(locationUpdateMessage.location);
            refreshListe();
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Called from download threads or directly from onEvent(OnVilleSelected), so all the work is
     * posted to the main looper. It requests activity data, resets the filter to the default,
     * turns off the shops-only flag, ensures the demo event exists and zeroes the unseen event
     * count. It then tells other tabs about the change, refreshes the list and map, and closes the
     * HUD opened by onEvent(OnVilleSelected).
     */
    private void endOfEventVilleSelected(){
        Handler uiHandler = new Handler(Looper.getMainLooper());

        // Create a Runnable to execute code on UI thread
        Runnable uiRunnable = new Runnable() {
            @Override
            public void run() {

                MonumentTrackerApplication.eventBus.post( new OnDataNeeded(DataManager.ACTIVITES_DATA_NEEDED));

                GlobalDatas.getInstance().setFiltreSelected(Filtre.getDefaultFiltre());

                Prefs.putBoolean("HAS_TO_SHOW_ONLY_BOUTIQUES", false);

                //creation de l'evenement pour la decouverte
                Event.checkForExistingDemoEventAtBeginning();

                Prefs.putInt("SHARED_PREFERENCES_NOMBRE_EVENEMENT_NON_VU",0);


                // The posted tab id 4 is this fragment's own, which its handler for this event
                // ignores; the other tabs refresh their content.
                MonumentTrackerApplication.eventBus.post(new onVilleChangedFromOtherTab(4));
                MonumentTrackerApplication.eventBus.post(new OnNewProfilEventCreated());
                refreshListe();
                refreshCarte();

                // hud was created in onEvent(OnVilleSelected) before any path leads here. Nothing
                // else creates it, so calling this method on any other path would hit a null HUD.
                hud.dismiss();
            }
        };

        // Execute the Runnable on the UI thread
        uiHandler.post(uiRunnable);


    }

    /**
     * Shows the country level of the selection dialog with the "your cities" entry visible and the
     * back arrow hidden. It also stores -1 in PAYS_SELECTED, which the search watcher reads as "no
     * country selected". When no country matches the search text, the list is hidden and the
     * empty-result text is shown instead.
     */
    private void initListeWithPays(String rechercher) {

        try {
            selectionPaysEtVillesDialogCircuits.findViewById(R.id.vosVillesWrapper).setVisibility(View.VISIBLE);

            Prefs.putInt("PAYS_SELECTED", -1);

            selectionPaysEtVillesDialogCircuits.findViewById(R.id.retourElement).setVisibility(View.INVISIBLE);

            // A new adapter is built for each search text, so each keystroke creates a fresh
            // adapter and resets the list's scroll position.
            listAdapterForPays = new ListViewAdapterForListePays(Pays.getPaysAvailable(rechercher));
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyclerView.setAdapter(listAdapterForPays);
            recyclerView.getAdapter().notifyDataSetChanged();

            ((RecyclerViewFastScroller)selectionPaysEtVillesDialogCircuits.findViewById(R.id.fast_scroller)).setUpAlphabet(Pays.getListOfLetterOfPays(rechercher));

            if(listAdapterForPays.getItemCount() == 0){
                selectionPaysEtVillesDialogCircuits.findViewById(R.id.textViewAucunResultat).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else{
                selectionPaysEtVillesDialogCircuits.findViewById(R.id.textViewAucunResultat).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Shows the city level for a country id, or for CONSTANTE_REQUEST_VOS_VILLES, with the "your
     * cities" entry hidden. The back arrow appears only when more than one country exists and
     * returns to the country list. An empty result shows the empty text and keeps the search field
     * focusable.
     */
    private void initListeWithVilles(final Integer idPays, final String rechercher) {

        try {

            selectionPaysEtVillesDialogCircuits.findViewById(R.id.vosVillesWrapper).setVisibility(View.GONE);

            // idPays is an Integer, so equals compares values, not references. The special "your
            // cities" value is never stored, and PAYS_SELECTED keeps the last real country.
            if(!idPays.equals(GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES)){
                Prefs.putInt("PAYS_SELECTED",idPays);
            }

            //on affiche le bouton retour seulement s'il existe plusieurs pays pour lesquels on peut requeter
            if (Pays.getPaysNumber() == 1) {
                selectionPaysEtVillesDialogCircuits.findViewById(R.id.retourElement).setVisibility(View.INVISIBLE);
            } else {
                selectionPaysEtVillesDialogCircuits.findViewById(R.id.retourElement).setVisibility(View.VISIBLE);
            }

            selectionPaysEtVillesDialogCircuits.findViewById(R.id.retourElement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        initListeWithPays("");
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });


            // If the city query fails, the exception is caught here, so the previous adapter stays
            // on screen and the alphabet below is still set up.
            try{
                ArrayList<Ville> liste = Ville.getVillesListFor(idPays,rechercher);
                if(liste.size() > 0){
                    selectionPaysEtVillesDialogCircuits.findViewById(R.id.textViewAucunResultat).setVisibility(View.GONE);
                    selectionPaysEtVillesDialogCircuits.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                    listAdapterForVille = new ListViewAdapterForListeVilles(liste, (AppCompatActivity) getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(listAdapterForVille);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }else{
                    selectionPaysEtVillesDialogCircuits.findViewById(R.id.textViewAucunResultat).setVisibility(View.VISIBLE);
                    selectionPaysEtVillesDialogCircuits.findViewById(R.id.recyclerView).setVisibility(View.GONE);
                    selectionPaysEtVillesDialogCircuits.findViewById(R.id.texteDeRecherche).setFocusable(true);
                }

            }catch (Exception e){
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            ((RecyclerViewFastScroller)selectionPaysEtVillesDialogCircuits.findViewById(R.id.fast_scroller)).setUpAlphabet(Ville.getListOfLetterOfVillesFor(idPays,rechercher));

        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * The dialog and its map are built only on the first call after carteDialog is null. Later
     * calls just show the existing dialog. Closing it by any route runs destroyCarte, drops the
     * dialog and puts the map icon back on the left of the action bar.
     */
    public void initCarteDialog(){
        try{

            if(carteDialog == null){

                // Used only to compute the same below-the-action-bar height as the selection
                // dialog, so both dialogs cover the same area.
                TypedValue tv = new TypedValue();
                getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);

                carteDialog = DialogPlus.newDialog(getActivity())
                        .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.activity_push_carte_fragment))
                        .setExpanded(true, (new ScreenUtilities(getActivity()).getHeightDimensionForCurrentScreen() - (TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics())+ DensityUtilities.getStatusBarHeight(getActivity()))))//force le dialog a s'afficher avec sa taille "max"
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogPlus dialog) {
                                try{
                                    destroyCarte();
                                    // The check compares identity, so when an older dialog is
                                    // dismissed after a new one has been assigned, the newer
                                    // reference is kept.
                                    if (carteDialog == dialog) {
                                        carteDialog = null;
                                    }

                                    // When the map closes by any route, the left action bar icon
                                    // goes back to the map icon.
                                    TabActivityWrapper.globalActionBar.refreshLeftSideOfActionBar(R.drawable.map_icon_tab_bar,"");

                                }catch (Exception e){
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        })
                        .create();

                // The close button goes through destroyCarteDialog. That method dismisses the
                // dialog, which fires the dismiss listener above, and then clears the field.
                carteDialog.findViewById(R.id.closePopupButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            destroyCarteDialog();
                        }catch (Exception e){
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });


                // initCarte looks up the map view inside this dialog's holder, so it must run
                // after create() and before the dialog is shown.
                initCarte();
            }

            if(!carteDialog.isShowing()) {
                carteDialog.show();
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public Boolean isCarteDialogShowing(){
        // Returns false when no dialog exists or the dialog is not on screen. setActionBar uses
        // this to choose the left icon and title.
        try{
            if(carteDialog == null || !carteDialog.isShowing()){
                return false;
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return true;
    }

    public void destroyCarteDialog(){
        // When the dialog is showing, dismissing it runs destroyCarte through the dismiss
        // listener. Otherwise destroyCarte is called directly. Either way the field ends up null,
        // so the next initCarteDialog builds a new dialog and map.
        try{
            if(carteDialog != null){
                if( carteDialog.isShowing()){
                    carteDialog.dismiss();
                }else{
                    destroyCarte();
                }
                carteDialog = null;
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    public void initCapteur(){
        // Creates the Capteur once, from the map and location overlay that exist at that time, and
        // initialises it only if it reports that it has not been initialised yet, so repeated
        // calls do not start it twice.
        try{
            if(capteur == null){
                capteur = new Capteur(this.openStreetMap,this.locationNewOverlay);
            }
            if(!capteur.getHasBeenInit()) {
                capteur.init();
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void destroyCapteur(){
        // Releases the Capteur without setting the field to null. A later initCapteur reuses the
        // same instance and initialises it again if it reports that it is no longer initialised.
        try{
            if(capteur != null){
                capteur.onDestroy();
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Wraps the dialog's map view, clears the marker bookkeeping and the map so refreshCarte will
     * add every start marker again, and sets the zoom limits and the initial zoom from
     * GlobalConfig. The user location overlay is added one second later.
     */
    public void initCarte(){

        try{
            openStreetMap = new OpenStreetMapUniversal((OsmMapView) carteDialog.getHolderView().findViewById(R.id.mapview));

            try{
                // Emptying this list is what makes refreshCarte treat every circuit start as new
                // on a freshly built map.
                markersDeLaCarte.clear();
            }catch (Exception e){
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

            openStreetMap.clear();

            ArrayList<Marker> markers = Circuit.getDebutCircuits(openStreetMap.mapView);
            openStreetMap.mapView.setTilesScaledToDpi(true);
            openStreetMap.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
            openStreetMap.mapView.getController().setZoom(GlobalConfig.zoomCarte);
            openStreetMap.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);

            if( "VARIANTE_A".equals("VARIANTE_B")){
                box= new BoundingBox(
                        getMaxLat(markers), getMaxLng(markers), getMinLat(markers), getMinLng(markers)
                );
                openStreetMap.mapView.zoomToBoundingBox(box,true);
            }

            // After a 1000 ms delay the location overlay is created and added, then
            // onEvent(onLocationUpdateMessage) is called directly with the last known user
            // location. This places the user marker and also reloads the list.
            new android.os.Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        public void run() {
                            try {

                                locationNewOverlay = new DirectedLocationOverlay(getActivity());
                                openStreetMap.mapView.getOverlays().add(locationNewOverlay);
                                if(locationNewOverlay.getLocation() != null) {
                                    if (!"VARIANTE_A".equals("VARIANTE_B")) {
                                    }
                                }

                                openStreetMap.mapView.invalidate();

                                onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));

                            }
                            catch (Exception e){
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }, 1000);

        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void refreshCarteForLocation(Location location){
        try{
            // The position is applied only while the map dialog is open and both the map and the
            // overlay exist. A null location or a closed map leaves everything unchanged.
            if(location != null && isCarteDialogShowing() && openStreetMap != null) {
                if (locationNewOverlay != null) {
                    locationNewOverlay.setLocation(new GeoPoint(location.getLatitude(), location.getLongitude()));
                }
            }

        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Works out in the background which start markers are not on the map yet, adds them to
     * markersDeLaCarte, and gives each one a click handler. The new markers are then added as
     * overlays on the main thread. Nothing happens while no map exists.
     */
    public void refreshCarte(){
        try{

            if(openStreetMap != null && openStreetMap.mapView != null) {

                new AsyncTask<Void, Void, ArrayList<Marker>>() {
                    @Override
                    protected ArrayList<Marker> doInBackground(Void... params) {

                        ArrayList<Marker> markersAAjoutes = new ArrayList<Marker>();


                        try {
                            ArrayList<Marker> markers = Circuit.getDebutCircuits(openStreetMap.mapView);
                            for (final Marker marker : markers) {

                                // contains uses Marker.equals, so whether a marker counts as
                                // already placed depends on how Marker instances compare.
                                if (!markersDeLaCarte.contains(marker)) {

                                    markersAAjoutes.add(marker);

                                    markersDeLaCarte.add(marker);
                                    marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                        @Override
                                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                                            // The marker title is parsed as the circuit id for the
                                            // info bubble. A title that is not an integer makes
                                            // Integer.valueOf throw a NumberFormatException.
                                            // Returning false leaves the map's default marker tap
                                            // behavior in place.
                                            new InfobulleCircuits(Integer.valueOf(marker.getTitle()), getActivity());
                                            return false;
                                        }
                                    });
                                }
                            }

                        }catch (Exception e){
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }

                        return markersAAjoutes;
                    }

                    @Override
                    public void onPostExecute(ArrayList<Marker> markers) {
                        try {
                            // Overlays are added on the main thread because the map view may only
                            // be changed there.
                            for (int i = 0; i < markers.size(); i ++) {
                                openStreetMap.mapView.getOverlays().add(markers.get(i));
                            }
                        }catch(Exception e){
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void destroyCarte(){
        // Clears the map and the marker list, drops the location overlay, then dismisses the
        // dialog if one exists. It is also called by the dialog's own dismiss listener, so it runs
        // while the dialog is already closing.
        try{
            if(openStreetMap != null){
                openStreetMap.clear();
            }

            try{
                markersDeLaCarte.clear();
            }catch (Exception e){
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

            locationNewOverlay = null;
            if(carteDialog != null){
                carteDialog.dismiss();
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public static double getMinLat(ArrayList<Marker> liste){

        int taille = liste.size();//recuperation du nombre d'element dans la liste (afin d'eviter de calculer de nouveau se nombre dans la boucle)
        double minLat = liste.get(0).getPosition().getLatitude();//recuperation de la latitude pour le premier element

        int i = 1;//on commence a 1 car le premier element a deja ete lu
        while(i < taille){ //tant qu'on n'a pas atteint la fin
            if(liste.get(i).getPosition().getLatitude() < minLat){//si la latitude de l'element courant est inferieure au minimum courant
                minLat = liste.get(i).getPosition().getLatitude();

            }
            i++;//on incremente l'index
        }

        int latitudeIntMin =(int)(minLat*1e6);//latitude minimum
        return minLat;
    }

    public static double getMaxLat(ArrayList<Marker> liste){

        int taille = liste.size();//recuperation du nombre d'element dans la liste (afin d'eviter de calculer de nouveau se nombre dans la boucle)
        double maxLat = liste.get(0).getPosition().getLatitude();//recuperation de la latitude pour le premier element

        int i = 1;//on commence a 1 car le premier element a deja ete lu
        while(i < taille){ //tant qu'on n'a pas atteint la fin
            if(liste.get(i).getPosition().getLatitude() > maxLat){//si la latitude de l'element courant est superieure au maximum courant
                maxLat = liste.get(i).getPosition().getLatitude();

            }
            i++;//on incremente l'index
        }

        int latitudeIntMax =(int)(maxLat*1e6);//latitude maximum
        return maxLat;
    }

    public static double getMinLng(ArrayList<Marker> liste){

        int taille = liste.size();//recuperation du nombre d'element dans la liste (afin d'eviter de calculer de nouveau se nombre dans la boucle)
        double minLng = liste.get(0).getPosition().getLongitude();//recuperation de la longitude pour le premier element

        int i = 1;//on commence a 1 car le premier element a deja ete lu
        while(i < taille){ //tant qu'on n'a pas atteint la fin
            if(liste.get(i).getPosition().getLongitude() < minLng){//si la longitude de l'element courant est inferieure au minimum courant
                minLng = liste.get(i).getPosition().getLongitude();

            }
            i++;//on incremente l'index
        }
        int longitudeIntMin =(int)(minLng*1e6);//longitude minimum
        return minLng;
    }

    public static double getMaxLng(ArrayList<Marker> liste){

        int taille = liste.size();//recuperation du nombre d'element dans la liste (afin d'eviter de calculer de nouveau se nombre dans la boucle)
        double maxLng = liste.get(0).getPosition().getLongitude();//recuperation de la longitude pour le premier element

        int i = 1;//on commence a 1 car le premier element a deja ete lu
        while(i < taille){ //tant qu'on n'a pas atteint la fin
            if(liste.get(i).getPosition().getLongitude() > maxLng){//si la longitude de l'element courant est superieure au maximum courant
                maxLng = liste.get(i).getPosition().getLongitude();

            }
            i++;//on incremente l'index
        }
        int longitudeIntMax =(int)(maxLng*1e6);//longitude maximum

        return maxLng;
    }

    protected void initViewFiltres(){

        texteDeRecherchePOI = (EditTextRegular) containerFiltres.findViewById(R.id.texteDeRecherche);
        final ImageView closePopupButton = (ImageView)containerFiltres.findViewById(R.id.closeInfobulleImage);

        containerFiltres.findViewById(R.id.textViewAfficherUniquement).setVisibility(View.GONE);

        listAdapterRecherche = ListRecyclerAdapter.create();
        listAdapterRecherche.createViewHolder(new Func2<ViewGroup, Integer, PopupFiltres.GridViewAdapterForRechercheCircuits>() {

                    @Override
                    public PopupFiltres.GridViewAdapterForRechercheCircuits call(ViewGroup viewGroup, Integer integer) {
                        return new PopupFiltres.GridViewAdapterForRechercheCircuits(
                                getActivity().getLayoutInflater().inflate(R.layout.composant_liste_resultat_recherche_monument, viewGroup, false),
                                getActivity(),
                                new PopupFiltres.OnResultRechercheTouchedEventCircuits() {
                                    @Override
                                    public void onResulteTouched(final Circuit leCircuit) {

                                        // Clears the search field before leaving, so the panel is
                                        // empty when the user comes back from the circuit sheet.
                                        if(texteDeRecherchePOI.getText().length()>0){
                                            texteDeRecherchePOI.getText().clear();
                                        }
                                        ActivitiesLauncher.launchCircuitFicheActivity(getActivity(), leCircuit.getIdCircuit());
                                    }
                                }
                        );
                    }
                });

        RecyclerView listeResultatsRecherche = (RecyclerView)containerFiltres.findViewById(R.id.ListResultatRecherche);
        listeResultatsRecherche.setLayoutManager(new LinearLayoutManager(getActivity()));
        SlideInBottomAnimatorAdapter wrappeurDeliste = new SlideInBottomAnimatorAdapter(listAdapterRecherche, listeResultatsRecherche);
        listeResultatsRecherche.setAdapter(wrappeurDeliste);

        if(textListenerForRecherche == null){
            textListenerForRecherche = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }
                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {


                }

                @Override
                public void afterTextChanged(final Editable s) {
                    try{
                        containerFiltres.findViewById(R.id.texteDeRecherche).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
                                    containerFiltres.findViewById(R.id.texteDeRecherche).setVisibility(View.VISIBLE);
                                    containerFiltres.findViewById(R.id.texteDeRecherche).setFocusable(true);
                                }catch (Exception e){
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });

                        containerFiltres.findViewById(R.id.BT_recherche_filtres).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try{
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs on a worker thread and matches circuit titles
                                            // in every zone. The results list is filled on the
                                            // main thread below, where the view reads it.
                                            final ArrayList<com.brameLia.Coeur.Objects.SQLLite.Circuit> circuits = com.brameLia.Coeur.Objects.SQLLite.Circuit.getCircuitsForidCategorieWithTitleContain(s.toString());//on recupere les circuits dont le titre contient le texte recherche


                                            // The results are applied on the main thread. There
                                            // are three outcomes: results and non-empty text show
                                            // the results list; non-empty text with no results
                                            // shows the no-result message; empty text shows the
                                            // filters again. For example, searching a word with 2
                                            // matches shows 2 rows, and searching with an empty
                                            // field shows the filters even if matches exist.
                                            new android.os.Handler(getActivity().getMainLooper()).post(
                                                    new Runnable() {
                                                        public void run() {
                                                            if(listAdapterRecherche.getList().size() > 0){
                                                                listAdapterRecherche.getList().clear();
                                                            }

                                                            if(circuits.size() > 0){
                                                                listAdapterRecherche.getList().addAll(circuits);
                                                            }

                                                            if(listAdapterRecherche.getList().size() > 0 && s.toString().length() > 0) {

                                                                listAdapterRecherche.notifyDataSetChanged();
                                                                containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);
                                                                containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
                                                                listeResultatsRecherche.setVisibility(View.VISIBLE);
                                                                containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);

                                                                // In merged-city builds the results can come from
                                                                // several cities, so the row for filtering results
                                                                // by place is shown only then.
                                                                if (BuildConfig.NEED_TO_MERGE_ALL_CITIES) {
                                                                    containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.VISIBLE);
                                                                } else {
                                                                    containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.GONE);
                                                                }


                                                            } else if(listAdapterRecherche.getList().size() == 0 && s.toString().length() > 0){

                                                                containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);
                                                                containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
                                                                listeResultatsRecherche.setVisibility(View.GONE);
                                                                containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.VISIBLE);

                                                            } else {

                                                                containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.GONE);
                                                                containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.VISIBLE);
                                                                listeResultatsRecherche.setVisibility(View.VISIBLE);
                                                                containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);
                                                            }
                                                            ((Button)containerFiltres.findViewById(R.id.buttonChangementZone)).setText("Sélectionnez une zone...");
                                                        }
                                                    });
                                        }
                                    }).start();
                                    // The soft keyboard is hidden right after the search thread
                                    // starts, without waiting for the results.
                                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                                    inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                                }catch (Exception e){
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            };
        }




        ((EditTextRegular)texteDeRecherchePOI).addTextChangedListener(textListenerForRecherche);

        listeResultatsRecherche.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Scrolling the results down or right while the search field has focus hides the
                // keyboard and removes focus, so the keyboard does not cover the results.
                if ((dx > 0 || dy >0) && texteDeRecherchePOI.hasFocus()) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(texteDeRecherchePOI.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    texteDeRecherchePOI.clearFocus();
                }
            }
        });


        closePopupButton.setOnClickListener(new View.OnClickListener() {
            // Closing the panel hides the keyboard, removes focus and empties the search text. It
            // resets the zone button label and hides the panel, so the next opening starts from a
            // blank search over all zones.
            @Override
            public void onClick(View view) {
                try{
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(texteDeRecherchePOI.getWindowToken(),InputMethodManager.SHOW_IMPLICIT);

                    if(texteDeRecherchePOI.hasFocus()){
                        texteDeRecherchePOI.clearFocus();
                    }

                    if(texteDeRecherchePOI.getText().length() > 0){
                        texteDeRecherchePOI.getText().clear();
                    }

                    ((Button)containerFiltres.findViewById(R.id.buttonChangementZone)).setText("Sélectionnez une zone...");
                    containerFiltres.setVisibility(View.GONE);
                }catch (Exception e){
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        });



        Button buttonChangementZone = (Button)containerFiltres.findViewById(R.id.buttonChangementZone);
        // Builds the picker from the names of every city, in the order Ville.getVillesList returns
        // them, and shows it with French title and button labels. The choice it produces is not
        // handled in this method.
        buttonChangementZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> listeNomDeVille = new ArrayList<String>();
                for (Ville uneVille : Ville.getVillesList()){
                    listeNomDeVille.add(uneVille.getNom());
                }

                StringPickerDialog dialog = new StringPickerDialog();
                Bundle bundle = new Bundle();
                String[] values = listeNomDeVille.toArray(new String[0]);
                bundle.putStringArray(getString(R.string.string_picker_dialog_values), values);
                bundle.putString(getString(R.string.string_picker_dialog_title), "Sélectionnez une zone :");
                bundle.putString(getString(R.string.string_picker_dialog_ok), "OK");
                bundle.putString(getString(R.string.string_picker_dialog_cancel), "Annuler");
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "");

            }
        });
    }

    public void onEvent(onSearchZoneModified event){

        ArrayList<Circuit> circuits;

        if(event.laVille.getIdVille() == -1){
            circuits = Circuit.getCircuitsForidCategorieWithTitleContain(texteDeRecherchePOI.getText().toString());
        } else {
            circuits = com.brameLia.Coeur.Objects.SQLLite.Circuit.getCircuitsForidCategorieAndIdCityWithTitleContain(texteDeRecherchePOI.getText().toString(), event.laVille.getIdVille());
        }

        if(listAdapterRecherche.getList().size() > 0){
            listAdapterRecherche.getList().clear();
        }

        if(circuits.size() > 0){
            listAdapterRecherche.getList().addAll(circuits);
        }

        if(listAdapterRecherche.getList().size() > 0 && texteDeRecherchePOI.getText().toString().length() > 0) {
            listAdapterRecherche.notifyDataSetChanged();

            containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.ListResultatRecherche).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);

            if(BuildConfig.NEED_TO_MERGE_ALL_CITIES){
                containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.VISIBLE);
            }else{
                containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.GONE);
            }


        } else if( listAdapterRecherche.getList().size() == 0 && texteDeRecherchePOI.getText().toString().length() > 0){

            containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.ListResultatRecherche).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.VISIBLE);
        }else{
            containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.ListResultatRecherche).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);
        }

        ((Button)containerFiltres.findViewById(R.id.buttonChangementZone)).setText(event.laVille.getNom());
    }

    public void initMeteoImageView(){
        // Shows the weather button only when weather is enabled for the build and the stored
        // forecast has today's day and month. For example, a forecast dated the 4th of the month
        // hides the button on the 5th. The year is not compared. isAdded is checked first, because
        // this also runs from posted callbacks that may arrive after the fragment is detached.
        try{

            if(isAdded()) {
                DateTime dateDuJour = new DateTime();
                Meteo m = Meteo.getCurrentMeteo();

                if (BuildConfig.NEED_TO_SHOW_METEO && dateDuJour.getDayOfMonth() == m.getDateJJ().getDayOfMonth() && dateDuJour.getMonthOfYear() == m.getDateJJ().getMonthOfYear()) {
                    rootView.findViewById(R.id.meteoCaller).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                }

                if ("VARIANTE_A".equals("VARIANTE_B")) {
                    rootView.findViewById(R.id.conteneur_bouton_meteo).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.conteneur_bouton_meteo).setVisibility(View.GONE);
                }


                // Opening the weather panel hides its own button; the panel's close icon in
                // initViewMeteo shows the button again.
                rootView.findViewById(R.id.meteoCaller).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        containerMeteo.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                    }
                });
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Fills the weather panel from the current Meteo record: today's temperature, wind and icon,
     * then minimum, maximum, rain chance, wind and icon for the next three days. This method has
     * no try block, so callers catch its failures, such as a missing Meteo record.
     */
    protected void initViewMeteo(){

        TextView lieu = (TextView) rootView.findViewById(R.id.TV_meteo_lieu);
        TextView tempJJ = (TextView) rootView.findViewById(R.id.TV_meteo_temp_jj);
        TextView ventJJ = (TextView) rootView.findViewById(R.id.TV_meteo_vent_jj);
        ImageView meteoJJ = (ImageView) rootView.findViewById(R.id.IV_meteo_temps_jj);

        TextView dateJ1 = (TextView) rootView.findViewById(R.id.TV_meteo_date_j1);
        TextView tempMinJ1 = (TextView) rootView.findViewById(R.id.TV_meteo_temp_min_j1);
        TextView tempMaxJ1 = (TextView) rootView.findViewById(R.id.TV_meteo_temp_max_j1);
        TextView pluieJ1 = (TextView) rootView.findViewById(R.id.TV_meteo_pluie_j1);
        TextView ventJ1 = (TextView) rootView.findViewById(R.id.TV_meteo_vent_j1);
        ImageView meteoJ1 = (ImageView) rootView.findViewById(R.id.IV_meteo_temps_j1);

        TextView dateJ2 = (TextView) rootView.findViewById(R.id.TV_meteo_date_j2);
        TextView tempMinJ2 = (TextView) rootView.findViewById(R.id.TV_meteo_temp_min_j2);
        TextView tempMaxJ2 = (TextView) rootView.findViewById(R.id.TV_meteo_temp_max_j2);
        TextView pluieJ2 = (TextView) rootView.findViewById(R.id.TV_meteo_pluie_j2);
        TextView ventJ2 = (TextView) rootView.findViewById(R.id.TV_meteo_vent_j2);
        ImageView meteoJ2 = (ImageView) rootView.findViewById(R.id.IV_meteo_temps_j2);

        TextView dateJ3 = (TextView) rootView.findViewById(R.id.TV_meteo_date_j3);
        TextView tempMinJ3 = (TextView) rootView.findViewById(R.id.TV_meteo_temp_min_j3);
        TextView tempMaxJ3 = (TextView) rootView.findViewById(R.id.TV_meteo_temp_max_j3);
        TextView pluieJ3 = (TextView) rootView.findViewById(R.id.TV_meteo_pluie_j3);
        TextView ventJ3 = (TextView) rootView.findViewById(R.id.TV_meteo_vent_j3);
        ImageView meteoJ3 = (ImageView) rootView.findViewById(R.id.IV_meteo_temps_j3);

        TextView dateMAJ = (TextView) rootView.findViewById(R.id.TV_meteo_date_maj);

        FancyButton meteoDirect = (FancyButton) rootView.findViewById(R.id.btnOpenWebcam);
        FancyButton btnOuverturePistes = (FancyButton) rootView.findViewById(R.id.btnOpenPistes);
        FancyButton btnEnneigement = (FancyButton) rootView.findViewById(R.id.btnOpenEnneigement);


        ImageView closeMeteo = (ImageView) rootView.findViewById(R.id.IV_meteo_close);

        Meteo m = Meteo.getCurrentMeteo();

        lieu.setText("Prévisions météo - " + Ville.getNomForCurrentCity(LocalConfig.getCurrentCity()));
        tempJJ.setText("Température : " + m.getTempJJ() + " °C");
        ventJJ.setText("Vent : " + m.getVentJJ() + " km/h");

        // The icon is looked up by its drawable name. An unknown name resolves to 0, and
        // setImageResource(0) leaves the image empty.
        int idJJ = getDrawable(getContext(), m.getImageJJ());
        meteoJJ.setImageResource(idJJ);


        // Dates are written as day/month/year without zero padding, so day 5 of month 3 is written
        // 5/3/ followed by the year.
        dateJ1.setText(m.getDateJ1().getDayOfMonth() + "/" + m.getDateJ1().getMonthOfYear() + "/" + m.getDateJ1().getYear());
        tempMinJ1.setText("Min : " + m.getTempMinJ1() + " °C");
        tempMaxJ1.setText("Max : " + m.getTempMaxJ1() + " °C");
        pluieJ1.setText("Risque de pluie : " + m.getPluieJ1() + " %");
        ventJ1.setText("Vent : " + m.getVentJ1() + "km/h");

        int idJ1 = getDrawable(getContext(), m.getImageJ1());
        meteoJ1.setImageResource(idJ1);


        dateJ2.setText(m.getDateJ2().getDayOfMonth() + "/" + m.getDateJ2().getMonthOfYear() + "/" + m.getDateJ2().getYear());
        tempMinJ2.setText("Min : " + m.getTempMinJ2() + " °C");
        tempMaxJ2.setText("Max : " + m.getTempMaxJ2() + " °C");
        pluieJ2.setText("Risque de pluie : " + m.getPluieJ2() + " %");
        ventJ2.setText("Vent : " + m.getVentJ2() + "km/h");

        int idJ2 = getDrawable(getContext(), m.getImageJ2());
        meteoJ2.setImageResource(idJ2);

        dateJ3.setText(m.getDateJ3().getDayOfMonth() + "/" + m.getDateJ3().getMonthOfYear() + "/" + m.getDateJ3().getYear());
        tempMinJ3.setText("Min : " + m.getTempMinJ3() + " °C");
        tempMaxJ3.setText("Max : " + m.getTempMaxJ3() + " °C");
        pluieJ3.setText("Risque de pluie : " + m.getPluieJ3() + " %");
        ventJ3.setText("Vent : " + m.getVentJ3() + "km/h");

        int idJ3 = getDrawable(getContext(), m.getImageJ3());
        meteoJ3.setImageResource(idJ3);

        // The "updated on" date is the date the panel was filled, not the date of the forecast
        // data.
        DateTime dateActual = new DateTime(new Date());
        dateMAJ.setText("Mise à jour le " + dateActual.getDayOfMonth() + "/" + dateActual.getMonthOfYear() +"/"+ dateActual.getYear());

        // The three buttons each open a fixed page in the app's web view activity, using the
        // tapped view's context as the activity.
        meteoDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //webcam en direct
                String url = "http://www.webcams-direct.example/en-direct/webcam/";
                ActivitiesLauncher.launchWebViewActivity(url,(Activity)v.getContext());

            }
        });

        btnOuverturePistes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://www.station-neige.example/module-neige/av-ouverture.php?css=appli";
                ActivitiesLauncher.launchWebViewActivity(url,(Activity)view.getContext());
            }
        });

        btnEnneigement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://www.station-neige.example/module-neige/av-enneigement.php?css=appli";
                ActivitiesLauncher.launchWebViewActivity(url,(Activity)view.getContext());
            }
        });

        closeMeteo.setOnClickListener(new View.OnClickListener() {
            // Closing the panel shows the circuit list again, and shows the weather button again
            // only if the build enables weather.
            @Override
            public void onClick(View v) {
                try{
                    containerMeteo.setVisibility(View.GONE);
                    rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);

                    if (BuildConfig.NEED_TO_SHOW_METEO) {
                        rootView.findViewById(R.id.meteoCaller).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        });
    }


    public static int getDrawable(Context context, String name)
    {
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);
        return context.getResources().getIdentifier(name,
                "drawable", context.getPackageName());
    }
}
