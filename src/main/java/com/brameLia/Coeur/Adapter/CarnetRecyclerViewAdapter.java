/*
 * Fills a RecyclerView with the monuments of one travel-notebook tab, visited or to-see. Each bind
 * sets the name, category, check-in icons and a photo loaded by Glide from the photo server, and
 * it wires the row's buttons to that monument. A plus button on each row opens or closes a
 * three-button panel with animations. The shared flag is read from the tapped row before each
 * toggle. The panel buttons open the monument page, mark the monument as seen, or delete it from
 * the tab's store. Removals go through removeElement, which keeps the list, the RecyclerView
 * notifications and the event-bus count refresh in step.
 */
package com.brameLia.Coeur.Adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Activites.CarnetVoyageActivity;
import com.brameLia.Coeur.Activites.CarnetVoyageActivity.Tab;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.NeedToRefreshNumberItemsCarnet;
import com.brameLia.Coeur.EventBusMessage.NeedToRefreshRecyclerViewCarnet;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;

import java.util.ArrayList;

public class CarnetRecyclerViewAdapter extends RecyclerView.Adapter<CarnetRecyclerViewAdapter.ViewHolder> {

    /**
     * Owned by the caller and changed in place when rows are removed.
     */
    private ArrayList<Monument> listeMonuments;
    private Activity activity;
    /**
     * Chooses which store a delete acts on, which icons are shown, and whether the "seen" button
     * is hidden.
     */
    private Tab tab;
    /**
     * One flag shared by every row. It is set from the clicked row's own panel before each plus
     * click is handled, so each row plays the animation and panel change that match its state.
     */
    private boolean isLayoutPlusVisible = false;

