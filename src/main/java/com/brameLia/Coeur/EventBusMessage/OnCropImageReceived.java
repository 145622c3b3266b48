/*
 * Wraps a File reference in a public field, stored exactly as passed.
 */
package com.brameLia.Coeur.EventBusMessage;

import java.io.File;

/**
 * Image recadrée choisie par l'utilisateur (avatar).
 */
public class OnCropImageReceived {

    public File image;

    public OnCropImageReceived(File image) {
        this.image = image;
    }
}
