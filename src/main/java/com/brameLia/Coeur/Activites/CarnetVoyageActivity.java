/*
 * Travel notebook screen with two tabs: monuments on the wish list and monuments already checked
 * in. onCreate loads both lists from WishList and CheckIn into the cached fields, fills the
 * counters in the custom header and builds one RecyclerView per tab. It then selects the wish tab
 * and draws both lists as markers on an osmdroid map. The activity listens on the application
 * event bus from onCreate to onDestroy; refresh events reload one list and rewrite its counters,
 * or rebuild one tab's adapter. Switching tabs only swaps colours, icons and which list or
 * empty-state text is visible.
 */
package com.brameLia.Coeur.Activites;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Adapter.CarnetRecyclerViewAdapter;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.NeedToRefreshNumberItemsCarnet;
import com.brameLia.Coeur.EventBusMessage.NeedToRefreshRecyclerViewCarnet;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;

import io.realm.Realm;

import java.util.ArrayList;

import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

public class CarnetVoyageActivity extends AppCompatActivity {

    /**
     * Cached lists read by the counters, the adapters and the map markers. setCheckList,
     * setWishList and the first block of addMarkers replace them with fresh query results rather
     * than editing them.
     */
    private ArrayList<Monument> checkList, wishList;


    /**
     * Names which half of the screen a call acts on; the refresh events carry one to say which
     * list changed.
     */
    public enum Tab {
        AVOIR,
        VISITED
    }

