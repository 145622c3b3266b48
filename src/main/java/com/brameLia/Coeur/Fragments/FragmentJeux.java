/*
 * Shows the Games tab as a list of 4 categories from ListeViewAdapterForTabs and logs a screen
 * view on start. When the fragment's menu becomes visible it configures the shared action bar.
 * Builds with BuildConfig.HAVE_GAMECENTER get leaderboard and achievement icons whose taps open
 * Google Play Games screens through the client held by TabActivityWrapper; other builds get empty
 * handlers. Unlike the Assistant tab, this fragment does not register on the event bus.
 */
package com.brameLia.Coeur.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.Games;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.listes.ListeViewAdapterForTabs;

public class FragmentJeux extends Fragment {

    /**
     * Passed to the adapter only; the analytics event in onStart uses the separate literal "Jeux".
     */
    private final String NOM_DU_TAB = "Games";
    private final int NOMBRE_DE_CATEGORIES = 4;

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
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(MonumentTrackerApplication.context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ListeViewAdapterForTabs(NOM_DU_TAB , NOMBRE_DE_CATEGORIES, getActivity());
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Log le screen measurement.
        AnalyticsEvent.sendEventForScreenMeasurement("Jeux");
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            if(BuildConfig.HAVE_GAMECENTER){
                // The left side carries the leaderboard icon and the right side the achievement
                // icon, each with its own handler below.
                TabActivityWrapper.globalActionBar.refresh(this.getActivity(),R.drawable.leaderboard_icon_tab_bar,R.drawable.achievment_icon_tab_bar,"",false,true,true,false, new OnActionBarElementClicked() {

                    public void onLeftElementOnActionBarClicked() {
                        // A tap first checks the shared client: if it is disconnected the tap only
                        // starts connecting, and the user must tap again once connected to open
                        // the leaderboard.
                        try{
                            if(!TabActivityWrapper.mGoogleApiClient.isConnected()){
                                TabActivityWrapper.mGoogleApiClient.connect();
                            }else {
                                // Request code 112 tells this result apart from the achievements
                                // screen, which uses 120.
                                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(TabActivityWrapper.mGoogleApiClient, ""), 112);
                            }
                        } catch (Exception ex) {
                            // Any failure here, including a null shared client, is handed to
                            // ExceptionManager and not rethrown, so the tap cannot crash the tab.
                            new ExceptionManager(ex, MonumentTrackerApplication.context);
                        }
                    }
                    @Override
                    public void onRightElementOnActionBarClicked() {
                        try{
                            if(!TabActivityWrapper.mGoogleApiClient.isConnected()){
                                TabActivityWrapper.mGoogleApiClient.connect();
                            }else {
                                // Same connect-first rule as the left button: a disconnected
                                // client only starts connecting, a connected one opens
                                // achievements with request code 120.
                                startActivityForResult(Games.Achievements.getAchievementsIntent(TabActivityWrapper.mGoogleApiClient), 120);
                            }
                        } catch (Exception ex) {
                            new ExceptionManager(ex, MonumentTrackerApplication.context);
                        }
                    }
                });
            } else {
                // Without game services the same four flags are sent, but with no icons and
                // handlers that do nothing.
                TabActivityWrapper.globalActionBar.refresh(this.getActivity(),0,0,"",false,true,true,false, new OnActionBarElementClicked() {
                    public void onLeftElementOnActionBarClicked() {

                    }

                    @Override
                    public void onRightElementOnActionBarClicked() {

                    }
                });
            }
        }
    }
}
