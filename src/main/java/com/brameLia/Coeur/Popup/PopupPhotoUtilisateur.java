package com.brameLia.Coeur.Popup;

/*
* Popup de partage d'une photo de l'utilisateur
* */

public class PopupPhotoUtilisateur extends Popup {

    /**
     * Id of the user photo being shared; read when the share comes back (TabActivityWrapper,
     * request 5242) to mark the photo-sharing objective.
     */
    public static Integer idPhotoUtilisateur = 0;
}
