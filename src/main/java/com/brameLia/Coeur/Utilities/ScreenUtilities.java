/*
 * Reads the current screen's width and height in pixels from the activity's default display. If
 * the window manager cannot be reached, it falls back to the application resources' metrics. The
 * metrics are read again on each call, so a change between calls is reflected.
 */
package com.brameLia.Coeur.Utilities;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/**
 * Dimensions en pixels de l'écran de l'activité donnée.
 */
public class ScreenUtilities {

    private Activity activity;

    public ScreenUtilities(Activity activity) {
        this.activity = activity;
    }

    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            // Fills the new object in place. On failure, the partly filled object is discarded in
            // favour of the resources' metrics.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            displayMetrics = MonumentTrackerApplication.context.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public int getWidthDimensionForCurrentScreen() {
        return getDisplayMetrics().widthPixels;
    }

    public int getHeightDimensionForCurrentScreen() {
        return getDisplayMetrics().heightPixels;
    }
}
