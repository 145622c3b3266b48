/*
 * Holds a single tab value, fixed by the constructor; getTab returns the same reference as the
 * public final field.
 */
package com.brameLia.Coeur.EventBusMessage;

import com.brameLia.Coeur.Activites.CarnetVoyageActivity;

public class NeedToRefreshRecyclerViewCarnet {

    public final CarnetVoyageActivity.Tab tab;

    public NeedToRefreshRecyclerViewCarnet(CarnetVoyageActivity.Tab tab) {
        this.tab = tab;
    }

    public CarnetVoyageActivity.Tab getTab() {
        return this.tab;
    }
}
