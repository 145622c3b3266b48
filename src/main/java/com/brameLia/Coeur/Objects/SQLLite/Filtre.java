/*
 * Describes a monument filter, typed as category, label or widget, and decides which filters are
 * shown. The String-taking constructor turns server values into typed fields. Type keywords become
 * FiltresType values and the id "items_left" becomes "-1". The name comes from a JSON dictionary
 * and the icon from a drawable resource name; an unusable name or icon marks the filter
 * FILTER_ERROR. getFiltresListes keeps, from the shared GlobalDatas list, the filters matching at
 * least one stored Monument, widgets, and the special ids "-1" (category) and "-2" (label);
 * getDefaultFiltre and fromNameToObject pick single filters.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.content.Context;
import android.util.Log;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Enum.FiltresType;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.R;

import io.realm.Realm;

import java.util.ArrayList;

import junit.framework.Assert;

import org.json.JSONObject;

public class Filtre {

    private String nomDuFiltre;
    private String filtreId;
    private Integer iconDuFiltre;
    private FiltresType typeDuFiltre;

    /**
     * The type is set first because setNomDuFiltre and setIconDuFiltre may overwrite it with
     * FILTER_ERROR, and setting it after them would erase that mark.
     */
    public Filtre(String typeDuFiltre,String idAFiltre,JSONObject dicNomDuFiltre,String nomIconDuFiltre){
        setTypeDuFiltre(typeDuFiltre);
        setIdAFiltre(idAFiltre);
        setNomDuFiltre(dicNomDuFiltre);
        setIconDuFiltre(nomIconDuFiltre);
    }

    /**
     * Takes a ready name and drawable id, so only an unknown type keyword can yield FILTER_ERROR
     * here.
     */
    public Filtre(String typeDuFiltre,String idAFiltre,String nomDuFiltre,Integer iconDuFiltre){
        setTypeDuFiltre(typeDuFiltre);
        setNomDuFiltre(nomDuFiltre);
        setIdAFiltre(idAFiltre);
        setIconDuFiltre(iconDuFiltre);
    }

    /**
     * Returns a new list, empty when the shared list is null. FILTER_ERROR filters match no branch
     * and are dropped. A category id that is not an int makes parseInt throw inside the loop; that
     * filter is logged and skipped while the others continue.
     */
    public static ArrayList<Filtre> getFiltresListes(){
        ArrayList<Filtre> listeDesFiltresActifs = new ArrayList<>();
        ArrayList<Filtre> listeDesFiltresDansLaBase = GlobalDatas.getInstance().getListeDesFiltres();
        if(listeDesFiltresDansLaBase != null ){
            for( Filtre unFiltre:listeDesFiltresDansLaBase) {
                try {
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                    if(unFiltre.getTypeDuFiltre() == FiltresType.FILTER_ON_CATEGORY){
                        long nbMonumentsForFiltre = 0;
                        if(unFiltre.getIdAFiltre().equals("-1")){
                            listeDesFiltresActifs.add(unFiltre);
                        }
                        // A current city of -1 means no city restriction, so every stored monument
                        // is counted.
                        if(LocalConfig.getCurrentCity() ==-1){
                            nbMonumentsForFiltre = realm.where(Monument.class).equalTo("idCategorie",Integer.parseInt( unFiltre.getIdAFiltre())).count();
                        }else{
                            nbMonumentsForFiltre =  realm.where(Monument.class).equalTo("idVille",LocalConfig.getCurrentCity()).equalTo("idCategorie",Integer.parseInt(unFiltre.getIdAFiltre())).count();
                        }
                        if(nbMonumentsForFiltre > 0) {
                            listeDesFiltresActifs.add(unFiltre);
                        }
                    }else if(unFiltre.getTypeDuFiltre() == FiltresType.FILTER_ON_LABEL){
                        long nbMonumentsForFiltre = 0;
                        if(unFiltre.getIdAFiltre().equals("-2")){
                            listeDesFiltresActifs.add(unFiltre);
                        }
                        if(LocalConfig.getCurrentCity() ==-1){
                            // labels holds ids joined by commas, so the four queries cover a lone
                            // id and the id in the middle, at the start or at the end. For labels
                            // "3,12,5" and id "12", the last three queries each match once. A
                            // monument may be counted several times; only a count above zero
                            // matters.
                            nbMonumentsForFiltre = realm.where(Monument.class).equalTo("labels",unFiltre.getIdAFiltre()).count();
                            nbMonumentsForFiltre += realm.where(Monument.class).contains("labels","," + unFiltre.getIdAFiltre() + ",").count();
                            nbMonumentsForFiltre += realm.where(Monument.class).contains("labels",unFiltre.getIdAFiltre() + ",").count();
                            nbMonumentsForFiltre += realm.where(Monument.class).contains("labels","," + unFiltre.getIdAFiltre()).count();
                        }else{
                            nbMonumentsForFiltre =  realm.where(Monument.class).equalTo("idVille",LocalConfig.getCurrentCity()).equalTo("labels",unFiltre.getIdAFiltre()).count();
                            nbMonumentsForFiltre +=  realm.where(Monument.class).equalTo("idVille",LocalConfig.getCurrentCity()).contains("labels","," + unFiltre.getIdAFiltre() + ",").count();
                            nbMonumentsForFiltre +=  realm.where(Monument.class).equalTo("idVille",LocalConfig.getCurrentCity()).contains("labels",unFiltre.getIdAFiltre() + ",").count();
                            nbMonumentsForFiltre +=  realm.where(Monument.class).equalTo("idVille",LocalConfig.getCurrentCity()).contains("labels","," + unFiltre.getIdAFiltre()).count();
                        }
                        if(nbMonumentsForFiltre > 0) {
                            listeDesFiltresActifs.add(unFiltre);
                        }
                    }else if(unFiltre.getTypeDuFiltre() == FiltresType.FILTER_WIDGET){
                        listeDesFiltresActifs.add(unFiltre);
                    }
                }catch (Exception ex){
                    Log.d("erreur","erreur");
                }
            }

        }
        return listeDesFiltresActifs;
    }

    /**
     * Prefers the active label filter with id "-2". Otherwise it builds a category filter with id
     * "-1", the localized monuments title and a fixed drawable, without adding it to the shared
     * list.
     */
    public static Filtre getDefaultFiltre(){
        ArrayList<Filtre> listeDesFiltres = getFiltresListes();
        for (Filtre unFiltre : listeDesFiltres) {
            if (unFiltre.getIdAFiltre().equals("-2")) {
                return unFiltre;
            }
        }
        Filtre defaultFiltre = new Filtre("category_id", "-1", MonumentTrackerApplication.context.getString(R.string.titre_filtre_monuments), R.drawable.blackbgmt);
        return defaultFiltre;
    }

    public FiltresType getTypeDuFiltre() {
        return typeDuFiltre;
    }

    /**
     * "none" is treated as a category filter, and any other unknown keyword gives FILTER_ERROR. A
     * null argument throws NullPointerException.
     */
    private void setTypeDuFiltre(String typeDuFiltre) {
        if(typeDuFiltre.equals("category_id")){
            this.typeDuFiltre = FiltresType.FILTER_ON_CATEGORY;
        }else if(typeDuFiltre.equals("label_id")){
            this.typeDuFiltre = FiltresType.FILTER_ON_LABEL;
        }else if(typeDuFiltre.equals("widget")) {
            this.typeDuFiltre = FiltresType.FILTER_WIDGET;
        }else if(typeDuFiltre.equals("none")) {
            this.typeDuFiltre = FiltresType.FILTER_ON_CATEGORY;
        }else {
            this.typeDuFiltre = FiltresType.FILTER_ERROR;
        }

    }

    public void setTypeDuFiltre(FiltresType typeDuFiltre) {
        this.typeDuFiltre = typeDuFiltre;
    }

    public String getIdAFiltre() {
        return filtreId;
    }

    /**
     * "items_left" is stored as "-1", the category id that getFiltresListes keeps without counting
     * monuments.
     */
    public void setIdAFiltre(String id) {
        if(id.equals("items_left")){
            this.filtreId = "-1";
        }else {
            this.filtreId = id;
        }
    }

    public String getNomDuFiltre() {
        return nomDuFiltre;
    }

    public void setNomDuFiltre(String nomDuFiltre) {
        this.nomDuFiltre = nomDuFiltre;
    }


    /**
     * Uses "value" unless it equals the empty string, then "default"; both empty give an empty
     * name and FILTER_ERROR. JSONObject.get throws on a missing key, and the catch turns that into
     * the same state. A non-String value never equals "" and is kept through toString().
     */
    public void setNomDuFiltre(JSONObject dicNomDuFiltre) {
        try{
            if(!dicNomDuFiltre.get("value").equals("")) {
                this.nomDuFiltre =  dicNomDuFiltre.get("value").toString();
            }else if(!dicNomDuFiltre.get("default").equals("")){
                this.nomDuFiltre =  dicNomDuFiltre.get("default").toString();
            }else {
                this.nomDuFiltre = "";
                this.typeDuFiltre = FiltresType.FILTER_ERROR;
            }
        }catch (Exception ex){
            this.nomDuFiltre = "";
            this.typeDuFiltre = FiltresType.FILTER_ERROR;
        }
    }

    public Integer getIconDuFiltre() {
        return iconDuFiltre;
    }

    public void setIconDuFiltre(Integer iconDuFiltre) {
        this.iconDuFiltre = iconDuFiltre;
    }

    /**
     * getIdentifier returns 0 for an unknown name. The icon then becomes 0, and the filter is
     * marked FILTER_ERROR only when the build does not set SHOW_HORIZONTAL_FILTERS.
     */
    public void setIconDuFiltre(String nomIcon) {
        if(getDrawable(MonumentTrackerApplication.context, nomIcon) != 0){
            this.iconDuFiltre = getDrawable(MonumentTrackerApplication.context, nomIcon);
        }else{
            this.iconDuFiltre = 0;
            if(!BuildConfig.SHOW_HORIZONTAL_FILTERS){
                this.typeDuFiltre = FiltresType.FILTER_ERROR;
            }
        }
    }
    /**
     * Searches this package's drawable resources by name. A null context or name fails the junit
     * assertions with AssertionFailedError before the lookup.
     */
    public static int getDrawable(Context context, String name) {
        Assert.assertNotNull(context);
        Assert.assertNotNull(name);

        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Scans the whole shared list without breaking, so among filters with the same name the last
     * one wins, and a null name matches a filter whose name is null. Returns null when nothing
     * matches; the shared list must not be null here.
     */
    public static Filtre fromNameToObject(String nom){
        ArrayList<Filtre> lesFiltres = GlobalDatas.getInstance().getListeDesFiltres();
        Filtre leFiltre = null;
        for(int j=0; j<lesFiltres.size();j++) {
            String nomDuFiltre = lesFiltres.get(j).getNomDuFiltre();
            if(nom == null ? nomDuFiltre == null : nom.equals(nomDuFiltre)){
                leFiltre = lesFiltres.get(j);
            }
        }
        return leFiltre;
    }
}
