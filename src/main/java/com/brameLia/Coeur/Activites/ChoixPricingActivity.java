/*
 * Shows one city (id from the "idSelectedCity" extra) with its name and image, and the ways to
 * open it, which depend on BuildConfig.BILLING_SERVICE_ACTIVATED and on whether the city is
 * bought. In billing mode it creates a BillingProcessor. When onBillingInitialized fires,
 * setButtonAchatOffline fills in prices and wires the purchase buttons, and onProductPurchased
 * records each purchase through Ville before running setCorrectModeOfTheView again. Otherwise it
 * shows an online button and an offline button; the offline one starts or stops a download through
 * the event bus and DownloadManager. Every launch path ends in startLoadingCityDatas, which
 * downloads the city's data and then opens TabActivityWrapper as a fresh task.
 */
package com.brameLia.Coeur.Activites;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.EventBusMessage.OnActionRequiredByDownloadManager;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Achat;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DownloadManager;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.VilleDataDownloadUtility;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Cette activité présente les options de téléchargement d'une ville, elle dépend aussi de si l'achat est
 * disponible sur l'application.
 *
 * Elle gère aussi la version offline et le fait de payer pour les villes.
 */
public class ChoixPricingActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    /**
     * Set in onCreate before anything else reads it; every click handler and purchase callback
     * uses its id.
     */
    private Ville laVille;
    /**
     * Created in startLoadingCityDatas and dismissed by either download callback.
     */
    private KProgressHUD hud;
    /**
     * Created only in the billing branch of setCorrectModeOfTheView; setButtonAchatOffline and
     * onActivityResult use it.
     */
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ChoixPricingActivity");

        new OtherCommonActionBarActivity(this, getSupportActionBar());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achat);

        // Récupère la ville
        laVille = Ville.getVilleForid(getIntent().getIntExtra("idSelectedCity",0));

        //setting  les infos de la ville
        ((TextView)findViewById(R.id.pricingNomVilleSelected)).setText(laVille.getNom());
        ((TextView)findViewById(R.id.TV_achat_une_ville)).setText(laVille.getNom());

        // Glide is given the application context, so the image request is tied to the application
        // rather than to this activity.
        Glide.with(MonumentTrackerApplication.context).
                load(laVille.getImageUrl()).
                centerCrop().
                into((ImageView)findViewById(R.id.imageVilleSelected));

        // Choisit le bon mode d'affichage de la vue.
        setCorrectModeOfTheView();
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ChoixPricingActivity");
        super.onStart();
        AnalyticsEvent.sendEventForScreenMeasurement("Présentation ville");
    }

    /**
     * Affiche le pricing de la ville en fonction du mode d'achat
     */
    private void setCorrectModeOfTheView() {
        // On s'intéresse juste au payant ou non pour l'instant.
        if ( BuildConfig.BILLING_SERVICE_ACTIVATED && !laVille.getAchete()){
            // Cas ou les achats sont activé sur l'appli

            // Reconfigure le texte du bouton acheter toutes les villes
            ((TextView)findViewById(R.id.textTitreToutesLesVilles)).setText(String.format(getResources().getString(R.string.achat_toute_les_villes), Ville.getVillesNumber()));

            // Prépare la logique de l'achat avec le billingProcessor
            billingProcessor = new BillingProcessor(this, "", this);

            // Configure l'affichage des boutons d'achats offline.
            findViewById(R.id.activity_achat_conteneur_boutons_go).setVisibility(View.GONE);

            // Une seule ville disponible : propose la version World
            if(Ville.getVillesNumber() == 1){
                // Exactly one city gives the World layout in place of the all-cities offer; with
                // getVillesNumber() returning 3, the else branch shows the all-cities offer and
                // hides World.
                findViewById(R.id.activity_achat_layout_achat_toutes_les_villes).setVisibility(View.GONE);
                findViewById(R.id.activity_achat_layout_world).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.activity_achat_layout_achat_toutes_les_villes).setVisibility(View.VISIBLE);
                findViewById(R.id.activity_achat_layout_world).setVisibility(View.GONE);
            }

            // Bouton de lancement gratuit
            Button leButtonGoFree = ((Button) findViewById(R.id.activity_achat_btn_go_free));
            // In billing mode, the free button is the online entry point; it uses the same
            // startLoadingCityDatas path as the online button of the other branch.
            leButtonGoFree.setVisibility(View.VISIBLE);
            leButtonGoFree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    startLoadingCityDatas();
                }
            });

        }else{
            // pas de système d'achat envisagé sur l'application
            // masquage des boutons d'achats qui ne servent à rien sur cette version.
            findViewById(R.id.activity_achat_conteneur_bouton_achat).setVisibility(View.GONE);
            // The go buttons replace the purchase container, and the free button is hidden because
            // the online button does its job here.
            findViewById(R.id.activity_achat_conteneur_boutons_go).setVisibility(View.VISIBLE);
            findViewById(R.id.activity_achat_btn_go_free).setVisibility(View.GONE);

            // Possible de lancer la version simple (en ligne)
            findViewById(R.id.activity_achat_btn_go_contenu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    startLoadingCityDatas();
                }
            });

            // Possible de lancer la version complete (offline)
            findViewById(R.id.activity_achat_btn_go_offline).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {

                    // The button acts as a toggle. If DownloadManager is already busy with this
                    // city id, a tap asks it to stop and restores the label. Otherwise the tap
                    // posts OnActionRequiredByDownloadManager with the id and the button, and the
                    // label switches to in-progress.
                    if(DownloadManager.isServiceBusyWith(laVille.getIdVille())){
                        DebugUtilities.displayInConsole("TENTATIVE DE STOPPER CAR OCCUPE AVEC MEME ID");
                        DownloadManager.tenteDeStopperTelechargementOffline();
                        ((Button)v).setText(getString(R.string.activity_achat_bouton_go_offline));
                    }else{
                        MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(laVille.getIdVille(),v));
                        ((Button)v).setText(getString(R.string.activity_achat_bouton_go_offline_en_cours));
                    }
                }
            });

        }
    }

    /**
     * Prépare les boutons d'achat offline par rapport aux deux achats proposé sur la version grand public.
     */
    private void setButtonAchatOffline(){

        // Récupération des SkuDetails.
        final SkuDetails villeProductDetails = billingProcessor.getPurchaseListingDetails(Achat.getProductIdForOneCity());
        // Both product listings come from the BillingProcessor; this method is called only from
        // onBillingInitialized, once the processor is ready.
        final SkuDetails allVilleProductDetails = billingProcessor.getPurchaseListingDetails(Achat.getProductIdForAllCity());

        // SI LES ACHATS SONT ACTIVES => ajout du slistner au click
        if( BuildConfig.BILLING_SERVICE_ACTIVATED ) {

            // Details du prix pour la ville en particulier
            ((TextView) findViewById(R.id.activity_achat_text_prix_achat_une_ville)).setText(villeProductDetails.priceText);
            findViewById(R.id.activity_achat_layout_achat_une_ville).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Sends the product id from the listing and the current city id to
                    // Achat.acheterProduit; the outcome comes back through onActivityResult and
                    // then onProductPurchased.
                    Achat.acheterProduit((Activity) v.getContext(), billingProcessor, villeProductDetails.productId, laVille.getIdVille());
                }
            });

            // Details du prix pour l'achat entier
            ((TextView) findViewById(R.id.activity_achat_text_prix_achat_toute_les_villes)).setText(allVilleProductDetails.priceText);
            findViewById(R.id.activity_achat_layout_achat_toutes_les_villes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Same flow with the all-cities product, still passing the current city's id.
                    Achat.acheterProduit((Activity) v.getContext(), billingProcessor, allVilleProductDetails.productId, laVille.getIdVille());
                }
            });
        }

        // Le bouton World ouvre la page de la version World dans le navigateur.
        findViewById(R.id.activity_achat_layout_world).setOnClickListener(new View.OnClickListener() {
            // The World layout is wired in both billing states, but this method runs only once
            // billing has initialized.
            @Override
            public void onClick(final View v) {
                try {
                    // Opens the World page in whichever app handles ACTION_VIEW for that URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.city-guide.example/tunel.php?ville=World&source=DlWorld")));
                } catch(ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.city-guide.example/tunel.php?ville=World&source=DlWorld")));
                }
            }
        });
    }

    /**
     * Shows a cancellable spinner and sets laVille as LocalConfig's current city before the
     * download starts. It then calls VilleDataDownloadUtility.getVilleData, whose two callbacks
     * both open the tabs.
     */
    private void startLoadingCityDatas() {
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Chargement des données en cours")
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.5f);
        hud.show();
        // Téléchargement des données de la ville, puis ouverture des onglets dans tous les cas
        LocalConfig.setCurrentCity(laVille.getIdVille());
        VilleDataDownloadUtility.getVilleData(new GlobalApi.onElementDownloaded() {
            @Override
            public void onElementDownloaded() {
                Intent intentPush = new Intent(getBaseContext(), TabActivityWrapper.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity already in the task,
                // so Back from the tabs does not return to this screen or the city list.
                intentPush.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentPush);
                // The spinner is dismissed only after the next activity has been started.
                hud.dismiss();
            }
            @Override
            public void onError(final int codeErreur) {
                // The error path opens the same tabs and ignores codeErreur, so a failed download
                // still lands the user in the city.
                Intent intentPush = new Intent(getBaseContext(), TabActivityWrapper.class);
                intentPush.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentPush);
                hud.dismiss();
            }
        });
    }

    /**
     * Dispatches on the product id. The one-city and all-cities products are recorded through
     * Ville; their callbacks log analytics, set the ads preference and redraw. The ads product
     * only logs and sets the preference, and an unknown id does nothing. The callbacks have their
     * own try because they can run after this one has exited.
     */
    @Override
    public void onProductPurchased(@NonNull final String productId, @Nullable final TransactionDetails transactionDetails) {

        try {
            if (productId.equals(Achat.getProductIdForOneCity())) {
                Ville.acheterVille(laVille.getIdVille(), new Ville.AchatVille() {
                    @Override
                    public void onVilleAchete(final Integer idVille) {
                        try {
                            AnalyticsEvent.sendEvent("Achat", "Bouton 1", "Achat " + laVille.getIdVille());
                            // Buying a city also sets the same preference key that the ad-removal
                            // purchase sets.
                            Prefs.putBoolean("SHARED_PREFERENCES_ACHAT_PUBS", true);
                            setCorrectModeOfTheView();
                        } catch (final Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            } else if (productId.equals(Achat.getProductIdForAllCity())) {
                // The all-cities purchase still passes the current city's id.
                Ville.acheterToutesLesVilles(laVille.getIdVille(), new Ville.AchatVille() {
                    @Override
                    public void onVilleAchete(final Integer idVille) {
                        try {
                            AnalyticsEvent.sendEvent("Achat", "Bouton 2", "Achat All" + laVille.getIdVille());
                            Prefs.putBoolean("SHARED_PREFERENCES_ACHAT_PUBS", true);
                            setCorrectModeOfTheView();
                        } catch (final Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            } else if (productId.equals(Achat.getProductIdForAds())) {
                // This label uses BuildConfig.CURRENT_CITY rather than laVille.
                AnalyticsEvent.sendEvent("Achat", "Bouton Pub", "Achat Suppression Pub " + BuildConfig.CURRENT_CITY);
                Prefs.putBoolean("SHARED_PREFERENCES_ACHAT_PUBS", true);
            }
        }
        catch(final Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    @Override
    public void onPurchaseHistoryRestored() {
        Log.d("test","dgg");
    }

    @Override
    public void onBillingError(final int errorCode, @Nullable final Throwable error) {
        Log.d("test","dgg");
    }

    @Override
    public void onBillingInitialized() {
        // Prices and purchase listeners are wired only now, because they need product listings
        // from the initialized processor.
        setButtonAchatOffline();
        Log.d("test","dgg");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The BillingProcessor sees each result first, and only results it does not handle reach
        // super.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ChoixPricingActivity");
        super.onResume();
    }
}
