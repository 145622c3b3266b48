/*
 * Drives the custom top bar shown by the app's screens. init inflates the custom_action_bar layout
 * into a support ActionBar, caches its icons and centre text and picks the city banner; refresh or
 * refreshForPush then set the left and right icons, choose between the header banner and the
 * offline-download text, and attach click listeners. Those listeners either call an
 * OnActionBarElementClicked callback or go to DownloadManager, which is asked to stop a download,
 * triggers a busy toast, or receives an OnActionRequiredByDownloadManager event on the application
 * event bus. A ProgressionView, built only by the first constructor, shows the user's progress
 * percentage from Niveau and animates earned points. Most methods hand any exception to
 * ExceptionManager instead of throwing, and onDestroy drops the instance's references.
 */
package com.brameLia.Coeur.actionbars;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.EventBusMessage.OnActionRequiredByDownloadManager;
import com.brameLia.Coeur.EventBusMessage.onOfflinePopupOpened;
import com.brameLia.Coeur.Gamification.ProgressionView;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Niveau;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DownloadManager;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.nineoldandroids.animation.Animator;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

import mbanje.kurt.fabbutton.FabButton;

import org.greenrobot.eventbus.Subscribe;

/**
 * One instance per bar. init must run after construction and before refresh, refreshForPush,
 * hideBar or setSpecificActionOnRightElementClicked, because those read actionBar.getCustomView(),
 * which holds the custom layout only once init has called setCustomView.
 */
public class GlobalActivityActionBar {

    /**
     * Stays null with the second constructor and after onDestroy; refreshProgressionViewTitle and
     * refreshProgressionView then end in their catch blocks.
     */
    private ProgressionView progressionView = null;
    /**
     * Set by init and looked up again by refresh; refreshForPush and refreshLeftSideOfActionBar
     * reuse whatever init or refresh last stored.
     */
    private ImageView leftImageViewActionBar;
    private ImageView rightImageViewActionBar;
    private TextView center;
    public ActionBar actionBar;
    /**
     * Only read by onDestroy, which cancels it when set.
     */
    private ObjectAnimator anim;
    /**
     * Static, so every instance shares it; refreshForPush sets it, and the busy toast in that
     * method's listeners reads it when the click happens.
     */
    public static Activity activity;

    /**
     * Single-callback listener used by setSpecificActionOnRightElementClicked to override the
     * right icon and the top text.
     */
    public interface OnRightActionBarElementClicked {
        void onRightElementOnActionBarClicked();
    }


