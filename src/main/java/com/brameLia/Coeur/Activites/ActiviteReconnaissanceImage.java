/*
 * Records launch trace times in onCreate, onStart and onResume and does nothing else: no layout is
 * set and no other work is done.
 */
package com.brameLia.Coeur.Activites;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.perf.metrics.AppStartTrace;

public class ActiviteReconnaissanceImage extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Each trace time is recorded before the matching super call.
        AppStartTrace.setLauncherActivityOnCreateTime( "com.brameLia.Coeur.Activites.ActiviteReconnaissanceImage" );
        super.onCreate(savedInstanceState);
    }


    @Override

    protected void onResume()
    {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.ActiviteReconnaissanceImage");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.ActiviteReconnaissanceImage");
        super.onStart();
    }
}
