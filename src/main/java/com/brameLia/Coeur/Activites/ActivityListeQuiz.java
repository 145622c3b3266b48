/*
 * Lists quizzes in a full-screen RecyclerView. onCreate builds the adapter from Quiz.getQuizs(),
 * and onStart reports a "Liste Quiz" screen view. onResume tells the adapter to reload its data
 * and redraw, so changes made on another screen appear when the user comes back.
 */
package com.brameLia.Coeur.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Quiz;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.listes.ListViewAdapterForQuizListFullScreen;

public class ActivityListeQuiz extends AppCompatActivity {

    /**
     * Held as a field because onResume, which runs after onCreate and on every return to the
     * front, must refresh this same adapter.
     */
    private ListViewAdapterForQuizListFullScreen adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ActivityListeQuiz");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liste_quiz_full_screen);
        OtherCommonActionBarActivity actionBar = new OtherCommonActionBarActivity(this,getSupportActionBar());
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewListQuizFullScreen);
        // Tells RecyclerView that changes to its items won't change its own size, so it can skip
        // re-measuring the list container.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MonumentTrackerApplication.context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ListViewAdapterForQuizListFullScreen(Quiz.getQuizs());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActivityListeQuiz");
        super.onStart();
        AnalyticsEvent.sendEventForScreenMeasurement("Liste Quiz");
    }

    @Override
    public void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActivityListeQuiz");
        super.onResume();
        // The adapter reloads first, then notifyDataSetChanged redraws the rows; the first
        // onResume reloads right after the initial list from onCreate.
        adapter.refreshQuizData();
        adapter.notifyDataSetChanged();
    }
}
