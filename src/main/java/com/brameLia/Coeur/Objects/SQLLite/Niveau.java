/*
 * Stores game levels as Realm objects, each with an id, a title and a point range, filled from
 * JSON through the Gson field names. Every static helper opens its own Realm on the global data
 * configuration, queries the Niveau table and closes the Realm after the catch. When a query
 * throws, the exception goes to ExceptionManager and the helper returns its default (an empty
 * string or 0). The per-user helpers compare the user's points with the largest maxPoints: at or
 * above it they use the top level, otherwise the first level whose range holds the points.
 * getMaxPointsForCurrentLevelOfUser and getPourcentageAvancementForUser both build on
 * getIdLevelForUser, which opens a second Realm while theirs is still open.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class Niveau extends RealmObject {

    @PrimaryKey
    @Required
    @SerializedName("LEVEL_ID")
    @Expose
    private Integer idLevel;
    @Required
    @SerializedName("LEVEL_TITLE")
    @Expose
    private String nom;
    /**
     * Inclusive lower bound of the level, as the lookup loops use it.
     */
    @Required
    @SerializedName("MIN_POINT")
    @Expose
    private Integer minPoints;
    /**
     * Exclusive upper bound of the level; the largest value in the table is also the threshold for
     * reaching the top level.
     */
    @Required
    @SerializedName("MAX_POINT")
    @Expose
    private Integer maxPoints;

    /* ################################################################
    GETTER/SETTER
     */

    public Integer getIdLevel() {
        return idLevel;
    }

    public void setIdLevel(Integer idLevel) {
        this.idLevel = idLevel;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public Integer getMinPoints() {
        return minPoints;
    }

    public void setMinPoints(Integer minPoints) {
        this.minPoints = minPoints;
    }

    public Integer getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(Integer maxPoints) {
        this.maxPoints = maxPoints;
    }

    /* ################################################################
    CONSTRUCTEUR
     */

    public Niveau() {
    }

    public Niveau(String nom) {
        this.nom = nom;
    }

    /* ################################################################
    METHODE STATIQUES
     */

    public static String getMaxLevelName(){
        String nomLevelMax = "";
        // The Realm is closed after the catch, so it is released even when the query throws.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            // On an empty table Realm's max gives null, so longValue throws and the catch leaves
            // the empty name.
            Number idMax = realm.where(Niveau.class).max("maxPoints");
            // If several levels share the largest maxPoints, findFirst takes just one of them.
            Niveau niveau = realm.where(Niveau.class).equalTo("maxPoints", Long.valueOf(idMax.longValue())).findFirst();
            nomLevelMax = niveau.getNom();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return nomLevelMax;
    }

    public static Integer getMaxLevelId(){
        Integer idLevelMax = 0;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Number idMax = realm.where(Niveau.class).max("maxPoints");
            Niveau niveau = realm.where(Niveau.class).equalTo("maxPoints", Long.valueOf(idMax.longValue())).findFirst();
            idLevelMax = niveau.getIdLevel();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return idLevelMax;
    }

    public static Long getMaxLevelPoints(){
        Long pointsLevelMax = (long) 0;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Number pointMax = realm.where(Niveau.class).max("maxPoints");
            pointsLevelMax = pointMax.longValue();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return pointsLevelMax;
    }

    public static String getLevelForUser(){
        String nomLevelUser = "";
        // Example: with maxPoints 100, 250 and 500, a user with 500 or 600 points gets the top
        // level without scanning the ranges.
        if(Utilisateur.getUserPoints() >= getMaxLevelPoints()){
            nomLevelUser = getMaxLevelName();
        }else{
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
            try {
                RealmResults<Niveau> niveaux = realm.where(Niveau.class).findAll();
                int pointsUtilisateur = Utilisateur.getUserPoints();
                // The rows are scanned in table order and the loop stops at the first match, so
                // with overlapping ranges the earlier row wins; if no range holds the points the
                // name stays empty.
                for(int i = 0; i < niveaux.size();i++){
                    // Min is inclusive and max exclusive: with a level from 100 to 250, 100 points
                    // match it but 250 points fall to the next level.
                    if(pointsUtilisateur < niveaux.get(i).getMaxPoints() && pointsUtilisateur >= niveaux.get(i).getMinPoints()){
                        nomLevelUser = niveaux.get(i).getNom();
                        break;
                    }
                }
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            realm.close();
        }
        return nomLevelUser;
    }

    public static Integer getMaxPointsForCurrentLevelOfUser(){
        Integer maxPointsForCurrentLevel = 0;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            // If getIdLevelForUser returns 0 and no row has that id, findFirst gives null, the
            // call throws and the result stays 0.
            Niveau niveau = realm.where(Niveau.class).equalTo("idLevel", getIdLevelForUser()).findFirst();
            maxPointsForCurrentLevel = niveau.getMaxPoints();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return maxPointsForCurrentLevel;
    }

    public static Integer getIdLevelForUser(){
        Integer idLevelUser = 0;
        // Uses the same threshold and range test as getLevelForUser, so the id and the name
        // returned for a user refer to the same level.
        if(Utilisateur.getUserPoints() >= getMaxLevelPoints()){
            idLevelUser = getMaxLevelId();
        }else{
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
            try {
                RealmResults<Niveau> niveaux = realm.where(Niveau.class).findAll();
                int pointsUtilisateur = Utilisateur.getUserPoints();
                for(int i = 0; i < niveaux.size();i++){
                    if(pointsUtilisateur < niveaux.get(i).getMaxPoints() && pointsUtilisateur >= niveaux.get(i).getMinPoints()){
                        idLevelUser = niveaux.get(i).getIdLevel();
                        break;
                    }
                }
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            realm.close();
        }
        return idLevelUser;
    }

    public static Integer getPourcentageAvancementForUser(){
        Integer pourcentageAvancement = 0;
        // At or above the top threshold, progress is a flat 100 and no level is looked up.
        if(Utilisateur.getUserPoints() >= getMaxLevelPoints()){
            pourcentageAvancement = 100;
        }else{
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
            try {
                Niveau niveau = realm.where(Niveau.class).equalTo("idLevel", getIdLevelForUser()).findFirst();
                int pointsUtilisateur = Utilisateur.getUserPoints();
                int maxPointsForLevel = niveau.getMaxPoints();
                // Rebases the points and the ceiling to the level's start; when min is 0 the
                // subtraction would change nothing.
                if(niveau.getMinPoints() != 0){
                    pointsUtilisateur = pointsUtilisateur - niveau.getMinPoints();
                    maxPointsForLevel = maxPointsForLevel - niveau.getMinPoints();
                }

                // Integer division truncates: for min 100, max 250 and 175 points this gives (75 *
                // 100) / 150 = 50, and 174 points give 49.
                pourcentageAvancement = (pointsUtilisateur * 100) / maxPointsForLevel;

            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            realm.close();
        }
        return pourcentageAvancement;
    }
}
