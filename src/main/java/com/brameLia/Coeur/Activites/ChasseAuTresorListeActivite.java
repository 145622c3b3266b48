/*
 * Shows the treasure hunts ordered by distance in a RecyclerView wrapped in a slide-in-from-bottom
 * animation adapter. The list is built in onStart, and the activity listens on the application
 * event bus only between onStart and onStop. Each location update reloads all hunts, sorts them
 * again and replaces the adapter's contents. onStop clears the adapter and drops it, so every
 * return to the foreground builds a new one.
 */
package com.brameLia.Coeur.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.infstory.v7.widget.ListRecyclerAdapter;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.listes.ListViewAdapterForListeChasseAuTresor;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import rx.functions.Func2;

public class ChasseAuTresorListeActivite extends AppCompatActivity {

    /**
     * Recreated in each onStart and set to null in onStop. Registration follows creation and
     * unregistering precedes the reset, so onEvent only runs while it exists.
     */
    private ListRecyclerAdapter<ChasseAuTresor, ListViewAdapterForListeChasseAuTresor> listAdapter;
    private OtherCommonActionBarActivity actionBar;
    private RecyclerView recyclerView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ChasseAuTresorListeActivite");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chasse_au_tresor);
        AnalyticsEvent.sendEventForScreenMeasurement("Liste Chasse au trésor");
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ChasseAuTresorListeActivite");
        super.onStart();
        try {
            ArrayList<ChasseAuTresor> liste = ChasseAuTresor.getChasseAuTresorList();
            // Sorts ascending by getDynamiqueDistance, putting the nearest hunt first.
            // Integer.compare cannot overflow the way a subtraction could. Collections.sort is
            // stable, so equal distances keep their query order.
            Collections.sort(liste, new Comparator<ChasseAuTresor>() {
                public int compare(ChasseAuTresor p1, ChasseAuTresor p2) {
                    return Integer.compare(p1.getDynamiqueDistance(), p2.getDynamiqueDistance());

                }
            });
            actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            {
                listAdapter = ListRecyclerAdapter.create();
                listAdapter.getList().addAll(liste);
                // The factory ignores the view-type integer: every row inflates the same layout
                // without attaching it to the parent, and receives this activity.
                listAdapter.createViewHolder(new Func2<ViewGroup, Integer, ListViewAdapterForListeChasseAuTresor>() {
                    @Override
                    public ListViewAdapterForListeChasseAuTresor call(ViewGroup viewGroup, Integer integer) {
                        return new ListViewAdapterForListeChasseAuTresor(getLayoutInflater().inflate(R.layout.component_list_view_chasse_au_tresor, viewGroup, false),ChasseAuTresorListeActivite.this);
                    }
                });

                recyclerView.setLayoutManager(new LinearLayoutManager(this));

                // The RecyclerView gets the animation wrapper, while the field keeps the plain
                // listAdapter used for later updates.
                recyclerView.setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapter, recyclerView));
            }
            // Registered last, after listAdapter exists. If anything above throws, the activity is
            // not registered for this start.
            MonumentTrackerApplication.eventBus.register(this);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            MonumentTrackerApplication.eventBus.unregister(this);
            // listAdapter is null here if onStart threw before creating it; the catch then reports
            // the failure.
            listAdapter.getList().clear();
            listAdapter = null;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // actionBar comes from onStart; if onStart failed before creating it, the null call
            // lands in the catch.
            actionBar.onDestroy();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Runs on each location update. It rebuilds the whole sorted list rather than updating rows,
     * so every row is rebound with its new distance.
     */
    public void onEvent(onLocationUpdateMessage locationUpdateMessage) {
        try {
            ArrayList<ChasseAuTresor> liste = ChasseAuTresor.getChasseAuTresorList();
            Collections.sort(liste, new Comparator<ChasseAuTresor>() {
                public int compare(ChasseAuTresor p1, ChasseAuTresor p2) {
                    return Integer.compare(p1.getDynamiqueDistance(), p2.getDynamiqueDistance());
                }
            });
            // Clear followed by addAll refills the list the adapter reads, and
            // notifyDataSetChanged then redraws all rows.
            listAdapter.getList().clear();
            listAdapter.getList().addAll(liste);
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ChasseAuTresorListeActivite");
        super.onResume();
    }
}
