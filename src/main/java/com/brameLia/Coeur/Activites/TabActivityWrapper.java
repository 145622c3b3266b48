/*
 * Hosts the main screen: a five-item tab bar bound to a view pager whose fragments come from a
 * build-time list, plus the wiring for in-app billing, Google Play Games sign-in and leaderboards,
 * and the app's event bus. onCreate restores the saved city and tab from Prefs, starts background
 * services, and builds the Games client and the billing processor. onStart registers on the bus
 * and builds the pager before the tabs, because the tab bar is handed the pager; onStop
 * unregisters. The onEvent overloads turn bus messages into score submissions, popups, leaderboard
 * display and purchases, and onActivityResult routes returned results by request code. Almost
 * every step reports failures to ExceptionManager instead of letting them escape the lifecycle
 * call.
 */
package com.brameLia.Coeur.Activites;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.gigamole.navigationtabbar.ntb.NavigationTabBar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.liulishuo.filedownloader.FileDownloader;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.OnAchatRequest;
import com.brameLia.Coeur.EventBusMessage.OnLeaderBoardRequest;
import com.brameLia.Coeur.EventBusMessage.OnNewProfilEventCreated;
import com.brameLia.Coeur.EventBusMessage.OnUserScoreUpdated;
import com.brameLia.Coeur.EventBusMessage.OnVilleAchete;
import com.brameLia.Coeur.EventBusMessage.onApplicationClosed;
import com.brameLia.Coeur.EventBusMessage.onObjectifMissionDone;
import com.brameLia.Coeur.EventBusMessage.onPriorityLocationRequest;
import com.brameLia.Coeur.EventBusMessage.onSearchZoneModified;
import com.brameLia.Coeur.EventBusMessage.onUserLevelUp;
import com.brameLia.Coeur.EventBusMessage.onUserPointsIncreased;
import com.brameLia.Coeur.Fragments.NonScrollingViewPager;
import com.brameLia.Coeur.Games.BaseGameUtils;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Achat;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.PhotosUtilisateur;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Popup.PopupPassageNiveau;
import com.brameLia.Coeur.Popup.PopupPhotoUtilisateur;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DataManager;
import com.brameLia.Coeur.Services.GamificationService;
import com.brameLia.Coeur.Services.SyncFeaturesWithBddService;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.actionbars.GlobalActivityActionBar;
import com.brameLia.Coeur.tabFragmentsComponents.ViewPagerAdapter;
import com.pixplicity.easyprefs.library.Prefs;

import hotchemi.stringpicker.StringPickerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements the billing handler so purchase callbacks land in onProductPurchased, and the string
 * picker listener so a picked city name reaches onClick.
 */
public class TabActivityWrapper extends AppCompatActivity implements BillingProcessor.IBillingHandler, StringPickerDialog.OnClickListener {

	/**
	 * Static, so the same processor is reachable from every instance; it is replaced on each
	 * onCreate and released in onDestroy.
	 */
	public static BillingProcessor billingProcessor;

	public static GlobalActivityActionBar globalActionBar;
	
	/**
	 * Matches the five models that initTabsElement adds.
	 */
	public static int NUMBER_OF_TABS=5;

	/**
	 * Assigned in initViewPagerElement and set to null in destroyViewPager; initTabsElement hands
	 * it to the tab bar, so the pager must be built first.
	 */
	protected NonScrollingViewPager mViewPager;

	/**
	 * Filled by ButterKnife.bind in onCreate, so it is null until setContentView and bind have
	 * run.
	 */
	@BindView(R.id.navigationTabBar)
	public NavigationTabBar navigationTabBar;

	/**
	 * Static and shared by the connection callbacks, the score and leaderboard handlers, and
	 * onDestroy; createGoogleApiClient rebuilds it on every onCreate.
	 */
	public static GoogleApiClient mGoogleApiClient;

	/**
	 * Passed to resolveConnectionFailure; onActivityResult matches it to finish or abandon the
	 * sign-in attempt.
	 */
	private static int RC_SIGN_IN = 9001;

	/**
	 * Tags the leaderboard screen; onActivityResult has no branch of its own for it, so only the
	 * billing processor or super see that result.
	 */
	private static int REQUEST_LEADERBOARD = 1337;

