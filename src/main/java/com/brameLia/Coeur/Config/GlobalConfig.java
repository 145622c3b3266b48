/*
 * Holds the app-wide static configuration: drawable IDs for map markers and toggles, location and
 * map-zoom thresholds, Realm file names and schema version, SharedPreferences keys, coordinate
 * boxes for airports and cities, and the gamification tables. Numeric action IDs key the objectifs
 * map, each Mission lists some of those action IDs, and missionsEnListe selects and orders four
 * mission IDs. Static fields initialize in textual order, so the Integer IDs must appear above the
 * collections that read them. Loading the class evaluates demosTimelineElements, which needs the
 * application context to be set first. updateRealmConstantes can later reassign two of the Realm
 * file names.
 */
package com.brameLia.Coeur.Config;

import android.view.View;

import com.commonsware.cwac.cam2.CameraActivity;
import com.brameLia.Coeur.Activites.ChasseAuTresorListeActivite;
import com.brameLia.Coeur.Activites.PhotoContestListeActivite;
import com.brameLia.Coeur.Activites.QuizActivity;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.DemoTimelineElement;
import com.brameLia.Coeur.Objects.SQLLite.Mission;
import com.brameLia.Coeur.Objects.SQLLite.Objectif;
import com.brameLia.Coeur.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * All members are static, so every screen shares one copy; the non-final fields among them behave
 * as process-wide mutable state rather than fixed settings.
 */
public class GlobalConfig {

    public static final int markerWaypoint = R.drawable.marker_waypoint_hl;

    /**
     * Category marker drawables; circuits have two separate images, so callers choose between
     * markerCircuitActif and markerCircuitInactif according to the circuit's state.
     */
    public static final int markerArtisans = R.drawable.marker_producteurs_hl;
    public static final int markerFestivals = R.drawable.marker_festivals_hl;
    public static final int markerIncontournables = R.drawable.marker_incontournable_hl;
    public static final int markerCircuitActif = R.drawable.marker_circuits_actif;
    public static final int markerCircuitInactif = R.drawable.marker_circuits_innactif;
    public static final int markerTourFR = R.drawable.marker_tour_hl;
    public static final int markerAide = R.drawable.marker_aide_hl;
    public static final int markerHandicap = R.drawable.marker_handicap_hl;
    public static final int markerWIFI = R.drawable.marker_wifi_hl;
    public static final int markerFamille = R.drawable.marker_famille_hl;
    public static final int markerIdees = R.drawable.marker_idees_hl;
    public static final int markerActivites = R.drawable.marker_activites_hl;
    public static final int markerIlPleut = R.drawable.marker_pluie_hl;
    public static final int markerVisites = R.drawable.marker_visites;
    public static final int markerRestaurants = R.drawable.marker_restaurants;


    // Version pour realm
    public static final Integer shemaVersionOfRealm = 31 ;

    // Base de donnees
    public static String REALM_NOM_CONFIGURATION_SINGLETON_GLOBAL_DATA = "global_data.realm" ;
    /**
     * Holds the same string as the singleton name above, and updateRealmConstantes writes this
     * exact value back, so reading it before or after that call yields global_data.realm either
     * way.
     */
    public static String REALM_NOM_CONFIGURATION_GLOBAL_DATA = "global_data.realm" ;
    /**
     * updateRealmConstantes leaves the user account file name alone, so it keeps this initial
     * value unless other code reassigns it.
     */
    public static String REALM_NOM_CONFIGURATION_USER_ACCOUNT = "user_account.realm" ;
    public static String REALM_NOM_CONFIGURATION_DATA_BETWEEN_USER_AND_GLOBAL = "data_between_user_and_global.realm" ;

    // Clé Wikitude
    public static final String KEY_WIKITUDE = "YOUR_WIKITUDE_LICENSE_KEY";

