package com.brameLia.Coeur.Objects.SQLLite;

import static org.junit.Assert.*;


import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.UtilisateurApi;
import com.brameLia.Coeur.API.LoginApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Hote;

import io.realm.Realm;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account state of the local user after sign-up and log-in, through the calls RegisterFragment
 * and LoginFragment make, against stubs/server (the screens themselves are tested elsewhere).
 */
@RunWith(RobolectricTestRunner.class)
public class UtilisateurTest {

    @Test
    public void lInscriptionPuisLaConnexionDonnentUnCompteEtUnMauvaisMotDePasseEstRefuse() throws Exception {
        Hote.demarrerServeur();
        nouvelUtilisateurLocal();
        try {
            inscriptionPuisConnexion();
        } finally {
            // The stores live as long as the JVM: the next tests find a phone without an account.
            nouvelUtilisateurLocal();
        }
    }

    private static void inscriptionPuisConnexion() throws Exception {
        String email = "marie" + System.nanoTime() + "@exemple.invalid";

        // RegisterFragment: the form's values go into the user row, then LoginApiManager.registerUserFor.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        realm.beginTransaction();
        Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();
        utilisateur.setEmail(email);
        utilisateur.setPseudo("Marie" + (System.nanoTime() % 100000));
        utilisateur.setMotDePasse("secret1");
        realm.commitTransaction();
        realm.close();
        assertFalse(Utilisateur.hasUserCreateHisAccount());
        assertEquals("ok", appeler(LoginApiManager::registerUserFor));
        assertTrue(Utilisateur.hasUserCreateHisAccount());
        int idInscrit = Utilisateur.getCurrentUserId();
        assertTrue(idInscrit > 0);

        // LoginFragment on another phone: the typed e-mail and password, then UtilisateurApi.login.
        nouvelUtilisateurLocal();
        Utilisateur.updateUtilisateurWithNormalRegister("mauvais", email);
        assertEquals("erreur 1", appeler(UtilisateurApi::login));
        assertFalse(Utilisateur.hasUserCreateHisAccount());

        Utilisateur.updateUtilisateurWithNormalRegister("secret1", email);
        assertEquals("ok", appeler(UtilisateurApi::login));
        assertTrue(Utilisateur.hasUserCreateHisAccount());
        assertEquals(idInscrit, (int) Utilisateur.getCurrentUserId());
    }

    /** A phone without an account: the user rows of earlier tests removed, then the splash's createUserIfNeeded. */
    private static void nouvelUtilisateurLocal() {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        realm.beginTransaction();
        realm.where(Utilisateur.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
        Utilisateur.createUserIfNeeded();
    }

    /** Runs an API call and waits for its callback: "ok" or "erreur N". */
    public static String appeler(java.util.function.Consumer<GlobalApi.onElementDownloaded> appel) throws Exception {
        final AtomicReference<String> resultat = new AtomicReference<>();
        appel.accept(new GlobalApi.onElementDownloaded() {
            @Override
            public void onElementDownloaded() {
                resultat.compareAndSet(null, "ok");
            }

            @Override
            public void onError(int codeErreur) {
                resultat.compareAndSet(null, "erreur " + codeErreur);
            }
        });
        for (int i = 0; i < 200 && resultat.get() == null; i++) Hote.attendre(50);
        return resultat.get();
    }
}
