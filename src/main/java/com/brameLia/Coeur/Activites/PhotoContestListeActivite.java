/*
 * Shows the photo contests in a RecyclerView and reloads them whenever a location update message
 * arrives. onCreate only inflates the layout. onStart builds the action bar, sets up the list and
 * registers with the event bus, and onStop unregisters. Both the first load and each later event
 * go through refreshListe(): it reads the contests on a background thread, then replaces the
 * adapter's list on the main thread. Failures are handed to ExceptionManager instead of being
 * thrown.
 */
package com.brameLia.Coeur.Activites;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.infstory.v7.widget.ListRecyclerAdapter;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.listes.ListViewAdapterForListePhotoContest;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;

import rx.functions.Func2;

public class PhotoContestListeActivite extends AppCompatActivity {
    private OtherCommonActionBarActivity actionBar;
    /**
     * Created in initListe(). refreshListe() replaces its list contents, so initListe() must have
     * run before any refresh completes.
     */
    private ListRecyclerAdapter<ListViewAdapterForListePhotoContest.PhotoContestListViewAdapter, ListViewAdapterForListePhotoContest> listAdapter;

    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.PhotoContestListeActivite");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liste_concours_photos);
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.PhotoContestListeActivite");
        super.onStart();

        try {

            // Rebuilt on every onStart. Only the latest instance is kept and released in
            // onDestroy().
            actionBar = new OtherCommonActionBarActivity(
                    this,
                    getSupportActionBar());

            // The list is set up before registering, so an event arriving right after registration
            // finds listAdapter ready.
            initListe();

            // Registration on each start is paired with the unregister in onStop(), so no location
            // events reach the activity while it is stopped.
            MonumentTrackerApplication.eventBus.register(this);}
        catch(Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void onStop() {
        super.onStop();

        try {

            MonumentTrackerApplication.eventBus.unregister(this);
        }
        catch(Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // If onStart never ran, actionBar is still null. The resulting exception is passed to
            // ExceptionManager and super.onDestroy() still runs.
            actionBar.onDestroy();
        }
        catch(Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        super.onDestroy();
    }

    /**
     * Delivered through the event bus registered in onStart. Each onLocationUpdateMessage triggers
     * a full reload of the list.
     */
    public void onEvent (onLocationUpdateMessage message) {
        try
        {
            refreshListe();
        }
        catch(Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void initListe() {
        try {
            // A new adapter is built on every start, replacing the previous one along with its
            // contents.
            listAdapter = ListRecyclerAdapter.create();

            // Each row view is inflated from component_list_view_concours_photo with attach set to
            // false, because the RecyclerView attaches rows itself. The activity is passed to each
            // row holder.
            listAdapter.createViewHolder(new Func2<ViewGroup, Integer, ListViewAdapterForListePhotoContest>() {
                @Override
                public ListViewAdapterForListePhotoContest call(ViewGroup parent, Integer viewType) {
                    return new ListViewAdapterForListePhotoContest(getLayoutInflater().inflate(R.layout.component_list_view_concours_photo, parent, false), PhotoContestListeActivite.this);
                }
            });


            ((RecyclerView)findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(this));

            //setting adapter with animation
            ((RecyclerView)findViewById(R.id.recyclerView)).setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapter, (RecyclerView)findViewById(R.id.recyclerView)));

            // Fills the newly built adapter right away instead of waiting for the first location
            // event.
            refreshListe();
        }
        catch(Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void refreshListe(){
        try {

            // Runs on the thread pool, so refreshes triggered close together can overlap.
            // Whichever finishes last decides the displayed list.
            new AsyncTask<Void, Void, ArrayList<ListViewAdapterForListePhotoContest.PhotoContestListViewAdapter>>() {
                @Override
                protected ArrayList<ListViewAdapterForListePhotoContest.PhotoContestListViewAdapter> doInBackground(Void... params) {
                    try {

                        // If the query throws, an empty list is returned, so the screen then shows
                        // no contests rather than the previous ones.
                        return PhotoContest.getConcoursPhotosList();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        return new ArrayList<>();

                    }
                }

                @Override
                public void onPostExecute(final ArrayList<ListViewAdapterForListePhotoContest.PhotoContestListViewAdapter> photoContests) {
                    try {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                try {
                                    // Clearing and then adding replaces the contents in place.
                                    // notifyDataSetChanged() then redraws every row, since no
                                    // finer change is reported.
                                    listAdapter.getList().clear();
                                    listAdapter.getList().addAll(photoContests);
                                    listAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }

                            }
                        });
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }


            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        }

        catch(Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.PhotoContestListeActivite");
        super.onResume();
    }
}
