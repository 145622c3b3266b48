/*
 * Static helpers that open the app's screens. Each builds an Intent for a target activity,
 * attaches the record id under the string key that activity reads, and starts it from the given
 * Activity. Most wrap the launch in a try block and pass any failure to ExceptionManager with the
 * application context, so a failed launch is reported instead of thrown; launchWebViewActivity and
 * launchCarnetVoyage have no such guard and let exceptions reach the caller. The monument screen
 * is chosen by monument type, and one variant hands its data over through a static field rather
 * than an extra.
 */
package com.brameLia.Coeur.Utilities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.commonsware.cwac.cam2.CameraActivity;
import com.commonsware.cwac.cam2.Facing;
import com.kogitune.activity_transition.ActivityTransitionLauncher;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Activites.ActivitePhotoContestGallery;
import com.brameLia.Coeur.Activites.ActiviteReconnaissanceImage;
import com.brameLia.Coeur.Activites.ActivityFicheChasseTresor;
import com.brameLia.Coeur.Activites.ActivityFicheCircuit;
import com.brameLia.Coeur.Activites.ActivityWebView;
import com.brameLia.Coeur.Activites.CarnetVoyageActivity;
import com.brameLia.Coeur.Activites.ChoixPricingActivity;
import com.brameLia.Coeur.Activites.FaireChasseAuTresorActivity;
import com.brameLia.Coeur.Activites.FaireCircuitActivite;
import com.brameLia.Coeur.Activites.FaireKmlCircuitActivite;
import com.brameLia.Coeur.Activites.FicheActivite;
import com.brameLia.Coeur.Activites.FicheMonument;
import com.brameLia.Coeur.Activites.FicheMonumentLaFourchette;
import com.brameLia.Coeur.Activites.PhotoContestFicheActivite;
import com.brameLia.Coeur.Activites.PhotoContestFormulaireInscriptionActivite;
import com.brameLia.Coeur.Activites.SeRendreSurCeLieuActivite;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.PhotosUtilisateur;

import java.io.File;

public class ActivitiesLauncher {

