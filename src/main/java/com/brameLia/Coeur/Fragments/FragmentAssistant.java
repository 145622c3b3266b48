/*
 * Shows the Assistant tab as a vertical list built by ListeViewAdapterForTabs, logs a screen view
 * each time the fragment starts, and resets the shared action bar when its menu becomes visible.
 * The fragment registers itself on the application event bus while its view exists. An
 * account-created event makes the adapter redraw its rows.
 */
package com.brameLia.Coeur.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.onAccountCreated;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.listes.ListeViewAdapterForTabs;

/**
 * Classe représentant un fragment liste images avec 4 catégorie
 * ce fragment représente la liste de l'onglet Assistant
 */
public class FragmentAssistant  extends Fragment  {

    /**
     * Tab name passed both to the adapter and to the screen analytics event.
     */
    private String NOM_DU_TAB = "Assistant";
    /**
     * Upper bound on categories; the adapter receives either this value or one less.
     */
    private final int NOMBRE_DE_CATEGORIES = 5;

    private View rootView;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_image_tab_un_deux_quatre, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_images);
        // Declares that adapter changes never change the list's own size, letting RecyclerView
        // skip relaying out itself on updates.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(MonumentTrackerApplication.context);
        recyclerView.setLayoutManager(layoutManager);

        // si ce n'est pas une app personnalisée, alors on cachje la category services
        if("GRAVIGNON".equals("ADP") || "GRAVIGNON".equals("PASSENGER")){
            // When the condition holds the adapter receives all 5 categories; otherwise it gets 5
            // - 1 = 4, leaving out the last one.
            adapter = new ListeViewAdapterForTabs(NOM_DU_TAB, NOMBRE_DE_CATEGORIES, getActivity());
        }else{
            adapter = new ListeViewAdapterForTabs(NOM_DU_TAB, (NOMBRE_DE_CATEGORIES-1), getActivity());
        }
        recyclerView.setAdapter(adapter);

        // The check keeps a recreated view from registering the same fragment instance a second
        // time.
        if(!MonumentTrackerApplication.eventBus.isRegistered(this)){
            MonumentTrackerApplication.eventBus.register(this);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Log le screen measurement.
        AnalyticsEvent.sendEventForScreenMeasurement(NOM_DU_TAB);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // Sends no icons, an empty title and four false flags; both click handlers are empty,
            // so taps on either side do nothing on this tab.
            TabActivityWrapper.globalActionBar.refresh(this.getActivity(), 0, 0, "", false, false, false, false, new OnActionBarElementClicked() {
                public void onLeftElementOnActionBarClicked() {

                }
                @Override
                public void onRightElementOnActionBarClicked() {

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering together with the view stops events from reaching onEvent once the
        // RecyclerView it redraws has been torn down.
        if(MonumentTrackerApplication.eventBus.isRegistered(this)){
            MonumentTrackerApplication.eventBus.unregister(this);
        }
    }

    public void onEvent(onAccountCreated event) {
        // Redraws every row so items that depend on the account reflect the new one; adapter is
        // already set because onCreateView assigns it before registering.
        adapter.notifyDataSetChanged();
    }
}
