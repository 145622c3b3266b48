/*
 * Stores device location fixes as rows in the user-account Realm and reads them back. addLocation
 * writes one row per acceptable fix inside a write transaction. getNumberOfPositions,
 * getLastLocationFromUser and getAllPositionUtilisateurs query those rows, and the last of them
 * copies rows into detached objects. shouldDisplaySplashscreenBecauseOfPosition builds on
 * getLastLocationFromUser: the newest fix must lie inside one of three airport boxes, and the
 * fixes from the past four hours must show a move from outside a box to a later point inside it.
 * Each static method opens its own Realm instance from the user-account configuration and closes
 * it itself.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.location.Location;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.GpsUtilities;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.UtilisateurPositionsRealmProxyInterface;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.Date;

public class UtilisateurPositions extends RealmObject implements UtilisateurPositionsRealmProxyInterface {

    @Required
    private Double latitude;
    @Required
    private Double longitude;
    @Required
    private Long date;
    @Required
    private Float bearing;
    @Required
    private Double altitude;
    @Required
    private Float speed;
    @Required
    private Float accuracy;

    /**
     * Realm needs a public no-argument constructor to build its proxy objects.
     */
    public UtilisateurPositions() {
    }

    /**
     * Builds an unmanaged instance that lives outside any Realm. The parameters put accuracy
     * before speed, unlike the field order, so callers must pass them in this sequence.
     */
    public UtilisateurPositions(Double latitude, Double longitude, Long date, Float bearing, Double altitude, Float accuracy, Float speed) {
        setLatitude(latitude);
        setLongitude(longitude);
        setDate(date);
        setBearing(bearing);
        setAltitude(altitude);
        setAccuracy(accuracy);
        setSpeed(speed);
    }


    /**
     * Each getter and setter goes through a realmGet$/realmSet$ method, so a managed proxy can
     * read and write the database instead of the plain field.
     */
    public Double getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(Double latitude) {
        realmSet$latitude(latitude);
    }

    public Double getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(Double longitude) {
        realmSet$longitude(longitude);
    }

    public Long getDate() {
        return realmGet$date();
    }

    public void setDate(Long date) {
        realmSet$date(date);
    }

    public Float getBearing() {
        return realmGet$bearing();
    }

    public void setBearing(Float bearing) {
        realmSet$bearing(bearing);
    }

    public Double getAltitude() {
        return realmGet$altitude();
    }

    public void setAltitude(Double altitude) {
        realmSet$altitude(altitude);
    }

    public Float getAccuracy() {
        return realmGet$accuracy();
    }

    public void setAccuracy(Float accuracy) {
        realmSet$accuracy(accuracy);
    }

    public Float getSpeed() {
        return realmGet$speed();
    }

    public void setSpeed(Float speed) {
        realmSet$speed(speed);
    }

    /**
     * A null fix or one with accuracy above 25 is dropped without writing. A fix at exactly 25 is
     * stored, while one at 25.5 is not.
     */
    public static void addLocation(Location currentLocation) {
        if (currentLocation == null || currentLocation.getAccuracy() > 25) {
            return;
        }
        Realm userRealm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        try {
            userRealm.beginTransaction();
            // createObject works only inside the open transaction, and it returns a managed row
            // whose setters below write straight into the database.
            UtilisateurPositions positionUtilisateur = userRealm.createObject(UtilisateurPositions.class);
            positionUtilisateur.setLongitude(currentLocation.getLongitude());

            DebugUtilities.displayInConsole("***************************************************************");
            DebugUtilities.displayInConsole("=> Enregistrement location : " + currentLocation.getLatitude() + " " + currentLocation.getLongitude() + currentLocation.getTime());
            DebugUtilities.displayInConsole("***************************************************************");

            positionUtilisateur.setLatitude(currentLocation.getLatitude());
            positionUtilisateur.setAccuracy(currentLocation.getAccuracy());
            positionUtilisateur.setAltitude(currentLocation.getAltitude());
            positionUtilisateur.setBearing(currentLocation.getBearing());
            positionUtilisateur.setDate(currentLocation.getTime());
            positionUtilisateur.setSpeed(currentLocation.getSpeed());
            // All seven columns are set before the commit, because the @Required columns cannot be
            // left unset on a committed row.
            userRealm.commitTransaction();

        } catch (Exception ex) {
            // Rolls back the half-written row so the instance is not closed while a transaction is
            // still open, then hands the error to ExceptionManager.
            userRealm.cancelTransaction();
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
        // Runs on both the success path and the failure path, so the instance opened above is
        // released.
        userRealm.close();
    }

    /**
     * Returns the row count as a boxed Long, which stays null if the count query throws.
     */
    public static Long getNumberOfPositions() {
        Long nombrePositions = null;
        Realm userRealm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        try {
            nombrePositions = userRealm.where(UtilisateurPositions.class).count();
        } catch (Exception ex) {
            userRealm.cancelTransaction();
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
        userRealm.close();
        return nombrePositions;
    }

    public static Location getLastLocationFromUser() {
        // A null count (failed query) or a zero count returns null instead of a Location. The
        // count is evaluated twice, and each call opens and closes its own Realm instance.
        if (getNumberOfPositions() != null && getNumberOfPositions() != 0) {
            // Only longitude, latitude and time are copied from the stored row, so accuracy,
            // altitude, bearing and speed keep the defaults of a new Location.
            Location lastUserLocation = new Location("");
            Realm userRealm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
            try {
                RealmResults<UtilisateurPositions> positionsUtilisateurs = userRealm.where(UtilisateurPositions.class).findAll();

                DebugUtilities.displayInConsole("***************************************************************");
                DebugUtilities.displayInConsole("=> RECUPERATION location : " + positionsUtilisateurs.last().getLatitude() + " " + positionsUtilisateurs.last().getLongitude() + positionsUtilisateurs.last().getDate());
                DebugUtilities.displayInConsole("***************************************************************");

                // The position is taken from last() of the unsorted findAll results, so "last"
                // means the last element in result order, not the largest date.
                lastUserLocation.setLongitude(positionsUtilisateurs.last().getLongitude());
                lastUserLocation.setLatitude(positionsUtilisateurs.last().getLatitude());
                lastUserLocation.setTime(positionsUtilisateurs.last().getDate());
            } catch (Exception ex) {
                userRealm.cancelTransaction();
                new ExceptionManager(ex, MonumentTrackerApplication.context);
            }
            userRealm.close();
            // If the query threw, this still returns the Location object, with only the fields set
            // before the failure.
            return lastUserLocation;
        }
        return null;
    }

    /**
     * Copies each managed row into a new unmanaged instance, because managed objects cannot be
     * read once the Realm is closed below. If the query fails, the list returned may be empty or
     * partial.
     */
    public static ArrayList<UtilisateurPositions> getAllPositionUtilisateurs() {

        ArrayList<UtilisateurPositions> positions = new ArrayList<UtilisateurPositions>();
        Realm userRealm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        try {
            RealmResults<UtilisateurPositions> positionsUtilisateurs = userRealm.where(UtilisateurPositions.class).findAll();

            for (UtilisateurPositions positionUtilisateur : positionsUtilisateurs) {
                positions.add(new UtilisateurPositions(positionUtilisateur.getLatitude(), positionUtilisateur.getLongitude(), positionUtilisateur.getDate(), positionUtilisateur.getBearing(), positionUtilisateur.getAltitude(), positionUtilisateur.getAccuracy(), positionUtilisateur.getSpeed()));
            }
        } catch (Exception ex) {
            userRealm.cancelTransaction();
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
        userRealm.close();
        return positions;
    }

    /**
     * Returns true only if the newest fix lies inside one of three airport boxes and, for some
     * airport box, the past four hours contain a fix outside it followed by a later fix inside it.
     * Every other path returns false, including any exception.
     */
    public static Boolean shouldDisplaySplashscreenBecauseOfPosition() {
        UtilisateurPositions positionRetourSol = null;
        Realm userRealm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
        try {
            // getLastLocationFromUser opens and closes its own Realm instance while userRealm
            // stays open here. It returns null when there are no rows.
            Location lastLocationOfUser = getLastLocationFromUser();
            if(lastLocationOfUser==null){
                DebugUtilities.displayInConsole(" shouldDisplaySplashscreenBecauseOfPosition AOUCH");
                userRealm.close();
                return false;
            }
            //Si la derniere position n'est dans aucun aeroport, on ne fait rien
            if (!GpsUtilities.isUserInsideLimits(lastLocationOfUser.getLatitude(), lastLocationOfUser.getLongitude(), GlobalConfig.limiteNordLatitudeMaxParisCharlesDeGaulle, GlobalConfig.limiteSudLatitudeMinParisCharlesDeGaulle, GlobalConfig.limiteWestLongitudeMinParisCharlesDeGaulle, GlobalConfig.limiteEastLongitudeMaxParisCharlesDeGaulle) && !GpsUtilities.isUserInsideLimits(lastLocationOfUser.getLatitude(), lastLocationOfUser.getLongitude(), GlobalConfig.limiteNordLatitudeMaxLeBourget, GlobalConfig.limiteSudLatitudeMinLeBourget, GlobalConfig.limiteWestLongitudeMinLeBourget, GlobalConfig.limiteEastLongitudeMaxLeBourget) && !GpsUtilities.isUserInsideLimits(lastLocationOfUser.getLatitude(), lastLocationOfUser.getLongitude(), GlobalConfig.limiteNordLatitudeMaxParisOrly, GlobalConfig.limiteSudLatitudeMinParisOrly, GlobalConfig.limiteWestLongitudeMinParisOrly, GlobalConfig.limiteEastLongitudeMaxParisOrly)) {

                // Reached when the newest fix is outside all three boxes: ParisCharlesDeGaulle,
                // LeBourget and ParisOrly. The method then stops and returns false.
                DebugUtilities.displayInConsole(" shouldDisplaySplashscreenBecauseOfPosition A");

                userRealm.close();
                return false;
            }
            DebugUtilities.displayInConsole(" shouldDisplaySplashscreenBecauseOfPosition O");

            //Seules les positions des 4 dernieres heures sont prises en compte
            RealmResults<UtilisateurPositions> positionsUtilisateurstest = userRealm.where(UtilisateurPositions.class).findAll();
            DebugUtilities.displayInConsole("JGMLGJSDKLGJ "+positionsUtilisateurstest.size());
            // Keeps rows whose date is strictly greater than now minus 4*60*60*1000 = 14,400,000
            // ms, i.e. the last four hours. The Date wrapper only turns that number back into the
            // same long.
            RealmResults<UtilisateurPositions> positionsUtilisateurs = userRealm.where(UtilisateurPositions.class).greaterThan("date", new Date(System.currentTimeMillis() - 4 * 60 * 60 * 1000).getTime()).findAll();

            // This loop over every stored row only logs dates and does not affect the result.
            for(UtilisateurPositions positionUtilisateurElement : positionsUtilisateurstest){
                DebugUtilities.displayInConsole("WAZAA : "+positionUtilisateurElement.getDate());

            }
            DebugUtilities.displayInConsole("TOTO : "+positionsUtilisateurs.size());

            // First pass, for ParisCharlesDeGaulle. The first fix found outside the box becomes
            // the reference and is never replaced. Any later fix inside the box with a larger date
            // returns true. Example: a row at date 1000 outside the box, then a row at 2000 inside
            // it, gives true. If the inside row had date 900, the pass would go on.
            for (UtilisateurPositions positionUtilisateurElement : positionsUtilisateurs) {
                //On cherche la premiere position hors de Roissy
                if (positionRetourSol == null) {
                    DebugUtilities.displayInConsole(" shouldDisplaySplashscreenBecauseOfPosition b");

                    if (!GpsUtilities.isUserInsideLimits(positionUtilisateurElement.getLatitude(), positionUtilisateurElement.getLongitude(), GlobalConfig.limiteNordLatitudeMaxParisCharlesDeGaulle, GlobalConfig.limiteSudLatitudeMinParisCharlesDeGaulle, GlobalConfig.limiteWestLongitudeMinParisCharlesDeGaulle, GlobalConfig.limiteEastLongitudeMaxParisCharlesDeGaulle)) {
                        DebugUtilities.displayInConsole(" shouldDisplaySplashscreenBecauseOfPosition c");

                        positionRetourSol = positionUtilisateurElement;
                    }
                }
                else {
                    //On check si c'est Roissy ET que c'est a une date plus grande
                    if (GpsUtilities.isUserInsideLimits(positionUtilisateurElement.getLatitude(), positionUtilisateurElement.getLongitude(), GlobalConfig.limiteNordLatitudeMaxParisCharlesDeGaulle, GlobalConfig.limiteSudLatitudeMinParisCharlesDeGaulle, GlobalConfig.limiteWestLongitudeMinParisCharlesDeGaulle, GlobalConfig.limiteEastLongitudeMaxParisCharlesDeGaulle)) {
                        if (positionUtilisateurElement.getDate() > positionRetourSol.getDate()) {
                            DebugUtilities.displayInConsole(" shouldDisplaySplashscreenBecauseOfPosition d");

                            userRealm.close();
                            return true;
                        }
                    }
                }
            }
            DebugUtilities.displayInConsole(" shouldDisplaySplashscreenBecauseOfPosition P");

            // The reference is cleared so the LeBourget pass looks for its own first outside fix,
            // using the same rule as the pass above.
            positionRetourSol = null;
            for (UtilisateurPositions positionUtilisateurElement : positionsUtilisateurs) {
                if (positionRetourSol == null) {
                    DebugUtilities.displayInConsole(" shouldDisplaySplashscreenBecauseOfPosition e");

                    if (!GpsUtilities.isUserInsideLimits(positionUtilisateurElement.getLatitude(), positionUtilisateurElement.getLongitude(), GlobalConfig.limiteNordLatitudeMaxLeBourget, GlobalConfig.limiteSudLatitudeMinLeBourget, GlobalConfig.limiteWestLongitudeMinLeBourget, GlobalConfig.limiteEastLongitudeMaxLeBourget)) {
                        DebugUtilities.displayInConsole("shouldDisplaySplashscreenBecauseOfPosition f");

                        positionRetourSol = positionUtilisateurElement;
                    }
                } else {
                    //On check si c'est Le Bourget ET que c'est a une date plus grande
                    DebugUtilities.displayInConsole("shouldDisplaySplashscreenBecauseOfPosition g");

                    if (GpsUtilities.isUserInsideLimits(positionUtilisateurElement.getLatitude(), positionUtilisateurElement.getLongitude(), GlobalConfig.limiteNordLatitudeMaxLeBourget, GlobalConfig.limiteSudLatitudeMinLeBourget, GlobalConfig.limiteWestLongitudeMinLeBourget, GlobalConfig.limiteEastLongitudeMaxLeBourget)) {
                        if (positionUtilisateurElement.getDate() > positionRetourSol.getDate()) {
                            DebugUtilities.displayInConsole("shouldDisplaySplashscreenBecauseOfPosition h");

                            userRealm.close();
                            return true;
                        }
                    }
                }
            }
            DebugUtilities.displayInConsole(" shouldDisplaySplashscreenBecauseOfPosition Q");

            // Third pass, for ParisOrly, with the same reference-then-later-inside rule. If no
            // pass finds such a pair, execution falls through and the method returns false.
            positionRetourSol = null;
            for (UtilisateurPositions positionUtilisateurElement : positionsUtilisateurs) {
                if (positionRetourSol == null) {
                    if (!GpsUtilities.isUserInsideLimits(positionUtilisateurElement.getLatitude(), positionUtilisateurElement.getLongitude(), GlobalConfig.limiteNordLatitudeMaxParisOrly, GlobalConfig.limiteSudLatitudeMinParisOrly, GlobalConfig.limiteWestLongitudeMinParisOrly, GlobalConfig.limiteEastLongitudeMaxParisOrly)) {
                        positionRetourSol = positionUtilisateurElement;
                    }
                } else {
                    //On check si c'est Orly ET que c'est a une date plus grande
                    if (GpsUtilities.isUserInsideLimits(positionUtilisateurElement.getLatitude(), positionUtilisateurElement.getLongitude(), GlobalConfig.limiteNordLatitudeMaxParisOrly, GlobalConfig.limiteSudLatitudeMinParisOrly, GlobalConfig.limiteWestLongitudeMinParisOrly, GlobalConfig.limiteEastLongitudeMaxParisOrly)) {
                        if (positionUtilisateurElement.getDate() > positionRetourSol.getDate()) {
                            userRealm.close();
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // No transaction is opened in this method, so the exception is only reported, and the
            // method falls through to return false.
            new ExceptionManager(ex, MonumentTrackerApplication.context);
        }
        userRealm.close();
        return false;
    }

    /**
     * These realmGet$/realmSet$ overrides read and write the plain fields. They serve unmanaged
     * instances, such as the copies built by the seven-argument constructor.
     */
    @Override
    public Float realmGet$accuracy() {
        return accuracy;
    }

    @Override
    public Double realmGet$altitude() {
        return altitude;
    }

    @Override
    public Float realmGet$bearing() {
        return bearing;
    }

    @Override
    public Long realmGet$date() {
        return date;
    }

    @Override
    public Double realmGet$latitude() {
        return latitude;
    }

    @Override
    public Double realmGet$longitude() {
        return longitude;
    }

    @Override
    public Float realmGet$speed() {
        return speed;
    }

    @Override
    public void realmSet$accuracy(Float value) {
        accuracy = value;
    }

    @Override
    public void realmSet$altitude(Double value) {
        altitude = value;
    }

    @Override
    public void realmSet$bearing(Float value) {
        bearing = value;
    }

    @Override
    public void realmSet$date(Long value) {
        date = value;
    }

    @Override
    public void realmSet$latitude(Double value) {
        latitude = value;
    }

    @Override
    public void realmSet$longitude(Double value) {
        longitude = value;
    }

    @Override
    public void realmSet$speed(Float value) {
        speed = value;
    }
}
