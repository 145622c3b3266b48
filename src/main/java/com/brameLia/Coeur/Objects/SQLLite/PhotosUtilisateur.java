/*
 * Stores each photo the user takes with its position, file path and time in seconds. createPhoto
 * builds and saves the row in one transaction, and getNumberOfPhotos counts the rows. Both open
 * the user-and-global Realm, close it before returning and send failures to ExceptionManager.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

/**
 * Photo taken by the user, kept in the Realm between user and global data. The photos are named
 * after their number ("N.jpg"), so getNumberOfPhotos gives the name of the next one.
 */
public class PhotosUtilisateur extends RealmObject {

    @PrimaryKey
    @Required
    private Integer idPhoto;

    @Required
    private Double latitude;

    @Required
    private Double longitude;

    @Required
    private String cheminPhoto;

    @Required
    private Long date;

    public PhotosUtilisateur() {
        this.idPhoto = 0;
        this.latitude = 0.0;
        this.longitude = 0.0;
        this.cheminPhoto = "";
        this.date = 0L;
    }

    public void setIdPhoto(Integer idPhoto) {
        this.idPhoto = idPhoto;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setCheminPhoto(String cheminPhoto) {
        this.cheminPhoto = cheminPhoto;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    /**
     * The parameters are primitive doubles because callers pass 0, 0 when no position is known.
     */
    public static void createPhoto(double latitude, double longitude, String cheminPhoto) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            realm.beginTransaction();
            PhotosUtilisateur photo = new PhotosUtilisateur();
            // The id is the row count before this photo, read inside the transaction: with 3
            // photos stored, the new one gets 3.
            photo.setIdPhoto((int) realm.where(PhotosUtilisateur.class).count());
            photo.setLatitude(latitude);
            photo.setLongitude(longitude);
            photo.setCheminPhoto(cheminPhoto);
            // Milliseconds divided by 1000 gives whole seconds: 12,345 ms becomes 12.
            photo.setDate(new Date().getTime() / 1000L);
            // Because the class has a primary key, copyToRealmOrUpdate replaces a row that already
            // has this id instead of throwing.
            realm.copyToRealmOrUpdate(photo);
            realm.commitTransaction();
        } catch (Exception e) {
            // A failure before commit leaves the transaction open, and cancelling it drops the
            // partial write before the Realm is closed.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }

    public static long getNumberOfPhotos() {
        long nombrePhotos = 0;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            // A failed query leaves 0, the same result as an empty store.
            nombrePhotos = realm.where(PhotosUtilisateur.class).count();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return nombrePhotos;
    }
}
