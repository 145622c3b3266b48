/*
 * Keeps, for each synced feature, when it last changed locally and when it was last sent.
 * initIfNeeded makes sure every configured feature has a row, and updateDateUpdateForFeature
 * stamps a change. Both run in one transaction on the user-and-global Realm and cancel it on
 * failure, so no partial write is committed.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.content.Context;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Date;

/**
 * One row per feature of GlobalConfig.featuresToSyncWithBdd (wish list, check-in), kept in the
 * Realm between user and global data. dateUpdate is the last local change, dateSync the last
 * time the feature was sent to the server; the sync service sends a feature when dateUpdate is
 * later than dateSync. Dates are in seconds, like the check-in and wish-list dates.
 */
public class SyncWithBddFeatures extends RealmObject {

    /**
     * The feature id is the primary key, so each feature has at most one row.
     */
    @PrimaryKey
    @Required
    private Integer idFeature;

    @Required
    private Long dateUpdate;

    @Required
    private Long dateSync;

    /**
     * Both dates start at 0, and 0 is not later than 0, so a fresh row is not sent until a change
     * is recorded.
     */
    public SyncWithBddFeatures() {
        this.idFeature = 0;
        this.dateUpdate = 0L;
        this.dateSync = 0L;
    }

    public void setIdFeature(Integer idFeature) {
        this.idFeature = idFeature;
    }

    public Long getDateUpdate() {
        return dateUpdate;
    }

    public void setDateUpdate(Long dateUpdate) {
        this.dateUpdate = dateUpdate;
    }

    public Long getDateSync() {
        return dateSync;
    }

    public void setDateSync(Long dateSync) {
        this.dateSync = dateSync;
    }

    /**
     * Creates the missing feature rows, never synced and never changed.
     */
    public static void initIfNeeded() {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            realm.beginTransaction();
            // Checking each id first makes repeat calls harmless: a feature that already has a row
            // keeps its dates.
            for (Integer idFeature : GlobalConfig.featuresToSyncWithBdd) {
                if (realm.where(SyncWithBddFeatures.class).equalTo("idFeature", idFeature).count() == 0) {
                    SyncWithBddFeatures feature = new SyncWithBddFeatures();
                    feature.setIdFeature(idFeature);
                    // The plain copyToRealm is enough here, since the count check above, made in
                    // the same transaction, shows no row with this key exists yet.
                    realm.copyToRealm(feature);
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }

    /**
     * Marks the feature as changed now, so the sync service sends it.
     */
    public static void updateDateUpdateForFeature(Context context, Integer idFeature) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            realm.beginTransaction();
            // The lookup runs inside the transaction, so the returned row is managed and can be
            // changed directly.
            SyncWithBddFeatures feature = realm.where(SyncWithBddFeatures.class).equalTo("idFeature", idFeature).findFirst();
            // A feature with no row yet gets one here with dateSync still 0, so any positive
            // dateUpdate makes it due for sending.
            if (feature == null) {
                feature = new SyncWithBddFeatures();
                feature.setIdFeature(idFeature);
                feature.setDateUpdate(new Date().getTime() / 1000L);
                realm.copyToRealm(feature);
            } else {
                // Only dateUpdate moves, and dateSync is left for the sync service. Example: a row
                // synced at 500 and changed at 800 becomes due, since 800 is later than 500.
                feature.setDateUpdate(new Date().getTime() / 1000L);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            new ExceptionManager(e, context);
        }
        realm.close();
    }
}
