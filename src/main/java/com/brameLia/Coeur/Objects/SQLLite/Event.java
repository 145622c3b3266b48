/*
 * Stores profile timeline events in Realm and writes them off the main thread. Each Event row
 * pairs a class name, taken from the NOM_CLASSE constants, with the id of a linked element and a
 * save time in seconds. createEvent assigns the next free key and saves the row in a background
 * AsyncTask. Then, on the main thread, it bumps an unseen-event counter kept in shared preferences
 * and posts OnNewProfilEventCreated on the application event bus.
 * checkForExistingDemoEventAtBeginning seeds the two demo rows under the fixed keys 0 and 1, which
 * createEvent keeps clear of.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.os.AsyncTask;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnNewProfilEventCreated;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

public class Event extends RealmObject {
    /**
     * Primary key: 0 and 1 belong to the demo rows, and createEvent hands out 2 or more.
     */
    @PrimaryKey
    private Integer identifiant;

    /**
     * Seconds since the Unix epoch. Both writers below set it from new Date().getTime() / 1000L at
     * save time.
     */
    @Required
    private Long date;
    @Required
    private String nomClasse;
    /**
     * Read together with nomClasse; for demo rows it holds a DemoTimelineElement id.
     */
    @Required
    private Integer idElementLie;

    public static String NOM_CLASSE_CHECK_IN = "CheckIn";
    public static String NOM_CLASSE_WISHLIST = "WishList";
    public static String NOM_CLASSE_QUIZ     = "Quiz";
    public static String NOM_CLASSE_NIVEAU  = "Niveau";
    public static String NOM_CLASSE_DEMO  = "Demo";

    /**
     * Fixed keys of the two demo rows: writing them again with copyToRealmOrUpdate replaces those
     * rows rather than adding new ones.
     */
    public static Integer EVENT_DEMO_APPLICATION_INSTALLATION_ID = 0;
    public static Integer EVENT_DEMO_CREATION_COMPTE_ID          = 1;

    public static Integer NOMBRE_MAX_EVENT_WITHOUT_ACCOUNT = 3;


    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public Event(){};
    /**
     * Leaves identifiant and date null; createEvent fills both before saving.
     */
    public Event(String nomClasse, Integer idElementLie){
        setNomClasse(nomClasse);
        setIdElementLie(idElementLie);
    }

    public Integer getIdentifiant() {
        return identifiant;
    }

    public void setIdentifiant(Integer identifiant) {
        this.identifiant = identifiant;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getNomClasse() {
        return nomClasse;
    }

    public void setNomClasse(String nomClasse) {
        this.nomClasse = nomClasse;
    }

    public Integer getIdElementLie() {
        return idElementLie;
    }

    public void setIdElementLie(Integer idElementLie) {
        this.idElementLie = idElementLie;
    }

    /**
     * Returns at once while the save runs on a background thread, and failures go to
     * ExceptionManager instead of reaching the caller. Any key and date already on the passed
     * event are overwritten.
     */
    public static void createEvent(final Event event){
        try{
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // A Realm instance is confined to the thread that opened it, so it is opened,
                    // used and closed inside doInBackground.
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                    try{
                        DebugUtilities.displayInConsole("TIME : "+event.getDate());
                        // The new key is one above the highest stored key, and never one of the
                        // fixed demo keys, so copyToRealmOrUpdate does not overwrite an existing
                        // row.
                        Number cleMax = realm.where(Event.class).max("identifiant");
                        int prochaineCle = cleMax == null ? 0 : cleMax.intValue() + 1;
                        // With only the demo rows 0 and 1 stored, cleMax is 1 and the key is 2. On
                        // an empty table prochaineCle is 0 and Math.max raises it to 2.
                        event.setIdentifiant(Math.max(prochaineCle, EVENT_DEMO_CREATION_COMPTE_ID + 1));
                        event.setDate(new Date().getTime() / 1000L);

                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(event);
                        realm.commitTransaction();
                    } catch (Exception ex){
                        // A failure between beginTransaction and commitTransaction leaves the
                        // transaction open; cancelling drops the partial write before the close
                        // below.
                        if(realm.isInTransaction()){
                            realm.cancelTransaction();
                        }
                        new ExceptionManager(ex, MonumentTrackerApplication.context);
                    }
                    // Reached on both the success and the failure path, so the instance opened
                    // above is released either way.
                    realm.close();

                    return null;
                }
                @Override
                public void onPostExecute(Void result) {
                    super.onPostExecute(result);
                    try{
                        int nombreNonVu = Prefs.getInt("SHARED_PREFERENCES_NOMBRE_EVENEMENT_NON_VU", 0);
                        nombreNonVu += 1;
                        Prefs.putInt("SHARED_PREFERENCES_NOMBRE_EVENEMENT_NON_VU", nombreNonVu);
                        MonumentTrackerApplication.eventBus.post(new OnNewProfilEventCreated());
                    }catch (Exception ex){
                        new ExceptionManager(ex, MonumentTrackerApplication.context);
                    }
                }
            }.execute();
        } catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    /**
     * Seeds the demo rows in the background unless more than two events are stored. With zero, one
     * or two rows it writes both demo rows under keys 0 and 1, so a table holding only them is
     * refreshed with a new date instead of growing. Once a third row exists, later calls change
     * nothing.
     */
    public static void checkForExistingDemoEventAtBeginning(){
        try{
            DebugUtilities.displayInConsole("CREATE DEMO EVENT");
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                    try{
                        if(realm.where(Event.class).count() > 2){
                            // The early return skips the shared close at the end, so the instance
                            // is closed here.
                            realm.close();
                            return null;
                        }

                        DebugUtilities.displayInConsole("CREATE DEMO EVENT 2 ");
                        Event evenementInstallationApplicationDemo = new Event(Event.NOM_CLASSE_DEMO, DemoTimelineElement.ID_ELEMENT_INSTALLATION_APP);
                        evenementInstallationApplicationDemo.setIdentifiant(EVENT_DEMO_APPLICATION_INSTALLATION_ID);
                        evenementInstallationApplicationDemo.setDate(new Date().getTime() / 1000L);

                        Event evenementCreationComptwApplicationDemo = new Event(Event.NOM_CLASSE_DEMO, DemoTimelineElement.ID_ELEMENT_CREATION_COMPTE_APP);
                        evenementCreationComptwApplicationDemo.setIdentifiant(EVENT_DEMO_CREATION_COMPTE_ID);
                        evenementCreationComptwApplicationDemo.setDate(new Date().getTime() / 1000L);

                        // Both rows share one transaction, so a failure cancelled below leaves
                        // neither written.
                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(evenementInstallationApplicationDemo);
                        realm.copyToRealmOrUpdate(evenementCreationComptwApplicationDemo);
                        realm.commitTransaction();
                    } catch (Exception ex){
                        if(realm.isInTransaction()){
                            realm.cancelTransaction();
                        }
                        new ExceptionManager(ex, MonumentTrackerApplication.context);
                    }
                    realm.close();
                    return null;
                }
            }.execute();
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
