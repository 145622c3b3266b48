/*
 * Shows a detail screen for one monument read from Realm: its image, a star rating, HTML-rendered
 * name and texts, a review count, and a menu built from its sub-menus and their priced items.
 * onCreate opens a Realm instance, loads the monument whose idMonument matches the int passed
 * under ID_MONUMENT, and fills the views. onDestroy closes that Realm, so the managed monument can
 * only be read between the two calls. onStart sets a shared preference flag, builds the action bar
 * and wires the button that hands the monument's idVideo to
 * ActivitiesLauncher.launchWebViewActivity.
 */
package com.brameLia.Coeur.Activites;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.hedgehog.ratingbar.RatingBar;
import com.jonathanfinerty.expandabletextview.ExpandableTextView;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.ElementSousMenu;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.SousMenu;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.pixplicity.easyprefs.library.Prefs;

import io.realm.Realm;

import java.util.ArrayList;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class FicheMonumentLaFourchette extends AppCompatActivity {
    /**
     * Intent extra key; the value must be an int, because onCreate casts it with (int) before
     * querying.
     */
    public static final String ID_MONUMENT = "ID_MONUMENT";
    /**
     * Filled by the ButterKnife binding during onCreate; every menu row built there is appended to
     * it.
     */
    @BindView(R.id.conteneurMenu)
    public LinearLayout conteneurMenu;
    /**
     * Opened in onCreate and closed in onDestroy; monument is a managed object of this instance.
     */
    private Realm realm;
    /**
     * Created in onStart through setActionBar, so it stays null if onStart never ran.
     */
    private OtherCommonActionBarActivity actionBar;
    private Monument monument;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.FicheMonumentLaFourchette");
        super.onCreate(savedInstanceState);
        this.realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        // findFirst gives the first monument with this idMonument; the code below reads from it
        // directly, so a matching record is a precondition.
        this.monument = realm.where(Monument.class).equalTo("idMonument", (int) getIntent().getExtras().get(ID_MONUMENT)).findFirst();

        setContentView(R.layout.activity_fiche_monument_la_fourchette);

        // Must follow setContentView, because binding looks up conteneurMenu in the inflated
        // layout.
        ButterKnife.bind(this);

        // The rating halves moyenneVote and truncates toward zero, e.g. 7.8 gives 3.9 and sets 3
        // stars.
        Monument.putMonumentImageIn((ImageView) findViewById(R.id.imageMonument), this.monument.getNomFichierImage(), this);
        ((RatingBar) findViewById(R.id.ratingbar)).setStar((int) (this.monument.getMoyenneVote() / 2.0));
        ((TextView) findViewById(R.id.titleComponentView)).setText(new HtmlSpanner().fromHtml(monument.getNom()));
        ((TextView) findViewById(R.id.prixComponentView)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.prixComponentView)).setText(monument.getPrix());
        ((TextView) findViewById(R.id.infosParticulieres)).setText(new HtmlSpanner().fromHtml(monument.getPunchLineRestaurant()));
        ((ExpandableTextView) findViewById(R.id.expandingTextView)).setText(new HtmlSpanner().fromHtml(monument.getNom() + "\n\n" + new HtmlSpanner().fromHtml(monument.getDescriptionImage())));

        ((TextView) findViewById(R.id.nombreAvisTextView)).setText(String.format(getString(R.string.nb_avis), monument.getNombreTotalVotes().intValue()));

        // One inflater is reused for both row layouts in the loop below.
        LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ArrayList<SousMenu> sousMenus = this.monument.getMenu().getSousMenus();

        // Each sub-menu adds a title row and then one row per element, so the container lists
        // sections in list order with their items under them.
        for (int z = 0; z < sousMenus.size(); z++) {
            View vv = vi.inflate(R.layout.composant_titre_menu, null);

            // Writes the sub-menu title to the debug console.
            DebugUtilities.displayInConsole("SIZE B : " + sousMenus.get(z).getTitreSousMenu());
            ((TextView) vv.findViewById(R.id.titre_menu)).setText(sousMenus.get(z).getTitreSousMenu());
            this.conteneurMenu.addView(vv);

            // Elements are cast to ElementSousMenu on each read; the title and the price of an
            // element go into the same inflated row.
            for (int i = 0; i < sousMenus.get(z).getListeElementsSousMenus().size(); i++) {
                View v = vi.inflate(R.layout.composant_titre_prix_menu, null);
                ((TextView) v.findViewById(R.id.description_titre_menu)).setText(((ElementSousMenu) sousMenus.get(z).getListeElementsSousMenus().get(i)).getTitreElementSousMenu());
                ((TextView) v.findViewById(R.id.prix_titre_menu)).setText(((ElementSousMenu) sousMenus.get(z).getListeElementsSousMenus().get(i)).getPrixElementSousMenu());
                this.conteneurMenu.addView(v);
            }
        }
    }

    @Override
    public void onStart() {
        // Records the start time for the Firebase Performance start trace.
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.FicheMonumentLaFourchette");
        super.onStart();
        try {
            // Set to true on every start of this screen.
            Prefs.putBoolean("SHARED_PREFERENCES_BACK_TO_TOUR", true);
            setActionBar();
            // The listener resolves monument when clicked, so it reads the current field value. A
            // failure in the launch is passed to ExceptionManager.
            findViewById(R.id.voirButton).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        ActivitiesLauncher.launchWebViewActivity(FicheMonumentLaFourchette.this.monument.getIdVideo(), (Activity) v.getContext());
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // Runs last in this try block, so an earlier failure skips it.
            NotifOffline.getInstance().checkNotifOffline(FicheMonumentLaFourchette.this);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        // actionBar is null if onStart failed or never ran; the catch keeps that from stopping the
        // cleanup below.
        try {
            this.actionBar.onDestroy();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // Dropped before the Realm closes, because a managed object cannot be read once its Realm
        // is closed.
        this.monument = null;
        // Balances the Realm.getInstance call in onCreate.
        this.realm.close();
        super.onDestroy();
    }

    /**
     * A failing constructor leaves actionBar unchanged and the error goes to ExceptionManager.
     */
    public void setActionBar() {
        try {
            this.actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.FicheMonumentLaFourchette");
        super.onResume();
    }
}
