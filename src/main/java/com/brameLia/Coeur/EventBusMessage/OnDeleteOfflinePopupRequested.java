/*
 * Carries a city id and a required size in bytes as a long, so sizes above 2 GB still fit.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * La place manque pour le hors ligne de la ville idVille : memoireRequise octets sont nécessaires.
 */
public class OnDeleteOfflinePopupRequested {

    public Integer idVille;
    public long memoireRequise;

    public OnDeleteOfflinePopupRequested(Integer idVille, long memoireRequise) {
        this.idVille = idVille;
        this.memoireRequise = memoireRequise;
    }
}
