/*
 * Binds one mission row, keyed by an Integer mission id, in a list of missions, and decides what a
 * tap on that row does. onBind fills the icon and name from GlobalConfig.missions, shows or hides
 * the row, and then chooses a click listener by comparing the id with the photo-contest,
 * photo-quiz and treasure-hunt ids. Any other id gets a listener that toggles an inline list of
 * objectives through expand and collapse. Whether the row is open is read from the container's
 * child count, so expand and collapse share no other state. Exceptions at each level are handed to
 * ExceptionManager with the application context rather than rethrown.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.infstory.v7.widget.BindViewHolder;
import com.brameLia.Coeur.Activites.ChasseAuTresorListeActivite;
import com.brameLia.Coeur.Activites.PhotoContestListeActivite;
import com.brameLia.Coeur.Activites.QuizActivity;
import com.brameLia.Coeur.Activites.QuizPhotoActivity;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.Objects.SQLLite.Quiz;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.PhotoContestUploaderService;
import com.brameLia.Coeur.Utilities.AlertDialogUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

/**
 * Holder bound with an Integer mission id; the Activity passed in inflates views, loads resources
 * and starts the next screens.
 */
public class ListeViewAdapterForListeMissions extends BindViewHolder<Integer> {

    private Activity activity;
    /**
     * Root view of the row; all findViewById lookups in onBind and in the click listeners search
     * inside it.
     */
    public View viewElement;

    public ListeViewAdapterForListeMissions(View view, Activity activity) {
       super(view);
       this.viewElement=view;
       this.activity=activity;
    }

