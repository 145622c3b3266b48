/*
 * Carries one tab value, set once in the constructor and final after that, readable through the
 * public field or getTab.
 */
package com.brameLia.Coeur.EventBusMessage;

import com.brameLia.Coeur.Activites.CarnetVoyageActivity;

public class NeedToRefreshNumberItemsCarnet {

    public final CarnetVoyageActivity.Tab tab;

    public NeedToRefreshNumberItemsCarnet(CarnetVoyageActivity.Tab tab) {
        this.tab = tab;
    }

    public CarnetVoyageActivity.Tab getTab() {
        return this.tab;
    }
}
