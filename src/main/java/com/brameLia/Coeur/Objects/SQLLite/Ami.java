/*
 * Friend record stored in the user account Realm and filled from JSON through the Gson keys
 * user_id, username, totalcheckin and totalpoints. The public getters and setters go through the
 * realmGet$ and realmSet$ methods of AmiRealmProxyInterface rather than touching the fields
 * directly. getAmis and getAmisNumber each open a Realm instance from the user account
 * configuration, read from it, then close it, reporting errors to ExceptionManager.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.AmiRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;

public class Ami extends RealmObject implements AmiRealmProxyInterface
{
    @PrimaryKey
    @Required
    @SerializedName("user_id")
    @Expose
    private Integer id;


    @Required
    @SerializedName("username")
    @Expose
    private String pseudo;

    @Required
    @SerializedName("totalcheckin")
    @Expose
    private Integer nombreCheckIns;

    @Required
    @SerializedName("totalpoints")
    @Expose
    private Integer nombrePoints;

    /**
     * Leaves id null and gives the other required fields non-null defaults: an empty pseudo and
     * zero counts.
     */
    public Ami()
    {
        this.setPseudo("");
        this.setNombreCheckIns( 0);
        this.setNombrePoints( 0);
    }

    /**
     * The defaults are overwritten straight away by the arguments, so a null argument ends up
     * stored as null.
     */
    public Ami(Integer id, String pseudo, Integer nombreCheckIns, Integer nombrePoints)
    {
        this.setPseudo("");
        this.setNombreCheckIns( 0);
        this.setNombrePoints( 0);

        this.setId( id);
        this.setPseudo( pseudo);
        this.setNombreCheckIns(nombreCheckIns);
        this.setNombrePoints(nombrePoints);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getPseudo() {
        return realmGet$pseudo();
    }

    public void setPseudo(String pseudo) {
        realmSet$pseudo(pseudo);
    }

    public Integer getNombreCheckIns() {
        return realmGet$nombreCheckIns();
    }

    public void setNombreCheckIns(Integer nombreCheckIns) {
        realmSet$nombreCheckIns(nombreCheckIns);
    }

    public Integer getNombrePoints() {
        return realmGet$nombrePoints();
    }

    public void setNombrePoints(Integer nombrePoints) {
        realmSet$nombrePoints(nombrePoints);
    }

    /**
     * Builds a new unmanaged Ami from each stored friend so the returned list stays readable after
     * the Realm is closed below. If reading fails midway, the friends copied so far are returned.
     * An empty table gives an empty list.
     */
    public static ArrayList<Ami> getAmis()
    {
        ArrayList<Ami> amis = new ArrayList<>();

        //ouverture de la base
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());

        try
        {
            RealmResults<Ami> amisResult = realm.where(Ami.class).findAll();

            //parcout des amis
            for(int i = 0; i < amisResult.size(); i++)
            {
                amis.add(new Ami(amisResult.get(i).getId(), amisResult.get(i).getPseudo(), amisResult.get(i).getNombreCheckIns(), amisResult.get(i).getNombrePoints()));
            }
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        //fermeture de la base
        realm.close();

        return amis;
    }


    public static Long getAmisNumber()
    {
        Long nombreAmis = 0L;

        //ouverture de la base
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());

        try
        {
            // The count replaces the starting 0; if the query throws, 0 is returned.
            nombreAmis = realm.where(Ami.class).count();
        }
        catch(Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        //fermeture de la base
        realm.close();

        return nombreAmis;
    }

    //--------------------------------REALM------------------------

    @Override
    public Integer realmGet$id() {
        // The realmGet$ and realmSet$ methods read and write the plain fields, and the getters and
        // setters above call them.
        return id;
    }

    @Override
    public Integer realmGet$nombreCheckIns() {
        return nombreCheckIns;
    }

    @Override
    public Integer realmGet$nombrePoints() {
        return nombrePoints;
    }

    @Override
    public String realmGet$pseudo() {
        return pseudo;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$nombreCheckIns(Integer nombreCheckIns) {
        this.nombreCheckIns = nombreCheckIns;
    }

    @Override
    public void realmSet$nombrePoints(Integer nombrePoints) {
        this.nombrePoints = nombrePoints;
    }

    @Override
    public void realmSet$pseudo(String pseudo) {
        this.pseudo = pseudo;
    }
}
