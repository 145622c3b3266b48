/*
 * Plays the city quiz from the missions tab twice, then finishes through the all-done popup.
 * repondre checks each question's text against ENONCES before it clicks an answer, so the answer
 * order must follow the quiz data. Points and level are read before play and compared afterwards,
 * so the test does not depend on what earlier runs stored. dialogue finds popups by a view they
 * contain rather than by their order.
 */
package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.Objects.SQLLite.Niveau;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * The questions in the order the quiz shows them.
     */
    private static final String[] ENONCES = {"Quelle rivière traverse Brisemont ?", "Quel métier bordait le pont ?",
            "Combien d'horloges compte le musée ?", "Où se tient le marché des potiers ?", "Que joue le beffroi au coucher du soleil ?"};

    /**
     * From the missions tab a user plays the city's quiz: five questions of three answers, the right ones
     * counted in the end popup, a replay, then "next quiz" leads to the all-done popup; each first right
     * answer wins its points, and a new level opens the level popup.
     */
    @Test
    public void unQuizJoueRejoueEtTermine() throws Exception {
        Activity onglets = Hote.jusquAuxOnglets();
        ((ViewGroup) onglets.findViewById(R.id.navigationTabBar)).getChildAt(1).performClick();
        Hote.attendre(500);
        // Row 1 of the missions list is the quiz row; the click expands its objectives, and
        // objective 1 is the city quiz.
        View ligneQuiz = ((RecyclerView) ((ViewGroup) onglets.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.recyclerView)).getChildAt(1);
        ligneQuiz.performClick();
        Hote.attendre(1000);
        View objectif = ((ViewGroup) ligneQuiz.findViewById(R.id.conteneurObjectifsPourMissions)).getChildAt(1);
        assertEquals("Brisemont d'hier", ((TextView) objectif.findViewById(R.id.descriptionListeDeroulante)).getText().toString());
        int points = Utilisateur.getUserPoints();
        int niveau = Niveau.getIdLevelForUser();
        objectif.performClick();
        Activity quiz = Hote.suivant(3000);
        assertTrue(quiz instanceof QuizActivity);

        // always the first answer: right for questions 1 and 4 only
        repondre(quiz, 1, 1, 1, 1, 1);
        assertEquals("2 bonnes réponses", texte(dialogue(R.id.scorePopupFinQuizz), R.id.scorePopupFinQuizz));
        // Each first right answer is worth 60 points: two right gives +120.
        assertEquals(points + 2 * 60, (int) Utilisateur.getUserPoints());
        // The level popup must be shown exactly when the user's level changed.
        assertEquals(Niveau.getIdLevelForUser() != niveau, dialogue(R.id.nomNiveauPopupPassageNiveau) != null);

        dialogue(R.id.scorePopupFinQuizz).findViewById(R.id.boutonRejouerPopupFinQuizz).performClick();
        Hote.attendre(300);
        // All five answers are right. Questions 1 and 4 had already scored, so only three new ones
        // add 180, and 120 + 180 = 300 = 5 × 60.
        repondre(quiz, 1, 2, 3, 1, 2);
        Dialog fin = dialogue(R.id.scorePopupFinQuizz);
        assertEquals("5 bonnes réponses", texte(fin, R.id.scorePopupFinQuizz));
        assertEquals(points + 5 * 60, (int) Utilisateur.getUserPoints());

        // After the replay, "continue" leads to the popup for having finished all quizzes.
        fin.findViewById(R.id.boutonContinuerPopupFinQuizz).performClick();
        Hote.attendre(300);
        dialogue(R.id.boutonTerminerPopupFinTousLesQuizz).findViewById(R.id.boutonTerminerPopupFinTousLesQuizz).performClick();
        assertTrue(quiz.isFinishing());
    }

    private static void repondre(Activity quiz, int... reponses) throws Exception {
        // Index 0 is unused, so the answer numbers 1 to 3 map straight to buttons A to C.
        int[] boutons = {0, R.id.quizButtonReponseA, R.id.quizButtonReponseB, R.id.quizButtonReponseC};
        for (int i = 0; i < reponses.length; i++) {
            assertEquals(ENONCES[i], ((TextView) quiz.findViewById(R.id.enonceQuestion)).getText().toString());
            quiz.findViewById(boutons[reponses[i]]).performClick();
            // The 1.3 s wait lets the quiz move on to the next question before its text is
            // checked.
            Hote.attendre(1300);
        }
    }

    /** The shown dialog holding the given view, or null. */
    private static Dialog dialogue(int id) {
        // Robolectric lists every dialog shown so far, dismissed ones included, so only those
        // still showing are considered; the first match in that list is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private static String texte(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
