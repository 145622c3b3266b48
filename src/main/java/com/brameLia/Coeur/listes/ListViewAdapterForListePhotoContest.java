/*
 * Fills one recycled photo contest row from a PhotoContestListViewAdapter value. It sets the title
 * and selects it, loads the image through PhotoContest.putConcoursPhotoImageIn, and shows the
 * distance text. It also sets a click listener that opens the contest sheet. The view and activity
 * come from construction and are reused on every bind, so each onBind call looks the child views
 * up again. A failure while launching the sheet goes to ExceptionManager and does not escape the
 * click.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.infstory.v7.widget.BindViewHolder;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.ListenerUtilities;

/**
 * Binds one photo contest row: title, image, distance to the user, and a tap that opens its sheet.
 */
public class ListViewAdapterForListePhotoContest extends BindViewHolder<ListViewAdapterForListePhotoContest.PhotoContestListViewAdapter> {


    /**
     * Used on every bind, both by the image loader and by the sheet launcher.
     */
    private Activity activity;
    public View viewElement;


    public ListViewAdapterForListePhotoContest(View view,Activity activity) {
        super(view);
        this.activity = activity;
        this.viewElement = view;

    }



    @Override
    public void onBind(int position, PhotoContestListViewAdapter photoContest) {

        ((TextView) viewElement.findViewById(R.id.titleComponentListView)).setText(photoContest.titre);
        // Selecting the title lets a TextView set to marquee scroll a long title. Otherwise it has
        // no visible effect.
        viewElement.findViewById(R.id.titleComponentListView).setSelected(true);

        PhotoContest.putConcoursPhotoImageIn(((ImageView) viewElement.findViewById(R.id.imageViewListViewComponent)), photoContest.image, activity);

        // The distance text is already formatted by the model.
        ((TextView) viewElement.findViewById(R.id.distancePositionUtilisateur)).setText(photoContest.distance);

        // The id is captured per bind, so a recycled row opens the contest it currently shows.
        viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(photoContest.id) {
            @Override
            public void onClick(View v) {

                try{
                    ActivitiesLauncher.launchPhotoContestFicheActivity(activity, idElement);
                }catch(Exception e){
                    // Launch errors are handed to ExceptionManager with the application context,
                    // so the tap handler itself does not throw.
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        });

    }

    /**
     * Row data for one photo contest.
     */
    public static class PhotoContestListViewAdapter {
        public Integer id;
        public String titre;
        public Integer idVille;
        public String description;
        public String image;
        public Double lat;
        public Double lon;
        public String distance;

        /**
         * Stores the arguments as given. A null titre or distance shows as empty text in onBind,
         * because TextView treats null text as empty.
         */
        public PhotoContestListViewAdapter(Integer id, String titre, Integer idVille, String description, String image, Double lat, Double lon, String distance) {
            this.id = id;
            this.titre = titre;
            this.idVille = idVille;
            this.description = description;
            this.image = image;
            this.lat = lat;
            this.lon = lon;
            this.distance = distance;
        }
    }
}
