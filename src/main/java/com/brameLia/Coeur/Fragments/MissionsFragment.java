/*
 * Shows the list of missions in a RecyclerView and keeps the shared tab action bar in step with
 * this tab. onCreateView inflates the layout and calls initListe, which stores the current city in
 * preferences, fills a list adapter from GlobalConfig.missionsEnListe and attaches it inside a
 * slide-in animator. The fragment joins the application event bus in onResume and leaves it in
 * onStop. While it is joined, onHighLevelFragmentEnded events redraw the action bar, but only if
 * the fragment is visible. setMenuVisibility also redraws the bar and, when a view exists,
 * attaches the list adapter again.
 */
package com.brameLia.Coeur.Fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.Games;
import com.infstory.v7.widget.ListRecyclerAdapter;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onHighLevelFragmentEnded;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.listes.ListeViewAdapterForListeMissions;
import com.pixplicity.easyprefs.library.Prefs;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import rx.functions.Func2;

public class  MissionsFragment extends LoadingFragment {

    /**
     * Rows are Integer items held by ListeViewAdapterForListeMissions holders; each initListe call
     * replaces this adapter with a new one.
     */
    private ListRecyclerAdapter<Integer, ListeViewAdapterForListeMissions> listAdapter;


    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//
    // La fonction appelé lorsque la vue est crée.
    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initListe runs, because initListe finds the RecyclerView
        // through it.
        rootView = inflater.inflate(R.layout.activity_missions, container, false);
        initListe();
        return rootView;
    }

    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//
    // La fonction appelé pour réactiver les ads.
    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, so ads are set up again for the current activity each time the
        // fragment returns.
        GlobalDatas.getInstance().useAd(getActivity());
        // The guard keeps the same subscriber from being registered twice when onResume runs again
        // without an onStop in between.
        if (!MonumentTrackerApplication.eventBus.isRegistered(this)) MonumentTrackerApplication.eventBus.register(this);
    }

    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//
    // La fonction appelé lors de l'arrêt du fragment (unsubscribe du bus).
    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//
    
    @Override
    public void onStop(){
        super.onStop();
        try {
            // The check makes a stop with no earlier registration harmless; any error goes to
            // ExceptionManager instead of ending the stop.
            if (MonumentTrackerApplication.eventBus.isRegistered(this)) {
                MonumentTrackerApplication.eventBus.unregister(this);
            }
        }
        catch(Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);};
    }

    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//
    // La fonction appelé lors de la destruction de la vue.
    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugUtilities.displayInConsole("ON DESTROY VIEW MISSIONS FRAGMENT");
        // Once this is null, setMenuVisibility only redraws the action bar and does not touch the
        // list.
        rootView = null;
    }

    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//
    // Les fonction gérant l'actionbar
    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//

    public void setActionBar() {
        // With game services, the left element opens the leaderboard and the right one opens
        // achievements; without them, both icons are 0 and the listeners do nothing.
        if (BuildConfig.HAVE_GAMECENTER) {
            TabActivityWrapper.globalActionBar.refresh(getActivity(), R.drawable.leaderboard_icon_tab_bar, R.drawable.achievment_icon_tab_bar, "", false, true, true, false, new OnActionBarElementClicked() {
                @Override
                public void onLeftElementOnActionBarClicked() {
                    try {
                        // When the client is not connected, a tap only starts connecting, so the
                        // user has to tap again once it is connected to open the screen.
                        if (!TabActivityWrapper.mGoogleApiClient.isConnected()) {
                            TabActivityWrapper.mGoogleApiClient.connect();
                        } else {
                            // The result comes back to this fragment under request code 112;
                            // achievements use 120.
                            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(TabActivityWrapper.mGoogleApiClient, ""),
                                    112);
                        }
                    }
                    catch(Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);};
                }

                @Override
                public void onRightElementOnActionBarClicked() {
                    try {
                        if (!TabActivityWrapper.mGoogleApiClient.isConnected()) {
                            TabActivityWrapper.mGoogleApiClient.connect();
                        } else {
                            startActivityForResult(Games.Achievements.getAchievementsIntent(TabActivityWrapper.mGoogleApiClient),
                                    120);
                        }
                    }
                    catch(Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);};
                }
            });
        } else {
            // Passes 0 for both icons and empty listeners, so taps on those elements have no
            // effect.
            TabActivityWrapper.globalActionBar.refresh(getActivity(), 0, 0, "", false, true, true, false, new OnActionBarElementClicked() {
                @Override
                public void onLeftElementOnActionBarClicked() {
                }

                @Override
                public void onRightElementOnActionBarClicked() {
                }
            });
        }
    }

    /**
     * Called through the event bus while registered; the visibility check keeps hidden tabs from
     * overwriting globalActionBar, which every tab shares.
     */
    public void onEvent(onHighLevelFragmentEnded event) {
        try {
            if (this.isVisible()) {
                setActionBar();
            }
        } catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);}
    }

    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//
    // La fonction appelé lors du changement de visibilité du menu
    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // Three cases: visible with a view redraws the bar and reattaches the plain listAdapter;
        // visible with no view (before onCreateView or after onDestroyView) only redraws the bar;
        // not visible does nothing.
        if (visible && rootView != null) {
            setActionBar();
            ((RecyclerView)rootView.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
            ((RecyclerView)rootView.findViewById(R.id.recyclerView)).setAdapter(listAdapter);
        } else if (visible) {
            setActionBar();
        }
    }

    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//
    // Liste des missions
    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//

    public void initListe(){
        // Any exception here goes to ExceptionManager and can leave the list only partly set up.
        try {
            // On indique dans les préférences la ville sélectionnée
            Prefs.putInt("SHARED_PREFERENCES_CURRENT_CITY_IN_MISSION", LocalConfig.getCurrentCity());

            // A new adapter each time, so a recreated view never reuses rows from the previous
            // one.
            listAdapter = ListRecyclerAdapter.create();
            // The adapter calls this factory for each new row holder; the Integer argument is not
            // used, so every row uses the same layout.
            listAdapter.createViewHolder(new Func2<ViewGroup, Integer, ListeViewAdapterForListeMissions>() {
                @Override
                public ListeViewAdapterForListeMissions call(ViewGroup viewGroup, Integer proto) {
                    // Inflated with attachToRoot false because the RecyclerView attaches the row
                    // itself.
                    return new ListeViewAdapterForListeMissions(getLayoutInflater(null).inflate(R.layout.activity_missions_composant_list_view, viewGroup, false),
                            getActivity());
                }
            });
            // Copies the missions present at this moment; later changes to
            // GlobalConfig.missionsEnListe show only after initListe runs again.
            listAdapter.getList().addAll(GlobalConfig.missionsEnListe);
            ((RecyclerView)rootView.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
            ((RecyclerView)rootView.findViewById(R.id.recyclerView)).setAdapter(new SlideInBottomAnimatorAdapter<ListeViewAdapterForListeMissions>(listAdapter, (RecyclerView)rootView.findViewById(R.id.recyclerView)));
        }
        catch(Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);};
    }

}
