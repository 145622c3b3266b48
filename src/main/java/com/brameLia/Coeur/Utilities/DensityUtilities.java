/*
 * Converts between dp and pixels with the system display density, and reads the status bar height
 * from the platform's dimension resources.
 */
package com.brameLia.Coeur.Utilities;

import android.app.Activity;
import android.content.res.Resources;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/**
 * Conversions dp / px et hauteur de la barre de statut.
 */
public class DensityUtilities {

    /**
     * Hauteur en pixels de la barre de statut, 0 si le système ne la donne pas.
     */
    public static int getStatusBarHeight(Activity activity) {
        int hauteur = 0;
        try {
            // The dimension is looked up by name in the android package. An id of 0 means no such
            // resource, and the height stays 0.
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                hauteur = activity.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return hauteur;
    }

    public static int dpToPx(int dp) {
        // The product is truncated, not rounded: 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float pxToDp(int px) {
        // Float division keeps the fraction: 3 px at density 2 gives 1.5 dp.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
