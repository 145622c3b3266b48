/*
 * Builds and runs the detail sheet of one monument. onCreate puts the monument into the shared
 * static field. onStart then fills each section from that field: the photo and video pager,
 * contact rows, audio player, related-monuments grid, sharing, social links, map, ratings and the
 * web widget. Listeners and static helpers read the field only when they run, so it has to stay
 * set while the sheet is shown. onStop releases the sharing objects, the audio player, the pager
 * and the grid list, and onStart builds everything again on return. onActivityResult handles the
 * camera request and the tweet request itself and forwards every other result to the Facebook
 * callback manager.
 */
package com.brameLia.Coeur.Activites;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onObjectifMissionDone;
import com.brameLia.Coeur.FicheMonument.FragmentPhoto;
import com.brameLia.Coeur.FicheMonument.FragmentVideo;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Activite;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.MonumentActivite;
import com.brameLia.Coeur.Objects.SQLLite.PhotosUtilisateur;
import com.brameLia.Coeur.Popup.PopupRating;
import com.brameLia.Coeur.Popup.PopupSelectionSocialNetwork;
import com.brameLia.Coeur.Popup.PopupSignalerErreur;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.MyWebViewClient;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.AudioAssetUtilities;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.FacebookUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.Utilities.TwitterUtilities;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.tabFragmentsComponents.ViewPagerAdapter;
import com.brameLia.Coeur.textviewfonts.RegularDescription;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;
import com.pixelcan.inkpageindicator.InkPageIndicator;
import com.pixplicity.easyprefs.library.Prefs;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import junit.framework.Assert;

import net.nightwhistler.htmlspanner.HtmlSpanner;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

/**
 * Details sheet of one monument. The monument lives in the static field below rather than in the
 * instance. onCreate loads it from the ID_MONUMENT extra only when that field is null, and
 * onDestroy sets it back to null while it still holds this sheet's monument. Every static helper
 * and every click listener here reads that shared field.
 */
public class FicheMonument extends AppCompatActivity
{


    //#####################
    //### STATIC FIELDS ###
    //#####################
    public static final String ID_MONUMENT = "ID_MONUMENT";
    /**
     * onActivityResult compares incoming results against this code. On RESULT_OK it posts the
     * share objective and shows the success toast; any other result shows the error toast. It only
     * has to differ from the other request code handled there, 38653, so that the two cases stay
     * apart.
     */
    public static final int TWEETER_REQ_CODE = 5242;
    /**
     * Many listeners registered in onStart read this field when they fire, not when they are
     * created, as does affichageHandicap. A click therefore always uses whatever monument the
     * field holds at that moment. The grid click clears it on purpose just before launching a new
     * sheet.
     */
    public static Monument monument = null;
    /**
     * Holds the object this instance took from the static field in onCreate. onDestroy compares it
     * by identity, not by id, to decide whether another sheet has already replaced the static
     * field since.
     */
    private Monument monumentDeCetteFiche = null;


    // *********************
    //  * INNER CLASSES
    // *********************


    /**
     * Classe gérant la grid view.
     */
    public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.ViewHolder>
    {

        /**
         * The list passed to the constructor is stored as is, not copied. onStop clears it through
         * this field, which empties the same list object that onStart fetched for the grid.
         */
        public ArrayList<Monument> data=null;
        /**
         * Holds the one image view of a grid cell. If the view lookup throws, the field stays null
         * and the exception is only reported to ExceptionManager, so binding such a holder would
         * fail later.
         */
        public class ViewHolder extends RecyclerView.ViewHolder
        {
            public ImageView gridViewMainPicture =null;

            public ViewHolder(View v)
            {
                super(v);
                try
                {
                    gridViewMainPicture = (ImageView) v.findViewById(R.id.imageViewMonumentAssocie);

                }
                catch (Exception e)
                {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }

        }

        public GridViewAdapter(ArrayList<Monument> data)
        {
            // stores the data in a local variable
            this.data = data;
        }



        /**
         * Inflates a cell from monument_associe_gridview_adapter and makes it a square a quarter
         * of the screen wide. That matches the four-column GridLayoutManager set in onStart, so
         * four cells fill one row. If anything throws, the method reports it and returns the
         * still-null holder.
         */
        @Override
        public GridViewAdapter.ViewHolder onCreateViewHolder (final ViewGroup parent, int viewType)
        {
            ViewHolder holder=null;
            try
            {

                // the root information we are going to have to initialize holder
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.monument_associe_gridview_adapter, parent, false);
                // Uses integer division on the screen width. Example: a 1080-pixel screen gives
                // 270 by 270 cells. A 1082-pixel screen also gives 270, leaving two spare pixels
                // per row.
                view.setLayoutParams(new RelativeLayout.LayoutParams(new ScreenUtilities(FicheMonument.this).getWidthDimensionForCurrentScreen()/4, new ScreenUtilities(FicheMonument.this).getWidthDimensionForCurrentScreen()/4));
                holder = new ViewHolder(view);
            }
            catch (Exception e)
            {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            // returns the holder
            return holder;
        }

        /**
         * Loads the picture by the image file name of the monument at this position. It then gives
         * the image a fresh listener carrying that monument's id, so a recycled holder always
         * opens the monument now shown in it and never an earlier one.
         */
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position)
        {
            try
            {
                // loads the associated monument picture
                Monument.putMonumentResizedImageForGridViewFicheMonumentIn(holder.gridViewMainPicture,data.get(position).getNomFichierImage(),FicheMonument.this );

                // --- CLICK ON GRIDVIEW ---
                holder.gridViewMainPicture.setOnClickListener(new ListenerUtilities.idOnClickListener(data.get(position).getIdMonument())
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Clears the shared monument before launching. The new sheet's onCreate
                        // then finds the field null and loads the clicked id from its ID_MONUMENT
                        // extra. Without this it would show the current monument again.
                        monument = null;
                        ActivitiesLauncher.launchFicheMonumentActivity(idElement, FicheMonument.this, view);
                        // Finishing hands the screen to the new sheet. This sheet's onDestroy
                        // leaves the static field alone whenever it no longer holds this sheet's
                        // own monument object.
                        finish();
                    }
                });
            }
            catch (Exception e)
            {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }


    // ###################
    // ## INSTANCE FIELDS ##
    // ###################

    private OtherCommonActionBarActivity actionBar;
    /**
     * Assigned in initViewPagerElement on each start and set to null in destroyViewPager during
     * onStop.
     */
    private ViewPager mViewPager;
    /**
     * Created only when the monument has related monuments. If the list is empty, it stays null or
     * keeps the adapter from an earlier start.
     */
    private GridViewAdapter gridViewAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Created in onStart only when audio exists for the monument. onStop checks it for null before
     * calling destroy on it.
     */
    private AudioAssetUtilities audioAssetUtilities;

    /**
     * Created fresh by setFacebook on each start and set to null by destroyFacebook on each stop.
     * onActivityResult forwards unmatched request codes to it.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    /**
     * Assigned twice per start, once in initViewPagerElement and again near the end of onStart.
     * Both lookups use the same view id.
     */
    private WebView webviewTripadvisor;


    //##########################
    //### OVERRIDEN METHODS ###
    //#########################
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Stamps the creation time for the startup trace before any other work, so the measured
        // time covers the whole layout inflation below.
        AppStartTrace.setLauncherActivityOnCreateTime(this.getClass().getName());

        super.onCreate(savedInstanceState);
        AnalyticsEvent.sendEventForScreenMeasurement("Fiche monument");

        setContentView(R.layout.activity_fiche_monument);

