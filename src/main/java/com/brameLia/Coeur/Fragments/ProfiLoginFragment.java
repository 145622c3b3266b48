/*
 * Fills a profile screen with the current user's kilometres, points, level, nickname and avatar
 * from local user data. It then asks the Google Play Games leaderboard API for the player's own
 * rank and for the top three public all-time scores. onCreateView inflates the layout, binds the
 * annotated view fields and creates the image manager, and onStart depends on all three having
 * been set. Both leaderboard requests finish later through callbacks that write into those bound
 * views. onResume makes the profile block open account creation only while the user has not yet
 * created an account.
 */
package com.brameLia.Coeur.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.brameLia.Coeur.Activites.ProfilCreateAccount;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Niveau;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.textviewfonts.TextViewRegular;

/**
 * Fragment representant la page de l'utilisateur
 */
public class ProfiLoginFragment extends LoadingFragment {

    @BindView(R.id.avatarPicture)
    ImageView avatarPicture ;

    @BindView(R.id.pseudoTextView)
    TextViewRegular pseudoTextView;

    @BindView(R.id.StatusTextView)
    TextViewRegular statusTextView;

    @BindView(R.id.nbPointsProfil)
    TextViewRegular nbPointsProfilTextView;

    @BindView(R.id.classementProfil)
    TextViewRegular classementProfilTextView;

    @BindView(R.id.nbKilometresProfil)
    TextViewRegular nbKilometresProfilTextView;

    /**
     * The three podium slots (image plus text for first, second and third place) are filled only
     * by the top-scores callback, one slot per returned entry in rank order.
     */
    @BindView(R.id.secondePersonneImage)
    ImageView secondePersonneImage;

    @BindView(R.id.secondePersonnePseudo)
    TextViewRegular secondePersonnePseudo;

    @BindView(R.id.permierePersonneImage)
    ImageView permierePersonneImage;

    @BindView(R.id.premierePersonnePseudo)
    TextViewRegular premierePersonnePseudo;

    @BindView(R.id.troisiemePersonneImage)
    ImageView troisiemePersonneImage;

    @BindView(R.id.troisiemePersonnePseudo)
    TextViewRegular troisiemePersonnePseudo;

    @BindView(R.id.layoutContainerProfil)
    LinearLayout containerProfil;

