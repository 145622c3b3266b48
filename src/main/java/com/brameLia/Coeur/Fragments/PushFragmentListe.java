/*
 * Shows the monuments of the current city as a list, with pinned entries first and then the
 * nearest, plus an optional full-screen map dialog, a country-and-city chooser dialog, a filter
 * and search panel, and a weather panel. Lifecycle calls (onStart, setMenuVisibility) and
 * event-bus onEvent handlers drive the work: they rebuild the adapter through checkListe, reload
 * data with refreshListe and refreshCarte, and switch views on and off. Database reads and
 * downloads run on AsyncTask or plain threads, and their results reach the UI through Handlers on
 * the main looper. Shared state lives in Prefs keys such as PAYS_SELECTED and CURRENT_TAB, in
 * GlobalDatas (selected filter, user location) and in LocalConfig's current city. onStart must run
 * before the handlers, because it builds the containers, adapters and chooser dialog they use.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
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
import com.brameLia.Coeur.Carte.Infobulle;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.Enum.FiltresType;
import com.brameLia.Coeur.EventBusMessage.OnActionRequiredByDownloadManager;
import com.brameLia.Coeur.Services.DownloadManager;
import com.brameLia.Coeur.EventBusMessage.OnBeaconDetected;
import com.brameLia.Coeur.EventBusMessage.OnDataNeeded;
import com.brameLia.Coeur.EventBusMessage.OnDeleteOfflinePopupRequested;
import com.brameLia.Coeur.EventBusMessage.OnFilterSelected;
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
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.Filtre;
import com.brameLia.Coeur.Objects.SQLLite.Meteo;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Pays;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Objects.SQLLite.Widget;
import com.brameLia.Coeur.Popup.PopupFiltres.GridViewAdapterForFiltres;
import com.brameLia.Coeur.Popup.PopupFiltres.GridViewAdapterForRecherche;
import com.brameLia.Coeur.Popup.PopupFiltres.OnPopupFiltreEvent;
import com.brameLia.Coeur.Popup.PopupFiltres.OnResultRechercheTouchedEvent;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DataManager;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.DensityUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.Utilities.PopupDeleteOfflinesUtilities;
import com.brameLia.Coeur.Utilities.PopupDownloadOfflineUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.Utilities.WebviewUtilities;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.listes.BaseListViewAdapaterForPush;
import com.brameLia.Coeur.listes.ListViewAdapterForListePays;
import com.brameLia.Coeur.listes.ListViewAdapterForListePush;
import com.brameLia.Coeur.listes.ListViewAdapterForListePush.MonumentListViewAdapter;
import com.brameLia.Coeur.listes.ListViewAdapterForListeVilles;
import com.brameLia.Coeur.listes.ListViewAdapterForNewPush;
import com.brameLia.Coeur.textviewfonts.EditTextRegular;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.tortavan.loadingview.library.LoadingView;
import com.pixplicity.easyprefs.library.Prefs;
import com.quavoza.RecyclerViewFastScroller;

import hotchemi.stringpicker.StringPickerDialog;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.io.File;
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
 * rootView and the showLoadingProgressView, showContentProgressView and showErrorProgressView
 * calls are inherited from LoadingFragment. Every view lookup in this class goes through rootView,
 * containerFiltres, containerMeteo or one of the two dialogs.
 */
public class PushFragmentListe extends LoadingFragment {

    /**
     * Country-and-city chooser. onStart creates it only when more than one city exists, and onStop
     * dismisses it and sets it to null. Handlers that use it can therefore meet a null dialog;
     * most of them wrap the access in try/catch.
     */
    private DialogPlus selectionPaysEtVillesDialog;
    /**
     * Map dialog. It is non-null only between initCarteDialog and its dismissal, and
     * isCarteDialogShowing and refreshActionBar read it to tell map mode from list mode.
     */
    private DialogPlus carteDialog;
    /**
     * The list inside selectionPaysEtVillesDialog. initListeWithPays and initListeWithVilles share
     * it and swap its adapter between countries and cities.
     */
    private RecyclerView recyclerView;
    /**
     * Adapter holding the country rows; it is replaced on every call to initListeWithPays.
     */
    private ListViewAdapterForListePays listAdapterForPays;
    /**
     * Adapter holding the city rows; it is replaced only when initListeWithVilles finds at least
     * one city.
     */
    private ListViewAdapterForListeVilles listAdapterForVille;

    /**
     * Markers refreshCarte has already put on the map. initCarte and destroyCarte empty it, so the
     * next refresh adds every monument again.
     */
    private ArrayList<Marker> markersDeLaCarte = new ArrayList<>();

    /**
     * Wrapper around the map view inside carteDialog, built by initCarte. refreshCarte and
     * refreshCarteForLocation do nothing while it is null.
     */
    private OpenStreetMapUniversal openStreetMap;
    /**
     * Blue-dot overlay for the user position. initCarte creates it one second after building the
     * map, and destroyCarte sets it to null; refreshCarteForLocation skips updates while it is
     * null.
     */
    private DirectedLocationOverlay locationNewOverlay;
    /**
     * Created lazily by initCarte's sibling initCapteur from the map and overlay that exist at its
     * first call.
     */
    private Capteur capteur;

    /**
     * Bounds built in initCarte from the four marker extremes, in the north, east, south, west
     * argument order of osmdroid's BoundingBox.
     */
    private org.osmdroid.util.BoundingBox box;

    /**
     * Set by setMenuVisibility. onStart registers on the bus and loads the list only while it is
     * true. It starts as true so that the first onStart loads data before any visibility call
     * arrives.
     */
    private Boolean isFragmentVisible = true;
    /**
     * Vertical filter list, assigned only when BuildConfig.SHOW_HORIZONTAL_FILTERS is off.
     */
    private RecyclerView recyclerViewFiltres = null;
    /**
     * Filter and search panel, looked up in onStart. initViewFiltres, onSearchZoneModified and the
     * filter handlers all find their child views through it.
     */
    private View containerFiltres;
    /**
     * POI search field inside containerFiltres, assigned by initViewFiltres. onSearchZoneModified
     * reads its text to repeat the search for a chosen zone.
     */
    private EditTextRegular texteDeRecherchePOI;
    /**
     * Weather panel, looked up in onStart before initViewMeteo, which finds all its text and image
     * views through it.
     */
    private View containerMeteo;
    /**
     * One TextWatcher for the POI search field, created the first time initViewFiltres runs and
     * reused on later calls.
     */
    private TextWatcher textListenerForRecherche;
    /**
     * Spinner shown by onEvent(OnVilleSelected) and dismissed in endOfEventVilleSelected. The
     * dismissal assumes the spinner was created first.
     */
    private KProgressHUD hud;
    /**
     * Adapter of the main monument list. checkListe compares the idVille of its first item with
     * the current city to decide whether it can be reused, and refreshListe replaces its whole
     * content.
     */
    private ListRecyclerAdapter<MonumentListViewAdapter,BaseListViewAdapaterForPush> listAdapter;
    /**
     * Filter rows for the vertical list. A tap on a row notifies it so the selection state is
     * redrawn.
     */
    private ListRecyclerAdapter<Filtre, GridViewAdapterForFiltres> listAdapterFiltres;
    /**
     * Search results. Each call to initViewFiltres rebuilds it, and the search button and
     * onEvent(onSearchZoneModified) fill it.
     */
    private ListRecyclerAdapter<Monument, GridViewAdapterForRecherche> listAdapterRecherche;
    /**
     * Time of the last keystroke in the POI search field, set in onTextChanged. endTaping below is
     * set in afterTextChanged.
     */
    private DateTime taping;
    private DateTime endTaping;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Number of loader callbacks onEvent(OnVilleSelected) waits for, one per loader thread it
     * starts, five in all. If the loaders change, this count must change with them, or
     * endOfEventVilleSelected runs too early or never.
     */
    private int nbDataNeedToLoad = 5;
    /**
     * Count of finished loader callbacks for the current city change, successes and errors alike.
     * It is atomic because each loader reports from its own thread; incrementAndGet gives each
     * caller a different value, so only one caller sees the target count.
     */
    private AtomicInteger nbDataLoaded = new AtomicInteger(0);

    /**
     * Public no-argument constructor, which the Android fragment framework needs in order to
     * recreate the fragment.
     */
    public PushFragmentListe(){
        super();
    }



