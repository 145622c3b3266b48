/*
 * Shows a single web page. The URL passed in the launching Intent under "urlToReach" is copied
 * into a Bundle under "url" and handed to a WebViewFragment, which is placed in the layout's
 * container. The lifecycle callbacks only report timing.
 */
package com.brameLia.Coeur.Activites;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Fragments.WebViewFragment;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;

public class ActivityWebView extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.ActivityWebView");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Kept only in a local variable; it is created for its effect on the support action bar.
        OtherCommonActionBarActivity actionBar = new OtherCommonActionBarActivity(this,getSupportActionBar());

        WebViewFragment leFragmentWebview = new WebViewFragment();
        Bundle bundleWebview = new Bundle();
        // getStringExtra returns null when the extra is missing, and that null is passed to the
        // fragment as it is.
        bundleWebview.putString("url",getIntent().getStringExtra("urlToReach"));

        leFragmentWebview.setArguments(bundleWebview);


        // replace swaps out any fragment already in the container, including one restored after
        // recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.conteneurActivityWebView, leFragmentWebview).commit();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActivityWebView");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActivityWebView");
        super.onStart();
    }
}
