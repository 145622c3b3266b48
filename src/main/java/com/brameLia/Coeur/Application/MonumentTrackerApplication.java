/*
 * Serves as the Android application object: onCreate sets up preferences, a private event bus,
 * Realm, the file downloader, the Twitter and Facebook SDKs and the osmdroid tile cache. It also
 * stores the context and instance in static fields that the static methods below read. Those
 * methods build Realm configurations for three database files, caching two of them, and two of the
 * three share one migration that raises a schema step by step from any older version.
 * initTrackers, initApplicationElements and initLocationFonctionalities all depend on those static
 * fields, so they must run after onCreate. GPS fixes and beacon sightings are written to
 * GlobalDatas and preferences, and accepted fixes are also posted on the shared event bus.
 */
package com.brameLia.Coeur.Application;

import android.content.Context;
import android.location.Location;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.view.LayoutInflater;
import android.view.View;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.liulishuo.filedownloader.FileDownloader;
import com.brameLia.Coeur.API.BaseLinkManager;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.pixplicity.easyprefs.library.Prefs;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import de.greenrobot.event.EventBus;

import io.fabric.sdk.android.Fabric;
import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.osmdroid.config.Configuration;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MonumentTrackerApplication extends MultiDexApplication {

    /**
     * Assigned in onCreate; initTrackers passes it to GoogleAnalytics and reads string resources
     * through it, so that method needs onCreate to have run first.
     */
    public static MonumentTrackerApplication instance;
    /**
     * Taken from the build configuration, so its value is fixed when the app is built.
     */
    public final static Boolean DEBUG = BuildConfig.DEBUG_MODE ;
    /**
     * Assigned in onCreate and handed to every ExceptionManager call here, to the layout inflater,
     * SmartLocation and BeaconManager; it stays null until the application is created.
     */
    public static Context context = null ;
    /**
     * Created in onCreate as its own EventBus instance; the location listener posts
     * onLocationUpdateMessage on it, so subscribers must register with this object.
     */
    public static EventBus eventBus = null ;

    /*
    * Tags for google analytics
    * */
    public static Tracker tracker;
    /**
     * Second tracker built from a separate property id in initTrackers; both trackers and
     * analytics stay null until that method runs.
     */
    public static Tracker trackerGlobal;
    public static GoogleAnalytics analytics;

    public static final int tempsVibration = 3000 ;
    public static int grandMenu = 120 ;
    public static int moyenMenu = 100 ;
    public static int petitMenu = 80 ;
    public static int moyenEcran = 900 ;
    public static int DEFAULT_IMAGE = R.drawable.addictive_icon;

    static final String email = "admin@mail.example";

    public static String cle_publique_rsa = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqy42u/WmLxoNH+QPoLM8vt6ShhcoeykBBlvDLwJ85N6g4BnJd1OXZxMLBOA9lXkbVLJTALJn66msnWFljcbBCaW6OE4tEzdYujz9bUocv/3zkQqxqgI6ZVeUxJj6214dasrPQIsppyMWZt6obTC7taPT3TPGIbVVoizUV3m4kgZK7WfeS+W0/SKyHfnW1ZQrta9062gR50uOf8MJgJrRhr3UsJ5cyAyk66Dayk1PfUjH7hB9H9NlQGksvEOVKrY0/wwVQ7gvDZt6Hgn0xAn71V5y2QPkdmmj8ziG3qVFoxBywYaalaetRgetKqU/Wn9AhnYlnWSo1BU6Okkp9MxzbwIDAQAB";

    // Methods to obtain realm configuration

    private static RealmConfiguration globalDataConfigurationSingleton = null ;
    /**
     * Built once and then reused; a schema version bump runs realmMigration on this file rather
     * than deleting it.
     */
    private static RealmConfiguration userAccountDataConfiguration = null ;
    /**
     * Cached per city and rebuilt when the current city changes, see
     * getDataBetweenUserAndGlobalConfiguration.
     */
    private static RealmConfiguration dataBetweenGlobalAndUserConfiguration = null ;
    /**
     * -1 means no shared configuration has been built yet; otherwise it holds the city id the
     * cached configuration was built for.
     */
    private static Integer idCurrentCity = -1 ;

    /**
     * We create only one realm configuration to get data
     *
     * @return
     */
    public static RealmConfiguration getSingletonGlobalDataConfiguration ()
        {
        // Builds the configuration on the first call and returns the same object afterwards. With
        // deleteRealmIfMigrationNeeded, a schema version change wipes this file instead of
        // migrating it. If building throws, the error goes to ExceptionManager and null is
        // returned while nothing is cached.
        try {
            if ( globalDataConfigurationSingleton == null )
            globalDataConfigurationSingleton = new RealmConfiguration.Builder ()
                    .name ( GlobalConfig.REALM_NOM_CONFIGURATION_SINGLETON_GLOBAL_DATA )
                    .schemaVersion ( GlobalConfig.shemaVersionOfRealm )
                    .deleteRealmIfMigrationNeeded ()
                    .build ();
        } catch (Exception e)  {
            new ExceptionManager ( e , context ) ;
        }

        return globalDataConfigurationSingleton ;
        }

    /**
     * Global data config
     *
     * @return
     */
    public static RealmConfiguration getGlobalDataConfiguration ()
        {
        // Refreshes the GlobalConfig constants before the name is read, and builds a new
        // configuration on every call with no caching; a schema change deletes this file rather
        // than migrating it.
        GlobalConfig.updateRealmConstantes();
        return new RealmConfiguration.Builder ()
                .deleteRealmIfMigrationNeeded ()
                .schemaVersion ( GlobalConfig.shemaVersionOfRealm )
                .name(GlobalConfig.REALM_NOM_CONFIGURATION_GLOBAL_DATA)
                .build ();
        }

    /**
     * Builds the same configuration as the overload above, from GlobalConfig constants refreshed
     * on each call.
     */
    public static RealmConfiguration getGlobalDataConfiguration (Integer idCity)
        {
        GlobalConfig.updateRealmConstantes();
        return new RealmConfiguration.Builder ()
                .deleteRealmIfMigrationNeeded ()
                .schemaVersion ( GlobalConfig.shemaVersionOfRealm )
                .name ( GlobalConfig.REALM_NOM_CONFIGURATION_GLOBAL_DATA )
                .build ();
        }
    /**
     * Realm user account Configuration
     *
     * @return
     */
    public static RealmConfiguration getUserAccountConfiguration ()
        {
        // Lazily built and cached like the global singleton, but with realmMigration attached, so
        // stored user data is carried over to each new schema version by the steps in migrate.
        try {
            if ( userAccountDataConfiguration == null )
                userAccountDataConfiguration = new RealmConfiguration.Builder ()
                        .schemaVersion ( GlobalConfig.shemaVersionOfRealm )
                        .name ( GlobalConfig.REALM_NOM_CONFIGURATION_USER_ACCOUNT )
                        .migration ( realmMigration )
                        .build ();

        } catch (Exception e) {
            new ExceptionManager ( e , context ) ;
        }

        return userAccountDataConfiguration ;
        }

    /**
     * Data shared between user account and global data
     *
     * @return
     */
    public static RealmConfiguration getDataBetweenUserAndGlobalConfiguration ()
        {
        try {

        // Rebuilds when nothing is cached yet (id still -1 or configuration null) or when
        // LocalConfig reports another city; for example, cached city 3 and current city 5 gives a
        // fresh configuration and idCurrentCity becomes 5.
        if ( idCurrentCity.equals(-1) || dataBetweenGlobalAndUserConfiguration == null || !idCurrentCity.equals( LocalConfig.getCurrentCity()) )
            {

            idCurrentCity = LocalConfig.getCurrentCity () ;
            // Constants are refreshed after the new city id is stored and before the configuration
            // name is read from GlobalConfig.
            GlobalConfig.updateRealmConstantes();
            dataBetweenGlobalAndUserConfiguration = new RealmConfiguration.Builder ()
                    .schemaVersion ( GlobalConfig.shemaVersionOfRealm )
                    .name ( GlobalConfig.REALM_NOM_CONFIGURATION_DATA_BETWEEN_USER_AND_GLOBAL )
                    .migration ( realmMigration )
                    .build ();
           }

        } catch (Exception e) {
            new ExceptionManager ( e , context ) ;
        }

        return dataBetweenGlobalAndUserConfiguration ;
        }

    /**
     * Gestion de la carte view
     */
    private static View carteView = null ;

    /**
     * Returns null until setCarteView has inflated the map layout.
     */
    public static View getCarteView() {
        return carteView;
    }

    /**
     * Inflates osm_map_view with no parent on each call, replacing any earlier view; it reads
     * context, so it only works after onCreate, and initApplicationElements is what calls it.
     */
    public static void setCarteView() {

        try {
            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            carteView = vi.inflate(R.layout.osm_map_view, null);
        } catch (Exception e) {
            new ExceptionManager ( e , context ) ;
        }

    }

    /**
     * ===================================================================================
     * Other creation stuff
     * ===================================================================================
     */

    public static RealmMigration realmMigration = new RealmMigration() {

            /**
         * Use it each time you want to change the realm schema version
         *
         * @param realm
         * @param oldVersion
         * @param newVersion
         */
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // Each block raises oldVersion and falls into the next if, so a file at version 5 runs
        // blocks 5, 6, 7 and onward in one call; later blocks rely on classes and fields created
        // by earlier ones, so the order of the blocks must be kept.
        try {
            // DynamicRealm exposes an editable schema
            RealmSchema schema = realm.getSchema ();
            // Version 0 adds six plain fields to Activite without checking whether they already
            // exist.
            if (oldVersion == 0) {
                schema.get ( "Activite" )
                        .addField ( "infosParticulieres", String.class )
                        .addField ( "noteMoyenne", Integer.class )
                        .addField ( "nombreVotes", Integer.class )
                        .addField ( "tickets", String.class )
                        .addField ( "langagesDispoPourActivite", String.class )
                        .addField ( "descriptionComplete", String.class );
                // Raising the local counter here lets the following if statement run in the same
                // migrate call.
                oldVersion++;
            }

            if (oldVersion == 1) {
                schema.get ( "ChasseAuTresor" )
                        .addField ( "enonceDistance", String.class );

                oldVersion++;
            }

            // Country is created with idCountry as a required primary key.
            if (oldVersion == 2) {
                schema.create ( "Country" )
                        .addField ( "idCountry", Integer.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY )
                        .addField ( "isoCodeDeux", String.class )
                        .addField ( "nom", String.class )
                        .addField ( "urlImage", String.class );
                oldVersion++;
            }

            if (oldVersion == 3) {
                schema.get ( "PhotoContest" )
                        .addField ( "texteDeFinPopup", String.class )
                        .addField ( "conditionConcours", String.class )
                        .addField ( "nombreMinPhotoToUpload", Integer.class )
                        .addField ( "nombreMaxPhotoToUpload", Integer.class )
                        .addField ( "dateDeDepart", String.class )
                        .addField ( "dateDeFin", String.class );
                oldVersion++;
            }

            if (oldVersion == 4) {
                schema.create ( "Langue" )
                        .addField ( "apiCode", String.class, FieldAttribute.REQUIRED )
                        .addField ( "mobileCode", String.class, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY )
                        .addField ( "nom", String.class, FieldAttribute.REQUIRED );
                oldVersion++;
            }

            if (oldVersion == 5) {
                // Adds the primary key only when Langue has none, so a class created by the
                // previous block, which already makes mobileCode the key, passes through
                // unchanged.
                if (!schema.get ( "Langue" ).hasPrimaryKey ())
                    schema.get ( "Langue" ).addPrimaryKey ( "mobileCode" ); // no previous primary key set
                oldVersion++;
            }

            if (oldVersion == 6) {
                schema.get ( "ChasseAuTresor" )
                        .addField ( "textFinPopup", String.class );
                oldVersion++;
            }

            if (oldVersion == 7) {
                // The isRequired guards mean these steps leave fields that are already required
                // untouched.
                if (!schema.get ( "PhotoContest" ).isRequired ( "idPhotoContest" ))
                    schema.get ( "PhotoContest" ).setRequired ( "idPhotoContest", true );
                if (!schema.get ( "Offline" ).isRequired ( "applicationId" ))
                    schema.get ( "Offline" ).setRequired ( "applicationId", true );
                if (!schema.get ( "Pays" ).isRequired ( "country_id" ))
                    schema.get ( "Pays" ).setRequired ( "country_id", true );
                if (!schema.get ( "PhotoContestUtilisateur" ).isRequired ( "id" ))
                    schema.get ( "PhotoContestUtilisateur" ).setRequired ( "id", true );
                if (!schema.get ( "PhotoContestUtilisateur" ).isRequired ( "id" ))
                    schema.get ( "PhotoContestUtilisateur" ).setRequired ( "id", true );
                oldVersion++;
            }

            // Ville gets the achete field only if it is missing, so the step can run again without
            // failing on an existing field.
            if (oldVersion == 8) {
                if (!schema.get ( "Ville" ).hasField ( "achete" ))
                    schema.get ( "Ville" ).addField ( "achete", Boolean.class );
                oldVersion++;
            }

            if (oldVersion == 9) {
                // Goes from 9 straight to 19 with no schema change, and 19 to 20 below is also
                // empty, so these versions carry no schema changes.
                oldVersion += 10;
            }

            if (oldVersion == 19) {
                oldVersion += 1;
            }

            if ( oldVersion == 20 ) {

                // Event is created only when absent; block 22 repeats the same guarded creation,
                // so whichever of the two runs first creates it.
                if (!schema.contains ( "Event" ))
                schema.create ( "Event" )
                        .addField ( "identifiant" , Integer.class , FieldAttribute.PRIMARY_KEY)
                        .addField ( "date" , Long.class , FieldAttribute.REQUIRED)
                        .addField ( "idElementLie" , Integer.class , FieldAttribute.REQUIRED)
                        .addField ( "nomClasse" , String.class , FieldAttribute.REQUIRED);

                oldVersion ++ ;
            }

            if ( oldVersion == 21 ) {

                // Marks nom required and adds prenom, dateDeNaissance and pseudo as required
                // Strings on Utilisateur, each behind a guard.
                if (!schema.get ( "Utilisateur" ).isRequired ( "nom" ))
                    schema.get ( "Utilisateur" ).setRequired ( "nom" , true ) ;

                if (!schema.get ( "Utilisateur" ).hasField ( "prenom" ))
                    schema.get ( "Utilisateur" ).addField ( "prenom" , String.class , FieldAttribute.REQUIRED ) ;

                if (!schema.get ( "Utilisateur" ).hasField ( "dateDeNaissance" ))
                    schema.get ( "Utilisateur" ).addField ( "dateDeNaissance" , String.class , FieldAttribute.REQUIRED ) ;

                if (!schema.get ( "Utilisateur" ).hasField ( "pseudo" ))
                    schema.get ( "Utilisateur" ).addField ( "pseudo" , String.class , FieldAttribute.REQUIRED ) ;

                oldVersion ++ ;
            }

            // Repeats the Utilisateur changes of version 21 under the same guards, which change
            // nothing when 21 already ran, then adds Ami, restaurant data on Monument and nullable
            // idVille columns.
            if ( oldVersion == 22 ) {

                // Ami
                if (!schema.contains ( "Ami" ) )
                    schema.create ( "Ami" )
                        .addField ( "id" , Integer.class , FieldAttribute.PRIMARY_KEY)
                        .addField ( "pseudo" , String.class , FieldAttribute.REQUIRED)
                        .addField ( "nombreCheckIns" , Integer.class , FieldAttribute.REQUIRED)
                        .addField ( "nombrePoints" , Integer.class , FieldAttribute.REQUIRED) ;


                // Utilisateur
                if (!schema.get ( "Utilisateur" ).isRequired ( "logoNomFichierLocal" ))
                    schema.get ( "Utilisateur" ).setRequired ( "logoNomFichierLocal" , true ) ;

                // Same guarded change as in block 21; it only acts if nom is still optional.
                if (!schema.get ( "Utilisateur" ).isRequired ( "nom" ))
                    schema.get ( "Utilisateur" ).setRequired ( "nom" , true ) ;

                if (!schema.get ( "Utilisateur" ).hasField ( "prenom" ))
                    schema.get ( "Utilisateur" ).addField ( "prenom" , String.class , FieldAttribute.REQUIRED ) ;

                if (!schema.get ( "Utilisateur" ).hasField ( "dateDeNaissance" ))
                    schema.get ( "Utilisateur" ).addField ( "dateDeNaissance" , String.class , FieldAttribute.REQUIRED ) ;

                if (!schema.get ( "Utilisateur" ).hasField ( "pseudo" ))
                    schema.get ( "Utilisateur" ).addField ( "pseudo" , String.class , FieldAttribute.REQUIRED ) ;

                // Monument
                if (!schema.get ( "Monument" ).hasField ( "email" ))
                    schema.get ( "Monument" ).addField ( "email" , String.class ) ;
                // Each Monument text field is added separately and only when missing.
                if (!schema.get ( "Monument" ).hasField ( "typeDeMonument" ))
                    schema.get ( "Monument" ).addField ( "typeDeMonument" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "typeDeRestaurant" ))
                    schema.get ( "Monument" ).addField ( "typeDeRestaurant" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "isLaFourchetteRestaurantType" ))
                    schema.get ( "Monument" ).addField ( "isLaFourchetteRestaurantType" , String.class ) ;


                // Event
                if (!schema.contains ( "Event" ))
                    schema.create ( "Event" )
                        .addField ( "identifiant" , Integer.class , FieldAttribute.PRIMARY_KEY)
                        .addField ( "date" , Long.class , FieldAttribute.REQUIRED)
                        .addField ( "nomClasse" , String.class , FieldAttribute.REQUIRED)
                        .addField ( "idElementLie" , Integer.class , FieldAttribute.REQUIRED) ;


                // ElementsSousMenus
                if (!schema.contains ( "ElementSousMenu" ))
                    schema.create ( "ElementSousMenu" )
                        .addField ( "idElementSousMenu" , Integer.class , FieldAttribute.PRIMARY_KEY)
                        .addField ( "titreElementSousMenu" , String.class , FieldAttribute.REQUIRED)
                        .addField ( "prixElementSousMenu" , String.class , FieldAttribute.REQUIRED) ;


                // Un SousMenu
                if (!schema.contains ( "SousMenu" ))
                    schema.create ( "SousMenu" )
                        .addField ( "idSousMenu" , Integer.class , FieldAttribute.PRIMARY_KEY)
                        .addField ( "titreSousMenu" , String.class , FieldAttribute.REQUIRED)
                        .addRealmListField ( "ListeElementsSousMenus" , schema.get ( "ElementSousMenu" ) ) ;


                // Menu
                if (!schema.contains ( "Menu" ))
                    schema.create ( "Menu" )
                        .addField ( "idMenu" , Integer.class , FieldAttribute.PRIMARY_KEY)
                        .addRealmListField ( "sousMenus" , schema.get ( "SousMenu" ) ) ;


                // Restaurant fields of Monument
                if (!schema.get ( "Monument" ).hasField ( "prix" ))
                    schema.get ( "Monument" ).addField ( "moyenneVote" , Double.class )
                            .addField ( "nombreTotalVotes" , Double.class )
                            .addField ( "meilleureNoteVotes" , Double.class )
                            .addField ( "prix" , String.class )
                            .addField ( "punchLineRestaurant" , String.class )
                            .addField ( "urlRestaurant" , String.class )
                            .addField ( "urlRestaurantReservation" , String.class )
                            .addRealmObjectField ( "menu" , schema.get ( "Menu" ) ) ;


                // idVille can be null
                if (!schema.get ( "WishList" ).isNullable ( "idVille" ))
                    schema.get ( "WishList" ).setNullable ( "idVille" , true ) ;
                // Both WishList and CheckIn get idVille switched to nullable if it is not already.
                if (!schema.get ( "CheckIn" ).isNullable ( "idVille" ))
                    schema.get ( "CheckIn" ).setNullable ( "idVille" , true ) ;

                oldVersion ++ ;
            }

            if ( oldVersion == 23 ) {

                // Removes the nested menu classes only if Menu exists: first the Monument link
                // that points at Menu, then Menu, SousMenu and ElementSousMenu from outermost to
                // innermost, and finally menu is added back as a plain String.
                if ( schema.contains ( "Menu" ) ) {
                    schema.get ( "Monument" ).removeField ( "menu" ) ;
                    schema.remove ( "Menu" ) ;
                    schema.remove ( "SousMenu" ) ;
                    schema.remove ( "ElementSousMenu" ) ;
                    schema.get ( "Monument" ).addField ( "menu" , String.class ) ;
                }

                oldVersion ++ ;
            }

            if ( oldVersion == 24 ) {


                // ADD FIELD
                if (!schema.get ( "Monument" ).hasField ( "beaconId" ))
                    schema.get ( "Monument" ).addField ( "beaconId" , String.class )
                            .addField ( "parentId" , String.class ) ;

                // ADD FIELD
                if (!schema.get ( "Activite" ).hasField ( "categorie_id" ))
                    schema.get ( "Activite" ).addField ( "categorie_id" , String.class )
                            .addField ( "listIdMonumentsAttached" , String.class ) ;


                // Jumps by two, from 24 to 26; no block handles version 25.
                oldVersion += 2 ;
            }

            // Adds extraInfoMonument to Monument if it is missing.
            if ( oldVersion == 26 ) {

                // ADD FIELD
                if (!schema.get ( "Monument" ).hasField ( "extraInfoMonument" ))
                    schema.get ( "Monument" ).addField ( "extraInfoMonument" , String.class ) ;

                oldVersion += 1 ;
            }

            if ( oldVersion == 27 ) {

                // nomPourRecherche is added here and checked again in block 28, so the field
                // exists whichever of the two steps runs.
                if (!schema.get ( "Monument" ).hasField ( "nomPourRecherche" ))
                    schema.get ( "Monument" ).addField ( "nomPourRecherche" , String.class ) ;

                oldVersion += 1 ;
            }

            if ( oldVersion == 28 ) {


                // ADD FIELD
                if (!schema.get ( "Monument" ).hasField ( "labelsMetas" ))
                    schema.get ( "Monument" ).addField ( "labelsMetas" , String.class ) ;
                // Repeats the guarded nomPourRecherche addition from block 27.
                if (!schema.get ( "Monument" ).hasField ( "nomPourRecherche" ))
                    schema.get ( "Monument" ).addField ( "nomPourRecherche" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "labels" ))
                    schema.get ( "Monument" ).addField ( "labels" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "widgetTripadvisor" ))
                    schema.get ( "Monument" ).addField ( "widgetTripadvisor" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "categories" ))
                    schema.get ( "Monument" ).addField ( "categories" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "translated" ))
                    schema.get ( "Monument" ).addField ( "translated" , Boolean.class ) ;
                // nbReviews uses int and rating uses float, unlike the boxed types used for the
                // other numeric fields here.
                if (!schema.get ( "Monument" ).hasField ( "nbReviews" ))
                    schema.get ( "Monument" ).addField ( "nbReviews" , int.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "rating" ))
                    schema.get ( "Monument" ).addField ( "rating" , float.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "linkVR" ))
                    schema.get ( "Monument" ).addField ( "linkVR" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "tarifs" ))
                    schema.get ( "Monument" ).addField ( "tarifs" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "cellphone" ))
                    schema.get ( "Monument" ).addField ( "cellphone" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "lienFB" ))
                    schema.get ( "Monument" ).addField ( "lienFB" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "lienTwitter" ))
                    schema.get ( "Monument" ).addField ( "lienTwitter" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "lienInsta" ))
                    schema.get ( "Monument" ).addField ( "lienInsta" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "lienGoogle" ))
                    schema.get ( "Monument" ).addField ( "lienGoogle" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "lienSnap" ))
                    schema.get ( "Monument" ).addField ( "lienSnap" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "lienPdf" ))
                    schema.get ( "Monument" ).addField ( "lienPdf" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "lienBooking" ))
                    schema.get ( "Monument" ).addField ( "lienBooking" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "handicaps" ))
                    schema.get ( "Monument" ).addField ( "handicaps" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "dateDebut" ))
                    schema.get ( "Monument" ).addField ( "dateDebut" , String.class ) ;
                if (!schema.get ( "Monument" ).hasField ( "dateFin" ))
                    schema.get ( "Monument" ).addField ( "dateFin" , String.class ) ;

                // Waypoint must exist before Circuit gets its waypoints list below, because
                // addRealmListField is given the Waypoint class schema.
                if (!schema.contains ( "Waypoint" )) {

                    schema.create ( "Waypoint" ) ;
                    schema.get ( "Waypoint" ).addField ( "icon" , String.class ) ;

                    schema.get ( "Waypoint" ).addField ( "latitude" , String.class ) ;
                    schema.get ( "Waypoint" ).addField ( "longitude" , String.class ) ;
                    schema.get ( "Waypoint" ).addField ( "idCircuit" , String.class ) ;
                    }

                // Links Circuit to the Waypoint class created just above.
                if (!schema.get ( "Circuit" ).hasField ( "waypoints" ))
                    schema.get ( "Circuit" ).addRealmListField ( "waypoints" , schema.get ( "Waypoint" ) ) ;

                // Ville gets urlSplashScreen and bounds, and Activite gets dateDebut and dateFin,
                // each only if missing.
                if (!schema.get ( "Ville" ).hasField ( "urlSplashScreen" ))
                    schema.get ( "Ville" ).addField ( "urlSplashScreen" , String.class ) ;
                if (!schema.get ( "Ville" ).hasField ( "bounds" ))
                    schema.get ( "Ville" ).addField ( "bounds" , String.class ) ;

                if (!schema.get ( "Activite" ).hasField ( "dateDebut" ))
                    schema.get ( "Activite" ).addField ( "dateDebut" , String.class ) ;
                if (!schema.get ( "Activite" ).hasField ( "dateFin" ))
                    schema.get ( "Activite" ).addField ( "dateFin" , String.class ) ;

                oldVersion += 1 ;
            }

            if ( oldVersion == 29 ) {

                 // pinned is added to Monument as a nullable Boolean only when absent.
                 if (!schema.get ( "Monument" ).hasField ( "pinned" ))
                    schema.get ( "Monument" ).addField ( "pinned" , Boolean.class ) ;

                oldVersion += 1 ;
            }

            if ( oldVersion == 30 ) {

                // Works the other way from earlier steps: imageFileName is made optional if it is
                // currently required.
                if ( schema.get ( "ChasseAuTresor" ).isRequired ( "imageFileName" ) )
                    schema.get ( "ChasseAuTresor" ).setRequired ( "imageFileName" , false ) ;

                oldVersion += 1 ;
            }

            if ( oldVersion == 31 ) {

                // Version 31 is the last handled step and, unlike the others, does not raise
                // oldVersion afterwards.
                if (!schema.get ( "Monument" ).hasField ( "categorieName" ))
                    schema.get ( "Monument" ).addField ( "categorieName" , String.class ) ;

                // onSpot is created and then made required within the same guard, so the
                // setRequired call only runs on a freshly added field.
                if (!schema.get ( "CheckIn" ).hasField ( "onSpot" )) {
                    schema.get ( "CheckIn" ).addField ( "onSpot" , Boolean.class ) ;
                    schema.get ( "CheckIn" ).setRequired ( "onSpot" , true ) ;
                }

                // Ville gets imageUrl as an optional String when missing.
                if (!schema.get ( "Ville" ).hasField ( "imageUrl" ))
                    schema.get ( "Ville" ).addField ( "imageUrl" , String.class ) ;


            }

        }catch (Exception e) {
            // Any exception from any step is reported, and the database file at realm.getPath is
            // then deleted from disk.
            new ExceptionManager ( e , context ) ;

            // On delete la Realm
            final File file = new File ( realm.getPath () ) ;
            file.delete () ;
        }

        }
        } ;

    /**
     * Used to create the application
     */
    @Override
    public void onCreate() {
        try {
            // context and instance are set right after super.onCreate, because every catch block
            // below passes context to ExceptionManager and the later initialisers read it.
            super.onCreate();
            context = this ;
            instance = this;

            // This is to initialize the preference
            new Prefs.Builder()
                    .setContext(context)
                    .setMode(Context.MODE_PRIVATE)
                    .setPrefsName(context.getPackageName())
                    .setUseDefaultSharedPreference(true)
                    .build();

            // A private bus rather than the library's default one; the location listener posts
            // here.
            eventBus = new EventBus() ;
            // Realm.init must run before any RealmConfiguration.Builder above is used.
            Realm.init(context);
            FileDownloader.init(getApplicationContext());

            //  Initialize for twitter
            TwitterAuthConfig authConfig = new TwitterAuthConfig (getString(R.string.twitter_api_key),
                    getString(R.string.twitter_api_secret));
            // Fabric is started with the Twitter kit and the tweet composer, using a key and
            // secret read from string resources.
            Fabric.with ( this , new Twitter ( authConfig ) , new TweetComposer () ) ;

            // Initialize the facebook sdk
            FacebookSdk.sdkInitialize(getApplicationContext());
            // The Facebook SDK is initialised before activateApp logs the app activation event.
            AppEventsLogger.activateApp(this);

            // osmdroid map tiles are cached in a tiles folder under the app's private files
            // directory.
            Configuration.getInstance().setOsmdroidTileCache(new File(getFilesDir() + "/tiles/"));

        } catch (Exception e) {
            new ExceptionManager ( e , context ) ;
        }
    }

    /**
     * Initialize the trackers
     */
    public static void initTrackers() {

        // We init analytics and the dispatch period
        analytics = GoogleAnalytics.getInstance(instance);
        // Hits are batched locally and dispatched every 1800 seconds, that is every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);

        // Application tracker
        tracker = analytics.newTracker(instance.getResources().getString(R.string.GGAnalytics_id));
        // Exceptions are reported, advertising id collection is off, and automatic activity
        // tracking is off, so screens must be sent by hand.
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(false);
        tracker.enableAutoActivityTracking(false);

        // We init for global events
        trackerGlobal = analytics.newTracker(instance.getResources().getString(R.string.GGAnalystics_id_global));
        // The global tracker gets the same three settings as the application tracker.
        trackerGlobal.enableExceptionReporting(true);
        trackerGlobal.enableAdvertisingIdCollection(false);
        trackerGlobal.enableAutoActivityTracking(false);
    }

    /**
     * Initialise some element of the apps
     */
    public static void initApplicationElements() {

        try {

            // Global map view used by osm
            setCarteView();

            // Fetch the server base link
           try{
                // Each step has its own try, so a failure fetching the base link does not stop the
                // font setup; the outer catch covers setCarteView.
                BaseLinkManager.getBaseLinkFromServer() ;
           } catch (Exception e) {
               new ExceptionManager ( e , context ) ;
           }

           // Initialize a global font override
           try{
                // Sets fontPath as the view attribute Calligraphy reads to pick a font for each
                // view.
                CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setFontAttrId(R.attr.fontPath)
                        .build());
           } catch (Exception e) {
                new ExceptionManager ( e , context ) ;
           }

        } catch (Exception e) {
            new ExceptionManager ( e , context ) ;
        }
    }

    /**
     * For multi dex
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex in attachBaseContext, which runs before onCreate, so classes in
        // secondary dex files can load during onCreate.
        MultiDex.install(this);
    }

    /**
     * Init the GPS for geographical localisation and the beacons detection
     */
    private static Region RegionEstimoteBeacons;
    /**
     * Created only when beacon detection is enabled; the ranging listener and the ready callback
     * both use this instance.
     */
    private static BeaconManager beaconManager ;
    /**
     * Last seen beacon minor and major; 0 and 0 mean no beacon has been seen, or the last scan was
     * empty.
     */
    private static int beaconIdMinor = 0 ;
    private static int beaconIDMajor = 0 ;

    public static void initLocationFonctionalities() {

        // GPS is started only when the build flag is set, using the NAVIGATION location
        // parameters.
        if ( BuildConfig.ACTIVATE_GPS )
            SmartLocation.with ( context ).location ().config ( LocationParams.NAVIGATION ).start ( new OnLocationUpdatedListener() {
                @Override
                public void onLocationUpdated(Location location) {

                    Location lastLocation = GlobalDatas.getInstance ().getUserLocation () ;

                    // Accepts a fix if there is no earlier one, if it moved over 10 m with
                    // accuracy under 15 m, or if it is more accurate than the stored fix. For
                    // example, a stored accuracy of 20 and a new fix 5 m away with accuracy 12 is
                    // kept by the third test; a fix 30 m away with accuracy 25 fails both and is
                    // dropped. The null check comes first, so getAccuracy is never called on a
                    // null location.
                    if ( lastLocation == null || ( lastLocation.distanceTo ( location ) > 10 && location.getAccuracy () < 15 )
                            || location.getAccuracy () < lastLocation.getAccuracy () ) {
                        // The stored location is updated before the message is posted, so
                        // subscribers reading GlobalDatas see the new fix.
                        GlobalDatas.getInstance ().setUserLocation ( location );
                        eventBus.post ( new onLocationUpdateMessage ( location ) ) ;
                        }

                }
            });

        if ( BuildConfig.BEACONS_NEED_TO_BE_DETECTED ) {

            // Init the beacons detector
            RegionEstimoteBeacons = new Region ( "regionId" , UUID.fromString("") , null, null);
            beaconManager = new BeaconManager ( context );
            beaconManager.setRangingListener(new BeaconManager.RangingListener() {

                @Override
                public void onBeaconsDiscovered(Region region, List<Beacon> list) {
                    try {

                        // An empty scan resets both ids to 0 and stores an empty beacon id, so the
                        // next beacon seen always counts as a change.
                        if ( list.size () == 0 ) {
                            beaconIdMinor = 0;
                            beaconIDMajor = 0 ;
                            Prefs.putString ( "SHARED_PREFERENCES_CURRENT_BEACON_ID" , "" ) ;
                        } else {

                            DebugUtilities.displayInConsole ( "BEACON DISCOVERED : " + list.size () );

                            Iterator<Beacon> iterator = list.iterator () ;
                            // We get only 1 value
                            if ( iterator.hasNext () ) {
                                // Only the first beacon of the list is read; the others in the
                                // same scan are ignored.
                                Beacon beacon = iterator.next () ;
                                // Stores only when major or minor differs from the last one, so
                                // repeated scans of the same beacon write nothing. The id is
                                // major-minor, for example major 12 and minor 7 gives 12-7.
                                if (beacon.getMinor () != beaconIdMinor || beacon.getMajor () != beaconIDMajor) {

                                    beaconIdMinor = beacon.getMinor ();
                                    beaconIDMajor = beacon.getMajor () ;

                                    Prefs.putString ( "SHARED_PREFERENCES_CURRENT_BEACON_ID" , beacon.getMajor () + "-" + beacon.getMinor () ) ;
                                    GlobalDatas.getInstance ().setBeaconDetected ( beacon.getMajor () + "-" + beacon.getMinor () );
                                }
                            }

                        }

                    } catch ( Exception e ) {
                        new ExceptionManager (e,context);
                        }
                    }
            });

            // Ranging is started in the service-ready callback, so startRanging waits until the
            // beacon service is connected.
            beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
                @Override
                public void onServiceReady() {
                    try {
                        beaconManager.startRanging(RegionEstimoteBeacons);
                    } catch ( Exception e) {
                        new ExceptionManager (e,context);
                    }
                }
            });
        }
    }
}
