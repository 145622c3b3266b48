package com.brameLia.Coeur.Activites;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarnetVoyageTest {

    /**
     * Two places liked in the monuments tab appear in the notebook (assistant tile) under "to see", with their count
     * and map markers; one is opened, one marked seen (moves to "visited"), and the other deleted.
     */
    /** Each test has a new application: the services made for an earlier one are gone with it. */
    @Before
    public void servicesNeufs() {
        Hote.services.clear();
    }

    @Test
    public void aVoirVusOuvrirMarquerEtSupprimer() throws Exception {
        FragmentActivity onglets = (FragmentActivity) Hote.jusquAuxOnglets();
        List<View> coeurs = vues(onglets.getWindow().getDecorView(), R.id.linearLayoutCheckIn);
        assertTrue(Hote.ecran(onglets), coeurs.size() >= 2);
        Activity carnet = ouvrirCarnet(onglets);
        int aVoir = nombre(carnet, R.id.nombrePOIAVoir), vus = nombre(carnet, R.id.nombreChecked);
        carnet.finish();
        coeurs.get(0).performClick();
        coeurs.get(1).performClick();
        carnet = ouvrirCarnet(onglets);
        assertEquals(aVoir + 2, nombre(carnet, R.id.nombrePOIAVoir));
        int marqueurs = 0;
        for (Overlay o : ((MapView) carnet.findViewById(R.id.carteCarnet)).getOverlays()) if (o instanceof Marker) marqueurs++;
        assertEquals(aVoir + vus + 2, marqueurs);

        RecyclerView liste = carnet.findViewById(R.id.recyclerViewCarnetAVoir);
        View ligne = liste.getChildAt(0);
        String nom = ((TextView) ligne.findViewById(R.id.nomPOI)).getText().toString();
        ligne.findViewById(R.id.boutonPlus).performClick();
        ligne.findViewById(R.id.boutonVoirFiche).performClick();
        Activity fiche = Hote.suivant(3000);
        assertNotNull(fiche);
        assertTrue(Hote.ecran(fiche), Hote.ecran(fiche).contains(nom));
        fiche.finish();

        ligne.findViewById(R.id.boutonVu).performClick();
        Hote.attendre(300);
        assertEquals(aVoir + 1, nombre(carnet, R.id.nombrePOIAVoir));
        assertEquals(vus + 1, nombre(carnet, R.id.nombreChecked));
        carnet.findViewById(R.id.boutonVisited).performClick();
        Hote.attendre(300);
        RecyclerView visites = carnet.findViewById(R.id.recyclerViewCarnetVisited);
        assertEquals(View.VISIBLE, visites.getVisibility());
        assertTrue(Hote.ecran(carnet), Hote.ecran(carnet).contains(nom));

        carnet.findViewById(R.id.boutonAVoir).performClick();
        Hote.attendre(300);
        ligne = liste.getChildAt(0);
        ligne.findViewById(R.id.boutonPlus).performClick();
        ligne.findViewById(R.id.boutonDelete).performClick();
        Hote.attendre(300);
        assertEquals(aVoir, nombre(carnet, R.id.nombrePOIAVoir));
        carnet.finish();
        carnet = ouvrirCarnet(onglets);
        assertEquals(aVoir, nombre(carnet, R.id.nombrePOIAVoir));
        assertEquals(vus + 1, nombre(carnet, R.id.nombreChecked));
    }

    private static Activity ouvrirCarnet(FragmentActivity onglets) throws Exception {
        View assistant = com.brameLia.Coeur.Fragments.OngletsParNomTest.onglet(onglets, "FragmentAssistant");
        com.brameLia.Coeur.Fragments.OngletsParNomTest.tuile(assistant, "Carnet de voyage").performClick();
        Activity a = Hote.suivant(3000);
        assertTrue(String.valueOf(a), a instanceof CarnetVoyageActivity);
        Hote.attendre(300);
        return a;
    }

    private static int nombre(Activity a, int id) {
        return Integer.parseInt(((TextView) a.findViewById(id)).getText().toString());
    }

    private static List<View> vues(View v, int id) {
        List<View> l = new ArrayList<>();
        if (v.getId() == id) l.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(vues(((ViewGroup) v).getChildAt(i), id));
        return l;
    }
}
