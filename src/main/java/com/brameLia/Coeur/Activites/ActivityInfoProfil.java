/*
 * Shows the profile screen: a ProfiLoginFragment under an action bar whose left icon closes the
 * screen and whose right icon logs the user out. Logging out works through three Realm
 * configurations in turn: user account, data linking the user to global content, and global data.
 * Each one is opened, changed inside a single transaction and closed before the next is opened.
 * After the third it posts an onAccountCreated message on the application event bus and finishes
 * the activity.
 */
package com.brameLia.Coeur.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.onAccountCreated;
import com.brameLia.Coeur.Fragments.ProfiLoginFragment;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Ami;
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
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;

import io.realm.Realm;
import io.realm.RealmResults;

public class ActivityInfoProfil extends AppCompatActivity {

    /**
     * Kept as a field so the refresh call below can reach its globalActivityActionBar; it is built
     * again on each onCreate.
     */
    OtherCommonActionBarActivity actionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records the creation time with Firebase Performance's start trace before super.onCreate;
        // every activity here does the same in onCreate, onStart and onResume.
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ActivityInfoProfil");
        super.onCreate(savedInstanceState);
        // The web-view layout serves only as a holder; the profile fragment below goes into its
        // conteneurActivityWebView slot.
        setContentView(R.layout.activity_webview);
        actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());

        // The left icon is the previous-item arrow and the right icon the logout icon; the
        // listener maps each side to its action.
        actionBar.globalActivityActionBar.refresh(this, R.drawable.ic_action_previous_item, R.drawable.deconnexion_icon, null, false, true, true, false, new OnActionBarElementClicked() {
            @Override
            public void onLeftElementOnActionBarClicked() {
                try {
                    ActivityInfoProfil.this.finish();
                } catch (Exception e) {
                    // A failure while closing goes to ExceptionManager and is not passed on to the
                    // framework.
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }

            @Override
            public void onRightElementOnActionBarClicked() {
                disconnectUser();
            }
        });

        ProfiLoginFragment leFragmentProfil = new ProfiLoginFragment();


        // replace swaps out whatever is already in the container, including a fragment restored
        // after recreation, so only one profile fragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.conteneurActivityWebView, leFragmentProfil).commit();
    }

    /**
     * The Utilisateur row is reset in place, not deleted: identity fields are blanked and counters
     * zeroed, while friends, positions and user-linked records are deleted. Each of the three
     * blocks catches its own exception and cancels any open transaction, and the later blocks
     * still run, so a failure in one database does not stop the others from being cleared.
     */
    private void disconnectUser(){
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        try {
            //On supprime les données utilisateurs
            RealmResults<UtilisateurPositions> positionsRealmResults = realm.where(UtilisateurPositions.class).findAll();
            // The queries run before beginTransaction, and their results are then changed inside
            // it; findFirst gives the single profile row to blank.
            Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();
            realm.beginTransaction();
            utilisateur.setEmail("");
            utilisateur.setMotDePasse("");
            utilisateur.setLogoNomFichierLocal("");
            utilisateur.setLogoNomFichierServeur("");
            utilisateur.setaCreeSonCompte(false);
            utilisateur.setFacebook_access_token("");
            // Points and distance travelled start again from 0.
            utilisateur.setPoints(0);
            utilisateur.setNombreKilometresParcourus(0);
            utilisateur.setNom("");
            utilisateur.setPrenom("");
            utilisateur.setDateDeNaissance("");
            utilisateur.setPseudo("");
            RealmResults<Ami> amis = realm.where(Ami.class).findAll();
            amis.deleteAllFromRealm();
            positionsRealmResults.deleteAllFromRealm();
            // One commit applies the blanked profile and both deletions together; if any setter or
            // delete throws, the catch cancels and none of it is kept.
            realm.commitTransaction();
        }
        catch(Exception e) {
            // Rolls back partial changes, so this database is either fully reset or left
            // untouched.
            if(realm.isInTransaction())
                realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();

        // Second database, holding the records that link the user to global content, with the same
        // open, transaction and close pattern.
        realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            //On supprime les données entre user et global
            RealmResults<CheckIn> checkIns = realm.where(CheckIn.class).findAll();
            RealmResults<WishList> wishLists = realm.where(WishList.class).findAll();
            RealmResults<ObjectifElement> objectifElements = realm.where(ObjectifElement.class).findAll();
            RealmResults<PhotoContestUtilisateur> photoContestUtilisateurs = realm.where(PhotoContestUtilisateur.class).findAll();
            RealmResults<PhotosUtilisateur> photosUtilisateurs = realm.where(PhotosUtilisateur.class).findAll();
            realm.beginTransaction();
                checkIns.deleteAllFromRealm();
                wishLists.deleteAllFromRealm();
                objectifElements.deleteAllFromRealm();
                photoContestUtilisateurs.deleteAllFromRealm();
                photosUtilisateurs.deleteAllFromRealm();
            // A single commit removes all five record types at once.
            realm.commitTransaction();
        }
        catch(Exception e) {
            if(realm.isInTransaction())
                realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();

        // In the global data, circuits are kept but their done flag is reset, while quiz, event
        // and question records are deleted.
        realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            //on supprime les données globales
            RealmResults<QuizzUtilisateur>  quizzUtilisateurs = realm.where(QuizzUtilisateur.class).findAll();
            RealmResults<Circuit>  circuits = realm.where(Circuit.class).findAll();
            RealmResults<Event> events = realm.where(Event.class).findAll();
            RealmResults<QuestionUtilisateur> questionUtilisateurs = realm.where(QuestionUtilisateur.class).findAll();
            realm.beginTransaction();
            // Circuits are updated, not deleted, so the shared content stays and only completion
            // is cleared.
            for (int i = 0; i < circuits.size(); i++) {
                circuits.get(i).setHasBeenDone(false);
            }
            questionUtilisateurs.deleteAllFromRealm();
            events.deleteAllFromRealm();
            quizzUtilisateurs.deleteAllFromRealm();
            realm.commitTransaction();
        }
        catch(Exception e) {
            if(realm.isInTransaction())
                realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();

        // Posted after all three Realms are closed, whatever the outcome of each block, just
        // before the activity finishes.
        MonumentTrackerApplication.eventBus.post(new onAccountCreated());
        finish();
    }



    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActivityInfoProfil");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActivityInfoProfil");
        super.onStart();
    }
}
