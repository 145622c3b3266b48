/*
 * Stores one country in Realm (id, two-letter ISO code, name, image URL), mapped from JSON keys,
 * and provides a static reader that lists every stored country. getAllCountries opens its own
 * Realm on the global configuration, copies each result into a plain Country built with the
 * four-argument constructor, closes the Realm and returns the copies sorted by name.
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

import java.util.ArrayList;

public class Country extends RealmObject {

    @Expose
    @SerializedName("country_id")
    @PrimaryKey
    @Required
    private Integer idCountry;

    @SerializedName("iso_code_2")
    private String isoCodeDeux;

    @SerializedName("name")
    private String nom;

    @SerializedName("url")
    private String urlImage;

    /**
     * Realm needs this no-argument constructor to create managed instances.
     */
    public Country() {

    }

    public Country(Integer idCountry, String isoCodeDeux, String nom, String urlImage) {
        this.idCountry = idCountry;
        this.isoCodeDeux = isoCodeDeux;
        this.nom = nom;
        this.urlImage = urlImage;
    }

    public Integer getIdCountry() {
        return this.idCountry;
    }

    public void setIdCountry(Integer idCountry) {
        this.idCountry = idCountry;
    }

    public String getIsoCodeDeux() {
        return this.isoCodeDeux;
    }

    public void setIsoCodeDeux(String isoCodeDeux) {
        this.isoCodeDeux = isoCodeDeux;
    }

    public String getNom() {
        return this.nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getUrlImage() {
        return this.urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public static ArrayList<Country> getAllCountries() {
        ArrayList<Country> countries = new ArrayList<Country>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            // Sorted ascending by the nom field. Copies are made instead of returning these
            // results, because managed objects can no longer be used once the Realm is closed
            // below.
            RealmResults<Country> results =  realm.where(Country.class).findAllSorted("nom");
            for (int i = 0; i<results.size(); i++) {
                countries.add(new Country(results.get(i).getIdCountry(),
                        results.get(i).getIsoCodeDeux(),
                        results.get(i).getNom(),
                        results.get(i).getUrlImage()));
            }
        }
        catch (Exception e) {
            // On failure the list holds whatever was copied before the error, possibly nothing;
            // the Realm is still closed and the list returned.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return countries;
    }



}
