package com.brameLia.Coeur.Activites;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Carte.OpenStreetMapUniversal;
import com.brameLia.Coeur.Carte.OsmMapView;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.GpsUtilities;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Polyline;
import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

/**
 * Shows the circuit with id idCircuit as a polyline on the OSM map, plus the user's position. A
 * follow mode keeps the map centred on the user until the user touches the map.
 */
public class FaireKmlCircuitActivite extends AppCompatActivity
{
	/**
	 * Nom de l'extra qu'on va chercher dans l'intent et qui contient l'ID du
	 * Circuit à afficher
	 **/
	public static final String ID_CIRCUIT="ID_CIRCUIT";

	/**
	 * id du Circuit qu'on passe à l'activity pour qu'on puisse trouver quel
	 * Circuit l'activity doit charger
	 **/
	private static int idCircuit=0;



	private OpenStreetMapUniversal openStreetMapUniversal=null;

	/**
	 * Overlay indiquant la position de l'utilisateur
	 **/
	private DirectedLocationOverlay locationNewOverlay=null;

	/**
	 * Polyline qu'on va chercher dans la base de données au démarrage de l'activité et qu'on va afficher sur la carte
	 **/
	private Polyline polyline=null;

	/** TopActionBar EventBus a besoin de son Unregister **/
	private OtherCommonActionBarActivity actionBar;

	/**
	 * Boutton de navigation permettant d'activer ou de couper le mode "suivi de la
	 * position de l'utilisateur" sur la carte
	 **/
	@BindView(R.id.navigationButton)
	LinearLayout navigationButton=null;

	/** image du Boutton de navigation **/
	@BindView(R.id.navigationButtonImage)
	ImageView navigationButtonImage=null;

	/** Objet servant à la carte openstreetmap **/
	@BindView(R.id.mapview)
	OsmMapView mapView;

	/**
	 * l'application doit elle recentrer la carte sur l'utilisateur ou non ? Passe à false dès que
	 * l'utilisateur touche la carte lui même
	 **/
	private Boolean followLocation=true;


	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
	    AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.FaireKmlCircuitActivite");
		super.onCreate(savedInstanceState);