    /**
     * Remplis les items
     * @param idMission
     */
    @Override
    public void onBind(final int position, final Integer idMission) {
        // The outer catch covers the whole bind, so a missing mission entry in
        // GlobalConfig.missions leaves the row partly filled instead of crashing the list.
        try {
            //On charge l'icône de la mission
            GlobalConfig.missions.get(idMission).setIconOnImageView((ImageView)viewElement.findViewById(R.id.icon_mission));
            ((TextView) viewElement.findViewById(R.id.textViewElement)).setText(GlobalConfig.missions.get(idMission).getNom());
            // Each bind first restores visibility, because later branches can set the row to GONE
            // or the percentage to INVISIBLE, and a holder bound again would otherwise keep that
            // state.
            viewElement.findViewById(R.id.pourcentage_missions_monuments).setVisibility(View.VISIBLE);
            viewElement.setVisibility(View.VISIBLE);

            // On set l'action du click en fonction de l'objectif
            if (idMission.equals(GlobalConfig.ID_MISSION_QUIZ)) {
                //On affiche le pourcentage total des quiz
                ((TextView) viewElement.findViewById(R.id.pourcentage_missions_monuments)).setText(Quiz.getAvancementForAllQuiz() + " %");
            }
            // With no quizzes stored, the quiz row is hidden and its listener is cleared. A later
            // branch can still attach a listener, but the row stays GONE because nothing after
            // this sets it back to VISIBLE.
            if (idMission.equals(GlobalConfig.ID_MISSION_QUIZ) && Quiz.getNumberOfQuiz() == 0) {
                viewElement.setOnClickListener(null);
                viewElement.setVisibility(View.GONE);
            }

            // The photo-contest row hides its percentage, keeping the space, and gates access on
            // the uploader state.
            if (idMission.equals(GlobalConfig.ID_MISSION_PHOTOS)) {
                //affiche le titre de la mission et non le pourcentage
                viewElement.findViewById(R.id.pourcentage_missions_monuments).setVisibility(View.INVISIBLE);
                viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(idMission) {
                    @Override
                    public void onClick(View v) {
                        // Checked at tap time, not at bind time, so the same row reacts to an
                        // upload that starts or ends after binding.
                        try {
                            //si la photo est en upload on bloque l'accès au défi photo
                            if(PhotoContestUploaderService.isPhotoContestUploading()){
                                //affiche un message d'alerte pour informer que l'upload de la photo reste en cours
                                Handler handler = new Handler(activity.getMainLooper());
                                // The dialog is posted to the activity's main looper, so it is
                                // shown on the UI thread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlertDialogUtilities.displayAlertDialogWithCallbackBouton(activity.getString(R.string.titre_alert_dialog_photo_contest_already_busy),
                                                activity.getString(R.string.description_alert_dialog_photo_contest_already_busy),
                                                activity.getString(R.string.bouton_ok_alert_dialog_photo_contest_already_busy),
                                                activity, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                                                    // The OK button needs no callback action; the dialog
                                                    // only informs.
                                                    @Override
                                                    public void onButtonClick() {

                                                    }
                                                });
                                    }
                                });
                            }
                            //sinon on affiche la liste des photos
                            else{
                                //s'il y a des défis photos à réaliser on affiche la liste, sinon un message d'information
                                if (PhotoContest.getConcoursPhotosList().size() > 0) {
                                    // The return skips the no-contest dialog below; it is reached
                                    // only when the contest list is empty.
                                    activity.startActivity(new Intent(activity, PhotoContestListeActivite.class));
                                    return;
                                }
                                // Reuses the busy dialog's title and button strings, with a
                                // description saying there are no contests.
                                AlertDialogUtilities.displayAlertDialogWithCallbackBouton(activity.getString(R.string.titre_alert_dialog_photo_contest_already_busy),
                                        activity.getString(R.string.description_alert_dialog_no_photo_contest),
                                        activity.getString(R.string.bouton_ok_alert_dialog_photo_contest_already_busy),
                                        activity, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                                            @Override
                                            public void onButtonClick() {

                                            }
                                        });
                            }
                        }
                        catch (Exception e) {
                            // A failure while reading the contest list or starting the activity is
                            // reported without leaving the click handler.
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            }
            else if (idMission.equals(GlobalConfig.ID_MISSION_QUIZ_PHOTO)) {
                ((TextView) viewElement.findViewById(R.id.pourcentage_missions_monuments)).setText(activity.getString(R.string.top_score_picathlon)+" "+ Prefs.getInt("SHARED_PREFERENCES_BEST_SCORE_PICATHLON", 0));
                //si aucun monument n'est présent en local on masque l'élément
                if (Monument.getMonumentsNumber().equals(0L)) {
                    // Without any local monument the photo quiz has nothing to ask, so the row is
                    // hidden and its listener cleared; Long 0L is compared with equals because
                    // getMonumentsNumber returns a boxed Long.
                    viewElement.setOnClickListener(null);
                    viewElement.setVisibility(View.GONE);
                } else {
                    // Set explicitly so a recycled row hidden by an earlier bind appears again
                    // once monuments exist.
                    viewElement.setVisibility(View.VISIBLE);
                    viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(idMission) {
                        @Override
                        public void onClick(View v) {
                            try {
                                activity.startActivity(new Intent(activity,QuizPhotoActivity.class));
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });
                }
            }
            else if (idMission.equals(GlobalConfig.ID_MISSION_CHASSE_AU_TRESOR)) {
                // Same gate as the photo contest: open the treasure-hunt list only if at least one
                // hunt exists, otherwise show an information dialog.
                viewElement.setVisibility(View.VISIBLE);
                viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(idMission) {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (ChasseAuTresor.getChasseAuTresorList().size() > 0) {
                                activity.startActivity(new Intent(activity, ChasseAuTresorListeActivite.class));
                                // Returning here keeps the empty-list dialog from also appearing
                                // after the activity starts.
                                return;
                            }

                            AlertDialogUtilities.displayAlertDialogWithCallbackBouton(activity.getString(R.string.titre_alert_dialog_photo_contest_already_busy),
                                    activity.getString(R.string.description_alert_dialog_no_tresurhunt),
                                    activity.getString(R.string.bouton_ok_alert_dialog_photo_contest_already_busy),
                                    activity, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                                        @Override
                                        public void onButtonClick() {

                                        }
                                    });
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            }else {
                // Fallback for every id not matched above; expand gives ID_MISSION_QUIZ its own
                // branch, and other ids list their objectives.
                viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(idMission) {
                    @Override
                    public void onClick(View v) {
                        try {
                            // v is the tapped row, so the lookup finds this row's objective
                            // container.
                            ViewGroup conteneurObjectifs = (ViewGroup) v.findViewById(R.id.conteneurObjectifsPourMissions);
                            // A non-empty container means open. Expand always adds the separator
                            // line at once, before the quiz rows arrive, so one tap after expand
                            // sees at least one child and collapses.
                            if (conteneurObjectifs.getChildCount() > 0) {
                                collapse(idElement, (ViewGroup) v.findViewById(R.id.conteneurObjectifsPourMissions));
                            } else {
                                expand(idElement, (ViewGroup) v.findViewById(R.id.conteneurObjectifsPourMissions));
                            }
                            // Children were added or removed, so the container is redrawn and
                            // re-measured to update the row height.
                            v.findViewById(R.id.conteneurObjectifsPourMissions).invalidate();
                            v.findViewById(R.id.conteneurObjectifsPourMissions).requestLayout();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Catches failures while filling the row, such as a missing mission entry or a failed
            // quiz count.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Closes the objective list by removing every child, the separator included; idMission is not
     * read.
     */
    public void collapse(Integer idMission, ViewGroup view) {
        try {
            view.removeAllViews();
            view.invalidate();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /////-------- Affichage des objectifs -------///
    public void expand(final Integer idMission, final ViewGroup view) {
        // Builds the open state: a separator line, then one row per quiz or per objective, each
        // with a status image, a points text and a description.
        try {


            // Thin white separator, full width, 2 pixels high with 5-pixel top and bottom margins;
            // the values are raw pixels, not dp.
            View ligneBlanche = new View(activity);
            LinearLayout.LayoutParams ligneBlancheParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT,
                            2);
            ligneBlancheParams.setMargins(0,5,0,5);
            ligneBlanche.setLayoutParams(ligneBlancheParams);
            ligneBlanche.setBackgroundColor(activity.getResources().getColor(R.color.white));
            view.addView(ligneBlanche);

            // Quizzes are read on a background thread; objectives come from GlobalConfig and are
            // added straight away.
            if (idMission.equals(GlobalConfig.ID_MISSION_QUIZ)) {

                // executeOnExecutor with THREAD_POOL_EXECUTOR lets this load run in parallel with
                // other AsyncTasks instead of waiting in the serial default queue.
                new AsyncTask<Void, Void, ArrayList<Quiz>>() {
                    @Override
                    protected ArrayList<Quiz> doInBackground(Void... params) {
                        // Starts empty, so if getQuizs throws, onPostExecute gets an empty list
                        // and only the separator is shown.
                        ArrayList<Quiz> quizs = new ArrayList<Quiz>();
                        try {
                            quizs = Quiz.getQuizs();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        return quizs;
                    }

                    // Runs on the UI thread, where adding views to the container is allowed.
                    @Override
                    public void onPostExecute(ArrayList<Quiz> quizs) {
                        try {
                            //Ajoute tous les quiz dans le layout
                            for (final Quiz quiz : quizs) {
                                // Inflated with a null parent, so the root's XML layout params are
                                // dropped; this is why setLayoutParams follows.
                                LinearLayout wrapperObjectif = (LinearLayout) ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.liste_deroulante_missions_adapter, null, false);
                                // Each row is one eleventh of the screen-height value, using
                                // integer division, so 1920 gives a 174-pixel row.
                                wrapperObjectif.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, new ScreenUtilities(activity).getHeightDimensionForCurrentScreen() / 11));

                                // Three states. Done with 5 correct shows the done image and is
                                // not clickable. Done with fewer correct shows go and restarts
                                // after a reset. Not done shows go and starts directly.
                                if (quiz.getIsQuizDone() && quiz.getNbBonnesReponses().equals(5)) {
                                    Glide.with(activity).load(R.drawable.bouton_fait_missions).into((ImageView) wrapperObjectif.findViewById(R.id.imageFaitOuPasListeDeroulante));
                                    // Clears any listener; a perfect quiz cannot be replayed from
                                    // this list.
                                    wrapperObjectif.setOnClickListener(null);
                                } else if (quiz.getIsQuizDone()) {
                                    Glide.with(activity).load(R.drawable.bouton_go_missions).into((ImageView) wrapperObjectif.findViewById(R.id.imageFaitOuPasListeDeroulante));
                                    // Built with the quiz id, which the click handler reads back
                                    // as idElement for analytics, the reset and the intent extra.
                                    wrapperObjectif.setOnClickListener(new ListenerUtilities.idOnClickListener(quiz.getId()) {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                AnalyticsEvent.sendEventForStartQuiz(idElement,quiz.getNom());
                                                //Si l'utilisateur clic sur recommencer le quiz alors on reset les résultats obtenus précédemment
                                                Quiz.resetQuiz(idElement);
                                                Intent classToCallForSelectedQuiz = new Intent(activity, QuizActivity.class);
                                                Bundle mBundle = new Bundle();
                                                // On ajoute l'id dans le Bundle
                                                mBundle.putInt(QuizActivity.KEY_ID_QUIZ, idElement);
                                                classToCallForSelectedQuiz.putExtras(mBundle);
                                                activity.startActivity(classToCallForSelectedQuiz);
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }
                                        }
                                    });
                                } else {
                                    // Same launch as the branch above, but without resetQuiz,
                                    // since the quiz has not been completed yet.
                                    Glide.with(activity).load(R.drawable.bouton_go_missions).into((ImageView) wrapperObjectif.findViewById(R.id.imageFaitOuPasListeDeroulante));
                                    wrapperObjectif.setOnClickListener(new ListenerUtilities.idOnClickListener(quiz.getId()) {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                AnalyticsEvent.sendEventForStartQuiz(idElement,quiz.getNom());
                                                Intent classToCallForSelectedQuiz = new Intent(activity, QuizActivity.class);

                                                Bundle mBundle = new Bundle();
                                                // On ajoute l'id dans le Bundle
                                                mBundle.putInt(QuizActivity.KEY_ID_QUIZ, idElement);
                                                classToCallForSelectedQuiz.putExtras(mBundle);

                                                activity.startActivity(classToCallForSelectedQuiz);
                                            } catch (Exception e) {
                                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                            }
                                        }
                                    });
                                }
                                //On charge la couleur d'items
                                ((TextView) wrapperObjectif.findViewById(R.id.textPointsListeDeroulante)).setTextColor(activity.getResources().getColor(R.color.text_color_conteneur_missions_jeux));
                                ((TextView) wrapperObjectif.findViewById(R.id.descriptionListeDeroulante)).setTextColor(activity.getResources().getColor(R.color.text_color_conteneur_missions_jeux));

                                //On charge les infos de l'item
                                ((TextView) wrapperObjectif.findViewById(R.id.textPointsListeDeroulante)).setText(quiz.getNbBonnesReponses() + "/5");
                                ((TextView) wrapperObjectif.findViewById(R.id.descriptionListeDeroulante)).setText(quiz.getNom());

                                //On charge l'item dans le container
                                view.addView(wrapperObjectif);
                            }

                            // One invalidate after the loop redraws the container with all the
                            // quiz rows added.
                            view.invalidate();
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
            } else {

                //Ajoute tous les objectifs de la mission dans le layout
                for (int i = 0; i < GlobalConfig.missions.get(idMission).getListIdObjectif().size(); i++) {
                    // Same row layout and height rule as the quiz rows; one row per objective id
                    // in the mission's list, in list order.
                    LinearLayout wrapperObjectif = (LinearLayout) ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.liste_deroulante_missions_adapter, null, false);
                    wrapperObjectif.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, new ScreenUtilities(activity).getHeightDimensionForCurrentScreen() / 11));

                    // Objectives always show the go image; no done state is tracked here.
                    Glide.with(activity).load(R.drawable.bouton_go_missions).into(((ImageView) wrapperObjectif.findViewById(R.id.imageFaitOuPasListeDeroulante)));

                    //On charge la couleur d'items
                    ((TextView) wrapperObjectif.findViewById(R.id.textPointsListeDeroulante)).setTextColor(activity.getResources().getColor(R.color.white));
                    ((TextView) wrapperObjectif.findViewById(R.id.descriptionListeDeroulante)).setTextColor(activity.getResources().getColor(R.color.white));

                    // Here the listener sits on the status image only, not on the whole row as for
                    // quizzes, and carries the objective id.
                    wrapperObjectif.findViewById(R.id.imageFaitOuPasListeDeroulante).setOnClickListener(new ListenerUtilities.idOnClickListener((Integer) GlobalConfig.missions.get(idMission).getListIdObjectif().get(i)) {
                        @Override
                        public void onClick(View v) {
                            try {
                                //une valeur entière signifie qu'il n'y a pas d'activité à lancer pour cet objectif
                                if (!(GlobalConfig.objectifs.get(idElement).getActivityToLaunch() instanceof Integer)) {
                                    Intent classToCallForSelectedMission = new Intent(activity, ((Class<?>) GlobalConfig.objectifs.get(idElement).getActivityToLaunch()));
                                    //On démarre l'activité
                                    activity.startActivity(classToCallForSelectedMission);
                                }
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });

                    //On charge les infos de l'item
                    ((TextView) wrapperObjectif.findViewById(R.id.textPointsListeDeroulante)).setText(String.format(activity.getResources().getString(R.string.objectif_nb_points),GlobalConfig.objectifs.get(GlobalConfig.missions.get(idMission).getListIdObjectif().get(i)).getNbPoints()));
                    ((TextView) wrapperObjectif.findViewById(R.id.descriptionListeDeroulante)).setText(GlobalConfig.objectifs.get(GlobalConfig.missions.get(idMission).getListIdObjectif().get(i)).getDescription());

                    //On charge l'item dans le container
                    view.addView(wrapperObjectif);
                }
            }

        } catch (Exception e) {
            // A failure midway leaves the rows already added in place; collapse later removes them
            // with the rest.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
