/*
 * Shows a searchable list of cities and a button that leads to offline-destination management.
 * onCreate reads the "needToShowBackButton" extra to set up the action bar, fills a RecyclerView
 * adapter from Ville.getVillesWithImageList() and wires the search button. The search button swaps
 * its label for an EditText and forces the keyboard open; each keystroke then replaces the
 * adapter's data with the cities whose names match. Touching the list or opening offline
 * management calls resetRechercheIfNedded, which hides the keyboard and folds the search field
 * back only when it is empty. onStart shows the offline-management button only while at least one
 * city is bought.
 */
package com.brameLia.Coeur.Activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.listes.ListViewAdapterForChoixDestination;

public class ChoixDestinationActivity extends AppCompatActivity{

    /**
     * The search TextWatcher swaps this adapter's data on every keystroke, so it is kept as a
     * field rather than a local.
     */
    private ListViewAdapterForChoixDestination adapterListeDestination;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ChoixDestinationActivity");

        // Defaults to true, so a missing extra or missing key keeps the back button; only an
        // explicit false hides it.
        Boolean needToShowBackButton = true;
        if(getIntent().getExtras() != null){
            needToShowBackButton = getIntent().getExtras().getBoolean("needToShowBackButton",true);
        }

        new OtherCommonActionBarActivity(this, getSupportActionBar(),needToShowBackButton);
        setContentView(R.layout.activity_selection_ville);
        super.onCreate(savedInstanceState);


        // Creation de la liste
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.list_villes_choix_destination);
        // The RecyclerView's own size does not depend on its items, so refiltering can skip a full
        // relayout of the parent.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(MonumentTrackerApplication.context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapterListeDestination = new ListViewAdapterForChoixDestination(Ville.getVillesWithImageList());
        mRecyclerView.setAdapter(adapterListeDestination);

        // Active la recherche
        final ChoixDestinationActivity that = this;

        findViewById(R.id.boutonGestionOfflines).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Folds an empty search and hides the keyboard before the next screen opens.
                resetRechercheIfNedded(v);
                Intent intentChoixDestination = new Intent(v.getContext(), GestionOfflinesDestinationsActivity.class );
                startActivity(intentChoixDestination);

            }
        });

        findViewById(R.id.boutonRechercher).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                findViewById(R.id.activity_selection_ville_text_btn_recherche).setVisibility(View.GONE);
                EditText textSearchVille = (EditText)findViewById(R.id.activity_selection_ville_champ_recherche) ;
                textSearchVille.setVisibility(View.VISIBLE);
                textSearchVille.requestFocus();
                InputMethodManager imm = (InputMethodManager) that.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which
                // resetRechercheIfNedded does.
                imm.showSoftInput(textSearchVille, InputMethodManager.SHOW_FORCED);
                textSearchVille.addTextChangedListener(new TextWatcher() {
                    @Override public void afterTextChanged(Editable s) {}
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Typing "Pa" passes "Pa" to getListVillesWithImageAndNameMatch, and the
                        // adapter then holds only those cities; notifyDataSetChanged redraws every
                        // row because no finer change is computed.
                        adapterListeDestination.refreshListeDestination(Ville.getListVillesWithImageAndNameMatch(String.valueOf(s)));
                        adapterListeDestination.notifyDataSetChanged();
                    }
                });
            }
        });

        mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Returning false lets the RecyclerView still receive the touch, so scrolling and
                // item clicks keep working while the search is folded.
                resetRechercheIfNedded(rv);
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ChoixDestinationActivity");
        super.onStart();
        AnalyticsEvent.sendEventForScreenMeasurement("Liste destinations");

        // Active ou non le bouton de gestion des destinations offlines.
        if(Ville.getNumberOfBuyedCity() > 0){
            findViewById(R.id.boutonGestionOfflines).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.boutonGestionOfflines).setVisibility(View.GONE);
        }
    }

    /**
     * Moves focus off the search field by giving it to v. When the text is empty, it shows the
     * label again and hides the field; otherwise the field and its filter stay visible. The
     * keyboard is hidden in both cases.
     */
    private void resetRechercheIfNedded(View v) {
        v.requestFocus();
        EditText textSearchVille = (EditText)findViewById(R.id.activity_selection_ville_champ_recherche) ;
        if(textSearchVille.getText().toString().equals("")){
            findViewById(R.id.activity_selection_ville_text_btn_recherche).setVisibility(View.VISIBLE);
            textSearchVille.setVisibility(View.GONE);
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field's window token is the activity window's, so this closes whichever keyboard the
        // activity opened.
        imm.hideSoftInputFromWindow(textSearchVille.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ChoixDestinationActivity");
        super.onResume();
    }
}
