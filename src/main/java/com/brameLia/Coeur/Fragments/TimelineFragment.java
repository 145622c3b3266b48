/*
 * Shows the user's event history as an animated vertical list, with a prompt to create an account
 * when none exists yet. onStart builds a fresh adapter with initListe, then calls refreshListe,
 * which reads events from Realm on a thread-pool thread and turns each wishlist, check-in, quiz,
 * level or demo event into an EventData. The finished list replaces the adapter's contents on the
 * main looper. Users with an account see every event except the installation demo, newest first.
 * Users without one see at most Event.NOMBRE_MAX_EVENT_WITHOUT_ACCOUNT of the oldest events. Each
 * start also resets the unseen-event counter and posts OnNewProfilEventCreated on the application
 * event bus.
 */
package com.brameLia.Coeur.Fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.infstory.v7.widget.ListRecyclerAdapter;
import com.brameLia.Coeur.Activites.ProfilCreateAccount;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnNewProfilEventCreated;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.DemoTimelineElement;
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.EventData;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Niveau;
import com.brameLia.Coeur.Objects.SQLLite.Quiz;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DateUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.DensityUtilities;
import com.brameLia.Coeur.listes.ListViewAdapterForListeElementTimeline;
import com.pixplicity.easyprefs.library.Prefs;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;

import rx.functions.Func2;

