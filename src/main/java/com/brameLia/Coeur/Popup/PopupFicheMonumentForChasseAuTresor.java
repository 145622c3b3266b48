/*
 * Shows a full-screen dialog with a monument's details for the treasure hunt. It loads the
 * monument by id in onCreate and fills the title and description in onCreateView. It builds a
 * swipeable pager of video and photo pages in onStart, and clears it in onDestroy. Closing the
 * dialog by either close control dismisses it and then calls the caller's onButtonClicked
 * callback; the info button opens the full monument screen instead. Each failure is passed to
 * ExceptionManager rather than thrown.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.FicheMonument.FragmentPhoto;
import com.brameLia.Coeur.FicheMonument.FragmentVideo;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.tabFragmentsComponents.ViewPagerAdapter;
import com.brameLia.Coeur.textviewfonts.RegularDescription;
import com.pixelcan.inkpageindicator.InkPageIndicator;

import java.util.List;
import java.util.Vector;

import net.nightwhistler.htmlspanner.HtmlSpanner;

/**
 * 
 *	DialogFragment pour afficher la popup, elle herite de la classe DialogFragment qui lui permet d'utiliser la classe FragmentManager
 *
 */
public class PopupFicheMonumentForChasseAuTresor extends DialogFragment {
	/**
	 * Loaded once in onCreate and read later by initViewPagerElement and by the page listener,
	 * which decide from its file names and video id which pages exist.
	 */
	private Monument monument;
	private Integer idMonument;
	/**
	 * Set directly on the instance by newInstance, not stored in the arguments Bundle; both close
	 * handlers call it after dismissing.
	 */
	private onButtonClicked interfaceElement;
	/**
	 * Captured in onCreateView and used by the info button and by initViewPagerElement, so that
	 * method depends on onCreateView having run first, as the onStart lifecycle order ensures.
	 */
	private Activity activity;
	private ViewPager mViewPager;
	/**
	 * Kept so that initViewPagerElement and the page listener can find the pager, indicator and
	 * description views after onCreateView returns.
	 */
	private View rootView;
	

