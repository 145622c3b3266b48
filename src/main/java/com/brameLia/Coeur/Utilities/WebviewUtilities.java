package com.brameLia.Coeur.Utilities;

import android.net.Uri;

import com.brameLia.Coeur.Objects.SQLLite.ParametreWidget;

import java.util.ArrayList;
import java.util.Map;

public class WebviewUtilities {

    /**
     * Fonction utilitaire qui construit l'url d'un widget en y ajoutant ses paramètres
     * @param urlInitiale L'url de départ du widget
     * @param params ParamètreDuWidget qui contient les parametres du widget
     * @return L'url complétée par les paramètres du widget
     */
    public static Uri creationURL(String urlInitiale, ParametreWidget params){
        Uri.Builder myBuildableUri = Uri.parse(urlInitiale).buildUpon();
        Map<String,String> complete = params.getParametre();
        ArrayList<String> listKey = new ArrayList<>();
        ArrayList<String> listValue = new ArrayList<>();

        //Ajout des parametres
        for(String cleTemp : complete.keySet()){
            listKey.add(cleTemp);
        }
        for(int i=0; i < complete.size(); i++){
            // Values are fetched using the keys in the order they were collected, so index i in
            // both lists refers to the same map entry.
            listValue.add(complete.get(listKey.get(i)));
        }

        //On check si les listes sont de même longueur... Si c'est le cas
        //cela veut dire qu'il n'y a pas une erreur au niveau des valeurs mises dans la classe
        //ParamètreDuWidget
        if(listKey.size() == listValue.size()){
            for(int i=0; i < listKey.size(); i++){
                // Parameters are appended in keySet iteration order. An empty map leaves
                // urlInitiale without added parameters.
                myBuildableUri = myBuildableUri.appendQueryParameter(listKey.get(i), listValue.get(i));
            }
        }

        return myBuildableUri.build();
    }

}