		try
		{
			setContentView(R.layout.faire_kml_circuit_activity);

			// A missing extra gives circuit 0. With no extras at all, getExtras() is null and the
			// exception skips ButterKnife.bind, so the bound views stay null. idCircuit is static,
			// so each new launch overwrites it for every instance.
			idCircuit=getIntent().getExtras().getInt(ID_CIRCUIT,0);

			// Must come after setContentView, because the bindings look the views up in the
			// inflated layout.
			ButterKnife.bind(this);

            AnalyticsEvent.sendEventForScreenMeasurement("Circuit");
            AnalyticsEvent.sendEventForCircuitStart(Circuit.getCircuitNameById(idCircuit));
		}
		catch (Exception e)
		{
			new ExceptionManager(e,MonumentTrackerApplication.context);
		}
	}



	@Override
	protected void onResume()
	{
		AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.FaireKmlCircuitActivite");
	    super.onResume();

		try
		{
			if(GpsUtilities.isLocationProviderEnabled(this) == false)
			{
				GpsUtilities.askForGpsActivation(this);
			}

			// A new action bar is built on every resume; onPause calls its onDestroy, so the two
			// always come in pairs.
			this.actionBar=new OtherCommonActionBarActivity(this,getSupportActionBar());

            // Created once and kept across pause/resume, so the overlays added below are not
            // rebuilt every time.
            if (openStreetMapUniversal == null)
            {
                openStreetMapUniversal = new OpenStreetMapUniversal(mapView);
            }

            // The KML polyline is loaded only once per instance. The callback may arrive on
            // another thread, so the overlay is added through the main looper.
            if (polyline == null)
            {
                Circuit.getKmlForCircuit(idCircuit, openStreetMapUniversal, new Circuit.OnPolylineKmlCreated()
                {
                    @Override
                    public void onPolylineForKmlCreated(Polyline polylineArg)
                    {
                        try
                        {
                            // Charge la polyline qu'on vient de trouver dans la variable de classe polyline
                            polyline = polylineArg;

                            new Handler(Looper.getMainLooper()).post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    try
                                    {
                                        // Ajoute la nouvelle polyline aux overlays de la carte S'IL Y A BESOIN
                                        if (openStreetMapUniversal.mapView.getOverlays().contains(polyline) == false)
                                        {
                                            openStreetMapUniversal.mapView.getOverlays().add(polyline);
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }
                            });
                        }
                        catch (Exception e)
                        {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });

            }

			if ( locationNewOverlay == null )
			{
				locationNewOverlay=new DirectedLocationOverlay(this);
			}

			// onResume runs on every return to the activity; without this check the position
			// overlay would be stacked again each time.
			if (openStreetMapUniversal.mapView.getOverlays().contains(locationNewOverlay) == false)
			{
				openStreetMapUniversal.mapView.getOverlays().add(locationNewOverlay);
			}

			// On s'abonne à EventBus pour la récupération des messages de position
			MonumentTrackerApplication.eventBus.register(this);

			// Appel artificiel de la fonction de réception de message de
			// position GPS pour pré-alimenter la position de l'utilisateur
			// au démarrage, sans attendre un changement de position GPS
			onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));

			initImageButtonNavigation();

		}
		catch (Exception e)
		{
			new ExceptionManager(e,MonumentTrackerApplication.context);
		}
	}


	@Override
	public void onPause()
	{
		super.onPause();

		try
		{
			// Pairs with the register in onResume, so events stop while the activity is in the
			// background.
			MonumentTrackerApplication.eventBus.unregister(this);
			{
				actionBar.onDestroy();
			}
		}
		catch (Exception e)
		{
			new ExceptionManager(e,MonumentTrackerApplication.context);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
            openStreetMapUniversal.clear();
			polyline=null;
            locationNewOverlay = null;
            followLocation=true;
		}
		catch (Exception e)
		{
			new ExceptionManager(e,MonumentTrackerApplication.context);
		}
	}


	/**
	 * Receives EventBus location messages, and is also called directly. In follow mode every
	 * update resets the zoom to 16, within the 10 to 17 bounds, and centres on the overlay's last
	 * known point, even when this message had no location.
	 */
	public void onEvent(onLocationUpdateMessage locationUpdateMessage)
	{
		try
		{
			// Met à jour la position de l'utilisateur sur la carte si elle est connue
			if(locationUpdateMessage.location != null)
			{
				this.locationNewOverlay.setLocation(new GeoPoint(locationUpdateMessage.location.getLatitude(),locationUpdateMessage.location.getLongitude()));				
			}

			// on recentre l'utilisateur à sa position s'il le veut
			if (followLocation == true)
			{
                openStreetMapUniversal.mapView.setTilesScaledToDpi(true);
                openStreetMapUniversal.mapView.setMinZoomLevel(GlobalConfig.minZoomCarte);
                openStreetMapUniversal.mapView.getController().setZoom(GlobalConfig.zoomCarte);
                openStreetMapUniversal.mapView.setMaxZoomLevel(GlobalConfig.maxZoomCarte);
                openStreetMapUniversal.mapView.getController().setCenter(new GeoPoint(this.locationNewOverlay.getLocation()));
			}
		}
		catch (Exception e)
		{
			new ExceptionManager(e,MonumentTrackerApplication.context);
		}
	}



	/**
	 * The click toggles follow mode. Any touch on the map turns it off and greys the button icon.
	 */
	public void initImageButtonNavigation()
	{
		try
		{
			// Gestion du click sur le bouton de navigation
			this.navigationButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					DebugUtilities.displayInConsole("CLICK 1 ");
					updateFollowLocationStatus();
				}
			});

			// Gestion du déplacement sur la carte pour couper le suivi
			this.openStreetMapUniversal.mapView.setOnTouchListener(new View.OnTouchListener()
			{

				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					try
					{
						// Cette opération est exécutée sur le thread principal
						new Handler(getMainLooper()).post(new Runnable()
						{
							@Override
							public void run()
							{
								try
								{
									Glide.with( FaireKmlCircuitActivite.this ).load(R.drawable.navigation_grise).into(navigationButtonImage);
									followLocation=false;
								}
								catch (Exception e)
								{
									new ExceptionManager(e,MonumentTrackerApplication.context);
								}						}
						});
					}
					catch (Exception e)
					{
						new ExceptionManager(e,MonumentTrackerApplication.context);
					}

					// Returning false leaves the event unconsumed, so the map still pans and zooms
					// normally.
					return false;
				}
			});

		}
		catch (Exception e)
		{
			new ExceptionManager(e,MonumentTrackerApplication.context);
		}
	}



	/**
	 * Toggles follow mode on the main thread. When it is switched back on, the map is recentred at
	 * once from the stored user location instead of waiting for the next GPS update.
	 */
	public void updateFollowLocationStatus()
	{
		try
		{
			// Si on était en mode "follow my location", on arrete
			if (followLocation == true)
			{
				// Cette opération est exécutée sur le thread principal
				new Handler(getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							Glide.with( FaireKmlCircuitActivite.this ).load(R.drawable.navigation_grise).into(navigationButtonImage);
							followLocation=false;
						}
						catch (Exception e)
						{
							new ExceptionManager(e,MonumentTrackerApplication.context);
						}
					}
				});
			}
			else
			{
				// Cette opération est exécutée sur le thread principal
				new Handler(getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							followLocation = true;
							Glide.with(FaireKmlCircuitActivite.this).load(R.drawable.navigation).into(navigationButtonImage);
							onEvent(new onLocationUpdateMessage(GlobalDatas.getInstance().getUserLocation()));
						}
						catch (Exception e)
						{
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}
					}
				});
			}
		}
		catch (Exception e)
		{
			new ExceptionManager(e,MonumentTrackerApplication.context);
		}
	}

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.FaireKmlCircuitActivite");
        super.onStart();
    }
}
