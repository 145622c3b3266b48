package com.brameLia.Coeur.Dialog;

import android.app.FragmentManager;

import com.brameLia.Coeur.listes.ListeViewAdapterForTabs;

public class DialogLauncher {

	public DialogLauncher() {
	}

	/**
	 * Open an Alert Dialog to choose between the 2 main airports of Paris
	 */
	public static void choixAeroport() {

		// ListeViewAdapterForTabs.activitee must be set before this call, because the dialog is
		// attached to that activity.
		FragmentManager fm = ListeViewAdapterForTabs.activitee.getFragmentManager();

		DialogChoixAeroport dialogChoixAeroport = new DialogChoixAeroport();

		dialogChoixAeroport.show(fm, "dialog");
	}


}