	/**
	 * Set while a sign-in resolution is in progress, so repeated onConnectionFailed calls don't
	 * launch a second one; cleared when RC_SIGN_IN returns or when resolution could not start.
	 */
	private boolean mResolvingConnectionFailure = false;

	private boolean mAutoStartSignInflow = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Recorded before super.onCreate so the trace includes the framework's own setup.
		AppStartTrace.setLauncherActivityOnCreateTime(TabActivityWrapper.class.getName());
		try {
			super.onCreate(savedInstanceState);

			// -1 marks that no city was saved; only a real saved id overrides the current city in
			// LocalConfig.
			if(Prefs.getInt("VILLE_SELECTED",-1)!=-1) {
				LocalConfig.setCurrentCity(Prefs.getInt("VILLE_SELECTED",-1));
			}
			
			// Runs on a plain background thread: it first deletes any file in bootImages that no
			// city references any more, then starts downloads for each city's splash and office
			// images that are not already on disk.
			if(BuildConfig.SHOW_OFFICE_INFO_ON_SPLASHSCREEN) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						File directory = new File(getFilesDir().toString() + "/bootImages");

						// listFiles returns null when the directory does not exist yet, for
						// example on first launch, hence the null check.
						File[] listeFichiers = directory.listFiles();

						if (listeFichiers != null && listeFichiers.length > 0) {
							for (File unFichier : listeFichiers) { // supression du cache si modification du splashScreen cote back office
								if (!Ville.checkIfImageIsAssociatedToCity(unFichier.getName())) {
									unFichier.delete();
								}
							}
						}

						for (Ville uneVille : Ville.getVillesList()) {
							// The local file name is the last URL path segment, e.g.
							// ".../img/home.jpg" is split on "/" and gives "home.jpg".
							String tableauNomSplashScreen[] = uneVille.getUrlSplashScreen().split("/");
							String nomSplashScreen = tableauNomSplashScreen[tableauNomSplashScreen.length - 1];

							// The existence check keeps each launch from downloading the same
							// image again; FileDownloader starts the download asynchronously to
							// that path.
							if (!new File(getFilesDir().toString() + "/bootImages/" + nomSplashScreen).exists()) {
								FileDownloader.getImpl().create(uneVille.getUrlSplashScreen()).setPath(getFilesDir().toString() + "/bootImages/" + nomSplashScreen).start();
							}

							if (!new File(getFilesDir().toString() + "/bootImages/" + uneVille.getImageOfficeDeTourismeFileName()).exists()) {
								FileDownloader.getImpl().create(ApiConfig.SERVEUR_PHOTOS_URL + uneVille.getImageOfficeDeTourismeFileName()).setPath(getFilesDir().toString() + "/bootImages/" + uneVille.getImageOfficeDeTourismeFileName()).start();
							}
						}
					}
				}).start();
			}
			
			Prefs.putBoolean("OPEN_POPUP_SELECTION_VILLE_ET_PAYS",true);
			DebugUtilities.displayInConsole("A : "+(new Date().getTime()));
			// Tab index 0 is treated as unset and replaced by 2, so a user who left the app on tab
			// 0 comes back to tab 2, the third model built in initTabsElement.
			if(Prefs.getInt("CURRENT_TAB",0)==0) {
				Prefs.putInt("CURRENT_TAB", 2);
			}
			
			DebugUtilities.displayInConsole("B : "+(new Date().getTime()));
			// Must come before ButterKnife.bind and every findViewById, since both read the
			// inflated layout.
			setContentView(R.layout.global_activity_conteneur);

			if(BuildConfig.NEED_TO_SHOW_PROGRESS_BAR==false) {
				findViewById(R.id.containerProgresBar).setVisibility(View.GONE);
			}

			ButterKnife.bind(this);

			startService(new Intent(this, DataManager.class));

			DebugUtilities.displayInConsole("C : "+(new Date().getTime()));
            startService(new Intent(this, GamificationService.class));

			DebugUtilities.displayInConsole("D : "+(new Date().getTime()));

			DebugUtilities.displayInConsole("E : "+(new Date().getTime()));
			
			DebugUtilities.displayInConsole("F : "+(new Date().getTime()));

			DebugUtilities.displayInConsole("MI TEMPS 2 : "+(new Date().getTime()));

			// The client is built even when no connection is wanted, because the leaderboard and
			// score handlers and onDestroy use mGoogleApiClient.
			createGoogleApiClient();

			try {
				// The preference defaults to true and is set to false only when a sign-in result
				// is not OK, so a user who declined is not asked again on later launches.
				if (Prefs.getBoolean("SHARED_PREFERENCES_WANT_TO_CONNECT_TO_GOOGLE_GAMES", true)==true && BuildConfig.HAVE_GAMECENTER == true) {
					mGoogleApiClient.connect();
				}
			} catch (Exception e) {
				new ExceptionManager(e, MonumentTrackerApplication.context);
			}

			Ville.scanForBillingUpdate();

			// Passes this activity as the handler, so purchase results arrive in
			// onProductPurchased and the other IBillingHandler callbacks.
			billingProcessor = new BillingProcessor(this,"", this);

			// The demo event check applies only while the user has no account.
			if (!Utilisateur.hasUserCreateHisAccount()) {
				Event.checkForExistingDemoEventAtBeginning();
			}

		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}
	
	/**
	 * Rebuilds the action bar and the pager on every start, then registers for bus events until
	 * onStop.
	 */
	@Override
	public void onStart() {
		AppStartTrace.setLauncherActivityOnStartTime(TabActivityWrapper.class.getName());
		super.onStart();

		try {
			globalActionBar = new GlobalActivityActionBar(getSupportActionBar(), findViewById(android.R.id.content), this);

			MonumentTrackerApplication.eventBus.register(this);

			// Pager first: initTabsElement calls setViewPager with mViewPager and would get null
			// otherwise.
			initViewPagerElement();
			initTabsElement();

			globalActionBar.init();
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	/**
	 * Tabs are rebuilt on every resume, which on first display means right after onStart built
	 * them too.
	 */
	@Override
	public void onResume() {
		AppStartTrace.setLauncherActivityOnResumeTime(TabActivityWrapper.class.getName());
		super.onResume();

		initTabsElement();

		// Posted each time the screen returns so subscribers can refresh profile-related views.
		MonumentTrackerApplication.eventBus.post(new OnNewProfilEventCreated());
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping the base context lets Calligraphy apply its fonts to views inflated by this
		// activity.
		super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
	}

	/**
	 * Mirrors the register in onStart, so this activity receives no bus events while stopped.
	 */
	@Override
	public void onStop() {
		try {
			MonumentTrackerApplication.eventBus.unregister(this);
			// Posted after unregistering, so this activity does not receive its own request to
			// drop normal-priority location updates.
			MonumentTrackerApplication.eventBus.post(new onPriorityLocationRequest(onPriorityLocationRequest.PriorityLocationRequest.UNREGISTER_OF_NORMAL_PRIORITY));
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}

		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Teardown runs after super.onDestroy; each risky step has its own try so one failure does
		// not skip releasing the Games client and the billing processor.
		super.onDestroy();
		try {
			try {
				globalActionBar.onDestroy();
			} catch (Exception e) {
				new ExceptionManager(e, MonumentTrackerApplication.context);
			}

			destroyTabs();
			destroyViewPager();

			// Starts the sync service on the way out, before announcing that the app closed.
			startService(new Intent(this, SyncFeaturesWithBddService.class));

			MonumentTrackerApplication.eventBus.post(new onApplicationClosed());

			MonumentTrackerApplication.getCarteView().destroyDrawingCache();

			try {
				mGoogleApiClient.disconnect();
			} catch (Exception e) {
				new ExceptionManager(e, MonumentTrackerApplication.context);
			}


			if(billingProcessor != null) {
				billingProcessor.release();
			}
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	/**
	 * The onEvent overloads are chosen by parameter type and are delivered only between onStart
	 * and onStop, while the activity is registered.
	 */
	public void onEvent(onUserPointsIncreased event) {
		try {
			DebugUtilities.displayInConsole("TOTOB");
			// pointsGained is handed to the action bar, which redraws the progression view with
			// the gain.
			globalActionBar.refreshProgressionView(findViewById(android.R.id.content), this, event.pointsGained);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public void onEvent(OnUserScoreUpdated event) {
		try {
			DebugUtilities.displayInConsole("NOUVEAU SCORE : "+event.nbPoints);
			// Submits nbPoints to the leaderboard through the shared client; a failure, for
			// example with no connected client, is reported and not retried.
			Games.Leaderboards.submitScore(mGoogleApiClient, "", event.nbPoints);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public void onEvent(onUserLevelUp interfaceElement) {
		try {
			new PopupPassageNiveau(this).display();
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public void onEvent(OnLeaderBoardRequest event) {
		try {
			// The returned result comes back through onActivityResult with REQUEST_LEADERBOARD.
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, ""), REQUEST_LEADERBOARD);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public void onEvent(OnAchatRequest onAchatRequest) {
		try {
			// The city id comes from the same preference that onProductPurchased reads, falling
			// back to BuildConfig.CURRENT_CITY, so it must still hold the same city when the
			// purchase completes.
			Achat.acheterProduit(TabActivityWrapper.this, billingProcessor, onAchatRequest.idAchat, Prefs.getInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", BuildConfig.CURRENT_CITY));
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing processor gets first look at every result; super runs only if it did not
		// consume it, and the request-code checks below run in both cases.
		if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);

		// On OK, a photo record is saved off the UI thread, then onPostExecute switches the tab
		// bar to index 0 on the UI thread.
		if(requestCode==38653) {
			if (resultCode == RESULT_OK) {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						DebugUtilities.displayInConsole("DIRECTORY : " + Environment.getExternalStorageDirectory() + "/" + LocalConfig.getCurrentOfflineLocalDirectory() + "/photos/");

						Location locationPhoto = GlobalDatas.getInstance().getUserLocation();

						if (locationPhoto == null) {
							// The file is named by the current photo count, e.g. with 3 photos
							// saved it becomes "3.jpg" under the city's offline photos folder;
							// coordinates fall back to 0,0 when no user location is known.
							PhotosUtilisateur.createPhoto(0, 0, Environment.getExternalStorageDirectory() + "/" + LocalConfig.getCurrentOfflineLocalDirectory() + "/photos/" + PhotosUtilisateur.getNumberOfPhotos() + ".jpg");
						} else {
							PhotosUtilisateur.createPhoto(locationPhoto.getLatitude(), locationPhoto.getLongitude(), Environment.getExternalStorageDirectory() + "/" + LocalConfig.getCurrentOfflineLocalDirectory() + "/photos/" + PhotosUtilisateur.getNumberOfPhotos() + ".jpg");
						}

						return null;
					}

					@Override
					protected void onPostExecute(Void aVoid) {
						super.onPostExecute(aVoid);

						navigationTabBar.setModelIndex(0);
					}
				}.execute();
			}
		} else if (requestCode == RC_SIGN_IN) {
			// Cleared whichever way it ended, so a later connection failure may attempt resolution
			// again.
			mResolvingConnectionFailure = false;
			if (resultCode == RESULT_OK) {
				mGoogleApiClient.connect();
			} else {
				DebugUtilities.displayInConsole("WHAT GOOGLE GAMES NOT CONNECTED 6???");
				BaseGameUtils.showActivityResultError(this, requestCode, resultCode, R.string.google_games_connect_later);
				// Turning this off stops onCreate from auto-connecting on later launches.
				Prefs.putBoolean("SHARED_PREFERENCES_WANT_TO_CONNECT_TO_GOOGLE_GAMES", false);
			}
		} else if(requestCode==5242) {
			// On OK, the mission objective is reported with the photo id kept in
			// PopupPhotoUtilisateur; the inner try lets the success toast still show if posting
			// fails.
			if(resultCode==RESULT_OK) {
				try {
					try {
						MonumentTrackerApplication.eventBus.post(new onObjectifMissionDone(GlobalConfig.ID_PARTAGE_PHOTO, PopupPhotoUtilisateur.idPhotoUtilisateur));
					} catch (Exception e) {
						new ExceptionManager(e, MonumentTrackerApplication.context);
					}
					Toast.makeText(this, getString(R.string.partage_effectue_avec_succes), Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					new ExceptionManager(e, MonumentTrackerApplication.context);
				}
			} else {
				try {
					Toast.makeText(this, getString(R.string.erreur_lors_du_partage), Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					new ExceptionManager(e, MonumentTrackerApplication.context);
				}
			}
		}
	}

	protected void addTab(String intent, int idNomElementMenu, boolean afficherIconesTabBar) {
	}

	/**
	 * Rebuilds the five tab models in the order profil, missions, main, histoires, circuits; the
	 * index saved in CURRENT_TAB refers to this order.
	 */
	protected void initTabsElement() {
		try {
			// Double-brace initialisation: an anonymous ArrayList subclass fills itself in its
			// instance initializer.
			navigationTabBar.setModels(new ArrayList<NavigationTabBar.Model>(){
				{
					add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.tab_bar_icone_profil), getResources().getColor(R.color.background_selected_tab_bar)).title(getString(R.string.tab_bar_profil)).badgeTitle(getString(R.string.tab_bar_profil)).build());
					add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.tab_bar_icone_missions), getResources().getColor(R.color.background_selected_tab_bar)).title(getString(R.string.tab_bar_missions)).badgeTitle(getString(R.string.tab_bar_missions)).build());
					add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.tab_bar_main_icon), getResources().getColor(R.color.background_selected_tab_bar)).title(getString(R.string.tab_bar_push)).badgeTitle(getString(R.string.tab_bar_push)).build());
					add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.icone_histoire), getResources().getColor(R.color.background_selected_tab_bar)).title(getString(R.string.tab_bar_histoires)).badgeTitle(getString(R.string.tab_bar_histoires)).build());
					add(new NavigationTabBar.Model.Builder(getResources().getDrawable(R.drawable.tab_bar_icone_circuit), getResources().getColor(R.color.background_selected_tab_bar)).title(getString(R.string.tab_bar_circuits)).badgeTitle(getString(R.string.tab_bar_circuits)).build());
				}
			});

			// With SMALL_TAB_BAR the bar height is fixed at 70dp, e.g. 140 px at a density of 2.0;
			// otherwise the height is left alone and icons take 70% of their slot.
			if(BuildConfig.SMALL_TAB_BAR) {
				ViewGroup.LayoutParams params = navigationTabBar.getLayoutParams();
				final int HAUTEUR_EN_DP=70;
				// Convert the dps to pixels, based on density scale
				int mHeightInPixels = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, HAUTEUR_EN_DP, getResources()
								.getDisplayMetrics());

				params.height = mHeightInPixels;
				navigationTabBar.setLayoutParams(params);
			} else {
				navigationTabBar.setIconSizeFraction(0.7f);
			}

			navigationTabBar.setActiveColor(getResources().getColor(R.color.icon_color_selected_tab_bar));
			navigationTabBar.setInactiveColor(getResources().getColor(R.color.icon_color_unselected_tab_bar));
			navigationTabBar.setBgColor(getResources().getColor(R.color.background_unselected_tab_bar));
			navigationTabBar.setBadgeBgColor(getResources().getColor(R.color.mainColorProfil));
			navigationTabBar.setBadgeTitleColor(getResources().getColor(R.color.white));
			// Selects the saved tab, with 2 when none was saved.
			navigationTabBar.setViewPager(mViewPager, Prefs.getInt("CURRENT_TAB", 2));
			navigationTabBar.setOnTabBarSelectedIndexListener(new NavigationTabBar.OnTabBarSelectedIndexListener() {
				@Override
				public void onStartTabSelected(NavigationTabBar.Model model, int index) {
					try {
						// Saved as soon as selection starts, so the next launch reopens this tab,
						// except index 0, which onCreate replaces with 2.
						Prefs.putInt("CURRENT_TAB", index);
					} catch (Exception e) {
						new ExceptionManager(e, MonumentTrackerApplication.context);
					}
				}

				@Override
				public void onEndTabSelected(NavigationTabBar.Model model, int index) {

				}
			});

			navigationTabBar.setTypeface("fonts/Raleway-Regular.ttf");
			// Posted to the bar's queue so it runs after this setup returns; negative bottom
			// margins shift both pager and bar down by the badge margin, e.g. a badge margin of 12
			// px gives bottomMargin -12.
			navigationTabBar.post(new Runnable() {
				@Override
				public void run() {
					try {
						((ViewGroup.MarginLayoutParams) mViewPager.getLayoutParams()).bottomMargin = (int) -navigationTabBar.getBadgeMargin();
						((ViewGroup.MarginLayoutParams) navigationTabBar.getLayoutParams()).bottomMargin = (int) -navigationTabBar.getBadgeMargin();

						navigationTabBar.requestLayout();
						mViewPager.requestLayout();
					} catch (Exception e) {
						new ExceptionManager(e, MonumentTrackerApplication.context);
					}
				}
			});
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	public void destroyTabs() {

	}
	
	protected void resizeTabs() {
	}

	/**
	 * Maps the purchased product to its effect: one city or all cities via Ville using the city
	 * saved in preferences, or ads only; all three set SHARED_PREFERENCES_ACHAT_PUBS, and unknown
	 * ids are ignored.
	 */
	public void onProductPurchased(String pProductId, final TransactionDetails transactionDetails) {
		try {
			if (pProductId.equals(Achat.getProductIdForOneCity())) {
				Ville.acheterVille(Prefs.getInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", BuildConfig.CURRENT_CITY), new Ville.AchatVille() {
					@Override
					public void onVilleAchete(final Integer idVille) {
						try {
							AnalyticsEvent.sendEvent("Achat", "Bouton 1", "Achat "+String.valueOf(Prefs.getInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", BuildConfig.CURRENT_CITY)));
							Prefs.putBoolean("SHARED_PREFERENCES_ACHAT_PUBS",true);

							// Posts the id supplied by the Ville callback, which may differ from
							// the preference value logged above.
							MonumentTrackerApplication.eventBus.post(new OnVilleAchete(idVille));
						} catch (Exception e) {
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}
					}
				});
			} else if (pProductId.equals(Achat.getProductIdForAllCity())) {
				Ville.acheterToutesLesVilles(Prefs.getInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", BuildConfig.CURRENT_CITY), new Ville.AchatVille() {
					@Override
					public void onVilleAchete(final Integer idVille) {
						try {
							AnalyticsEvent.sendEvent("Achat", "Bouton 2", "Achat All"+String.valueOf(Prefs.getInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", BuildConfig.CURRENT_CITY)));
							Prefs.putBoolean("SHARED_PREFERENCES_ACHAT_PUBS",true);

							MonumentTrackerApplication.eventBus.post(new OnVilleAchete(idVille));
						} catch (Exception e) {
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}
					}
				});
			} else if (pProductId.equals(Achat.getProductIdForAds())) {
				// Poste vers Analytics
				AnalyticsEvent.sendEvent("Achat", "Bouton Pub", "Achat Suppression Pub "+BuildConfig.CURRENT_CITY);
				Prefs.putBoolean("SHARED_PREFERENCES_ACHAT_PUBS",true);
			}	
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	/**
	 * Empty bodies still satisfy BillingProcessor.IBillingHandler.
	 */
	public void onPurchaseHistoryRestored() { }

	public void onBillingError(int errorCode, Throwable error) { }

	public void onBillingInitialized() { }

	/**
	 * Supplies an empty zero-size view as the content of each TabHost tab.
	 */
	class TabFactory implements TabHost.TabContentFactory {

		private final Context mContext;

		public TabFactory(Context context) {
			mContext = context;
		}

		public View createTabContent(String tag) {
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	/**
	 * Each build-time entry has the form Name#key::value,,key2::value2, e.g.
	 * "MyFragment#mode::push,,zoom::12" creates com.brameLia.Coeur.Fragments.MyFragment with
	 * string arguments mode="push" and zoom="12"; an entry with no "#" gets no arguments.
	 */
	protected void initViewPagerElement() {
		try {
			List<Fragment> fragments = new Vector<>();
			String arrayNomDeFragment[] = BuildConfig.TABBAR_PUSH_FRAMENTS_ARRAY;

			for (String unNomDeFragment : arrayNomDeFragment) {
				String arrayNomDeFragmentEtParametres[] = unNomDeFragment.split("#");

				// Fragment.instantiate creates the class by name through reflection, so each named
				// class must exist in that package with a public no-argument constructor.
				Fragment leFragment = Fragment.instantiate(this, "com.brameLia.Coeur.Fragments." + arrayNomDeFragmentEtParametres[0]);

				if (arrayNomDeFragmentEtParametres.length > 1) {
					Bundle bundle = new Bundle();
					String arrayParametres[] = arrayNomDeFragmentEtParametres[1].split(",,");

					for (String unParametre : arrayParametres) {
						String arrayCleValeurParametre[] = unParametre.split("::");

						// A parameter with no "::" throws here; the outer catch then reports it
						// and the pager is left without an adapter.
						bundle.putString(arrayCleValeurParametre[0], arrayCleValeurParametre[1]);
					}

					leFragment.setArguments(bundle);
				}

				fragments.add(leFragment);
			}

			mViewPager = (NonScrollingViewPager) super.findViewById(R.id.viewpager);

			// The list order fixes the page order that the tab indices select.
			ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(super.getSupportFragmentManager(), fragments);

			mViewPager.setAdapter(mPagerAdapter);
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	/**
	 * Called from onDestroy after destroyTabs; it clears the listener before dropping the pager
	 * reference.
	 */
	private void destroyViewPager() {
		try {
			mViewPager.destroyDrawingCache();
			mViewPager.setOnPageChangeListener(null);

			mViewPager = null;
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		try {
			DebugUtilities.displayInConsole("ON BACK PRESSED");
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
    }

	/**
	 * Builds the shared client with the Games and Plus APIs and scopes; a suspended connection
	 * reconnects at once, and a failed one goes through a single guarded resolution attempt.
	 */
	public void createGoogleApiClient() {
		try {
			mGoogleApiClient = new GoogleApiClient.Builder(this)
					.addConnectionCallbacks(
							new GoogleApiClient.ConnectionCallbacks() {
								public void onConnected(Bundle connectionHint) {
									try {
										DebugUtilities.displayInConsole("WHAT GOOGLE GAMES CONNECTED???");
									} catch (Exception e) {
										new ExceptionManager(e, MonumentTrackerApplication.context);
									}
								}

								public void onConnectionSuspended(int cause) {
									try {
										mGoogleApiClient.connect();
									} catch (Exception e) {
										new ExceptionManager(e, MonumentTrackerApplication.context);
									}
								}
							})
					.addOnConnectionFailedListener(
							new GoogleApiClient.OnConnectionFailedListener() {
								public void onConnectionFailed(ConnectionResult connectionResult) {
									try {
										DebugUtilities.displayInConsole("WHAT GOOGLE GAMES NOT CONNECTED???");
										if (mResolvingConnectionFailure) {
											DebugUtilities.displayInConsole("WHAT GOOGLE GAMES NOT CONNECTED 10???");
										} else {
											DebugUtilities.displayInConsole("WHAT GOOGLE GAMES NOT CONNECTED 11??");
											mResolvingConnectionFailure = true;

											// If resolution starts, its outcome returns via
											// onActivityResult with RC_SIGN_IN; if it cannot, the
											// flag is cleared so a later failure may try again.
											if (!BaseGameUtils.resolveConnectionFailure(TabActivityWrapper.this, mGoogleApiClient, connectionResult, RC_SIGN_IN, getString(R.string.unknown_error))) {
												DebugUtilities.displayInConsole("WHAT GOOGLE GAMES NOT CONNECTED 2???");
												mResolvingConnectionFailure = false;
											}
										}
									} catch (Exception e) {
										new ExceptionManager(e, MonumentTrackerApplication.context);
									}
								}
							}).addApi(Games.API).addScope(Games.SCOPE_GAMES)
					.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN).addScope(Plus.SCOPE_PLUS_PROFILE)
					.build();
		} catch (Exception e) {
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	@Override
	public void onClick(String value) {
		MonumentTrackerApplication.eventBus.post(new onSearchZoneModified(Ville.getVilleForName(value)));
	}
}
