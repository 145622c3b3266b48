package com.brameLia.Coeur.Enum;

/**
 * Tells the filter form which context opened it.
 */
public enum FiltresType {
	FILTER_ON_CATEGORY, // Affichages du formulaire sur les categories
	FILTER_ON_LABEL, // Affichages du formulaire sur les labels
	FILTER_WIDGET, // Affichage du formulaire depuis le widget
	FILTER_ERROR; // Affichage du formulaire en cas d'erreur
}
