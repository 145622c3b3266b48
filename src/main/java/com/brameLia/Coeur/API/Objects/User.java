/*
 * Gson model of the profile reply; each public field is filled from the JSON key named in its
 * SerializedName.
 */
package com.brameLia.Coeur.API.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Profil d'un utilisateur renvoyé par le serveur (UtilisateurService.getUserInformationsFor).
 * avatar est l'URL de son image.
 */
public class User {

    @Expose
    @SerializedName("pseudo")
    public String pseudo;

    @Expose
    @SerializedName("prenom")
    public String prenom;

    @Expose
    @SerializedName("nom")
    public String nom;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    /**
     * Integer rather than int, so it stays null when the key is missing from the reply instead of
     * reading as 0.
     */
    @Expose
    @SerializedName("nombreTotalDePoints")
    public Integer nombreTotalDePoints;
}
