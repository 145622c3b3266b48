/*
 * Shows a full-screen dialog fragment with a monument's sheet: its title, its description, a
 * swipeable pager of photos and video, and its audio guide, which starts on its own. newInstance
 * puts the monument id into the arguments and keeps the callback in a field, and onCreate loads
 * the Monument record from that id. onCreateView inflates the layout, sizes the window, fills in
 * the texts, wires the close, bottom and info buttons and creates the audio player. onStart builds
 * the pager, wires the play/stop toggle and then clicks it to start playback. Swiping the pager
 * replaces the description with the one for the selected media, and onDestroy stops the audio and
 * drops the pager.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.FicheMonument.FragmentPhoto;
import com.brameLia.Coeur.FicheMonument.FragmentVideo;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.AudioAssetUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.brameLia.Coeur.tabFragmentsComponents.ViewPagerAdapter;
import com.brameLia.Coeur.textviewfonts.RegularDescription;
import com.pixelcan.inkpageindicator.InkPageIndicator;

import java.util.List;
import java.util.Vector;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class PopupFicheMonumentForAudio extends DialogFragment {

    /**
     * Root view inflated in onCreateView; the pager setup and the page listener find their views
     * through it.
     */
    private View v;
    /**
     * Read from the arguments in onCreate, and used by every later lookup of names, descriptions
     * and audio.
     */
    private Integer idMonument;

    //region TAB ELEMENTS
    private ViewPager                mViewPager;
    //endregion

    //region TEXT TO SPEECH ELEMENT
    private ImageView                controlTextToSpeech;
    /**
     * Found and hidden in onCreateView, and never shown again here.
     */
    private ImageView                recommencerControlTextToSpeech;
    /**
     * Created in onCreateView for the monument's audio file, toggled by controlTextToSpeech and
     * stopped in onDestroy.
     */
    private AudioAssetUtilities      audioAssetUtilities;
    //endregion

    private Monument                    monument;
    /**
     * Taken from getActivity in onCreateView; used for Glide, screen measurement, fragment
     * instantiation and launching the monument sheet.
     */
    private Activity                    activity;

    /**
     * Set only by newInstance and not stored in the arguments bundle.
     */
    private onButtonClicked interfaceElement;

    public interface onButtonClicked
    {
        /**
         * Called by the close button and the bottom button, each time after the dialog is
         * dismissed.
         */
        public void onButtonClick();
    }

    /**
     * Use this factory rather than the constructor: the id goes into the arguments that onCreate
     * reads, and the callback is attached directly.
     */
    public static PopupFicheMonumentForAudio newInstance(Integer idMonument,onButtonClicked interfaceElement)
    {
        PopupFicheMonumentForAudio f = new PopupFicheMonumentForAudio();
        Bundle b = new Bundle();
        b.putInt("idMonument", idMonument);
        f.setArguments(b);

        f.interfaceElement = interfaceElement;

        return f;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so the id has to come
     * back from the arguments.
     */
    public PopupFicheMonumentForAudio(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments returns null when the fragment was not built by newInstance, so this line
        // throws in that case.
        idMonument    = getArguments().getInt("idMonument");
        // Loaded once here; the pager pages and the page listener read from this same object.
        monument      =  Monument.getMonumentsInformationsForFicheMonument(idMonument);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.popup_fiche_monument_audio, container, false);

        try {
            // Makes the dialog window fill the screen in both directions; onResume applies the
            // same settings again.
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width  = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;

            getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);

            activity = getActivity();

            ((TextView)v.findViewById(R.id.titleComponentView)).setText(Monument.getMonumentNameById(idMonument));
            ((TextView)v.findViewById(R.id.titleComponentView)).setVisibility(View.VISIBLE);
            v.findViewById(R.id.titleComponentView).setSelected(true);

            ((TextView)v.findViewById(R.id.descriptionMonument)).setText(Monument.getMonumentDescriptionById(idMonument));
            ((TextView)v.findViewById(R.id.descriptionMonument)).setMovementMethod(new ScrollingMovementMethod());

            controlTextToSpeech            = (ImageView)v.findViewById(R.id.controlTextToSpeech);
            recommencerControlTextToSpeech = (ImageView)v.findViewById(R.id.recommencerControlTextToSpeech);

            controlTextToSpeech.setVisibility(View.GONE);
            recommencerControlTextToSpeech.setVisibility(View.GONE);

            // dismiss and the callback sit in separate try blocks, so the callback still runs when
            // dismiss throws.
            v.findViewById(R.id.closeInfobulleImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        dismiss();

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                    try {
                        interfaceElement.onButtonClick();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // Behaves exactly like the close button.
            v.findViewById(R.id.boutonBasPopupFicheMonumentCircuit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        dismiss();

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                    try {
                        interfaceElement.onButtonClick();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // Opens the full monument sheet but leaves this dialog open, passing a new View that
            // is not attached to any layout.
            v.findViewById(R.id.boutonInfosPopupFicheMonumentCircuit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        View view=new View(MonumentTrackerApplication.context);
                        Monument m = Monument.getMonumentsInformationsForFicheMonument(idMonument);
                        ActivitiesLauncher.launchFicheMonumentActivity(m.getIdMonument(), activity,view );
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // Unlike PopupCircuitAudio, no availability check is made before the player is
            // created.
            audioAssetUtilities = new AudioAssetUtilities(activity, Monument.getAudioFileNameForMonument(idMonument));

            // Shows the play control; its listener is attached later, in onStart.
            controlTextToSpeech.setVisibility(View.VISIBLE);
            recommencerControlTextToSpeech.setVisibility(View.GONE);

            Glide.with(activity).load(R.drawable.audio_play).into(controlTextToSpeech);

        }catch(Exception e) { new ExceptionManager(e, MonumentTrackerApplication.context); }

        return v;
    }

    /**
     * The pager is rebuilt with a new adapter every time onStart runs, and the toggle listener is
     * set again.
     */
    @Override
    public void onStart() {
        super.onStart();

        initViewPagerElement();

        controlTextToSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (audioAssetUtilities.isPlaying()) {
                        audioAssetUtilities.stop();
                        Glide.with(activity).load(R.drawable.audio_play).into(controlTextToSpeech);
                    } else {
                        audioAssetUtilities.start();
                        Glide.with(activity).load(R.drawable.media_icon_stop).into(controlTextToSpeech);
                    }
                }
                catch(Exception e)
                {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }

            }
        });

        // Simulates a tap so playback starts when the dialog appears: if the audio is not playing
        // it starts and the stop icon is shown, but if onStart runs again while it is playing,
        // this tap stops it.
        controlTextToSpeech.performClick();
    }

    @Override
    public void onDestroy() {
        // Stops playback even though the dialog is gone; the check skips a player that is missing
        // or already stopped.
        super.onDestroy();

        try {
            if (audioAssetUtilities != null && audioAssetUtilities.isPlaying()) {
                audioAssetUtilities.stop();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        destroyViewPager();
    }

    /**
     * Reapplies full-screen sizing before super.onResume.
     */
    @Override
    public void onResume() {

        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width  = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);

        super.onResume();
    }

    /**
     * Builds the pages in a fixed order: photo, cartoon image, 3D image, then video. Each page is
     * added only when its name is non-null and non-empty, so a monument with a photo and a video
     * gets page 0 = photo and page 1 = video.
     */
    protected void initViewPagerElement()
    {
        try {
            List<Fragment> fragments = new Vector<Fragment>();

            if(monument.getNomFichierImage() != null && !monument.getNomFichierImage().equals("")) {

                Bundle b = new Bundle();
                b.putString("CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT", monument.getNomFichierImage());
                Fragment fragment = Fragment.instantiate(activity.getApplicationContext(), FragmentPhoto.class.getName());
                fragment.setArguments(b);
                fragments.add(fragment);
            }

            if (monument.getNomFichierImageToon() != null && !monument.getNomFichierImageToon().equals("")) {

                Bundle b = new Bundle();
                b.putString("CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT", monument.getNomFichierImageToon());
                Fragment fragment = Fragment.instantiate(activity.getApplicationContext(), FragmentPhoto.class.getName());
                fragment.setArguments(b);
                fragments.add(fragment);
            }

            if (monument.getNomFichierImage3D() != null && !monument.getNomFichierImage3D().equals("")) {

                Bundle b = new Bundle();
                b.putString("CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT", monument.getNomFichierImage3D());

                Fragment fragment = Fragment.instantiate(activity.getApplicationContext(), FragmentPhoto.class.getName());
                fragment.setArguments(b);
                fragments.add(fragment);
            }

            if(monument.getLatitude() != 0 && monument.getLongitude() != 0) {

                Bundle b = new Bundle();
            }

            DebugUtilities.displayInConsole("MONUMENT ID VIDEO : "+monument.getIdVideo());

            if(monument.getIdVideo() != null && !monument.getIdVideo().equals("")) {
                Bundle b = new Bundle();
                b.putString("CURRENT_MONUMENT_VIDEO_NAME_FICHE_MONUMENT", monument.getIdVideo());

                Fragment fragment = Fragment.instantiate(activity.getApplicationContext(), FragmentVideo.class.getName());
                fragment.setArguments(b);
                fragments.add(fragment);
            }

            mViewPager = (ViewPager) v.findViewById(R.id.viewpager);
            // Uses the child fragment manager so the page fragments are nested inside this dialog.
            mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(),fragments));

            // Height is GlobalConfig.coefficient_taille_image times the screen width, and width is
            // the full screen width, so the pager keeps a fixed ratio to the screen width.
            mViewPager.getLayoutParams().height = (int) (GlobalConfig.coefficient_taille_image * (new ScreenUtilities(activity)).getWidthDimensionForCurrentScreen());
            mViewPager.getLayoutParams().width = (new ScreenUtilities(activity)).getWidthDimensionForCurrentScreen();

            ViewPager.OnPageChangeListener viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Because absent media shift later pages forward, each case tries, in page
                    // order, the media types that could occupy that position. It shows the first
                    // whose file is present and whose description is longer than 2 characters; if
                    // none qualifies, the text stays as it is. Example: with a photo and a video
                    // only, position 1 fails the cartoon and 3D tests and shows
                    // getDescriptionImage for the video.
                    switch(position)
                    {
                        case 0 :
                            try {
                                // A null description throws inside this try; the error is reported
                                // and the text stays as it was.
                                if (monument.getNomFichierImage() != null && !monument.getNomFichierImage().equals("") && monument.getDescriptionImage().length() > 2) {

                                    ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));

                                } else if (monument.getNomFichierImageToon() != null && !monument.getNomFichierImageToon().equals("") && monument.getDescriptionImageToon().length() > 2) {

                                    ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImageToon()));

                                } else if (monument.getNomFichierImage3D() != null && !monument.getNomFichierImage3D().equals("") && monument.getDescriptionImage3D().length() > 2) {

                                    ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage3D()));

                                } else if (monument.getIdVideo() != null && !monument.getIdVideo().equals("") && monument.getDescriptionImage().length() > 2) {

                                    ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));

                                }
                            }
                            catch(Exception e)
                            {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }

                            break;

                        case 1 :

                            try{

                                if (monument.getNomFichierImageToon() != null && !monument.getNomFichierImageToon().equals("")&& monument.getDescriptionImageToon().length()>2) {

                                    ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImageToon()));

                                } else if (monument.getNomFichierImage3D() != null && !monument.getNomFichierImage3D().equals("")&& monument.getDescriptionImage3D().length()>2) {

                                    ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage3D()));

                                } else if (monument.getIdVideo() != null && !monument.getIdVideo().equals("")&& monument.getDescriptionImage().length()>2) {

                                    ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));
                                }

                            }
                            catch(Exception e)
                            {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }

                            break;

                        case 2 :

                            try{
                                if (monument.getNomFichierImage3D() != null && !monument.getNomFichierImage3D().equals("")&& monument.getDescriptionImage3D().length()>2) {

                                    ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage3D()));

                                } else if (monument.getIdVideo() != null && !monument.getIdVideo().equals("")&& monument.getDescriptionImage().length()>2) {

                                    ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));
                                }

                            }
                            catch(Exception e)
                            {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }

                            break;

                        // Position 3 exists only when all four pages were added, so it is the
                        // video page and shows getDescriptionImage without checks.
                        case 3 :

                            try{
                                ((RegularDescription)v.findViewById(R.id.descriptionMonument)).setText(new HtmlSpanner().fromHtml(monument.getDescriptionImage()));
                            }
                            catch(Exception e)
                            {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }

                            break;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            // The initial page does not trigger onPageSelected, so the description set in
            // onCreateView stays until the user swipes.
            mViewPager.setOnPageChangeListener(viewPagerOnPageChangeListener);
            // Binds the dot indicator to this pager, so it shows one dot per page.
            InkPageIndicator page=(InkPageIndicator) v.findViewById(R.id.indicator);
            page.setViewPager(mViewPager);
        }
        catch(Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * If onStart never ran, mViewPager is null; the resulting exception is reported through
     * ExceptionManager.
     */
    private void destroyViewPager()
    {
        try {

            mViewPager.destroyDrawingCache();
            // Removes the listener before dropping the reference, so a swipe can no longer update
            // the description.
            mViewPager.setOnPageChangeListener(null);
            mViewPager = null;
        }
        catch(Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }
}
