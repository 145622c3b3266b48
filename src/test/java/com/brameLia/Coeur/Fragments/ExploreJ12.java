package com.brameLia.Coeur.Fragments;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreJ12 {
    @Test
    public void run() throws Exception {
        Activity a = Hote.jusquAuxOnglets();
        ViewGroup barre = (ViewGroup) a.findViewById(R.id.navigationTabBar);
        System.out.println("XX barre " + barre.getChildCount());
        barre.getChildAt(0).performClick();
        Hote.attendre(1000);
        View c = a.findViewById(R.id.layoutContainerProfil);
        System.out.println("XX c " + c);
        if (c != null) c.performClick();
        Activity compte = Hote.suivant(3000);
        System.out.println("XX compte " + compte);
        if (compte == null) return;
        ((EditText) compte.findViewById(R.id.emailEditText)).setText("lea@exemple.invalid");
        ((EditText) compte.findViewById(R.id.pseudoEditText)).setText("lea");
        ((EditText) compte.findViewById(R.id.passwordEditText)).setText("secret12");
        ((EditText) compte.findViewById(R.id.passwordConfirmEditText)).setText("secret12");
        compte.findViewById(R.id.wrapper_bouton_commencer_tout_de_suite).performClick();
        Hote.attendre(3000);
        System.out.println("XX compte cree " + com.brameLia.Coeur.Objects.SQLLite.Utilisateur.hasUserCreateHisAccount() + " " + com.brameLia.Coeur.Objects.SQLLite.Utilisateur.getCurrentUserId());
        System.out.print(Hote.ecran(compte));
    }
}