    /**
     * Custom header layout holding both tab buttons, their counters and the profile picture. The
     * support action bar set up at the end of onCreate is separate.
     */
    private View actionBar;
    private RecyclerView recyclerViewAVoir, recyclerViewVisited;
    private View boutonVisited, boutonAVoir;
    /**
     * Empty-state text shown in place of a list when the selected tab has no monuments.
     */
    private TextView tvAucunPOI;
    private Activity activity;
    /**
     * Wrapper around the OsmMapView; it stays null until onCreate builds it, so addMarkers must
     * only run after that.
     */
    private OpenStreetMapUniversal openStreetMapUniversal = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.CarnetVoyageActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carnet);
        // Registered here and unregistered in onDestroy, so both onEvent methods receive refresh
        // messages for the activity's whole life.
        MonumentTrackerApplication.eventBus.register(this);

        recyclerViewAVoir = (RecyclerView) findViewById(R.id.recyclerViewCarnetAVoir);
        recyclerViewVisited = (RecyclerView) findViewById(R.id.recyclerViewCarnetVisited);
        actionBar = findViewById(R.id.actionBarCarnet);
        boutonVisited = actionBar.findViewById(R.id.boutonVisited);
        boutonAVoir = actionBar.findViewById(R.id.boutonAVoir);
        tvAucunPOI = (TextView) findViewById(R.id.tvAucunPOI);

        // activity must be set before setCircularImageProfil, which passes it to Glide.
        activity = this;
        setCircularImageProfil();
        activity = this;
        // Both lists are loaded before initActionBarDatas and initAllRecyclerViews, which call
        // size() on the fields and would throw on null.
        setCheckList();
        setWishList();
        initActionBarDatas();
        initAllRecyclerViews();
        // Starting on the wish tab also lets showThisRecyclerView decide between the wish list and
        // the empty-state text.
        setThisTabActive(Tab.AVOIR);


        boutonAVoir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThisTabActive(Tab.AVOIR);
            }
        });

        boutonVisited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThisTabActive(Tab.VISITED);
            }
        });

        // The map is built after the lists are loaded because addMarkers iterates checkList and
        // reloads wishList.
        openStreetMapUniversal = new OpenStreetMapUniversal((OsmMapView) findViewById(R.id.carteCarnet));
        openStreetMapUniversal.mapView.setTilesScaledToDpi(true);
        // The zoom limits come from GlobalConfig; addMarkers later lowers the minimum to 5 so that
        // a wide bounding box can still fit.
        openStreetMapUniversal.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
        openStreetMapUniversal.mapView.getController().setZoom(GlobalConfig.zoomCarte);
        openStreetMapUniversal.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);

        addMarkers();

        // Builds the shared action bar helper around the support action bar; the instance is not
        // stored.
        OtherCommonActionBarActivity actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());
    }

    public void initAllRecyclerViews() {
        initRecyclerView(Tab.AVOIR);
        initRecyclerView(Tab.VISITED);
    }

    /**
     * Builds an adapter for one tab only when its source has entries. With an empty source, the
     * RecyclerView keeps whatever adapter and visibility it already had. The emptiness check
     * queries WishList or CheckIn again, while the adapter receives the cached field.
     */
    public void initRecyclerView(Tab tab) {
        RecyclerView.LayoutManager layoutManager;
        if (tab.equals(Tab.AVOIR)) {
            if (WishList.getWishList().size() > 0) {
                recyclerViewAVoir.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(MonumentTrackerApplication.context);
                recyclerViewAVoir.setLayoutManager(layoutManager);
                recyclerViewAVoir.setAdapter(new CarnetRecyclerViewAdapter(activity, wishList, tab));
                recyclerViewAVoir.setVisibility(View.VISIBLE);
            }
        } else {
            if (CheckIn.getCheckInList().size() > 0) {
                // The visited list stays invisible here; showThisRecyclerView decides which list
                // becomes visible when a tab is selected.
                tvAucunPOI.setVisibility(View.INVISIBLE);
                recyclerViewVisited.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(MonumentTrackerApplication.context);
                recyclerViewVisited.setLayoutManager(layoutManager);
                recyclerViewVisited.setAdapter(new CarnetRecyclerViewAdapter(activity, checkList, tab));
                recyclerViewVisited.setVisibility(View.INVISIBLE);
            }

        }
    }

    /**
     * Writes the three header counters: wish-list size, the number of ids from
     * CheckIn.getListIdChecked, and the number of checked-in monuments. It then redraws the
     * profile picture.
     */
    public void initActionBarDatas() {
        TextViewSemiBold nbAVoir = (TextViewSemiBold) boutonAVoir.findViewById(R.id.nombrePOIAVoir);
        nbAVoir.setText(String.valueOf(wishList.size()));
        TextViewSemiBold nbFlagged = (TextViewSemiBold) boutonVisited.findViewById(R.id.nombreFlagged);
        nbFlagged.setText(String.valueOf(CheckIn.getListIdChecked().size()));
        TextViewSemiBold nbVisited = (TextViewSemiBold) boutonVisited.findViewById(R.id.nombreChecked);
        nbVisited.setText(String.valueOf(checkList.size()));
        setCircularImageProfil();
    }

    /**
     * Shows the selected tab's list and hides the other one. If the cached list for that tab is
     * empty, it hides both lists and raises the empty-state text. Example: selecting VISITED with
     * a checkList of size 0 leaves both RecyclerViews invisible and tvAucunPOI visible on top.
     */
    public void showThisRecyclerView(Tab tab) {
        RecyclerView recyclerViewVisible, recyclerViewInvisible;
        int datas;
        if (tab.equals(Tab.AVOIR)) {
            recyclerViewVisible = recyclerViewAVoir;
            recyclerViewInvisible = recyclerViewVisited;
            datas = wishList.size();
        } else {
            recyclerViewVisible = recyclerViewVisited;
            recyclerViewInvisible = recyclerViewAVoir;
            datas = checkList.size();
        }
        if (datas <= 0) {
            recyclerViewInvisible.setVisibility(View.INVISIBLE);
            recyclerViewVisible.setVisibility(View.INVISIBLE);
            tvAucunPOI.setVisibility(View.VISIBLE);
            tvAucunPOI.bringToFront();
        } else {
            recyclerViewInvisible.setVisibility(View.INVISIBLE);
            recyclerViewVisible.setVisibility(View.VISIBLE);
            recyclerViewVisible.bringToFront();
            // GONE rather than INVISIBLE, so the text stops taking part in layout while a list is
            // shown.
            tvAucunPOI.setVisibility(View.GONE);
        }
    }

    public void setThisTabActive(Tab tab) {
        // Semi-transparent white (alpha aa). It serves as the inactive background and as the
        // active text colour.
        int colorBlanche = Color.parseColor("#aaffffff");

        // Both painters run on every switch, each checking whether its own tab is the chosen one,
        // so exactly one tab is drawn active.
        changeTabAvoirColors(tab, colorBlanche);
        changeTabVisitedColors(tab, colorBlanche);
        showThisRecyclerView(tab);
    }

    /**
     * The active wish tab gets the header colour as background, white text and the plain heart
     * icon. When inactive, the two colours swap and the _over icon is used.
     */
    private void changeTabAvoirColors(Tab tab, int colorBlanche) {
        int colorBg, colorTexte;
        Drawable iconeCoeur;
        if (tab.equals(Tab.AVOIR)) {
            colorBg = getResources().getColor(R.color.background_color_head_carnet_de_voyage);
            colorTexte = colorBlanche;
            iconeCoeur = ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.carnet_bouton_voir);
        } else {
            colorBg = colorBlanche;
            colorTexte = getResources().getColor(R.color.background_color_head_carnet_de_voyage);
            iconeCoeur = ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.carnet_bouton_voir_over);
        }
        View view = actionBar.findViewById(R.id.boutonAVoir);
        view.setBackgroundColor(colorBg);
        TextViewSemiBold texteAVoir = (TextViewSemiBold) view.findViewById(R.id.texteBoutonAVoir);
        texteAVoir.setTextColor(colorTexte);
        ImageView imageCoeur = (ImageView) view.findViewById(R.id.iconeCoeur);
        imageCoeur.setImageDrawable(iconeCoeur);
        TextViewSemiBold nbAVoir = (TextViewSemiBold) view.findViewById(R.id.nombrePOIAVoir);
        nbAVoir.setTextColor(colorTexte);
        // This view outside the header takes the same background as the wish button, so it follows
        // that tab's state.
        View viewFlag = findViewById(R.id.boutAColorier);
        viewFlag.setBackgroundColor(colorBg);
    }

    /**
     * Same colour swap as the wish tab, applied to two icon and counter pairs: the visited count
     * and the flagged count.
     */
    private void changeTabVisitedColors(Tab tab, int colorBlanche) {
        int colorBg;
        int colorTexte;
        Drawable iconeChecked;
        Drawable iconeFlag;
        if (tab.equals(Tab.VISITED)) {
            colorBg = getResources().getColor(R.color.background_color_head_carnet_de_voyage);
            colorTexte = colorBlanche;
            iconeChecked = ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.carnet_bouton_vu);
            iconeFlag = ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.push_check_bouton);
        } else {
            colorBg = colorBlanche;
            colorTexte = getResources().getColor(R.color.background_color_head_carnet_de_voyage);
            iconeChecked = ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.carnet_bouton_vu_over);
            iconeFlag = ContextCompat.getDrawable(MonumentTrackerApplication.context, R.drawable.push_check_bouton_over);
        }
        View view = actionBar.findViewById(R.id.boutonVisited);
        view.setBackgroundColor(colorBg);

        TextViewSemiBold texteVisited = (TextViewSemiBold) view.findViewById(R.id.texteBoutonVisited);
        texteVisited.setTextColor(colorTexte);
        ImageView imageChecked = (ImageView) view.findViewById(R.id.iconeVisited);
        imageChecked.setImageDrawable(iconeChecked);
        TextViewSemiBold nbChecked = (TextViewSemiBold) view.findViewById(R.id.nombreChecked);
        nbChecked.setTextColor(colorTexte);
        ImageView imageFlag = (ImageView) view.findViewById(R.id.iconeChecked);
        imageFlag.setImageDrawable(iconeFlag);
        TextViewSemiBold nbFlagged = (TextViewSemiBold) view.findViewById(R.id.nombreFlagged);
        nbFlagged.setTextColor(colorTexte);
    }

    /**
     * Reads the first Utilisateur from the user-account Realm and shows its local logo file
     * through Glide. With no file name, it hides the photo and shows the default rounded image
     * instead. A missing user makes the getter throw, which the catch reports; the Realm is closed
     * after the try in either case.
     */
    private void setCircularImageProfil() {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        final Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();

        try {
            String avatarFile = utilisateur.getLogoNomFichierLocal();
            if (null != avatarFile) {
                ImageView imageClicAvabtar = (ImageView) actionBar.findViewById(R.id.photoProfil);
                imageClicAvabtar.setVisibility(View.VISIBLE);
                Glide.with(activity).load(utilisateur.getLogoNomFichierLocal()).into(imageClicAvabtar);
            } else {
                ImageView imageClicAvabtar = (ImageView) actionBar.findViewById(R.id.photoProfil);
                imageClicAvabtar.setVisibility(View.INVISIBLE);
                ImageView imageProfilDefaut = (ImageView) actionBar.findViewById(R.id.imageprofilRounded);
                imageProfilDefaut.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }

    public void setCheckList() {
        checkList = CheckIn.getCheckInList();
    }

    public void setWishList() {
        wishList = WishList.getWishList();
    }

    /**
     * Reloads only the list named by the event and rewrites its counters. Adapters and map markers
     * are not touched here.
     */
    public void onEvent(NeedToRefreshNumberItemsCarnet needToRefreshNumberItemsCarnet) {
        Tab tab = needToRefreshNumberItemsCarnet.getTab();
        if (tab.equals(Tab.AVOIR)) {
            setWishList();
            TextViewSemiBold nbAVoir = (TextViewSemiBold) boutonAVoir.findViewById(R.id.nombrePOIAVoir);
            nbAVoir.setText(String.valueOf(wishList.size()));
        } else {
            setCheckList();
            TextViewSemiBold nbFlagged = (TextViewSemiBold) boutonVisited.findViewById(R.id.nombreFlagged);
            nbFlagged.setText(String.valueOf(CheckIn.getListIdChecked().size()));
            TextViewSemiBold nbVisited = (TextViewSemiBold) boutonVisited.findViewById(R.id.nombreChecked);
            nbVisited.setText(String.valueOf(checkList.size()));
        }
    }

    /**
     * Rebuilds the named tab's adapter; with an empty source, initRecyclerView does nothing and
     * the previous adapter stays.
     */
    public void onEvent(NeedToRefreshRecyclerViewCarnet needToRefreshRecyclerViewCarnet) {
        initRecyclerView(needToRefreshRecyclerViewCarnet.getTab());
    }

    /**
     * Places one marker per wish-list monument, titled with its id, then zooms to the box
     * enclosing them. Check-ins get markers with another icon but do not affect the zoom. Each
     * part has its own try, so a failure in the first still lets the check-in markers be drawn.
     */
    public void addMarkers() {

        try {
            wishList = WishList.getWishList();
            ArrayList<LatLng> markers = new ArrayList<>();
            openStreetMapUniversal.mapView.setMinZoomLevel(5);
            for (int i = 0; i < wishList.size(); i++) {
                Monument monument = wishList.get(i);
                Marker startMarker = new Marker(openStreetMapUniversal.mapView);
                startMarker.setTitle(monument.getIdMonument() + "");
                startMarker.setPosition(new GeoPoint(monument.getLatitude(), monument.getLongitude()));

                startMarker.setIcon(getResources().getDrawable(R.drawable.marker_a_voir));

                openStreetMapUniversal.mapView.getOverlays().add(startMarker);
                markers.add(new LatLng(monument.getLatitude(), monument.getLongitude()));
            }
            // osmdroid's BoundingBox takes north, east, south, west. Example: monuments at (37.1,
            // -4.2) and (37.9, -3.6) give north 37.9, east -3.6, south 37.1, west -4.2. An empty
            // wish list makes getMaxLat throw on get(0); the catch then skips the zoom and the
            // GlobalConfig zoom remains.
            BoundingBox boundingBox = new BoundingBox(getMaxLat(markers), getMaxLng(markers), getMinLat(markers), getMinLng(markers));
            // The true argument animates the move to the box.
            openStreetMapUniversal.mapView.zoomToBoundingBox(boundingBox, true);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        try {
            ArrayList<LatLng> markers = new ArrayList<>();
            for (int i = 0; i < checkList.size(); i++) {
                Monument monument = checkList.get(i);

                Marker startMarker = new Marker(openStreetMapUniversal.mapView);
                startMarker.setTitle(monument.getIdMonument() + "");
                startMarker.setPosition(new GeoPoint(monument.getLatitude(), monument.getLongitude()));

                startMarker.setIcon(getResources().getDrawable(R.drawable.marker_checkin));

                openStreetMapUniversal.mapView.getOverlays().add(startMarker);
                markers.add(new LatLng(monument.getLatitude(), monument.getLongitude()));
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Linear scan for the smallest latitude. The list must hold at least one point, or get(0)
     * throws IndexOutOfBoundsException.
     */
    public static double getMinLat(ArrayList<LatLng> liste) {
        int nombre = liste.size();

        double min = liste.get(0).latitude;

        for (int i = 1; i < nombre; i++) {
            if (liste.get(i).latitude < min) {
                min = liste.get(i).latitude;
            }
        }

        final int microDegrees = (int) (min * 1E6);
        return min;
    }


    /**
     * Same scan as getMinLat but keeps the largest latitude; it needs a non-empty list.
     */
    public static double getMaxLat(ArrayList<LatLng> liste) {
        int nombre = liste.size();

        double max = liste.get(0).latitude;

        for (int i = 1; i < nombre; i++) {
            if (liste.get(i).latitude > max) {
                max = liste.get(i).latitude;
            }
        }

        final int microDegrees = (int) (max * 1E6);
        return max;
    }


    /**
     * Smallest longitude by linear scan; it needs a non-empty list.
     */
    public static double getMinLng(ArrayList<LatLng> liste) {
        int nombre = liste.size();

        double min = liste.get(0).longitude;

        for (int i = 1; i < nombre; i++) {
            if (liste.get(i).longitude < min) {
                min = liste.get(i).longitude;
            }
        }
        final int microDegrees = (int) (min * 1E6);
        return min;
    }


    /**
     * Largest longitude by linear scan; it needs a non-empty list.
     */
    public static double getMaxLng(ArrayList<LatLng> liste) {
        int nombre = liste.size();

        double max = liste.get(0).longitude;

        for (int i = 1; i < nombre; i++) {
            if (liste.get(i).longitude > max) {
                max = liste.get(i).longitude;
            }
        }
        final int microDegrees = (int) (max * 1E6);
        return max;
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.CarnetVoyageActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.CarnetVoyageActivity");
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering refresh events to
        // a destroyed activity.
        MonumentTrackerApplication.eventBus.unregister(this);
        super.onDestroy();
    }
}
