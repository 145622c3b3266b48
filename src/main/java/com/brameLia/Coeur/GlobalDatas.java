/*
 * Holds process-wide state shared by the app's screens: the last user location, the detected
 * beacon and the selected filter. It also holds the filter, weather, widget, flight and airport
 * lists, the server configuration and the launch time. Getters hand out the stored objects
 * themselves, so a caller that changes a returned list changes it for every other caller. Setters
 * replace the reference outright, null included. Nothing here is persisted; the values last only
 * as long as the process.
 */
package com.brameLia.Coeur;

import android.app.Activity;
import android.location.Location;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Airport;
import com.brameLia.Coeur.Objects.SQLLite.Filtre;
import com.brameLia.Coeur.Objects.SQLLite.Meteo;
import com.brameLia.Coeur.Objects.SQLLite.Vol;
import com.brameLia.Coeur.Objects.SQLLite.Widget;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Données de l'application gardées en mémoire le temps du processus : dernière position de
 * l'utilisateur, beacon détecté, filtres, météo, widgets, configuration du serveur, aéroports et
 * vols. Instance unique par getInstance().
 */
public class GlobalDatas {

    private Location userLocation = null;
    /**
     * An empty string until a beacon is set, so readers can compare it without a null check.
     */
    private String beaconDetected = "";
    private Filtre filtreSelected = null;
    /**
     * The collections start empty rather than null, so the getters return a usable list until a
     * setter stores something else.
     */
    private ArrayList<Filtre> listeDesFiltres = new ArrayList<>();
    private ArrayList<Meteo> listeDesMeteos = new ArrayList<>();
    private ArrayList<Widget> listeWidget = new ArrayList<>();
    /**
     * Values are untyped Objects keyed by name, so a reader must cast each one to the type its
     * writer stored.
     */
    private HashMap<String, Object> configurations = new HashMap<>();
    private ArrayList<Vol> listeVols = new ArrayList<>();
    private ArrayList<Airport> listeAirports = new ArrayList<>();

    /**
     * Moment du lancement de l'application (écran de démarrage).
     */
    private DateTime start;

    public Location getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
    }

    public String getBeaconDetected() {
        return beaconDetected;
    }

    public void setBeaconDetected(String beaconDetected) {
        this.beaconDetected = beaconDetected;
    }

    public Filtre getFiltreSelected() {
        return filtreSelected;
    }

    public void setFiltreSelected(Filtre filtreSelected) {
        this.filtreSelected = filtreSelected;
    }

    public ArrayList<Filtre> getListeDesFiltres() {
        return listeDesFiltres;
    }

    public void setListeDesFiltres(ArrayList<Filtre> listeDesFiltres) {
        this.listeDesFiltres = listeDesFiltres;
    }

    public ArrayList<Meteo> getListeDesMeteos() {
        return listeDesMeteos;
    }

    public void setListeDesMeteos(ArrayList<Meteo> listeDesMeteos) {
        this.listeDesMeteos = listeDesMeteos;
    }

    public ArrayList<Widget> getListeWidget() {
        return listeWidget;
    }

    public void setListeWidget(ArrayList<Widget> listeWidget) {
        this.listeWidget = listeWidget;
    }

    public HashMap<String, Object> getConfigurations() {
        return configurations;
    }

    public void setConfigurations(HashMap<String, Object> configurations) {
        this.configurations = configurations;
    }

    public ArrayList<Vol> getListeVols() {
        return listeVols;
    }

    public void setListeVols(ArrayList<Vol> listeVols) {
        this.listeVols = listeVols;
    }

    public ArrayList<Airport> getListeAirports() {
        return listeAirports;
    }

    public void setListeAirports(ArrayList<Airport> listeAirports) {
        this.listeAirports = listeAirports;
    }

    public DateTime getStart() {
        return start;
    }

    public void setStart() {
        // Records the current moment in the default time zone; getStart returns null until this
        // has been called once.
        this.start = new DateTime();
    }

    /**
     * Emplacement publicitaire d'un écran. L'application n'a pas de régie publicitaire : la version
     * avec publicités (Prefs SHARED_PREFERENCES_VERSION_PUB, sans achat de leur suppression) ne
     * fait que le noter dans la console, et rien n'est affiché.
     */
    public void useAd(Activity activity) {
        try {
            // Both flags default to false, so nothing is logged unless the ad-version flag is set
            // and the ad-removal purchase flag is not.
            if (Prefs.getBoolean("SHARED_PREFERENCES_VERSION_PUB", false) && !Prefs.getBoolean("SHARED_PREFERENCES_ACHAT_PUBS", false)) {
                DebugUtilities.displayInConsole("PUBLICITE : emplacement de " + activity.getClass().getSimpleName() + " (aucune régie)");
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Holder
     */
    private static class GlobalDatasHolder {

        /**
         * Instance unique non préinitialisée
         */
        private final static GlobalDatas instance = new GlobalDatas();
    }

    /**
     * Point d'accès pour l'instance unique du singleton
     */
    public static GlobalDatas getInstance() {
        // The JVM initialises the holder class only when getInstance first reads it. The single
        // instance is therefore created lazily and exactly once, without explicit locking.
        return GlobalDatasHolder.instance;
    }
}