    public static final int MAX_ACCURACY_FOR_LOCATION_UPDATE = 25;          // Precision maximale pour accepter la mise a jour de la position
    public static final int MAX_DISTANCE_BETWEEN_POSITION = 20;             // Difference mini de distance entre deux positions (en metre)
    public static final int MAX_DISTANCE_BEFORE_END_NAVIGATION = 30;
    public static final int nombreMinutesMaxEntreLocation = 0;                  // On considère au bout de combien de minutes on considère que la nouvelle position est correct
    public static final int MIN_DISTANCE_BETWEEN_UPDATE = 15;
    public static final long tempsVibration = 3000;

    /**
     * Zoom bounds keep the order minZoomCarte 10 <= zoomCarte 16 <= maxZoomCarte 17, so the
     * default zoom sits inside the normal range; maxZoomTestCarte at 26 lies above that range.
     */
    public static final int maxZoomCarte = 17;
    public static final int minZoomCarte = 10;
    public static final int maxZoomTestCarte = 26;
    public static final int zoomCarte = 16;
    public static final int defaultMarker = R.drawable.marker_monument;
    public static final int distanceForCheckIn = 70;              // distance en metres minimum pour faire un CheckIn
    public static final int MAX_DISTANCE_FOR_SE_RENDRE_SUR_CE_LIEU = 1000;

    /**
     * Per-type marker images, separate from the category markers above, so swapping one set does
     * not change the other.
     */
    public static final int bitmapMarkerConcoursPhotoIcon = R.drawable.marker_monument_concours_photo;
    public static final int bitmapMarkerIncontournableIcon = R.drawable.marker_monument_incontournable;
    public static final int bitmapMarkerChasseAuTresorIcon = R.drawable.marker_monument_chasse_au_tresor;
    public static final int bitmapMarkerRestaurantIcon = R.drawable.marker_monument_restaurant;
    public static final int bitmapMarkerCircuitIcon = R.drawable.marker_circuit;
    public static final int bitmapMarkerAVoirIcon = R.drawable.marker_a_voir;
    public static final int bitmapMarkerCheckInIcon = R.drawable.marker_checkin;
    public static final int bitmapMarkerCeetizIcon = R.drawable.marker_ceetiz;


    // Pour le compte utilisateur
    public static Integer idResDrawableToSeeActive = R.drawable.a_voir_active_icon_push;
    /**
     * Drawable and string IDs come in Active/NonActive pairs for the same toggle; as mutable
     * Integer statics, reassigning one changes what every later reader gets, so a pair should be
     * changed together.
     */
    public static Integer idResDrawableToSeeNonActive = R.drawable.a_voir_icon_push;
    public static Integer idResStringToSeeActive = R.string.added_liste_a_voir;
    public static Integer idResStringToSeeNonActive = R.string.add_liste_a_voir;

    public static Integer idResDrawableCheckInActive = R.drawable.check_in_active_icon;
    public static Integer idResDrawableCheckInNonActive = R.drawable.check_in_icon;
    public static Integer idResStringCheckInActive = R.string.check_in_active;
    public static Integer idResStringCheckInNonActive = R.string.check_in_non_active;

    /**
     * Mutable statics rather than constants: any code may overwrite the question count or quiz ID
     * at runtime, and every later reader sees the new value.
     */
    public static int nbQuestionRequiredByQuiz = 5;
    public static int idQuiz = 1;
    /**
     * Both means start at 0 and stay 0 until some code assigns a value.
     */
    public static float meanAclFreq = 0;
    public static float meanMagnFreq = 0;
    /**
     * The cast is required because the literal is a double, and Java does not narrow a double to
     * float implicitly.
     */
    public static float coefficient_taille_image = (float)0.62650603;

    public static final int user_device_type = 1;
    /**
     * startTime starts at 0 and backgroundServiceUsed at false; both live for the whole process
     * and return to these values only when the class is loaded again in a new process.
     */
    public static long startTime = 0;
    public static boolean backgroundServiceUsed = false;


