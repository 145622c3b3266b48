/*
 * Runs the activities tab: a list of activities read from local data, an optional map popup with
 * the activity markers, a popup for picking a country and then a city, a search-and-filter panel
 * and a weather panel. onStart, onResume and setMenuVisibility build these views and register the
 * fragment on the application event bus. The bus's onEvent handlers react to location, beacon,
 * purchase, data and city messages, mostly by reloading the list or the map. Picking a city stores
 * it, then either refreshes local data at once or starts five download threads; these count
 * finished downloads in a shared AtomicInteger, and the last one posts endOfEventVilleSelected to
 * the main thread. List and marker queries run in AsyncTasks whose results are applied on the main
 * thread. The map popup is rebuilt whenever carteDialog is null, and the selection popup is built
 * only in onStart when more than one city exists.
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
import android.support.v4.app.Fragment;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.infstory.v7.widget.ListRecyclerAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brameLia.Coeur.API.Classes.ActiviteApi;
import com.brameLia.Coeur.API.Classes.ChasseAuTresorApi;
import com.brameLia.Coeur.API.Classes.CircuitApi;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.QuizApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.MonumentApiManager;
import com.brameLia.Coeur.Activites.ChoixDestinationActivity;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Carte.Capteur;
import com.brameLia.Coeur.Carte.InfobulleAgenda;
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
import com.brameLia.Coeur.Objects.SQLLite.Activite;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.Filtre;
import com.brameLia.Coeur.Objects.SQLLite.Meteo;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Pays;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.Popup.PopupFiltres;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DataManager;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.DensityUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.Utilities.PopupDeleteOfflinesUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.listes.ListViewAdapterForListePays;
import com.brameLia.Coeur.listes.ListViewAdapterForListeVilles;
import com.brameLia.Coeur.textviewfonts.EditTextRegular;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.tortavan.loadingview.library.LoadingView;
import com.pixplicity.easyprefs.library.Prefs;
import com.quavoza.RecyclerViewFastScroller;

import hotchemi.stringpicker.StringPickerDialog;

import io.realm.Realm;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;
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
 * ACTIVITIES VIEW
 */
public class ActivitesFragment extends Fragment {
	
		//Carte affichee dans une popup
        private DialogPlus carteDialog;
        /**
         * Wrapper around the map view inside the map popup. initCarte sets it and destroyCarte
         * leaves it in place, so refreshCarte tests it and its mapView before use.
         */
        private OpenStreetMapUniversal openStreetMap;
        /**
         * Frame around every activity marker, built by initCarte from the markers' minimum and
         * maximum coordinates and used to fit the map's zoom.
         */
        private BoundingBox box;
        /**
         * Created lazily by initCapteur with the map and position overlay current at that moment.
         * Later map rebuilds do not replace it.
         */
        private Capteur capteur;
        /**
         * Markers already added to the current map. refreshCarte adds only markers missing from
         * this list, and initCarte and destroyCarte clear it so each new map starts empty.
         */
        private ArrayList<Marker> markersDeLaCarte = new ArrayList<Marker>();
        /**
         * Position overlay, created one second after initCarte and set to null by destroyCarte.
         * Location updates move it only while it is set.
         */
        private DirectedLocationOverlay locationNewOverlay;
        //Liste de la popup de selection des pays et villes
        private RecyclerView recyclerView = null;
    	/**
    	 * HUD shown by the latest city selection. endOfEventVilleSelected dismisses it, so a
    	 * second selection that starts before the first one ends replaces this reference.
    	 */
    	private KProgressHUD hud;
        /**
         * Country and city popup. onStart builds it only when more than one city exists; otherwise
         * it stays null, and code that uses it either checks for null or lets ExceptionManager
         * handle the exception.
         */
        private DialogPlus selectionPaysEtVillesDialogActivites;
        private ListViewAdapterForListeVilles listAdapterForVille;
        private ListViewAdapterForListePays listAdapterForPays;
        /**
         * Adapter of the main activity list. initListe replaces it, destroyListe sets it to null
         * and checkListe tests it to decide whether to rebuild.
         */
        private GridViewAdapterForActivites listAdapter;
        /**
         * Result adapter of the filter panel's search. Each initViewFiltres call creates a new
         * one, and the search callbacks read it through this field.
         */
        private ListRecyclerAdapter<Monument, PopupFiltres.GridViewAdapterForRecherche> listAdapterRecherche;
        private ListRecyclerAdapter<Filtre, PopupFiltres.GridViewAdapterForFiltres> listAdapterFiltres;

        //Le contenu de la vue
        private View rootView;

        /**
         * Created on the first initViewFiltres call and reused by every later call.
         */
        private TextWatcher textListenerForRecherche;
        /**
         * Search field of the filter panel, looked up again on each initViewFiltres call.
         */
        private EditTextRegular texteDeRecherchePOI;
        private RecyclerView recyclerViewFiltres = null;
        private View containerFiltres;
        private View containerMeteo;
        /**
         * Number of download threads that onEvent(OnVilleSelected) starts when cities are not
         * merged. The selection ends when nbDataLoaded reaches this value, so it must match the
         * number of downloads started there.
         */
        private int nbDataNeedToLoad = 5;
        /**
         * Count of finished downloads for the current city selection. Callbacks on several threads
         * increment it, so it is atomic and each increment returns a distinct value.
         */
        private AtomicInteger nbDataLoaded = new AtomicInteger(0);


