// Stand-in for the activity-transition library (not served here): only the members this app calls.
package com.kogitune.activity_transition;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

/** Starts an activity that opens out of the tapped view (Android's scale-up animation). */
public class ActivityTransitionLauncher {

    private final Activity activity;
    private View fromView;

    private ActivityTransitionLauncher(Activity activity) {
        this.activity = activity;
    }

    public static ActivityTransitionLauncher with(Activity activity) {
        return new ActivityTransitionLauncher(activity);
    }

    public ActivityTransitionLauncher from(View view) {
        this.fromView = view;
        return this;
    }

    public void launch(Intent intent) {
        // Only a scale-up from the view; the library moves the view itself into the new screen's
        // matching view.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(fromView, 0, 0, fromView.getWidth(), fromView.getHeight());
        ActivityCompat.startActivity(activity, intent, options.toBundle());
    }
}