    // Constantes pour les shared Preferences
    public static final String SHARED_PREFERENCES_CUSTOM_SERVEUR_URL                    = "SHARED_PREFERENCES_CUSTOM_SERVEUR_URL";
    /**
     * Only the string value is stored as the preference key, so renaming a constant is harmless,
     * while editing a value orphans whatever was saved under the old key.
     */
    public static final String SHARED_PREFERENCES_IS_CUSTOM_SERVEUR_URL_ACTIVITED       = "SHARED_PREFERENCES_IS_CUSTOM_SERVEUR_URL_ACTIVITED";
    /**
     * The value need not match the constant name: this key is stored as PAYS_SELECTED, and several
     * keys below likewise drop the SHARED_PREFERENCES_ prefix.
     */
    public static final String SHARED_PREFERENCES_PAYS_SELECTED                         = "PAYS_SELECTED";
    public static final String SHARED_PREFERENCES_VILLE_SELECTED                        = "VILLE_SELECTED";
    public static final String SHARED_PREFERENCES_IS_SUPER_ADMIN                        = "SHARED_PREFERENCES_IS_SUPER_ADMIN";
    public static final String SHARED_PREFERENCES_CURRENT_CITY                          = "CURRENT_CITY";
    public static final String SHARED_PREFERENCES_CURRENT_TAB                           = "CURRENT_TAB";
    public static final String SHARED_PREFERENCES_HAS_TO_SHOW_ONLY_BOUTIQUES            = "HAS_TO_SHOW_ONLY_BOUTIQUES";
    public static final String SHARED_PREFERENCES_HAS_SHOWN_ANDALOUSIE_NOTIFICATION    = "HAS_SHOWN_ANDALOUSIE_NOTIFICATION";
    public static final String SHARED_PREFERENCES_OPEN_POPUP_SELECTION_VILLE_ET_PAYS    = "OPEN_POPUP_SELECTION_VILLE_ET_PAYS";
    public static final String SHARED_PREFERENCES_HAS_TO_OPEN_OFFLINE_POPUP             = "HAS_TO_OPEN_OFFLINE_POPUP";
    public static final String SHARED_PREFERENCES_DEFAULT_FILTER                        = "SHARED_PREFERENCES_DEFAULT_FILTER";
    public static final String SHARED_PREFERENCES_BEGIN_CIRCUIT                         = "SHARED_PREFERENCES_BEGIN_CIRCUIT";
    public static final String SHARED_PREFERENCES_HAS_TO_SHOW_MUSEE                     = "SHARED_PREFERENCES_HAS_TO_SHOW_MUSEE";
    public static final String SHARED_PREFERENCES_HAS_TO_SHOW_HOTEL                     = "SHARED_PREFERENCES_HAS_TO_SHOW_HOTEL";
    public static final String SHARED_PREFERENCES_HAS_TO_SHOW_RESTAURANT                = "SHARED_PREFERENCES_HAS_TO_SHOW_RESTAURANT";
    public static final String SHARED_PREFERENCES_HAS_UPDATE_BILLING_SERVICE            = "SHARED_PREFERENCES_HAS_UPDATE_BILLING_SERVICE";

    public static final String SHARED_PREFERENCES_CIRCUIT_KML                           = "SHARED_PREFERENCES_CIRCUIT_KML";
    public static final String SHARED_PREFERENCES_CURRENT_CITY_IN_MISSION               = "SHARED_PREFERENCES_CURRENT_CITY_IN_MISSION";
    public static final String SHARED_PREFERENCES_CURRENT_BEACON_ID                     = "SHARED_PREFERENCES_CURRENT_BEACON_ID";