	/**
	 * The id is unboxed by putInt, so a null idMonument throws a NullPointerException here.
	 */
	public static PopupFicheMonumentForChasseAuTresor newInstance(Integer idMonument,onButtonClicked interfaceElement) {
		PopupFicheMonumentForChasseAuTresor f = new PopupFicheMonumentForChasseAuTresor();

		Bundle args = new Bundle();
		args.putInt("idMonument", idMonument);
		f.setArguments(args);
		f.interfaceElement = interfaceElement;
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Reads back the id stored by newInstance; the monument lookup happens here, before any
		// view exists.
		idMonument = getArguments().getInt("idMonument");
		monument = Monument.getMonumentsInformationsForFicheMonument(idMonument);
		
	}
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.popup_fiche_monument, container, false);
		
		
		try{
			// Forces the dialog window to fill the screen in both directions; onResume applies the
			// same values again.
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
	
			getDialog().getWindow().setAttributes(params);
		
			this.activity = getActivity();
			
			//initialisation du nom du monument dans le titre de la popup
			((TextView)rootView.findViewById(R.id.titleComponentView)).setText(Monument.getMonumentNameById(idMonument));
			((TextView)rootView.findViewById(R.id.titleComponentView)).setVisibility(View.VISIBLE);
			// Puts the title view in the selected state.
			rootView.findViewById(R.id.titleComponentView).setSelected(true);
			
			
			
			((TextView)rootView.findViewById(R.id.descriptionMonument)).setText(Monument.getMonumentDescriptionById(idMonument));
			((TextView)rootView.findViewById(R.id.descriptionMonument)).setMovementMethod(new ScrollingMovementMethod());
			
			// The close image and the bottom button share this behaviour: dismiss the dialog
			// first, then notify the caller.
			rootView.findViewById(R.id.closeInfobulleImage).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					// The two steps sit in separate try blocks, so the callback still runs even if
					// dismiss throws.
					try{
						dismiss();
					}catch(Exception e){
						new ExceptionManager(e,MonumentTrackerApplication.context);
					}
					
					try{
						interfaceElement.onButtonClick();
					}catch(Exception e){
						new ExceptionManager(e,MonumentTrackerApplication.context);
					}
					
				}
			});
			
			rootView.findViewById(R.id.boutonBasPopupFicheMonumentCircuit).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try{
						dismiss();
					}catch(Exception e){
						new ExceptionManager(e,MonumentTrackerApplication.context);
					}
					
					try{
						interfaceElement.onButtonClick();
					}catch(Exception e){
						new ExceptionManager(e,MonumentTrackerApplication.context);
					}
					
				}
			});
			
			rootView.findViewById(R.id.boutonInfosPopupFicheMonumentCircuit).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					try{
						// Reloads the monument from its id rather than reusing the field, and
						// passes a fresh empty View built from the application context to the
						// launcher.
						View element1 = new View(MonumentTrackerApplication.context);
						Monument m = Monument.getMonumentsInformationsForFicheMonument(idMonument);
						ActivitiesLauncher.launchFicheMonumentActivity(m.getIdMonument(), activity, element1);
					}catch(Exception e){
						new ExceptionManager(e,MonumentTrackerApplication.context);
					}
					
				}
			});
			
		
		}catch(Exception e){
			// A failure at any step leaves the remaining setup undone, but rootView is still
			// returned so the dialog can show.
			new ExceptionManager(e,MonumentTrackerApplication.context);
			
		}
		
		
		
		
		return rootView;
		
	}



	@Override
	public void onStart() {


		super.onStart();
		// Runs each time the dialog becomes visible, so a new fragment list and adapter are built
		// on every start.
		initViewPagerElement();
	}



	@Override
	public void onDestroy() {

		super.onDestroy();
		// Releases the pager's listener and reference after the fragment itself is destroyed.
		destroyViewPager();
	}



	@Override
	public void onResume() {
		// The full-screen size is reapplied before super.onResume so the window keeps filling the
		// screen when the dialog comes back.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;

		getDialog().getWindow().setAttributes(params);
		super.onResume();
	}



	
	
	/**
	 * Methode pour initialiser les fragments a afficher dans l'interface fiche du monument
	 */
	protected void initViewPagerElement() {
		
		try{
		
			// Pages are added in a fixed order: standard image, toon image, 3D image, and then the
			// video is put in front of them. Each one is added only when its name is neither null
			// nor empty.
			List<Fragment> fragments = new Vector<Fragment>();
		
		
		
			if(monument.getNomFichierImage() != null && !monument.getNomFichierImage().equals("")){
				Bundle bundle = new Bundle();
				bundle.putString("CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT", monument.getNomFichierImage());
				Fragment fragmentPhoto =  Fragment.instantiate(activity.getApplicationContext(), FragmentPhoto.class.getName());
				fragmentPhoto.setArguments(bundle);
				fragments.add(fragmentPhoto );
			}
			
			
			if(monument.getNomFichierImageToon() != null && !monument.getNomFichierImageToon().equals("")){
				Bundle bundle = new Bundle();
				bundle.putString("CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT", monument.getNomFichierImageToon());
				Fragment fragmentPhoto =  Fragment.instantiate(activity.getApplicationContext(), FragmentPhoto.class.getName());
				fragmentPhoto.setArguments(bundle);
				fragments.add(fragmentPhoto );
			}
				
			
			
			if(monument.getNomFichierImage3D() != null && !monument.getNomFichierImage3D().equals("")){
				Bundle bundle = new Bundle();
				bundle.putString("CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT", monument.getNomFichierImage3D());
				Fragment fragmentPhoto =  Fragment.instantiate(activity.getApplicationContext(), FragmentPhoto.class.getName());
				fragmentPhoto.setArguments(bundle);
				fragments.add(fragmentPhoto );
			}
				
			
			
			if(monument.getLatitude() != 0. && monument.getLongitude() != 0.){
				Bundle bundle = new Bundle();
			}
				
			
			
			
			DebugUtilities.displayInConsole("MONUMENT ID VIDEO : "+monument.getIdVideo());
			if(monument.getIdVideo() != null && !monument.getIdVideo().equals("")){
				Bundle bundle = new Bundle();
				bundle.putString("CURRENT_MONUMENT_VIDEO_NAME_FICHE_MONUMENT", monument.getIdVideo());
				Fragment fragmentVideo = Fragment.instantiate(activity.getApplicationContext(), FragmentVideo.class.getName());
				fragmentVideo.setArguments(bundle);
				// Inserting at index 0 shifts the photo pages by one, so with a video and all
				// three images the pages run video, standard, toon, 3D.
				fragments.add(0,fragmentVideo);
			}
				
			
			
			mViewPager = ((ViewPager)rootView.findViewById(R.id.viewpager));
			
			mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
			
			// Height scales with the screen width; for example, a coefficient of 0.5 and a width
			// of 1080 would give a 1080 by 540 pager, with the int cast dropping any fraction.
			mViewPager.getLayoutParams().height = (int)(GlobalConfig.coefficient_taille_image*(new ScreenUtilities(activity).getWidthDimensionForCurrentScreen()));
			mViewPager.getLayoutParams().width = (int)(new ScreenUtilities(activity).getWidthDimensionForCurrentScreen());
			
			// Changes the description text to match the selected page.
			ViewPager.OnPageChangeListener viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
			
				@Override
				public void onPageSelected(int position) {
					// Maps a page position to a kind: 0 standard, 1 toon, 2 3D, 3 video. With a
					// video, position 0 becomes 3 and the other positions move back by one.
					// Missing standard or toon images then push the kind forward. For example,
					// with a video, a toon image and a 3D image, position 2 gives kind 1, the
					// missing standard image raises it to 2, and the 3D text is shown.
					int kind = position;
					if(monument.getIdVideo() != null && !monument.getIdVideo().equals(""))
						kind = (position == 0) ? 3 : position - 1;
					if(kind < 3 && (monument.getNomFichierImage() == null || monument.getNomFichierImage().equals("")))
						kind++;
					if(kind >= 1 && kind < 3 && (monument.getNomFichierImageToon() == null || monument.getNomFichierImageToon().equals("")))
						kind++;
					switch (kind) {
					case 0:
						try {
							// Each case falls through to the next page type's text when a
							// description has 2 characters or fewer. A null description throws
							// here; the exception is caught, the later branches are skipped, and
							// the text stays as it was.
							if(monument.getNomFichierImage() != null && !monument.getNomFichierImage().equals("") && monument.getDescriptionImage().length() > 2 )
								((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));
							else if(monument.getNomFichierImageToon() != null && !monument.getNomFichierImageToon().equals("") && monument.getDescriptionImageToon().length() > 2 )
									((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImageToon()));
							else if(monument.getNomFichierImage3D() != null && !monument.getNomFichierImage3D().equals("") && monument.getDescriptionImage3D().length() > 2 )
								((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage3D()));
							else if(monument.getIdVideo() != null && !monument.getIdVideo().equals("") && monument.getDescriptionImage().length() > 2  )
								((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));
							
						} catch (Exception e) {
							new ExceptionManager(e,MonumentTrackerApplication.context);
						}
						break;
	
					case 1:
						try {
							// Same fallback chain as kind 0, but starting from the toon
							// description.
							if(monument.getNomFichierImageToon() != null && !monument.getNomFichierImageToon().equals("") && monument.getDescriptionImageToon().length() > 2 )
								((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImageToon()));
							else if(monument.getNomFichierImage3D() != null && !monument.getNomFichierImage3D().equals("") && monument.getDescriptionImage3D().length() > 2 )
									((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage3D()));
							else if(monument.getIdVideo() != null && !monument.getIdVideo().equals("") && monument.getDescriptionImage().length() > 2 )
								((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));
								
						} catch (Exception e) {
							new ExceptionManager(e,MonumentTrackerApplication.context);
						}
						break;
	
					case 2:
						try {
							// Only the 3D description or, when a video exists, the standard image
							// description can be shown for this kind.
							if(monument.getNomFichierImage3D() != null && !monument.getNomFichierImage3D().equals("") && monument.getDescriptionImage3D().length() > 2)
								((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage3D()));
							else if(monument.getIdVideo() != null && !monument.getIdVideo().equals("") && monument.getDescriptionImage().length() > 2)
									((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));
								
						} catch (Exception e) {
							new ExceptionManager(e,MonumentTrackerApplication.context);
						}
						break;
	
					// Reached for the video page.
					case 3:
						try {
							((RegularDescription)rootView.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));
								
						} catch (Exception e) {
							new ExceptionManager(e,MonumentTrackerApplication.context);
						}
						break;
	
					default:
						break;
					}
				}
	
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}
	
					
	
				@Override
				public void onPageScrollStateChanged(int state) {
				
			}};
		
			// Replaces any earlier listener on this pager; destroyViewPager clears it by passing
			// null.
			mViewPager.setOnPageChangeListener(viewPagerOnPageChangeListener );
			
			((InkPageIndicator)rootView.findViewById(R.id.indicator)).setViewPager(mViewPager);
			
		
		
	}catch(Exception e){
		new ExceptionManager(e,MonumentTrackerApplication.context);	
	}
}
	

	

	
	private void destroyViewPager(){
		try{
			// If onStart never assigned the pager, the null dereference is caught here and
			// reported instead of crashing onDestroy.
			mViewPager.destroyDrawingCache();
			mViewPager.setOnPageChangeListener(null);
			mViewPager = null;
		}catch(Exception e){
			new ExceptionManager(e,MonumentTrackerApplication.context);		
		}
	}
	

    //interface pour notifier les clicks sur les boutons de fermeture de la popup

    public interface onButtonClicked {
        /**
         * Called only after dismiss has been attempted, from either the close image or the bottom
         * button.
         */
        void onButtonClick();
    }
	
}