    /**
     * Picks FicheMonumentLaFourchette when the monument with this id is of the restaurant type
     * tested by Monument, otherwise FicheMonument. Only the id is sent, under ID_MONUMENT, so the
     * target screen loads the record itself.
     */
    public static void launchFicheMonumentActivity(int idMonument, Activity unAct, View itemView) {
        try {
        	Intent i = new Intent(unAct, FicheMonument.class);
			if(Monument.isMonumentOfTypeFourchetteRestaurantById(idMonument)){
				i = new Intent(unAct, FicheMonumentLaFourchette.class);
			}
            i.putExtra("ID_MONUMENT", idMonument);
            unAct.startActivity(i);
        } catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
    
    /**
     * Opens the URL inside the app's own ActivityWebView under the urlToReach key. Unlike
     * launchWebView, it does not hand the link to an outside app, and nothing here catches a
     * failure.
     */
    public static void launchWebViewActivity(String urlToLaunch, Activity unAct){
    	Intent intentWebView = new Intent(unAct, ActivityWebView.class);
    	intentWebView.putExtra("urlToReach", urlToLaunch);
		unAct.startActivity(intentWebView);
    }

    /**
     * Chooses the screen the same way as the id overload, but sends no extra. The monument object
     * travels through the static FicheMonument.monument, so the target must read that field.
     */
    public static void launchFicheMonumentActivity(Monument unMonument, Activity unAct, View itemView) {
        try {
        	Intent i = new Intent(unAct, FicheMonument.class);
        	if(Monument.isMonumentOfTypeFourchetteRestaurantById(unMonument.getIdMonument())){
				i = new Intent(unAct, FicheMonumentLaFourchette.class);
			}
            // Set before startActivity and for both target classes. A later call overwrites it, so
            // a screen reading the field sees the last monument launched.
            FicheMonument.monument = unMonument;
            
            unAct.startActivity(i);
        } catch (Exception e) {
        	new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Starts FicheActivite through ActivityTransitionLauncher, which animates from unView into the
     * new screen. unView is therefore needed here, unlike in the plain startActivity helpers.
     */
    public static void launchFicheActiviteActivity(int idActivite, Activity unAct, View unView) {
        try {
            DebugUtilities.displayInConsole("LAUNCH FICHE MONUMENTS");
            
            Intent i = new Intent(unAct, FicheActivite.class);
            i.putExtra("ID_ACTIVITE", idActivite);
            ActivityTransitionLauncher.with(unAct).from(unView).launch(i);
        } catch (Exception e) {
        	new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

	public static void launchFicheActiviteActivityWithMonument(int idMonument, Activity unAct, View unView) {
		try {
			DebugUtilities.displayInConsole("LAUNCH FICHE MONUMENTS");

			Intent i = new Intent(unAct, FicheActivite.class);
			// This variant keys the id as idMonument, not ID_ACTIVITE, so FicheActivite receives a
			// monument id under a different key.
			i.putExtra("idMonument", idMonument);
			ActivityTransitionLauncher.with(unAct).from(unView).launch(i);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

    public static void launchSeRendreSurCeLieuActivity(int idMonument, Activity unAct) {
        try {
            Intent i = new Intent(unAct, SeRendreSurCeLieuActivite.class);
            i.putExtra("ID_MONUMENT", idMonument);
            unAct.startActivity(i);
        } catch (Exception e) {
        	new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * The Integer argument goes through the Serializable overload of putExtra, because Java picks
     * that overload before trying unboxing. A null id is therefore put as a null extra instead of
     * throwing here.
     */
    public static void launchFicheChasseAuTresor(Integer idChasseAuTresor, Activity unAct) {
        try {
            Intent i = new Intent(unAct, ActivityFicheChasseTresor.class);
            i.putExtra("ID_CHASSE_AU_TRESOR", idChasseAuTresor);
            unAct.startActivity(i);
        } catch (Exception e) {
        	new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public static void launchChasseAuTresorActivity(Integer idChasseAuTresor, Activity unAct) {
        try {
            Intent i = new Intent(unAct, FaireChasseAuTresorActivity.class);
            i.putExtra("ID_CHASSE_AU_TRESOR", idChasseAuTresor);
            unAct.startActivity(i);
        } catch (Exception e) {
        	new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Takes a front-camera photo with the cam2 library and writes it straight to a numbered file
     * in the photos folder of the current offline directory on external storage.
     */
    public static void launchSelfieActivity(Activity unAct) {
		try {
			// Creates the photos folder first, since the camera writes to filePhoto directly and
			// needs its parent folder to exist.
			if(!new File(Environment.getExternalStorageDirectory()+"/"+LocalConfig.getCurrentOfflineLocalDirectory()+"/photos/").exists()){
				new File(Environment.getExternalStorageDirectory()+"/"+LocalConfig.getCurrentOfflineLocalDirectory()+"/photos/").mkdirs();
				}
				// Names the file after the current photo count; for example, 4 stored photos give
				// 4.jpg. The same path comes back on every call until that count changes.
				File filePhoto = new File(Environment.getExternalStorageDirectory()+"/"+LocalConfig.getCurrentOfflineLocalDirectory()+"/photos/"+PhotosUtilisateur.getNumberOfPhotos()+".jpg");
				// skipConfirm drops the library's confirmation step after the shot.
				Intent i = new CameraActivity.IntentBuilder(unAct).skipConfirm()
						.facing(Facing.FRONT)
						.to(filePhoto)
						.debug().build();
				// The result comes back to unAct.onActivityResult with this request code, which
				// the caller must match to handle the new photo.
				unAct.startActivityForResult(i, 38653);
			}catch(Exception e){
				new ExceptionManager(e, MonumentTrackerApplication.context);
			}
    }

	/**
	 * Passes both the contest photo id and the selected user id; either may be null, as with the
	 * other Integer extras.
	 */
	public static void launchPhotoContestGallerieActivity(Activity unAct, Integer photoId, Integer selectedUserId) {
		try {
			Intent i = new Intent(unAct, ActivitePhotoContestGallery.class);
			i.putExtra("ID_PHOTO_CONTEST", photoId);
			i.putExtra("ID_USER_PHOTO_CONTEST", selectedUserId);
			unAct.startActivity(i);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public static void launchPhotoContestFormulaireActivity(Activity unAct,Integer idPhotoContest) {
		try {
			Intent i = new Intent(unAct, PhotoContestFormulaireInscriptionActivite.class);
			i.putExtra("ID_PHOTO_CONTEST", idPhotoContest);
			unAct.startActivity(i);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public static void launchPhotoContestFicheActivity(Activity unAct, Integer idPhotoContest) {
		try {
			Intent i = new Intent(unAct, PhotoContestFicheActivite.class);
			i.putExtra("ID_PHOTO_CONTEST", idPhotoContest);
			unAct.startActivity(i);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	/**
	 * Uses the same ID_CIRCUIT key as launchKmlFaireCircuitActivite; the two differ only in the
	 * activity that runs the circuit.
	 */
	public static void launchFaireCircuitActivite(Activity unAct, Integer idCircuit) {
		try {
			Intent i = new Intent(unAct, FaireCircuitActivite.class);
			i.putExtra("ID_CIRCUIT", idCircuit);
			unAct.startActivity(i);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}


	public static void launchKmlFaireCircuitActivite(Activity unAct, Integer idCircuit) {
		try {
			Intent i = new Intent(unAct, FaireKmlCircuitActivite.class);
			i.putExtra("ID_CIRCUIT", idCircuit);
			unAct.startActivity(i);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public static void launchCircuitFicheActivity(Activity unAct, Integer idCircuit) {
		try {
			Intent i = new Intent(unAct, ActivityFicheCircuit.class);
			i.putExtra("ID_CIRCUIT", idCircuit);
			unAct.startActivity(i);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public static void launchReconaissanceImage(Activity unAct) {
		try {
			Intent i = new Intent(unAct, ActiviteReconnaissanceImage.class);
			unAct.startActivity(i);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}


	/**
	 * Hands the link to whichever installed app handles ACTION_VIEW for that URI. When none does,
	 * or the link is null, the error goes to ExceptionManager.
	 */
	public static void launchWebView(Activity unAct, String laLink) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(laLink));
			unAct.startActivity(i);

		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public static void launchCarnetVoyage(Activity unAct) {
		unAct.startActivity(new Intent(unAct, CarnetVoyageActivity.class));
	}

	/**
	 * Starts from the application context, not an Activity, so FLAG_ACTIVITY_NEW_TASK is required
	 * for Android to accept the launch. The city passed is whatever LocalConfig reports as
	 * current.
	 */
	public static void launchFicheOfflineVille() {
		Intent intentActivityPricing = new Intent(MonumentTrackerApplication.context, ChoixPricingActivity.class);
		intentActivityPricing.putExtra("idSelectedCity",LocalConfig.getCurrentCity());
		intentActivityPricing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		MonumentTrackerApplication.context.startActivity(intentActivityPricing);
	}
}
