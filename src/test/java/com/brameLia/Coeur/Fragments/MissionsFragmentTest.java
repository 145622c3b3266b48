/*
 * Checks the missions tab, child 1 of both the navigation bar and the pager. The test checks the
 * order of the four mission rows and that the action-bar icons start nothing. It then expands the
 * quiz row to its quizzes and collapses it. Last, it checks which activity each row or quiz opens.
 * The row views of the RecyclerView are reused across steps, so their child indexes follow the
 * adapter order.
 */
package com.brameLia.Coeur.Fragments;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Activites.ChasseAuTresorListeActivite;
import com.brameLia.Coeur.Activites.PhotoContestListeActivite;
import com.brameLia.Coeur.Activites.QuizActivity;
import com.brameLia.Coeur.Activites.QuizPhotoActivity;
import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MissionsFragmentTest {

    /**
     * The missions tab lists its missions; the quiz mission expands to its quizzes and collapses again;
     * each row opens its screen; the leaderboard and achievements buttons reach the games service, which
     * is not on the device, and the tab goes on working.
     */
    @Test
    public void lesMissionsEtLeursEcrans() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        ((ViewGroup) onglets.findViewById(R.id.navigationTabBar)).getChildAt(1).performClick();
        Hote.attendre(500);
        // The RecyclerView is taken from pager child 1, the missions page.
        RecyclerView missions = (RecyclerView) ((ViewGroup) onglets.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.recyclerView);
        String[] noms = {"Picathlon", "Quiz", "Chasses au trésor", "Concours photo"};
        for (int i = 0; i < noms.length; i++) {
            assertEquals(noms[i], ((TextView) missions.getChildAt(i).findViewById(R.id.textViewElement)).getText().toString());
        }

        onglets.findViewById(R.id.imageViewIconLeftCustomActionBar).performClick();
        onglets.findViewById(R.id.imageViewIconRightCustomActionBar).performClick();
        // After both action-bar icons are tapped, no new activity may be started within 500 ms.
        assertNull(Hote.suivant(500));

        View quiz = missions.getChildAt(1);
        // The quiz row shows a percentage ending in " %".
        assertTrue(((TextView) quiz.findViewById(R.id.pourcentage_missions_monuments)).getText().toString().endsWith(" %"));
        ViewGroup objectifs = (ViewGroup) quiz.findViewById(R.id.conteneurObjectifsPourMissions);
        quiz.performClick();
        Hote.attendre(1000);
        // After expanding, the objectives container holds two children. The second one is the quiz
        // "Brisemont d'hier".
        assertEquals(2, objectifs.getChildCount());
        assertEquals("Brisemont d'hier", ((TextView) objectifs.getChildAt(1).findViewById(R.id.descriptionListeDeroulante)).getText().toString());
        objectifs.getChildAt(1).performClick();
        assertTrue(Hote.suivant(3000) instanceof QuizActivity);
        quiz.performClick();
        // A second click on the quiz row collapses it and removes all its objectives.
        assertEquals(0, objectifs.getChildCount());

        missions.getChildAt(0).performClick();
        assertTrue(Hote.suivant(3000) instanceof QuizPhotoActivity);
        missions.getChildAt(2).performClick();
        assertTrue(Hote.suivant(3000) instanceof ChasseAuTresorListeActivite);
        missions.getChildAt(3).performClick();
        assertTrue(Hote.suivant(3000) instanceof PhotoContestListeActivite);
    }
}
