// Stand-in for the app store's in-app billing service (a service of the device, not served here):
// it lists any product with a price, knows no purchase, and refuses to sell (nothing is ever paid).
package com.android.vending.billing;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MagasinPlay extends IInAppBillingService.Stub {
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    static final int OK = 0, INDISPONIBLE = 3, NON_POSSEDE = 8;

    public int isBillingSupported(int version, String paquet, String type) {
        return OK;
    }

    /**
     * Every requested id gets the same fixed price, whereas the store's service returns details
     * only for products set up in the store.
     */
    public Bundle getSkuDetails(int version, String paquet, String type, Bundle demande) {
        ArrayList<String> details = new ArrayList<>();
        List<String> ids = demande.getStringArrayList("ITEM_ID_LIST");
        if (ids != null) {
            for (String id : ids) {
                details.add("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"" + id + "\",\"description\":\"" + id
                        + "\",\"price\":\"2,99 €\",\"price_amount_micros\":2990000,\"price_currency_code\":\"EUR\"}");
            }
        }
        Bundle reponse = reponse(OK);
        reponse.putStringArrayList("DETAILS_LIST", details);
        return reponse;
    }

    /**
     * Always INDISPONIBLE with no BUY_INTENT, whereas the store's service returns a purchase
     * intent for a product it can sell.
     */
    public Bundle getBuyIntent(int version, String paquet, String sku, String type, String charge) {
        return reponse(INDISPONIBLE);
    }

    public Bundle getPurchases(int version, String paquet, String type, String suite) {
        Bundle reponse = reponse(OK);
        reponse.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        reponse.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        reponse.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return reponse;
    }

    public int consumePurchase(int version, String paquet, String jeton) {
        return NON_POSSEDE;
    }

    public int stub(int version, String paquet, String type) {
        return OK;
    }

    public Bundle getBuyIntentToReplaceSkus(int version, String paquet, List<String> anciens, String sku, String type, String charge) {
        return reponse(INDISPONIBLE);
    }

    public Bundle getBuyIntentExtraParams(int version, String paquet, String sku, String type, String charge, Bundle extras) {
        return reponse(INDISPONIBLE);
    }

    public Bundle getPurchaseHistory(int version, String paquet, String type, String suite, Bundle extras) {
        return getPurchases(version, paquet, type, suite);
    }

    public int isBillingSupportedExtraParams(int version, String paquet, String type, Bundle extras) {
        return OK;
    }

    private static Bundle reponse(int code) {
        Bundle b = new Bundle();
        b.putInt("RESPONSE_CODE", code);
        return b;
    }
}