    public static final String SHARED_PREFERENCES_NO_CONTEST                            = "SHARED_PREFERENCES_NO_CONTEST";
    public static final String SHARED_PREFERENCES_VERSION_PUB                           = "SHARED_PREFERENCES_VERSION_PUB";
    public static final String SHARED_PREFERENCES_FIRST_LAUNCH                          = "SHARED_PREFERENCES_FIRST_LAUNCH";
    public static final String SHARED_PREFERENCES_BEST_SCORE_PICATHLON                  = "SHARED_PREFERENCES_BEST_SCORE_PICATHLON";
    public static final String SHARED_PREFERENCES_NOMBRE_EVENEMENT_NON_VU               = "SHARED_PREFERENCES_NOMBRE_EVENEMENT_NON_VU";
    public static final String SHARED_PREFERENCES_TOKEN                                 = "SHARED_PREFERENCES_TOKEN";

    public static final String SHARED_PREFERENCES_ACTIVER_ALERTES                       = "ACTIVER_ALERTE";
    public static final String SHARED_PREFERENCES_ACHAT_PUBS                            = "SHARED_PREFERENCES_ACHAT_PUBS";

    public static final String SHARED_PREFERENCES_WANT_TO_CONNECT_TO_GOOGLE_GAMES       = "SHARED_PREFERENCES_WANT_TO_CONNECT_TO_GOOGLE_GAMES";

    public static final String SHARED_PREFERENCES_HAS_BOUGHT_ALL_CITIES                 = "SHARED_PREFERENCES_HAS_BOUGHT_ALL_CITIES";

    public static final String SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER          = "SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER";
    public static final String SHARED_PREFERENCES_HAS_ALREADY_OPEN_APPLICATION          = "HAS_ALREADY_OPEN_APPLICATION";

    public static final String SHARED_PREFERENCES_POPUP_TOUR                            = "SHARED_PREFERENCES_POPUP_TOUR";
    public static final String SHARED_PREFERENCES_BACK_TO_TOUR                          = "SHARED_PREFERENCES_BACK_TO_TOUR";


    // Pour ecran splashscreen avec bouton
    public static final String KEY_ID_BUTTON_CLICKED_ON_SPLASHSCREEN = "ID_BUTTON_CLICKED_ON_SPLASHSCREEN";
    /**
     * The two request codes differ (38653 and 42), so a result callback can tell a camera return
     * from an avatar selection.
     */
    public static final int REQUEST_APPAREIL_PHOTO = 38653;
    public static final int REQUEST_AVATAR_SELECTION = 42;
    /**
     * Carries a leading and a trailing slash, so base directory + this + file name already forms a
     * path without extra separators.
     */
    public static final String FOLDER_PHOTOS_NAME = "/photos/";

    public static Integer ICONE_DRAWABLE_INCONTOURNABLE = R.drawable.icone_incontournable_fiche_monument;

    /**
     * Boxed Integer constants are not compile-time constants, so they initialize in textual order;
     * they must stay above featuresToSyncWithBdd and the maps, or those would capture null.
     */
    public static final Integer ID_FEATURE_CHECK_IN         = 2;
    public static final Integer ID_FEATURE_WISHLIST         = 1;

    /**
     * Double-brace initialization makes an anonymous ArrayList subclass whose initializer adds
     * WISHLIST (1) then CHECK_IN (2); final fixes only the reference, so the contents can still be
     * modified.
     */
    public static final ArrayList<Integer> featuresToSyncWithBdd = new ArrayList<Integer>(){{
        add(GlobalConfig.ID_FEATURE_WISHLIST);
        add(GlobalConfig.ID_FEATURE_CHECK_IN);
    }};

    // Gestion des limites de position
    public static Double limiteNordLatitudeMaxParisCharlesDeGaulle = 49.032093;
    /**
     * Each group of four values bounds a latitude/longitude box with north > south and west <
     * east; for this first box, latitude spans 48.984462 to 49.032093, a height of 0.047631
     * degrees.
     */
    public static Double limiteSudLatitudeMinParisCharlesDeGaulle = 48.984462;
    public static Double limiteWestLongitudeMinParisCharlesDeGaulle = 2.495053;
    public static Double limiteEastLongitudeMaxParisCharlesDeGaulle = 2.616074;

