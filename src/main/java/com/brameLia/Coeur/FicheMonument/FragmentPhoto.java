/*
 * Shows a monument image inside a fragment. onCreateView inflates the layout and reads the image
 * name from the arguments, and onStart loads that image into the view. The name travels from the
 * arguments bundle, under CURRENT_MONUMENT_IMAGE_NAME, through a field into
 * Monument.putMonumentImageIn, so onCreateView must run before onStart. Any exception raised while
 * loading is passed to ExceptionManager.
 */
package com.brameLia.Coeur.FicheMonument;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

public class FragmentPhoto extends Fragment {

    public static final String CURRENT_MONUMENT_IMAGE_NAME = "CURRENT_MONUMENT_IMAGE_NAME_FICHE_MONUMENT";
    private String nomImageMonument = "";
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_photo_fiche_monument, container, false);
        // Arguments must have been set before the view is created; if the key is absent, the name
        // falls back to an empty string.
        nomImageMonument = getArguments().getString(CURRENT_MONUMENT_IMAGE_NAME, "");

        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();

        try {
            Monument.putMonumentImageIn((ImageView) rootView.findViewById(R.id.imageViewFicheMonument),
                    nomImageMonument, getActivity());

            ImageView handicapImage = (ImageView) rootView.findViewById(R.id.IV_handicap_image);
            final LinearLayout handicapImageBlock = (LinearLayout) rootView.findViewById(R.id.container_handicap);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    @Override
    public void onStop() {
        super.onStop();

    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DebugUtilities.displayInConsole("ON DESTROY VIEW MISSIONS FRAGMENT");
        // Dropping the view reference lets the inflated views be freed; onCreateView sets it again
        // before the next onStart.
        rootView = null;
    }
}