    /**
     * Inflates the layout into the inherited rootView, where every later lookup happens. The
     * window flags keep the keyboard hidden on entry and pan the window instead of resizing it
     * when the keyboard opens.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.activity_push_liste_fragment, container, false);

        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Visibility of the filter entry points is applied again on every resume, because tapping
        // the weather button hides filtreCallerImageView.
        showGoodFilterView();
        GlobalDatas.getInstance().useAd(getActivity());
    }


    @Override
    public void onStart(){
        super.onStart();



        // A new FiltreFragment replaces whatever occupies laBarreFiltre on every start.
        Fragment childFragment = new FiltreFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.laBarreFiltre, childFragment).commit();

        try {
            // With a single country, its id is stored as PAYS_SELECTED, so the chooser and the
            // empty-search rule open straight on its cities instead of a one-row country list.
            if(Pays.getPaysNumber() == 1){ // Si c'est une application dédiée à un pays :
                Prefs.putInt("PAYS_SELECTED",Pays.getPaysAvailable("").get(0).getIdPays());
            }

            if("FLAVOR_ALPHA".equals("FLAVOR_BETA")){
                GlobalDatas.getInstance().setFiltreSelected(Filtre.getDefaultFiltre());
            }

            try{

                // Gives the main RecyclerView an adapter before any data loads. listAdapter is
                // reused when it already has a list; otherwise a new one is created, so later code
                // finds listAdapter non-null.
                initEmptyListeToAvoidCrash();

                // containerFiltres and containerMeteo must be assigned before initViewFiltres and
                // initViewMeteo, which look up all their child views through them.
                containerFiltres = getView().findViewById(R.id.container_Filtres);
                initViewFiltres();

                containerMeteo = getView().findViewById(R.id.container_Meteo);

                if(BuildConfig.NEED_TO_SHOW_METEO){
                    initViewMeteo();
                }
            }catch(Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }


            // The nested try blocks keep a failure in view setup from skipping registration and
            // list loading, and keep a failure here from skipping the chooser setup below.
            try{
                if(isFragmentVisible) {
                    // Guarded so that a second onStart, or the registration done inside
                    // checkListe, does not register this fragment twice.
                    if (!MonumentTrackerApplication.eventBus.isRegistered(this)) {
                        MonumentTrackerApplication.eventBus.register(this);
                    }
                    refreshActionBar();
                    AnalyticsEvent.sendEventForScreenMeasurement("Push");

                    initFiltreImageView();
                    initMeteoImageView();

                    // checkListe posts its work to the front of the main queue, so the list is
                    // built just after onStart returns, not during it.
                    checkListe();
                }
            }catch(Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

        // The chooser is built only when there is more than one city. With exactly one city,
        // refreshActionBar uses the layout whose right element does nothing, so nothing would open
        // it.
        if(Ville.getVillesNumber() > 1) {
            TypedValue typeValueActionBar = new TypedValue();
            getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, typeValueActionBar, true);

            // The expanded height is the screen height minus the action bar and the status bar.
            // For example, 1920 - (168 + 72) = 1680 pixels leaves room for both bars above the
            // dialog.
            selectionPaysEtVillesDialog = DialogPlus
                    .newDialog(getActivity()).setContentBackgroundResource(R.color.black_dialog_selection_transparent)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {
                            try {
                                // On informe l'activité que le popup des pays et villes est fermé.
                                MonumentTrackerApplication.eventBus.post(new OnPopupSelectionVilleEtPaysClosed());
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    })
                    .setContentHolder(new ViewHolder(R.layout.dialog_selection_pays_et_ville))
                    .setExpanded(true, new ScreenUtilities(getActivity()).getHeightDimensionForCurrentScreen() - (TypedValue.complexToDimensionPixelSize(typeValueActionBar.data, getResources().getDisplayMetrics()) + DensityUtilities.getStatusBarHeight(getActivity()))) // This will enable the expand feature, (similar to android L share dialog)
                    .create();

            // recyclerView, the fast scroller and the search field below all belong to the
            // dialog's content view, so they are looked up on the dialog rather than on rootView.
            recyclerView = (RecyclerView) selectionPaysEtVillesDialog.findViewById(R.id.recyclerView);
            ((EditText) selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche)).setHint(getResources().getString(R.string.rechercher_une_ville));
            ((EditText) selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche)).setSelected(true);
            ((EditText) selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche)).setScroller(new Scroller(getActivity()));
            ((EditText) selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche)).setMaxLines(1);
            ((EditText) selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche)).setMovementMethod(new ScrollingMovementMethod());

            ((EditText) selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Runs after every edit of the city search field. It first rebinds the field's
                // click so the keyboard can be opened again, then reloads the list below according
                // to the new text.
                @Override
                public void afterTextChanged(Editable s) {
                    try {

                        // Gestion spécifique pour laisser le clavier apparaitre si l'utilisateur retouche sur la barre d'édition alors qu'elle est déjà affichage
                        // (ce cas ci ne déclenche pas le déroulement du clavier de base d'android)
                        selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                                    selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche).setVisibility(View.VISIBLE);
                                    selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche).setFocusable(true);
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });


                        // Empty text restores the unfiltered view: the country list when
                        // PAYS_SELECTED is -1, otherwise every city of the stored country.
                        if (s.toString().equals("")) {
                            if (Prefs.getInt("PAYS_SELECTED", -1 ) == -1) {
                                initListeWithPays("");
                            } else {
                                initListeWithVilles(Prefs.getInt("PAYS_SELECTED", -1 ), "");
                            }
                        } else {
                            // Non-empty text always searches cities. It passes PAYS_SELECTED as
                            // stored, which is -1 while the country list is shown.
                            initListeWithVilles(Prefs.getInt("PAYS_SELECTED", -1 ), ((EditText) selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche)).getText().toString());

                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            RelativeLayout layout = (RelativeLayout)selectionPaysEtVillesDialog.findViewById(R.id.dialog_villes);

            // The close button only dismisses the dialog. The dismiss listener above then posts
            // OnPopupSelectionVilleEtPaysClosed.
            selectionPaysEtVillesDialog.findViewById(R.id.closeElement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        selectionPaysEtVillesDialog.dismiss();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // Tapping vosVillesWrapper passes GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES in place
            // of a country id. initListeWithVilles does not store that value in PAYS_SELECTED, so
            // the previous country survives.
            selectionPaysEtVillesDialog.findViewById(R.id.vosVillesWrapper).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        initListeWithVilles(GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES, "");
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // The first content of the dialog follows the same PAYS_SELECTED rule as an empty
            // search: -1 gives countries, any other id gives that country's cities.
            if (Prefs.getInt("PAYS_SELECTED", -1)  == -1) {
                initListeWithPays("");
            } else {
                initListeWithVilles(Prefs.getInt("PAYS_SELECTED", -1), "");
            }

            RecyclerViewFastScroller s = (RecyclerViewFastScroller)  selectionPaysEtVillesDialog.findViewById(R.id.fast_scroller);


            // Links the fast scroller to the shared list. The letters it offers are set by
            // setUpAlphabet in initListeWithPays and initListeWithVilles each time the content
            // changes.
            s.setRecyclerView(recyclerView);


            // Auto-opens the chooser at most once: the flag is cleared right after this block,
            // whether or not the dialog was actually shown.
            if (Prefs.getBoolean("OPEN_POPUP_SELECTION_VILLE_ET_PAYS", false)) {
                // The dialog opens only with more than one city, without the imaged city list, and
                // when ID_BUTTON_CLICKED_ON_SPLASHSCREEN is 0 (the default when it is unset) or 3.
                if (Ville.getVillesList().size() > 1 &&
                        !BuildConfig.SHOW_IMAGED_CITY_LIST_IF_NEEDED
                        && !"FLAVOR_ALPHA".equals("FLAVOR_BETA") && (Prefs.getInt("ID_BUTTON_CLICKED_ON_SPLASHSCREEN", 0) == 3 ||
                        Prefs.getInt("ID_BUTTON_CLICKED_ON_SPLASHSCREEN", 0) == 0)) {
                    selectionPaysEtVillesDialog.show();
                }

                DebugUtilities.displayInConsole("HEIGHT CURRENT DIALOG 2: "+selectionPaysEtVillesDialog.getHolderView().getHeight());
                DebugUtilities.displayInConsole("WIDTH CURRENT DIALOG 2: "+selectionPaysEtVillesDialog.getHolderView().getWidth());

                Prefs.putBoolean("OPEN_POPUP_SELECTION_VILLE_ET_PAYS", false);
            }
        }


        // On first launch the offline notification is shown directly; on later launches
        // NotifOffline decides through checkNotifOffline.
        if (Prefs.getBoolean("SHARED_PREFERENCES_FIRST_LAUNCH", false)) {
            NotifOffline.getInstance().showNotifOffline(getContext());
        }else{
            NotifOffline.getInstance().checkNotifOffline(getContext());
        }


    }

    /**
     * Undoes onStart. It unregisters from the bus so that no handler touches views while stopped,
     * dismisses and drops the chooser, and closes map mode. onStart builds a new chooser next
     * time.
     */
    @Override
    public void onStop(){
        if (MonumentTrackerApplication.eventBus.isRegistered(this)) {
            MonumentTrackerApplication.eventBus.unregister(this);
        }

        // Set to null after dismissal, so handlers that test for null leave it alone until onStart
        // creates a new one.
        if(selectionPaysEtVillesDialog != null){
            selectionPaysEtVillesDialog.dismiss();
            selectionPaysEtVillesDialog = null;
        }

        try {
            // Closes the map dialog if one is open and clears its markers, so returning to the tab
            // starts in list mode.
            destroyCarteDialog();
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

        super.onStop();
    }



    /**
     * Drops the reference to the inflated layout so this fragment no longer holds it after
     * destruction.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        DebugUtilities.displayInConsole("ON DESTROY PUSH FRAGMENT LIST");
        try{

            this.rootView = null;
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }


    /**
     * Fills the chooser with the cities of idPays whose names match recherche, or with the list
     * selected by GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES. The inner try keeps a failure in the
     * list itself from skipping the fast-scroller alphabet update that follows it.
     */
    private void initListeWithVilles(Integer idPays, String recherche){
        try {

            // vosVillesWrapper is offered only on the country list, and initListeWithPays shows it
            // again.
            selectionPaysEtVillesDialog.findViewById(R.id.vosVillesWrapper).setVisibility(View.GONE);

            // Remembers the country, so an empty search or a reopened dialog returns to its
            // cities. The special request value is never stored, so it cannot replace a real
            // country id.
            if(!idPays.equals(GlobalConfig.CONSTANTE_REQUEST_VOS_VILLES)){
                Prefs.putInt("PAYS_SELECTED", idPays);
            }

            if(Pays.getPaysNumber() == 1){ // S'il n'y a qu'un seul pays on ne propose pas de retourner à la liste des pays.
                selectionPaysEtVillesDialog.findViewById(R.id.retourElement).setVisibility(View.INVISIBLE);
            }else{
                selectionPaysEtVillesDialog.findViewById(R.id.retourElement).setVisibility(View.VISIBLE);
            }

            // On initialise le comportement du bouton "retour à la liste des pays".
            selectionPaysEtVillesDialog.findViewById(R.id.retourElement).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try{
                        initListeWithPays("");
                    } catch (Exception e) {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }

                }
            });
            try {

                // On récupère la liste des villes.
                ArrayList<Ville> liste = Ville.getVillesListFor(idPays, recherche);

                // A non-empty result installs a new adapter and shows the list. An empty result
                // shows textViewAucunResultat instead and leaves the previous adapter in place,
                // hidden, with the search field kept focusable for another try.
                if (liste.size() > 0) {
                    selectionPaysEtVillesDialog.findViewById(R.id.textViewAucunResultat).setVisibility(View.GONE);
                    selectionPaysEtVillesDialog.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);

                    // The rows need an AppCompatActivity, so the host activity must be one or this
                    // cast throws ClassCastException, which the catch reports.
                    listAdapterForVille = new ListViewAdapterForListeVilles(liste, (AppCompatActivity) getActivity());

                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                    recyclerView.setAdapter(listAdapterForVille);
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    selectionPaysEtVillesDialog.findViewById(R.id.textViewAucunResultat).setVisibility(View.VISIBLE);
                    selectionPaysEtVillesDialog.findViewById(R.id.recyclerView).setVisibility(View.GONE);
                    selectionPaysEtVillesDialog.findViewById(R.id.texteDeRecherche).setFocusable(true);
                }
            } catch (Exception e) {
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }

            ((RecyclerViewFastScroller) selectionPaysEtVillesDialog.findViewById(R.id.fast_scroller)).setUpAlphabet(Ville.getListOfLetterOfVillesFor(idPays, recherche));
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Switches the chooser to the country list filtered by recherche. The back arrow is hidden and
     * vosVillesWrapper shown, the reverse of initListeWithVilles.
     */
    private void initListeWithPays(String recherche){
        try {
            selectionPaysEtVillesDialog.findViewById(R.id.vosVillesWrapper).setVisibility(View.VISIBLE);

            // Storing -1 marks the country list as current. The search watcher and onStart test
            // this value to choose between countries and cities.
            Prefs.putInt("PAYS_SELECTED", -1);

            // On masque la flèche de retour en arrière vu que nous serions déjà dans la liste de base des pays.
            selectionPaysEtVillesDialog.findViewById(R.id.retourElement).setVisibility(View.INVISIBLE);

            // On récupère la liste des pays.
            ArrayList<Pays> liste = Pays.getPaysAvailable(recherche);

            // Unlike the city list, the country list always installs the new adapter, even when it
            // is empty.
            listAdapterForPays = new ListViewAdapterForListePays(liste);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(listAdapterForPays);
            recyclerView.getAdapter().notifyDataSetChanged();


            ((RecyclerViewFastScroller) selectionPaysEtVillesDialog.findViewById(R.id.fast_scroller)).setUpAlphabet(Pays.getListOfLetterOfPays(recherche));

            // An empty country result shows textViewAucunResultat and hides the list; any result
            // reverses both.
            if (listAdapterForPays.getItemCount() == 0) {
                selectionPaysEtVillesDialog.findViewById(R.id.textViewAucunResultat).setVisibility(View.VISIBLE);
                ((RecyclerView) recyclerView).setVisibility(View.GONE);
            } else {
                selectionPaysEtVillesDialog.findViewById(R.id.textViewAucunResultat).setVisibility(View.GONE);
                ((RecyclerView) recyclerView).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);

        }
    }


    /**
     * Redraws the shared action bar for this tab. The left icon mirrors map mode (list_icon while
     * carteDialog is showing, map_icon_tab_bar otherwise), so it must be refreshed after each
     * switch. With exactly one city, refreshForPush gives a bar with no city chooser. Otherwise
     * refresh also sets a title that swaps with the map state and a right button that opens the
     * city choice.
     */
    public void refreshActionBar() {
        try {
            int defaultIcon = R.drawable.map_icon_tab_bar;// Fonds carte
            if (Ville.getVillesNumber() == 1) {
                TabActivityWrapper.globalActionBar.refreshForPush(getActivity(), isCarteDialogShowing() ? R.drawable.list_icon : defaultIcon, new OnActionBarElementClicked() {
                    @Override
                    public void onLeftElementOnActionBarClicked() {


                        try {
                            // Single-city toggle: each switch changes only the left icon through
                            // refreshLeftSideOfActionBar instead of redrawing the whole bar.
                            if (isCarteDialogShowing()) {
                                AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(false);

                                destroyCarteDialog();
                                TabActivityWrapper.globalActionBar.refreshLeftSideOfActionBar(R.drawable.map_icon_tab_bar, "");
                            } else {
                                AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(true);

                                initCarteDialog();
                                TabActivityWrapper.globalActionBar.refreshLeftSideOfActionBar(R.drawable.list_icon, "");
                            }
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }

                    }

                    @Override
                    public void onRightElementOnActionBarClicked() {
                        // In the single-city layout the right element has no action.
                        System.out.print("");
                    }
                });
            } else {
                TabActivityWrapper.globalActionBar.refresh(getActivity(), isCarteDialogShowing() ? R.drawable.list_icon : defaultIcon, R.drawable.bouton_offline_android, !isCarteDialogShowing() ? MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarCarteTitre).toString() : MonumentTrackerApplication.context.getResources().getText(R.string.customActionBarListeTitre).toString(), false, true, true, false, new OnActionBarElementClicked() {
                    @Override
                    public void onLeftElementOnActionBarClicked() {

                        if (!"FLAVOR_ALPHA".equals("FLAVOR_GAMMA")) {
                            // Closing the map needs no tab check. Opening it is allowed only while
                            // CURRENT_TAB is 2, the value this fragment's handlers treat as the
                            // list tab.
                            if (isCarteDialogShowing()) {
                                AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(false);

                                destroyCarteDialog();

                                refreshActionBar();
                            } else {
                                if (Prefs.getInt("CURRENT_TAB", -1) == 2) {

                                    AnalyticsEvent.sendEventForPassageEnModeCarteOuListe(true);
                                    // refreshActionBar runs after initCarteDialog so that
                                    // isCarteDialogShowing already returns true and the icon
                                    // becomes list_icon. refreshCarte then adds markers; markers
                                    // initCarte already placed are skipped.
                                    initCarteDialog();
                                    refreshActionBar();
                                    refreshCarte();
                                }

                            }
                        }
                    }

                    @Override
                    public void onRightElementOnActionBarClicked() {


                        // With SHOW_IMAGED_CITY_LIST_IF_NEEDED, a separate activity takes the
                        // place of the chooser dialog.
                        if (BuildConfig.SHOW_IMAGED_CITY_LIST_IF_NEEDED) {
                            getActivity().startActivity(new Intent(getActivity(), ChoixDestinationActivity.class));
                        } else {

                            // A single country skips the country list and opens its cities
                            // directly. Several countries reset the chooser to the country list
                            // before showing it.
                            if (Pays.getPaysNumber() == 1) {
                                initListeWithVilles(Pays.getPaysAvailable("").get(0).getIdPays(), "");
                            } else {
                                initListeWithPays("");
                            }

                            // Needs the chooser built in onStart; if it is null, the outer catch
                            // reports the exception.
                            selectionPaysEtVillesDialog.show();
                        }


                    }
                });
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }




    /**
     * Serves as the tab visibility signal. Becoming visible refreshes the action bar, the filter
     * and weather buttons and the list. Becoming hidden only clears isFragmentVisible, which
     * onStart checks before registering and loading.
     */
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {

            // When no filter is selected yet, the default filter is installed and applied at once
            // by calling the OnFilterSelected handler directly, which picks between the web view
            // and the list.
            if(!Prefs.getBoolean("SHARED_PREFERENCES_DEFAULT_FILTER", false) && GlobalDatas.getInstance().getFiltreSelected() == null ){
                GlobalDatas.getInstance().setFiltreSelected(Filtre.getDefaultFiltre());
                onEvent(new OnFilterSelected());
                Prefs.putBoolean("SHARED_PREFERENCES_DEFAULT_FILTER", false);
            }
            Prefs.putBoolean("SHARED_PREFERENCES_DEFAULT_FILTER", false);

            this.refreshActionBar();
            initFiltreImageView();
            initMeteoImageView();

            isFragmentVisible = true;

            DebugUtilities.displayInConsole("PUSH VISIBLE");
            // checkListe reuses the list when it already shows the current city, and rebuilds it
            // otherwise.
            checkListe();
        } else {
            isFragmentVisible = false;
        }
    }


    /**
     * Logs the chosen country and switches the chooser to its cities. initListeWithVilles also
     * stores the id as PAYS_SELECTED.
     */
    public void onEvent(OnPaysSelected event){
        try {
            AnalyticsEvent.sendEvent("Destination", "Voir", event.nomPaysSelected);
            initListeWithVilles(event.idPaysSelected,"");
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    /**
     * Closes the chooser when the purchase popup event arrives. If the chooser does not exist, the
     * exception goes to ExceptionManager.
     */
    public void onEvent(OnPopupAchatDisplay event){
        try {
            selectionPaysEtVillesDialog.dismiss();
            DebugUtilities.displayInConsole("ON DISMISSED");
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }



    /**
     * Runs the monument search again for the current POI text within the zone the event carries:
     * an idVille of -1 searches every city, any other id only that city. It then applies the same
     * three display states as the search button and writes the zone name on buttonChangementZone.
     * It has no try/catch, so initViewFiltres must already have set texteDeRecherchePOI,
     * listAdapterRecherche and containerFiltres.
     */
    public void onEvent(onSearchZoneModified event){
        ArrayList<Monument> lesMonuments;
        if(event.laVille.getIdVille() == -1){
            lesMonuments = Monument.getMonumentsWithTitleContain(texteDeRecherchePOI.getText().toString());
        }else{
            lesMonuments = Monument.getMonumentsForCityWithTitleContain(event.laVille.getIdVille(), texteDeRecherchePOI.getText().toString());
        }

        // The new results replace the previous ones instead of being added to them.
        if(listAdapterRecherche.getList().size() > 0){
            listAdapterRecherche.getList().clear();
        }

        if(lesMonuments.size() > 0){
            listAdapterRecherche.getList().addAll(lesMonuments);
        }

        // Three states. Text with matches shows the results list. Text with no match shows
        // txtPasDeResultat. Empty text shows the filters again, whatever was found. For example,
        // "ab" with 3 matches gives the first state, "ab" with 0 matches the second, and "" the
        // third.
        if(listAdapterRecherche.getList().size() > 0  && texteDeRecherchePOI.getText().toString().length() > 0 ){
            listAdapterRecherche.notifyDataSetChanged();

            containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);
            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.ListResultatRecherche).setVisibility(View.VISIBLE);

            containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);

            // conteneurFiltreLieuRecherche appears with results only when all cities are merged;
            // it is hidden otherwise.
            if(BuildConfig.NEED_TO_MERGE_ALL_CITIES) {
                containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.VISIBLE);
            }else{
                containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.GONE);
            }

        }else if(listAdapterRecherche.getList().size() == 0  && texteDeRecherchePOI.getText().toString().length() > 0){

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



    /**
     * Switches the app to a new city. With merged cities the data is already on the device and the
     * views are rebuilt at once. Otherwise five loaders run on their own threads, and the last one
     * to report calls endOfEventVilleSelected, which closes the spinner shown here.
     */
    public void onEvent(OnVilleSelected event){
        try {
            // On vérifie que l'utilisateur est bien dans l'onglet de la liste pour refresh la liste sinon le travail
            // sera fait lorsqu'il changera d'onglet.
            if (Prefs.getInt("CURRENT_TAB", -1) == 2) {

                // Reset before any loader starts, so that the count of five covers only the
                // callbacks of this city change.
                nbDataLoaded.set(0);

                // setCancellable(true) lets the user dismiss the spinner early. The loaders keep
                // running, and endOfEventVilleSelected still calls dismiss.
                hud = KProgressHUD.create(getActivity())
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Chargement des données en cours")
                        .setCancellable(true)
                        .setAnimationSpeed(1)
                        .setDimAmount(0.5f);

                hud.show();


                AnalyticsEvent.sendEvent("Destination", "Voir", event.nomVille);

                // On calcule l'id du pays pour permettre de sauvegarder en cache le pays sélectionné.
                Prefs.putInt("PAYS_SELECTED", Ville.getVilleForid(event.idVille).getIdPays());

                // On informe de ce changement pour faire le taf dans les autres onglets
                LocalConfig.setCurrentCity(event.idVille);
                // Read back from LocalConfig after setCurrentCity, so the stored city-to-pay and
                // the current city hold the same id.
                Prefs.putInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", LocalConfig.getCurrentCity());

                if(BuildConfig.NEED_TO_SHOW_METEO){
                    initViewMeteo();
                }

                // Closes the weather panel and shows the list for the new city.
                containerMeteo.setVisibility(View.GONE);
                rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);

                showGoodFilterView();

                // On indique que l'on choisi une nouvelle ville
                TabActivityWrapper.globalActionBar.refreshProgressionViewTitle();
                // The chooser may still be open if the city was picked from it, so it is closed
                // here.
                if (selectionPaysEtVillesDialog != null && selectionPaysEtVillesDialog.isShowing()) {
                    selectionPaysEtVillesDialog.dismiss();
                }

                // With merged cities no download starts. The views are rebuilt if monuments for
                // the city exist locally, an error view is shown otherwise, and
                // endOfEventVilleSelected is called directly, without counting.
                if(BuildConfig.NEED_TO_MERGE_ALL_CITIES){

                    if(Monument.getMonumentsNumberFor(LocalConfig.getCurrentCity()) > 0) {
                        initViewFiltres();
                        initViewMeteo();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());
                        initFiltreImageView();
                        initMeteoImageView();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());
                        refreshCarte();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());
                        refreshListe();
                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());
                        showContentProgressView();

                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                    }else{
                        DebugUtilities.displayInConsole("ERREUR");

                        DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                        showErrorProgressView(DataManager.MONUMENT_DATA_NEEDED);
                    }

                    endOfEventVilleSelected();
                }else{

                    // Each loader gets its own thread, so the five downloads run in parallel.
                    // Every callback, success or error, increments nbDataLoaded once, and the one
                    // that reaches nbDataNeedToLoad ends the change. For example, 3 successes and
                    // 2 errors in any order give counts 1 to 5, and only the fifth call runs
                    // endOfEventVilleSelected, whichever loader makes it.
                    Thread threadToLoadOfflineApis = new Thread(new Runnable() {
                        public void run() {

                            // Each thread reads the city id from LocalConfig and passes it as a
                            // string.
                            MonumentApiManager.downloadOfflineApiForSpecificCity(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
                                @Override
                                public void onElementDownloaded() {
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }

                                @Override
                                public void onError(int codeErreur) {
                                    // Errors count as finished too, so a failed download still
                                    // lets the count reach five.
                                    if(nbDataLoaded.incrementAndGet() == nbDataNeedToLoad){
                                        endOfEventVilleSelected();
                                    }
                                }
                            });

                        }
                    });
                    threadToLoadOfflineApis.start();

                    Thread threadToLoadQuizz = new Thread(new Runnable() {
                        public void run() {

                            // Quiz loader, under the same counting rule as the offline download.
                            QuizApi.getQuizFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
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
                    });
                    threadToLoadQuizz.start();


                    Thread threadToLoadChasseAuTresor = new Thread(new Runnable() {
                        public void run() {

                            // Treasure-hunt loader, under the same counting rule.
                            ChasseAuTresorApi.getChasseAuTresorForCity(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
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
                    });
                    threadToLoadChasseAuTresor.start();


                    Thread threadToLoadCircuit = new Thread(new Runnable() {
                        public void run() {

                            // Circuit loader, under the same counting rule.
                            CircuitApi.getCircuitsFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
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
                    });
                    threadToLoadCircuit.start();

                    Thread threadToLoadActivite = new Thread(new Runnable() {
                        public void run() {

                        // Activity loader, the fifth counted callback source.
                        ActiviteApi.getActivitesFor(LocalConfig.getCurrentCity().toString(), new GlobalApi.onElementDownloaded() {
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
                    });
                    threadToLoadActivite.start();
                }

            }
        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }


    /**
     * Final step of a city change, run on the main looper because loader callbacks may arrive on
     * worker threads. It asks DataManager for activity data, resets the filter to the default and
     * clears the shop-only flag, sets up demo events and zeroes the unseen-event count, informs
     * the other tabs, rebuilds this tab's list through checkListe, and closes the spinner.
     */
    private void endOfEventVilleSelected(){
        Handler uiHandler = new Handler(Looper.getMainLooper());
        Runnable uiRunnable = new Runnable() {
            public void run() {

                // Asks DataManager, through the bus, to load activity data for the new city.
                MonumentTrackerApplication.eventBus.post(new OnDataNeeded(DataManager.ACTIVITES_DATA_NEEDED));

                GlobalDatas.getInstance().setFiltreSelected(Filtre.getDefaultFiltre());
                Prefs.putBoolean("HAS_TO_SHOW_ONLY_BOUTIQUES", false);

                Event.checkForExistingDemoEventAtBeginning();
                Prefs.putInt("SHARED_PREFERENCES_NOMBRE_EVENEMENT_NON_VU", 0);

                MonumentTrackerApplication.eventBus.post(new OnNewProfilEventCreated());
                // Tab number 2 tells the receivers this change came from this tab. This fragment's
                // own onVilleChangedFromOtherTab handler ignores that value and relies on
                // checkListe below instead.
                MonumentTrackerApplication.eventBus.post(new onVilleChangedFromOtherTab(2));

                // checkListe finds that listAdapter holds another city's items, or none, and
                // rebuilds the list for the new city.
                checkListe();
                // hud must have been created by onEvent(OnVilleSelected) before this runs.
                hud.dismiss();
            }
        };
        uiHandler.post(uiRunnable);
    }


    /**
     * Messages carrying 2, the tab number checked against CURRENT_TAB, are ignored.
     */
    public void onEvent( onVilleChangedFromOtherTab messageVille){

        // Any other tab number means the city changed elsewhere, so the list here is reloaded.
        if(messageVille.idOnglet != 2){
            refreshListe();
        }
    }

    /**
     * After a purchase, if no offline copy exists for the city, the download flow is asked to act
     * on it. With more than one city, the chooser then shows the cities of the purchased city's
     * country again.
     */
    public void onEvent(OnVilleAchete messageVille) {
        try {

            if (!DownloadManager.isOfflineAvailableFor(messageVille.idVille))
                MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(messageVille.idVille, null));

            if (Ville.getVillesNumber() > 1) {
                initListeWithVilles(Ville.getIdPaysForIdVille(messageVille.idVille), "");
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Starts the popup that deletes offline data for the given city, passing the memory it
     * requires, then closes the chooser on the main thread.
     */
    public void onEvent(OnDeleteOfflinePopupRequested popupRequested){
        try {
            PopupDeleteOfflinesUtilities popupDelete = new PopupDeleteOfflinesUtilities(getActivity(), popupRequested.idVille, popupRequested.memoireRequise);
            popupDelete.start();
            Handler uiHandler = new Handler(getActivity().getMainLooper());
            Runnable uiRunnable = new Runnable() {
                public void run() {
                    try {
                        if (selectionPaysEtVillesDialog != null) {
                            selectionPaysEtVillesDialog.dismiss();
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            };
            uiHandler.post(uiRunnable);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * A new user position moves the map's blue dot and sorts the list again, because list order
     * depends on each monument's distanceMonument.
     */
    public void onEvent(onLocationUpdateMessage locationUpdateMessage) {
        try {
            refreshCarteForLocation(locationUpdateMessage.location);
            refreshListe();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }




    /**
     * Only monument data concerns this tab; every other data type is ignored. The UI work is
     * posted to the main looper, whatever thread delivered the event. Success rebuilds the
     * filters, weather and buttons and shows the content view. Failure shows the error view for
     * MONUMENT_DATA_NEEDED.
     */
    public void onEvent(onDataGetByDataManager event) {
        try {

           DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  6: " + new Date().getTime());
            if(event.idDataConcerned == DataManager.MONUMENT_DATA_NEEDED){

                Handler uiHandler = new Handler(getActivity().getMainLooper());
                Runnable uiRunnable = new Runnable() {
                    public void run() {
                        try{
                            DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  7: " + new Date().getTime());

                            if (event.success) {
                                initViewFiltres();
                                initViewMeteo();
                                DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());
                                initFiltreImageView();
                                initMeteoImageView();
                                DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());
                                DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());
                                DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());
                                showContentProgressView();
                                DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                            } else {
                                DebugUtilities.displayInConsole("ERREUR");
                                DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                                showErrorProgressView(DataManager.MONUMENT_DATA_NEEDED);
                            }
                        }catch(Exception e){
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                };

                uiHandler.post(uiRunnable);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * A detected beacon triggers a list reload and re-sort on the main thread. The event's own
     * fields are not read.
     */
    public void onEvent(OnBeaconDetected event){
        Handler uiHandler = new Handler(getActivity().getMainLooper());
        Runnable uiRunnable = new Runnable() {
            public void run() {
                try{
                   refreshListe();
                }catch(Exception e){
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }
            }
        };

        uiHandler.post(uiRunnable);
    }


    /**
     *
     * MODE CARTE
     *
     */
    public void initCarteDialog(){

        // Opens map mode. The dialog and the map are built only when carteDialog is null; a later
        // call just shows the existing dialog if it is hidden. The height is computed as for the
        // chooser: screen height minus the action bar and the status bar.
        try {
            if(carteDialog == null){

                TypedValue tv = new TypedValue();
                getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                carteDialog = DialogPlus
                        .newDialog(getActivity())
                        .setContentHolder(new ViewHolder(R.layout.activity_push_carte_fragment))
                        .setExpanded(true, new ScreenUtilities(getActivity()).getHeightDimensionForCurrentScreen() - (TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics()) + DensityUtilities.getStatusBarHeight(getActivity()))) // This will enable the expand feature, (similar to android L share dialog)
                        .setOnDismissListener(new OnDismissListener() {
                            // Runs however the dialog closes, whether by the back key, the close
                            // button or destroyCarteDialog. It clears the map, drops the dialog
                            // and puts the map icon back on the action bar.
                            @Override
                            public void onDismiss(DialogPlus dialog) {
                                try {
                                    destroyCarte();
                                    if (carteDialog == dialog) {
                                        carteDialog = null;
                                    }
                                    TabActivityWrapper.globalActionBar.refreshLeftSideOfActionBar(R.drawable.map_icon_tab_bar,"");

                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        })
                        .create();

                // The close button goes through destroyCarteDialog, which dismisses the dialog and
                // so triggers the dismiss listener above.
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

                // initCarte needs the dialog's content view to find the map, so it runs after
                // create().
                initCarte();
            }
            // Showing is separate from building, so calling this again while the map is already
            // open does nothing.
            if(!carteDialog.isShowing()){
                carteDialog.show();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Map mode is on only when carteDialog exists and is showing.
     */
    public Boolean isCarteDialogShowing(){
        try {
            if(carteDialog == null || !carteDialog.isShowing()){
                return false;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return true;
    }

    /**
     * Leaves map mode. A showing dialog is dismissed, which triggers the dismiss listener and so
     * destroyCarte; a hidden one has destroyCarte called directly. Either way carteDialog ends up
     * null, so the next initCarteDialog builds a new map.
     */
    public void destroyCarteDialog(){
        try {
            if(carteDialog != null) {
                if (carteDialog.isShowing()) {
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
     * Builds the map inside carteDialog. It wraps the OsmMapView, clears old markers, sets tile
     * scaling and the zoom range from GlobalConfig, and fills the markers through refreshCarte.
     * The position overlay is added one second later on the main looper, followed right away by a
     * location update taken from GlobalDatas.
     */
    public void initCarte(){
        try {
            openStreetMap = new OpenStreetMapUniversal((OsmMapView) carteDialog.getHolderView().findViewById(R.id.mapview));

            try{
                // Emptying markersDeLaCarte makes refreshCarte treat every monument as new on this
                // fresh map.
                markersDeLaCarte.clear();
            }catch (Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }

            // Clears whatever the wrapper already shows before the new zoom settings and markers
            // are applied.
            openStreetMap.clear();

            // On adapte les tuiles à la densité de l'écran
            // On définit les niveaux de zoom
            openStreetMap.mapView.setTilesScaledToDpi(true);
            // Minimum, initial and maximum zoom all come from GlobalConfig. The initial zoom is
            // set between the two limits.
            openStreetMap.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
            openStreetMap.mapView.getController().setZoom(GlobalConfig.zoomCarte);
            openStreetMap.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);

            // On récupère les markers des monuments pour cette carte.
            ArrayList<Marker> markers = Monument.getMonumentPositionList(openStreetMap.mapView);



            // Pour certaines applications, on zoom automatiquement sur les points de la carte lorsqu'on l'affiche
            if("FLAVOR_ALPHA".equals("FLAVOR_BETA")){

                box = new BoundingBox(getMaxLat(markers),getMaxLng(markers),getMinLat(markers),getMinLng(markers));
                openStreetMap.mapView.zoomToBoundingBox(box,true);
            }

            // Delayed by 1000 ms. Until it runs, locationNewOverlay stays null and
            // refreshCarteForLocation ignores position updates.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // On initialise un overlay qui affichera le point bleu
                        locationNewOverlay = new DirectedLocationOverlay(getActivity());
                        openStreetMap.mapView.getOverlays().add(locationNewOverlay);

                        if (locationNewOverlay.getLocation() != null) {
                            if(!"FLAVOR_ALPHA".equals("FLAVOR_BETA")) {
                            }
                        }
                        openStreetMap.mapView.invalidate();

                        // Replays the last known location through the normal handler, which also
                        // reloads the list.
                        onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }, 1000);


            // Runs before the delayed overlay is added, so the markers are placed without waiting
            // for the position.
            this.refreshCarte();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }



    /**
     * Moves the blue dot to the given location. A null location is ignored, and nothing happens
     * while the map is closed or its overlay is not yet created.
     */
    public void refreshCarteForLocation(Location location){
        try {
            if (location != null) {

                if (isCarteDialogShowing() && openStreetMap != null && locationNewOverlay != null) {

                    locationNewOverlay.setLocation(new GeoPoint(location.getLatitude(), location.getLongitude()));
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    /**
     * Adds monument markers to the open map. A thread-pool AsyncTask builds and filters the marker
     * list in the background, and onPostExecute, on the main thread, adds the new markers as
     * overlays. It does nothing while openStreetMap or its mapView is null.
     */
    public void refreshCarte() {
        try {
            if (openStreetMap != null && openStreetMap.mapView != null) {
                new AsyncTask<Void, Void, ArrayList<Marker>>() {
                    @Override
                    protected ArrayList<Marker> doInBackground(Void... params) {
                        // Holds only the markers not already on the map, so onPostExecute never
                        // adds the same overlay twice.
                        ArrayList<Marker> markersAAjoutes = new ArrayList<Marker>();
                        try {
                            ArrayList<Marker> markers = Monument.getMonumentPositionList(openStreetMap.mapView);

                            for (final Marker marker : markers) {
                                // markersDeLaCarte remembers what is already on the map (by title,
                                // the monument id: each refresh builds new markers), so a
                                // repeated refresh only adds markers not seen before. This is why
                                // checkListe can call refreshCarte twice without putting the same
                                // marker on the map twice.
                                boolean dejaSurLaCarte = false;
                                for (Marker markerDeLaCarte : markersDeLaCarte) dejaSurLaCarte = dejaSurLaCarte || markerDeLaCarte.getTitle().equals(marker.getTitle());
                                if (!dejaSurLaCarte) {
                                    markersAAjoutes.add(marker);
                                    markersDeLaCarte.add(marker);
                                    marker.setOnMarkerClickListener(new Marker.OnMarkerClickListener() {
                                        @Override
                                        public boolean onMarkerClick(Marker marker, MapView mapView) {
                                            // Opens the info bubble for the monument id parsed
                                            // from the title. parseInt throws
                                            // NumberFormatException on a non-numeric title, and
                                            // the click would then fail.
                                            new Infobulle(Integer.valueOf(Integer.parseInt(marker.getTitle())), getActivity());
                                            // Returning false leaves the event unhandled, so the
                                            // map goes on processing the tap after the bubble
                                            // opens.
                                            return false; // Permet de laisser la carte gérer la suite des évènements.
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        // After a failure, the markers gathered before it are still returned and
                        // added to the map.
                        return markersAAjoutes;
                    }

                    public void onPostExecute(ArrayList<Marker> result) {
                        try {
                            // Overlays may only be changed from the main thread, which is why they
                            // are added here and not in doInBackground.
                            for (int i = 0; i < result.size(); i++) {
                                openStreetMap.mapView.getOverlays().add(result.get(i));
                            }
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    /**
     * Clears the map and the marker memory, drops the position overlay, and dismisses the dialog
     * if it is still referenced. destroyCarteDialog, the dismiss listener and onStop all lead
     * here.
     */
    public void destroyCarte(){
        try {
            if (this.openStreetMap != null) {
                this.openStreetMap.clear();
            }

            try{
                // Cleared here so that markers from a closed map do not block the same markers on
                // the next map.
                markersDeLaCarte.clear();
            }catch (Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }

            // A null overlay makes refreshCarteForLocation skip updates until initCarte adds a new
            // one.
            this.locationNewOverlay = null;

            if (this.carteDialog != null) {
                this.carteDialog.dismiss();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Smallest latitude among the markers, found by a linear scan that starts from the first
     * marker. The list must not be empty, or get(0) throws IndexOutOfBoundsException. For example,
     * latitudes 48.86, 48.84 and 48.85 give 48.84.
     */
    public static double getMinLat(ArrayList<Marker> liste){

        double valeurActuelle;
        double resultat;
        int i;
        int dimTab = liste.size();

        resultat = liste.get(0).getPosition().getLatitude();
        for(i=1;i<dimTab;++i){ // C'est parti pour vérifier s'il n'y a pas une valeur plus adaptée...
            valeurActuelle=liste.get(i).getPosition().getLatitude();
            if(valeurActuelle<resultat){ // Si la valeurActuelle est plus "pertinente", je la slectionne...
                resultat=valeurActuelle;
            }
        }
        int resultatE6 = (int) (resultat*1E6);
        return resultat;
    }

    /**
     * Largest latitude, found by the same scan with > instead of <. For example, 48.86, 48.84 and
     * 48.85 give 48.86, and a one-marker list returns that marker's latitude.
     */
    public static double getMaxLat(ArrayList<Marker> liste){

        double valeurActuelle;
        double resultat;
        int i;
        int dimTab = liste.size();

        resultat = liste.get(0).getPosition().getLatitude();
        for(i=1;i<dimTab;++i){ // C'est parti pour vérifier s'il n'y a pas une valeur plus adaptée...
            valeurActuelle=liste.get(i).getPosition().getLatitude();
            if(valeurActuelle>resultat){ // Si la valeurActuelle est plus "pertinente", je la slectionne...
                resultat=valeurActuelle;
            }
        }
        int resultatE6 = (int) (resultat*1E6);
        return resultat;
    }

    /**
     * Smallest longitude, found by the same scan over getLongitude. For example, 2.33, 2.29 and
     * 2.35 give 2.29. The list must not be empty.
     */
    public static double getMinLng(ArrayList<Marker> liste){

        double valeurActuelle;
        double resultat;
        int i;
        int dimTab = liste.size();

        resultat = liste.get(0).getPosition().getLongitude();
        for(i=1;i<dimTab;++i){ // C'est parti pour vérifier s'il n'y a pas une valeur plus adaptée...
            valeurActuelle=liste.get(i).getPosition().getLongitude();
            if(valeurActuelle<resultat){ // Si la valeurActuelle est plus "pertinente", je la slectionne...
                resultat=valeurActuelle;
            }
        }
        int resultatE6 = (int) (resultat*1E6);
        return resultat;
    }


    /**
     * Largest longitude. For example, 2.33, 2.29 and 2.35 give 2.35. Because the comparison is
     * strict, equal values keep the earlier marker's value, which is the same number anyway.
     */
    public static double getMaxLng(ArrayList<Marker> liste){

        double valeurActuelle;
        double resultat;
        int i;
        int dimTab = liste.size();

        resultat = liste.get(0).getPosition().getLongitude();
        for(i=1;i<dimTab;++i){ // C'est parti pour vérifier s'il n'y a pas une valeur plus adaptée...
            valeurActuelle=liste.get(i).getPosition().getLongitude();
            if(valeurActuelle>resultat){ // Si la valeurActuelle est plus "pertinente", je la slectionne...
                resultat=valeurActuelle;
            }
        }
        int resultatE6 = (int) (resultat*1E6);
        return resultat;
    }


    /**
     *
     * MODE LISTE
     *
     */

    public void initEmptyListeToAvoidCrash(){
        // Makes sure the main RecyclerView has an adapter before data arrives. An existing
        // listAdapter with a list is attached again unchanged; otherwise a new empty one is
        // created. Either way it is wrapped in SlideInBottomAnimatorAdapter for its row animation.
        try{
            if(listAdapter != null && listAdapter.getList() != null) {
                ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
                ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapter, (RecyclerView) rootView.findViewById(R.id.recyclerView)));
            }else{
                listAdapter = ListRecyclerAdapter.create();
                // Row views depend on BuildConfig.SHOW_NEW_LIST_PUSH: either the new push layout,
                // or the restaurant layout, which also receives the activity.
                listAdapter.createViewHolder(new Func2<ViewGroup, Integer, BaseListViewAdapaterForPush>() {
                    @Override
                    public BaseListViewAdapaterForPush call(ViewGroup viewGroup, Integer integer) {

                        if(BuildConfig.SHOW_NEW_LIST_PUSH) {
                            return new ListViewAdapterForNewPush(getLayoutInflater(null).inflate(R.layout.component_list_view_new_push, viewGroup, false));
                        }else {
                            return new ListViewAdapterForListePush(getLayoutInflater(null).inflate(R.layout.component_list_view_push_restaurant, viewGroup, false),getActivity());
                        }
                    }
                });

                ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
                ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapter, (RecyclerView) rootView.findViewById(R.id.recyclerView)));

            }
        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }


    /**
     * Decides whether the list must be rebuilt, and does the work on the main thread at the front
     * of its queue. There are four cases: A, no adapter; B, an adapter without a list; C, a list
     * whose first item belongs to the current city, which is attached again as it is; D, anything
     * else, including an empty list or another city's list. A, B and D create a new adapter and
     * load the monuments, or show the error view when the city has none. Nothing happens while the
     * fragment is not added.
     */
    public void checkListe(){
        try {
            DebugUtilities.displayInConsole("PUSH ETAPE A");
            if(this.isAdded()) {
                DebugUtilities.displayInConsole("PUSH ETAPE B");
                Handler uiHandler = new Handler(getActivity().getMainLooper());
                uiHandler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Case A. Cases A, B and D show the loading view first, and
                            // showContentProgressView or showErrorProgressView replaces it at the
                            // end.
                            if (listAdapter == null) {
                                DebugUtilities.displayInConsole("PUSH A");

                                showLoadingProgressView();
                                initListe();
                                // Registration is repeated here because onStart skips it while
                                // isFragmentVisible is false, and setMenuVisibility can reach
                                // checkListe in that state.
                                if (!MonumentTrackerApplication.eventBus.isRegistered(PushFragmentListe.this)) {
                                    MonumentTrackerApplication.eventBus.register(PushFragmentListe.this);
                                }

                                // Zero monuments for the current city leads to the error view for
                                // MONUMENT_DATA_NEEDED instead of an empty list.
                                if (Monument.getMonumentsNumberFor(LocalConfig.getCurrentCity()) > 0) {

                                    initViewFiltres();
                                    initViewMeteo();

                                    // On this path refreshListe and refreshCarte each run twice.
                                    // The map refresh skips markers already added, and each list
                                    // refresh replaces the whole content.
                                    refreshListe();
                                    refreshCarte();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());
                                    initFiltreImageView();
                                    initMeteoImageView();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());
                                    refreshCarte();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());
                                    refreshListe();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());
                                    showContentProgressView();

                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                                } else {
                                    DebugUtilities.displayInConsole("ERREUR");
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                                    showErrorProgressView(DataManager.MONUMENT_DATA_NEEDED);
                                }
                            } else if (listAdapter.getList() == null) {

                                // Case B: an adapter exists but has no list, so a new one is built
                                // exactly as in case A.
                                DebugUtilities.displayInConsole("PUSH B");
                                showLoadingProgressView();
                                initListe();
                                if (!MonumentTrackerApplication.eventBus.isRegistered(PushFragmentListe.this)) {
                                    MonumentTrackerApplication.eventBus.register(PushFragmentListe.this);
                                }


                                if (Monument.getMonumentsNumberFor(LocalConfig.getCurrentCity()) > 0) {

                                    initViewFiltres();
                                    initViewMeteo();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());
                                    initFiltreImageView();
                                    initMeteoImageView();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());
                                    refreshCarte();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());
                                    refreshListe();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());
                                    showContentProgressView();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                                } else {

                                    DebugUtilities.displayInConsole("ERREUR");
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                                    showErrorProgressView(DataManager.MONUMENT_DATA_NEEDED);
                                }
                            } else if (listAdapter.getList().size() > 0 && listAdapter.getList().get(0).idVille.equals(LocalConfig.getCurrentCity())) {


                                // Case C: the list already shows the current city. For example, a
                                // first item with idVille 12 while the current city is 12 means
                                // nothing is reloaded, and the adapter is attached directly,
                                // without the animation wrapper.
                                DebugUtilities.displayInConsole("PUSH C");

                                ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
                                ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setAdapter(listAdapter);
                            } else {

                                // Case D: for example, a first item with idVille 12 while the
                                // current city is 7, or an empty list. Unlike A and B,
                                // initViewMeteo runs here only when NEED_TO_SHOW_METEO is set.
                                DebugUtilities.displayInConsole("PUSH D");

                                showLoadingProgressView();
                                initListe();
                                if (!MonumentTrackerApplication.eventBus.isRegistered(PushFragmentListe.this)) {
                                    MonumentTrackerApplication.eventBus.register(PushFragmentListe.this);
                                }


                                if (Monument.getMonumentsNumberFor(LocalConfig.getCurrentCity()) > 0) {

                                    initViewFiltres();

                                    if(BuildConfig.NEED_TO_SHOW_METEO) {
                                        initViewMeteo();
                                    }


                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  8: " + new Date().getTime());
                                    initFiltreImageView();
                                    initMeteoImageView();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  9: " + new Date().getTime());
                                    refreshCarte();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  10: " + new Date().getTime());
                                    refreshListe();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  11: " + new Date().getTime());
                                    showContentProgressView();
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  12: " + new Date().getTime());
                                } else {
                                    DebugUtilities.displayInConsole("ERREUR");
                                    DebugUtilities.displayInConsole("pUSHfRAGMENTLISTE  13 " + new Date().getTime());
                                    showErrorProgressView(DataManager.MONUMENT_DATA_NEEDED);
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
     * Replaces listAdapter with a new empty adapter and attaches it; refreshListe fills in the
     * monuments later. When the offline popup is pending, the connection is fast and the city's
     * offline folder is missing, the first downward scroll schedules the offline download popup.
     */
    public void initListe(){


        try {
            listAdapter = ListRecyclerAdapter.create();
            listAdapter.createViewHolder(new Func2<ViewGroup, Integer, BaseListViewAdapaterForPush>() {
                @Override
                public BaseListViewAdapaterForPush call(ViewGroup viewGroup, Integer integer) {

                    if(BuildConfig.SHOW_NEW_LIST_PUSH) {
                        return new ListViewAdapterForNewPush(getLayoutInflater(null).inflate(R.layout.component_list_view_new_push, viewGroup, false));
                    }else {
                        return new ListViewAdapterForListePush(getLayoutInflater(null).inflate(R.layout.component_list_view_push_restaurant, viewGroup, false),getActivity());
                    }
                }
            });

            ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
            ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapter, (RecyclerView) rootView.findViewById(R.id.recyclerView)));


            // All three conditions must hold: the HAS_TO_OPEN_OFFLINE_POPUP flag is set, the
            // connection is fast, and no folder named by getCurrentOfflineLocalDirectory exists
            // under the app's files directory.
            if (Prefs.getBoolean("HAS_TO_OPEN_OFFLINE_POPUP", false) && ConnectionUtilities.isConnectedFast(getActivity()) && !new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getCurrentOfflineLocalDirectory()).exists()) {
                ((RecyclerView) rootView.findViewById(R.id.recyclerView)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        // dy > 0 means a downward scroll. Upward or purely horizontal scrolls
                        // leave the listener in place.
                        if (dy > 0) {

                            try {

                                // Removing every scroll listener makes the popup fire once per
                                // list, and also removes any other scroll listener attached to
                                // this RecyclerView.
                                recyclerView.clearOnScrollListeners();

                                Prefs.putBoolean("HAS_TO_OPEN_OFFLINE_POPUP", true);
                                Handler uiHandler = new Handler(getActivity().getMainLooper());
                                // The popup opens 3000 ms after the scroll. The instance is only
                                // constructed; its reference is not kept.
                                uiHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            PopupDownloadOfflineUtilities popupDownloadOffline = new PopupDownloadOfflineUtilities(getActivity(), LocalConfig.getCurrentCity());
                                        } catch (Exception e) {
                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                        }
                                    }
                                }, 3000);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
                });
            }
        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }


    /**
     * Reloads and sorts every monument. It shows the loadingPush view, reads
     * Monument.getMonumentsList and sorts it on a thread-pool AsyncTask, then on the main thread
     * replaces listAdapter's content and hides the loading view. listAdapter must already exist
     * with a list, so checkListe, initListe or initEmptyListeToAvoidCrash has to run first.
     */
    public void refreshListe(){
        try {
            ((LoadingView) rootView.findViewById(R.id.loadingPush)).setVisibility(View.VISIBLE);

            new AsyncTask<Void, Void, ArrayList<MonumentListViewAdapter>>() {

                @Override
                protected ArrayList<MonumentListViewAdapter> doInBackground(Void... params) {
                    ArrayList<MonumentListViewAdapter> monuments;
                    try {

                        DateTime dd = new DateTime();
                        DebugUtilities.displayInConsole("DEBUT METHODE" + dd.getMillis());
                        monuments = Monument.getMonumentsList();
                        DateTime  dl = new DateTime();

                        DebugUtilities.displayInConsole("APRES GET MONUMENT LIST :" + dl.getMillis());
                        // Order: items whose spinned is true come first, then ascending
                        // distanceMonument. For example, a spinned item at distance 900 sorts
                        // before a plain one at 50, because Boolean.compare(false, true) is
                        // negative; two plain items at 120 and 450 sort as 120, then 450.
                        Collections.sort(monuments, new Comparator<MonumentListViewAdapter>() {
                            public int compare(MonumentListViewAdapter m1, MonumentListViewAdapter m2) {
                                if ((m1.spinned == false && m2.spinned == true) || (m1.spinned == true && m2.spinned == false)) {
                                    return Boolean.compare(m2.spinned, m1.spinned);
                                } else {
                                    return Integer.compare(m1.distanceMonument, m2.distanceMonument);
                                }
                            }
                        });

                        DateTime  da = new DateTime();
                        DebugUtilities.displayInConsole("APRES LE TRI"+ da.getMillis());
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        // A failure produces an empty list, which then clears the list on screen
                        // instead of keeping the old one.
                        monuments = new ArrayList<>();
                    }
                    return monuments;
                }

                public void onPostExecute(ArrayList<MonumentListViewAdapter> monuments) {
                    try {

                        // onPostExecute already runs on the main thread, but the swap is still
                        // posted, so it runs after the loading view below has been hidden.
                        Handler uiHandler = new Handler(Looper.getMainLooper());
                        Runnable uiRunnable = new Runnable() {
                            public void run() {
                                try {

                                    listAdapter.getList().clear();
                                    listAdapter.getList().addAll(monuments);

                                    // A full notifyDataSetChanged is needed because the whole
                                    // content was replaced, not single rows.
                                    listAdapter.notifyDataSetChanged();

                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        };
                        uiHandler.post(uiRunnable);


                        ((LoadingView) rootView.findViewById(R.id.loadingPush)).setVisibility(View.GONE);

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void destroyListe(){
    }

    /**
     *
     * LES FILTRES MENU
     *
     */
    protected void initViewFiltres(){

        // On cache le textView cad "afficher uniqement" s'il n'existe pas de filtres...

        if(Filtre.getFiltresListes().size() == 0){
            containerFiltres.findViewById(R.id.textViewAfficherUniquement).setVisibility(View.GONE);
        }else{
            containerFiltres.findViewById(R.id.textViewAfficherUniquement).setVisibility(View.VISIBLE);
        }

        // Builds the filter and search panel inside containerFiltres: the vertical filter list
        // unless horizontal filters are used, the search results list, the search field watcher,
        // the scroll and close behaviour, and the zone button. It runs again on every city change
        // and recreates the adapters each time. containerFiltres must already be set.
        texteDeRecherchePOI = (EditTextRegular)containerFiltres.findViewById(R.id.texteDeRecherche);

        ImageView closePopupButton = (ImageView)containerFiltres.findViewById(R.id.closeInfobulleImage);

        texteDeRecherchePOI.setHint(getResources().getString(R.string.rechercher_filtres));

        // Horizontal filters live in a separate bar, so the vertical list and its label are hidden
        // instead.
        if(!BuildConfig.SHOW_HORIZONTAL_FILTERS) {
            listAdapterFiltres = ListRecyclerAdapter.create();
            listAdapterFiltres.getList().addAll(Filtre.getFiltresListes());
            listAdapterFiltres.createViewHolder(new Func2<ViewGroup, Integer, GridViewAdapterForFiltres>() {
                @Override
                public GridViewAdapterForFiltres call(ViewGroup viewGroup, Integer integer) {
                    // A filter tap stores the filter in GlobalDatas and posts OnFilterSelected.
                    // This fragment's own handler turns that event into a list refresh or a widget
                    // web view.
                    return new GridViewAdapterForFiltres(getActivity().getLayoutInflater().inflate(R.layout.composant_liste_filtre, viewGroup, false), getActivity(), new OnPopupFiltreEvent() {
                        @Override
                        public void onFiltreClicked(Filtre leFiltreChoisi) {
                            listAdapterFiltres.notifyDataSetChanged();
                            GlobalDatas.getInstance().setFiltreSelected(leFiltreChoisi);
                            MonumentTrackerApplication.eventBus.post(new OnFilterSelected());
                        }
                    });
                }
            });

            recyclerViewFiltres = (RecyclerView) containerFiltres.findViewById(R.id.recyclerViewFiltres);

            recyclerViewFiltres.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerViewFiltres.setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapterFiltres, recyclerViewFiltres));

        }else{
            containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
            containerFiltres.findViewById(R.id.textViewAfficherUniquement).setVisibility(View.GONE);
        }

        listAdapterRecherche = ListRecyclerAdapter.create();
        listAdapterRecherche.createViewHolder(new Func2<ViewGroup, Integer, GridViewAdapterForRecherche>() {
            @Override
            public GridViewAdapterForRecherche call(ViewGroup viewGroup, Integer integer) {
                return new GridViewAdapterForRecherche(getActivity().getLayoutInflater().inflate(R.layout.composant_liste_resultat_recherche_monument, viewGroup, false), getActivity(), new OnResultRechercheTouchedEvent() {
                    @Override
                    public void onResulteTouched(Monument monument) {
                        // Clears the search text, then opens the page of the tapped monument.
                        if(texteDeRecherchePOI.getText().length() > 0) {
                            texteDeRecherchePOI.getText().clear();
                        }
                        ActivitiesLauncher.launchFicheMonumentActivity(monument.getIdMonument(), getActivity(), getView());

                    }
                });
            }
        });


        final RecyclerView listeResultatsRecherche = (RecyclerView)containerFiltres.findViewById(R.id.ListResultatRecherche);

        listeResultatsRecherche.setLayoutManager(new LinearLayoutManager(getActivity()));
        listeResultatsRecherche.setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapterRecherche, listeResultatsRecherche));



        // The watcher is created only once and kept in textListenerForRecherche; the line after
        // this block attaches it to the field found above.
        if(textListenerForRecherche == null) {

            textListenerForRecherche = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    {
                        // Only records the keystroke time; no search runs while the user types.
                        setTaping(new DateTime());

                    }
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                // Each edit only rebinds the field's click and the search button. The button's
                // listener captures the Editable s, so a tap searches whatever text the field
                // holds at that moment.
                public void afterTextChanged(final Editable s) {
                    try {

                        setEndTaping(new DateTime());

                        // Gestion spécifique pour laisser le clavier apparaitre si l'utilisateur retouche sur la barre d'édition alors qu'elle est déjà affichage
                        // (ce cas ci ne déclenche pas le déroulement du clavier de base d'android)
                        containerFiltres.findViewById(R.id.texteDeRecherche).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

                                    containerFiltres.findViewById(R.id.texteDeRecherche).setVisibility(View.VISIBLE);
                                    containerFiltres.findViewById(R.id.texteDeRecherche).setFocusable(true);
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }


                        });

                        containerFiltres.findViewById(R.id.BT_recherche_filtres).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The title query runs on a new thread, and the list update is
                                    // posted back to the main looper. The keyboard is hidden right
                                    // away, without waiting for the results.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final ArrayList<Monument> lesMonuments = Monument.getMonumentsWithTitleContain(s.toString());



                                            Handler uiHandler = new Handler(getActivity().getMainLooper());
                                            uiHandler.post(new Runnable() {
                                                @Override
                                                public void run() {  //Your UI update
                                                    if (listAdapterRecherche.getList().size() > 0) {
                                                        listAdapterRecherche.getList().clear();
                                                    }

                                                    if (lesMonuments.size() > 0) {
                                                        listAdapterRecherche.getList().addAll(lesMonuments);
                                                    }

                                                    // Same three states as
                                                    // onEvent(onSearchZoneModified), except that
                                                    // conteneurFiltreLieuRecherche also follows
                                                    // NEED_TO_MERGE_ALL_CITIES in the no-result state.
                                                    if (listAdapterRecherche.getList().size() > 0 && s.toString().length() > 0) {
                                                        listAdapterRecherche.notifyDataSetChanged();
                                                        containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);

                                                        containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);

                                                        listeResultatsRecherche.setVisibility(View.VISIBLE);
                                                        containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);

                                                        if (BuildConfig.NEED_TO_MERGE_ALL_CITIES) {
                                                            containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.VISIBLE);
                                                        } else {
                                                            containerFiltres.findViewById(R.id.conteneurFiltreLieuRecherche).setVisibility(View.GONE);
                                                        }

                                                    } else if (listAdapterRecherche.getList().size() == 0 && s.toString().length() > 0) {

                                                        containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.VISIBLE);
                                                        containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.GONE);
                                                        listeResultatsRecherche.setVisibility(View.GONE);
                                                        containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.VISIBLE);

                                                        if (BuildConfig.NEED_TO_MERGE_ALL_CITIES) {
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

                                                    ((Button)containerFiltres.findViewById(R.id.buttonChangementZone)).setText("Sélectionnez une zone...");
                                                }
                                            });
                                        }
                                    }).start();

                                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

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


        // Scrolling the results in either direction while the field has focus hides the keyboard
        // and clears the focus.
        listeResultatsRecherche.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if ((dx > 0||dy > 0)&&texteDeRecherchePOI.hasFocus()) {
                    InputMethodManager imm =  (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(texteDeRecherchePOI.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    texteDeRecherchePOI.clearFocus();
                }
            }
        });

        // On initialise le bouton "close" du popup
        closePopupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {

                    ImageView fermerLeMenuView = (ImageView)containerMeteo.findViewById(R.id.IV_meteo_close);

                    initMeteoImageView();

                    if(texteDeRecherchePOI.hasFocus()) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(texteDeRecherchePOI.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        texteDeRecherchePOI.clearFocus();
                    }

                    // Resets the panel: the text is cleared, the zone label reset, the filters
                    // shown and the no-result text hidden, and then the whole container is hidden.
                    if(texteDeRecherchePOI.getText().length() > 0) {
                        texteDeRecherchePOI.getText().clear();
                    }
                    ((Button)containerFiltres.findViewById(R.id.buttonChangementZone)).setText("Sélectionnez une zone...");
                    containerFiltres.setVisibility(View.GONE);

                    containerFiltres.findViewById(R.id.conteneurRecherche).setVisibility(View.GONE);
                    containerFiltres.findViewById(R.id.conteneurFiltres).setVisibility(View.VISIBLE);
                    listeResultatsRecherche.setVisibility(View.VISIBLE);
                    containerFiltres.findViewById(R.id.txtPasDeResultat).setVisibility(View.GONE);
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        });

        Button buttonChangementZone = (Button)containerFiltres.findViewById(R.id.buttonChangementZone);

        // Shows every city name, in the order of Ville.getVillesList, in a StringPickerDialog with
        // fixed French title and button labels.
        buttonChangementZone.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(final View view) {


                ArrayList<String> listeNomDeVille = new ArrayList<String>();

                for(Ville uneVille : Ville.getVillesList()){
                    listeNomDeVille.add(uneVille.getNom());
                }

                final StringPickerDialog dialog = new StringPickerDialog();
                Bundle bundle = new Bundle();

                final String[] values = listeNomDeVille.toArray(new String[0]);

                bundle.putStringArray(getString(R.string.string_picker_dialog_values), values);
                bundle.putString(getString(R.string.string_picker_dialog_title), "Sélectionnez une zone :");
                bundle.putString(getString(R.string.string_picker_dialog_ok), "OK");
                bundle.putString(getString(R.string.string_picker_dialog_cancel), "Annuler");

                dialog.setArguments(bundle);

                dialog.show(getActivity().getSupportFragmentManager(),"");
            }
        });
    }



    /**
     * Applies the filter stored in GlobalDatas. A widget filter replaces the list with a web view;
     * any other type hides the web view and refreshes the list through onFiltreSelected. Any
     * exception ends the handler with no further view change.
     */
    public void onEvent(OnFilterSelected message){
        try{
            Filtre filtreSelectionne = GlobalDatas.getInstance().getFiltreSelected();
            if (filtreSelectionne.getTypeDuFiltre() == FiltresType.FILTER_WIDGET) {
                rootView.findViewById(R.id.conteneurWebView).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.recyclerView).setVisibility(View.GONE);
                setAWebViewVisible(filtreSelectionne);
            } else {
                rootView.findViewById(R.id.conteneurWebView).setVisibility(View.GONE);
                rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                onFiltreSelected(filtreSelectionne);
            }
        }catch(Exception e){

        }
    }

    /**
     * Shows the widget behind a widget filter. The filter's getIdAFiltre is used as the widget id,
     * and the URL built from the widget's url and param is handed to a new WebViewFragment under
     * the "url" argument, replacing the content of conteneurWebView. The keyboard and the filter
     * panel are then hidden.
     */
    public void setAWebViewVisible(Filtre leFiltre){


        WebViewFragment uneWebView = new WebViewFragment();

        Widget leWidget = Widget.getWidgetFromId(leFiltre.getIdAFiltre());
        final String tempUrl = WebviewUtilities.creationURL(leWidget.getUrl(),leWidget.getParam()).toString();
        Bundle bundleWebview = new Bundle();
        bundleWebview.putString("url",tempUrl);
        uneWebView.setArguments(bundleWebview);

        getChildFragmentManager().beginTransaction().replace(R.id.conteneurWebView, uneWebView).commit();

        try {
            View view = getActivity().getCurrentFocus();

            // On masque le clavier si une vue a le focus
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
        containerFiltres.setVisibility(View.GONE);
    }



    /**
     * Applies a regular filter: it stores the filter, logs a category analytics event for four
     * specific filter ids only, hides the keyboard, then posts a list refresh and hides the filter
     * panel.
     */
    private void onFiltreSelected(Filtre leFiltreChoisi){

        try {

            if(BuildConfig.NEED_TO_SHOW_METEO) {
                rootView.findViewById(R.id.meteoCaller).setVisibility(View.VISIBLE);
            }else{
                rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
            }

            GlobalDatas.getInstance().setFiltreSelected(leFiltreChoisi);

            // Ids are compared as strings; any other id sends no analytics event.
            if(leFiltreChoisi.getIdAFiltre().equals("75")) {
                AnalyticsEvent.sendEvent("Recherche", "Bouton Categorie", "Restaurants");
            }else if(leFiltreChoisi.getIdAFiltre().equals("55")){
                AnalyticsEvent.sendEvent("Recherche", "Bouton Categorie", "Musées");
            }else if(leFiltreChoisi.getIdAFiltre().equals("34")){
                AnalyticsEvent.sendEvent("Recherche", "Bouton Categorie", "Hotels");
            }else if(leFiltreChoisi.getIdAFiltre().equals("-1")){
                AnalyticsEvent.sendEvent("Recherche", "Bouton Categorie", "Monuments");
            }

            try {
                View view = getActivity().getCurrentFocus();

                // On masque le clavier si une vue a le focus
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }catch (Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }
            // Posted to the main looper, so the refresh and the panel hiding happen after the
            // current call returns.
            Handler uiHandler = new Handler(Looper.getMainLooper());
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshListe();
                        containerFiltres.setVisibility(View.GONE);
                        DebugUtilities.displayInConsole("TOTO ACTIVITE A 4");
                    }catch(Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Binds the button that opens the filter panel: boutonRechercheHorizontal with horizontal
     * filters, filtreCallerImageView otherwise. Opening the panel hides the weather button and
     * keeps the list visible. Nothing is bound while the fragment is not added.
     */
    public void initFiltreImageView() {
        try {
            if (this.isAdded()) {

                ImageView closeMeteoImageView = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_close);

                if (BuildConfig.SHOW_HORIZONTAL_FILTERS) {

                    rootView.findViewById(R.id.boutonRechercheHorizontal).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            containerFiltres.setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                            rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);

                        }
                    });

                } else {

                    rootView.findViewById(R.id.filtreCallerImageView).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            containerFiltres.setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                            rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Shows the weather button only when weather is enabled and the stored forecast is dated
     * today, comparing day of month and month; otherwise the button is hidden. Tapping it opens
     * the weather panel and hides both the weather and filter buttons, which closeMeteo in
     * initViewMeteo puts back. Meteo.getCurrentMeteo must return a forecast, or the exception goes
     * to ExceptionManager.
     */
    public void initMeteoImageView() {
        try {
            if (this.isAdded()) {


                DateTime dateDuJour = new DateTime();
                Meteo m = Meteo.getCurrentMeteo();

                if (BuildConfig.NEED_TO_SHOW_METEO && dateDuJour.getDayOfMonth() == m.getDateJJ().getDayOfMonth() && dateDuJour.getMonthOfYear() == m.getDateJJ().getMonthOfYear()) {
                    rootView.findViewById(R.id.meteoCaller).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                }

                if("FLAVOR_ALPHA".equals("FLAVOR_BETA")){
                    rootView.findViewById(R.id.conteneur_bouton_meteo).setVisibility(View.VISIBLE);
                }else {
                    rootView.findViewById(R.id.conteneur_bouton_meteo).setVisibility(View.GONE);
                }

                rootView.findViewById(R.id.meteoCaller).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        containerMeteo.setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                        rootView.findViewById(R.id.filtreCallerImageView).setVisibility(View.GONE);
                    }
                });
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    /**
     * Fills the weather panel from Meteo.getCurrentMeteo: today's temperature and wind, then
     * minimum, maximum, rain risk and wind for three following days, with icons found by drawable
     * name. Dates print as day/month/year without zero padding. View lookups and button bindings
     * happen outside the try, so only errors in the forecast data are caught there.
     */
    protected void initViewMeteo() {
        TextView lieu = (TextView)containerMeteo.findViewById(R.id.TV_meteo_lieu);
        TextView tempJJ = (TextView)containerMeteo.findViewById(R.id.TV_meteo_temp_jj);
        TextView ventJJ = (TextView)containerMeteo.findViewById(R.id.TV_meteo_vent_jj);
        ImageView meteoJJ = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_temps_jj);

        TextView dateJ1 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_date_j1);
        TextView tempMinJ1 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_temp_min_j1);
        TextView tempMaxJ1 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_temp_max_j1);
        TextView pluieJ1 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_pluie_j1);
        TextView ventJ1 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_vent_j1);
        ImageView meteoJ1 = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_temps_j1);

        TextView dateJ2 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_date_j2);
        TextView tempMinJ2 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_temp_min_j2);
        TextView tempMaxJ2 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_temp_max_j2);
        TextView pluieJ2 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_pluie_j2);
        TextView ventJ2 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_vent_j2);
        ImageView meteoJ2 = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_temps_j2);

        TextView dateJ3 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_date_j3);
        TextView tempMinJ3 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_temp_min_j3);
        TextView tempMaxJ3 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_temp_max_j3);
        TextView pluieJ3 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_pluie_j3);
        TextView ventJ3 = (TextView)containerMeteo.findViewById(R.id.TV_meteo_vent_j3);
        ImageView meteoJ3 = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_temps_j3);

        TextView dateMAJ =(TextView)containerMeteo.findViewById(R.id.TV_meteo_date_maj);

        FancyButton meteoDirect = (FancyButton) containerMeteo.findViewById(R.id.btnOpenWebcam);
        // These two buttons are looked up in rootView, not in containerMeteo.
        FancyButton btnOuverturePistes = (FancyButton) rootView.findViewById(R.id.btnOpenPistes);
        FancyButton btnEnneigement = (FancyButton) rootView.findViewById(R.id.btnOpenEnneigement);

        ImageView closeMeteo = (ImageView) containerMeteo.findViewById(R.id.IV_meteo_close);


        try {
            Meteo m = Meteo.getCurrentMeteo();
            lieu.setText("Prévisions météo - "+Ville.getNomForCurrentCity(LocalConfig.getCurrentCity()));
            tempJJ.setText("Température : "+m.getTempJJ()+" °C");
            ventJJ.setText("Vent : "+m.getVentJJ()+" km/h");
            // getDrawable turns the icon name stored in the forecast into a resource id for
            // setImageResource.
            int idJJ = getDrawable(getContext(),m.getImageJJ());
            meteoJJ.setImageResource(idJJ);

            dateJ1.setText(m.getDateJ1().getDayOfMonth()+"/"+m.getDateJ1().getMonthOfYear()+"/"+m.getDateJ1().getYear());
            tempMinJ1.setText("Min : "+m.getTempMinJ1()+" °C");
            tempMaxJ1.setText("Max : "+m.getTempMaxJ1()+" °C");
            pluieJ1.setText("Risque de pluie : "+m.getPluieJ1()+" %");
            ventJ1.setText("Vent : "+m.getVentJ1()+"km/h");
            int idJ1 = getDrawable(getContext(),m.getImageJ1());
            meteoJ1.setImageResource(idJ1);

            dateJ2.setText(m.getDateJ2().getDayOfMonth()+"/"+m.getDateJ2().getMonthOfYear()+"/"+m.getDateJ2().getYear());
            tempMinJ2.setText("Min : "+m.getTempMinJ2()+" °C");
            tempMaxJ2.setText("Max : "+m.getTempMaxJ2()+" °C");
            pluieJ2.setText("Risque de pluie : "+m.getPluieJ2()+" %");
            ventJ2.setText("Vent : "+m.getVentJ2()+"km/h");
            int idJ2 = getDrawable(getContext(),m.getImageJ2());
            meteoJ2.setImageResource(idJ2);

            dateJ3.setText(m.getDateJ3().getDayOfMonth()+"/"+m.getDateJ3().getMonthOfYear()+"/"+m.getDateJ3().getYear());
            tempMinJ3.setText("Min : "+m.getTempMinJ3()+" °C");
            tempMaxJ3.setText("Max : "+m.getTempMaxJ3()+" °C");
            pluieJ3.setText("Risque de pluie : "+m.getPluieJ3()+" %");
            ventJ3.setText("Vent : "+m.getVentJ3()+"km/h");
            int idJ3 = getDrawable(getContext(),m.getImageJ3());
            meteoJ3.setImageResource(idJ3);

            // The update line shows the device's current date, not a date taken from the forecast.
            DateTime dateActual = new DateTime(new Date());
            dateMAJ.setText("Mise à jour le "+dateActual.getDayOfMonth()+"/"+dateActual.getMonthOfYear()+"/"+dateActual.getYear());

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        // The three buttons open web pages in the app's web-view activity. The Activity cast
        // requires the button's context to be an Activity.
        meteoDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitiesLauncher.launchWebViewActivity("http://www.holiday-region.example/en-direct/webcam/",(Activity)v.getContext());
            }
        });

        btnOuverturePistes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitiesLauncher.launchWebViewActivity("https://www.snow-region.example/module-neige/av-ouverture.php?css=appli",(Activity)view.getContext());
            }
        });

        btnEnneigement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitiesLauncher.launchWebViewActivity("https://www.snow-region.example/module-neige/av-enneigement.php?css=appli",(Activity)view.getContext());
            }
        });

        // Closing the panel shows the list again, restores the weather button according to
        // NEED_TO_SHOW_METEO, and restores the filter entry point through showGoodFilterView.
        closeMeteo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    containerMeteo.setVisibility(View.GONE);
                    rootView.findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);

                    if(BuildConfig.NEED_TO_SHOW_METEO) {
                        rootView.findViewById(R.id.meteoCaller).setVisibility(View.VISIBLE);
                    }else{
                        rootView.findViewById(R.id.meteoCaller).setVisibility(View.GONE);
                    }
                    showGoodFilterView();
                } catch(Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        });
    }

    /**
     * Looks up a drawable by resource name in the app's own package. Resources.getIdentifier
     * returns 0 when no drawable has that name. A null context or name fails the JUnit assertions
     * with AssertionFailedError.
     */
    public static int getDrawable(Context context, String name)
    {
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Shows exactly one filter entry point, either the horizontal filter bar or
     * filtreCallerImageView, according to BuildConfig.SHOW_HORIZONTAL_FILTERS.
     */
    private void showGoodFilterView(){
        if (BuildConfig.SHOW_HORIZONTAL_FILTERS) {
            rootView.findViewById(R.id.conteneurFiltresHorizontauxPush).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.filtreCallerImageView).setVisibility(View.GONE);
        }else{
            rootView.findViewById(R.id.conteneurFiltresHorizontauxPush).setVisibility(View.GONE);
            rootView.findViewById(R.id.filtreCallerImageView).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Creates the Capteur once with the map and overlay that exist at that moment, and calls init
     * only while getHasBeenInit is false, so repeated calls do not initialise it twice.
     */
    public void initCapteur(){

        try {
            if (capteur == null) {
                capteur = new Capteur(openStreetMap, locationNewOverlay);
            }
            if (capteur.getHasBeenInit() == false) {
                capteur.init();
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }



    /**
     * Calls onDestroy on the Capteur if one was created. The instance is kept rather than set to
     * null.
     */
    public void destroyCapteur(){

        try {
            if (capteur != null) {
                capteur.onDestroy();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Time of the last keystroke in the POI search field; null until the first edit.
     */
    public DateTime getTaping() {
        return taping;
    }

    public void setTaping(DateTime taping) {
        this.taping = taping;
    }

    /**
     * Time of the last completed edit, set in afterTextChanged. Together with taping it brackets
     * the latest edit.
     */
    public DateTime getEndTaping() {
        return endTaping;
    }

    public void setEndTaping(DateTime endTaping) {
        this.endTaping = endTaping;
    }
}
