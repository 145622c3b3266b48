/*
 * Lists the cities returned by Ville.getBuyedVillesList in a vertically scrolling RecyclerView,
 * one adapter row per city. onCreate sets up the action bar, layout, layout manager and adapter
 * once. onStart sends a screen analytics event. The three lifecycle methods record start-trace
 * timestamps.
 */
package com.brameLia.Coeur.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.listes.ListViewAdapterForGestionOfflineOfDestinations;

public class GestionOfflinesDestinationsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.GestionOfflinesDestinationsActivity");
        super.onCreate(savedInstanceState);

        // ACTION BAR
        OtherCommonActionBarActivity actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());

        // The action bar object is created before the layout is set and is not kept in a field.
        setContentView(R.layout.activity_gestion_offlines_destinations);

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.list_villes_choix_destination);

        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // re-measuring itself.
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager;
        // Built on the application context rather than on this activity.
        mLayoutManager = new LinearLayoutManager(MonumentTrackerApplication.context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The list is fetched once here; nothing in this class reloads it when the screen comes
        // back.
        ListViewAdapterForGestionOfflineOfDestinations adapterListeDestination = new ListViewAdapterForGestionOfflineOfDestinations(Ville.getBuyedVillesList());
        mRecyclerView.setAdapter(adapterListeDestination);

    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.GestionOfflinesDestinationsActivity");
        super.onStart();
        // Sent on every start, so each return to this screen is counted again.
        AnalyticsEvent.sendEventForScreenMeasurement("Gestion des données");
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.GestionOfflinesDestinationsActivity");
        super.onResume();
    }
}
