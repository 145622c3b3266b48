/*
 * Puts one of three states over a subclass's rootView: a loading wheel, an error message with or
 * without a retry button, or nothing so the content shows. Every show* method goes through
 * getOverlay, which inflates fragment_loading into rootView on first use. After that it reuses the
 * view carrying the id loadingFragmentOverlay. Subclasses must assign rootView in onCreateView and
 * call these methods on the UI thread. Failures go to ExceptionManager and are never thrown.
 */
package com.brameLia.Coeur.Fragments;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnDataNeeded;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

/**
 * Fragment de base : affiche par-dessus sa vue (rootView) un état de chargement, d'erreur, ou
 * rien (contenu).
 */
public class LoadingFragment extends Fragment {

    //vue du fragment, créée par la classe fille dans onCreateView
    protected View rootView;

    /**
     * Chargement en cours : la roue est affichée par-dessus le contenu.
     * Before onCreateView (rootView still null) the show* methods do nothing.
     */
    public void showLoadingProgressView() {
        if (rootView == null) return;
        try {
            View overlay = getOverlay();
            // Showing the wheel also hides an error left by an earlier showError, so only one
            // state is visible at a time.
            overlay.findViewById(R.id.progressLoadingFragment).setVisibility(View.VISIBLE);
            overlay.findViewById(R.id.erreurLoadingFragment).setVisibility(View.GONE);
            overlay.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Les données sont là : le contenu est visible.
     */
    public void showContentProgressView() {
        if (rootView == null) return;
        try {
            // GONE rather than INVISIBLE, so the overlay stops taking space, which matters when it
            // sits first in a LinearLayout.
            getOverlay().setVisibility(View.GONE);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Les données n'ont pas pu être chargées : message et bouton pour redemander les données.
     */
    public void showErrorProgressView(final int idDataNeeded) {
        if (rootView == null) return;
        try {
            showError(getString(R.string.loading_fragment_erreur_chargement));

            // showError leaves the retry button as it was, so this method turns it back on and
            // replaces its listener on every call.
            View boutonReessayer = getOverlay().findViewById(R.id.boutonReessayerLoadingFragment);
            boutonReessayer.setVisibility(View.VISIBLE);
            boutonReessayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The click returns to the loading state at once and posts OnDataNeeded
                        // carrying idDataNeeded. Whatever answers that id must later call
                        // showContentProgressView or an error method, or the wheel stays up.
                        showLoadingProgressView();
                        MonumentTrackerApplication.eventBus.post(new OnDataNeeded(idDataNeeded));
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Variante du profil : pas de données à afficher, le texte donné explique quoi faire.
     */
    public void showErrorForProfilProgressView(int idDataNeeded, int stringRes) {
        if (rootView == null) return;
        try {
            showError(getString(stringRes));
            // Hidden explicitly because an earlier showErrorProgressView may have left the button
            // visible with its retry listener.
            getOverlay().findViewById(R.id.boutonReessayerLoadingFragment).setVisibility(View.GONE);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Shared by both error variants: it hides the wheel, sets the text and shows the error block
     * and the overlay, but never touches the retry button.
     */
    private void showError(String message) {
        View overlay = getOverlay();
        overlay.findViewById(R.id.progressLoadingFragment).setVisibility(View.GONE);
        ((TextView) overlay.findViewById(R.id.texteErreurLoadingFragment)).setText(message);
        overlay.findViewById(R.id.erreurLoadingFragment).setVisibility(View.VISIBLE);
        overlay.setVisibility(View.VISIBLE);
    }

    /**
     * The state view is added to rootView the first time it is needed: on top of the content,
     * or first in a LinearLayout (where it then takes the whole space while shown).
     */
    private View getOverlay() {
        View overlay = rootView.findViewById(R.id.loadingFragmentOverlay);
        if (overlay == null) {
            // rootView must be a ViewGroup; any other view makes this cast fail, and the caller's
            // catch reports it.
            ViewGroup conteneur = (ViewGroup) rootView;
            overlay = LayoutInflater.from(rootView.getContext()).inflate(R.layout.fragment_loading, conteneur, false);
            if (conteneur instanceof LinearLayout) {
                conteneur.addView(overlay, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                // Added as the last child, so it is drawn above the existing children and fills
                // the container.
                conteneur.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return overlay;
    }
}
