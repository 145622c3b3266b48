/*
 * Pairs a city id with a progress view in public mutable fields; the constructor stores both as
 * given, including a null view.
 */
package com.brameLia.Coeur.EventBusMessage;

import android.view.View;

/**
 * Demande au DownloadManager de télécharger (ou d'effacer s'il est déjà là) le hors ligne de la
 * ville idCity ; view est la vue qui suit l'avancement, elle peut être null.
 */
public class OnActionRequiredByDownloadManager {

    public Integer idCity;
    public View view;

    public OnActionRequiredByDownloadManager(Integer idCity, View view) {
        this.idCity = idCity;
        this.view = view;
    }
}
