/*
 * Binds one monument card in the push list: title, image, distance, optional icon and price, and
 * category. A row click opens either an activity screen or a monument sheet. A plus button toggles
 * a blurred image with three hidden buttons over it. The ids of expanded monuments are kept in a
 * static list shared by every instance, and each bind re-applies that state to the recycled view.
 * The three buttons toggle the wishlist, toggle the visited list or open the route screen. The
 * check-in area depends on how the distance compares with GlobalConfig.distanceForCheckIn and on
 * CheckIn records; an unchecked near monument is checked in during binding itself.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.textviewfonts.TextViewRegular;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

/**
 * Built on an item view, like a view holder; onBind refills that same view from a
 * MonumentListViewAdapter record.
 */
public class ListViewAdapterForNewPush extends BaseListViewAdapaterForPush {
    private View viewElementPush;
    /**
     * Static, so the expanded state outlives any single view and is shared by all cards; the ids
     * of expanded monuments are kept here and checked at every bind.
     */
    private static ArrayList<Integer> arrayOfDeployedPoi = new ArrayList<>();

    public ListViewAdapterForNewPush(View itemView) {
        super(itemView);
        viewElementPush = itemView;
    }

    @Override
    public void onBind(final int position, final ListViewAdapterForListePush.MonumentListViewAdapter monument) {
        // The card's Context must be an Activity. The cast is done before the try, so a failed
        // cast leaves onBind instead of reaching ExceptionManager.
        final Activity activity = (Activity) viewElementPush.getContext();

        try {
            TextView titreMonumentView = (TextView) viewElementPush.findViewById(R.id.titleComponentListView);
            titreMonumentView.setText(monument.titreMonument);
            viewElementPush.findViewById(R.id.titleComponentListView).setSelected(true);
            Monument.putMonumentImageIn((ImageView) viewElementPush.findViewById(R.id.imageViewListViewComponent), monument.image, activity);
            TextView distanceDepuisUserView = (TextView) viewElementPush.findViewById(R.id.distanceComponentListView);
            // The distance text is formatted by setCorrectValueToDistanceTextView from the base
            // class, given the raw distanceMonument.
            setCorrectValueToDistanceTextView(distanceDepuisUserView, monument.distanceMonument);

            // The icon is shown and loaded through Glide only when drawableIcon is not -1;
            // otherwise it is hidden.
            if ((monument.drawableIcon != -1) && !("GRAVIGNON".equals("HLOIRE"))) {
                viewElementPush.findViewById(R.id.iconFicheMonument).setVisibility(View.VISIBLE);
                Glide.with(activity).load(monument.drawableIcon).fitCenter().into((ImageView) viewElementPush.findViewById(R.id.iconFicheMonument));
            } else {
                viewElementPush.findViewById(R.id.iconFicheMonument).setVisibility(View.GONE);
            }

            // An empty price string hides the price wrapper; prix must not be null, since equals
            // is called on it.
            if (!(monument.prix.equals(""))) {
                viewElementPush.findViewById(R.id.wrapper_prix).setVisibility(View.VISIBLE);
                TextViewRegular prixTextView = (TextViewRegular) viewElementPush.findViewById(R.id.prix_activite);
                prixTextView.setText(monument.prix);
            } else {
                viewElementPush.findViewById(R.id.wrapper_prix).setVisibility(View.GONE);
            }


            // The Raleway font is read from the application's assets at every bind and set on the
            // category text.
            Typeface font = Typeface.createFromAsset(MonumentTrackerApplication.context.getAssets(), "fonts/Raleway-Regular.ttf");
            TextView categorie = (TextView) viewElementPush.findViewById(R.id.textviewCategorie);
            categorie.setTypeface(font);
            TextView categorieMonumentView = (TextView) viewElementPush.findViewById(R.id.textviewCategorie);
            categorieMonumentView.setText(monument.categorieMonument);

            //Si le menu est déployé, on floute l'image et on affiche les boutons
            if (arrayOfDeployedPoi.contains(monument.idMonument)) {
                // The card view may last have shown another monument, so the blur and buttons
                // follow this monument's id. The blur is added only while the buttons are still
                // invisible, so a view that is already expanded is not blurred again.
                if (viewElementPush.findViewById(R.id.lesTroisBoutons).getVisibility() == View.INVISIBLE) {
                    Blurry.with(MonumentTrackerApplication.context).onto((ViewGroup) viewElementPush.findViewById(R.id.layoutImagePush));
                    viewElementPush.findViewById(R.id.lesTroisBoutons).setVisibility(View.VISIBLE);
                }
                //Sinon on retire le flou de l'image et on cache les boutons
            } else {
                // Not expanded: any blur is removed and the buttons hidden, undoing state left on
                // this view by the previous monument.
                Blurry.delete((ViewGroup) viewElementPush.findViewById(R.id.layoutImagePush));
                viewElementPush.findViewById(R.id.lesTroisBoutons).setVisibility(View.INVISIBLE);
            }

            // A card with a non-empty price that is not a LaFourchette monument opens the activity
            // screen; any other card opens the monument sheet. For example, prix "15" with
            // isLaFourchetteMonument false goes to the activity screen, while the same price with
            // the flag true goes to the monument sheet. Both launches also pass the card's image
            // view.
            viewElementPush.setOnClickListener(new ListenerUtilities.idOnClickListener(monument.idMonument) {
                @Override
                public void onClick(View v) {
                    try {
                        if (!monument.isLaFourchetteMonument && !monument.prix.equals("")) {
                            ActivitiesLauncher.launchFicheActiviteActivityWithMonument(monument.idMonument, activity, viewElementPush.findViewById(R.id.imageViewListViewComponent));

                        } else {
                            ActivitiesLauncher.launchFicheMonumentActivity(idElement, activity, viewElementPush.findViewById(R.id.imageViewListViewComponent));
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });


            //Bouton 'plus'
            viewElementPush.findViewById(R.id.boutonPlus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Animations du bouton Plus et autres
                    Animation animationRotation = AnimationUtils.loadAnimation(v.getContext(), R.anim.rotation_plus_push);
                    // Plus button: the visibility of the three buttons at click time decides
                    // whether this click expands or collapses the card.
                    Animation animationRotationInverse = AnimationUtils.loadAnimation(v.getContext(), R.anim.rotation_inverse_plus_push);
                    Animation animationTroisBoutonsArrivee = AnimationUtils.loadAnimation(v.getContext(), R.anim.troisboutonslateraux_push_arrivee);
                    Animation animationTroisBoutonsSortie = AnimationUtils.loadAnimation(v.getContext(), R.anim.troisboutonslateraux_push_sortie);

                    // Durations are set in code, whatever the animation resources define: 500 ms
                    // for the plus icon rotation and 200 ms for the buttons sliding in or out.
                    animationRotation.setDuration(500);
                    animationRotationInverse.setDuration(500);
                    animationTroisBoutonsArrivee.setDuration(200);
                    animationTroisBoutonsSortie.setDuration(200);

                    View troisBoutons = viewElementPush.findViewById(R.id.lesTroisBoutons);
                    //Si la visibilité des trois boutons est sur "invisible", alors on fait apparaitre le menu et on floute l'image.
                    if (troisBoutons.getVisibility() == View.INVISIBLE) {
                        // Collapsed before the click: blur the image, show the buttons with the
                        // entry animation, record the id as expanded so later binds restore it,
                        // and rotate the plus icon.
                        Blurry.with(MonumentTrackerApplication.context).onto((ViewGroup) viewElementPush.findViewById(R.id.layoutImagePush));
                        troisBoutons.setVisibility(View.VISIBLE);
                        troisBoutons.setAnimation(animationTroisBoutonsArrivee);
                        arrayOfDeployedPoi.add(monument.idMonument);
                        viewElementPush.findViewById(R.id.boutonPlus).findViewById(R.id.imagePlus).startAnimation(animationRotation);
                        //Sinon, on cache les trois boutons doublés de leurs animations et on retire le flou de l'image
                    } else {
                        // Collapse: the exit animation is set before the buttons are hidden; then
                        // the list is updated, the icon rotated back and the blur removed.
                        troisBoutons.setAnimation(animationTroisBoutonsSortie);
                        troisBoutons.setVisibility(View.INVISIBLE);
                        arrayOfDeployedPoi.remove(monument.idMonument);
                        viewElementPush.findViewById(R.id.boutonPlus).findViewById(R.id.imagePlus).startAnimation(animationRotationInverse);
                        Blurry.delete((ViewGroup) viewElementPush.findViewById(R.id.layoutImagePush));
                    }
                }
            });


            //Bouton 'like'
            Glide.with(MonumentTrackerApplication.context).load(WishList.isMonumentInWishList(monument.idMonument) ? R.drawable.carnet_bouton_voir_over : R.drawable.push_like_bouton).into((ImageView) viewElementPush.findViewById(R.id.imageLike));
            // The like icon starts from the current WishList state; the click checks that state
            // again, toggles membership and swaps the icon to match.
            viewElementPush.findViewById(R.id.btnAVoir).setOnClickListener(new ListenerUtilities.idOnClickListener(monument.idMonument) {
                @Override
                public void onClick(View v) {
                    //Si le monument était déjà dans la liste, on l'enleve et on change l'icon
                    if (WishList.isMonumentInWishList(monument.idMonument)) {
                        WishList.removeFromWishListe(monument.idMonument);
                        Glide.with(MonumentTrackerApplication.context).load(R.drawable.push_like_bouton).into((ImageView) viewElementPush.findViewById(R.id.imageLike));
                    //Sinon, on l'ajoute à la wishlist et on change l'icon
                    } else {
                        WishList.addMonumentInWishList(monument.idMonument);
                        Glide.with(MonumentTrackerApplication.context).load(R.drawable.carnet_bouton_voir_over).into((ImageView) viewElementPush.findViewById(R.id.imageLike));
                    }

                }
            });

            // BOUTON CHECK IN

            final TextView visit = (TextView) viewElementPush.findViewById(R.id.TV_push_visit);
            // The visit and check-in texts and icons share one spot; each branch below shows one
            // pair and hides the other.
            final ImageView img_visit = (ImageView) viewElementPush.findViewById(R.id.imageVisite);
            final TextView check_in = (TextView) viewElementPush.findViewById(R.id.TV_push_check_in);
            final ImageView img_check_in = (ImageView) viewElementPush.findViewById(R.id.imageCheck);
            // Si le User est à moins de 70m du monument, il peut faire un Check In
            if (monument.distanceMonument > -1 && monument.distanceMonument < GlobalConfig.distanceForCheckIn) {

                // Near: the distance is greater than -1 and below GlobalConfig.distanceForCheckIn,
                // so a distance of -1 never takes this branch. The check-in pair replaces the
                // visit pair.
                check_in.setVisibility(View.VISIBLE);
                img_check_in.setVisibility(View.VISIBLE);
                visit.setVisibility(View.GONE);
                img_visit.setVisibility(View.GONE);

                if (CheckIn.isMonumentCheckedByUser(monument.idMonument)) {
                    img_check_in.setImageResource(R.drawable.push_check_bouton_over);
                } else {
                    // Binding itself records a check-in, with true as the second argument, the
                    // first time a near monument is found unchecked by the user. It then shows a
                    // toast of the title followed by " checked!". Later binds find it checked and
                    // only set the icon.
                    CheckIn.addCheckInFromUserFor(monument.idMonument, true);
                    img_check_in.setImageResource(R.drawable.push_check_bouton_over);
                    Toast.makeText(MonumentTrackerApplication.context, monument.titreMonument + " checked!", Toast.LENGTH_LONG).show();

                }

            }

            // Sinon quand il est loin du monument, il peut choisir de le 'visiter' ou non
            else {
                // Far away, three cases. A check-in made on the spot still shows the check-in
                // icon. Any other check-in shows the visit icon, highlighted when the monument is
                // in the check-in list. With no check-in, the plain visit icon shows.
                check_in.setVisibility(View.GONE);
                img_check_in.setVisibility(View.GONE);
                visit.setVisibility(View.VISIBLE);
                img_visit.setVisibility(View.VISIBLE);

                // Si le monument a été validé sur place via Check In, on affiche le bouton Check In
                if (CheckIn.isMonumentChecked(monument.idMonument) && CheckIn.wasUserOnSpotForCheckInMonument(monument.idMonument)) {
                    check_in.setVisibility(View.VISIBLE);
                    img_check_in.setVisibility(View.VISIBLE);
                    visit.setVisibility(View.GONE);
                    img_visit.setVisibility(View.GONE);
                    img_check_in.setImageResource(R.drawable.push_check_bouton_over);

                } else if (CheckIn.isMonumentChecked(monument.idMonument)) {
                    check_in.setVisibility(View.GONE);
                    img_check_in.setVisibility(View.GONE);
                    visit.setVisibility(View.VISIBLE);
                    img_visit.setVisibility(View.VISIBLE);
                    // le bouton valide prend une autre couleur s'il est sur la liste des 'visites'
                    if (CheckIn.isMonumentInCheckInList(monument.idMonument)) {
                        img_visit.setImageResource(R.drawable.carnet_bouton_vu_over);
                    } else {
                        img_visit.setImageResource(R.drawable.carnet_bouton_vu);
                    }
                } else {
                    check_in.setVisibility(View.GONE);
                    img_check_in.setVisibility(View.GONE);
                    visit.setVisibility(View.VISIBLE);
                    img_visit.setVisibility(View.VISIBLE);
                    img_visit.setImageResource(R.drawable.carnet_bouton_vu);
                }
            }

            // The collection button always switches to the visit pair, then toggles the check-in
            // list. Removal restores the plain icon; adding records a check-in with false as the
            // second argument and highlights the icon.
            viewElementPush.findViewById(R.id.btnCollection).setOnClickListener(new ListenerUtilities.idOnClickListener(monument.idMonument) {
                @Override
                public void onClick(View v) {
                    check_in.setVisibility(View.GONE);
                    img_check_in.setVisibility(View.GONE);
                    visit.setVisibility(View.VISIBLE);
                    img_visit.setVisibility(View.VISIBLE);
                    // Si le monument est déjà dans la liste, on le décoche
                    if (CheckIn.isMonumentInCheckInList(monument.idMonument)) {
                        CheckIn.removeFromCheckInListe(monument.idMonument);
                        img_visit.setImageResource(R.drawable.carnet_bouton_vu);
                    } else {
                        CheckIn.addCheckInFromUserFor(monument.idMonument, false);
                        img_visit.setImageResource(R.drawable.carnet_bouton_vu_over);
                    }
                }
            });


            //Bouton ROUTE
            viewElementPush.findViewById(R.id.btnItineraire).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route screen is opened for this monument id, using the clicked view's
                    // Context as the Activity.
                    ActivitiesLauncher.launchSeRendreSurCeLieuActivity(monument.idMonument, (Activity) v.getContext());
                }
            });

        }catch(Exception e){
            // Exceptions raised while binding go to ExceptionManager; exceptions inside the click
            // listeners happen later and fall outside this try.
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }
}
