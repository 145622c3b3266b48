/*
 * Formats instants as display strings in the device's default locale, with a new SimpleDateFormat
 * on each call. Any failure is reported to ExceptionManager and yields an empty string.
 */
package com.brameLia.Coeur.Utilities;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Mise en forme des dates affichées.
 */
public class DateUtilities {

    /**
     * Date lisible d'un instant donné en secondes (les dates des événements sont stockées en
     * secondes), par exemple "12/05/2017 14:30".
     */
    public static String getFormatedDateFor(Long dateEnSecondes) {
        try {
            // Multiplying by 1000L keeps the product a long, so 1494592200 seconds becomes
            // 1494592200000 ms. A null argument throws on unboxing and lands in the catch.
            return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(dateEnSecondes * 1000L));
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return "";
        }
    }

    /**
     * Heure ("HH:mm") qu'il sera dans la durée donnée en millisecondes, par exemple l'heure
     * d'arrivée estimée d'un trajet.
     */
    public static String addToTodayDateFollowingDate(long duree) {
        try {
            // The duration is added to the current time in milliseconds: 1800000 ms at 14:10 gives
            // "14:40". The day is not shown, so a result past midnight shows only the hour.
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(new Date().getTime() + duree));
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return "";
        }
    }
}
