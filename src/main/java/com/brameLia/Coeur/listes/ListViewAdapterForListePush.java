/*
 * Binds one MonumentListViewAdapter wrapper to a monument card. The card shows the title, image,
 * distance, an optional type icon, a price block and a toggle for check-in or the to-see list.
 * Tapping the toggle updates the stored monument state, sends an analytics event, then works out
 * the icon and text again and redraws them in place. Tapping the card opens either the monument
 * sheet or the activity sheet, depending on the partner flag and the price.
 * MonumentListViewAdapter is a plain holder with public fields, and both the binding and the
 * toggle listener read and write it.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.textviewfonts.TextViewRegular;

public class ListViewAdapterForListePush extends BaseListViewAdapaterForPush {


    private Activity activity;


    /**
     * The row view. Each child view is looked up from it with findViewById on every bind and every
     * click.
     */
    private View viewElement;

    public ListViewAdapterForListePush(View row, Activity activity) {
        super(row);
        this.viewElement = row;
        this.activity = activity;
    }

    /**
     * setCorrectValueToDistanceTextView is called with the raw distanceMonument value. How that
     * value is formatted depends on the code of the superclass.
     */
    @Override
    public void onBind(int position, final MonumentListViewAdapter monument) {

        try {
            // set text
            ((TextView) viewElement.findViewById(R.id.titleComponentListView)).setText(monument.titreMonument);
            viewElement.findViewById(R.id.titleComponentListView).setSelected(true);

            // Set the background image for the list monuments
            Monument.putMonumentImageIn((ImageView) viewElement.findViewById(R.id.imageViewListViewComponent), monument.image, activity);

            // Show the distance
            setCorrectValueToDistanceTextView((TextView) viewElement.findViewById(R.id.distanceComponentListView), monument.distanceMonument);


            // Set the icon in WishList
            if (monument.drawableCheckInOrToSee !=  0) {
                // A resource id of 0 means none was given, so the default to-see icon is used. The
                // same rule applies to the text just below.
                Glide.with(activity)
                        .load(monument.drawableCheckInOrToSee)
                        .into(((ImageView) viewElement.findViewById(R.id.iconCheckInOrToSee)));

            }
            else {
                Glide.with(activity)
                        .load(R.drawable.a_voir_icon_push)
                        .into(((ImageView) viewElement.findViewById(R.id.iconCheckInOrToSee)));
            }

            if (monument.textViewCheckInOrToSee != 0) {
                ((TextView) viewElement.findViewById(R.id.textCheckInOrToSee)).setText(monument.textViewCheckInOrToSee);
            }
            else {
                ((TextView) viewElement.findViewById(R.id.textCheckInOrToSee)).setText(R.string.add_liste_a_voir);
            }

            // The listener is built with the wrapper itself, so inside it object refers to that
            // wrapper.
            viewElement.findViewById(R.id.linearLayoutCheckIn).setOnClickListener(new ListenerUtilities.ObjectOnClickListener(monument) {
                @Override
                public void onClick(View v) {

                    try {
                        // Change the wishList bdd value
                        Monument.updateMonumentCheckInAndToSeeWhenClickFor(monument.idMonument);


                        // On envoie à Google Analytics l'ajout du monument à la liste à voir
                        AnalyticsEvent.sendEventForAjoutWishListInListe(monument.titreMonument);


                        // Change l'icon du ListViewADapter
                        ((MonumentListViewAdapter) object).textViewCheckInOrToSee = Monument.getCorrectResourcesCheckInOrToSeeText(monument.idMonument);
                        ((MonumentListViewAdapter) object).drawableCheckInOrToSee = Monument.getCorrectResourcesCheckInOrToSeeImageFor(monument.idMonument);

                        // The new icon and text are stored on the wrapper before they are drawn. A
                        // later onBind of the same wrapper then shows the new state, not the
                        // values the wrapper was built with.
                        Glide.with(activity)
                                .load(monument.drawableCheckInOrToSee)
                                .into(((ImageView) viewElement.findViewById(R.id.iconCheckInOrToSee)));

                        ((TextView) viewElement.findViewById(R.id.textCheckInOrToSee)).setText(monument.textViewCheckInOrToSee);

                    } catch (Exception e) {

                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            // Set the action when we click on the monument card
            viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(monument.idMonument) {

                @Override
                public void onClick(View v) {

                    try {

                        // Partner monuments, and monuments with an empty price, open the monument
                        // sheet. Only a non-partner monument with a price opens the activity
                        // sheet. prix must not be null, because equals is called on it.
                        if (monument.isLaFourchetteMonument || monument.prix.equals("")) {
                            ActivitiesLauncher.launchFicheMonumentActivity(idElement, activity, viewElement.findViewById(R.id.imageViewListViewComponent));
                        }
                        else {
                            ActivitiesLauncher.launchFicheActiviteActivityWithMonument(monument.idMonument, activity, viewElement.findViewById(R.id.imageViewListViewComponent));
                        }

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });


            // A value of -1 for drawableIcon means the monument has no type icon, so the icon view
            // is hidden. The icon view is also set back to visible here, because a recycled row
            // may have hidden it.
            if (monument.drawableIcon != -1) {

                if ("GRAVIGNON".equals("HLOIRE")) {
                    viewElement.findViewById(R.id.iconFicheMonument).setVisibility(View.GONE);
                }
                else {
                    viewElement.findViewById(R.id.iconFicheMonument).setVisibility(View.VISIBLE);

                    Glide.with(activity)
                        .load(monument.drawableIcon)
                        .fitCenter()
                        .into(((ImageView) viewElement.findViewById(R.id.iconFicheMonument)));
                }

            }
            else {
                viewElement.findViewById(R.id.iconFicheMonument).setVisibility(View.GONE);
            }

            // There are three cases. A partner monument shows its price and the promo
            // layout. Any other monument with a price shows the price and hides the promo
            // layout. With no price, the whole price block is hidden.
            if (monument.isLaFourchetteMonument) {
                // The view is cast to TextViewRegular, so the layout must declare prix_activite
                // with that type.
                viewElement.findViewById(R.id.wrapper_prix).setVisibility(View.VISIBLE);
                ((TextViewRegular) viewElement.findViewById(R.id.prix_activite)).setText(monument.prix);
                viewElement.findViewById(R.id.promo_layout).setVisibility(View.VISIBLE);
            }
            else if (!monument.isLaFourchetteMonument && !monument.prix.equals("")) {
                viewElement.findViewById(R.id.wrapper_prix).setVisibility(View.VISIBLE);
                ((TextViewRegular) viewElement.findViewById(R.id.prix_activite)).setText(monument.prix);
                viewElement.findViewById(R.id.promo_layout).setVisibility(View.GONE);
            }
            else {
                viewElement.findViewById(R.id.wrapper_prix).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Plain data for one card. Fields are public and can be changed after binding, as the check-in
     * toggle does.
     */
    public static class MonumentListViewAdapter {

        public Integer idMonument;
        public Boolean isLaFourchetteMonument;
        public Integer idVille;
        public String titreMonument;
        /**
         * distanceMonument is a primitive int, unlike the other numeric fields, so it can never be
         * null.
         */
        public int distanceMonument;
        public String image;
        /**
         * drawableCheckInOrToSee and textViewCheckInOrToSee are resource ids, and 0 stands for
         * "use the default". They are unboxed when compared with 0, so they must not be null when
         * a card is bound.
         */
        public Integer drawableCheckInOrToSee;
        public Integer textViewCheckInOrToSee;
        public Integer drawableIcon;
        public String prix;
        public Boolean spinned;
        public String categorieMonument;

        public MonumentListViewAdapter(Integer idMonument, Boolean isLaFourchetteMonument, Integer idVille, String titreMonument, int distanceMonument, String image, Integer drawableCheckInOrToSee, Integer textViewCheckInOrToSee, Integer drawableIcon, String prix, Boolean spinned, String categorieMonument) {

            this.idMonument = idMonument;
            this.isLaFourchetteMonument = isLaFourchetteMonument;
            this.idVille = idVille;
            this.titreMonument = titreMonument;
            this.distanceMonument = distanceMonument;
            this.image = image;

            this.drawableCheckInOrToSee = drawableCheckInOrToSee;
            this.textViewCheckInOrToSee = textViewCheckInOrToSee;

            this.drawableIcon = drawableIcon;
            this.prix = prix;
            this.spinned = spinned;
            this.categorieMonument = categorieMonument;
        }
    }
}