public class TimelineFragment extends LoadingFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.buttonCreateAccount)
    public LinearLayout buttonCreateAccount;

    /**
     * Rebuilt by initListe on each start; refreshListe only swaps the contents of its backing
     * list, so initListe must have run before a refresh result arrives.
     */
    private ListRecyclerAdapter<EventData, ListViewAdapterForListeElementTimeline> listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // rootView is inherited from LoadingFragment; if inflating or binding throws, the error
        // goes to ExceptionManager and whatever rootView holds is still returned.
        try {
            rootView = inflater.inflate(R.layout.fragment_timeline, container, false);
            ButterKnife.bind(this, rootView);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return rootView;
    }

    @Override
    public void onStart(){
        super.onStart();
        try {
            // The adapter has to exist before refreshListe runs, because the background result is
            // written into listAdapter's list.
            initListe();

            refreshListe();

            // The account check decides both the list's bottom padding and the button's
            // visibility, so the two always change together.
            if (Utilisateur.hasUserCreateHisAccount()) {
                recyclerView.setPadding(0, 0, 0, 0);
                buttonCreateAccount.setVisibility(View.GONE);
            } else {
                // The list gets 70dp of bottom padding only while the create-account button is
                // visible.
                recyclerView.setPadding(0, 0, 0, DensityUtilities.dpToPx(70));
                buttonCreateAccount.setVisibility(View.VISIBLE);
                buttonCreateAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            getActivity().startActivity(new Intent(getActivity(), ProfilCreateAccount.class));
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            }

            // Opening the timeline counts every event as seen, so the unseen-event count stored in
            // preferences goes back to 0.
            Prefs.putInt("SHARED_PREFERENCES_NOMBRE_EVENEMENT_NON_VU", 0);

            // Posted on every start, after the counter is reset, so subscribers can read the new
            // count of zero.
            MonumentTrackerApplication.eventBus.post(new OnNewProfilEventCreated());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initListe() {
        try {
            // A new adapter per start means the list starts out empty until refreshListe delivers
            // its result.
            listAdapter = ListRecyclerAdapter.create();

            // The view-type argument is ignored, so every row inflates the same
            // timeline_image_composant layout.
            listAdapter.createViewHolder(new Func2<ViewGroup, Integer, ListViewAdapterForListeElementTimeline>() {

                @Override
                public ListViewAdapterForListeElementTimeline call(ViewGroup parent, Integer integer) {
                    return new ListViewAdapterForListeElementTimeline(getLayoutInflater(null).inflate(R.layout.timeline_image_composant, parent, false), getActivity());
                }
            });

            ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setLayoutManager(new LinearLayoutManager(getActivity()));
            ((RecyclerView) rootView.findViewById(R.id.recyclerView)).setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapter, (RecyclerView) rootView.findViewById(R.id.recyclerView)));
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }



    /**
     * Rafraichit la timeline en fonction de si l'utilisateur a crée son compte ou non (Historique illimité ou non)
     */
    public void refreshListe() {
        try {
            // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run in parallel with
            // other AsyncTasks instead of queueing behind them on the serial executor.
            new AsyncTask<Void, Void, ArrayList<EventData>>() {

                @Override
                protected ArrayList<EventData> doInBackground(Void... params) {
                    // Each Realm instance is confined to the thread that opened it, so all three
                    // are opened and closed inside doInBackground.
                    Realm realmObjectForDataBetweenUserAndGlobalConfiguration = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
                    Realm realmObjectForGlobalDataInTheCity = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                    Realm realmSingletonGlobal = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());

                    // Stays empty if there are no events, in which case the adapter is cleared and
                    // the list shows nothing.
                    ArrayList<EventData> objectsTimeline = new ArrayList<>();

                    try {
                        RealmResults<Event> events;
                        int nombreElementsAParcourir;
                        // With an account, every event except the installation demo is read,
                        // newest date first, and the count is not capped.
                        if (Utilisateur.hasUserCreateHisAccount()) {
                            events = realmObjectForGlobalDataInTheCity.where(Event.class)
                                    .notEqualTo("identifiant", Event.EVENT_DEMO_APPLICATION_INSTALLATION_ID)
                                    .findAllSorted("date", Sort.DESCENDING);
                            nombreElementsAParcourir = events.size();
                        } else {
                            // Without an account, events are sorted oldest first so that the cap
                            // below keeps the earliest ones.
                            events = realmObjectForGlobalDataInTheCity.where(Event.class)
                                    .findAllSorted("date", Sort.ASCENDING);
                            // Takes the smaller of the event count and the cap. For example, with
                            // 5 events and a cap of 3 only indices 0 to 2 are read, and with 2
                            // events both are read.
                            if (events.size() < Event.NOMBRE_MAX_EVENT_WITHOUT_ACCOUNT) {
                                nombreElementsAParcourir = events.size();
                            } else {
                                nombreElementsAParcourir = Event.NOMBRE_MAX_EVENT_WITHOUT_ACCOUNT;
                            }
                        }


                        DebugUtilities.displayInConsole("SIZE EVENT 1: " + nombreElementsAParcourir);
                        if (!Utilisateur.hasUserCreateHisAccount()) {
                            // Walks the kept ascending slice backwards, so the newest of the kept
                            // events is shown first. With a cap of 3 the loop visits indices 2, 1
                            // and then 0.
                            for (int i = nombreElementsAParcourir - 1; i >= 0; i--) {
                                DebugUtilities.displayInConsole("SIZE EVENT 1: " + events.get(i).getDate());
                                DebugUtilities.displayInConsole("SIZE EVENT : " + events.size());

                                // Wishlist and check-in events both point to a monument id and are
                                // shown with the same monument data.
                                if (events.get(i).getNomClasse().equals(Event.NOM_CLASSE_WISHLIST) || events.get(i).getNomClasse().equals(Event.NOM_CLASSE_CHECK_IN)) {
                                    DebugUtilities.displayInConsole("SIZE EVENT 2: " + DateUtilities.getFormatedDateFor(events.get(i).getDate()));

                                    // The monument's fields are copied into a new Monument, so the
                                    // row no longer depends on this Realm once it is closed below.
                                    Monument monument = realmObjectForGlobalDataInTheCity.where(Monument.class).equalTo("idMonument", events.get(i).getIdElementLie()).findFirst();
                                    objectsTimeline.add(new EventData(
                                            events.get(i).getNomClasse(),
                                            new Monument(monument.getIdMonument(),
                                                    monument.getNomFichierImage(),
                                                    monument.getNom(),
                                                    monument.getDescriptionImage(),
                                                    monument.getDate()),
                                            DateUtilities.getFormatedDateFor(events.get(i).getDate())));
                                } else {
                                    // Quiz events are resolved by quiz id and copied down to their
                                    // id and name.
                                    if (events.get(i).getNomClasse().equals(Event.NOM_CLASSE_QUIZ)) {
                                        Quiz quizElement = realmObjectForGlobalDataInTheCity.where(Quiz.class).equalTo("id", events.get(i).getIdElementLie()).findFirst();
                                        objectsTimeline.add(new EventData(
                                                events.get(i).getNomClasse(),
                                                new Quiz(quizElement.getId(), quizElement.getNom()),
                                                DateUtilities.getFormatedDateFor(events.get(i).getDate())));
                                    } else {
                                        if (events.get(i).getNomClasse().equals(Event.NOM_CLASSE_NIVEAU)) {
                                            // Levels live in the singleton global Realm, not the
                                            // city Realm, and only the name is kept.
                                            Niveau niveauElement = realmSingletonGlobal.where(Niveau.class).equalTo("idLevel", events.get(i).getIdElementLie()).findFirst();
                                            objectsTimeline.add(new EventData(
                                                    events.get(i).getNomClasse(),
                                                    new Niveau(niveauElement.getNom()),
                                                    DateUtilities.getFormatedDateFor(events.get(i).getDate())));
                                        } else {
                                            if (events.get(i).getNomClasse().equals(Event.NOM_CLASSE_DEMO)) {
                                                // Demo rows come from DemoTimelineElement's own
                                                // lookup by the linked id; no Realm query is made.
                                                DemoTimelineElement demoTimelineElement = DemoTimelineElement.getDemoTimelineElementFor(events.get(i).getIdElementLie());
                                                objectsTimeline.add(new EventData(
                                                        events.get(i).getNomClasse(),
                                                        demoTimelineElement,
                                                        DateUtilities.getFormatedDateFor(events.get(i).getDate())));
                                            }
                                        }
                                    }
                                }

                            }
                        } else {
                            // With an account the results are already newest first, so the loop
                            // keeps that order. Events of any other class fall through every check
                            // and are skipped, in both loops.
                            for (int i = 0; i < nombreElementsAParcourir; i++) {
                                DebugUtilities.displayInConsole("SIZE EVENT 1: " + events.get(i).getDate());
                                DebugUtilities.displayInConsole("SIZE EVENT : " + events.size());

                                if (events.get(i).getNomClasse().equals(Event.NOM_CLASSE_WISHLIST) || events.get(i).getNomClasse().equals(Event.NOM_CLASSE_CHECK_IN)) {
                                    DebugUtilities.displayInConsole("SIZE EVENT 2: " + DateUtilities.getFormatedDateFor(events.get(i).getDate()));

                                    Monument monument = realmObjectForGlobalDataInTheCity.where(Monument.class).equalTo("idMonument", events.get(i).getIdElementLie()).findFirst();
                                    objectsTimeline.add(new EventData(
                                            events.get(i).getNomClasse(),
                                            new Monument(monument.getIdMonument(),
                                                    monument.getNomFichierImage(),
                                                    monument.getNom(),
                                                    monument.getDescriptionImage(),
                                                    monument.getDate()),
                                            DateUtilities.getFormatedDateFor(events.get(i).getDate())));
                                } else {
                                    if (events.get(i).getNomClasse().equals(Event.NOM_CLASSE_QUIZ)) {
                                        Quiz quizElement = realmObjectForGlobalDataInTheCity.where(Quiz.class).equalTo("id", events.get(i).getIdElementLie()).findFirst();
                                        objectsTimeline.add(new EventData(
                                                events.get(i).getNomClasse(),
                                                new Quiz(quizElement.getId(), quizElement.getNom()),
                                                DateUtilities.getFormatedDateFor(events.get(i).getDate())));
                                    } else {
                                        if (events.get(i).getNomClasse().equals(Event.NOM_CLASSE_NIVEAU)) {
                                            Niveau niveauElement = realmSingletonGlobal.where(Niveau.class).equalTo("idLevel", events.get(i).getIdElementLie()).findFirst();
                                            objectsTimeline.add(new EventData(
                                                    events.get(i).getNomClasse(),
                                                    new Niveau(niveauElement.getNom()),
                                                    DateUtilities.getFormatedDateFor(events.get(i).getDate())));
                                        } else {
                                            if (events.get(i).getNomClasse().equals(Event.NOM_CLASSE_DEMO)) {
                                                DemoTimelineElement demoTimelineElement = DemoTimelineElement.getDemoTimelineElementFor(events.get(i).getIdElementLie());
                                                objectsTimeline.add(new EventData(
                                                        events.get(i).getNomClasse(),
                                                        demoTimelineElement,
                                                        DateUtilities.getFormatedDateFor(events.get(i).getDate())));
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Any exception, for example a linked id that findFirst cannot resolve,
                        // stops the loop, but the events gathered so far are still returned and
                        // shown.
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                    // These closes run after the try block, so the Realms are released whether or
                    // not building the list failed.
                    if (!realmObjectForDataBetweenUserAndGlobalConfiguration.isClosed()) {
                        realmObjectForDataBetweenUserAndGlobalConfiguration.close();
                    }

                    if (!realmObjectForGlobalDataInTheCity.isClosed()) {
                        realmObjectForGlobalDataInTheCity.close();
                    }

                    if (!realmSingletonGlobal.isClosed()){
                        realmSingletonGlobal.close();
                    }

                    return objectsTimeline;
                }

                @Override
                public void onPostExecute(final ArrayList<EventData> objectsTimeline) {
                    try{
                        // The swap is queued on the main looper, because the adapter and the
                        // RecyclerView may only be touched from the UI thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Clearing before addAll replaces the previous result instead
                                    // of adding to it, and notifyDataSetChanged redraws every row
                                    // at once.
                                    listAdapter.getList().clear();
                                    listAdapter.getList().addAll(objectsTimeline);
                                    listAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        });
                    } catch(Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

}
