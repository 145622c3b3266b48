/*
 * Gson model of the avatar-upload reply, keeping only its message field.
 */
package com.brameLia.Coeur.API.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Réponse du serveur à l'envoi de l'avatar (UtilisateurService.storeAvatarFor).
 */
public class AvatarStoreResponse {

    @Expose
    @SerializedName("message")
    public String message;
}
