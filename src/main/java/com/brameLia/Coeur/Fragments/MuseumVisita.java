/*
 * Shows the list of museum tours. onCreateView inflates the screen and records a screen view for
 * analytics. Each onStart shows a spinner, sets the action bar and asks VisiteMuseApiManager for
 * every tour. Both callbacks post back onto the main looper: success builds the RecyclerView over
 * the returned list, and both success and error dismiss the spinner.
 */
package com.brameLia.Coeur.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.VisiteMuseApiManager;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.listes.ListeViewAdapterMuseumVisita;

import java.util.ArrayList;

public class MuseumVisita extends LoadingFragment{


    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//
    // La fonction appelé lorsque la vue est crée.
    //----------------------------------------//
    //----------------------------------------//
    //----------------------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ecran_visite, container, false);

        // Analytics
        AnalyticsEvent.sendEventForScreenMeasurement("Liste circuits");

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built again on every onStart, so each return to the screen downloads the tours again
        // behind a cancellable spinner with the background dimmed to 0.5.
        KProgressHUD hud = KProgressHUD.create(getContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.creation_compte_creation_utilisateur))
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        hud.show();
        // Shows the map icon on the left but passes a null listener, so no click handler is
        // attached here.
        TabActivityWrapper.globalActionBar.refresh(getActivity(), R.drawable.map_icon_tab_bar, 0, "", false, true, false, false, null);

        VisiteMuseApiManager.getAllMuseumVisita(new GlobalApi.onElementDownloadedWithObject(){
            @Override
            public void onElementDownloaded(Object unObjet) {
                // Uses the application context's main looper, so the post does not depend on the
                // fragment still having an activity.
                Handler mainHandler = new Handler(MonumentTrackerApplication.context.getMainLooper());

                // Views and the spinner are changed inside this runnable so that the work runs on
                // the UI thread.
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                            RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.view_all_museum);
                            // Fixed size tells the RecyclerView that changes to the adapter
                            // content do not resize it.
                            mRecyclerView.setHasFixedSize(true);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(MonumentTrackerApplication.context);
                            mRecyclerView.setLayoutManager(mLayoutManager);
                            // Raw cast: the downloaded object must be an ArrayList, otherwise a
                            // ClassCastException is thrown inside the runnable, before the spinner
                            // is dismissed.
                            ListeViewAdapterMuseumVisita mAdapter = new ListeViewAdapterMuseumVisita((ArrayList)unObjet);
                            mRecyclerView.setAdapter(mAdapter); // On set l'adapter sur notre vue principale

                        hud.dismiss();
                    }
                };
                mainHandler.post(myRunnable);
            }

            @Override
            public void onError(int codeErreur) {
                Log.d("fdgfdfg","gdfhgfgh");
                // The error code is ignored; the spinner is closed and the list stays empty.
                Handler mainHandler = new Handler(MonumentTrackerApplication.context.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hud.dismiss();
                    }
                });
            }
        });
    }
}
