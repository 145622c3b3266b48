/*
 * Lets the user pick contest photos from the device, preview them and submit them for upload.
 * onCreate reads the contest and user ids from the intent, loads the contest and binds the views.
 * It then prepares an empty horizontal list and opens the album picker at once, limited to the
 * contest's maximum photo count. The picker result arrives in onActivityResult, which turns each
 * returned URI into a file path and hands the paths to refreshListe to fill the list and show the
 * first image large. The validate button starts the upload service, posts an upload event 5000 ms
 * later and then shows a closing dialog that ends the activity.
 */
package com.brameLia.Coeur.Activites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dd.processbutton.FlatButton;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.infstory.v7.widget.BindViewHolder;
import com.infstory.v7.widget.ListRecyclerAdapter;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnPhotoContestUploadRequested;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.PhotoContestUploaderService;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.sangcomz.fishbun.FishBun;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.io.File;
import java.util.ArrayList;

import rx.functions.Func2;

public class ActivitePhotoContestGallery extends AppCompatActivity
{
    private OtherCommonActionBarActivity actionBar;

	@BindView( R.id.img_main)
	public ImageView imageMainView;

	@BindView( R.id.recyclerview )
	public RecyclerView recyclerview;

	@BindView( R.id.wrapper_bouton_valider )
	public FlatButton boutonValider;

	@BindView( R.id.wrapper_bouton_recommencer )
	public FlatButton boutonRecommencer;

	private ListRecyclerAdapter<String, GridViewAdapterForPhotoContestGallery> listAdapter;

	/**
	 * Holds the URIs from the latest picker result; it is read and written only in
	 * onActivityResult.
	 */
	private ArrayList<Parcelable> path;

	private int idPhotoContest = 0;

	private PhotoContest photoContest = null;
	private int idUser = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		AppStartTrace.setLauncherActivityOnCreateTime( "com.brameLia.Coeur.Activites.ActivitePhotoContestGallery" );
		super.onCreate(savedInstanceState);

		try
		{

			// If an extra is missing, the cast throws and the catch below skips the rest of the
			// setup, including setContentView.
			idPhotoContest = (Integer) getIntent().getExtras().get("ID_PHOTO_CONTEST");
			idUser = (Integer) getIntent().getExtras().get("ID_USER_PHOTO_CONTEST");

			// The contest is loaded before any view work because both the picker limit and the
			// closing dialog text come from it.
			photoContest = PhotoContest.getConcoursPhotoFor(idPhotoContest);

			setContentView(R.layout.activity_gallery_photo_contest);

			AnalyticsEvent.sendEventForScreenMeasurement("Challenge photo");

			// bind must follow setContentView, since the annotated views are looked up in the
			// inflated layout. initListe then relies on recyclerview being bound.
			ButterKnife.bind(this);

			actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());

			initListe();


			// Opens the picker right away in multi-page mode, with the camera off and GIFs
			// excluded. The selection comes back through onActivityResult.
			FishBun.with(ActivitePhotoContestGallery.this)
					.MultiPageMode()
					.setAlbumThumbnailSize(150)
					.setActionBarColor(Color.BLACK, Color.BLACK)
					.setPickerCount(photoContest.getNombreMaxPhotoToUpload())
					.setPickerSpanCount(5)
					.setCamera(false)
					.textOnImagesSelectionLimitReached(getResources().getString(R.string.texte_nombre_image_selectionne_max))
					.textOnNothingSelected(getResources().getString(R.string.texte_nombre_image_selectionne_min))
					.exceptGif(true)
					.startAlbum();


