/*
 * Stores countries as Realm objects, each with an id and a name, and provides static lookups on
 * the local Realm. Each helper opens a Realm on the global data configuration, closes it after the
 * catch and returns its default (an empty list, an empty string or 0) if the query throws.
 * getPaysAvailable and getListOfLetterOfPays run the same case-insensitive substring search sorted
 * by name. Because of that, the positions stored in the letter items point into the country list
 * that the same search returns.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.quavoza.models.AlphabetItem;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.List;

public class Pays extends RealmObject {
    /* ################################################################
    ATTRIBUT
     */

    @PrimaryKey
    @Required
    @SerializedName("country_id")
    @Expose
    private Integer idPays;
    @SerializedName("Nom")
    @Expose
    private String nom;

    /* ################################################################
    GETTER/SETTER
     */

    public Integer getIdPays() {
        return idPays;
    }

    public void setIdPays(Integer idPays) {
        this.idPays = idPays;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    /* ################################################################
    CONSTRUCTEUR
     */

    public Pays() {
        // Defaults to id 0 and an empty name.
        this.idPays = 0;
        this.nom = "";
    }

    /**
     * @param idPays id du pays
     * @param nom nom du pays
     */
    public Pays(Integer idPays, String nom) {
        // The defaults are overwritten at once, so null arguments end up stored as null.
        this.idPays = 0;
        this.nom = "";
        this.idPays = idPays;
        this.nom = nom;
    }

    /* ################################################################
    METHODE STATIC
     */

    /**
     * @return les pays locaux enregistré dans l'application mobile
     */
    public static ArrayList<Pays> getPaysAvailable(String recherche){
        ArrayList<Pays> paysListe = new ArrayList<>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            // Matches the search anywhere in the name, ignoring case, and sorts by name in
            // ascending order.
            RealmResults<Pays> pays = realm.where(Pays.class).contains("nom",recherche, Case.INSENSITIVE ).findAllSorted("nom");
            for(int i = 0; i < pays.size(); i++) {
                // Copies each row into a new unmanaged Pays, because managed Realm objects can't
                // be used after realm.close().
                paysListe.add(new Pays(pays.get(i).getIdPays(),pays.get(i).getNom()));
            }
            DebugUtilities.displayInConsole("RECHERCHE PAYS : " + recherche);
            DebugUtilities.displayInConsole("NOMBRE PAYS : " + paysListe.size());

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return paysListe;
    }

    /**
     * @param idPays id du pays
     * @return le nom du pays
     */
    public static String getPaysNameForId(Integer idPays){
        String nomPays = "";
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            // If no country has the id, findFirst gives null, getNom throws and the empty name is
            // returned.
            Pays pays = realm.where(Pays.class).equalTo("idPays",idPays).findFirst();
            nomPays = pays.getNom();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return nomPays;
    }

    /**
     * @param recherche string saisie par l'utilisateur
     * @return Liste des lettre des pays stocké dans l'appli
     */
    public static ArrayList<AlphabetItem> getListOfLetterOfPays(String recherche){
        ArrayList<AlphabetItem> alphabetItems = new ArrayList<>();
        List<String> strAlphabets = new ArrayList<String>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            RealmResults<Pays> pays = realm.where(Pays.class).contains("nom",recherche, Case.INSENSITIVE ).findAllSorted("nom");
            for (int i = 0; i < pays.size(); i++) {
                // Null or blank names give no letter; a leading space is not trimmed before the
                // first character is taken.
                if (pays.get(i).getNom() != null && !pays.get(i).getNom().trim().isEmpty()) {
                    // The first character is compared case-sensitively, so "a" and "A" produce
                    // separate items.
                    if (!strAlphabets.contains(pays.get((i)).getNom().substring(0, 1))) {
                        strAlphabets.add(pays.get((i)).getNom().substring(0, 1));
                        // i is the position of the first country with this letter in the sorted
                        // results. Example: Allemagne(0), Autriche(1), Belgique(2) give A at 0 and
                        // B at 2.
                        AlphabetItem item = new AlphabetItem(i, pays.get((i)).getNom().substring(0, 1), false);
                        alphabetItems.add(item);
                    }
                }
            }
            strAlphabets.clear();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return alphabetItems;
    }

    public static long getPaysNumber(){
        long nombrePays = 0;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            // Counts every stored country, with no search filter.
            nombrePays = realm.where(Pays.class).count();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return nombrePays;
    }


}