    public static Double limiteNordLatitudeMaxLeBourget = 48.975730;
    public static Double limiteSudLatitudeMinLeBourget = 48.941308;
    public static Double limiteWestLongitudeMinLeBourget = 2.426517;
    public static Double limiteEastLongitudeMaxLeBourget = 2.453321;

    public static Double limiteNordLatitudeMaxParisOrly = 48.745428;
    public static Double limiteSudLatitudeMinParisOrly = 48.715230;
    public static Double limiteWestLongitudeMinParisOrly = 2.331995;
    public static Double limiteEastLongitudeMaxParisOrly = 2.401069;

    /**
     * These longitudes are negative, so west is the more negative bound: -6.072960 < -5.874176
     * here, and -4.522740 < -4.332539 for the box below.
     */
    public static Double limiteNordLatitudeMaxSeville = 37.434479;
    public static Double limiteSudLatitudeMinSeville = 37.330540;
    public static Double limiteWestLongitudeMinSeville = -6.072960;
    public static Double limiteEastLongitudeMaxSeville = -5.874176;

    public static Double limiteNordLatitudeMaxMalaga = 36.755895;
    public static Double limiteSudLatitudeMinMalaga = 36.639453;
    public static Double limiteWestLongitudeMinMalaga = -4.522740;
    public static Double limiteEastLongitudeMaxMalaga = -4.332539;

    /**
     * Action IDs run contiguously from 0 to 17, and each one is a key in objectifs; a new ID needs
     * its own put there, otherwise HashMap.get returns null for it.
     */
    public static final Integer ID_OUVERTURE_FICHE_MONUMENT                 = 0;
    public static final Integer ID_PARTAGE_FICHE                            = 1;
    public static final Integer ID_LANCEMENT_AUDIO                          = 2;
    public static final Integer ID_BONNE_REPONSE_QUIZ                       = 3;
    public static final Integer ID_BONUS_QUIZ_5_BONNES_REPONSES             = 4;
    public static final Integer ID_PHOTO                                    = 5;
    public static final Integer ID_PARTAGE_PHOTO                            = 6;
    public static final Integer ID_BONUS_10_PARTAGE_PHOTO                   = 7;
    public static final Integer ID_CONCOURS_PHOTO                           = 8;
    public static final Integer ID_BONUS_AWARD_PHOTO_SEMAINE                = 9;
    public static final Integer ID_ACHAT_FONCTION                           = 10;
    public static final Integer ID_ACHAT_PREMIUM                            = 11;
    public static final Integer ID_CHASSE_AU_TRESOR                         = 12;
    public static final Integer ID_CHECK_IN                                 = 13;
    public static final Integer ID_BONUS_10_CHECK_IN                        = 14;
    public static final Integer ID_CIRCUIT_FAIT                             = 15;
    public static final Integer ID_CREATION_PROFIL                          = 16;
    public static final Integer ID_AIMER_SUR_FACEBOOK                       = 17;

    public static final Integer CONSTANTE_REQUEST_VOS_VILLES = -5304;
    public static final Integer ID_CITY_ADP = 2;