			// Restart reopens the picker with the same settings. The new selection replaces the
			// previous list in refreshListe rather than adding to it.
			boutonRecommencer.setOnClickListener
			(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						try
						{
							FishBun.with(ActivitePhotoContestGallery.this)
									.MultiPageMode()
									.setAlbumThumbnailSize(150)
									.setActionBarColor(Color.BLACK, Color.BLACK)
									.setPickerCount(photoContest.getNombreMaxPhotoToUpload())
									.setPickerSpanCount(5)
									.setCamera(false)
									.textOnImagesSelectionLimitReached(getResources().getString(R.string.texte_nombre_image_selectionne_max))
									.textOnNothingSelected(getResources().getString(R.string.texte_nombre_image_selectionne_min))
									.exceptGif(true)
									.startAlbum();
						}
						catch (final Exception e)
						{
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}
					}
				}
			);


			boutonValider.setOnClickListener
			(
				new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						try
						{
							// Without a fast connection, only a toast is shown and nothing is
							// started or sent.
							if(ConnectionUtilities.isConnectedFast(ActivitePhotoContestGallery.this))
							{
								startService(new Intent(ActivitePhotoContestGallery.this, PhotoContestUploaderService.class));

								// The event is posted on the main thread 5000 ms after the service
								// is started. It carries the adapter's list as it is at that
								// moment, which is the last picker result.
								new Handler(Looper.getMainLooper()).postDelayed
								(
									new Runnable()
									{
										@Override
										public void run()
										{
											try
											{
												MonumentTrackerApplication.eventBus.post( new OnPhotoContestUploadRequested( idUser, idPhotoContest, listAdapter.getList()) );

												// Instanciate a Handler object and post your task
												new Handler(Looper.getMainLooper()).post
												(
													new Runnable()
													{
														@Override
														public void run()
														{
															try
															{
																AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivitePhotoContestGallery.this);

																alertDialogBuilder.setTitle(getResources().getString(R.string.titre_felicitation_concours_photo));

																// The contest's closing text is HTML. The dialog
																// can't be cancelled, so its single button, which
																// also finishes the activity, is the only way out.
																alertDialogBuilder.setMessage(Html.fromHtml(photoContest.getTexteDeFinPopup()))
																		.setCancelable(false)
																		.setNeutralButton
																		(
																			getResources().getString(R.string.BoutonOkAlertDialogConnexionInternet),
																			new DialogInterface.OnClickListener()
																			{
																				public void onClick(DialogInterface dialog,int id)
																				{
																					dialog.cancel();
																					ActivitePhotoContestGallery.this.finish();
																				}
																			}
																		);

																AlertDialog alertDialog = alertDialogBuilder.create();
																alertDialog.show();

																// Analytics is sent after the dialog is shown, using
																// the contest name looked up by id.
																AnalyticsEvent.sendEventForClickOnBoutonEnvoiConcoursPhoto(PhotoContest.getConcoursPhotoNameById(idPhotoContest));


															}
															catch (final Exception e)
															{
																new ExceptionManager(e, MonumentTrackerApplication.context);
															}
														}
													}
												);
											}
											catch (final Exception e)
											{
												new ExceptionManager(e, MonumentTrackerApplication.context);
											}
										}
									},
									5000
								);


							}
							else
							{
								Toast.makeText(ActivitePhotoContestGallery.this, getString(R.string.erreur_pas_de_connexion_internet_envoi_photo_contest), Toast.LENGTH_LONG).show();
							}
						}
						catch (final Exception e)
						{
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}
					}
				}
			);



		}
		catch (final Exception e)
		{
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent imageData)
	{
		super.onActivityResult(requestCode, resultCode, imageData);
		// Only request code 27 with RESULT_OK is handled. A cancelled pick leaves the current list
		// and preview unchanged.
		switch (requestCode)
		{
			case 27:
				if (resultCode == RESULT_OK)
				{
					try
					{
						// Each parcelable in "intent_path" is cast to Uri and resolved to a path.
						// If any one of them fails, the exception is thrown before refreshListe,
						// so the list keeps its previous contents.
						path = imageData.getParcelableArrayListExtra("intent_path");
						ArrayList<String> pathString = new ArrayList<String>();

						for(int i = 0; i < path.size(); i++)
						{
							pathString.add(getRealPathFromURI(this, (Uri) path.get(i)));
						}

						refreshListe(pathString);
					}
		        	catch (final Exception e)
		            {
		            	new ExceptionManager(e, MonumentTrackerApplication.context);
		            }
				}
				break;
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	public void initListe()
	{
		try
		{
			// The list starts empty and refreshListe fills it later. Cells come from the Func2
			// factory and are shown in one horizontal row inside a slide-in animator.
			listAdapter = ListRecyclerAdapter.create();

			ArrayList<String> liste = new ArrayList<>();

			listAdapter.getList().addAll(liste);

			listAdapter.createViewHolder(new Func2<ViewGroup, Integer, GridViewAdapterForPhotoContestGallery>()
			{
				@Override
				public GridViewAdapterForPhotoContestGallery call(ViewGroup viewGroup, Integer integer)
				{
					return new GridViewAdapterForPhotoContestGallery(getLayoutInflater().inflate(R.layout.composant_grid_view_gallery, viewGroup, false));
				}
			});

			recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
			recyclerview.setAdapter(new SlideInBottomAnimatorAdapter<>(listAdapter, recyclerview));

		}
		catch (final Exception e)
		{
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}


	public void refreshListe(ArrayList<String> imagesPaths)
	{
		try
		{
			// The list is replaced whole, not merged. With an empty selection, get(0) throws after
			// the list has already been cleared, and the main image keeps its earlier picture.
			listAdapter.getList().clear();
			listAdapter.getList().addAll(imagesPaths);
			listAdapter.notifyDataSetChanged();

     		Glide.with(ActivitePhotoContestGallery.this)
         	.load(new File(imagesPaths.get(0)))
         	.into(imageMainView);
		}
		catch (final Exception e)
		{
			new ExceptionManager(e, MonumentTrackerApplication.context);
		}
	}

	/**
	 * Queries the URI for the media store DATA column and returns the value from the first row.
	 * The finally block closes the cursor on both return and exception, and any exception reaches
	 * the caller.
	 */
	public String getRealPathFromURI(Context context, Uri contentUri)
	{
		Cursor cursor = null;
		try
		{
			String[] proj = {MediaStore.Images.Media.DATA};
			cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	/**
	 * One square cell per selected path, sized from the screen height, which loads its image and
	 * shows it large when tapped.
	 */
	public class GridViewAdapterForPhotoContestGallery extends BindViewHolder<String>
	{

		public ImageView imageViewElement;
		public View viewElement;

		public GridViewAdapterForPhotoContestGallery(View itemView)
		{
			super(itemView);
			viewElement = itemView;

			// The side is 20% of 70% of the screen height, that is 14%. For a height of 1920 px
			// this gives 268.8, which is truncated to 268 px for both width and height.
			double dimensionView = 0.2 * (0.70 * new ScreenUtilities(ActivitePhotoContestGallery.this).getHeightDimensionForCurrentScreen());
			viewElement.getLayoutParams().height=(int)dimensionView;
			viewElement.getLayoutParams().width=(int)dimensionView;


			imageViewElement = (ImageView)itemView.findViewById(R.id.imageViewComposantGalleryConcoursPhoto);
		}

		@Override
		public void onBind(int position, String lienImage)
		{
			try
			{
				Glide.with(ActivitePhotoContestGallery.this)
					.load(new File(lienImage))
					.into(imageViewElement);

				// A click loads `lien` into the large image at the top; `lien` comes from the
				// listener, which is built with this cell's path.
				viewElement.setOnClickListener(new ListenerUtilities.StringOnClickListener(lienImage)
				{
					@Override
					public void onClick(View v)
					{
						try
						{
							Glide.with(ActivitePhotoContestGallery.this)
							.load(new File(lien))
							.into(imageMainView);
						}
						catch (final Exception e)
						{
							new ExceptionManager(e, MonumentTrackerApplication.context);
						}
					}
				});
			}
			catch (final Exception e)
			{
				new ExceptionManager(e, MonumentTrackerApplication.context);
			}
		}
	}

    @Override

    protected void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActivitePhotoContestGallery");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActivitePhotoContestGallery");
        super.onStart();
    }
}
