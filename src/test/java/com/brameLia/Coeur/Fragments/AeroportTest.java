/*
 * Robolectric test that drives the flight board tab as a user would. It opens the tab by name,
 * picks an airport in the spinner and a destination through autocomplete, then sets tomorrow's
 * date and an hour through the picker dialogs. Each press of the next button reloads the flight
 * list, whose count and screen text are then checked for 10, 9 and 23 o'clock. Waits through
 * Hote.attendre after each step let the list and labels update before the assertions read them.
 */
package com.brameLia.Coeur.Fragments;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.brameLia.Coeur.Hote;
import com.brameLia.Coeur.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AeroportTest {

    /**
     * The flight board tab (made by name): airports from the server in the spinner, a destination picked by
     * autocomplete, tomorrow and an hour picked in the pickers; the board shows the flights the server finds for that
     * airport and day, with terminal/gate, status and time, kept to the chosen departure hour.
     */
    @Test
    public void volsDeDemainALHeureChoisie() throws Exception {
        FragmentActivity onglets = (FragmentActivity) Hote.jusquAuxOnglets();
        View tableau = OngletsParNomTest.onglet(onglets, "FragmentAirport");
        Hote.attendre(1500);
        Spinner aeroports = tableau.findViewById(R.id.spinner);
        assertEquals(3, aeroports.getAdapter().getCount());
        // Index 1 picks the second of the three spinner entries.
        aeroports.setSelection(1);
        Hote.attendre(1500);

        AutoCompleteTextView destination = tableau.findViewById(R.id.autoCompleteDestination);
        destination.setText("Bris");
        Hote.attendre(300);
        assertEquals(1, destination.getAdapter().getCount());
        // Calls the item listener directly at position 0, as a tap on the one suggestion would,
        // with null parent and view.
        destination.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("Aérodrome de Brisemont (QBR)", destination.getText().toString());

        Calendar demain = Calendar.getInstance();
        demain.add(Calendar.DAY_OF_MONTH, 1);
        tableau.findViewById(R.id.btnDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero, so the label check below adds one: month index 2 shows
        // as 03.
        date.updateDate(demain.get(Calendar.YEAR), demain.get(Calendar.MONTH), demain.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Hote.attendre(100);
        assertEquals(String.format("%02d/%02d/%d", demain.get(Calendar.DAY_OF_MONTH), demain.get(Calendar.MONTH) + 1, demain.get(Calendar.YEAR)), ((TextView) tableau.findViewById(R.id.btnDate)).getText().toString());

        heure(tableau, 10);
        tableau.findViewById(R.id.btnNext).performClick();
        Hote.attendre(1500);
        RecyclerView vols = tableau.findViewById(R.id.recyclerViewHorairesAirport);
        // No flight matches hour 10 for this airport and day.
        assertEquals(0, vols.getAdapter().getItemCount());

        // The same list view is reused: a new hour and another press of next refresh it in place,
        // so vols is read again without a new lookup.
        heure(tableau, 9);
        tableau.findViewById(R.id.btnNext).performClick();
        Hote.attendre(1500);
        assertEquals(1, vols.getAdapter().getItemCount());
        String ligne = Hote.ecran(onglets);
        assertTrue(ligne, ligne.contains("VM 202") && ligne.contains("Aérodrome de Brisemont") && ligne.contains("3") && ligne.contains("\"À l'heure\"") && ligne.contains("09:15"));

        // VM 204 leaves at 23:59 and lands at 00:29: the board keeps it under its departure hour.
        heure(tableau, 23);
        tableau.findViewById(R.id.btnNext).performClick();
        Hote.attendre(1500);
        assertEquals(1, vols.getAdapter().getItemCount());
        assertTrue(Hote.ecran(onglets).contains("23:59"));
    }

    /**
     * Sets the departure hour through the time picker dialog, always on the hour, and checks the
     * button label.
     */
    private static void heure(View tableau, int h) throws Exception {
        tableau.findViewById(R.id.btnHeure).performClick();
        TimePickerDialog t = (TimePickerDialog) ShadowDialog.getLatestDialog();
        t.updateTime(h, 0);
        t.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Hote.attendre(100);
        // The %02d format pads the hour, so 9 gives "09:00".
        assertEquals(String.format("%02d:00", h), ((TextView) tableau.findViewById(R.id.btnHeure)).getText().toString());
    }
}