    /**
     * Maps each of the 18 action IDs to an Objectif built from a string resource, a number ranging
     * from 50 to 6000, and a third argument.
     */
    public static final HashMap<Integer, Objectif> objectifs = new HashMap<Integer, Objectif>()
    {{
        put(GlobalConfig.ID_OUVERTURE_FICHE_MONUMENT, new Objectif(R.string.gamification_action_ouverture_fiche_monument, 50, 2));
        put(GlobalConfig.ID_PARTAGE_FICHE, new Objectif(R.string.gamification_action_partage_fiche, 100, 2));
        put(GlobalConfig.ID_LANCEMENT_AUDIO, new Objectif(R.string.gamification_action_lancement_audio, 80, 2));
        // Some entries pass an activity class (quiz, camera, photo contest, treasure hunt) where
        // the others pass an int, so two different Objectif constructors are in use.
        put(GlobalConfig.ID_BONNE_REPONSE_QUIZ, new Objectif(R.string.gamification_action_quiz_par_bonne_reponse, 60, QuizActivity.class));
        put(GlobalConfig.ID_BONUS_QUIZ_5_BONNES_REPONSES, new Objectif(R.string.gamification_action_bonus_quiz_5_bonnes_reponses, 300, QuizActivity.class));
        put(GlobalConfig.ID_PHOTO, new Objectif(R.string.gamification_action_photo, 50, CameraActivity.class));
        put(GlobalConfig.ID_PARTAGE_PHOTO, new Objectif(R.string.gamification_action_partage_photo, 100, 0));
        put(GlobalConfig.ID_BONUS_10_PARTAGE_PHOTO, new Objectif(R.string.gamification_action_bonus_10_parutions, 1500, 0));
        put(GlobalConfig.ID_CONCOURS_PHOTO, new Objectif(R.string.gamification_action_concours_photo, 200,PhotoContestListeActivite.class));
        put(GlobalConfig.ID_BONUS_AWARD_PHOTO_SEMAINE, new Objectif(R.string.gamification_action_bonus_award_photo_semaine, 1500,PhotoContestListeActivite.class));
        put(GlobalConfig.ID_ACHAT_FONCTION, new Objectif(R.string.gamification_action_achat_fonction, 1000, 2));
        put(GlobalConfig.ID_ACHAT_PREMIUM, new Objectif(R.string.gamification_action_achat_premium, 6000, 2));
        put(GlobalConfig.ID_CHASSE_AU_TRESOR, new Objectif(R.string.gamification_action_chasse_au_tresor, 1000,ChasseAuTresorListeActivite.class));
        put(GlobalConfig.ID_CHECK_IN, new Objectif(R.string.gamification_action_check_in, 100, 2));
        put(GlobalConfig.ID_BONUS_10_CHECK_IN, new Objectif(R.string.gamification_action_bonus_10_check_in, 1000, 2));
        put(GlobalConfig.ID_CIRCUIT_FAIT, new Objectif(R.string.gamification_action_circuit_fait, 1000, 4));
        put(GlobalConfig.ID_CREATION_PROFIL, new Objectif(R.string.gamification_action_creation_profil, 500, 0));
        put(GlobalConfig.ID_AIMER_SUR_FACEBOOK, new Objectif(R.string.gamification_action_aimer_page_facebook, 1000, 0));
    }};

    /**
     * Mission IDs run from 0 to 5 and key the missions map below; missionsEnListe refers to them
     * too.
     */
    public static final Integer ID_MISSION_QUIZ = 0;
    public static final Integer ID_MISSION_CHASSE_AU_TRESOR = 1;
    public static final Integer ID_MISSION_PHOTOS = 2;
    public static final Integer ID_MISSION_CIRCUITS = 3;
    public static final Integer ID_MISSION_PARTAGE = 4;
    public static final Integer ID_MISSION_QUIZ_PHOTO = 5;

    /**
     * Holds four of the six mission IDs; ArrayList keeps insertion order, so QUIZ_PHOTO comes
     * first, then QUIZ, CHASSE_AU_TRESOR and PHOTOS. The circuits and sharing missions exist in
     * missions but are not in this list.
     */
    public static final ArrayList<Integer> missionsEnListe = new ArrayList<Integer>(){{
        add(GlobalConfig.ID_MISSION_QUIZ_PHOTO);
        add(GlobalConfig.ID_MISSION_QUIZ);
        add(GlobalConfig.ID_MISSION_CHASSE_AU_TRESOR);
        add(GlobalConfig.ID_MISSION_PHOTOS);
    }};

