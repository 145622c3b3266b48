/*
 * Starts in-app purchases through a BillingProcessor for three products: one city, all cities and
 * ad removal. acheterProduit first saves the city id being paid for in Prefs. It then matches the
 * requested id against the three getters, consumes any earlier purchase of that product and
 * launches the purchase for the given activity. For the ad product it also sets a Firebase
 * Analytics user property. Errors go to ExceptionManager instead of reaching the caller.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.pixplicity.easyprefs.library.Prefs;

public class Achat
{
    /**
     * Store product ids, which are static but not final; acheterProduit compares against what the
     * getters below return.
     */
    static String productIdForOneCity = "ville_unique_offline_v2";
    static String productIdForAllCity = "toutes_les_villes_offline_v2";

    static String productIdForAds = "produit_kill_ads";

    public static String getProductIdForOneCity()
    {
        if("GRAVIGNON".equals("WORLD"))
            return "produit_world_ville_individuelle";
        else
            return productIdForOneCity;

    }


    public static String getProductIdForAllCity()
    {
        if("GRAVIGNON".equals("WORLD"))
            return "produit_world_toutes_les_villes";
        else
            return productIdForAllCity;
    }

    public static String getProductIdForAds()
    {
        return productIdForAds;
    }




    /**
     * product_id picks the branch by exact string match. An id that matches none of the three buys
     * nothing, though the city id has already been saved.
     */
    public static void acheterProduit(Activity activity, BillingProcessor bp, String product_id, Integer id_ville_selectionne_a_payer)
    {
        try
        {
            // Saved before the purchase starts so a later step can read which city is being paid
            // for. A null id_ville_selectionne_a_payer fails here when unboxed to int, and nothing
            // is bought.
            Prefs.putInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER", id_ville_selectionne_a_payer);

            if (product_id.equals(getProductIdForAllCity()))
            {
                //si l'item est déjà acheté, on le consomme pour qu'on puisse le racheter
                if (bp.isPurchased(getProductIdForAllCity()))
                {
                    bp.consumePurchase(getProductIdForAllCity());
                }

                //achat du produit
                bp.purchase(activity, getProductIdForAllCity());
            }
            else if (product_id.equals(getProductIdForOneCity()))
            {
                //si l'item est déjà acheté, on le consomme pour qu'on puisse le racheter
                if (bp.isPurchased(getProductIdForOneCity()))
                {
                    bp.consumePurchase(getProductIdForOneCity());
                }

                //achat du produit
                bp.purchase(activity, getProductIdForOneCity());
            }
            else if (product_id.equals(getProductIdForAds()))
            {
                //si l'item est déjà acheté, on le consomme pour qu'on puisse le racheter
                if (bp.isPurchased(getProductIdForAds()))
                {
                    bp.consumePurchase(getProductIdForAds());
                }

                //achat du produit
                bp.purchase(activity, getProductIdForAds());

                // Set once purchase() has returned, without checking its result.
                FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(MonumentTrackerApplication.context);
                mFirebaseAnalytics.setUserProperty("achat_offline_pub", "true");

            }
        }
        catch(Exception e)
        {
            // Any failure, such as a null product_id, is reported here and the method returns
            // normally.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
