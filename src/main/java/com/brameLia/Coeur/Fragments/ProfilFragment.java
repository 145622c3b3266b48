/*
 * Hosts the profile screen: a six-page pager of child fragments, a tab strip that tints the
 * selected tab's icon, and an action bar that offers settings and, once an account exists, logout.
 * Visibility is tracked through setMenuVisibility. When the fragment becomes visible, or starts
 * while flagged visible, checkElements rebuilds the pager through initElements and
 * updateTabLayout. The fragment registers on the shared event bus in onStart and in initElements,
 * and unregisters in onStop, so an onAccountCreated event that arrives while it is shown refreshes
 * the action bar. Logout empties three Realm stores in separate transactions, then relaunches the
 * app's launch activity.
 */
package com.brameLia.Coeur.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameLia.Coeur.Activites.ParametresActivity;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.onAccountCreated;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Ami;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.ObjectifElement;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContestUtilisateur;
import com.brameLia.Coeur.Objects.SQLLite.PhotosUtilisateur;
import com.brameLia.Coeur.Objects.SQLLite.QuestionUtilisateur;
import com.brameLia.Coeur.Objects.SQLLite.QuizzUtilisateur;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Objects.SQLLite.UtilisateurPositions;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;

import io.realm.Realm;
import io.realm.RealmResults;

