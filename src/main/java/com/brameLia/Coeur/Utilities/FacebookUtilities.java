/*
 * Builds Facebook share-link content that points at an image URL. If building fails, it falls back
 * to content that carries only the title.
 */
package com.brameLia.Coeur.Utilities;

import android.net.Uri;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.facebook.share.model.ShareLinkContent;

/**
 * Contenus de partage Facebook.
 */
public class FacebookUtilities {

    /**
     * Contenu de partage d'un lien : l'image donnée, avec le titre donné.
     */
    public static ShareLinkContent getShareLinkContentFor(String urlImage, String titre) {
        try {
            // The same image URL serves as both the preview image and the shared link.
            return new ShareLinkContent.Builder()
                    .setContentTitle(titre)
                    .setImageUrl(Uri.parse(urlImage))
                    .setContentUrl(Uri.parse(urlImage))
                    .build();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            // The fallback keeps only the title, so the caller still receives content to share
            // instead of an exception.
            return new ShareLinkContent.Builder().setContentTitle(titre).build();
        }
    }
}
