/*
 * Shows the detail sheet of one activity. onCreate picks the Activite record from the intent
 * extras and loads its image. onStart builds the action bar, fills the rating, title, info,
 * tickets, description and review count, and wires the button that opens the record's website in a
 * web view. onDestroy releases the action bar and the record, and relies on onStart having created
 * it.
 */
package com.brameLia.Coeur.Activites;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.hedgehog.ratingbar.RatingBar;
import com.jonathanfinerty.expandabletextview.ExpandableTextView;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Activite;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;

import net.nightwhistler.htmlspanner.HtmlSpanner;

/**
 * Cette activité affiche la fiche détaillée de l'activité clickée par l'utilisateur
 */
public class FicheActivite extends AppCompatActivity
{
    /**
     * Created by setActionBar during onStart, so it is still null if the screen is destroyed
     * before onStart has run.
     */
    private OtherCommonActionBarActivity actionBar;

    /**
     * Intent extra key holding the activity id; when it is missing, the "idMonument" extra is used
     * instead.
     */
    public static final String ID_ACTIVITE="ID_ACTIVITE";

    private Activite activite;

    /**
     * True only when the record came from the monument fallback; the button then shows the hotel
     * reservation label.
     */
    private Boolean showReserverButton;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.FicheActivite");
        super.onCreate(savedInstanceState);
        AnalyticsEvent.sendEventForScreenMeasurement("Detail activité");

        try
        {
            // A missing ID_ACTIVITE makes get return null, and the int cast then throws; any
            // failure of the lookup does the same. Either way, the catch below switches to the
            // monument-based lookup.
            activite = Activite.getActiviteInformationsForFicheActivite((int) getIntent().getExtras().get(ID_ACTIVITE));
            showReserverButton = false;
        }
        catch (Exception e)
        {
            // Reached for any exception above, so a sheet opened from a monument marks the button
            // as a reservation link.
            activite = Activite.getActivityFromMonument((int) getIntent().getExtras().get("idMonument"));
            showReserverButton = true;
        }

        setContentView(R.layout.activity_fiche_activite);

        Monument.putMonumentImageIn( (ImageView) findViewById(R.id.imageMonument) , this.activite.getNomFichierImage(), this);
    }

    @Override
    public void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.FicheActivite");
    	super.onStart();
        try
        {
            // Called on every onStart, so each start replaces actionBar with a new helper.
            setActionBar();

            if (this.showReserverButton) {
                ((TextView) findViewById(R.id.voirButton)).setText(getResources().getText(R.string.text_bouton_reservationHotel));
            }

            System.out.println("SETTING ONCLICK");

            // In both cases the click target is getUrlSiteWeb of the loaded record;
            // showReserverButton only changes the label.
            findViewById(R.id.voirButton).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try
                    {
                        AnalyticsEvent.sendEventForActivityButton(activite.getNom());

                        // The launcher needs an Activity, so the button's context is cast to one.
                        ActivitiesLauncher.launchWebViewActivity(activite.getUrlSiteWeb(), (Activity) v.getContext());
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });

            DebugUtilities.displayInConsole("/************************************************************************************/");
            DebugUtilities.displayInConsole("" + this.activite.getNoteMoyenne());
            DebugUtilities.displayInConsole("" + this.activite.getNom());
            DebugUtilities.displayInConsole("" + this.activite.getPrix());
            DebugUtilities.displayInConsole("" + this.activite.getInfosParticulieres());
            DebugUtilities.displayInConsole("" + this.activite.getTickets());
            DebugUtilities.displayInConsole("" + this.activite.getDescriptionComplete());


            ((RatingBar)findViewById(R.id.ratingbar)).setStar(this.activite.getNoteMoyenne().intValue());
            ((TextView)findViewById(R.id.titleComponentView)).setText(new HtmlSpanner().fromHtml(this.activite.getNom()));
            ((TextView)findViewById(R.id.prixComponentView)).setVisibility(View.GONE);
            ((TextView)findViewById(R.id.prixComponentView)).setText(this.activite.getPrix());
            ((TextView)findViewById(R.id.infosParticulieres)).setText(new HtmlSpanner().fromHtml(this.activite.getInfosParticulieres()));
            ((TextView)findViewById(R.id.tickets)).setText(new HtmlSpanner().fromHtml(this.activite.getTickets()));
            ((ExpandableTextView)findViewById(R.id.expandingTextView)).setText(new HtmlSpanner().fromHtml(this.activite.getNom() + "\n\n" + new HtmlSpanner().fromHtml(this.activite.getDescriptionComplete() + "\n\n" + getString(R.string.mentions_legales))));
            ((TextView)findViewById(R.id.nombreAvisTextView)).setText( String.format( getString( R.string.nb_avis ), this.activite.getNombreVotes().intValue() ));


            // Runs after the generic fill so it can override it. With no full description, the
            // rating, special info, expandable text and review count are hidden, and the tickets
            // view shows the image description instead.
            if(this.activite.getDescriptionComplete() == null || this.activite.getDescriptionComplete().equals(""))
            {
                findViewById(R.id.ratingbar).setVisibility(View.GONE);
                findViewById(R.id.infosParticulieres).setVisibility(View.GONE);
                ((TextView)findViewById(R.id.tickets)).setText(Html.fromHtml(this.activite.getDescriptionImage()));
                findViewById(R.id.expandingTextView).setVisibility(View.GONE);
                findViewById(R.id.nombreAvisTextView).setVisibility(View.GONE);
            }

            NotifOffline.getInstance().checkNotifOffline(this);
        }
        catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }



    @Override
    public void onDestroy()
    {
    	try
    	{
    		// actionBar is only set in onStart; if it is null, this call throws, and the catch
    		// reports it through ExceptionManager so the teardown still continues.
    		this.actionBar.onDestroy();
		}
    	catch (Exception e)
    	{
    		new ExceptionManager(e,MonumentTrackerApplication.context);
		}
    	
    	// Dropped before super.onDestroy, even when releasing the action bar failed.
    	this.activite=null;
    	
    	super.onDestroy();
    }
    


	public void setActionBar()
	{
		try
		{
			// A failure here is only reported: actionBar keeps its previous value and onStart goes
			// on filling the sheet.
			actionBar=new OtherCommonActionBarActivity(this,getSupportActionBar());			
		}
    	catch (Exception e)
    	{
    		new ExceptionManager(e,MonumentTrackerApplication.context);
		}
	}

    @Override
    protected void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.FicheActivite");
        super.onResume();
    }
}