        // Loads from the extra only when the field is empty. The extra is read as an Object and
        // cast to int, so it must have been stored as an Integer. Any other type fails the cast
        // and stops onCreate.
        if(monument == null )
            monument = Monument.getMonumentsInformationsForFicheMonument((int)getIntent().getExtras().get(ID_MONUMENT));
        // Records which monument object this instance took, for the identity test in onDestroy.
        monumentDeCetteFiche = monument;
        // Logs a view event named after the monument. This needs the load above to have returned a
        // non-null monument.
        AnalyticsEvent.sendEvent("view", "monument", monument.getNom());



    }

    /**
     * Builds the whole sheet on every start, so coming back from another activity repeats each
     * lookup and registers every listener again. Everything sits in one try block, so the first
     * exception skips all later sections and leaves them as the layout defines them.
     */
    @Override
    public void onStart()
    {
        AppStartTrace.setLauncherActivityOnStartTime(this.getClass().getName());


        super.onStart();

        try
        {
            // Writes two shared-preference flags each time the sheet starts, whatever monument it
            // shows.
            Prefs.putBoolean("SHARED_PREFERENCES_BEGIN_CIRCUIT", false);
            Prefs.putBoolean("SHARED_PREFERENCES_BACK_TO_TOUR",true);

            // ACTION BAR
            this.actionBar = new OtherCommonActionBarActivity(this, this.getSupportActionBar());

            // The pager is built before the description text is set further down. Its page
            // listener later rewrites that same description view whenever the user changes page.
            initViewPagerElement();

            // Must run before showShareDialog uses shareDialog, and before onActivityResult
            // forwards results to callbackManager.
            setFacebook();

            // Keeps the parallax header of the pull-to-zoom scroll view but turns off pull
            // zooming.
            PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);
            scrollView.setParallax(true);
            scrollView.setZoomEnabled(false);

            ((TextViewSemiBold) findViewById(R.id.titleComponentView)).setText(monument.getNom());
            // Selecting the title lets it scroll as a marquee when its layout sets marquee
            // ellipsizing. An unselected TextView does not scroll.
            findViewById(R.id.titleComponentView).setSelected(true);

            LinearLayout categorieEtDistance = (LinearLayout) findViewById(R.id.containerCatEtDistance);


            // --- INITIALISATION DE LA DISTANCE ---
            TextView distanceComponent = (TextView) findViewById(R.id.distanceComponentListView);
            // The distance comes from the monument's dynamic distance. addDistanceValueToTextView
            // turns it into km, metres or the GPS-required text.
            addDistanceValueToTextView(distanceComponent,monument.getDynamiqueDistance());

            String cat = monument.getCategorieName();
            TextView textViewCategorie  = (TextView) findViewById(R.id.textviewCategorie);
            textViewCategorie.setText(cat);

            // A build-time flag alone decides whether the category-and-distance row is shown. Both
            // texts are filled either way.
            if (BuildConfig.SHOW_NEW_LIST_PUSH)
                categorieEtDistance.setVisibility(View.VISIBLE);
            else
                categorieEtDistance.setVisibility(View.GONE);


            // --- DESCRIPTION MONUMENT ---
            ((RegularDescription) findViewById(R.id.descriptionMonument)).setMovementMethod(LinkMovementMethod.getInstance());
            ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));


            // --- AJOUT A LA LISTE ---
            Monument.putCorrectResourcesToSeeFor(monument.getIdMonument(),(ImageView) findViewById(R.id.imgAddToListFicheMonument));

            // Written on every start, like the flags at the top of onStart.
            Prefs.putBoolean("SHARED_PREFERENCES_DEFAULT_FILTER",true);

            // Toggles the to-see state by id and logs the action. It then reads the stored state
            // again to redraw the icon, so the icon always follows what was saved rather than a
            // local flag.
            findViewById(R.id.imgAddToListFicheMonument).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Monument.updateMonumentToSeeWhenClickFor(monument.getIdMonument());
                    AnalyticsEvent.sendEventForAjoutWishListInFiche(monument.getNom());

                    Monument.putCorrectResourcesToSeeFor(monument.getIdMonument(),(ImageView) findViewById(R.id.imgAddToListFicheMonument));
                }
            });


            // bouton carte ----------------------------------------------------------------------------------------------------------------------------
            if(monument.getIdCategorie() != 238 && monument.getIdCategorie() != 237 &&
                    (monument.getLatitude()!=0 || monument.getLongitude()!=0) == true )
            {
                // The directions button is active only when the category id is neither 237 nor 238
                // and at least one coordinate is non-zero. A monument at exactly 0, 0 counts as
                // having no place. Example: latitude 0 with longitude 2.3 still enables the
                // button.
                Glide.with(this).load(R.drawable.icone_fiche_serendresurcelieu).fitCenter().into((ImageView) findViewById(R.id.imgSeRendreSurCeLieu));

                findViewById(R.id.imgSeRendreSurCeLieu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            AnalyticsEvent.sendEventForClickOnBoutonSeRendreSurCeLieuFiche(monument.getNom());
                            ActivitiesLauncher.launchSeRendreSurCeLieuActivity(monument.getIdMonument(), FicheMonument.this);
                        }
                        catch (Exception e)
                        {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }

                    }
                });

            }
            else
            {
                // Shows the off icon, and removing the listener below also drops any listener an
                // earlier start attached.
                Glide.with(this).load(R.drawable.icone_fiche_serendresurcelieu_off).fitCenter().into((ImageView) findViewById(R.id.imgSeRendreSurCeLieu));

                findViewById(R.id.imgSeRendreSurCeLieu).setOnClickListener(null);
            }


            // Each letter marker prints a millisecond timestamp, so the time spent between two
            // sections of onStart can be read from the console.
            DebugUtilities.displayInConsole("FICHE MONUMENT  O : " + new Date().getTime());



            // --- ADRESSE ---
            ((TextView) findViewById(R.id.adresseMonument)).setText(monument.getAdresse());
            DebugUtilities.displayInConsole("FICHE MONUMENT  P : " + new Date().getTime());



            // --- TELEPHONE ---
            ((TextView) findViewById(R.id.telephone)).setText(monument.getNumeroTelephone());


            // --- EMAIL ---
            ((TextView) findViewById(R.id.email)).setText(monument.getEmail());
            DebugUtilities.displayInConsole("FICHE MONUMENT  Q : " + new Date().getTime());



            // --- WEB SITE ---
            ((TextView) findViewById(R.id.webSite)).setText(monument.getUrlSiteWeb());
            DebugUtilities.displayInConsole("FICHE MONUMENT  R : " + new Date().getTime());



            // --- HEURES OUVERTURES ---
            ((TextView) findViewById(R.id.heuresOuvertures)).setText(monument.getHeuresOuvertures());
            DebugUtilities.displayInConsole("FICHE MONUMENT  S : " + new Date().getTime());



            // --- INITIALISER LES "SELECTED" ---
            findViewById(R.id.adresseMonument).setSelected(true);
            DebugUtilities.displayInConsole("FICHE MONUMENT  T : " + new Date().getTime());



            findViewById(R.id.telephone).setSelected(true);
            DebugUtilities.displayInConsole("FICHE MONUMENT  U : " + new Date().getTime());



            findViewById(R.id.webSite).setSelected(true);
            DebugUtilities.displayInConsole("FICHE MONUMENT  V : " + new Date().getTime());



            findViewById(R.id.heuresOuvertures).setSelected(true);
            DebugUtilities.displayInConsole("FICHE MONUMENT  W : " + new Date().getTime());



            // The cellphone row depends only on whether the getter is null. An empty string still
            // shows the row, with no text.
            TextView cellphone = (TextView) findViewById(R.id.TV_cellphone_number);
            LinearLayout wrapperCellphone = (LinearLayout) findViewById(R.id.cellphoneWrapper);
            if(monument.getCellphone()!=null){
                cellphone.setText(monument.getCellphone());
                wrapperCellphone.setVisibility(View.VISIBLE);
            } else {
                wrapperCellphone.setVisibility(View.GONE);
            }





            // The emptiness tests read the text back from the views just filled, not from the
            // getters. Because setText(null) shows as empty text, a null field and an empty field
            // both hide the row and its separator.
            if ((((TextView) findViewById(R.id.adresseMonument)).getText().toString() == null) || ((TextView) findViewById(R.id.adresseMonument)).getText().toString().equals(""))
            {
                findViewById(R.id.adresseWrapper).setVisibility(View.GONE);
                findViewById(R.id.separateurTelephoneEtAdresse).setVisibility(View.GONE);
            }

            // An empty phone hides its row and the separator between the phone and web site rows.
            if ((((TextView) findViewById(R.id.telephone)).getText().toString() == null) || ((TextView) findViewById(R.id.telephone)).getText().toString().equals(""))
            {
                findViewById(R.id.telephoneWrapper).setVisibility(View.GONE);
                findViewById(R.id.separateurTelephoneEtSiteInternet).setVisibility(View.GONE);
            }


            // An empty email hides its row and the separator between the hours and email rows.
            if ((((TextView) findViewById(R.id.email)).getText().toString() == null) || ((TextView) findViewById(R.id.email)).getText().toString().equals(""))
            {
                findViewById(R.id.EmailWrapper).setVisibility(View.GONE);
                findViewById(R.id.separateurHeureOuverturesEtEmail).setVisibility(View.GONE);
            }


            // The web site and hours rows share one separator, so an empty value in either one
            // hides it.
            if ((((TextView) findViewById(R.id.webSite)).getText().toString() == null) || ((TextView) findViewById(R.id.webSite)).getText().toString().equals(""))
            {
                findViewById(R.id.siteInternetWrapper).setVisibility(View.GONE);
                findViewById(R.id.separateurSiteInternetEtHeureOuvertures).setVisibility(View.GONE);
            }


            if ((((TextView) findViewById(R.id.heuresOuvertures)).getText().toString() == null) || ((TextView) findViewById(R.id.heuresOuvertures)).getText().toString().equals(""))
            {
                findViewById(R.id.heuresOuverturesWrapper).setVisibility(View.GONE);
                // This is the same separator the web site check above may already have hidden.
                findViewById(R.id.separateurSiteInternetEtHeureOuvertures).setVisibility(View.GONE);
            }


            // When both hours and web site are empty, nothing remains below the phone row to
            // separate, so the phone-to-web separator goes too.
            if (((((TextView) findViewById(R.id.heuresOuvertures)).getText().toString() == null) || ((TextView) findViewById(R.id.heuresOuvertures)).getText().toString().equals("")) &&
                    (((TextView) findViewById(R.id.webSite)).getText().toString() == null || ((TextView) findViewById(R.id.webSite)).getText().toString().equals("")))
            {
                findViewById(R.id.separateurTelephoneEtSiteInternet).setVisibility(View.GONE);
            }


            // The separator under the address stays only if phone, web site or hours has text. The
            // email and cellphone rows are not part of this test.
            if (((((TextView) findViewById(R.id.telephone)).getText().toString() == null) || ((TextView) findViewById(R.id.telephone)).getText().toString().equals("")) &&
                    (((TextView) findViewById(R.id.webSite)).getText().toString() == null || ((TextView) findViewById(R.id.webSite)).getText().toString().equals(""))
                    && (((TextView) findViewById(R.id.heuresOuvertures)).getText().toString() == null || ((TextView) findViewById(R.id.heuresOuvertures)).getText().toString().equals("")))
            {
                findViewById(R.id.separateurTelephoneEtAdresse).setVisibility(View.GONE);
            }


            DebugUtilities.displayInConsole("FICHE MONUMENT  X : " + new Date().getTime());


            // The practical-information title is hidden only when the address, phone, web site and
            // hours rows are all gone. The email and cellphone rows do not affect it.
            if ((findViewById(R.id.adresseWrapper).getVisibility() == View.GONE) && (findViewById(R.id.telephoneWrapper).getVisibility() == View.GONE) &&
                    (findViewById(R.id.siteInternetWrapper).getVisibility() == View.GONE) && (findViewById(R.id.heuresOuverturesWrapper).getVisibility() == View.GONE))
                findViewById(R.id.textViewInformationPratiques).setVisibility(View.GONE);


            // ACTION_DIAL only opens the dialer with the number filled in. The user still places
            // the call, so no call permission is needed.
            findViewById(R.id.cellphoneWrapper).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    String uri = "tel:" + monument.getCellphone();
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                    callIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                }
            });


            // Same dial behaviour as the cellphone row, but it uses the main phone number.
            findViewById(R.id.telephoneWrapper).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    String uri = "tel:" + monument.getNumeroTelephone();
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
                    callIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                }
            });

            // Sends an ACTION_SEND with the address as a one-element EXTRA_EMAIL array and the
            // item email MIME type. No subject or body is set.
            findViewById(R.id.EmailWrapper).setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                    emailIntent.setType("vnd.android.cursor.item/email");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{monument.getEmail()});
                    startActivity(emailIntent);

                }
            });

            DebugUtilities.displayInConsole("FICHE MONUMENT  Y : " + new Date().getTime());


            // --- GESTION DE LA GRID VIEW MONUMENT ---
            // binds the listview to the instance fields
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            // These timing markers bracket the RecyclerView setup steps.
            DebugUtilities.displayInConsole("FICHE MONUMENT  Y A: " + new Date().getTime());

            // Set the size to fixed for enhanced performance
            mRecyclerView.setHasFixedSize(true);
            DebugUtilities.displayInConsole("FICHE MONUMENT  YB : " + new Date().getTime());

            // bind the layout manager
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            DebugUtilities.displayInConsole("FICHE MONUMENT  YC : " + new Date().getTime());

            // Checks by monument id that audio exists. The file name is then fetched again by id
            // to build the player.
            if( Monument.isAudioAvailableForMonument(monument.getIdMonument()) )
            {
                DebugUtilities.displayInConsole("AUDIO AVAILABLE");
                DebugUtilities.displayInConsole("AUDIO : " + Monument.getAudioFileNameForMonument(monument.getIdMonument()));

                // LANCEMENT DE L'AUDIO DU MUSEE
                audioAssetUtilities = new AudioAssetUtilities(this, Monument.getAudioFileNameForMonument(monument.getIdMonument()));

                // Loads the listen icon through the application context, not the activity.
                Glide.with(MonumentTrackerApplication.context).load(R.drawable.fiche_monument_ecouter_audio_icone).fitCenter().into((ImageView) findViewById(R.id.imgAudioFicheMonument));

                findViewById(R.id.imgAudioFicheMonument).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            ImageView ecouter = (ImageView) (ImageView) findViewById(R.id.imgAudioFicheMonument);


                            // Each click reads the player's own isPlaying state. After a track
                            // ends by itself, the next click therefore starts it again, even
                            // though the icon still shows stop.
                            if(audioAssetUtilities.isPlaying() == true )
                            {
                                audioAssetUtilities.stop();
                                ecouter.setImageResource(R.drawable.fiche_monument_ecouter_audio_icone);
                            }
                            else
                            {
                                audioAssetUtilities.start();
                                ecouter.setImageResource(R.drawable.fiche_poi_audio_stop);

                            }
                        }
                        catch(Exception e)
                        {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }


                    }
                });


            }
            else
            {
                DebugUtilities.displayInConsole("AUDIO NOT AVAILABLE");

                Glide.with(MonumentTrackerApplication.context).load(R.drawable.icone_audio_absent).fitCenter().into((ImageView) findViewById(R.id.imgAudioFicheMonument));

                // Removes any audio listener left from an earlier start when this monument has no
                // audio.
                findViewById(R.id.imgAudioFicheMonument).setOnClickListener(null);
            }


            // Passes both the monument id and its category id. The result must be non-null,
            // because size() is read just below.
            ArrayList<Monument> monumentsDeLaCategorie = Monument.getMonumentsOfCategorie(monument.getIdMonument(), monument.getIdCategorie());


            // An empty list hides both the title and the grid. No adapter is created in that case.
            if (monumentsDeLaCategorie.size() == 0)
            {
                findViewById(R.id.titre_monuments_associes_fiche_monument).setVisibility(View.GONE);
                findViewById(R.id.recycler_view).setVisibility(View.GONE);
            }
            else
            {

                findViewById(R.id.titre_monuments_associes_fiche_monument).setVisibility(View.VISIBLE);
                findViewById(R.id.recycler_view).setVisibility(View.VISIBLE);


                // specify an adapter
                gridViewAdapter = new GridViewAdapter(monumentsDeLaCategorie);
                DebugUtilities.displayInConsole("FICHE MONUMENT  YD : " + new Date().getTime());

                // Wraps the grid adapter in a slide-in-from-bottom animation. Binding and clicks
                // stay in GridViewAdapter.
                SlideInBottomAnimatorAdapter animationAdapter = new SlideInBottomAnimatorAdapter<GridViewAdapter>(gridViewAdapter, mRecyclerView);
                mRecyclerView.setAdapter(animationAdapter);
                DebugUtilities.displayInConsole("FICHE MONUMENT  YE : " + new Date().getTime());


                // Sizes the grid as height = 3 × coefficient_taille_image × width / 4. Example: a
                // coefficient of 1.0 on a 1080-pixel screen gives 810 pixels, which is three rows
                // of 270-pixel cells.
                mRecyclerView.getLayoutParams().height = (int) ((3 * GlobalConfig.coefficient_taille_image * new ScreenUtilities(this).getWidthDimensionForCurrentScreen()) / 4);

            }

            DebugUtilities.displayInConsole("FICHE MONUMENT  Z : " + new Date().getTime());


            // --- BOUTON PARTAGE SUR LA FICHE ---
            findViewById(R.id.imgPartageFicheMonument).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Logs the share click before the network is chosen, so the event is recorded
                    // even when the user picks nothing.
                    AnalyticsEvent.sendEventForClickOnBoutonPartageOnFiche(monument.getNom());

                    // The popup reports the chosen network id. The Facebook constant opens
                    // showShareDialog, the Twitter constant opens showShareDialogForTwitter, and
                    // any other id does nothing.
                    PopupSelectionSocialNetwork popupSelectionSocialNetwork = new PopupSelectionSocialNetwork(new PopupSelectionSocialNetwork.OnSocialNetworkSelected() {
                        @Override
                        public void onSocialNetworkSelected(Integer idSocialNetworkSelected) {
                            try
                            {
                                // equals compares values. Comparing a boxed Integer with == would
                                // compare references and could fail for ids outside the
                                // small-integer cache.
                                if(idSocialNetworkSelected.equals(PopupSelectionSocialNetwork.SOCIAL_NETWORK_FACEBOOK))
                                {
                                    showShareDialog();
                                }
                                else if(idSocialNetworkSelected.equals(PopupSelectionSocialNetwork.SOCIAL_NETWORK_TWITTER))
                                {
                                    showShareDialogForTwitter();
                                }
                            }
                            catch (Exception e)
                            {
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }

                        }
                    },FicheMonument.this);


                }
            });

            DebugUtilities.displayInConsole("FICHE MONUMENT  ZB : " + new Date().getTime());


            // --- LIAISON POI / OFFRE SPECIALE ---
            if(MonumentActivite.hasMonumentLinkedActivity(monument.getIdMonument()) == true)
            {
                // Console marker for the linked-offer branch.
                DebugUtilities.displayInConsole("TOTO OP1");

                findViewById(R.id.titreOffreSpeciale).setVisibility(View.VISIBLE);
                findViewById(R.id.imageViewSpecialOffer).setVisibility(View.VISIBLE);
                findViewById(R.id.descriptionOffreSpeciale).setVisibility(View.VISIBLE);

                // The linked activity id is looked up again, by monument id, for the image, for
                // the description and on each click.
                Activite.putActiviteWithoutRedimensionImageIn((ImageView)findViewById(R.id.imageViewSpecialOffer),MonumentActivite.getIdLinkedActivityForMonument(monument.getIdMonument()),this);
                ((TextView)findViewById(R.id.descriptionOffreSpeciale)).setText(Activite.getActiviteDescriptionById(MonumentActivite.getIdLinkedActivityForMonument(monument.getIdMonument())));


                // The whole offer wrapper is clickable. It opens the linked activity sheet and
                // passes the offer image view to the launcher.
                findViewById(R.id.wrapper_offre_special_liee).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        try
                        {
                            ActivitiesLauncher.launchFicheActiviteActivity(MonumentActivite.getIdLinkedActivityForMonument(monument.getIdMonument()),FicheMonument.this,findViewById(R.id.imageViewSpecialOffer));
                        }
                        catch(Exception e)
                        {
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }

                    }
                });
            }
            else
            {
                findViewById(R.id.titreOffreSpeciale).setVisibility(View.GONE);
                findViewById(R.id.imageViewSpecialOffer).setVisibility(View.GONE);
                findViewById(R.id.descriptionOffreSpeciale).setVisibility(View.GONE);


                // Clears the wrapper listener so no offer opens when none is linked.
                findViewById(R.id.wrapper_offre_special_liee).setOnClickListener(null);
            }


            // --- QUETE ---
            MonumentTrackerApplication.eventBus.post(new onObjectifMissionDone(GlobalConfig.ID_OUVERTURE_FICHE_MONUMENT,monument.getIdMonument()));




            // Rewrites the description set earlier in onStart, this time through Html.fromHtml
            // instead of HtmlSpanner.
            RegularDescription descriptionMonument = ((RegularDescription) findViewById(R.id.descriptionMonument));

            if("GRAVIGNON".equals("HLOIRE"))
            {
                String page = "<a href='http://www.offre-sejours.example/'> www.offre-sejours.example </a>";

                descriptionMonument.setText(Html.fromHtml(monument.getDescriptionImage())+"\n");


                TextView lienSite = ((TextView) findViewById(R.id.TV_lien_site));
                TextView txtOffre = ((TextView) findViewById(R.id.TV_txt_offre));

                lienSite.setVisibility(View.VISIBLE);
                lienSite.setClickable(true);
                lienSite.setMovementMethod(LinkMovementMethod.getInstance());

                txtOffre.setText("Retrouvez l'ensemble de notre offre et les hébergements sur : ");

                lienSite.setText(Html.fromHtml(page));

            } else {
                // Sets the text a fresh sheet shows until the user changes page. After that, the
                // pager listener rewrites this view with HtmlSpanner output.
                descriptionMonument.setText(Html.fromHtml(monument.getDescriptionImage()));
                TextView lienSite = ((TextView) findViewById(R.id.TV_lien_site));
                TextView txtOffre = ((TextView) findViewById(R.id.TV_txt_offre));
                // Hides both the link line and its lead-in text for the description.
                lienSite.setVisibility(View.GONE);
                txtOffre.setVisibility(View.GONE);
            }


            // --- BANDEAU INFOS PRATIQUES ---
            LinearLayout bandeau = ((LinearLayout) findViewById(R.id.container_bt_infos));

            LinearLayout ll_pdf = (LinearLayout) findViewById(R.id.LL_pdf);
            LinearLayout ll_booking = (LinearLayout) findViewById(R.id.LL_booking);

            TextView tv_pdf = (TextView) findViewById(R.id.TV_pdf);
            TextView tv_booking = (TextView) findViewById(R.id.TV_booking);

            // Converts 250 dp to pixels for the single-button layout. Example: at 480 dpi that is
            // 250 × 3 = 750 pixels.
            int largeur = (int) convertDpToPixel(250, MonumentTrackerApplication.context);

            // With both links, both buttons show at 16 dip and keep their layout widths. With only
            // one link, the other button is hidden and the remaining one is widened to 250 dp with
            // 18 dip text. With neither link, the whole band is hidden.
            if(monument.getLienPdf()!=null && monument.getLienBooking()!=null) {
                bandeau.setVisibility(View.VISIBLE);
                ll_pdf.setVisibility(View.VISIBLE);
                tv_pdf.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                ll_pdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click reads the link from the static monument again and opens it
                        // with ACTION_VIEW. There is no catch, so a device with no handler throws
                        // from the click.
                        String url = monument.getLienPdf();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                });
                ll_booking.setVisibility(View.VISIBLE);
                tv_booking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                ll_booking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url = monument.getLienBooking();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                });
            } else if (monument.getLienPdf()!=null && monument.getLienBooking()==null){
                bandeau.setVisibility(View.VISIBLE);
                ll_booking.setVisibility(View.GONE);
                // The layout params are changed and set back, so the 250 dp width takes effect on
                // the next layout pass.
                ViewGroup.LayoutParams lp_pdf = ll_pdf.getLayoutParams();
                lp_pdf.width = largeur;
                ll_pdf.setLayoutParams(lp_pdf);
                tv_pdf.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                ll_pdf.setVisibility(View.VISIBLE);
                ll_pdf.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = monument.getLienPdf();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                });

            } else if (monument.getLienPdf()==null && monument.getLienBooking()!=null){
                bandeau.setVisibility(View.VISIBLE);
                ll_pdf.setVisibility(View.GONE);
                ViewGroup.LayoutParams lp_booking = ll_booking.getLayoutParams();
                lp_booking.width = largeur;
                ll_booking.setLayoutParams(lp_booking);
                tv_booking.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                ll_booking.setVisibility(View.VISIBLE);
                ll_booking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = monument.getLienBooking();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                });

            } else {
                bandeau.setVisibility(View.GONE);
                ll_pdf.setVisibility(View.GONE);
                ll_booking.setVisibility(View.GONE);
            }


            // Each social icon uses the active drawable and gets a listener only when its link is
            // non-null. Otherwise it shows the off drawable.
            ImageView fb = (ImageView) findViewById(R.id.IV_fb_monument);
            ImageView twitter = (ImageView) findViewById(R.id.IV_twitter_monument);
            ImageView insta = (ImageView) findViewById(R.id.IV_insta_monument);
            ImageView google = (ImageView) findViewById(R.id.IV_google_monument);
            ImageView snapchat = (ImageView) findViewById(R.id.IV_snap_monument);

            if(monument.getLienFB() != null) {
                // getDrawable looks the id up by resource name when the sheet starts. A name with
                // no matching drawable gives 0.
                fb.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_fb_active_hl"));
                fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        monument.getLienFB();
                        // newFacebookIntent picks the app URI or the plain link, depending on
                        // whether the app is installed.
                        Intent i = newFacebookIntent(getPackageManager(),monument.getLienFB());
                        startActivity(i);
                    }
                });
            } else {
                fb.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_fb_off_hl"));
            }

            if(monument.getLienTwitter()!=null) {
                twitter.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_twitter_active_hl"));
                twitter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If starting the link intent throws, the catch opens a fixed web address
                        // instead. The fallback has no catch of its own.
                        try {
                            String url = monument.getLienTwitter();
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/[user_name]")));
                        }
                    }
                });
            }
            else
                twitter.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_twitter_off_hl"));

            if(monument.getLienInsta()!=null){
                insta.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_insta_active_hl"));
                insta.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = monument.getLienInsta();
                        // First targets the app package set on the intent. When that app is
                        // missing, ActivityNotFoundException falls back to the same URL with no
                        // package, so any handler for the link can open it.
                        try{
                            Uri uri= Uri.parse(url);
                            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);

                            likeIng.setPackage("com.instagram.android");

                            startActivity(likeIng);
                        }catch(ActivityNotFoundException e){
                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
                        }
                    }
                });
            }
            else
                insta.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_insta_off_hl"));


            if(monument.getLienGoogle()!=null){
                google.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_google_active_hl"));
                google.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = monument.getLienGoogle();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                });
            } else
                google.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_google_off_hl"));

            if(monument.getLienSnap()!=null){
                snapchat.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_snap_active_hl"));
                snapchat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends an ACTION_SEND of any type to the package set on it, through a
                        // chooser titled with the stored link. The intent itself carries no
                        // extras.
                        String url = monument.getLienSnap();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("*/*");
                        intent.setPackage("com.snapchat.android");
                        startActivity(Intent.createChooser(intent, url));
                    }
                });
            } else
                snapchat.setImageResource(getDrawable(MonumentTrackerApplication.context, "rs_snap_off_hl"));




            // --- MAP ---
            try {

                // The map has its own try block, so a map failure is reported without skipping the
                // report, rating, widget and offline-notice sections after it.
                OpenStreetMapUniversal osmu = new OpenStreetMapUniversal((OsmMapView)findViewById(R.id.mapview_fiche));
                // Zoom 19 is a close, street-level scale in osmdroid's zoom numbering.
                osmu.mapView.getController().setZoom(19);

                // The map is built even for a monument at 0, 0. Only the directions button checks
                // the coordinates.
                GeoPoint pointMonument = new GeoPoint(monument.getLatitude(), monument.getLongitude());

                osmu.mapView.getController().setCenter(new GeoPoint(pointMonument));

                // Uses the monument id as text for the marker title, with the filter-based icon,
                // then adds the marker to the overlays.
                Marker markerMonument = new Marker(osmu.mapView);
                markerMonument.setTitle(monument.getIdMonument().toString());
                markerMonument.setPosition(pointMonument);
                markerMonument.setIcon(Monument.getDrawableForMarkerByFilter());
                osmu.mapView.getOverlays().add(markerMonument);

                // consumes every touch so the map stays still
                osmu.mapView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        switch (event.getAction())
                        {
                            case MotionEvent.ACTION_UP:

                                break;
                        }

                        return true;
                    }
                });
            } catch (Exception e){
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }






            // The error-report row opens PopupSignalerErreur with the current static monument.
            LinearLayout signalerErreur = (LinearLayout) findViewById(R.id.LL_signaler_erreur);

            signalerErreur.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is only constructed here. No reference to it is kept.
                    PopupSignalerErreur signalerErreur = new PopupSignalerErreur(FicheMonument.this, monument);
                }
            });


            // The report row is shown only with a fast connection, checked once per start.
            if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context))
            {
                signalerErreur.setVisibility(View.VISIBLE);
            }
            else
            {
                signalerErreur.setVisibility(View.GONE);
            }




            TextView reviews = (TextView) findViewById(R.id.TV_reviews);
            LinearLayout donner_avis = (LinearLayout) findViewById(R.id.LL_donner_avis_rating);
            LinearLayout etoiles_note = (LinearLayout) findViewById(R.id.LL_etoiles_note);
            SimpleRatingBar ratingBar = (SimpleRatingBar) findViewById(R.id.widget_rating);
            final TextView lieu_notation = (TextView) findViewById(R.id.TV_lieu_notation);
            TextView titre_note = (TextView) findViewById(R.id.TV_note_lieu);

            ImageView star1 = (ImageView) findViewById(R.id.IV_star1);
            ImageView star2 = (ImageView) findViewById(R.id.IV_star2);
            ImageView star3 = (ImageView) findViewById(R.id.IV_star3);
            ImageView star4 = (ImageView) findViewById(R.id.IV_star4);
            ImageView star5 = (ImageView) findViewById(R.id.IV_star5);


            // Online, the rate button is shown unless a non-zero value is stored under the
            // monument id key. Offline, it is hidden. The star summary is filled the same way in
            // both branches.
            if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {


                donner_avis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the rate button only when the popup reports true, so a false
                        // result leaves it available for another try.
                        PopupRating rater = new PopupRating(FicheMonument.this, monument, new PopupRating.OnRating() {
                            @Override
                            public void onRating(Boolean rated) {
                                if (rated)
                                    donner_avis.setVisibility(View.GONE);

                            }
                        });



                    }
                });

                // The preference key is the bare monument id as text, for example "42" for id 42.
                // Any non-zero int stored there hides the button.
                if (Prefs.getInt(monument.getIdMonument().toString(), 0) != 0) {
                    donner_avis.setVisibility(View.GONE);
                } else {
                    donner_avis.setVisibility(View.VISIBLE);
                }

                // The star block is shown only when there is at least one review. Example: 12
                // reviews gives "(12" plus the avis string plus ")". No space is added, so any
                // space comes from the string resource.
                if (monument.getNbReviews() > 0) {
                    etoiles_note.setVisibility(View.VISIBLE);
                    reviews.setText("(" + monument.getNbReviews() + getString(R.string.avis) + ")");
                    ratingBar.setRating(monument.getRating());
                    titre_note.setVisibility(View.VISIBLE);
                } else {
                    etoiles_note.setVisibility(View.GONE);
                    titre_note.setVisibility(View.GONE);
                }


            } else {
                donner_avis.setVisibility(View.GONE);
                if (monument.getNbReviews() > 0) {
                    etoiles_note.setVisibility(View.VISIBLE);
                    reviews.setText("(" + monument.getNbReviews() + getString(R.string.avis) + ")");
                    ratingBar.setRating(monument.getRating());
                    titre_note.setVisibility(View.VISIBLE);
                } else {
                    etoiles_note.setVisibility(View.GONE);
                    titre_note.setVisibility(View.GONE);
                }
            }

            ImageView VR = (ImageView) findViewById(R.id.imgPhotoFicheMonument);

            // Prints the link to standard output, which Android sends to the log.
            System.out.println(monument.getLinkVR());

            // The 360 icon turns on and opens the stored link with ACTION_VIEW only when the
            // getter is non-null.
            if(monument.getLinkVR()!=null){
                VR.setImageResource(getDrawable(MonumentTrackerApplication.context, "fiche_monument_360_icone_on"));
                VR.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = monument.getLinkVR();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                    }
                });
            } else {
                VR.setImageResource(getDrawable(MonumentTrackerApplication.context, "fiche_monument_360_icone_off"));

            }

            TextView horaires = (TextView) findViewById(R.id.TV_horaires_monument);
            TextView tarifs = (TextView) findViewById(R.id.TV_tarifs_monument);

            TextView titre_horaires = (TextView) findViewById(R.id.titre_horaires);
            TextView titre_tarifs = (TextView) findViewById(R.id.titre_tarifs);

            // A null value hides the hours block. A value longer than one character fills and
            // shows it. A one- or zero-character value leaves the block as the layout defines it.
            if(monument.getHeuresOuvertures() != null){
                if(monument.getHeuresOuvertures().length() > 1) {
                    horaires.setText(monument.getHeuresOuvertures());
                    horaires.setVisibility(View.VISIBLE);
                    titre_horaires.setVisibility(View.VISIBLE);
                }
            } else {
                horaires.setVisibility(View.GONE);
                titre_horaires.setVisibility(View.GONE);
            }

            // Uses the same three-way rule as the hours block, for the prices.
            if(monument.getTarifs() != null){
                if(monument.getTarifs().length()>1){
                    tarifs.setText(monument.getTarifs());
                    tarifs.setVisibility(View.VISIBLE);
                    titre_tarifs.setVisibility(View.VISIBLE);
                }
            }else{
                tarifs.setVisibility(View.GONE);
                titre_tarifs.setVisibility(View.GONE);
            }





            TextView categories = (TextView) findViewById(R.id.TV_categories_monument);

            System.out.println(monument.getCategories());

            // Categories and labels show whenever the getter is non-null, even when the text is
            // empty.
            if(monument.getCategories()!=null){
                categories.setText(monument.getCategories());
                categories.setVisibility(View.VISIBLE);
            } else {
                categories.setVisibility(View.GONE);
            }

            TextView labels_metas = (TextView) findViewById(R.id.TV_labels);
            if(monument.getLabelsMetas()!=null) {
                labels_metas.setText(monument.getLabelsMetas());
                labels_metas.setVisibility(View.VISIBLE);
            } else
                labels_metas.setVisibility(View.GONE);


            TextView handicaps = (TextView) findViewById(R.id.TV_label_handicaps);
            // Needs more than one character, then adds a fixed French label in front of the
            // handicap list.
            if(monument.getHandicapsString()!=null && monument.getHandicapsString().length()>1){
                handicaps.setText("Vacances adaptées : Handicaps "+monument.getHandicapsString());
                handicaps.setVisibility(View.VISIBLE);
            } else
                handicaps.setVisibility(View.GONE);






            TextView traduction = (TextView) findViewById(R.id.TV_translated_monument);

            if("GRAVIGNON".equals("HLOIRE") &&
                    monument.getTranslated()){
                traduction.setVisibility(View.VISIBLE);
            }




                    // The same view that initViewPagerElement already stored. JavaScript is turned
                    // on before any load so the widget page can run its scripts.
                    webviewTripadvisor = (WebView) findViewById(R.id.widget_tripadvisor);
                    WebSettings webSettings = webviewTripadvisor.getSettings();

                    webSettings.setJavaScriptEnabled(true);


                        // A null or empty widget address hides the view. Otherwise the stored URL
                        // is loaded unchanged.
                        if ((monument.getWidgetTripadvisor() != null) && (!monument.getWidgetTripadvisor().equals(""))) {
                            webviewTripadvisor.loadUrl(monument.getWidgetTripadvisor());

                        } else {
                            System.out.println("Pas de widget associé");
                            webviewTripadvisor.setVisibility(View.GONE);
                        }


            // The client is attached after the load call, and also when the view has been hidden.
            webviewTripadvisor.setWebViewClient(new MyWebViewClient());

            //NOTIFICATION OFFLINE
            NotifOffline.getInstance().checkNotifOffline(this);


        }
        catch (Exception e)
        {
            // Receives any exception from onStart not caught by an inner block, after which the
            // rest of the sheet is left unfilled.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }



    /**
     * Releases the sharing objects, the audio player and the pager on every stop, since onStart
     * rebuilds them on return. The inner try keeps an audio or pager failure from skipping the
     * grid cleanup below.
     */
    @Override
    public void onStop()
    {

        super.onStop();


        try
        {
            destroyFacebook();
            try
            {
                if(audioAssetUtilities != null)
                    audioAssetUtilities.destroy();

                destroyViewPager();
            }
            catch (Exception e)
            {
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }



            // Clearing empties the list object the grid adapter holds, which is the same list
            // onStart fetched.
            gridViewAdapter.data.clear();
            mRecyclerView.destroyDrawingCache();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy()
    {
        try
        {
            // The action bar helper created in onStart is released first, in its own try block, so
            // the static-field check below always runs.
            actionBar.onDestroy();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        // Example: sheet A clears the field and launches sheet B from the grid. If B's onCreate
        // has already stored monument B, A's check fails and B keeps its monument. If not, the
        // field is already null either way.
        if(monument == monumentDeCetteFiche)
            monument = null;
        super.onDestroy();
    }

    /**
     * Routing is by request code, and super is called first. Each branch reports its own
     * exceptions, so one failing result does not reach the others.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            // photo taken from the camera
            if(requestCode == 38653)
            {
                // Only a successful capture records a photo. A cancelled capture does nothing.
                if (resultCode == RESULT_OK)
                {
                    try
                    {

                        // Creates the photo row off the main thread. The objective event is posted
                        // from onPostExecute, on the main thread, once the row exists.
                        new AsyncTask<Void, Void, Void>(){

                            @Override
                            protected Void doInBackground(Void... params) {
                                // Without a known user location, the photo is stored at latitude 0
                                // and longitude 0.
                                Location locationPhoto = GlobalDatas.getInstance().getUserLocation();
                                if (locationPhoto == null) {
                                    // The file name is the photo count read before createPhoto
                                    // runs. Example: with four photos already stored, the path
                                    // ends in /photos/4.jpg.
                                    PhotosUtilisateur.createPhoto(0, 0, Environment.getExternalStorageDirectory() + "/" + LocalConfig.getCurrentOfflineLocalDirectory() + "/photos/" + PhotosUtilisateur.getNumberOfPhotos() + ".jpg");
                                } else {
                                    PhotosUtilisateur.createPhoto(locationPhoto.getLatitude(), locationPhoto.getLongitude(), Environment.getExternalStorageDirectory() + "/" + LocalConfig.getCurrentOfflineLocalDirectory() + "/photos/" + PhotosUtilisateur.getNumberOfPhotos() + ".jpg");
                                }

                                return null;
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                //ENVOYER UN EVENT POUR DIRE QUE LA PHOTO A ETE PRISE ---------------------------------------------------------------------------------------------------
                                MonumentTrackerApplication.eventBus.post(new onObjectifMissionDone(GlobalConfig.ID_PHOTO,monument.getIdMonument()) );

                            }
                        }.execute();


                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }


                }
            }
            else if(requestCode == this.TWEETER_REQ_CODE)
            {
                if(resultCode == RESULT_OK)
                {
                    try
                    {
                        try
                        {
                            // Has its own try so that a failed event post still lets the success
                            // toast show.
                            MonumentTrackerApplication.eventBus.post(new onObjectifMissionDone(GlobalConfig.ID_PARTAGE_FICHE,monument.getIdMonument()) );
                        }
                        catch(Exception e)
                        {
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }

                        Toast.makeText(this, getString(R.string.partage_effectue_avec_succes), Toast.LENGTH_LONG).show();

                    }
                    catch(Exception e)
                    {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
                else
                {
                    try
                    {
                        Toast.makeText(this, getString(R.string.erreur_lors_du_partage), Toast.LENGTH_LONG).show();
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }

            }
            else
            {
                // Any other request code, including the share dialog's, goes to callbackManager.
                // It then calls the callback registered in setFacebook.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }
        catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    //#######################
    //### CLASS METHODS ###
    //#######################

    public void showShareDialogForTwitter()
    {
        // On API 23 and above it asks for storage write permission but does not wait for the
        // answer. The tweet share then starts at once with the server base plus the monument's
        // image file name.
        try
        {
            if (Build.VERSION.SDK_INT >= 23)
            {
                // Marshmallow+
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

            }
            TwitterUtilities.showShareDialogForTwitterUrl(ApiConfig.SERVEUR_PHOTOS_URL+monument.getNomFichierImage(),this);

        }
        catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Initialises the SDK, then creates a new callbackManager and shareDialog on each start. The
     * callback posts the share objective only on success; cancel and error are just logged.
     */
    public void setFacebook()
    {
        try
        {
            FacebookSdk.sdkInitialize(MonumentTrackerApplication.context);

            callbackManager = CallbackManager.Factory.create();
            shareDialog = new ShareDialog(this);

            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result)
                {
                    try
                    {
                        MonumentTrackerApplication.eventBus.post(new onObjectifMissionDone(GlobalConfig.ID_PARTAGE_FICHE,monument.getIdMonument()) );
                    }
                    catch(Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onCancel()
                {
                    DebugUtilities.displayInConsole("CANCEL");
                }

                @Override
                public void onError(FacebookException error)
                {
                    DebugUtilities.displayInConsole("ERROR");
                }
            });

        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Only drops the two references. setFacebook creates new ones on the next start.
     */
    public void destroyFacebook()
    {
        try
        {
            shareDialog = null;
            callbackManager = null;
        }
        catch(Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Shows the link share only when the SDK reports that a ShareLinkContent dialog can be shown.
     * Otherwise nothing happens and no message is given.
     */
    public void showShareDialog()
    {
        try
        {
            if (ShareDialog.canShow(ShareLinkContent.class))
                shareDialog.show(FacebookUtilities.getShareLinkContentFor(Monument.getMonumentImageLinkFor(monument.getIdMonument()),monument.getNom()));
        }
        catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }



    /**
     * Initialise the view pager of a monument.
     */
    protected void initViewPagerElement()
    {
        // Pages are added in a fixed order: photo, toon, 3D, then video, each only when its name
        // is non-empty. A page's index therefore depends on which pages exist. Example: with photo
        // and 3D only, the 3D image is page 1.
        try
        {
            // add dynamic pages to the ViewPager
            //-------------------------------------------
            List<Fragment> listFragment = new Vector<Fragment>();
            // SI JAMAIS LE MONUMENT N'A PAS DE PHOTOS
            if (monument.getNomFichierImage() != null && !monument.getNomFichierImage().equals(""))
            {
                Bundle fragment1Bundle = new Bundle();
                // All three photo pages use the same FragmentPhoto class and the same argument
                // key. They differ only in the file name passed.
                fragment1Bundle.putString("CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT", monument.getNomFichierImage()); // key, value
                Fragment fragmentPhoto = Fragment.instantiate(this, FragmentPhoto.class.getName());
                fragmentPhoto.setArguments(fragment1Bundle);
                listFragment.add(fragmentPhoto);

            }

            if(monument.getNomFichierImageToon() != null && !monument.getNomFichierImageToon().equals(""))
            {
                Bundle fragment1Bundle = new Bundle();
                fragment1Bundle.putString("CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT", monument.getNomFichierImageToon()); // key, value
                Fragment fragmentPhotoToon = Fragment.instantiate(this, FragmentPhoto.class.getName());
                fragmentPhotoToon.setArguments(fragment1Bundle);
                listFragment.add(fragmentPhotoToon);
            }

            if(monument.getNomFichierImage3D() != null && !monument.getNomFichierImage3D().equals(""))
            {
                Bundle fragment1Bundle = new Bundle();
                fragment1Bundle.putString("CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT", monument.getNomFichierImage3D()); // key, value
                Fragment fragmentPhoto3D = Fragment.instantiate(this, FragmentPhoto.class.getName());
                fragmentPhoto3D.setArguments(fragment1Bundle);
                listFragment.add(fragmentPhoto3D);
            }


            if( (monument.getLatitude() != 0.0 )&& (monument.getLongitude()!=0.0) )
            {
                new Bundle();
            }
            // Logs the video id even when it is null.
            DebugUtilities.displayInConsole("MONUMENT ID VIDEO : "+monument.getIdVideo());
            // SI JAMAIS LE MONUMENT N'A PAS DE VIDEO
            if(monument.getIdVideo() != null && !monument.getIdVideo().equals(""))
            {

                Bundle fragment4Bundle = new Bundle();
                fragment4Bundle.putString("CURRENT_MONUMENT_VIDEO_NAME_FICHE_MONUMENT",monument.getIdVideo());
                Fragment fragmentVideo = Fragment.instantiate(this, FragmentVideo.class.getName());
                fragmentVideo.setArguments(fragment4Bundle);
                listFragment.add(fragmentVideo);
            }


            //-------------------------------------------
            // get the view pager and set the adapter
            mViewPager = (ViewPager) findViewById(R.id.viewpager);



            // Finds the widget web view here too, before onStart reaches its widget section.
            webviewTripadvisor = (WebView) findViewById(R.id.widget_tripadvisor);

            // Initialize the explore pager
            mViewPager.setAdapter(new ViewPagerAdapter(super.getSupportFragmentManager(), listFragment));
            // The pager is as wide as the screen, and its height is coefficient_taille_image ×
            // width. Example: a coefficient of 0.75 on a 1080-pixel screen gives 810 pixels.
            mViewPager.getLayoutParams().height = (int) (GlobalConfig.coefficient_taille_image * new ScreenUtilities(this).getWidthDimensionForCurrentScreen());
            mViewPager.getLayoutParams().width = new ScreenUtilities(this).getWidthDimensionForCurrentScreen();

            // Set a listener to this view pager
            ViewPager.OnPageChangeListener viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int p, float v, int i1)
                {
                }

                @Override
                public void onPageSelected(int i)
                {
                    try
                    {
                        // Each case tries the page kinds in add order, starting with the kind that
                        // would sit at this index if every earlier kind existed. It shows the
                        // first description found with more than two characters, and keeps the
                        // current text when none match. Example: with photo and video only, page 1
                        // skips toon and 3D and shows the main description.
                        switch (i)
                        {
                            case 0:


                                // A description shorter than three characters is skipped. A null
                                // description throws here and is reported by the catch below.
                                if( (monument.getNomFichierImage() != null) && (!monument.getNomFichierImage().equals("")) && ( monument.getDescriptionImage().length() > 2 ) )
                                    ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));

                                else if( (monument.getNomFichierImageToon() != null) && (!monument.getNomFichierImageToon().equals("")) && ( monument.getDescriptionImageToon().length() > 2 ) )
                                    ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImageToon()));

                                else if( (monument.getNomFichierImage3D() != null) && (!monument.getNomFichierImage3D().equals("")) && ( monument.getDescriptionImage3D().length() > 2 ) )
                                    ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage3D()));

                                else if( (monument.getIdVideo() != null) && (!monument.getIdVideo().equals("")) && ( monument.getDescriptionImage().length() > 2 ) )
                                    ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));

                                break;

                            case 1:


                                if( (monument.getNomFichierImageToon() != null) && (!monument.getNomFichierImageToon().equals("")) && ( monument.getDescriptionImageToon().length() > 2 ) )
                                    ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImageToon()));

                                else if( (monument.getNomFichierImage3D() != null) && (!monument.getNomFichierImage3D().equals("")) && ( monument.getDescriptionImage3D().length() > 2 ) )
                                    ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage3D()));

                                else if( (monument.getIdVideo() != null) && (!monument.getIdVideo().equals("")) && ( monument.getDescriptionImage().length() > 2 ) )
                                    ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));

                                break;

                            case 2:

                                if( (monument.getNomFichierImage3D() != null) && (!monument.getNomFichierImage3D().equals("")) && ( monument.getDescriptionImage3D().length() > 2 ) )
                                    ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage3D()));

                                else if( (monument.getIdVideo() != null) && (!monument.getIdVideo().equals("")) && ( monument.getDescriptionImage().length() > 2 ) )
                                    ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));

                                break;

                            // A fourth page exists only when all three photos and the video are
                            // present, and it shows the main description.
                            case 3:

                                ((RegularDescription) findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));

                                break;



                        }
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i)
                {
                }
            };
            // Replaces any earlier page listener. destroyViewPager clears it by passing null.
            mViewPager.setOnPageChangeListener(viewPagerOnPageChangeListener);


            // Initialize the indicator
            InkPageIndicator mLeur = (InkPageIndicator) findViewById(R.id.indicator);
            // Set the view pager
            mLeur.setViewPager(mViewPager);
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
    /**
     * Unhooks and drops the pager during onStop. The next initViewPagerElement looks it up again
     * by id and sets a new adapter and listener.
     */
    private void destroyViewPager()
    {
        try
        {
            mViewPager.destroyDrawingCache();
            mViewPager.setOnPageChangeListener(null);
            mViewPager = null;


        }
        catch(Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Looks up a drawable id by resource name in the app's own package and returns 0 when no
     * drawable has that name. Both arguments must be non-null, or the junit Assert throws
     * AssertionFailedError.
     */
    public static int getDrawable(Context context, String name){
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }



    /**
     * Returns a view intent for the plain link when the app package is missing or disabled. When
     * it is installed and enabled, the link is wrapped in the app's facewebmodal URI without
     * encoding. NameNotFoundException is the missing-app case and is ignored.
     */
    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * True when at least one activity matches the intent under MATCH_DEFAULT_ONLY.
     */
    private boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Computes px / (densityDpi / 160). Example: 480 pixels at 320 dpi gives 480 / 2 = 240 dp.
     */
    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Computes dp × densityDpi / 160. Example: 250 dp at 480 dpi gives 250 × 3 = 750 pixels, the
     * single-button width used in onStart.
     */
    public static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    /**
     * Uses the shared static monument, which must be set before this is called. The first test may
     * hide img, but the label test after it can show it again, so the second test decides. Each
     * child h of container, for h from 1, receives handicap entry h-1, and child 0 is left
     * unchanged. Example: with three entries, children 1, 2 and 3 get entries 0, 1 and 2.
     * container needs at least handicaps.size() + 1 children, or getChildAt returns null and the
     * cast child throws.
     */
    public static void affichageHandicap(ImageView img, LinearLayout container){

        if(monument.getIdCategorie()==3 || monument.getLabels().contains(3)){
            img.setVisibility(View.VISIBLE);
        } else {
            System.out.println("LABELS : "+monument.getLabels());
            img.setVisibility(View.GONE);
        }

        // Any one of labels 7 to 10 is enough. The loop only shows rows and never hides them, so
        // rows shown by an earlier call stay visible.
        if(monument.getLabels().contains(7) || monument.getLabels().contains(8) || monument.getLabels().contains(9) || monument.getLabels().contains(10)){
            img.setVisibility(View.VISIBLE);

            ArrayList<String> handicaps = monument.getHandicaps();

            for(int h = 1; h<=handicaps.size(); h++){
                LinearLayout child = (LinearLayout) container.getChildAt(h);
                child.setVisibility(View.VISIBLE);
                TextView type = (TextView) child.getChildAt(0);
                type.setText(handicaps.get(h-1));
            }
        }



    }
    /**
     * Adds the value to the text view.
     */
    protected void addDistanceValueToTextView(TextView leTextView, int distanceValue)
    {
        // -1 shows the GPS-required text. Above 1000, metres are divided with integer division, so
        // 2999 shows "2 Km". Exactly 1000 shows "1000 M". Any other negative shows as metres, for
        // example "-5 M".
        if(distanceValue == -1)
            leTextView.setText(MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis));
        else if(distanceValue>1000)
            leTextView.setText(String.valueOf(distanceValue/1000+" Km"));
        else
            leTextView.setText(String.valueOf(distanceValue+" M"));
    }

    /**
     * Only stamps the resume time for the startup trace. All sheet content is built in onStart.
     */
    @Override
    protected void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime(this.getClass().getName());
        super.onResume();

    }
}