        /**
         * Inflates the tab layout with attachToRoot false, because the fragment manager attaches
         * it, and keeps it in rootView, where later methods look up views. A screen-measurement
         * analytics event is sent each time the view is created.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            rootView = inflater.inflate(R.layout.activity_activites, container, false);
            AnalyticsEvent.sendEventForScreenMeasurement("Liste Activités");
            return rootView;
        }

    /**
     * Builds everything that needs the view: the activity list, the filter and weather panels, the
     * bus registration and, in multi-city builds, the selection popup. onResume calls this method
     * again, so each step runs twice per start and resume and must tolerate repeats; the
     * isRegistered checks keep the bus registration single. An exception ends the remaining steps
     * and goes to ExceptionManager.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            if ("GRAVIGNON".equals("CANNES")) {
                rootView.findViewById(R.id.imageViewActivites).setVisibility(View.VISIBLE);
            }

            getActivity();

            // Runs before the panel setup: it gives listAdapter an empty adapter and starts the
            // first background load of the list.
            initListe();
            // containerFiltres must be set before initViewFiltres and the click listener below
            // read it. getView() returns the view created in onCreateView, the same one kept in
            // rootView.
            containerFiltres = getView().findViewById(R.id.container_Filtres);

            // The filter button only shows the panel. The panel's close icon, wired in
            // initViewFiltres, hides it again.
            rootView.findViewById(R.id.filtreActiviteCallerImageView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    containerFiltres.setVisibility(View.VISIBLE);
                }
            });
            initViewFiltres();
            if(!"GRAVIGNON".equals("HLOIRE") && !"GRAVIGNON".equals("ITINERAS")) {
                rootView.findViewById(R.id.filtreActiviteCallerImageView).setVisibility(View.GONE);
            } else {
                rootView.findViewById(R.id.filtreActiviteCallerImageView).setVisibility(View.VISIBLE);
            }

            //Verification de l'état du Service Recevant les notifications Offline
            NotifOffline.getInstance().checkNotifOffline(getContext());
            //Etape 1 : Assigner le listener d'evenement
            if(!MonumentTrackerApplication.eventBus.isRegistered(ActivitesFragment.this)) {
                // Registration lets the public onEvent methods receive bus messages. onDestroyView
                // unregisters, so a rebuilt view registers again here.
                MonumentTrackerApplication.eventBus.register(ActivitesFragment.this);
            }

            //Afficher la météo si besoin
            try {
                // The weather setup has its own try, so a missing forecast or view skips only this
                // block and not the country popup or offline notice that follow.
                containerMeteo = getView().findViewById(R.id.container_Meteo_activites);
                initMeteoImageView();
                initViewFiltres();
                if (BuildConfig.NEED_TO_SHOW_METEO) {
                    initViewMeteo();
                }
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

            //Permet de selection le pays pour les applications multi country
            if (Ville.getVillesNumber() > 1) {

                //Etape 1 : Assigner le listener d'evenement
                if(!MonumentTrackerApplication.eventBus.isRegistered(ActivitesFragment.this)) {
                    MonumentTrackerApplication.eventBus.register(ActivitesFragment.this);
                }

                //Etape 2 initialiser l'objet representant la popup permettant de selectionner le pays et la ville pour une application Full
                //Obtenir la hauteur de l'actionbar
                TypedValue typeValueActionBar = new TypedValue();
                // actionBarSize is resolved from the theme into a TypedValue as a complex
                // dimension, and is converted to pixels when the popup height is computed below.
                getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, typeValueActionBar, true);

                // The popup is expanded to the screen height minus the action bar and the status
                // bar, for example 1920 - (168 + 72) = 1680 px. Every dismissal, whatever triggers
                // it, posts OnPopupSelectionVilleEtPaysClosed on the bus.
                selectionPaysEtVillesDialogActivites = DialogPlus.newDialog(getActivity())
                        .setContentBackgroundResource(R.color.black_dialog_selection_transparent)
                        .setOnDismissListener(new OnDismissListener() {

                            @Override
                            public void onDismiss(DialogPlus dialog) {
                                try {
                                    MonumentTrackerApplication.eventBus.post(new OnPopupSelectionVilleEtPaysClosed());
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        })
                        .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.dialog_selection_pays_et_ville))
                        .setExpanded(true, new ScreenUtilities(getActivity()).getHeightDimensionForCurrentScreen() - (TypedValue.complexToDimensionPixelSize(typeValueActionBar.data,getResources().getDisplayMetrics()) + DensityUtilities.getStatusBarHeight(getActivity())))  // This will enable the expand feature, (similar to android L share dialog)
                        .create();

                // This recyclerView field is the list inside the selection popup, separate from
                // the activity list R.id.recyclerView in rootView. initListeWithPays and
                // initListeWithVilles swap its adapter between countries and cities.
                recyclerView = (RecyclerView)selectionPaysEtVillesDialogActivites.findViewById(R.id.recyclerView);

                //Etape 2.1 : ajouter un listener sur la EditText pour mener a bien la recherche du pays et de la ville
                //Afficher un texte de recherche
                ((EditText)selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche)).setHint(getResources().getString(R.string.rechercher_une_ville));
                ((EditText)selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche)).setSelected(true);
                ((EditText)selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche)).setScroller(new Scroller(getActivity()));
                ((EditText)selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche)).setMaxLines(1);
                ((EditText)selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche)).setMovementMethod(new ScrollingMovementMethod());
                ((EditText)selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche)).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Each text change installs the field's click listener again, which forces
                        // the keyboard open when the field is tapped. The list search then runs on
                        // every change, not only on submit.
                        try {
                            //Effectuer la recherche et afficher les resultats
                            selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try {

                                        //Afficher le clavier
                                        ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                                        //Afficher l'aide à la recherche dans le champs de recherche
                                        selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche).setVisibility(View.VISIBLE);
                                        //Empecher le pointeur de texte de se déplacer
                                        selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche).setFocusable(true);
                                    } catch (Exception e) {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            });

                            Editable s = editable;

                            // An empty query goes back to the unfiltered level: countries when
                            // PAYS_SELECTED is -1, otherwise the stored country's cities. A
                            // non-empty query always searches cities with the stored country id,
                            // which is -1 when no country is stored.
                            if(s.toString().equals("")) {

                                if(Prefs.getInt("PAYS_SELECTED", -1) == -1) {
                                    initListeWithPays("");
                                } else {
                                    initListeWithVilles(Prefs.getInt("PAYS_SELECTED", -1), "");
                                }

                            } else {
                                initListeWithVilles(Prefs.getInt("PAYS_SELECTED", -1), ((EditText)selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche)).getText().toString());
                            }

                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

                final RelativeLayout layout = (RelativeLayout) selectionPaysEtVillesDialogActivites.findViewById(R.id.dialog_villes);

                //Etape 2.2 : Afficher la croix permettant de quitter la popup
                selectionPaysEtVillesDialogActivites.findViewById(R.id.closeElement).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            selectionPaysEtVillesDialogActivites.dismiss();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

                //Le bouton vos villes affiche les villes de l'utilisateur
                selectionPaysEtVillesDialogActivites.findViewById(R.id.vosVillesWrapper).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // CONSTANTE_REQUEST_VOS_VILLES is passed in place of a country id.
                            // initListeWithVilles does not store it in PAYS_SELECTED, so the last
                            // real country choice is kept.
                            initListeWithVilles(GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES, "");
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

            /*
                INITIALISATION ET CREATION DE LA LISTE DES VILLES/PAYS DISPONIBLES
             */
                //Ajouter les villes et les pays a la liste
                if (Prefs.getInt("PAYS_SELECTED", -1) == -1) {
                    // The popup content starts at the level stored last: the country list when
                    // PAYS_SELECTED is -1, otherwise that country's cities.
                    initListeWithPays("");
                } else {
                    initListeWithVilles(Prefs.getInt("PAYS_SELECTED", -1), "");
                }
        /*
            INITIALISATION DE LA BARRE DE DEFILEMENT PERMETTANT SUR LAQUELLE LE DOIGT EST POSE
         */
                ((RecyclerViewFastScroller) selectionPaysEtVillesDialogActivites.findViewById(R.id.fast_scroller)).setRecyclerView(recyclerView);
                /*
                    GESTION DE L APPARITION DE LA POPUP DE SELECTION DE PAYS ET VILLE
                 */
                if (Prefs.getBoolean("OPEN_POPUP_SELECTION_VILLE_ET_PAYS", false)) {

                    // The flag is set back to false right after these log lines, so this block
                    // runs once each time the flag is set to true.
                    DebugUtilities.displayInConsole("HEIGHT CURRENT DIALOG 2: " + selectionPaysEtVillesDialogActivites.getHolderView().getHeight());
                    DebugUtilities.displayInConsole("WIDTH CURRENT DIALOG 2: " + selectionPaysEtVillesDialogActivites.getHolderView().getWidth());

                    //Remettre le boolean a false
                    Prefs.putBoolean("OPEN_POPUP_SELECTION_VILLE_ET_PAYS", false);
                }
            }
            //Afficher la notification concernant le service OFFLINE automatique
            if(Prefs.getBoolean("SHARED_PREFERENCES_FIRST_LAUNCH", false)){
                // On first launch the offline-service notice is shown directly; otherwise its
                // state is only checked again, as at the top of onStart.
                NotifOffline.getInstance().showNotifOffline(getContext());
            } else {
                NotifOffline.getInstance().checkNotifOffline(getContext());
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

        /**
         * Refreshes the ad through GlobalDatas, then runs onStart again so the list, panels and
         * popup are rebuilt each time the tab returns to the foreground.
         */
        @Override
        public void onResume() {
            super.onResume();
            GlobalDatas.getInstance().useAd(getActivity());
            onStart();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
           DebugUtilities.displayInConsole("onSaveInstance");
        }

        @Override
        public void onStop() {
            super.onStop();
        }


        /**
         * Unregisters from the bus before dropping rootView, so bus handlers stop before the view
         * goes. Any later call that still reaches rootView throws NullPointerException, which
         * those methods pass to ExceptionManager.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();

            if(MonumentTrackerApplication.eventBus.isRegistered(ActivitesFragment.this)) {
                MonumentTrackerApplication.eventBus.unregister(ActivitesFragment.this);
            }

            rootView = null;
        }

    /**
     * Redraws the shared action bar for this tab. One element switches between the list and the
     * map popup, and in multi-city builds the other opens a destination chooser. The click
     * handlers call this method again after each switch, so the icon and title follow the new
     * state.
     */
    public void setActionBar() {

        //Initialisation du bouton de droite de la barre du HAUT
        int idRessourceBoutonDeDroite = R.drawable.map_icon_tab_bar;

        if("GRAVIGNON".equals("GEBART")) {
            TabActivityWrapper.globalActionBar.refresh(getActivity(), R.drawable.map_icon_tab_bar,0, "", false, true, false, false, null);
        } else {

            // The first icon id becomes 0 when there is no activity with coordinates and the list
            // query is empty. It is list_icon while the map popup shows, and map_icon_tab_bar
            // otherwise. Both counts are read again on every redraw.
            if (Activite.getNumberOfActiviteWithCoordinate() <= 0 && Activite.getActiviteInformationForListWithMonuments().size() <= 0) {
                idRessourceBoutonDeDroite = 0;
            } else if (isCarteDialogShowing()) {
                idRessourceBoutonDeDroite = R.drawable.list_icon;
            }

            //Si l'utilisateur ne dispose que d'UNE SEULE VILLE alors alors ne pas afficher le bouton
            //Mais un texte fixe
            if (Ville.getVillesNumber() == 1) {

                // Single-city variant. The second icon id is 0 and the right-element callback does
                // nothing, because there is no other city to choose. The title uses the map label
                // while the list shows and the list label while the map popup shows.
                TabActivityWrapper.globalActionBar.refresh(getActivity(), idRessourceBoutonDeDroite, 0, !isCarteDialogShowing() ? MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarCarteTitre).toString() : MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarListeTitre).toString(), false, true, true, false, new OnActionBarElementClicked() {
                    @Override
                    public void onLeftElementOnActionBarClicked() {

                        if (!"GRAVIGNON".equals("GEBART")) {
                            // Map showing: send the list-mode analytics event, tear the popup
                            // down, then redraw the bar so the icon and title match list mode.
                            if (isCarteDialogShowing()) {

                                //Envoyer un evenement
                                AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(false);

                                destroyCarteDialog();

                                setActionBar();
                            } else {
                                // The map opens only while CURRENT_TAB is 3, the same value
                                // onEvent(OnVilleSelected) tests for this tab. initCarteDialog
                                // builds and shows the popup, then refreshCarte loads the markers
                                // into the new map in the background.
                                if (Prefs.getInt("CURRENT_TAB", -1) == 3) {

                                    //Envoyer un evenement
                                    AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(true);

                                    initCarteDialog();
                                    refreshCarte();

                                    setActionBar();
                                }
                            }
                        }

                    }

                    @Override
                    public void onRightElementOnActionBarClicked() {

                    }
                });

            } else {

                // Multi-city variant. The left element toggles the map in the same way, the bar
                // also shows the offline icon, and the right element opens the destination choice.
                TabActivityWrapper.globalActionBar.refresh(getActivity(), idRessourceBoutonDeDroite, R.drawable.bouton_offline_android, !isCarteDialogShowing() ? MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarCarteTitre).toString() : MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarListeTitre).toString(), false, true, true, false, new OnActionBarElementClicked() {
                    @Override
                    public void onLeftElementOnActionBarClicked() {

                        if (!"GRAVIGNON".equals("GEBART")) {
                            if (isCarteDialogShowing()) {

                                //Envoyer un evenement
                                AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(false);

                                destroyCarteDialog();

                                setActionBar();
                            } else {
                                if (Prefs.getInt("CURRENT_TAB", -1) == 3) {

                                    //Envoyer un evenement
                                    AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(true);

                                    initCarteDialog();
                                    refreshCarte();

                                    setActionBar();
                                }
                            }
                        }

                    }

                    @Override
                    public void onRightElementOnActionBarClicked() {
                        //Si BuildConfig.SHOW_IMAGED_CITY_LIST_IF_NEEDED alors afficher cette liste
                        if (BuildConfig.SHOW_IMAGED_CITY_LIST_IF_NEEDED) {
                            // With SHOW_IMAGED_CITY_LIST_IF_NEEDED set, the separate
                            // ChoixDestinationActivity is opened instead of the popup.
                            getActivity().startActivity(new Intent(getActivity(), ChoixDestinationActivity.class));
                        } else {
                            // With exactly one country, the popup skips the country level and
                            // opens the cities of the first entry returned by getPaysAvailable.
                            if (Pays.getPaysNumber() == 1) {
                                initListeWithVilles(Pays.getPaysAvailable("").get(0).getIdPays(), "");
                            } else {
                                initListeWithPays("");
                            }

                            // The list is refilled before show(), so the popup opens on current
                            // content.
                            selectionPaysEtVillesDialogActivites.show();
                        }
                    }
                });

            }
        }
    }

    /**
     * When the fragment's menu becomes visible, the bar is redrawn, the list rebuilt and then
     * checked; hiding only logs. initListe runs before checkListe, so checkListe finds a new,
     * non-null listAdapter.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if(visible) {
            setActionBar();
            initListe();
            checkListe();
        } else {
            DebugUtilities.displayInConsole("ACTIVITES FRAGMENT NON VISIBLE");
        }
    }

    /**
     * Closes the city popup when a purchase popup is announced. In single-city builds the popup
     * field is null, and the resulting exception goes to ExceptionManager.
     */
    public void onEvent(OnPopupAchatDisplay event) {
        try {
            selectionPaysEtVillesDialogActivites.dismiss();
            DebugUtilities.displayInConsole("ON DISMISSED");
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    //Faire apparaitre les villes associés à un pays
    public void onEvent(OnPaysSelected event) {
        try {

            //Envoyer un evenement
            AnalyticsEvent.sendEvent("Destination", "Voir", event.nomPaysSelected);

            // Shows the chosen country's cities. initListeWithVilles also stores the id in
            // PAYS_SELECTED, so the popup reopens on this country.
            initListeWithVilles(event.idPaysSelected, "");

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    //Mettre à jour les Activités dès que la géolocalisation a modifié quelque chose
    public void onEvent(NeedToRefreshActivities NeedToRefreshActivities) {
        //Pousser cela dans le thread principale de l'activité pour éviter l'erreur
        new Handler(getActivity().getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                // refreshListe starts an AsyncTask and changes views, so it runs through a
                // main-looper Handler, whatever thread delivered the message.
                refreshListe();
            }
        });
    }

    /**
     * After a purchase, an offline download is requested on the bus unless DownloadManager already
     * has the city's data. In multi-city builds the popup list is rebuilt for the city's country.
     */
    public void onEvent(OnVilleAchete onVilleAchete) {
        try {

            //Envoyer un évènement pour signaler au téléchargement en tache de fond qu' il doit commencer à télécharger
            if (!DownloadManager.isOfflineAvailableFor(onVilleAchete.idVille))
                MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(onVilleAchete.idVille,null));

            if(Ville.getVillesNumber() > 1) {

                initListeWithVilles(Ville.getIdPaysForIdVille(onVilleAchete.idVille), "");
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Opens the popup that frees offline storage for the given city and required memory, then
     * closes the selection popup on the main thread. The null check covers single-city builds,
     * where that popup is never built.
     */
    public void onEvent(OnDeleteOfflinePopupRequested popupRequested) {

        try {

            //Initialiser et Activer une popup pour que l'utilisateur sache que des donnees vont etre effacees
            //Effacer les donnees offlines pour creer de l'espace
            new PopupDeleteOfflinesUtilities(getActivity(), popupRequested.idVille, popupRequested.memoireRequise).start();

            //Quitter la popup
            new Handler(getActivity().getMainLooper()).post(new Runnable() {

                @Override
                public void run() {

                    try {

                        if(selectionPaysEtVillesDialogActivites != null) {
                            selectionPaysEtVillesDialogActivites.dismiss();
                        }

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * A location fix moves the map's position overlay, only while the map popup shows, and reloads
     * the list. initCarte also calls this handler directly with the stored user location.
     */
    public void onEvent(onLocationUpdateMessage locationUpdateMessage) {
        try {

            //Mettre a jour la carte
            refreshCarteForLocation(locationUpdateMessage.location);

            //Refresh la liste
            refreshListe();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Reacts only when the monument data load (MONUMENT_DATA_NEEDED) has finished; other data ids
     * are ignored. On success the weather panel, the filters and the weather button are rebuilt on
     * the main thread; on failure only log lines are written.
     */
    public void onEvent(onDataGetByDataManager event) {

        try {

            DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  6: " + new Date().getTime());
            /*
                LE DATAMANAGER VIENT DE TERMINER SON APPEL, METTRE A JOUR LA METEO ET LES FILTRES
             */
            if(event.idDataConcerned == DataManager.MONUMENT_DATA_NEEDED) {

                //Pousser cela dans le thread principale de l'activité pour éviter l'erreur
                new Handler(getActivity().getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {


                        try {

                            DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  7: " + new Date().getTime());
                            // event is read inside the posted Runnable, so it must stay
                            // effectively final. Its success flag decides whether the panels are
                            // rebuilt.
                            if (event.success) {

                                initViewMeteo();

                                DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());

                                initViewFiltres();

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

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * ACTIVITIES LISTENER & ACTIONS
     */
    public void onEvent(OnBeaconDetected onBeaconDetected) {
        //Mettre à jour la liste
        //Pousser cela dans le thread principale de l'activité pour éviter l'erreur
        new Handler(getActivity().getMainLooper()).post(new Runnable() {

            @Override
            public void run() {

                try {
                    // A detected beacon reloads the list in the same way as a location change, on
                    // the main thread.
                    refreshListe();
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        });

    }

    /**
     * A city change made from another tab reloads this list. The message this fragment posts
     * itself in endOfEventVilleSelected carries 3, and checkListe already handles the list in that
     * case.
     */
    public void onEvent(onVilleChangedFromOtherTab onVilleChangedFromOtherTab1) {
        // Changes tagged with tab 3 are ignored.
        if(onVilleChangedFromOtherTab1.idOnglet != 3) {
            refreshListe();
        }
    }

    /**
     * Handles a city picked in the popup only while CURRENT_TAB is 3. The message comes through
     * the bus rather than from this fragment alone, so this check keeps the work to one tab.
     */
    public void onEvent(OnVilleSelected event) {

        try {
            if (Prefs.getInt("CURRENT_TAB", -1) == 3) {

                // The close and "your cities" listeners are installed again here, with the same
                // behaviour as in onStart.
                selectionPaysEtVillesDialogActivites.findViewById(R.id.closeElement).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            selectionPaysEtVillesDialogActivites.dismiss();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

                //Le bouton vos villes affiche les villes de l'utilisateur
                selectionPaysEtVillesDialogActivites.findViewById(R.id.vosVillesWrapper).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            initListeWithVilles(GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES, "");
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

                // The counter is reset to zero before any download thread starts. Each of the five
                // downloads below adds one when it finishes, and the callback that brings the
                // count to nbDataNeedToLoad ends the selection.
                nbDataLoaded.set(0);

                //Afficher la progress bar
                hud = KProgressHUD.create(getActivity())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Chargement des données en cours")
                        .setCancellable(true)
                        .setAnimationSpeed(1)
                        .setDimAmount(0.5f);
                // The HUD stays until endOfEventVilleSelected dismisses it. It is cancellable, so
                // the user can close it sooner without stopping the downloads.
                hud.show();


                //Envoyer un evenement
                AnalyticsEvent.sendEvent("Destination", "Voir", event.nomVille);

                //Memoriser le pays de la ville choisie
                Prefs.putInt("PAYS_SELECTED", Ville.getVilleForid(event.idVille).getIdPays());
                // The chosen city's country is stored first, so the popup reopens on it. Then the
                // current city is set; every later LocalConfig.getCurrentCity() read below,
                // including those inside the download threads, sees the new id.
                LocalConfig.setCurrentCity(event.idVille);

                //Le cacher les informations de la journée
                if (BuildConfig.NEED_TO_SHOW_METEO) {
                    initViewMeteo();
                }
                // The weather panel is hidden and the activity list and filter button are shown,
                // which puts the tab back in its list state.
                containerMeteo.setVisibility(View.GONE);

                rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);

                //Afficher le bouton pourvoir les filtres
                rootView.findViewById(R.id.filtreActiviteCallerImageView).setVisibility(View.VISIBLE);

                /*
                    AFFICHER LA VILLE COURANTE AVEC LA NOUVELLE DONNEE
                 */
                TabActivityWrapper.globalActionBar.refreshProgressionViewTitle();

                //Cacher la popup une fois que l'utilisateur a choisit sa ville
                if (selectionPaysEtVillesDialogActivites.isShowing()) {
                    selectionPaysEtVillesDialogActivites.dismiss();
                }

                // With NEED_TO_MERGE_ALL_CITIES no download starts. If the city has monuments, the
                // panels, map and list are refreshed in place, and the selection ends at once.
                if(BuildConfig.NEED_TO_MERGE_ALL_CITIES) {
                    //Verifier s'il y a possibilité de mettre a jour
                    if(Monument.getMonumentsNumberFor(LocalConfig.getCurrentCity()) > 0) {

                        initViewFiltres();
                        initViewMeteo();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());

                        initViewFiltres();
                        initMeteoImageView();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());

                        refreshCarte();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());

                        refreshListe();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                    } else {
                        DebugUtilities.displayInConsole("ERREUR");

                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                    }

                    //Cacher la barre de chargement
                    endOfEventVilleSelected();

                } else {
                    //TELECHARGER LES DONNEES
        /*
            TELECHARGEMENT DES DONNEES OFFLINE DE LA VILLE
         */
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            // Each download runs on its own thread and reports through
                            // onElementDownloaded or onError. Both count the same way, so a failed
                            // download still lets the selection finish. Example: three successes
                            // and two errors, in any order, take the counter through 1, 2, 3, 4,
                            // 5, and only the call that gets 5 runs endOfEventVilleSelected.
                            MonumentApiManager.downloadOfflineApiForSpecificCity(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded() {
                                    // incrementAndGet is atomic, so two callbacks that finish
                                    // together get different values. If each callback fires once,
                                    // exactly one of them sees 5.
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();

                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();
                                    }
                                }
                            });


                        }
                    }).start();

                    /*
                        TELECHARGEMENT DES QUIZS
                     */

                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            // Quizzes for the current city. This download is counted like the
                            // other four.
                            QuizApi.getQuizFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded() {
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();

                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();
                                    }
                                }
                            });


                        }
                    }).start();

                    /*
                        TELECHARGER LES CHASSES AU TRESOR
                     */
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            // Treasure hunts for the current city, counted in the same way.
                            ChasseAuTresorApi.getChasseAuTresorForCity(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded() {
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();

                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();
                                    }
                                }
                            });


                        }
                    }).start();

                    /*
                    DOWNLOAD OFFLINE DATA FOR CIRCUIT
                  */
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            // Circuits for the current city, counted in the same way.
                            CircuitApi.getCircuitsFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded() {
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();

                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();
                                    }
                                }
                            });
                        }
                    }).start();

                    /*
                    DOWNLOAD OFFLINE DATA FOR ACTIVITES
                 */
                    new Thread(new Runnable() {

                        @Override
                        public void run() {


                            // Activities are the fifth download, which matches nbDataNeedToLoad.
                            // Adding or removing a download thread here means changing that field
                            // too.
                            ActiviteApi.getActivitesFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded() {
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();

                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    if (nbDataLoaded.incrementAndGet() == nbDataNeedToLoad) {

                                        endOfEventVilleSelected();
                                    }
                                }
                            });


                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }


    }

    /**
     * Fin d'execution de la séléction de ville
     */
    private void endOfEventVilleSelected() {

        //Handler UI pour mettre à jour l'UI
        Handler uiHandler = new Handler(Looper.getMainLooper());
        // Download callbacks arrive on background threads, so all closing work is posted to the
        // main looper. It requests this tab's activity data, resets the filter and the
        // boutique-only flag, checks the demo event and sets the unread-event count to zero. It
        // then announces the profile event and the city change on the bus, rebuilds the list
        // through checkListe and closes the HUD last.
        Runnable uiRunnable = new Runnable() {
            @Override
            public void run() {

                //Demander le telechargement a ses propres datas
                MonumentTrackerApplication.eventBus.post(new OnDataNeeded(DataManager.ACTIVITES_DATA_NEEDED));
                //Réinitialiser le filtre
                GlobalDatas.getInstance().setFiltreSelected(Filtre.getDefaultFiltre());
                Prefs.putBoolean("HAS_TO_SHOW_ONLY_BOUTIQUES", false);

                Event.checkForExistingDemoEventAtBeginning();

                //Remettre le nombre d'évènement non vu à zéro
                Prefs.putInt("SHARED_PREFERENCES_NOMBRE_EVENEMENT_NON_VU", 0);

                MonumentTrackerApplication.eventBus.post(new OnNewProfilEventCreated());

                // Tagged with tab 3, which onEvent(onVilleChangedFromOtherTab) skips here.
                MonumentTrackerApplication.eventBus.post(new onVilleChangedFromOtherTab(3));

                //Vérifier la liste des activités
                checkListe();

                // hud holds the HUD of the most recent selection, so this call closes the newest
                // one.
                hud.dismiss();
            }
        };
        uiHandler.post(uiRunnable);

    }

    /**
     * Switches the popup to the country level. It stores -1 in PAYS_SELECTED, so later opens and
     * empty searches return to countries, and hides the back arrow. It fills the list and the
     * fast-scroller alphabet from the countries matching recherche. An empty result replaces the
     * list with the no-result text.
     */
    private void initListeWithPays(String recherche) {

        try {

            selectionPaysEtVillesDialogActivites.findViewById(R.id.vosVillesWrapper).setVisibility(View.VISIBLE);
            //Aucun pays selectionne
            Prefs.putInt("PAYS_SELECTED", -1);

            //Cacher la fleche de retour
            selectionPaysEtVillesDialogActivites.findViewById(R.id.retourElement).setVisibility(View.INVISIBLE);

            //Creer la nouvelle liste
            listAdapterForPays = new ListViewAdapterForListePays(Pays.getPaysAvailable(recherche));

            // The RecyclerView is shared with the city level, and this call replaces both its
            // layout manager and its adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(listAdapterForPays);

            recyclerView.getAdapter().notifyDataSetChanged();

            ((RecyclerViewFastScroller) selectionPaysEtVillesDialogActivites.findViewById(R.id.fast_scroller)).setUpAlphabet(Pays.getListOfLetterOfPays(recherche));

            //S'il n'y a pas de resultat ==> Cacher la liste
            if (listAdapterForPays.getItemCount() == 0) {
                selectionPaysEtVillesDialogActivites.findViewById(R.id.textViewAucunResultat).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                selectionPaysEtVillesDialogActivites.findViewById(R.id.textViewAucunResultat).setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }


    }

    /**
     * Switches the popup to the cities of idPays, or to the user's own cities when idPays is
     * CONSTANTE_REQUEST_VOS_VILLES; recherche filters them. The "your cities" button is hidden
     * here and shown again by initListeWithPays.
     */
    private void initListeWithVilles(Integer idPays, String recherche) {

        try {

            selectionPaysEtVillesDialogActivites.findViewById(R.id.vosVillesWrapper).setVisibility(View.GONE);

            //Memoriser le pays selectionne
            if(!(idPays.equals(GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES))) {
                // The special "your cities" id is never stored, so PAYS_SELECTED keeps the last
                // real country, or -1. idPays is an Integer compared with equals, so a null idPays
                // throws here and the exception goes to ExceptionManager.
                Prefs.putInt("PAYS_SELECTED", idPays);
            }

            //Montrer la fleche de retour
            if (Pays.getPaysNumber() == 1) {
                // With a single country there is no level to go back to. The arrow is made
                // INVISIBLE, so it keeps its space in the header.
                selectionPaysEtVillesDialogActivites.findViewById(R.id.retourElement).setVisibility(View.INVISIBLE);

            } else {
                selectionPaysEtVillesDialogActivites.findViewById(R.id.retourElement).setVisibility(View.VISIBLE);

            }

            // The back arrow returns to the country list, which also sets PAYS_SELECTED back to
            // -1.
            selectionPaysEtVillesDialogActivites.findViewById(R.id.retourElement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        initListeWithPays("");
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            //Creer la nouvelle liste
            try {
                // The city query has its own try, so a failure here still lets the alphabet setup
                // after it run.
                ArrayList<Ville> liste = Ville.getVillesListFor(idPays, recherche);

                //Verifier s'il y a de la liste ou non
                if (liste.size() > 0) {

                    //Cacher le texte indiquant qu'il n'y a pas de résultat
                    selectionPaysEtVillesDialogActivites.findViewById(R.id.textViewAucunResultat).setVisibility(View.GONE);
                    selectionPaysEtVillesDialogActivites.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);

                    // The adapter needs an AppCompatActivity. The cast throws ClassCastException
                    // if the host activity is of another type.
                    listAdapterForVille = new ListViewAdapterForListeVilles(liste, (AppCompatActivity) getActivity());

                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(listAdapterForVille);

                    recyclerView.getAdapter().notifyDataSetChanged();

                } else {
                    selectionPaysEtVillesDialogActivites.findViewById(R.id.textViewAucunResultat).setVisibility(View.VISIBLE);
                    selectionPaysEtVillesDialogActivites.findViewById(R.id.recyclerView).setVisibility(View.GONE);

                    //Focuser le champs de recherche
                    selectionPaysEtVillesDialogActivites.findViewById(R.id.texteDeRecherche).setFocusable(true);
                }

            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

            ((RecyclerViewFastScroller) selectionPaysEtVillesDialogActivites.findViewById(R.id.fast_scroller)).setUpAlphabet(Ville.getListOfLetterOfVillesFor(idPays, recherche));
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * ACTIVITY LIST INIT
     */
    public void checkListe() {

        try {

            DebugUtilities.displayInConsole("PUSH ETAPE A");

            // The work runs only while the fragment is attached, because it needs getActivity().
            // postAtFrontOfQueue places it ahead of the messages already waiting on the main
            // thread.
            if(isAdded()) {
                DebugUtilities.displayInConsole("PUSH ETAPE B");
                new Handler(getActivity().getMainLooper()).postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // A full rebuild happens when listAdapter is null, when the search
                            // list is null, or when the search list is empty or its first monument
                            // belongs to another city. If its first monument belongs to the
                            // current city, listAdapter is only attached again.
                            if (listAdapter == null) {
                                DebugUtilities.displayInConsole("PUSH A");
                                initListe();
                                //Etape 1 : Assigner le listener d'evenement
                                if (!MonumentTrackerApplication.eventBus.isRegistered(ActivitesFragment.this)) {
                                    MonumentTrackerApplication.eventBus.register(ActivitesFragment.this);
                                }

                                //Afficher la carte ET la liste seulement si au moins un monument est défini
                                if (Monument.getMonumentsNumberFor(LocalConfig.getCurrentCity()) > 0) {
                                    // The panels, map and list are refreshed only when the current
                                    // city has at least one monument; otherwise only log lines are
                                    // written.
                                    initViewFiltres();
                                    initViewMeteo();
                                    refreshListe();
                                    refreshCarte();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());

                                    initViewFiltres();
                                    initMeteoImageView();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());


                                    refreshCarte();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());

                                    refreshListe();

                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());

                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                                } else {
                                    DebugUtilities.displayInConsole("ERREUR");

                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                                }

                            } else if (listAdapterRecherche.getList() == null) {

                                DebugUtilities.displayInConsole("PUSH B");
                                initListe();
                                //Etape 1 : Assigner le listener d'evenement
                                if (!MonumentTrackerApplication.eventBus.isRegistered(ActivitesFragment.this)) {
                                    MonumentTrackerApplication.eventBus.register(ActivitesFragment.this);
                                }

                                //Afficher la carte ET la liste seulement si au moins un monument est défini
                                if (Monument.getMonumentsNumberFor(LocalConfig.getCurrentCity()) > 0) {
                                    initViewFiltres();
                                    initViewMeteo();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());

                                    initViewFiltres();
                                    initMeteoImageView();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());

                                    refreshCarte();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());

                                    refreshListe();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());

                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                                } else {
                                    DebugUtilities.displayInConsole("ERREUR");

                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                                }
                            } else {
                                //Verifier si elle comporte des elements
                                if ((listAdapterRecherche.getList()).size() > 0 && listAdapterRecherche.getList().get(0).getIdVille().equals(LocalConfig.getCurrentCity())) {
                                    // This path sets listAdapter directly with a plain
                                    // LinearLayoutManager, without the
                                    // SlideInBottomAnimatorAdapter wrapper that initListe uses.
                                    DebugUtilities.displayInConsole("PUSH C");

                                    ((RecyclerView)rootView.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
                                    ((RecyclerView)rootView.findViewById(R.id.recyclerView)).setAdapter(listAdapter);
                                } else {

                                    DebugUtilities.displayInConsole("PUSH D");
                                    initListe();
                                    //Etape 1 : Assigner le listener d'evenement
                                    if (!MonumentTrackerApplication.eventBus.isRegistered(ActivitesFragment.this)) {
                                        MonumentTrackerApplication.eventBus.register(ActivitesFragment.this);
                                    }

                                    //Afficher la carte ET la liste seulement si au moins un monument est défini
                                    if (Monument.getMonumentsNumberFor(LocalConfig.getCurrentCity()) > 0) {
                                        initViewFiltres();
                                        // Unlike the two branches above, this one builds the
                                        // weather panel only when NEED_TO_SHOW_METEO is set.
                                        if (BuildConfig.NEED_TO_SHOW_METEO) {
                                            initViewMeteo();
                                        }
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());
                                        initViewFiltres();
                                        initMeteoImageView();
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());

                                        refreshCarte();
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());

                                        refreshListe();
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());
                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                                    } else {
                                        DebugUtilities.displayInConsole("ERREUR");

                                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                                    }
                                }
                            }

                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Replaces listAdapter with an empty adapter, installs it wrapped in
     * SlideInBottomAnimatorAdapter on the main list, and starts refreshListe to fill it. Rows
     * already on screen disappear at once, so the list stays empty until the background query
     * returns.
     */
    public void initListe() {
        try {

            listAdapter = new GridViewAdapterForActivites(new ArrayList<Activite>());

            ((RecyclerView)rootView.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            ((RecyclerView)rootView.findViewById(R.id.recyclerView)).setAdapter(new SlideInBottomAnimatorAdapter<GridViewAdapterForActivites.ViewHolder>(listAdapter, (RecyclerView) rootView.findViewById(R.id.recyclerView)));

            refreshListe();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Adapter for the main list. It keeps the list that refreshListe clears and refills on the
     * main thread, and it binds rows in one of two layouts. The same string comparison picks the
     * layout in onCreateViewHolder and in ViewHolder.
     */
    public class GridViewAdapterForActivites extends RecyclerView.Adapter<GridViewAdapterForActivites.ViewHolder> {

        /**
         * The constructor stores the given list itself, not a copy, so refreshListe and
         * destroyListe change the list this adapter shows.
         */
        private ArrayList<Activite> activitesList;

        public GridViewAdapterForActivites(ArrayList<Activite> myDataset) {
            activitesList = myDataset;
        }

        /**
         * The second parameter is the view type despite its name, and it is not read. Rows are
         * inflated with attachToRoot false because RecyclerView attaches them itself. The layout
         * chosen here must match the ids ViewHolder looks up.
         */
        @Override
        public GridViewAdapterForActivites.ViewHolder onCreateViewHolder (ViewGroup parent,int position){
            GridViewAdapterForActivites.ViewHolder viewHolder = null;

            try {
                if("GRAVIGNON".equals("HLOIRE") || "GRAVIGNON".equals("ITINERAS")) {
                    viewHolder = new GridViewAdapterForActivites.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.component_list_view_push, parent, false));

                } else {
                    viewHolder = new GridViewAdapterForActivites.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.activity_activites_component, parent, false));
                }
            } catch(Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
                e.printStackTrace();
            }

            return viewHolder;
        }

        /**
         * Fills one row from activitesList.get(position). Start and end dates are parsed only when
         * their strings are present. The layout variant decides between a price and a distance
         * with a check-in block, and a tap opens either a monument sheet or an activity sheet.
         */
        @Override
        public void onBindViewHolder(GridViewAdapterForActivites.ViewHolder holder, final int position) {

            try {

                DateTime dateDebut = null;
                DateTime dateFin = null;
                if(activitesList.get(position).getDateDebutString() != null) {
                    String dateDebutS = activitesList.get(position).getDateDebutString();
                    dateDebut = activitesList.get(position).getDateDebut(dateDebutS);
                }
                if(activitesList.get(position).getDateFinString() != null){
                    String dateFinS = activitesList.get(position).getDateFinString();
                    dateFin = activitesList.get(position).getDateFin(dateFinS);

                }

                holder.description_activite.setText(activitesList.get(position).getNom());
                // The date text is cleared, then set when at least one date exists. Equal dates
                // show one day; otherwise the range is shown. Both use day/month/year with no
                // zero padding.
                holder.dates.setText("");
                if(dateDebut != null || dateFin != null) {

                    // Joda DateTime.equals compares the instant and the chronology, so a start and
                    // an end on the same day at different times still print as a range. Example:
                    // day 5 and day 7 of month 3 give "5/3/" and the year, a dash, then "7/3/" and
                    // the year.
                    if (dateDebut != null && dateFin != null && !dateDebut.equals(dateFin)) {
                        holder.dates.setText(dateDebut.getDayOfMonth() + "/" + dateDebut.getMonthOfYear() + "/" + dateDebut.getYear() + " - " + dateFin.getDayOfMonth() + "/" + dateFin.getMonthOfYear() + "/" + dateFin.getYear());
                    } else if(dateDebut != null && dateDebut.equals(dateFin)) {
                        holder.dates.setText(dateDebut.getDayOfMonth() + "/" + dateDebut.getMonthOfYear() + "/" + dateDebut.getYear());
                    } else if(dateDebut == null && dateFin != null) {
                        holder.dates.setText(dateFin.getDayOfMonth() + "/" + dateFin.getMonthOfYear() + "/" + dateFin.getYear());
                    } else if(dateDebut != null && dateFin == null) {
                        holder.dates.setText(dateDebut.getDayOfMonth() + "/" + dateDebut.getMonthOfYear() + "/" + dateDebut.getYear());
                    }

                }
                // setSelected(true) starts marquee scrolling when the title's layout uses marquee
                // ellipsizing.
                holder.description_activite.setSelected(true);

                if(!"GRAVIGNON".equals("HLOIRE") && !"GRAVIGNON".equals("ITINERAS")) {
                    holder.prix_activite.setText(activitesList.get(position).getPrix());

                    View layoutWrapper = holder.view.findViewById(R.id.wrapper_prix);
                    layoutWrapper.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the price wrapper's space when there is no
                    // price, so rows keep the same height.
                    if(activitesList.get(position).getPrix() == null || activitesList.get(position).getPrix().equals("")) {
                        layoutWrapper.setVisibility(View.INVISIBLE);
                    }

                } else {

                    // A distance of -1 shows the GPS-required text. Above 1000 it is shown in km
                    // using integer division, so 1500 gives "1 Km" and 2999 gives "2 Km". 1000 and
                    // below are shown as they are with " M", so 1000 gives "1000 M".
                    int distanceActivite = activitesList.get(position).getDistance();

                    if(distanceActivite == -1){
                        holder.distanceActivite.setText(MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis));
                    } else if(distanceActivite > 1000) {
                        holder.distanceActivite.setText((activitesList.get(position).getDistance()/1000) + " Km");
                    } else {
                        holder.distanceActivite.setText((activitesList.get(position).getDistance()) + " M");
                    }

                    // Label and icon follow a priority: checked in by this user first, then
                    // checked in, then in the wish list, then the default to-see state.
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
                    if(CheckIn.isMonumentCheckedByUser(realm, activitesList.get(position).getId())){
                        Glide.with(getActivity()).load(GlobalConfig.idResDrawableCheckInActive).into(holder.iconCheckInOrToSee);
                        holder.textCheckInOrToSee.setText(GlobalConfig.idResStringCheckInActive);
                    } else if(CheckIn.isMonumentChecked(realm,activitesList.get(position).getId())){
                        Glide.with(getActivity()).load(GlobalConfig.idResDrawableCheckInNonActive).into(holder.iconCheckInOrToSee);
                        holder.textCheckInOrToSee.setText(GlobalConfig.idResStringCheckInNonActive);
                    } else if(WishList.isMonumentInWishList(realm,activitesList.get(position).getId())){
                        Glide.with(getActivity()).load(GlobalConfig.idResDrawableToSeeActive).into(holder.iconCheckInOrToSee);
                        holder.textCheckInOrToSee.setText(GlobalConfig.idResStringToSeeActive);
                    } else {
                        Glide.with(getActivity()).load(GlobalConfig.idResDrawableToSeeNonActive).into(holder.iconCheckInOrToSee);
                        holder.textCheckInOrToSee.setText(GlobalConfig.idResStringToSeeNonActive);
                    }
                    // The listener receives the holder as object and updates that holder's label
                    // and icon. It reads them after updateMonumentCheckInAndToSeeWhenClickFor, so
                    // they show the state the click has just set.
                    holder.linearLayoutCheckIn.setOnClickListener(new ListenerUtilities.ObjectOnClickListener(holder) {
                        @Override
                        public void onClick(View v) {
                            try {

                                //ORDRE est important
                                Monument.updateMonumentCheckInAndToSeeWhenClickFor(activitesList.get(position).getId());
                                AnalyticsEvent.sendEventForAjoutWishListInListe(activitesList.get(position).getNom());
                                ((ViewHolder)object).textCheckInOrToSee.setText(Monument.getCorrectResourcesCheckInOrToSeeText(activitesList.get(position).getId()));
                                Glide.with(getActivity()).load(Monument.getCorrectResourcesCheckInOrToSeeImageFor(activitesList.get(position).getId())).into(((ViewHolder) object).iconCheckInOrToSee);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });
                }

                // Both layouts load the main picture through Monument.putMonumentImageIn from the
                // activity's image file name.
                Monument.putMonumentImageIn(holder.gridViewMainPicture, activitesList.get(position).getNomFichierImage(), getActivity());

                // The category is compared as the string "-1". Both branches store the row's id as
                // idElement; only the sheet that opens differs.
                if (activitesList.get(position).getId_categorie().equals("-1")) { // Si l'ID de la categorie correspond à un Monument
                    holder.view.setOnClickListener(new ListenerUtilities.idOnClickListener(activitesList.get(position).getId()) {
                        @Override
                        public void onClick(View view) {

                            ActivitiesLauncher.launchFicheMonumentActivity(idElement, getActivity(), view);

                        }
                    });
                } else {
                    holder.view.setOnClickListener(new ListenerUtilities.idOnClickListener(activitesList.get(position).getId()) {
                        @Override
                        public void onClick(View view) {
                            try {
                                ActivitiesLauncher.launchFicheActiviteActivity(idElement, getActivity(), view);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        @Override
        public int getItemCount() {
            // The count follows activitesList, so calling notifyDataSetChanged after refilling
            // that list is enough to redraw.
            return activitesList.size();
        }

        /**
         * Looks up a row's views once per inflated row. The push layout sets the distance and
         * check-in views and leaves prix_activite null; the default layout sets prix_activite and
         * leaves those null. onBindViewHolder uses each set only in the matching branch.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public View view;
            public ImageView gridViewMainPicture;
            public TextView description_activite;
            public TextView prix_activite;
            public TextView dates;

            public TextView distanceActivite;
            public ImageView iconCheckInOrToSee;
            public TextView textCheckInOrToSee;
            public LinearLayout linearLayoutCheckIn;

            //Constructeur
            public ViewHolder(View v) {
                super(v);

                try {

                    view = v;

                    if("GRAVIGNON".equals("HLOIRE") || "GRAVIGNON".equals("ITINERAS")) {

                        description_activite = (TextView) v.findViewById(R.id.titleComponentListView);
                        gridViewMainPicture = (ImageView)v.findViewById(R.id.imageViewListViewComponent);
                        distanceActivite = (TextView) v.findViewById(R.id.distanceComponentListView);
                        iconCheckInOrToSee = (ImageView) v.findViewById(R.id.iconCheckInOrToSee);
                        textCheckInOrToSee = (TextView) v.findViewById(R.id.textCheckInOrToSee);
                        linearLayoutCheckIn = (LinearLayout) v.findViewById(R.id.linearLayoutCheckIn);
                        dates = (TextView) v.findViewById(R.id.TVB_dates);

                    } else {

                        gridViewMainPicture = (ImageView) v.findViewById(R.id.gridViewMainPicture);
                        description_activite = (TextView) v.findViewById(R.id.description_activite);
                        prix_activite = (TextView) v.findViewById(R.id.prix_activite);
                        dates = (TextView) v.findViewById(R.id.TVB_dates);
                    }

               } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        }


    }

    /**
     * Shows the loading view, queries the activities on AsyncTask.THREAD_POOL_EXECUTOR, then on
     * the main thread replaces the adapter's rows and hides the loader. Tasks can run at the same
     * time, so when refreshes overlap, the one that finishes last sets the rows. A failed query
     * returns an empty list, which clears the rows.
     */
    public void refreshListe() {
        try {

            try {
                ((LoadingView) rootView.findViewById(R.id.loadingView)).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

            new AsyncTask<Void, Void, ArrayList<Activite>>() {

                @Override
                protected ArrayList<Activite> doInBackground(Void... voids) {

                    ArrayList<Activite> activites = new ArrayList<>();

                    try {

                        // The HLOIRE/ITINERAS variant uses the query that includes monuments;
                        // every other variant lists activities only.
                        if (!"GRAVIGNON".equals("HLOIRE") && !"GRAVIGNON".equals("ITINERAS")) {

                            activites = Activite.getActivitesInformationsForListeActivite();

                        } else {
                            activites = Activite.getActiviteInformationForListWithMonuments();

                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                    return activites;
                }

                @Override
                public void onPostExecute(ArrayList<Activite> activites) {
                    try {
                        // listAdapter is read when the task ends, not when it starts. If initListe
                        // replaced it in the meantime, the new adapter gets these rows; if
                        // destroyListe set it to null, the NullPointerException goes to
                        // ExceptionManager.
                        listAdapter.activitesList.clear();
                        listAdapter.activitesList.addAll(activites);
                        listAdapter.notifyDataSetChanged();
                        ((LoadingView) rootView.findViewById(R.id.loadingView)).setVisibility(View.GONE);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void)null);

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Empties the list and drops listAdapter. checkListe treats a null adapter as a request to
     * rebuild everything.
     */
    public void destroyListe() {
        try {

            listAdapter.activitesList.clear();
            listAdapter = null;

            //Detruire ce qui est en cours de dessin
            ((RecyclerView)rootView.findViewById(R.id.recyclerView)).destroyDrawingCache();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Reports whether the map popup exists and is on screen. setActionBar, its click handlers and
     * refreshCarteForLocation all branch on this result.
     */
    public Boolean isCarteDialogShowing() {

        try {

            if(carteDialog == null) {
                return false;
            }

            if(carteDialog.isShowing()) {
                return true;
            } else {
                return false;
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }


        return true;
    }

    /**
     * Closes the map popup and forgets it. If the popup is showing, dismiss() fires the listener
     * set in initCarteDialog, which clears the map; if not, destroyCarte is called directly. The
     * field is then null in both cases, so the next initCarteDialog builds a new popup.
     */
    public void destroyCarteDialog() {
        try {

            if(carteDialog != null) {

                if(carteDialog.isShowing()) {
                    carteDialog.dismiss();
                } else {
                    destroyCarte();
                }

                carteDialog = null;
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * CARTE
     */
    public void initCapteur() {

        try {

            // The Capteur is created once, with the map and overlay current at that moment. Later
            // calls reuse it and call init() only while getHasBeenInit() reports false.
            if(capteur == null){

                capteur = new Capteur(openStreetMap, locationNewOverlay);
            }
            if(!capteur.getHasBeenInit()) {
                capteur.init();
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }


    }

    public void destroyCapteur() {
        try {

            // onDestroy is called, but the field keeps the object, so a later initCapteur reuses
            // the same Capteur.
            if(capteur != null) {
                capteur.onDestroy();
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * PUSH MAP
     */
    public void initCarte() {

        try {

            // Wraps the popup's map view, so carteDialog must already exist; initCarteDialog calls
            // this method right after creating it. The marker list and the map are cleared so
            // refreshCarte adds every marker to the new map.
            openStreetMap = new OpenStreetMapUniversal((OsmMapView)carteDialog.getHolderView().findViewById(R.id.mapview));

            //Effacer les markers deja presents
            try {
                markersDeLaCarte.clear();
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

            openStreetMap.clear();

            //Ajouter la position de l'utilisateur apres un delai
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    // One second after setup, the position overlay is created and added to the
                    // map. The stored user location is then passed through
                    // onEvent(onLocationUpdateMessage), which places the overlay and reloads the
                    // list. initCarteDialog has shown the popup by then, which
                    // refreshCarteForLocation needs.
                    try {

                        locationNewOverlay = new DirectedLocationOverlay(getActivity());
                        openStreetMap.mapView.getOverlays().add(locationNewOverlay);

                        if(locationNewOverlay.getLocation() != null) {
                        }
                        openStreetMap.mapView.invalidate();

                        onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            },1000);

            // These markers only frame the map; refreshCarte is what adds markers to the overlays.
            // BoundingBox takes north, east, south and west, hence max latitude, max longitude,
            // min latitude and min longitude. At least one marker is needed, because the helpers
            // read get(0); an empty list throws and skips the zoom settings below.
            ArrayList<Marker> markers = Activite.getActivitesMarkers(openStreetMap.mapView);

            //Cadrer la carte sur l'ensemble des markers
            box = new BoundingBox(getMaxLat(markers), getMaxLng(markers), getMinLat(markers), getMinLng(markers));

            openStreetMap.mapView.setTilesScaledToDpi(true);
            openStreetMap.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);

            openStreetMap.mapView.getController().setZoom(GlobalConfig.zoomCarte);

            // The zoom cap of 17 is set before zoomToBoundingBox, so the cap is already in place
            // when the box is fitted. The setZoom call above gives a starting level that the fit
            // then changes.
            int maxZoomLevel = 17;
            openStreetMap.mapView.setMaxZoomLevel(maxZoomLevel);
            openStreetMap.mapView.zoomToBoundingBox(box, true);

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * A null location is ignored. The overlay moves only while the popup shows and both the map
     * and the overlay exist, which rules out the first second after initCarte.
     */
    public void refreshCarteForLocation(Location location) {
        try {

            if(location != null) {

                //Verifier si la carte n'a pas ete detruite
                if(isCarteDialogShowing() && openStreetMap != null && locationNewOverlay != null) {
                    locationNewOverlay.setLocation(new GeoPoint(location.getLatitude(), location.getLongitude()));
                }
            }


        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Adds to the map every activity marker missing from markersDeLaCarte. The scan runs on the
     * pool executor and records new markers right away; they are added to the overlays in
     * onPostExecute on the main thread. Nothing happens when no map has been built.
     */
    public void refreshCarte() {
        try {

            if(openStreetMap != null) {
    
                if(openStreetMap.mapView != null) {
                    
                    //Rechercher l'ensemble des markers
                    new AsyncTask<Void, Void, ArrayList<Marker>>() {
    
                        @Override
                        protected ArrayList<Marker> doInBackground(Void... data) {
    
                            // ouvrir un thread background pour scanner pour des changements
                            ArrayList<Marker> markersAAjoutes = new ArrayList<>();
    
                            try {
                                ArrayList<Marker> markers = Activite.getActivitesMarkers(openStreetMap.mapView);
    
                                for (final Marker marker : markers) {
                                    // contains uses Marker.equals. initCarte and destroyCarte
                                    // clear markersDeLaCarte, so each new map starts with no known
                                    // markers.
                                    if (!markersDeLaCarte.contains(marker)) {
                                        markersAAjoutes.add(marker);
                                        markersDeLaCarte.add(marker);
                                        marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                            @Override
                                            public boolean onMarkerClick(Marker marker, MapView mapView) {
                                                // The marker title must hold an integer id for
                                                // InfobulleAgenda, or Integer.parseInt throws
                                                // NumberFormatException. Returning false reports the
                                                // tap as not handled by this listener.
                                                new InfobulleAgenda(Integer.parseInt(marker.getTitle()),getActivity());
    
                                                return false;
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                            return markersAAjoutes;
                        }
    
                        @Override
                        public void onPostExecute(ArrayList<Marker> markers) {
    
                            try {
                                //Ajouter les nouveaux markers a la carte
                                for(int i = 0; i < markers.size(); i++) {
                                    openStreetMap.mapView.getOverlays().add(markers.get(i));
                                }
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
    
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void)null);
                } 
            }
            

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Clears the map and the marker list, drops the position overlay and dismisses the popup if it
     * exists. openStreetMap stays set, so refreshCarte can still run against the old map until
     * initCarte replaces it.
     */
    public void destroyCarte() {
        try {

            if(openStreetMap != null) {
                openStreetMap.clear();
            }

            //Effacer les markers deja presents
            try {
                markersDeLaCarte.clear();
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }

            locationNewOverlay = null;

            if(carteDialog != null) {
                carteDialog.dismiss();
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void initCarteDialog() {

        try {

            // The dialog, its listeners and the map are built only when none exists. Any dismissal
            // drops the dialog, so the next opening builds it and its map again.
            if(carteDialog == null) {
                //Obtenir la hauteur de l'actionbar
                TypedValue tv = new TypedValue();
                // The popup height is computed as for the selection popup: screen height minus the
                // action bar and the status bar.
                getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);

                carteDialog = DialogPlus.newDialog(getActivity())
                        .setContentHolder(new com.orhanobut.dialogplus.ViewHolder(R.layout.activity_push_carte_fragment))
                        .setExpanded(true, new ScreenUtilities(getActivity()).getHeightDimensionForCurrentScreen() -(TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics()) + DensityUtilities.getStatusBarHeight(getActivity())))  // This will enable the expand feature, (similar to android L share dialog)
                        .setOnDismissListener(new OnDismissListener() {

                            @Override
                            public void onDismiss(DialogPlus dialog) {
                                try {

                                    //Quand la popup est fermée, remettre l'action bar de base active
                                    destroyCarte();
                                    // The identity check forgets only the popup being dismissed,
                                    // so a newer popup already stored in carteDialog is kept.
                                    if (carteDialog == dialog) {
                                        carteDialog = null;
                                    }
                                    // The bar's left side goes back to the map icon because the
                                    // list is the visible mode again.
                                    TabActivityWrapper.globalActionBar.refreshLeftSideOfActionBar(R.drawable.map_icon_tab_bar, "");
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        })
                        .create();

                carteDialog.findViewById(R.id.closePopupButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            destroyCarteDialog();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

                // initCarte runs after create() because it reads the map view from the popup's
                // holder.
                initCarte();
            }

            // show() is called only when the popup is hidden, so calling this method on a visible
            // popup changes nothing.
            if(!carteDialog.isShowing()) {
                carteDialog.show();
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * GESTION DES FILTRES
     */
    protected void initViewFiltres()
    {
        // Wires the search-and-filter panel inside containerFiltres: a new result adapter, the
        // text watcher, the search button, keyboard hiding on scroll, the close icon and the zone
        // picker. containerFiltres must be set first, as onStart does. Several refresh paths call
        // this method again, and each call replaces listAdapterRecherche.
        texteDeRecherchePOI = (EditTextRegular)containerFiltres.findViewById(R.id.texteDeRecherche);
        final ImageView closePopupButton = (ImageView) containerFiltres.findViewById(R.id.closeInfobulleImage);
        //Ne pas afficher ce texte
            containerFiltres.findViewById(R.id.textViewAfficherUniquement).setVisibility(View.GONE);

        //PARTIE RECHERCHE
        listAdapterRecherche = ListRecyclerAdapter.create();
        // Each result row is a PopupFiltres row. Touching one clears the search text, then opens
        // that monument's sheet.
        listAdapterRecherche.createViewHolder(new Func2<ViewGroup, Integer, PopupFiltres.GridViewAdapterForRecherche>() {
            @Override
            public PopupFiltres.GridViewAdapterForRecherche call(ViewGroup viewGroup, Integer integer) {
                return new PopupFiltres.GridViewAdapterForRecherche(getActivity().getLayoutInflater().inflate(R.layout.composant_liste_resultat_recherche_monument, viewGroup, false), getActivity(), new PopupFiltres.OnResultRechercheTouchedEvent() {
                    @Override
                    public void onResulteTouched(Monument leMonument) {
                        //Effacer le champ de recherche
                        if(texteDeRecherchePOI.getText().length() > 0) {
                            texteDeRecherchePOI.getText().clear();
                        }
                        ActivitiesLauncher.launchFicheMonumentActivity(leMonument.getIdMonument(), getActivity(), getView());
                    }
                });
            }
        });

        final RecyclerView listeResultatsRecherche = (RecyclerView)containerFiltres.findViewById(R.id.ListResultatRecherche);
        listeResultatsRecherche.setLayoutManager(new LinearLayoutManager(getActivity()));
        listeResultatsRecherche.setAdapter(new SlideInBottomAnimatorAdapter<PopupFiltres.GridViewAdapterForRecherche>(listAdapterRecherche, listeResultatsRecherche));

        // The watcher is created once. It reads listAdapterRecherche through the field at run
        // time, so it uses the adapter from the latest call.
        if(textListenerForRecherche==null) {
            textListenerForRecherche = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    // Typing does not run the search. afterTextChanged only installs the field's
                    // keyboard listener and the search button's listener again, and the button's
                    // listener holds the latest Editable s.
                    try {
                        //Effectuer la recherche et afficher les resultats
                        containerFiltres.findViewById(R.id.texteDeRecherche).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {

                                    InputMethodManager imm = ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE));

                                    //Afficher le clavier partout
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                                    //Afficher l'aide à la recherche dans le champs de recherche
                                    containerFiltres.findViewById(R.id.texteDeRecherche).setVisibility(View.VISIBLE);
                                    //Empecher le pointeur de texte de se déplacer
                                    containerFiltres.findViewById(R.id.texteDeRecherche).setFocusable(true);
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });

                        //Lancer la recherche
                        containerFiltres.findViewById(R.id.BT_recherche_filtres).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The title query runs on a new thread, and the list update and
                                // view changes are posted back to the main thread through a
                                // Handler.
                                try {
                                    //Lancer la recherche dans un thread a part
                                    new Thread( new Runnable() {

                                        @Override
                                        public void run() {

                                            final ArrayList<Monument> lesMonuments = Monument.getMonumentsForidCategorieWithTitleContain(s.toString(), 247);

                                            //Pousser cela dans le thread principale de l'activité pour éviter l'erreur
                                            new Handler(getActivity().getMainLooper()).post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // The result list is changed here on the main
                                                    // thread, together with notifyDataSetChanged.
                                                    if (listAdapterRecherche.getList().size() > 0) {
                                                        listAdapterRecherche.getList().clear();
                                                    }

                                                    // Outcomes: results with non-empty text show the
                                                    // result list, plus the place filter row when
                                                    // NEED_TO_MERGE_ALL_CITIES is set. No results with
                                                    // non-empty text show the no-result text. Empty text
                                                    // shows the filters again.
                                                    if (lesMonuments.size() > 0) {
                                                        listAdapterRecherche.getList().addAll(lesMonuments);
                                                    }
                                                    if (listAdapterRecherche.getList().size() > 0) {
                                                        if(s.toString().length() > 0 ) {
                                                            listAdapterRecherche.notifyDataSetChanged();
                                                            containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);
                                                            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
                                                            listeResultatsRecherche.setVisibility(View.VISIBLE);
                                                            containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);

                                                            if(BuildConfig.NEED_TO_MERGE_ALL_CITIES) {
                                                                containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.VISIBLE);

                                                            } else {
                                                                containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.GONE);
                                                            }

                                                        } else {
                                                            containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.GONE);
                                                            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.VISIBLE);
                                                            listeResultatsRecherche.setVisibility(View.VISIBLE);
                                                            containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);
                                                        }
                                                    } else {
                                                        if(listAdapterRecherche.getList().size() == 0 && s.toString().length() > 0) {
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

                                                    }

                                                    ((Button)containerFiltres.findViewById(R.id.buttonChangementZone)).setText("Sélectionnez une zone...");

                                                }
                                            });
                                        }
                                    }).start();

                                    //Dismiss le Keypad
                                    ((InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            };
        }

        texteDeRecherchePOI.addTextChangedListener(textListenerForRecherche);

        ///DECLENCHER l'evenement sur la liste pour qu'il cache le clavier quand on scroll
        listeResultatsRecherche.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only positive dx or dy counts, so scrolling down or right hides the keyboard and
                // clears focus, while scrolling up or left does not.
                if (dx > 0 || dy > 0) {

                    if(texteDeRecherchePOI.hasFocus()) {
                        //Cacher le clavier
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(texteDeRecherchePOI.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        texteDeRecherchePOI.clearFocus();
                    }
                }
            }
        });

        //Définis un eventListener sur le bouton Close Popup
        closePopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing hides the keyboard if the field has focus, clears the text, resets the
                // zone button's label and hides the whole panel.
                try {
                    if(texteDeRecherchePOI.hasFocus()) {
                        //Cacher le clavier
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(texteDeRecherchePOI.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        texteDeRecherchePOI.clearFocus();
                    }
                    //Effacer le champs de recherche
                    if(texteDeRecherchePOI.getText().length() > 0) {
                        texteDeRecherchePOI.getText().clear();
                    }
                    ((Button)containerFiltres.findViewById(R.id.buttonChangementZone)).setText("Sélectionnez une zone...");
                    containerFiltres.setVisibility(View.GONE);

                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }

            }
        });

        final Button buttonChangementZone = (Button) containerFiltres.findViewById(R.id.buttonChangementZone);

        buttonChangementZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The zone picker lists the name of every city. Its values, title and button
                // labels go in as arguments keyed by string resources; the chosen value is not
                // read in this method.
                ArrayList<String> listeNomDeVille = new ArrayList<>();
                for(Ville uneVille: Ville.getVillesList()) {
                    listeNomDeVille.add(uneVille.getNom());
                }

                StringPickerDialog dialog = new StringPickerDialog();
                Bundle bundle = new Bundle();
                String[] values = listeNomDeVille.toArray(new String[]{});
                bundle.putStringArray(getString(R.string.string_picker_dialog_values), values);
                bundle.putString(getString(R.string.string_picker_dialog_title), "Sélectionnez une zone :");
                bundle.putString(getString(R.string.string_picker_dialog_ok), "OK");
                bundle.putString(getString(R.string.string_picker_dialog_cancel), "Annuler");
                dialog.setArguments(bundle);
                dialog.show(getActivity().getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Runs the current search text again for a zone: idVille -1 searches every city, any other id
     * only that city. The list and the panel follow the same outcomes as the search button, and
     * the zone button then shows the zone's name. The query runs synchronously on the thread that
     * delivers the event.
     */
    public void onEvent(onSearchZoneModified event) {
        ArrayList<Monument> lesMonuments;

        //Rechercher dans toutes les villes ou dans la ville choisie
        if(event.laVille.getIdVille() == -1) {
            lesMonuments = Monument.getMonumentsForidCategorieWithTitleContain(texteDeRecherchePOI.getText().toString(), 247);
        } else {
            lesMonuments = Monument.getMonumentsForidCategorieAndIdCityWithTitleContain(texteDeRecherchePOI.getText().toString(), 247, event.laVille.getIdVille());
        }

        if (listAdapterRecherche.getList().size() > 0) {
            listAdapterRecherche.getList().clear();
        }


        if (lesMonuments.size() > 0) {
            listAdapterRecherche.getList().addAll(lesMonuments);
        }

        if (listAdapterRecherche.getList().size() > 0 && texteDeRecherchePOI.getText().toString().length() > 0 ) {

            listAdapterRecherche.notifyDataSetChanged();
            containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.ListResultatRecherche).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);

            if(BuildConfig.NEED_TO_MERGE_ALL_CITIES) {
                containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.VISIBLE);
            } else {
                containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.GONE);
            }

        } else if(listAdapterRecherche.getList().size() == 0 && texteDeRecherchePOI.getText().toString().length() > 0) {
            containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.ListResultatRecherche).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.VISIBLE);
        } else {
            containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.ListResultatRecherche).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);
        }
        ((Button)containerFiltres.findViewById(R.id.buttonChangementZone)).setText(event.laVille.getNom());

    }

    /**
     * Shows the weather button only when weather is enabled and today's day and month equal those
     * of the stored forecast date; the year is not part of the test. Example: forecast on day 12
     * of month 6 and today day 12 of month 6 shows it, while today day 13 hides it.
     */
    public void initMeteoImageView() {
        try {
            if(isAdded()) {
                DateTime dateDuJour = new DateTime();
                Meteo m = Meteo.getCurrentMeteo();
                if(BuildConfig.NEED_TO_SHOW_METEO && dateDuJour.getDayOfMonth() == m.getDateJJ().getDayOfMonth() && dateDuJour.getMonthOfYear() == m.getDateJJ().getMonthOfYear()) {
                    rootView.findViewById(R.id.meteoCaller).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                }
                if("GRAVIGNON".equals("HLOIRE")) {
                    rootView.findViewById(R.id.conteneur_bouton_meteo).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.conteneur_bouton_meteo).setVisibility(View.GONE);
                }
                // Opening the weather panel hides the weather button and the filter button. The
                // panel's close icon, wired in initViewMeteo, shows them again.
                rootView.findViewById(R.id.meteoCaller).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        containerMeteo.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                        rootView.findViewById(R.id.filtreActiviteCallerImageView).setVisibility(View.GONE);
                    }
                });
        }


        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }


    }

    protected void initViewMeteo() {
        // Fills the weather panel from Meteo.getCurrentMeteo(): today's temperature, wind and
        // icon, then date, minimum, maximum, rain chance, wind and icon for each of three further
        // days. The method has no try of its own, so a missing view or forecast throws to the
        // caller, and every caller here catches it.
        TextView lieu = (TextView) containerMeteo.findViewById(R.id.TV_meteo_lieu);
        TextView tempJJ = (TextView) containerMeteo.findViewById(R.id.TV_meteo_temp_jj);
        TextView ventJJ  = (TextView) containerMeteo.findViewById(R.id.TV_meteo_vent_jj);
        ImageView meteoJJ = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_temps_jj);

        TextView dateJ1 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_date_j1);
        TextView tempMinJ1 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_temp_min_j1);
        TextView tempMaxJ1 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_temp_max_j1);
        TextView pluieJ1 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_pluie_j1);
        TextView ventJ1 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_vent_j1);
        ImageView meteoJ1 = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_temps_j1);

        TextView dateJ2 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_date_j2);
        TextView tempMinJ2 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_temp_min_j2);
        TextView tempMaxJ2 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_temp_max_j2);
        TextView pluieJ2 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_pluie_j2);
        TextView ventJ2 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_vent_j2);
        ImageView meteoJ2 = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_temps_j2);

        TextView dateJ3 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_date_j3);
        TextView tempMinJ3 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_temp_min_j3);
        TextView tempMaxJ3 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_temp_max_j3);
        TextView pluieJ3 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_pluie_j3);
        TextView ventJ3 = (TextView) containerMeteo.findViewById(R.id.TV_meteo_vent_j3);
        ImageView meteoJ3 = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_temps_j3);

        TextView dateMAJ = (TextView) containerMeteo.findViewById(R.id.TV_meteo_date_maj);

         FancyButton meteoDirect = (FancyButton) containerMeteo.findViewById(R.id.btnOpenWebcam);

        // These two buttons are looked up in rootView, not in containerMeteo.
        FancyButton btnOuverturePistes = (FancyButton) rootView.findViewById(R.id.btnOpenPistes);
        FancyButton btnEnneigement = (FancyButton) rootView.findViewById(R.id.btnOpenEnneigement);
        ImageView closeMeteo = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_close);

        Meteo m = Meteo.getCurrentMeteo();
        // The title adds the current city's name, looked up by id through Ville.
        String Lieu = "Prévisions météo - " + Ville.getNomForCurrentCity(LocalConfig.getCurrentCity());
        lieu.setText(Lieu);

        String s = "Température : "+m.getTempJJ()+" °C";
        tempJJ.setText(s);
        s = "Vent : "+m.getVentJJ()+" km/h";
        ventJJ.setText(s);
        // Icons are resolved from drawable names through getDrawable, which returns 0 for a name
        // with no drawable.
        int idJJ = getDrawable(getContext(),m.getImageJJ());
        meteoJJ.setImageResource(idJJ);

        // Dates print as day/month/year without padding, so day 3 of month 4 gives "3/4/" followed
        // by the year.
        s = m.getDateJ1().getDayOfMonth()+"/"+m.getDateJ1().getMonthOfYear()+"/"+m.getDateJ1().getYear();
        dateJ1.setText(s);
        s = "Min : "+m.getTempMinJ1()+" °C";
        tempMinJ1.setText(s);
        s = "Max : "+m.getTempMaxJ1()+" °C";
        tempMaxJ1.setText(s);
        s = "Risque de pluie : "+m.getPluieJ1()+" %";
        pluieJ1.setText(s);
        s = "Vent : "+m.getVentJ1()+"km/h";
        ventJ1.setText(s);
        int idJ1 = getDrawable(getContext(),m.getImageJ1());
        meteoJ1.setImageResource(idJ1);

        s = m.getDateJ2().getDayOfMonth()+"/"+m.getDateJ2().getMonthOfYear()+"/"+m.getDateJ2().getYear();
        dateJ2.setText(s);
        s = "Min : "+m.getTempMinJ2()+" °C";
        tempMinJ2.setText(s);
        s = "Max : "+m.getTempMaxJ2()+" °C";
        tempMaxJ2.setText(s);
        s = "Risque de pluie : "+m.getPluieJ2()+" %";
        pluieJ2.setText(s);
        s = "Vent : "+m.getVentJ2()+"km/h";
        ventJ2.setText(s);
        int idJ2 = getDrawable(getContext(),m.getImageJ2());
        meteoJ2.setImageResource(idJ2);

        s = m.getDateJ3().getDayOfMonth()+"/"+m.getDateJ3().getMonthOfYear()+"/"+m.getDateJ3().getYear();
        dateJ3.setText(s);
        s = "Min : "+m.getTempMinJ3()+" °C";
        tempMinJ3.setText(s);
        s = "Max : "+m.getTempMaxJ3()+" °C";
        tempMaxJ3.setText(s);
        s = "Risque de pluie : "+m.getPluieJ3()+" %";
        pluieJ3.setText(s);
        s = "Vent : "+m.getVentJ3()+"km/h";
        ventJ3.setText(s);
        int idJ3 = getDrawable(getContext(),m.getImageJ3());
        meteoJ3.setImageResource(idJ3);

        // The update line shows the date on which this method runs, not a date stored with the
        // forecast.
        DateTime dateActual = new DateTime(new Date());
        s = "Mise à jour le "+dateActual.getDayOfMonth()+"/"+dateActual.getMonthOfYear()+"/"+dateActual.getYear();

        dateMAJ.setText(s);

        // Each of these buttons opens its page in the app's web view activity, with the clicked
        // view's context cast to Activity.
        meteoDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitiesLauncher.launchWebViewActivity("http://www.office-tourisme.example/en-direct/webcam/",(Activity) v.getContext());
            }
        });

        btnOuverturePistes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitiesLauncher.launchWebViewActivity("https://www.station-neige.example/module-neige/av-ouverture.php?css=appli",(Activity) view.getContext());
            }
        });
        btnEnneigement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitiesLauncher.launchWebViewActivity("https://www.station-neige.example/module-neige/av-enneigement.php?css=appli",(Activity) view.getContext());
            }
        });

        closeMeteo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing shows the list and the filter button again, and shows the weather button
                // only when weather is enabled.
                try {
                    containerMeteo.setVisibility(View.GONE);
                    rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                    if(BuildConfig.NEED_TO_SHOW_METEO) {
                        rootView.findViewById(R.id.meteoCaller).setVisibility(View.VISIBLE);
                    } else {
                        rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                    }
                    rootView.findViewById(R.id.filtreActiviteCallerImageView).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        });
    }

    /**
     * Maps a drawable name to its resource id in this package; Resources.getIdentifier returns 0
     * when no drawable has that name. Both arguments are checked with JUnit asserts, which throw
     * AssertionFailedError on null.
     */
    public static int getDrawable(Context c, String name) {
        Assert.assertNotNull(c);
        Assert.assertNotNull(name);
        return c.getResources().getIdentifier(
                name, "drawable", c.getPackageName());
    }

    /**
     * Extracts latidude min for use in BoundingBox from points
     * @param liste : list of all markers
     * @return min bounding latitude
     */
    public static double getMinLat(ArrayList<Marker> liste)
    {
        // Finds the smallest latitude by scanning from the first marker, so the list must hold at
        // least one marker. Example: 45.2, 44.8 and 45.0 give 44.8, the box's south edge.
        int size = liste.size();
        double latitude = liste.get(0).getPosition().getLatitude();
        for (int i = 1; i < size; i++)
        {
            if (liste.get(i).getPosition().getLatitude() < latitude)  latitude = (liste.get(i).getPosition().getLatitude());
        }
        int resInt = (int) (latitude*1E6);
        return latitude;
    }

    /**
     * Extracts latidude max for use in BoundingBox from points
     * @param liste : list of all markers
     * @return max bounding latitude
     */
    public static double getMaxLat(ArrayList<Marker> liste)
    {
        // Same scan for the largest latitude, the box's north edge. With 45.2, 44.8 and 45.0 the
        // result is 45.2.
        int size = liste.size();
        double latitude = liste.get(0).getPosition().getLatitude();
        for (int i = 1; i < size; i++)
        {
            if (liste.get(i).getPosition().getLatitude() > latitude)  latitude = (liste.get(i).getPosition().getLatitude());
        }

        int resInt = (int) (latitude*1E6);
        return latitude;
    }

    /**
     * Extracts longitude min for use in BoundingBox from points
     * @param liste : list of all markers
     * @return min bounding longitude
     */
    public static double getMinLng(ArrayList<Marker> liste)
    {
        // Smallest longitude, the box's west edge. For example, 4.9, 5.3 and 5.1 give 4.9.
        int size = liste.size();
        double longitude = liste.get(0).getPosition().getLongitude();

        for (int i = 1; i < size; i++)
        {
            if (liste.get(i).getPosition().getLongitude() < longitude)  longitude = (liste.get(i).getPosition().getLongitude());
        }
        int resInt = (int) (longitude*1E6);
        return longitude;
    }

    /**
     * Extracts longitude max for use in BoundingBox from points
     * @param liste : list of all markers
     * @return max bounding longitude
     */
    public static double getMaxLng(ArrayList<Marker> liste)
    {
        // Largest longitude, the box's east edge. With the same points, 4.9, 5.3 and 5.1, the
        // result is 5.3.
        int size = liste.size();
        double longitude = liste.get(0).getPosition().getLongitude();
        for (int i = 1; i < size; i++)
        {
            if (liste.get(i).getPosition().getLongitude() > longitude)  longitude = (liste.get(i).getPosition().getLongitude());
        }
        int resInt = (int) (longitude*1E6);
        return longitude;
    }
}
