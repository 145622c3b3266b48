/*
 * Shows one slide of the purchase popup: an image, a title and a header chosen by slide index.
 * onCreateView inflates the layout, binds the three views with ButterKnife and reads the index
 * from the arguments. onStart then fills the views for index 0, 1 or 2.
 */
package com.brameLia.Coeur.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;

public class PopupAchatFragment extends Fragment {

    /**
     * Argument key: whoever creates the fragment puts the int slide index under this name.
     */
    public static String NUMERO_SLIDE_COURANTE= "NUMERO_SLIDE_COURANTE";

    @BindView(R.id.headertitreImageViewPopupAchat)
    TextViewSemiBold headertitreImageViewPopupAchat;
    @BindView(R.id.titreImageViewPopupAchat)
    TextViewSemiBold titreImageViewPopupAchat;
    @BindView(R.id.imageViewPopupAchat)
    ImageView imageViewPopupAchat;

    View rootView;
    /**
     * Stays 0 when reading the arguments fails, so the fragment then shows the first slide.
     */
    private Integer numeroSlideCourante=0;

    // ----------------------------------------//
    // Appelé à la création de la vue
    // ----------------------------------------//

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_popup_achat, container, false);

        try {
            // On bind les vues avec ButterKnife.
            ButterKnife.bind(this, rootView);

            // getInt returns 0 when the key is absent; if there is no arguments bundle at all, the
            // exception is reported and the index keeps its default of 0.
            numeroSlideCourante = getArguments().getInt(NUMERO_SLIDE_COURANTE, 0);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return rootView;

    }

    // ----------------------------------------//
    // Appelé lorsque le fragment est affiché
    // ----------------------------------------//

    @Override
    public void onStart() {
        super.onStart();

        try {
            // An index outside 0 to 2 matches no case, and the views keep whatever the layout
            // gives them.
            switch (numeroSlideCourante) {
                case 0:
                    Glide.with(getActivity()).load(R.drawable.slide_trois).into(imageViewPopupAchat);
                    titreImageViewPopupAchat.setText(getActivity().getString(R.string.slide_un_popup_achat));
                    headertitreImageViewPopupAchat.setText(getActivity().getString(R.string.slide_un_header_popup_achat));
                    break;
                case 1:
                    Glide.with(getActivity()).load(R.drawable.slide_deux).into(imageViewPopupAchat);
                    titreImageViewPopupAchat.setText(getActivity().getString(R.string.slide_deux_popup_achat));
                    headertitreImageViewPopupAchat.setText(getActivity().getString(R.string.slide_deux_header_popup_achat));
                    break;
                case 2:
                    Glide.with(getActivity()).load(R.drawable.slide_un).into(imageViewPopupAchat);
                    titreImageViewPopupAchat.setText(getActivity().getString(R.string.slide_trois_popup_achat));
                    headertitreImageViewPopupAchat.setText(getActivity().getString(R.string.slide_trois_header_popup_achat));
                    break;
            }
        }catch(Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);};
    }

    // ----------------------------------------//
    // Appelé lorsque la view du fragment est détruit
    // ----------------------------------------//

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops the view reference; the bound view fields are not cleared here.
        rootView = null;
    }



}
