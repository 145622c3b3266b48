/*
 * Hosts a two-page ViewPager with an arrow indicator: page 0 is registration, page 1 is login. A
 * close image ends the activity. The activity also receives image-crop results and forwards the
 * cropped file over the event bus as OnCropImageReceived, 1500 ms after the result arrives. Views
 * are bound in onCreate and used in onStart.
 */
package com.brameLia.Coeur.Activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnCropImageReceived;
import com.brameLia.Coeur.Fragments.LoadingFragment;
import com.brameLia.Coeur.Fragments.LoginFragment;
import com.brameLia.Coeur.Fragments.RegisterFragment;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ArrowViewPagerIndicator;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

public class ProfilCreateAccount extends AppCompatActivity {
    /**
     * Filled by ButterKnife.bind() in onCreate, so these fields stay null until then.
     */
    @BindView(R.id.id_view_pager)
    public ViewPager viewPager;

    @BindView(R.id.id_indicator)
    public ArrowViewPagerIndicator indicator;

    @BindView(R.id.closeActivityImage)
    public ImageView closeActivityImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ProfilCreateAccount");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_register);

        AnalyticsEvent.sendEventForScreenMeasurement("Login");

        // Must follow setContentView(), because the bound ids are looked up in
        // activity_login_register.
        ButterKnife.bind(this);
    }



    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ProfilCreateAccount");
        super.onStart();

        try{
            getSupportActionBar().hide();

            // Two visible tabs match the two pages the adapter provides.
            indicator.setVisibleTabCount(2);

            // A new adapter is set on every start. FragmentPagerAdapter calls getItem() only for
            // positions whose fragment is not already in the fragment manager.
            viewPager.setAdapter(new LoginFragmentPagerAdapter(getSupportFragmentManager(), this));
            // Starts on page 0, the registration page.
            indicator.setViewPager(viewPager, 0);

            closeActivityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        finish();
                    }catch(Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try{
            DebugUtilities.displayInConsole("REQUEST CODE 2: "+requestCode);

            // Only crop results are handled. Any other request code just reaches super.
            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // Read before the result code is checked, because both branches below use it.
                final CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {

                    // A Handler made without a looper uses the current thread's looper. The post
                    // therefore runs 1500 ms later on this thread, with the result captured as a
                    // final variable.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The file is built from the URI's path component, so this assumes
                                // a URI that points at a local file.
                                MonumentTrackerApplication.eventBus.post(new OnCropImageReceived(new File(result.getUri().getPath())));
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    },1500);

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {

                    // A crop error is passed on as the exception to report. Any other result code,
                    // such as a cancelled crop, is ignored.
                    new ExceptionManager(result.getError(), MonumentTrackerApplication.context);
                }
            }
        }catch(Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public class LoginFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Must match the cases in getItem(), which creates pages only for positions 0 and 1.
         */
        final int PAGE_COUNT = 2;
        private Context context;

        public LoginFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Both fragments are assigned to a LoadingFragment variable, so both are
            // LoadingFragment subclasses. Positions other than 0 and 1 return null.
            LoadingFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new RegisterFragment();

                    break;

                case 1:
                    fragment = new LoginFragment();
                    break;
            }

            return fragment;
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ProfilCreateAccount");
        super.onResume();
    }
}