    public CarnetRecyclerViewAdapter(Activity activity, ArrayList<Monument> listeMonuments, Tab tab) {
        this.tab = tab;
        this.listeMonuments = listeMonuments;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_carnetvoyage_recyclerview, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Monument monument = listeMonuments.get(position);
        // Set in both directions because rows are recycled and may still show the icon from an
        // earlier monument.
        if (CheckIn.wasUserOnSpotForCheckInMonument(monument.getIdMonument())){
            holder.leLayout.findViewById(R.id.iconeChecked).setVisibility(View.VISIBLE);
        }
        else{
            holder.leLayout.findViewById(R.id.iconeChecked).setVisibility(View.INVISIBLE);
        }
        holder.nom.setText(monument.getNom());
        // The category comes from a lookup by name through Monument.fromNameToObject, not from the
        // bound monument object.
        holder.categorie.setText(Monument.fromNameToObject(listeMonuments.get(position).getNom()).getCategorieName());
        Typeface type = Typeface.createFromAsset(MonumentTrackerApplication.context.getAssets(),
                "fonts/GillSans.ttc");
        holder.categorie.setTypeface(type);
        setIcons(monument,holder);
        setImageCategorie(monument,holder);
        setCircularImageView(Monument.fromNameToObject(listeMonuments.get(position).getNom()), activity,holder);
        // Listeners are rebound on every bind and capture this row's monument, so a recycled row
        // acts on the monument it shows now.
        holder.troisBoutons.findViewById(R.id.boutonVoirFiche).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitiesLauncher.launchFicheMonumentActivity(monument.getIdMonument().intValue(),activity,v);
            }
        });
        holder.troisBoutons.findViewById(R.id.boutonVu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A check-in is added and the monument leaves the wish list before its row is
                // dropped. Counts for both tabs are then refreshed and the visited list is asked
                // to reload.
                CheckIn.addCheckInFromUserFor(monument.getIdMonument().intValue(),false);
                WishList.removeFromWishListe(monument.getIdMonument());
                // Uses the holder's current adapter position, not the bound one, because earlier
                // removals shift rows; removeElement ignores NO_POSITION.
                removeElement(holder.getAdapterPosition());
                MonumentTrackerApplication.eventBus.post(new NeedToRefreshNumberItemsCarnet(CarnetVoyageActivity.Tab.AVOIR));
                MonumentTrackerApplication.eventBus.post(new NeedToRefreshNumberItemsCarnet(CarnetVoyageActivity.Tab.VISITED));
                MonumentTrackerApplication.eventBus.post(new NeedToRefreshRecyclerViewCarnet(CarnetVoyageActivity.Tab.VISITED));
            }
        });
        holder.troisBoutons.findViewById(R.id.boutonDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the visited tab a delete removes the check-in; in any other tab it removes
                // the wish-list entry.
                if(tab.equals(Tab.VISITED)){
                    CheckIn.removeFromCheckInListe(monument.getIdMonument());
                }
                else{
                    WishList.removeFromWishListe(monument.getIdMonument());
                }
                    removeElement(holder.getAdapterPosition());
            }
        });
        holder.leLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    @Override
    public int getItemCount() {
        return listeMonuments.size();
    }

    private void setIcons(Monument monument, ViewHolder holder){
        // Visited-tab icons are made visible according to check-in state; in other tabs both icons
        // are hidden.
        if(tab.equals(Tab.VISITED)){
            if (CheckIn.wasUserOnSpotForCheckInMonument(monument.getIdMonument())){
                holder.imageChecked.setVisibility(View.VISIBLE);
            }
            if(CheckIn.isMonumentCheckedByUser(monument.getIdMonument().intValue())){
                holder.imageVisited.setVisibility(View.VISIBLE);
            }
        }
        else{
            holder.imageVisited.setVisibility(View.INVISIBLE);
            holder.imageChecked.setVisibility(View.INVISIBLE);
        }
    }

    private void setCircularImageView(Monument monument,Activity activity,ViewHolder holder) {
        // The URL is the photo server base with the monument's image file name appended.
        final String urlImage = ApiConfig.SERVEUR_PHOTOS_URL + monument.getNomFichierImage();
        Glide.with(activity).load(urlImage).into(holder.imageMonument);
    }


    private void setImageCategorie(Monument monument,ViewHolder holder){

    }

    /**
     * Caches the row's views once per inflation. The constructor starts each row with the panel
     * and its background hidden and attaches the plus-button toggle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextViewSemiBold nom;
        private TextView categorie;
        private ImageView imageVisited;
        private ImageView imageMonument;
        private ImageView imageChecked;
        private ImageView imageCategorie;
        private RelativeLayout boutonPlus;
        private LinearLayout infosPOI;
        private View bgPlus;
        private View troisBoutons;
        private RelativeLayout leLayout;
        private View boutonVoirFiche;
        private View boutonVu;
        private View boutonDelete;
        private ViewHolder myViewHolder ;

        public ViewHolder(View itemView) {
            super(itemView);
            nom = (TextViewSemiBold) itemView.findViewById(R.id.nomPOI);
            categorie = (TextView) itemView.findViewById(R.id.categoriePOI);
            imageVisited = (ImageView) itemView.findViewById(R.id.iconeVisited);
            imageChecked = (ImageView) itemView.findViewById(R.id.iconeChecked);
            imageCategorie = (ImageView) itemView.findViewById(R.id.iconeCategorie);
            imageMonument =(ImageView)itemView.findViewById(R.id.photoMonument);
            boutonPlus  = (RelativeLayout) itemView.findViewById(R.id.boutonPlus);
            infosPOI = (LinearLayout) itemView.findViewById(R.id.sectionInfoPOI);
            bgPlus = itemView.findViewById(R.id.backgroundApresPlus);
            troisBoutons = itemView.findViewById(R.id.troisBoutonsPlus);
            leLayout = (RelativeLayout) itemView.findViewById(R.id.leLayout);
            boutonVoirFiche = itemView.findViewById(R.id.boutonVoirFiche);
            boutonVu = itemView.findViewById(R.id.boutonVu);
            boutonDelete = itemView.findViewById(R.id.boutonDelete);
            // A reference to the holder for the anonymous click listener to pass along.
            myViewHolder = this;
                String nomMonument = nom.getText().toString();
                Monument.fromNameToObject(nomMonument);
            // A new row starts closed, which matches the flag value read on the first tap.
            troisBoutons.setVisibility(View.INVISIBLE);
            bgPlus.setVisibility(View.INVISIBLE);
                boutonPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is re-read from this row's panel on every tap, so rows toggled
                        // in any order stay consistent even though the flag is shared. The
                        // animation and panel change both depend on it, so both must run before it
                        // is flipped.
                        isLayoutPlusVisible = myViewHolder.troisBoutons.getVisibility() == View.VISIBLE;
                        doBoutonPlusAnimation(myViewHolder);
                        visibiliteLayoutPlus(myViewHolder);
                        isLayoutPlusVisible=!isLayoutPlusVisible;
                    }
                });
        }
    }

    /**
     * When the flag is false the panel opens: the info section is hidden, the buttons become
     * clickable, and the background and panel show with a 500 ms slide-in. Otherwise the panel
     * slides out and all of that is reversed. In the visited tab the "seen" button is set to GONE
     * first.
     */
    private void visibiliteLayoutPlus(ViewHolder holder) {
        if(tab.equals(Tab.VISITED)){
            holder.troisBoutons.findViewById(R.id.boutonVu).setVisibility(View.GONE);
        }
        if (!isLayoutPlusVisible) {
            Animation slide = AnimationUtils.loadAnimation(activity, R.anim.troisboutonslateraux_push_arrivee);
            slide.setDuration(500);
            holder.infosPOI.setVisibility(View.INVISIBLE);
            holder.boutonVoirFiche.setClickable(true);
            holder.boutonVu.setClickable(true);
            holder.boutonDelete.setClickable(true);
            holder.bgPlus.setVisibility(View.VISIBLE);
            holder.troisBoutons.setVisibility(View.VISIBLE);
            // Moves the photo to the top of its parent's drawing order so it stays drawn over
            // siblings once the background appears.
            holder.imageMonument.bringToFront();
            holder.troisBoutons.setAnimation(slide);
        }
        else{
            Animation slideInverse = AnimationUtils.loadAnimation(activity, R.anim.troisboutonslateraux_push_sortie);
            slideInverse.setDuration(500);
            holder.troisBoutons.startAnimation(slideInverse);
            holder.troisBoutons.setVisibility(View.INVISIBLE);
            holder.boutonVoirFiche.setClickable(false);
            holder.boutonVu.setClickable(false);
            holder.boutonDelete.setClickable(false);
            holder.bgPlus.setVisibility(View.INVISIBLE);
            holder.infosPOI.setVisibility(View.VISIBLE);
        }
    }

    private void removeElement(int position){
        // NO_POSITION means the holder is no longer bound to an item, for example on a tap during
        // the removal animation, so nothing is removed.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Example: with 5 items and position 1, the list drops to 4, item 1 is reported removed,
        // and items from 1 onward (count 4) are rebound so later rows see their new positions.
        listeMonuments.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, listeMonuments.size());
        // Refreshes the item count only for this adapter's tab; the "seen" action posts its own
        // messages for both tabs.
        MonumentTrackerApplication.eventBus.post(new NeedToRefreshNumberItemsCarnet(tab));
    }

    /**
     * Rotates the plus image forward when opening and backward when closing, over 500 ms, using
     * the same flag value as visibiliteLayoutPlus.
     */
    private void doBoutonPlusAnimation(ViewHolder holder){
        Animation animation;
        if (!isLayoutPlusVisible) {
             animation = AnimationUtils.loadAnimation(activity, R.anim.rotation_plus_push);
        }
        else {
            animation = AnimationUtils.loadAnimation(activity, R.anim.rotation_inverse_plus_push);
        }
        animation.setDuration(500);
        holder.boutonPlus.findViewById(R.id.imagePlus).startAnimation(animation);
    }

}
