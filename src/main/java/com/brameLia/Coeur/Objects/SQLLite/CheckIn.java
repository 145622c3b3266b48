/*
 * Stores a user's check-ins at monuments as Realm objects keyed by monument id, with static
 * helpers that each open the user-data Realm, run one query or transaction, and close it again.
 * The adding methods create or update a row, then record an Event or post an onObjectifMissionDone
 * message, push the list through CheckInApi.postCheckInOfUser and stamp the check-in feature's
 * update date through SyncWithBddFeatures. The counting and listing methods cross the user-data
 * Realm with the current city's monument data, so only check-ins whose monument is present there
 * are counted. Most methods hand failures to ExceptionManager and return their starting default.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Classes.CheckInApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onObjectifMissionDone;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.CheckInRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Where this class sets the time itself, date holds seconds since the epoch: milliseconds divided
 * by 1000.
 */
public class CheckIn extends RealmObject implements CheckInRealmProxyInterface
    {
    /**
     * Being the primary key, there is at most one check-in per monument, and Realm rejects a
     * createObject call with an id that already has a row.
     */
    @PrimaryKey
    @Expose
    @SerializedName("MONUMENT_ID")
    @Required
    private Integer idMonument;
    /**
     * addCheckInFromUserFor sets this true, while addCheckInFor(Integer) leaves it as created,
     * which separates check-ins the user confirmed from recorded ones.
     */
    @Required
    @Expose
    @SerializedName("CHECKED_BY_USER")
    private Boolean checkByUser;
    @Required
    @Expose
    @SerializedName("TIMESTAMP")
    private Long date;
    /**
     * Only addCheckInFromUserFor(int, boolean) and the copy in addCheckInFor(CheckIn) set this;
     * wasUserOnSpotForCheckInMonument and getListIdChecked read it.
     */
    @Expose
    @SerializedName("ON_SPOT")
    @Required
    private Boolean onSpot;
    private Integer idVille;

    public CheckIn()
        {
        this.setCheckByUser(false);
        this.setOnSpot(false);
        }


    public Long getDate()
        {
        return this.realmGet$date();
        }

    public void setDate(Long date)
        {
        this.realmSet$date(date);
        }

    public Boolean getCheckByUser()
        {
        return this.realmGet$checkByUser();
        }

    public void setCheckByUser(Boolean checkByUser)
        {
        this.realmSet$checkByUser(checkByUser);
        }

    public Integer getIdMonument()
        {
        return realmGet$idMonument();
        }

    public void setIdMonument(Integer idMonument)
        {
        this.realmSet$idMonument(idMonument);
        }

    public Integer getIdVille()
        {
        return realmGet$idVille();
        }

    public void setIdVille(Integer idVille)
        {
        this.realmSet$idVille(idVille);
        }

    /**
     * Counts check-ins whose monument also exists in the current city's data, e.g. three stored
     * check-ins with two of their monuments in that city give 2.
     */
    public static int getNumberOfCheckIn()
        {
        int numberOfMonumentChecked = 0;
        // User check-ins and city monument data live in separate Realms, so both must be open for
        // the cross-check and both are closed before returning.
        Realm realmUserData = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        Realm realmAppData = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(LocalConfig.getCurrentCity()));
        try
            {
            for (CheckIn unCheckIn : realmUserData.where(CheckIn.class).findAll())
                {
                if (realmAppData.where(Monument.class).equalTo("idMonument", unCheckIn.getIdMonument()).count() > 0)
                    {
                    numberOfMonumentChecked++;
                    }
                }
            }
        catch (Exception e)
            {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        // The closes sit after the catch so both Realms are released even when a query threw.
        realmUserData.close();
        realmAppData.close();
        return numberOfMonumentChecked;
        }

    /**
     * Inserts a new row from a caller-built CheckIn, such as one received from a sync, without
     * checking for an existing row and without posting to the API or creating an Event.
     */
    public static void addCheckInFor(CheckIn unCheckIn)
        {

        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());

        try
            {
            realm.beginTransaction();
            // A monument id that already has a row makes this throw, which leads to the catch,
            // cancelling the transaction and leaving the stored row unchanged.
            CheckIn checkInElement = realm.createObject(CheckIn.class, unCheckIn.getIdMonument());

            // Only these five fields are taken from the argument.
            checkInElement.setDate(unCheckIn.getDate());
            checkInElement.setIdVille(unCheckIn.getIdVille());
            checkInElement.setCheckByUser(unCheckIn.getCheckByUser());
            checkInElement.setOnSpot(unCheckIn.getOnSpot());
            realm.commitTransaction();
            }
        catch (Exception e)
            {
            // The exception may come from beginTransaction itself, so the transaction is cancelled
            // only if one is really open.
            if (realm.isInTransaction())
                {
                realm.cancelTransaction();
                }
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }

        realm.close();
        // The feature date is stamped even when the insert failed and was cancelled.
        SyncWithBddFeatures.updateDateUpdateForFeature(MonumentTrackerApplication.context,GlobalConfig.ID_FEATURE_CHECK_IN);
        }

    /**
     * Records an automatic check-in only for a monument with no row yet; a repeated call for the
     * same id does nothing.
     */
    public static void addCheckInFor(Integer idMonument)
        {
        if (!isMonumentChecked(idMonument))
            {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());

            try
                {
                realm.beginTransaction();
                CheckIn checkInElement = realm.createObject(CheckIn.class, idMonument);


                // Milliseconds become whole seconds, e.g. 1,700,000,000,123 ms gives
                // 1,700,000,000.
                checkInElement.setDate(new Date().getTime() / 1000L);
                // Only date and city are set here; checkByUser and onSpot stay as the new row was
                // created.
                checkInElement.setIdVille(LocalConfig.getCurrentCity());
                realm.commitTransaction();
                }
            catch (Exception e)
                {
                if (realm.isInTransaction())
                    {
                    realm.cancelTransaction();
                    }
                new ExceptionManager(e, MonumentTrackerApplication.context);
                }

            // The Realm is closed before the event, API post and feature stamp, and these follow
            // even when the transaction was cancelled.
            realm.close();
            Event.createEvent(new Event(Event.NOM_CLASSE_CHECK_IN, idMonument));

            CheckInApi.postCheckInOfUser();
            SyncWithBddFeatures.updateDateUpdateForFeature(MonumentTrackerApplication.context,GlobalConfig.ID_FEATURE_CHECK_IN);
            }

        }

    public static void addCheckInFromUserFor(int idMonument)
        {
        // Upgrades an existing automatic check-in to a user-confirmed one; with no row yet, or a
        // row already confirmed, nothing happens.
        if (isMonumentChecked(idMonument) && !isMonumentCheckedByUser(idMonument))
            {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());

            try
                {
                realm.beginTransaction();

                // The guard above found a row for this id, so the lookup inside the transaction
                // refers to it.
                CheckIn checkInElement = realm.where(CheckIn.class).equalTo("idMonument", idMonument).findFirst();
                // Confirming refreshes the timestamp to now, replacing the time of the automatic
                // check-in.
                checkInElement.setDate(new Date().getTime() / 1000L);
                checkInElement.setCheckByUser(true);
                realm.commitTransaction();
                }
            catch (Exception e)
                {
                realm.cancelTransaction();
                new ExceptionManager(e, MonumentTrackerApplication.context);
                }

            realm.close();
            // This path notifies through the event bus with onObjectifMissionDone instead of
            // creating an Event as the insert paths do.
            MonumentTrackerApplication.eventBus.post(new onObjectifMissionDone(GlobalConfig.ID_CHECK_IN, idMonument));

            CheckInApi.postCheckInOfUser();
            SyncWithBddFeatures.updateDateUpdateForFeature(MonumentTrackerApplication.context,GlobalConfig.ID_FEATURE_CHECK_IN);

            }
        }

    /**
     * Creates a user-confirmed check-in with the given on-spot flag, only when the monument has no
     * row; an existing automatic row is not upgraded here.
     */
    public static void addCheckInFromUserFor(int idMonument, boolean onSpot)
        {
        if (!isMonumentInCheckInList(idMonument))
            {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());

            try
                {
                realm.beginTransaction();
                // Built unmanaged and then copied in, so every @Required field is filled before
                // Realm stores the object.
                CheckIn unCheckIn = new CheckIn();
                unCheckIn.setDate(new Date().getTime() / 1000L);
                unCheckIn.setIdMonument(idMonument);
                unCheckIn.setIdVille(LocalConfig.getCurrentCity());
                unCheckIn.setCheckByUser(true);
                unCheckIn.setOnSpot(onSpot);
                realm.copyToRealm(unCheckIn);
                realm.commitTransaction();
                }
            catch (Exception e)
                {
                realm.cancelTransaction();
                new ExceptionManager(e, MonumentTrackerApplication.context);
                }

            realm.close();
            Event.createEvent(new Event(Event.NOM_CLASSE_CHECK_IN, idMonument));
            CheckInApi.postCheckInOfUser();
            SyncWithBddFeatures.updateDateUpdateForFeature(MonumentTrackerApplication.context,GlobalConfig.ID_FEATURE_CHECK_IN);

            }
        }

    /**
     * Reports whether any row exists for the id, whatever its flags, by counting rows with that
     * primary key.
     */
    public static Boolean isMonumentInCheckInList(int idMonument)
        {
        Boolean isMonumentInWishList = false;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());

        try
            {
            Long numberOfMonumentInWishList = realm.where(CheckIn.class)
                    .equalTo("idMonument", idMonument)
                    .count();

            // With the primary key the count is 0 or 1, so any positive value means the monument
            // is listed.
            if (numberOfMonumentInWishList != null && numberOfMonumentInWishList > 0)
                {
                isMonumentInWishList = true;
                }
            }
        catch (Exception e)
            {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }

        realm.close();

        return isMonumentInWishList;
        }

    /**
     * Works on a Realm the caller already has open and leaves it open, so the caller keeps
     * ownership and must close it.
     */
    public static Boolean isMonumentChecked(Realm realm, int idMonument)
        {
        Boolean monumentChecked = false;
        try
            {
            Long nbCheckIn = realm.where(CheckIn.class)
                    .equalTo("idMonument", idMonument)
                    .count();
            if (nbCheckIn != null && nbCheckIn > 0)
                {

                monumentChecked = true;
                }
            }
        catch (Exception e)
            {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }

        return monumentChecked;
        }

    /**
     * Same test as the overload above, but opens and closes its own user-data Realm.
     */
    public static Boolean isMonumentChecked(int idMonument)
        {
        Boolean monumentChecked = false;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try
            {
            Long nbCheckIn = realm.where(CheckIn.class)
                    .equalTo("idMonument", idMonument)
                    .count();
            if (nbCheckIn != null && nbCheckIn > 0)
                {
                monumentChecked = true;
                }
            }
        catch (Exception e)
            {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        realm.close();
        return monumentChecked;
        }

    /**
     * Counts rows matching both the id and checkByUser true, so an automatic check-in alone gives
     * false; the caller's Realm is not closed.
     */
    public static Boolean isMonumentCheckedByUser(Realm realm, int idMonument)
        {
        Boolean monumentCheckedByUser = false;
        try
            {
            Long numberOfMonumentCheckedByUser = realm.where(CheckIn.class)
                    .equalTo("checkByUser", true)
                    .equalTo("idMonument", idMonument)
                    .count();

            // The count is never null here, so it is compared directly without the null test the
            // other helpers use.
            if (numberOfMonumentCheckedByUser > 0)
                {

                monumentCheckedByUser = true;
                }
            }
        catch (Exception e)
            {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }

        return monumentCheckedByUser;
        }

    /**
     * Self-contained form of the user-confirmed test that opens and closes its own Realm.
     */
    public static Boolean isMonumentCheckedByUser(int idMonument)
        {
        Boolean monumentCheckedByUser = false;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try
            {
            Long numberOfMonumentCheckedByUser = realm.where(CheckIn.class)
                    .equalTo("checkByUser", true)
                    .equalTo("idMonument", idMonument)
                    .count();

            if (numberOfMonumentCheckedByUser > 0)
                {
                monumentCheckedByUser = true;
                }
            }
        catch (Exception e)
            {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        realm.close();
        return monumentCheckedByUser;
        }

    /**
     * Works in two passes: collect ids of check-ins whose monument exists in the current city's
     * data, then load each monument from the global data Realm.
     */
    public static ArrayList<Monument> getCheckInList()
        {
        ArrayList<Monument> checkInMonuments = new ArrayList<>();
        ArrayList<Monument> monumentsId = new ArrayList<Monument>();

        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        Realm realmAppData = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(LocalConfig.getCurrentCity()));
        try
            {
            // On récupere donc l'id de touts les checkin
            RealmResults<CheckIn> checkIns = realm.where(CheckIn.class).findAll();
            for (CheckIn unCheckIn : checkIns)
                {
                if (realmAppData.where(Monument.class).equalTo("idMonument", unCheckIn.getIdMonument()).count() > 0)
                    {
                    // This temporary Monument carries the id and the date as text; only its id is
                    // read in the second pass.
                    monumentsId.add(new Monument(unCheckIn.getIdMonument(), unCheckIn.getDate() + ""));
                    }
                }
            }
        catch (Exception e)
            {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }

        realm.close();
        realmAppData.close();

        // The second lookup uses the global data configuration without a city argument, unlike the
        // first pass.
        realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try
            {
            for (int j = 0; j < monumentsId.size(); j++)
                {
                Monument monument = realm.where(Monument.class).equalTo("idMonument", monumentsId.get(j).getIdMonument()).findFirst();
                // Results follow the order of check-ins returned by the first query.
                checkInMonuments.add(new Monument(monument));
                }
            }
        catch (Exception e)
            {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }

        realm.close();

        return checkInMonuments;
        }

    /**
     * Serialises every stored check-in into a JSON array with the keys checkByUser, idMonument and
     * date; onSpot and idVille are left out.
     */
    public static JSONArray getCheckInListToSendToApi()
        {
        JSONArray checkInList = new JSONArray();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());

        try
            {
            // Reads run inside a transaction, so a failure cancels it and the method returns
            // whatever entries were added before the exception.
            realm.beginTransaction();

            RealmResults<CheckIn> checkIns = realm.where(CheckIn.class).findAll();
            for (CheckIn checkIn : checkIns)
                {
                JSONObject checkInObject = new JSONObject();
                // These keys are written by hand and differ from the @SerializedName names on the
                // fields.
                checkInObject.put("checkByUser", checkIn.getCheckByUser());
                checkInObject.put("idMonument", checkIn.getIdMonument());
                checkInObject.put("date", checkIn.getDate());
                checkInList.put(checkInObject);
                }
            realm.commitTransaction();
            }
        catch (Exception e)
            {
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        realm.close();

        return checkInList;
        }

    /**
     * All deletions share one transaction, so a failure part way cancels every deletion in the
     * list.
     */
    public static void deleteAllCheckInFor(ArrayList<Integer> idMonuments)
        {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try
            {
            realm.beginTransaction();
            for (Integer idMonument : idMonuments)
                {
                // Ids without a row are skipped; with the primary key there is at most one row to
                // delete per id.
                if (realm.where(CheckIn.class).equalTo("idMonument", idMonument).count() > 0)
                    {
                    CheckIn checkIn = realm.where(CheckIn.class).equalTo("idMonument", idMonument).findFirst();
                    checkIn.deleteFromRealm();
                    }
                }
            realm.commitTransaction();
            }
        catch (Exception e)
            {
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        realm.close();
        }

    /**
     * Gives the same count as getNumberOfCheckIn, but has no catch, so an exception from a query
     * reaches the caller.
     */
    public static int getNumberOfPOIVisited()
        {
        int value = 0;
        Realm realmUserData = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        Realm realmAppData = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(LocalConfig.getCurrentCity()));

        for (CheckIn check : realmUserData.where(CheckIn.class).findAll())
            {
            if (realmAppData.where(Monument.class).equalTo("idMonument", check.getIdMonument()).count() > 0)
                {
                value++;
                }
            }

        realmAppData.close();
        realmUserData.close();

        return value;
        }

    /**
     * The public getters and setters route through these accessors, which a Realm proxy subclass
     * can override for managed objects.
     */
    @Override
    public Boolean realmGet$checkByUser()
        {
        return checkByUser;
        }

    @Override
    public void realmSet$checkByUser(Boolean checkByUser)
        {
        this.checkByUser = checkByUser;
        }

    @Override
    public Long realmGet$date()
        {
        return date;
        }

    @Override
    public void realmSet$date(Long date)
        {
        this.date = date;
        }

    @Override
    public Integer realmGet$idMonument()
        {
        return idMonument;
        }

    @Override
    public void realmSet$idMonument(Integer idMonument)
        {
        this.idMonument = idMonument;
        }

    @Override
    public Integer realmGet$idVille()
        {
        return idVille;
        }

    @Override
    public void realmSet$idVille(Integer idVille)
        {
        this.idVille = idVille;
        }

    @Override
    public Boolean realmGet$onSpot()
        {
        return onSpot;
        }

    @Override
    public void realmSet$onSpot(Boolean onSpot)
        {
        this.onSpot = onSpot;
        }

    public Boolean getOnSpot()
        {
        return realmGet$onSpot();
        }

    public void setOnSpot(Boolean onSpot)
        {
        this.realmSet$onSpot(onSpot);
        }


    // on regarde si le checkin du monument a été fait sur place
    public static boolean wasUserOnSpotForCheckInMonument(int idMonument)
        {
        // Starts true, so if the query throws the method reports true.
        boolean onSpotedByUser = true;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try
            {
            Long numberOfMonumentCheckOnSpot = realm.where(CheckIn.class)
                    .equalTo("onSpot", true)
                    .equalTo("idMonument", idMonument)
                    .count();
            // Any row for this id with onSpot true means the check-in was made in place; a missing
            // row gives false.
            if (numberOfMonumentCheckOnSpot > 0)
                {
                onSpotedByUser = true;
                }
            else
                {
                onSpotedByUser = false;
                }
            }
        catch (Exception e)
            {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        realm.close();
        return onSpotedByUser;
        }

    /**
     * Keeps the ids from getCheckInList whose check-in was made on spot; each test opens its own
     * Realm, one per monument.
     */
    public static ArrayList<Integer> getListIdChecked()
        {
        ArrayList<Monument> listeChecks = getCheckInList();
        ArrayList<Integer> listeId = new ArrayList<>();
        for (int i = 0; i < listeChecks.size(); i++)
            {
            if (wasUserOnSpotForCheckInMonument(listeChecks.get(i).getIdMonument()))
                {
                listeId.add(listeChecks.get(i).getIdMonument());
                }
            }
        return listeId;
        }

    /**
     * Deletes every row with this id after confirming one exists; unlike the other writers it has
     * no catch and sends nothing to the API.
     */
    public static void removeFromCheckInListe(int idMonument)
        {
        if (isMonumentInCheckInList(idMonument))
            {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());

            realm.beginTransaction();

            // findAll with deleteAllFromRealm removes all matching rows at once, which with the
            // primary key is at most one.
            RealmResults<CheckIn> elements = realm.where(CheckIn.class)
                    .equalTo("idMonument", idMonument)
                    .findAll();
            elements.deleteAllFromRealm();

            realm.commitTransaction();

            realm.close();
            }
        }
    }
