/*
 * Feeds ProfilAVoirFragment with the user's check-ins. It supplies the count from
 * CheckIn.getNumberOfCheckIn, the monuments from CheckIn.getCheckInList, and the text shown when
 * the list is empty.
 */
package com.brameLia.Coeur.Fragments;

import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;

import java.util.ArrayList;

/**
 * Fragment affichant la liste des monuments que l'utilisateur a visités (check-in)
 */
public class ProfilCheckInFragment extends ProfilAVoirFragment {

    @Override
    protected int getNombreDeMonuments() {
        return CheckIn.getNumberOfCheckIn();
    }

    @Override
    protected ArrayList<Monument> getMonuments() {
        return CheckIn.getCheckInList();
    }

    @Override
    protected int getTexteListeVide() {
        return R.string.profil_check_in_aucune_visite;
    }
}
