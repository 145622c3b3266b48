/*
 * Holds the category ids that other code compares against a monument's category. They are static
 * Integer fields that are not final, so comparisons read whatever value the field holds at call
 * time.
 */
package com.brameLia.Coeur.Objects.SQLLite;

/**
 * Monument category ids with a meaning in the lists (server "categorie_id").
 * INCONTOURNABLE_CATEGORIE and COUPS_DE_COEURS_PWW are the two ids Monument.isIncontournable
 * treats as must-see (162 and 224). NE_PAS_AFFICHER_CATEGORIE (monuments kept out of every list)
 * and BOUCAU_CATEGORIE (pinned monuments of the BOUCAU flavour) are ids no ordinary category
 * uses; a server marks a monument hidden by giving it NE_PAS_AFFICHER_CATEGORIE.
 */
public class Categorie {

    public static Integer INCONTOURNABLE_CATEGORIE = 162;

    public static Integer COUPS_DE_COEURS_PWW = 224;

    public static Integer NE_PAS_AFFICHER_CATEGORIE = -1;

    public static Integer BOUCAU_CATEGORIE = -2;
}