    /**
     * Created in onCreateView from the hosting activity and used only to load the podium holders'
     * pictures from their image URIs into the ImageViews.
     */
    private ImageManager imageManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sent before inflation, so the screen event is recorded even if inflating or binding
        // throws below.
        AnalyticsEvent.sendEventForScreenMeasurement("Login");
        try{
            // rootView is inherited from LoadingFragment; the top-scores error branch later looks
            // up its message containers in it.
            rootView = inflater.inflate(R.layout.fragment_login, container, false);
            ButterKnife.bind(this, rootView);
            // If inflate or bind throws, this line is skipped and the exception goes to
            // ExceptionManager, leaving imageManager null and returning whatever rootView held.
            imageManager = ImageManager.create(getActivity());
        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context) ;
        }
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        try{
            // The string resources are format templates; the kilometre and point values come from
            // static Utilisateur getters, not from the leaderboard.
            nbKilometresProfilTextView.setText(String.format(getString(R.string.nb_kms), Utilisateur.getNombreDeKilometresParcourusForCurrentUser()));
            nbPointsProfilTextView.setText(String.format(getString(R.string.nb_points_profil), Utilisateur.getUserPoints()));
            statusTextView.setText(Niveau.getLevelForUser());

            pseudoTextView.setText(Utilisateur.getUserPseudo());

            //On remplie les elements graphiques
            Utilisateur.setUserAvatar(avatarPicture);

            // The result arrives asynchronously in onResult, so the rank text is set some time
            // after onStart has returned.
            Games.Leaderboards.loadCurrentPlayerLeaderboardScore(TabActivityWrapper.mGoogleApiClient,
                    "",
                    LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
                @Override
                public void onResult(Leaderboards.LoadPlayerScoreResult result) {
                    try{
                        Status status = result.getStatus();
                        int statusCode = status.getStatusCode();
                        // The status code only chooses what is logged; the score is read
                        // afterwards in every case, so locally cached stale data still reaches the
                        // screen.
                        switch (statusCode){
                            case GamesStatusCodes.STATUS_NETWORK_ERROR_NO_DATA:
                                DebugUtilities.displayInConsole("A network error occurred while attempting to retrieve fresh data, and no data was available locally.");
                                break ;
                            case GamesStatusCodes.STATUS_NETWORK_ERROR_STALE_DATA :
                                DebugUtilities.displayInConsole("A network error occurred while attempting to retrieve fresh data, but some locally cached data was available. The data returned may be stale and/or incomplete.");
                                break ;
                            default:
                                DebugUtilities.displayInConsole(status.getStatusMessage());
                        }
                        LeaderboardScore score = result.getScore();
                        // With no score the rank shows "N/C"; otherwise the rank number is shown,
                        // except that a rank of -1 is first written as "-1" and then immediately
                        // replaced by empty text.
                        if (score == null) {
                            classementProfilTextView.setText("N/C");
                        } else {
                            classementProfilTextView.setText(score.getRank() + "");
                            if(score.getRank() == -1){
                                classementProfilTextView.setText("");
                            }
                        }
                    } catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });

            // The last argument caps the result at 3 entries, matching the three podium slots.
            Games.Leaderboards.loadTopScores(TabActivityWrapper.mGoogleApiClient, "", LeaderboardVariant.TIME_SPAN_ALL_TIME,
                    LeaderboardVariant.COLLECTION_PUBLIC, 3).setResultCallback(
                    new ResultCallback<Leaderboards.LoadScoresResult>() {
                        @Override
                        public void onResult(@NonNull final Leaderboards.LoadScoresResult loadScoresResult) {
                            // Only STATUS_OK and the stale-data status fill the podium; any other
                            // code hides the podium container and shows the message container
                            // instead.
                            if(loadScoresResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK || loadScoresResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_NETWORK_ERROR_STALE_DATA){
                                try{
                                    // Each slot has its own try so a failure in one does not stop
                                    // the others, and the count check guards the index: with 2
                                    // scores, slots one and two are filled and the third keeps its
                                    // layout default.
                                    if (loadScoresResult.getScores().getCount() >= 1) {
                                        // The picture is loaded only when the holder has a hi-res
                                        // URI; otherwise the ImageView keeps its current image
                                        // while the text is still set.
                                        if(loadScoresResult.getScores().get(0).getScoreHolderHiResImageUri() != null){
                                            imageManager.loadImage(permierePersonneImage,loadScoresResult.getScores().get(0).getScoreHolderHiResImageUri());
                                        }
                                        // The text has two lines: the holder's display name, then
                                        // the leaderboard's formatted score followed by " pts".
                                        premierePersonnePseudo.setText(loadScoresResult.getScores().get(0).getScoreHolderDisplayName() + "\n"
                                                + loadScoresResult.getScores().get(0).getDisplayScore() + " pts");
                                    }
                                } catch(Exception e){
                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                }
                                try{
                                    if (loadScoresResult.getScores().getCount() >= 2) {
                                        if(loadScoresResult.getScores().get(1).getScoreHolderHiResImageUri() != null){
                                            imageManager.loadImage(secondePersonneImage,loadScoresResult.getScores().get(1).getScoreHolderHiResImageUri());
                                        }
                                        secondePersonnePseudo.setText(loadScoresResult.getScores().get(1).getScoreHolderDisplayName() + "\n"
                                                + loadScoresResult.getScores().get(1).getDisplayScore() + " pts");
                                    }
                                } catch(Exception e){
                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                }
                                try{
                                    if (loadScoresResult.getScores().getCount() >= 3) {
                                        if(loadScoresResult.getScores().get(2).getScoreHolderHiResImageUri() != null){
                                            imageManager.loadImage(troisiemePersonneImage,loadScoresResult.getScores().get(2).getScoreHolderHiResImageUri());
                                        }
                                        troisiemePersonnePseudo.setText(loadScoresResult.getScores().get(2).getScoreHolderDisplayName() + "\n"
                                                + loadScoresResult.getScores().get(2).getDisplayScore() + " pts");
                                    }
                                } catch(Exception e){
                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                }
                            }
                            else{
                                // These containers are not bound fields, so they are fetched from
                                // rootView by id each time this branch runs.
                                LinearLayout conteneurTopScor = (LinearLayout)rootView.findViewById(R.id.conteneurTopScore);
                                RelativeLayout conteneurErreur = (RelativeLayout)rootView.findViewById(R.id.conteneurMessage);
                                conteneurTopScor.setVisibility(View.GONE);
                                conteneurErreur.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context) ;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the click behaviour follows the account state after
        // returning from ProfilCreateAccount.
        if(!Utilisateur.hasUserCreateHisAccount()){
            containerProfil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().startActivity(new Intent(getActivity(), ProfilCreateAccount.class));
                }
            });
        } else{
            // Clearing the listener removes one that an earlier resume may have installed while
            // the account did not yet exist.
            containerProfil.setOnClickListener(null);
        }
    }


    @Override
    public void onDestroyView() {
        // Only delegates to the superclass; the bound fields are left as they are.
        super.onDestroyView();
    }

}
