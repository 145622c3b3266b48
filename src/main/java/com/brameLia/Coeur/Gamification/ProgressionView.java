/*
 * Drives a level progress bar, which the constructor inflates into containerProgresBar, and a
 * floating "+N points" text animation. The constructor must succeed first, because it sets
 * barreProgression and pourcentageProgression, which every display method uses. An exception in
 * any method is reported to ExceptionManager instead of being thrown. The running animations are
 * kept in fields so that onDestroy can cancel them before it drops every reference. After
 * onDestroy the display methods only report errors.
 */
package com.brameLia.Coeur.Gamification;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Barre de progression du niveau de l'utilisateur (dans containerProgresBar) et animation
 * "+N points" quand l'utilisateur gagne des points.
 */
public class ProgressionView {

    private ProgressBar barreProgression;
    private TextView pourcentageProgression;

    /**
     * A framework animator, unlike the nineoldandroids one used for the points text, because it
     * drives the ProgressBar's progress property through setProgress.
     */
    private android.animation.ObjectAnimator animationBarre;
    private AnimatorSet animationPoints;

    /**
     * The bar takes the place of whatever containerProgresBar holds; without that container the
     * other methods only report through ExceptionManager.
     */
    public ProgressionView(View content) {
        try {
            ViewGroup conteneur = (ViewGroup) content.findViewById(R.id.containerProgresBar);
            View vue = LayoutInflater.from(content.getContext()).inflate(R.layout.progression_view, conteneur, false);
            // Removing the existing children first means a second ProgressionView built on the
            // same content replaces the bar instead of stacking another one.
            conteneur.removeAllViews();
            conteneur.addView(vue);

            barreProgression = (ProgressBar) vue.findViewById(R.id.barreProgressionView);
            pourcentageProgression = (TextView) vue.findViewById(R.id.pourcentageProgressionView);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Met la barre au pourcentage donné (0 à 100), sans animation.
     */
    public void displayCurrentProgressionWithoutAnimation(Integer pourcentage) {
        try {
            barreProgression.setProgress(pourcentage);
            // Example: 65 puts the bar at 65 and the label at "65 %".
            pourcentageProgression.setText(pourcentage + " %");
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Fait avancer la barre jusqu'au pourcentage donné.
     */
    public void displayCurrentProgression(Integer pourcentage) {
        try {
            // The bar moves from its current value to the target over 800 ms, for example from 40
            // to 70. The label shows "70 %" immediately rather than counting up.
            animationBarre = android.animation.ObjectAnimator.ofInt(barreProgression, "progress", barreProgression.getProgress(), pourcentage);
            animationBarre.setDuration(800);
            animationBarre.start();
            pourcentageProgression.setText(pourcentage + " %");
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Affiche "+N points" au-dessus du contenu, le fait monter et disparaître, puis prévient
     * l'appelant (listener) à la fin de l'animation.
     */
    public void createTextViewAnimationFor(View content, Activity activity, int points, Animator.AnimatorListener listener) {
        try {
            // content must be a FrameLayout. Otherwise the cast fails, nothing is shown and the
            // caller's listener is never called.
            final FrameLayout conteneur = (FrameLayout) content;
            final TextView textePoints = new TextView(activity);
            textePoints.setText(activity.getString(R.string.progression_view_points_gagnes, points));
            textePoints.setTextSize(28);
            textePoints.setTextColor(activity.getResources().getColor(R.color.progression_view_texte_points));
            // Centred by the FrameLayout gravity; the size 28 is in scaled pixels, the unit
            // setTextSize uses by default.
            conteneur.addView(textePoints, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            animationPoints = new AnimatorSet();
            // Over 1500 ms the text rises 200 pixels from its centred position while fading from
            // opaque to transparent.
            animationPoints.playTogether(
                    ObjectAnimator.ofFloat(textePoints, "translationY", 0, -200),
                    ObjectAnimator.ofFloat(textePoints, "alpha", 1, 0));
            animationPoints.setDuration(1500);
            animationPoints.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // The temporary TextView is removed when the animation ends, so repeated
                        // point gains do not pile views into the container.
                        conteneur.removeView(textePoints);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
            animationPoints.addListener(listener);
            animationPoints.start();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void onDestroy() {
        try {
            if (animationBarre != null)
                animationBarre.cancel();
            if (animationPoints != null)
                animationPoints.cancel();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        animationBarre = null;
        animationPoints = null;
        barreProgression = null;
        pourcentageProgression = null;
    }
}
