/*
 * Builds and shows a full-height DialogPlus purchase popup. It offers one city, all cities (or, in
 * single-city mode, a world download) and ad removal, with prices read from the billing
 * processor's listing details. The constructor stores the activity, callback and mode, then
 * createPopup inflates the dialog, fills texts and visibility, attaches click handlers and shows
 * the dialog after a 600 ms delay on the main looper. Each button logs an analytics event, passes
 * a product id or a close marker to the callback, then calls destroy. Errors at each stage go to
 * ExceptionManager instead of propagating to the caller.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.EventBusMessage.OnPopupSelectionVilleEtPaysClosed;
import com.brameLia.Coeur.EventBusMessage.onOfflinePopupOpened;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Achat;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.DensityUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.pixplicity.easyprefs.library.Prefs;

public class PopupAchatOffline {

    private ViewPager mViewPager;
    private Button boutonAcheterToutesLesVilles;
    private Button boutonAcheterUneVille;
    private LinearLayout closePopupAchat;
    /**
     * Receives the product id of the tapped button, or the literal "closePopup" from the close
     * control; destroy sets it to null.
     */
    private onPopupAchatOfflineElementTouched interfaceElement;
    private DialogPlus dialogAchat;
    private Activity activity;
    /**
     * Unboxed in the if tests of initComponentsOfPopup and setListenerForButtonsOfPopup, so it
     * needs a non-null value; true turns the all-cities button into the world download and hides
     * the "or" label.
     */
    private Boolean isForSingleCityApp;

    /**
     * Builds and schedules the popup at once, so the caller does not call createPopup again;
     * exceptions are reported here and the instance is still returned.
     */
    public PopupAchatOffline(final Activity activity, onPopupAchatOfflineElementTouched onBoutonAchatElementTouched, Boolean isForSingleCityApp){

        try{
            this.interfaceElement = onBoutonAchatElementTouched;
            this.activity = activity;
            this.isForSingleCityApp = isForSingleCityApp;
            this.createPopup();
        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Same as the three-argument constructor with single-city mode off.
     */
    public PopupAchatOffline(final Activity activity, onPopupAchatOfflineElementTouched onBoutonAchatElementTouched){
        try{
            this.interfaceElement = onBoutonAchatElementTouched;
            this.activity = activity;
            this.isForSingleCityApp = false;
            this.createPopup();
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Configure et affiche la popup.
     */
    public void createPopup(){
        try{
            // Receives the theme's action bar height as a complex dimension, used below to size
            // the dialog.
            TypedValue tv = new TypedValue();
            try{
                // A failure here is reported on its own so the dialog is still built.
                activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
            }catch (Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }

            // Expanded height is screen height minus action bar and status bar, e.g. 1920 - (168 +
            // 72) = 1680 px, so the dialog fills the area below them.
            dialogAchat = DialogPlus.newDialog(activity)
                    .setContentHolder(new ViewHolder(R.layout.popup_achat_offline_v2))
                    .setContentBackgroundResource(R.color.black_dialog_selection_transparent)
                    .setExpanded(true, new ScreenUtilities(activity).getHeightDimensionForCurrentScreen()-(TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics()) + DensityUtilities.getStatusBarHeight(activity)))
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus dialog) {

                        }
                    })
                    .create();

            // Needs the holder view that create() just built; texts, prices and visibility are set
            // before any listener is attached.
            this.initComponentsOfPopup();


            setListenerForButtonsOfPopup();


            // Posting to the activity's main looper runs show() on the UI thread, 600 ms after the
            // popup has been prepared.
            final Handler handlerTimerPubAchat = new Handler(activity.getMainLooper());
            handlerTimerPubAchat.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialogAchat.show();

                    // Debug output only: confirms the dialog is showing and logs the holder view
                    // size at that moment.
                    if(dialogAchat.isShowing()){
                        DebugUtilities.displayInConsole("IS SHOWING");
                    }
                    DebugUtilities.displayInConsole("HEIGHT CURRENT DIALOG : " +dialogAchat.getHolderView().getHeight());
                    DebugUtilities.displayInConsole("WIDTH CURRENT DIALOG : " + dialogAchat.getHolderView().getWidth());

                }
            }, 600);
        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }


    private void initComponentsOfPopup(){
        try{
            // Reads the static billingProcessor of TabActivityWrapper, so it must be set up before
            // the popup is created; the three lookups provide the prices shown on the buttons.
            SkuDetails produitUneVille = TabActivityWrapper.billingProcessor.getPurchaseListingDetails(Achat.getProductIdForOneCity());
            SkuDetails produitToutesLesVilles = TabActivityWrapper.billingProcessor.getPurchaseListingDetails(Achat.getProductIdForAllCity());
            SkuDetails produitPub = TabActivityWrapper.billingProcessor.getPurchaseListingDetails(Achat.getProductIdForAds());

            TextViewSemiBold villeAchat = (TextViewSemiBold) dialogAchat.getHolderView().findViewById(R.id.nomVilleEnCoursAchat);
            // The city comes from the saved "city to pay" preference, falling back to
            // LocalConfig's current city, and is shown in upper case.
            villeAchat.setText(Ville.getNomForIdVille(Prefs.getInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", LocalConfig.getCurrentCity())).toUpperCase());

            // Price and colour setup has its own catch, so a failure here still lets the ad
            // section and mode-specific texts below be configured.
            try{
                ((Button) dialogAchat.getHolderView().findViewById(R.id.boutonSupprimerPubs)).setText(String.format(activity.getString(R.string.btn_pubs),produitPub.priceValue));
                ((Button) dialogAchat.getHolderView().findViewById(R.id.boutonAcheterUneVille)).setText(String.format(activity.getString(R.string.titre_bouton_acheter_ville), produitUneVille.priceValue));
                ((Button) dialogAchat.getHolderView().findViewById(R.id.boutonAcheterUneVille)).setTextColor(activity.getResources().getColor(R.color.white));
                ((Button) dialogAchat.getHolderView().findViewById(R.id.boutonAcheterToutesLesVilles)).setTextColor(activity.getResources().getColor(R.color.white));
            }catch (Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }


            // The ad-removal button and its three texts are made visible only when the
            // ad-supported preference is true; otherwise they keep the visibility set by the
            // layout.
            if(Prefs.getBoolean("SHARED_PREFERENCES_VERSION_PUB", false)){
                ((Button) dialogAchat.getHolderView().findViewById(R.id.boutonSupprimerPubs)).setVisibility(View.VISIBLE);
                ((TextView) dialogAchat.getHolderView().findViewById(R.id.titre_noadd)).setVisibility(View.VISIBLE);
                ((TextView) dialogAchat.getHolderView().findViewById(R.id.desc_noadd)).setVisibility(View.VISIBLE);
                ((TextView) dialogAchat.getHolderView().findViewById(R.id.txt_or_add)).setVisibility(View.VISIBLE);
            }

            // Single-city mode drops the "or" label and relabels the all-cities button and
            // description for the world download; otherwise the description shows the all-cities
            // price.
            if(isForSingleCityApp){
                dialogAchat.getHolderView().findViewById(R.id.lblOu).setVisibility(View.GONE);
                ((TextViewSemiBold)dialogAchat.getHolderView().findViewById(R.id.descriptionSousOuPopupAchat)).setText(R.string.text_world_popup_offline);
                ((Button) dialogAchat.getHolderView().findViewById(R.id.boutonAcheterToutesLesVilles)).setText(activity.getString(R.string.text_bouton_download_world_popup_offline));
                try{
                    // Posting the selection-closed event is wrapped separately so a bus failure
                    // does not skip the rest of this setup.
                    MonumentTrackerApplication.eventBus.post(new OnPopupSelectionVilleEtPaysClosed());
                }catch (Exception e){
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }
            }else{
                ((TextViewSemiBold)dialogAchat.getHolderView().findViewById(R.id.descriptionSousOuPopupAchat)).setText(activity.getString(R.string.texte_gras_sous_ou_offline,produitToutesLesVilles.priceValue));
                ((Button) dialogAchat.getHolderView().findViewById(R.id.boutonAcheterToutesLesVilles)).setText(activity.getString(R.string.titre_bouton_acheter_toutes_les_villes));
            }


        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    private void setListenerForButtonsOfPopup(){

        try{
            // One-city purchase: logs the selected city id (default BuildConfig.CURRENT_CITY) and
            // sends the one-city product id.
            dialogAchat.getHolderView().findViewById(R.id.boutonAcheterUneVille).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   try{
                       AnalyticsEvent.sendEvent("Achat", "Bouton 1", String.valueOf(Prefs.getInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", BuildConfig.CURRENT_CITY)));
                       // The callback runs before destroy because destroy sets interfaceElement to
                       // null.
                       interfaceElement.onBoutonTouched(Achat.getProductIdForOneCity());
                       destroy();
                   }catch (Exception e){
                       new ExceptionManager(e,MonumentTrackerApplication.context);
                   }
                }
            });

            // Both branches send the all-cities product id; they differ only in the analytics
            // event logged.
            if(! isForSingleCityApp){
                dialogAchat.getHolderView().findViewById(R.id.boutonAcheterToutesLesVilles).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            AnalyticsEvent.sendEvent("Achat", "Bouton 2", String.valueOf(Prefs.getInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", BuildConfig.CURRENT_CITY)));
                            interfaceElement.onBoutonTouched(Achat.getProductIdForAllCity());
                            destroy();
                        }catch (Exception e){
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                });
            }else{
                // Single-city variant logs a world download event named after the current build
                // city.
                dialogAchat.getHolderView().findViewById(R.id.boutonAcheterToutesLesVilles).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // Analytics event
                            AnalyticsEvent.sendEvent("DlWorld", "Bouton", "World "+ Ville.getVilleForid(BuildConfig.CURRENT_CITY).getNom());
                            interfaceElement.onBoutonTouched(Achat.getProductIdForAllCity());
                            destroy();
                        }catch (Exception e){
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                });
            }


            // The handler is attached even when the ad section stays hidden by the preference
            // check.
            dialogAchat.getHolderView().findViewById(R.id.boutonSupprimerPubs).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        AnalyticsEvent.sendEvent("Achat", "Bouton Pub", "Suppression Pub "+ BuildConfig.CURRENT_CITY);
                        interfaceElement.onBoutonTouched(Achat.getProductIdForAds());
                        destroy();
                    }catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });

            // Closing posts onOfflinePopupOpened(false) so listeners learn the popup is gone, then
            // sends "closePopup" rather than a product id.
            dialogAchat.getHolderView().findViewById(R.id.closePopupAchat).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        MonumentTrackerApplication.eventBus.post(new onOfflinePopupOpened(false));
                        interfaceElement.onBoutonTouched("closePopup");
                        destroy();
                    }catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });
        }catch (Exception e){
           new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Dismisses the dialog and clears the activity and callback references; every button handler
     * calls it after notifying the callback.
     */
    public void destroy(){
        try{
            dialogAchat.dismiss();
            activity = null;
            interfaceElement = null;
        }catch (Exception e){
           new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }



    /**
     * Implemented by the caller to start the purchase or flow matching the received id;
     * "closePopup" means the user closed the popup without choosing a product.
     */
    public interface onPopupAchatOfflineElementTouched{
        void onBoutonTouched(String sku);
    }
}