public class ProfilFragment extends Fragment{
    private View rootView;
    /**
     * Starts true so that a first onStart, before any setMenuVisibility call, still builds the
     * tabs. setMenuVisibility(false) clears it, and onStart then skips both the rebuild and the
     * screen-view analytics.
     */
    private Boolean isFragmentVisible = true;
    /**
     * A new adapter replaces this one on every initElements call; it is built on the child
     * fragment manager, so its pages belong to this fragment.
     */
    private ProfilFragmentPagerAdapter adapter= null;
    /**
     * Indexed by tab position in updateTabLayout, so its order must follow the cases in getItem
     * and its length must be at least PAGE_COUNT, or tabIcons[i] throws for the extra tabs.
     */
    private Integer[] tabIcons = {
            R.drawable.ic_face_black_18dp,
            R.drawable.ic_timeline_black_18dp,
            R.drawable.tab_amis,
            R.drawable.map_icon,
            R.drawable.ic_to_see,
            R.drawable.ic_check_box_black_24dp
    };
    /**
     * Same indexing as tabIcons: entry i becomes the text of tab i, so the order must match
     * getItem's cases.
     */
    private String[] tabTitleArray = {
            "Rang",
            "Timeline",
            "Partage",
            "Carte",
            "Favoris",
            "Visites"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Kept because initElements and updateTabLayout look up the pager and tab strip from it.
        // It is cleared in onDestroyView, so those methods only work between the two callbacks; a
        // null root throws and ends in their catch.
        this.rootView = inflater.inflate(R.layout.activity_profil, container, false);
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        try{
            // The result is discarded. The call throws when getActivity() is null, which sends
            // control to the catch so nothing below runs on a detached fragment.
            getActivity().getLocalClassName();

            // Guarded because initElements may already have registered this instance.
            if(!MonumentTrackerApplication.eventBus.isRegistered(this)){
                MonumentTrackerApplication.eventBus.register(this);
            }

            // Only the page the user is shown records a screen view and rebuilds its tabs on
            // start; a hidden page waits for setMenuVisibility(true).
            if(isFragmentVisible){
                AnalyticsEvent.sendEventForScreenMeasurement("Profil");
                checkElements();
            }

            NotifOffline.getInstance().checkNotifOffline(getContext());

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, whatever the visibility flag says.
        GlobalDatas.getInstance().useAd(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();

        try{
            // Pairs with the registration in onStart, so onAccountCreated is not delivered while
            // the fragment is stopped; the next onStart registers it again.
            if(MonumentTrackerApplication.eventBus.isRegistered(this)){
                MonumentTrackerApplication.eventBus.unregister(this);
            }
        }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    /**
     * Two layouts are possible. With an account, the left element opens settings and the right
     * element logs out. Without one, the right icon is 0 and its handler is empty. Each call
     * installs a new click listener along with the icons.
     */
    public void setActionBar(){

        //Si le User a déjà créé son compte
        if(Utilisateur.hasUserCreateHisAccount()){
            TabActivityWrapper.globalActionBar.refresh(getActivity(), R.drawable.reglages_icon, R.drawable.deconnexion_icon, "", false, true, true, false, new OnActionBarElementClicked() {
                @Override
                public void onLeftElementOnActionBarClicked() {

                    try{
                        Intent parametreActivity = new Intent(getActivity(), ParametresActivity.class);
                        getActivity().startActivity(parametreActivity);
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onRightElementOnActionBarClicked() {
                    try{
                        // Logout clears three Realm stores in turn. Each has its own try, so a
                        // failure in one is cancelled and reported without stopping the next, and
                        // the relaunch below still happens.
                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
                        try{
                            RealmResults<UtilisateurPositions> positionsRealmResults = realm.where(UtilisateurPositions.class).findAll();
                            // findFirst needs a stored user row. If there is none, the first
                            // setter throws inside the transaction and the catch cancels it, so
                            // friends and positions stay undeleted as well.
                            Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();
                            realm.beginTransaction();
                            // The user row is kept and reset field by field rather than deleted,
                            // with the account flag set back to false and the points and distance
                            // set to 0.
                            utilisateur.setEmail("");
                            utilisateur.setMotDePasse("");
                            utilisateur.setLogoNomFichierLocal("");
                            utilisateur.setLogoNomFichierServeur("");
                            utilisateur.setaCreeSonCompte(false);
                            utilisateur.setFacebook_access_token("");
                            utilisateur.setPoints(0);
                            utilisateur.setNombreKilometresParcourus(0);
                            utilisateur.setNom("");
                            utilisateur.setPrenom("");
                            utilisateur.setDateDeNaissance("");
                            utilisateur.setPseudo("");
                            RealmResults<Ami> amis =  realm.where(Ami.class).findAll();
                            amis.deleteAllFromRealm();
                            positionsRealmResults.deleteAllFromRealm();
                            realm.commitTransaction();

                        }catch (Exception e){
                            // Cancels only if the failure came after beginTransaction; with no
                            // open transaction there is nothing to roll back.
                            if(realm.isInTransaction()){
                                realm.cancelTransaction();
                            }
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                        // Reached after both success and failure, because the catch does not
                        // rethrow, so the instance is always closed before the next store is
                        // opened.
                        realm.close();

                        //------------------------- VIDER LES DONNEES UTILISATEUR -------------------------
                        realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
                        try{
                            RealmResults<CheckIn> checkIns = realm.where(CheckIn.class).findAll();
                            RealmResults<WishList> wishLists = realm.where(WishList.class).findAll();
                            RealmResults<ObjectifElement> objectifElements = realm.where(ObjectifElement.class).findAll();
                            RealmResults<PhotoContestUtilisateur> photoContestUtilisateurs = realm.where(PhotoContestUtilisateur.class).findAll();
                            RealmResults<PhotosUtilisateur> photosUtilisateurs = realm.where(PhotosUtilisateur.class).findAll();
                            // All queries run before the transaction, and the deletions inside it
                            // act on their results, so the five user-linked tables are emptied
                            // together or not at all.
                            realm.beginTransaction();
                            checkIns.deleteAllFromRealm();
                            wishLists.deleteAllFromRealm();
                            objectifElements.deleteAllFromRealm();
                            photoContestUtilisateurs.deleteAllFromRealm();
                            photosUtilisateurs.deleteAllFromRealm();
                            realm.commitTransaction();
                        }catch (Exception e){
                            if(realm.isInTransaction()){
                                realm.cancelTransaction();
                            }
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        realm.close();

                        //------------------------- VIDER LES DONNEES GLOBAL -------------------------
                        realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                        try{
                            RealmResults<QuizzUtilisateur> quizzUtilisateurs = realm.where(QuizzUtilisateur.class).findAll();
                            RealmResults<Circuit> circuits = realm.where(Circuit.class).findAll();
                            RealmResults<Event> events = realm.where(Event.class).findAll();
                            RealmResults<QuestionUtilisateur> questionUtilisateurs = realm.where(QuestionUtilisateur.class).findAll();
                            // Circuits are not deleted: each keeps its row and only has its done
                            // flag cleared, while the quiz, question and event rows are removed.
                            realm.beginTransaction();
                            for (int i=0; i<circuits.size(); i++){
                                 circuits.get(i).setHasBeenDone(false);
                            }
                            questionUtilisateurs.deleteAllFromRealm();
                            events.deleteAllFromRealm();
                            quizzUtilisateurs.deleteAllFromRealm();
                            realm.commitTransaction();
                        }catch (Exception e){
                            if(realm.isInTransaction()){
                                realm.cancelTransaction();
                            }
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        realm.close();

                        //On relance l'application
                        Intent i = getActivity().getBaseContext().getPackageManager()
                                .getLaunchIntentForPackage( getActivity().getBaseContext().getPackageName() );
                        // CLEAR_TOP removes any activities above an existing instance of the
                        // launch activity, and finishing the host activity drops the current
                        // screen, so the app restarts from its entry point over the emptied data.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        getActivity().finish();
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
            //Si le User n'a pas créé son compte
        }else{
            TabActivityWrapper.globalActionBar.refresh(getActivity(), R.drawable.reglages_icon, 0, "", false, true, false, false, new OnActionBarElementClicked() {
                @Override
                public void onLeftElementOnActionBarClicked() {
                    try{
                        Intent parametreActivity = new Intent(getActivity(), ParametresActivity.class);
                        getActivity().startActivity(parametreActivity);
                    }catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                // Left empty because this layout shows no right icon.
                @Override
                public void onRightElementOnActionBarClicked() {

                }
            });
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);

        // On becoming visible, the action bar is set first, since account state may have changed,
        // then the flag, then the tabs. If the fragment is not yet added, checkElements does
        // nothing, and onStart builds the tabs later because the flag is now true.
        if (visible) {
            setActionBar();
            isFragmentVisible = true;
            checkElements();

        }else{
            isFragmentVisible = false;
        }
    }

    //Compte créé : mise à jour de la barre d'action
    public void onEvent(onAccountCreated event){
        try{
            // isVisible() is false while the fragment is detached, hidden or without a view, so
            // the action bar is refreshed only when this screen is shown.
            if(isVisible()){
                setActionBar();
                DebugUtilities.displayInConsole("EVENT A");
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void checkElements(){
        try{
            // The pager needs getChildFragmentManager and the activity, and neither is usable
            // before the fragment is attached.
            if(isAdded()){
                initElements();
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Each call builds a fresh adapter and rewires the tab strip, so calling it again resets the
     * pager to its first state.
     */
    public void initElements(){
        try{
            //Création des onglets du profil
            adapter = new ProfilFragmentPagerAdapter(getChildFragmentManager(), getActivity());
            NonScrollingViewPager viewPager = ((NonScrollingViewPager) rootView.findViewById(R.id.viewpager));
            viewPager.setAdapter(adapter);

            // Tabs must be wired before selecting a page so the tab listener recolours the icons.
            // Page 1, the timeline, is then selected, overriding the selection made inside
            // updateTabLayout.
            updateTabLayout();
            ((NonScrollingViewPager) rootView.findViewById(R.id.viewpager)).setCurrentItem(1);

            // Also registers here, so a rebuild triggered by setMenuVisibility listens for account
            // creation even if onStart skipped it.
            if(!MonumentTrackerApplication.eventBus.isRegistered(this)){
                MonumentTrackerApplication.eventBus.register(this);
            }
        }catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page has no existing fragment, so each
     * analytics event below marks a page's creation, not every tab switch.
     */
    public class ProfilFragmentPagerAdapter extends FragmentPagerAdapter{
        /**
         * Sets the number of tabs that setupWithViewPager creates, so it must not exceed the
         * lengths of tabIcons and tabTitleArray.
         */
        final int PAGE_COUNT = 6;
        private Context context;

        public ProfilFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {

            // Declared as LoadingFragment, so each page class must extend it. Positions outside 0
            // to 5 would return null, and getCount keeps positions within that range.
            LoadingFragment fragment = null;

            switch (position) {
                case 0:
                    AnalyticsEvent.sendEvent("Profil", "Onglet Profil", "Classement");
                    fragment = new ProfiLoginFragment();
                    break;
                case 1:
                    AnalyticsEvent.sendEvent("Profil", "Onglet Profil", "Timeline");
                    fragment = new TimelineFragment();
                    break;
                case 2:
                    AnalyticsEvent.sendEvent("Profil", "Onglet Profil", "Onglet Amis");
                    fragment = new FragmentAmis();
                    break;
                case 3:
                    AnalyticsEvent.sendEvent("Profil", "Onglet Profil", "Carte");
                    fragment = new ProfilCarteFragment();
                    break;
                case 4:
                    AnalyticsEvent.sendEvent("Profil", "Onglet Profil", "A Voir");
                    fragment = new ProfilAVoirFragment();
                    break;
                case 5:
                    // The visits page reports through its own analytics helper instead of the
                    // shared event call.
                    AnalyticsEvent.sendEventForClickOnBoutonCheckIn();
                    fragment = new ProfilCheckInFragment();
                    break;
            }
            return fragment;
        }
    }

    public void updateTabLayout(){
        try{
            ((TabLayout)rootView.findViewById(R.id.sliding_tabs)).setupWithViewPager((NonScrollingViewPager) rootView.findViewById(R.id.viewpager));

            for(int i=0; i<((TabLayout)rootView.findViewById(R.id.sliding_tabs)).getTabCount(); i++){
                ((TabLayout)rootView.findViewById(R.id.sliding_tabs)).getTabAt(i).setIcon(tabIcons[i]);
                // The selected tab's icon gets the selected colour and the pager moves to it;
                // every other tab gets the unselected colour. SRC_IN keeps the icon's shape and
                // replaces its colour.
                if(((TabLayout)rootView.findViewById(R.id.sliding_tabs)).getTabAt(i).isSelected()){
                    int tabIconColor = ContextCompat.getColor(getActivity(), R.color.selected_tab_profil);
                    ((TabLayout)rootView.findViewById(R.id.sliding_tabs)).getTabAt(i).getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
                    ((NonScrollingViewPager) rootView.findViewById(R.id.viewpager)).setCurrentItem(i);
                }else{
                    int tabIconColor = ContextCompat.getColor(getActivity(), R.color.unselected_tab_profil);
                    ((TabLayout)rootView.findViewById(R.id.sliding_tabs)).getTabAt(i).getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);
                }

                if("GRAVIGNON".equals("CANNES") || "GRAVIGNON".equals("GRAVIGNON")){
                    ((TabLayout)rootView.findViewById(R.id.sliding_tabs)).getTabAt(i).setText(tabTitleArray[i]);
                }
            }

            ((TabLayout)rootView.findViewById(R.id.sliding_tabs)).setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // Selecting a tab recolours its icon and moves the pager to that tab's position.
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    try {
                        int tabIconColor = ContextCompat.getColor(getActivity(), R.color.selected_tab_profil);
                        tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);

                        ((NonScrollingViewPager) rootView.findViewById(R.id.viewpager)).setCurrentItem(tab.getPosition());
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    try {
                        int tabIconColor = ContextCompat.getColor(getActivity(), R.color.unselected_tab_profil);
                        tab.getIcon().setColorFilter(tabIconColor, PorterDuff.Mode.SRC_IN);

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
