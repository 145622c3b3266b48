/*
 * View holder for one treasure-hunt row. It shows the name, an image loaded by ChasseAuTresor, and
 * the distance from the user. A row tap opens the hunt's detail screen by id through
 * ActivitiesLauncher. The distance is formatted like the push list helper, but without the GPS
 * build flag check.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.infstory.v7.widget.BindViewHolder;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.ListenerUtilities;

public class ListViewAdapterForListeChasseAuTresor extends BindViewHolder<ChasseAuTresor> {


    private Activity activity;
    public View viewElement;


    public ListViewAdapterForListeChasseAuTresor(View view,Activity activity) {
        super(view);
        this.activity = activity;
        this.viewElement = view;

    }



    @Override
    public void onBind(int position, ChasseAuTresor chasseAuTresor) {

        ((TextView) viewElement.findViewById(R.id.titleComponentListView)).setText(chasseAuTresor.getNom());
        // If the title TextView uses marquee ellipsizing, it only scrolls while selected.
        viewElement.findViewById(R.id.titleComponentListView).setSelected(true);

        ChasseAuTresor.putChasseAuTresorImageIn(((ImageView) viewElement.findViewById(R.id.imageViewListViewComponent)), chasseAuTresor.getImageFileName(),activity);
        int distance = chasseAuTresor.getDynamiqueDistance();
        // -1 marks an unknown position and shows the GPS-required string.
        if(distance == -1){
            ((TextView) viewElement.findViewById(R.id.distancePositionUtilisateur)).setText(MonumentTrackerApplication.context.getResources().getString(R.string.gps_requis));
        }else{
            // Integer division truncates: 1500 shows "1 Km", and exactly 1000 shows "1000 M".
            if(distance > 1000){
                ((TextView) viewElement.findViewById(R.id.distancePositionUtilisateur)).setText(chasseAuTresor.getDynamiqueDistance() / 1000 + " Km");
            }else{
                ((TextView) viewElement.findViewById(R.id.distancePositionUtilisateur)).setText(chasseAuTresor.getDynamiqueDistance() + " M");
            }
        }

        // The listener keeps the hunt id, which the click reads back as idElement.
        viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(chasseAuTresor.getChasseAuTresorId()) {
            @Override
            public void onClick(View v) {

                try{
                    ActivitiesLauncher.launchFicheChasseAuTresor(idElement,activity);
                }catch(Exception e){
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        });

    }
}
