/*
 * Builds analytics events as category, action and label strings and writes each one to the debug
 * console through DebugUtilities.displayInConsole. Each sendEventFor method fixes the category and
 * action for one user action and passes its argument as the label. All of them end in sendEvent,
 * except sendEventForScreenMeasurement, which writes its own line format.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.brameLia.Coeur.Utilities.DebugUtilities;

/**
 * Usage events of the app (category, action, label) for the analytics service. No analytics
 * service is reached here: each event is written to the debug console.
 */
public class AnalyticsEvent {

    public static void sendEvent(String categorie, String action, String label) {
        // Example: sendEvent("Bouton", "Offline", "Lyon") writes "ANALYTICS : Bouton / Offline /
        // Lyon". A null label is printed as the text "null" by string concatenation.
        DebugUtilities.displayInConsole("ANALYTICS : " + categorie + " / " + action + " / " + label);
    }

    public static void sendEventForScreenMeasurement(String nomEcran) {
        DebugUtilities.displayInConsole("ANALYTICS ECRAN : " + nomEcran);
    }

    public static void sendEventForPassageEnModeCarteOuListe(boolean modeCarte) {
        // true gives the label "Carte", and false gives "Liste".
        sendEvent("Affichage", "Mode", modeCarte ? "Carte" : "Liste");
    }

    public static void sendEventForStartQuiz(Integer idQuiz, String nomQuiz) {
        // The label joins the id and the name with one space, so 12 and "Rome" give "12 Rome". A
        // null id prints as "null".
        sendEvent("Quiz", "Lancement", idQuiz + " " + nomQuiz);
    }

    public static void sendEventForQuizReussite(Integer idQuiz, String nomQuiz) {
        sendEvent("Quiz", "Reussite", idQuiz + " " + nomQuiz);
    }

    public static void sendEventForMonumentValidationInCircuit(Integer idMonument) {
        // String.valueOf turns a null id into the text "null" rather than throwing.
        sendEvent("Circuit", "Validation monument", String.valueOf(idMonument));
    }

    public static void sendEventForActivityButton(String nomActivite) {
        sendEvent("Activite", "Bouton", nomActivite);
    }

    public static void sendEventForAjoutWishListInCarte(String nom) {
        sendEvent("A voir", "Carte", nom);
    }

    public static void sendEventForAjoutWishListInFiche(String nom) {
        sendEvent("A voir", "Fiche", nom);
    }

    public static void sendEventForAjoutWishListInListe(String nom) {
        sendEvent("A voir", "Liste", nom);
    }

    public static void sendEventForCircuitStart(String nomCircuit) {
        sendEvent("Circuit", "Debut", nomCircuit);
    }

    public static void sendEventForFinishCircuit(String nomCircuit) {
        sendEvent("Circuit", "Fin", nomCircuit);
    }

    public static void sendEventForClickOnBoutonOffline(String nomVille) {
        sendEvent("Bouton", "Offline", nomVille);
    }

    public static void sendEventForClickOnBoutonPartageOnFiche(String nom) {
        sendEvent("Bouton", "Partage fiche", nom);
    }

    public static void sendEventForClickOnBoutonParticiperConcoursPhoto(String nomConcours) {
        sendEvent("Bouton", "Participer concours photo", nomConcours);
    }

    public static void sendEventForClickOnBoutonEnvoiConcoursPhoto(String nomConcours) {
        sendEvent("Bouton", "Envoi concours photo", nomConcours);
    }

    public static void sendEventForClickOnBoutonSeRendreSurCeLieuCarte(String nom) {
        sendEvent("Bouton", "Se rendre sur ce lieu carte", nom);
    }

    public static void sendEventForClickOnBoutonSeRendreSurCeLieuFiche(String nom) {
        sendEvent("Bouton", "Se rendre sur ce lieu fiche", nom);
    }

    public static void sendEventForClickOnBoutonCheckIn() {
        // These button events have no subject, so they send an empty label and the console line
        // ends in "/ ".
        sendEvent("Bouton", "Check-in", "");
    }

    public static void sendEventForClickOnBoutonFacebook() {
        sendEvent("Bouton", "Facebook", "");
    }

    public static void sendEventForClickOnBoutonTwitter() {
        sendEvent("Bouton", "Twitter", "");
    }

    public static void sendEventForClickOnBoutonDesactiverAlertes() {
        sendEvent("Bouton", "Desactiver alertes", "");
    }
}
