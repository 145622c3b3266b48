/*
 * Bundles a user id, a contest id and a list of image strings in public fields; the constructor
 * keeps the list reference it is given.
 */
package com.brameLia.Coeur.EventBusMessage;

import java.util.List;

/**
 * Demande d'envoi des photos imageList de l'utilisateur idUser au concours idPhotoContest.
 */
public class OnPhotoContestUploadRequested {

    public int idUser;
    public int idPhotoContest;
    public List<String> imageList;

    public OnPhotoContestUploadRequested(int idUser, int idPhotoContest, List<String> imageList) {
        this.idUser = idUser;
        this.idPhotoContest = idPhotoContest;
        this.imageList = imageList;
    }
}
