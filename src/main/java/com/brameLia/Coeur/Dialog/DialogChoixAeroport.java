package com.brameLia.Coeur.Dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.listes.ListeViewAdapterForTabs;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the airport names from the choix_aeroport_paris string array; tapping one opens that
 * airport's transport page in a web view.
 */
public class DialogChoixAeroport extends DialogFragment {

	private String leChoix;
	private ArrayList<String> listeChoixEnArrayList;
	private CharSequence[] listeChoixEnCharSeq;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Fill the list with the airports
		listeChoixEnArrayList = setListeAeroport();

		// Convert the ArrayList into CharSequence[]
		listeChoixEnCharSeq = listeChoixEnArrayList
				.toArray(new CharSequence[listeChoixEnArrayList.size()]);

		// Give the dialog attributes
		final AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		builder.setIcon(R.drawable.icone_double_avions);
		builder.setTitle(R.string.titre_dialog_choix_aeroport);

		// Set the choices
		builder.setItems(listeChoixEnCharSeq,
				new DialogInterface.OnClickListener() {

					// which is a valid index here because the dialog items were built from this
					// same list, in the same order.
					public void onClick(DialogInterface dialog, int which) {

						// Put the airport name in a String
						// Which = the index of the clicked item
						leChoix = listeChoixEnArrayList.get(which);

						// We call the activity .
						ActivitiesLauncher.launchWebViewActivity(
								setUrl(leChoix),
								ListeViewAdapterForTabs.activitee);
					}
				});

		// Return the newly created AlertDialog
		return builder.create();
	}

	/**
	 * Put the Airports in ArrayList
	 * 
	 * @return : liste des aeroports
	 */
	public ArrayList<String> setListeAeroport() {

		// Put the airports in an ArrayList
		ArrayList<String> liste = new ArrayList<String>(
				Arrays.asList(getResources()
						.getStringArray(R.array.choix_aeroport_paris)));

		return liste;
	}

	/**
	 * The name must match a case exactly, so the labels in choix_aeroport_paris and these cases
	 * must change together; any other name returns null.
	 */
	public String setUrl(String lAeroport) {



		String monUrl = null;

		// A switch on a null String throws NullPointerException.
		switch (lAeroport) {
		case "Orly":
			monUrl ="http://www.parisaeroport.fr/passagers/acces/paris-orly/transports-en-commun/";
			break;
		case "Roissy-Charles-de-Gaulle":
			monUrl ="http://www.parisaeroport.fr/passagers/acces/paris-charles-de-gaulle/transports-en-commun";
			break;
		}
		return monUrl;
	}

}