    /**
     * Built during class initialization, it calls getString on MonumentTrackerApplication.context;
     * if that context is still null when GlobalConfig is first touched, the NullPointerException
     * surfaces as an ExceptionInInitializerError and the class becomes unusable.
     */
    public static final HashMap<Integer, DemoTimelineElement> demosTimelineElements = new HashMap<Integer, DemoTimelineElement>()
    {{
        put(DemoTimelineElement.ID_ELEMENT_INSTALLATION_APP, new DemoTimelineElement(DemoTimelineElement.ID_ELEMENT_INSTALLATION_APP, MonumentTrackerApplication.context.getString(R.string.text_timeline_cree_compte), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        },R.drawable.icone_chasse_au_tresor, R.drawable.image_default_timeline_profile));
        put(DemoTimelineElement.ID_ELEMENT_CREATION_COMPTE_APP, new DemoTimelineElement(DemoTimelineElement.ID_ELEMENT_CREATION_COMPTE_APP, MonumentTrackerApplication.context.getString(R.string.text_timeline_carnet_de_voyage), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        },R.drawable.icone_chasse_au_tresor, R.drawable.image_default_timeline_profile));
    }};

    /**
     * Each Mission pairs a title string and an icon with a list of action IDs that key objectifs;
     * for example ID_MISSION_PARTAGE (4) lists actions 1, 6 and 7. Being a HashMap, iteration
     * order does not follow the put order.
     */
    public static final HashMap<Integer,Mission> missions = new HashMap<Integer,Mission>(){{
        put(GlobalConfig.ID_MISSION_QUIZ, new Mission(R.string.titre_missions_quizz, R.drawable.icone_quiz,new ArrayList<Integer>(){{add(GlobalConfig.ID_BONNE_REPONSE_QUIZ);add(GlobalConfig.ID_BONUS_QUIZ_5_BONNES_REPONSES);}}));
        put(GlobalConfig.ID_MISSION_CHASSE_AU_TRESOR, new Mission(R.string.titre_missions_chasse_tresor, R.drawable.icone_chasse_au_tresor, new ArrayList<Integer>(){{add(GlobalConfig.ID_CHASSE_AU_TRESOR);}}));
        // A single pair of braces makes an empty anonymous subclass with no initializer, so this
        // mission and ID_MISSION_QUIZ_PHOTO below carry no action IDs.
        put(GlobalConfig.ID_MISSION_PHOTOS, new Mission(R.string.gamification_action_concours_photo, R.drawable.icone_photos,new ArrayList<Integer>(){}));
        put(GlobalConfig.ID_MISSION_CIRCUITS, new Mission(R.string.titre_missions_circuits , R.drawable.icone_circuits, new ArrayList<Integer>(){{add(GlobalConfig.ID_CIRCUIT_FAIT);}}));
        put(GlobalConfig.ID_MISSION_PARTAGE, new Mission(R.string.titre_missions_partage, R.drawable.icone_partager,new ArrayList<Integer>(){{add(GlobalConfig.ID_PARTAGE_FICHE);add(GlobalConfig.ID_PARTAGE_PHOTO);add(GlobalConfig.ID_BONUS_10_PARTAGE_PHOTO);}}));
        put(GlobalConfig.ID_MISSION_QUIZ_PHOTO, new Mission(R.string.titre_missions_monumento, R.drawable.icone_picathlon,new ArrayList<Integer>(){}));
    }};


    /**
     * Reassigns two Realm names to the same literals they were initialized with, so repeated calls
     * leave the state unchanged; the singleton and user account names are left alone.
     */
    public static void updateRealmConstantes() {
        REALM_NOM_CONFIGURATION_GLOBAL_DATA = "global_data.realm";
        REALM_NOM_CONFIGURATION_DATA_BETWEEN_USER_AND_GLOBAL = "data_between_user_and_global.realm";
    }
}
