/*
 * Fills one circuit row of a list: the circuit name as scrolling title text, its image, the user's
 * distance to it, and a tap action that opens the circuit's detail screen. Each call to onBind
 * rewrites every one of these parts, so a recycled row keeps nothing from the circuit it showed
 * before.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.infstory.v7.widget.BindViewHolder;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.ListenerUtilities;

public class ListViewAdapterForListeCircuit extends BindViewHolder<Circuit> {

    /**
     * Used both as the context for loading the row image and as the activity that starts the
     * circuit detail screen.
     */
    private Activity activity;


    public View viewElement;

    public ListViewAdapterForListeCircuit(View row, Activity activity) {
        super(row);
        this.activity = activity;
        this.viewElement = row;
    }

    @Override
    public void onBind(int position, Circuit object) {

        // set text
        ((TextView) viewElement.findViewById(R.id.titleComponentListView)).setText(object.getNom());
        // Selecting the title view lets a TextView set to marquee scroll a name that is too long
        // for the row.
        viewElement.findViewById(R.id.titleComponentListView).setSelected(true);

        // Set the background image for the list monuments
        Monument.putMonumentImageIn((ImageView) viewElement.findViewById(R.id.imageViewListViewComponent), object.getNomFichierImage() ,activity);

        // distance
        int distance = object.getDynamiqueDistance();
        // A distance of -1 means no position is known, so the row asks for GPS instead of showing
        // a number.
        if(distance == -1)
            ((TextView) viewElement.findViewById(R.id.distancePositionUtilisateur)).setText(MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis));
        else {
            // Integer division cuts off the remainder, so 2500 shows as "2 Km" and 1999 as "1 Km".
            // A distance of exactly 1000 is not above 1000, so it shows as "1000 M".
            if(distance > 1000)
                ((TextView) viewElement.findViewById(R.id.distancePositionUtilisateur)).setText((object.getDynamiqueDistance()/1000) + " Km");
            else
                ((TextView) viewElement.findViewById(R.id.distancePositionUtilisateur)).setText( object.getDynamiqueDistance() + " M");
        }

        // Set the action when we click on the element
        viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(object.getIdCircuit()) {
            @Override
            public void onClick(View v) {
                // idElement is the circuit id handed to the listener's constructor when the row
                // was bound.
                ActivitiesLauncher.launchCircuitFicheActivity(activity, idElement);
            }
        });
    }

}