    /**
     * Stores the action bar, builds a ProgressionView over content and shows the user's current
     * percentage from Niveau at once, without animation; the console lines log a timestamp between
     * steps.
     */
    public GlobalActivityActionBar(ActionBar actionBar, View content, Activity activity) {

        try {
            DebugUtilities.displayInConsole("BOBO 1 : "+new Date().getTime());
            this.actionBar = actionBar;
            DebugUtilities.displayInConsole("BOBO 2 : "+new Date().getTime());
            progressionView = new ProgressionView(content);
            DebugUtilities.displayInConsole("BOBO 3 : "+new Date().getTime());
            progressionView.displayCurrentProgressionWithoutAnimation(Niveau.getPourcentageAvancementForUser());
            DebugUtilities.displayInConsole("BOBO 4 : "+new Date().getTime());
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Keeps only the action bar; no ProgressionView is created, so progressionView stays null for
     * this instance.
     */
    public GlobalActivityActionBar(ActionBar actionBar, View content,Boolean sansBarreDeProgression) {
        try {
            DebugUtilities.displayInConsole("BOBO 1 : "+new Date().getTime());
            this.actionBar = actionBar;
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    /**
     * Redraws the progress percentage without animation, reading it again from Niveau.
     */
    public void refreshProgressionViewTitle() {
        try {
            progressionView.displayCurrentProgressionWithoutAnimation(Niveau.getPourcentageAvancementForUser());
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Plays ProgressionView's earned-points text animation for pointsGagnes over content. Only
     * when that animation ends is the bar animated to the percentage read afresh from Niveau, so
     * the bar moves after the points text has played.
     */
    public void refreshProgressionView(View content, Activity activity, int pointsGagnes) {
        try {
            progressionView.createTextViewAnimationFor(
                    content, activity, pointsGagnes,
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            try {
                                // Read at animation end, not before, so the percentage includes
                                // points saved while the text was playing.
                                progressionView.displayCurrentProgression(Niveau.getPourcentageAvancementForUser());
                            }catch (Exception e){
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    }
            );
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Event-bus handler: an opened popup hides the R.id.bar view and a closed one shows it again;
     * refresh's top-text listener posts the opened event just before it launches the offline city
     * sheet.
     */
    @Subscribe
    public void offlinePopup(onOfflinePopupOpened popupOpened){
        if(popupOpened.opened){
            hideBar(true);
        }else{
           hideBar(false);
        }
    }

    /**
     * True means the popup is open, so the bar goes GONE and gives up its layout space. There is
     * no catch here, so init must have set the custom view and onDestroy must not have run.
     */
    public void hideBar(boolean opened){
        if(opened) {
            actionBar.getCustomView().findViewById(R.id.bar).setVisibility(View.GONE);
        }else{
            actionBar.getCustomView().findViewById(R.id.bar).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates custom_action_bar as the bar's custom view, turns off the title and home display so
     * only that view shows, caches the two icons and the centre text, then applies the city
     * banner.
     */
    public void init(){
        try {
            DebugUtilities.displayInConsole("Boum 1: "+new Date().getTime());
            // The mask limits the change to the show-custom bit, so the other display flags keep
            // their values.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
            DebugUtilities.displayInConsole("Boum 2: "+new Date().getTime());
            actionBar.setDisplayShowTitleEnabled(false);
            DebugUtilities.displayInConsole("Boum 3: "+new Date().getTime());
            actionBar.setCustomView(R.layout.custom_action_bar);
            DebugUtilities.displayInConsole("Boum 3 bis: "+new Date().getTime());
            DebugUtilities.displayInConsole("Boum 4: "+new Date().getTime());
            actionBar.setDisplayShowCustomEnabled(true);
            DebugUtilities.displayInConsole("Boum 5: "+new Date().getTime());
            actionBar.setDisplayShowHomeEnabled(false);
            DebugUtilities.displayInConsole("Boum 7: "+new Date().getTime());
            leftImageViewActionBar =  (ImageView)(actionBar.getCustomView().findViewById(R.id.imageViewIconLeftCustomActionBar));
            DebugUtilities.displayInConsole("Boum 8: "+new Date().getTime());
            rightImageViewActionBar = (ImageView)(actionBar.getCustomView().findViewById(R.id.imageViewIconRightCustomActionBar));
            center = (TextView) (actionBar.getCustomView().findViewById(R.id.txtTopBar));
            DebugUtilities.displayInConsole("Boum 10: "+new Date().getTime());
            ((Toolbar) actionBar.getCustomView().getParent()).setContentInsetsAbsolute(0, 0);
            // Runs last because it looks up the banner views inside the custom view inflated
            // above; the zero insets set just before remove the Toolbar's default start and end
            // padding around that view.
            setHeader();
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Picks the header for the build's city: the listed cities show the image banner and hide the
     * text banner; the GEBART build hides the image and empties the text banner while leaving its
     * visibility as it was; every other city shows the text banner instead of the image.
     */
    private void setHeader() {
        //choisir entre le bandeau image et le bandeau texte selon la ville
        if ( (BuildConfig.isCity.equals(BuildConfig.cityEnum.BOUCAU) ||
                BuildConfig.isCity.equals(BuildConfig.cityEnum.STRASBOURG) ||
                BuildConfig.isCity.equals(BuildConfig.cityEnum.ADP) ||
                BuildConfig.isCity.equals(BuildConfig.cityEnum.GRAVIGNON) ||
                BuildConfig.isCity.equals(BuildConfig.cityEnum.TIM) ||
                BuildConfig.isCity.equals(BuildConfig.cityEnum.HLOIRE) ||
                BuildConfig.isCity.equals(BuildConfig.cityEnum.CANNES))
           ) {
            actionBar.getCustomView().findViewById(R.id.imageViewBandeau).setVisibility(View.VISIBLE);
            actionBar.getCustomView().findViewById(R.id.textViewBandeau).setVisibility(View.GONE);
        } else if (BuildConfig.isCity.equals(BuildConfig.cityEnum.GEBART)) {
            actionBar.getCustomView().findViewById(R.id.imageViewBandeau).setVisibility(View.GONE);
            //vider le texte du bandeau
            TextView textViewBandeau = (TextView) actionBar.getCustomView().findViewById(R.id.textViewBandeau);
            textViewBandeau.setText("");
        } else {
            actionBar.getCustomView().findViewById(R.id.imageViewBandeau).setVisibility(View.GONE);
            actionBar.getCustomView().findViewById(R.id.textViewBandeau).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Hides the whole action bar, unlike hideBar, which only toggles the R.id.bar view inside it.
     */
    public void hide() {
        try {
            actionBar.hide();
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Shows the whole action bar again after hide.
     */
    public void show() {
        try {
            actionBar.show();
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Reconfigures the bar for a screen: sets the top banner from billing and offline state, then
     * for each icon either shows its drawable with a click callback or makes it INVISIBLE so it
     * keeps its slot.
     */
    public void refresh(
            final Activity activity,
            int drawableLeftIcon,
            int drawableRightIcon,
            String centerText,
            Boolean visibiliteTextCenter,
            Boolean visibiliteLeftIcon,
            Boolean visibiliteRightIcon,
            Boolean onAnimPause,
            final OnActionBarElementClicked interfaceElement) {
        try {
            // Looked up again from the custom view currently attached, rather than relying on the
            // fields cached by init.
            leftImageViewActionBar =  (ImageView)(actionBar.getCustomView().findViewById(R.id.imageViewIconLeftCustomActionBar));
            rightImageViewActionBar = (ImageView)(actionBar.getCustomView().findViewById(R.id.imageViewIconRightCustomActionBar));


            // An exception in this banner block stops here, so the icon setup below still runs.
            try {
                // The delete button is hidden on every refresh; only refreshForPush can show it.
                actionBar.getCustomView().findViewById(R.id.deleteButton).setVisibility(View.GONE);
                if(BuildConfig.BILLING_SERVICE_ACTIVATED) {
                    // The offline-download text replaces the banners only when billing is on, the
                    // current city has no offline copy, the download container is GONE and the
                    // build is not ADP. For example, a city without an offline copy and a hidden
                    // container gets the text, while a city already downloaded falls through to
                    // setHeader.
                    if (!DownloadManager.isOfflineAvailableFor(LocalConfig.getCurrentCity()) && actionBar.getCustomView().findViewById(R.id.conteneurTelechargerOffline).getVisibility() == View.GONE && !BuildConfig.isCity.equals(BuildConfig.cityEnum.ADP)) {
                        TextView txtView = ((TextView) (actionBar.getCustomView().findViewById(R.id.txtTopBar)));

                        txtView.setText(R.string.text_banniere_offline_push);
                        actionBar.getCustomView().findViewById(R.id.imageViewBandeau).setVisibility(View.GONE);
                        actionBar.getCustomView().findViewById(R.id.textViewBandeau).setVisibility(View.GONE);
                        actionBar.getCustomView().findViewById(R.id.txtTopBar).setVisibility(View.VISIBLE);
                        // A TextView scrolls a marquee only while selected, so this starts the
                        // text moving when the layout uses marquee ellipsizing.
                        actionBar.getCustomView().findViewById(R.id.txtTopBar).setSelected(true);
                        // Tapping the text calls the right-element callback; when the right icon
                        // is visible, this listener is replaced further down by the download
                        // listener.
                        actionBar.getCustomView().findViewById(R.id.txtTopBar).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                interfaceElement.onRightElementOnActionBarClicked();
                            }
                        });
                    } else {
                        actionBar.getCustomView().findViewById(R.id.txtTopBar).setVisibility(View.GONE);
                        setHeader();
                    }
                }else{
                    actionBar.getCustomView().findViewById(R.id.txtTopBar).setVisibility(View.GONE);
                    setHeader();
                }
            }catch (Exception e){

            }


            if (visibiliteLeftIcon) {
                leftImageViewActionBar.setVisibility(View.VISIBLE);
                // Glide loads drawableLeftIcon as a resource id into the icon, using the
                // application context rather than the activity.
                Glide.with(MonumentTrackerApplication.context).load(drawableLeftIcon).into(leftImageViewActionBar);
                leftImageViewActionBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try{
                            interfaceElement.onLeftElementOnActionBarClicked();
                        }catch (Exception e){
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

            } else {
                // INVISIBLE keeps the icon's space, so the centre content does not shift.
                leftImageViewActionBar.setVisibility(View.INVISIBLE);
            }

            if (visibiliteRightIcon) {
                rightImageViewActionBar.setVisibility(View.VISIBLE);
                Glide.with(MonumentTrackerApplication.context).load(drawableRightIcon).into(rightImageViewActionBar);
                rightImageViewActionBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            interfaceElement.onRightElementOnActionBarClicked();
                        }catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });


                // The city id is read once here, when the listener is built, and handed to
                // idOnClickListener; the click body works with idElement from that listener.
                actionBar.getCustomView().findViewById(R.id.txtTopBar).setOnClickListener(new ListenerUtilities.idOnClickListener(LocalConfig.getCurrentCity()) {

                    @Override
                    public void onClick(View v) {
                        // Takes the download branch when the custom view is missing or the
                        // download arrow is not GONE. With the arrow GONE it instead posts an
                        // opened-popup event, which offlinePopup answers by hiding R.id.bar, and
                        // opens the offline city sheet.
                        if (actionBar.getCustomView() == null || actionBar.getCustomView().findViewById(R.id.arrowDownloadOfflineButton).getVisibility() != View.GONE) {
                            try {
                                // Three outcomes: the service is already working on this city, so
                                // it is asked to stop; it is working on another city, so a busy
                                // toast shows and nothing starts; it is idle, so an
                                // OnActionRequiredByDownloadManager event carrying the city and
                                // the custom view goes on the bus.
                                if (DownloadManager.isServiceBusyWith(idElement)) {
                                    DebugUtilities.displayInConsole("TENTATIVE DE STOPPER CAR OCCUPE AVEC MEME ID");
                                    DownloadManager.tenteDeStopperTelechargementOffline();
                                } else {
                                    if (DownloadManager.isServiceBusy()) {
                                        Toast.makeText(activity, activity.getString(R.string.offline_service_occupe), Toast.LENGTH_LONG).show();
                                    } else {
                                        MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(idElement, actionBar.getCustomView()));
                                    }
                                }
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }else{
                            MonumentTrackerApplication.eventBus.post(new onOfflinePopupOpened(true));
                            ActivitiesLauncher.launchFicheOfflineVille();
                        }
                    }
                });

            } else {
                // INVISIBLE here too, and in this case no download listener is attached to the top
                // text.
                rightImageViewActionBar.setVisibility(View.INVISIBLE);
            }


        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Variant of refresh for a screen with a fixed left icon, no right icon and the offline
     * download controls. It sets the banner, records parentActivity in the static activity field,
     * sets the delete and download controls from DownloadManager state, and attaches listeners to
     * the download container, the top text and the delete button. It uses the cached icon fields,
     * so init must have run first.
     */
    public void refreshForPush(
            Activity parentActivity,
            int drawableLeftIcon,
            final OnActionBarElementClicked interfaceElement) {
        try {
            if(BuildConfig.BILLING_SERVICE_ACTIVATED) {
                // Here the offline text shows only when the container is not GONE, the opposite of
                // refresh's test, and there is no build exclusion. The container is hidden a few
                // lines below and may be shown again later, so this check sees the state left by
                // the previous call.
                if (!DownloadManager.isOfflineAvailableFor(LocalConfig.getCurrentCity()) && actionBar.getCustomView().findViewById(R.id.conteneurTelechargerOffline).getVisibility() != View.GONE) {
                    TextView txtView = ((TextView) (actionBar.getCustomView().findViewById(R.id.txtTopBar)));

                    txtView.setText(R.string.text_banniere_offline_push);
                    actionBar.getCustomView().findViewById(R.id.imageViewBandeau).setVisibility(View.GONE);
                    actionBar.getCustomView().findViewById(R.id.textViewBandeau).setVisibility(View.GONE);
                    actionBar.getCustomView().findViewById(R.id.txtTopBar).setVisibility(View.VISIBLE);
                    actionBar.getCustomView().findViewById(R.id.txtTopBar).setSelected(true);
                    actionBar.getCustomView().findViewById(R.id.txtTopBar).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            interfaceElement.onRightElementOnActionBarClicked();
                        }
                    });
                } else {
                    actionBar.getCustomView().findViewById(R.id.txtTopBar).setVisibility(View.GONE);
                    setHeader();
                }
            }else{
                actionBar.getCustomView().findViewById(R.id.txtTopBar).setVisibility(View.GONE);
                setHeader();
            }
            // Must be set before any listener below is clicked, because their busy toast takes its
            // context and string from this static field.
            activity = parentActivity;
            // Both download controls start hidden; the branches below decide which one, if either,
            // to show.
            actionBar.getCustomView().findViewById(R.id.deleteButton).setVisibility(View.GONE);
            actionBar.getCustomView().findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.GONE);

            leftImageViewActionBar.setVisibility(View.VISIBLE);
            Glide.with(MonumentTrackerApplication.context).load(drawableLeftIcon).into(leftImageViewActionBar);
            leftImageViewActionBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        interfaceElement.onLeftElementOnActionBarClicked();
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });


            // GONE rather than INVISIBLE, so the right slot's space is released in this layout.
            rightImageViewActionBar.setVisibility(View.GONE);


            // While the service is already downloading the current city, the city and the custom
            // view go to DownloadManager.tenteDeBrancher and the visibility choices below are
            // skipped.
            if( DownloadManager.isServiceBusyWith(LocalConfig.getCurrentCity())){
                DownloadManager.tenteDeBrancher(LocalConfig.getCurrentCity(), actionBar.getCustomView());
            }else{
                // With an offline copy the delete button shows and the container stays hidden;
                // without one the container shows instead.
                if (DownloadManager.isOfflineAvailableFor(LocalConfig.getCurrentCity())) {
                    actionBar.getCustomView().findViewById(R.id.deleteButton).setVisibility(View.VISIBLE);
                    actionBar.getCustomView().findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.GONE);
                } else {
                    actionBar.getCustomView().findViewById(R.id.deleteButton).setVisibility(View.GONE);
                    actionBar.getCustomView().findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.VISIBLE);
                    if(BuildConfig.BILLING_SERVICE_ACTIVATED) {
                        // Reads every Ville from the Realm opened with the global data
                        // configuration. If any one is purchased, the arrow is shown and the
                        // purchase image hidden; for example, three cities with one purchased
                        // gives a visible arrow, while none purchased leaves both as the layout
                        // set them.
                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
                        RealmResults<Ville> villes = realm.where(Ville.class).findAll();
                        for (int i = 0; i < villes.size(); i++) {
                            Ville villeTmp = villes.get(i);
                            if (villeTmp.getAchete()) {
                                FabButton arrowBtn = ((FabButton) (actionBar.getCustomView().findViewById(R.id.arrowDownloadOfflineButton)));
                                arrowBtn.setVisibility(View.VISIBLE);
                                actionBar.getCustomView().findViewById(R.id.image_achat_offline).setVisibility(View.GONE);
                            }
                        }
                    }else{
                        // Without billing the purchase image is always hidden, and only two builds
                        // give the arrow a fixed colour; other builds keep the layout's colour.
                        FabButton arrowBtn = ((FabButton) (actionBar.getCustomView().findViewById(R.id.arrowDownloadOfflineButton)));
                        actionBar.getCustomView().findViewById(R.id.image_achat_offline).setVisibility(View.GONE);
                        if(BuildConfig.isCity.equals(BuildConfig.cityEnum.TIM)){
                            arrowBtn.setColor(Color.rgb(3,31,115));
                        }else if(BuildConfig.isCity.equals(BuildConfig.cityEnum.GRAVIGNON)){
                            arrowBtn.setColor(Color.rgb(241,0,59));
                        }
                    }
                }
            }




            // Same three-way download handling as in refresh, with one more way in: the branch is
            // also taken when the purchase image is not VISIBLE. So the offline sheet opens only
            // when the arrow is GONE and the purchase image is showing.
            actionBar.getCustomView().findViewById(R.id.conteneurTelechargerOffline).setOnClickListener(new ListenerUtilities.idOnClickListener(LocalConfig.getCurrentCity()) {

                @Override
                public void onClick(View v) {

                    if (actionBar.getCustomView() == null || actionBar.getCustomView().findViewById(R.id.arrowDownloadOfflineButton).getVisibility() != View.GONE ||  actionBar.getCustomView().findViewById(R.id.image_achat_offline).getVisibility() != View.VISIBLE) {
                        try {
                            if (DownloadManager.isServiceBusyWith(idElement)) {
                                DebugUtilities.displayInConsole("TENTATIVE DE STOPPER CAR OCCUPE AVEC MEME ID");
                                DownloadManager.tenteDeStopperTelechargementOffline();
                            } else {
                                if (DownloadManager.isServiceBusy()) {
                                    Toast.makeText(activity, activity.getString(R.string.offline_service_occupe), Toast.LENGTH_LONG).show();
                                } else {
                                    MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(idElement, actionBar.getCustomView()));
                                }
                            }
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }else{
                        ActivitiesLauncher.launchFicheOfflineVille();
                    }
                }
            });



            // Replaces whichever banner listener was set above, so after refreshForPush the top
            // text always follows the download rules; unlike refresh, it opens the sheet without
            // posting the opened-popup event.
            actionBar.getCustomView().findViewById(R.id.txtTopBar).setOnClickListener(new ListenerUtilities.idOnClickListener(LocalConfig.getCurrentCity()) {
                @Override
                public void onClick(View v) {
                    if (actionBar.getCustomView() == null || actionBar.getCustomView().findViewById(R.id.arrowDownloadOfflineButton).getVisibility() != View.GONE )  {
                        try {
                            if (DownloadManager.isServiceBusyWith(idElement)) {
                                DebugUtilities.displayInConsole("TENTATIVE DE STOPPER CAR OCCUPE AVEC MEME ID");
                                DownloadManager.tenteDeStopperTelechargementOffline();
                            } else {
                                if (DownloadManager.isServiceBusy()) {
                                    Toast.makeText(activity, activity.getString(R.string.offline_service_occupe), Toast.LENGTH_LONG).show();
                                } else {
                                    MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(idElement, actionBar.getCustomView()));
                                }
                            }
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }else{
                        ActivitiesLauncher.launchFicheOfflineVille();
                    }
                }
            });


            // Delete goes through the same DownloadManager checks. After the busy toast it returns
            // early; otherwise the arrow is hidden once the stop request or the event has been
            // issued.
            actionBar.getCustomView().findViewById(R.id.deleteButton).setOnClickListener(new ListenerUtilities.idOnClickListener(LocalConfig.getCurrentCity()) {

                @Override
                public void onClick(View v) {
                    try {
                        if (DownloadManager.isServiceBusyWith(idElement)) {
                            DownloadManager.tenteDeStopperTelechargementOffline();
                        } else {
                            if (DownloadManager.isServiceBusy()) {
                                Toast.makeText(activity, activity.getString(R.string.offline_service_occupe), Toast.LENGTH_LONG).show();
                                return;
                            } else {
                                MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(idElement, actionBar.getCustomView()));
                            }
                        }
                        actionBar.getCustomView().findViewById(R.id.arrowDownloadOfflineButton).setVisibility(View.GONE);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });


        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Replaces the right icon and top-text listeners with one callback; call it after refresh or
     * refreshForPush, because both install their own listeners again.
     */
    public void setSpecificActionOnRightElementClicked(final OnRightActionBarElementClicked interfaceElement) {
        try {
            rightImageViewActionBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try{
                        interfaceElement.onRightElementOnActionBarClicked();
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
            actionBar.getCustomView().findViewById(R.id.txtTopBar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    interfaceElement.onRightElementOnActionBarClicked();
                }
            });
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Swaps only the left icon image through Glide; the existing click listener stays in place.
     */
    public void refreshLeftSideOfActionBar(int drawable, String barColor) {
        try {
            Glide.with(MonumentTrackerApplication.context).load(drawable).into(leftImageViewActionBar);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Clears actionBar first, then releases the progression view, the cached views and any
     * animation, so this instance no longer holds the screen's views; the static activity field
     * keeps its value.
     */
    public void onDestroy(){
        try {
            actionBar = null;
            if (progressionView != null)
                progressionView.onDestroy();

            progressionView = null;
            leftImageViewActionBar = null;
            rightImageViewActionBar = null;
            center = null;
            try {
                if (anim != null) {
                    anim.cancel();
                    anim = null;
                }
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

}
