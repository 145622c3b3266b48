/*
 * Adapter for a RecyclerView that lays destination cities out two per row. Row n binds cities 2n
 * and 2n+1, and hides the right cell when no second city exists. Tapping a city goes through
 * onVilleSelected. If the city is already available offline, it shows a spinner, records the city
 * as current, loads its data and restarts into the tab screen. If it is not, it opens the pricing
 * screen for that city. The list can be swapped with refreshListeDestination.
 */
package com.brameLia.Coeur.listes;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Activites.ChoixPricingActivity;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DownloadManager;
import com.brameLia.Coeur.Utilities.VilleDataDownloadUtility;

import java.util.ArrayList;

public class ListViewAdapterForChoixDestination extends RecyclerView.Adapter<ListViewAdapterForChoixDestination.ViewHolder> {
    private ArrayList<Ville> listeDestination;

    /**
     * Kept as a field so the download callbacks can dismiss the spinner that the tap opened.
     */
    private KProgressHUD hud;

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public View layoutListDestination;


        public ViewHolder(View v) {
            super(v);
            layoutListDestination = v;
        }
    }

    /**
     * Only replaces the reference. The adapter is not notified, so the caller must trigger a
     * redraw.
     */
    public void refreshListeDestination(ArrayList<Ville> nouvelleListeDeDestination){
        this.listeDestination = nouvelleListeDeDestination;
    }

    public ListViewAdapterForChoixDestination(ArrayList<Ville> myDataset) {
        this.listeDestination = myDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_ville_layout_choixdestination, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        try{
            // Each row holds two cities. For example, position 3 reads indices 6 and 7.
            final Ville villeUne = listeDestination.get(position * 2);

            Glide.with(MonumentTrackerApplication.context)
                    .load(villeUne.getImageUrl())
                    .centerCrop()
                    .into(((ImageView) holder.layoutListDestination.findViewById(R.id.imageVilleUne)));
            ((TextView) holder.layoutListDestination.findViewById(R.id.nomVilleUne)).setText(villeUne.getNom());
            holder.layoutListDestination.findViewById(R.id.conteneurVilleUne).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onVilleSelected(villeUne,v);

                }
            });
            // True only when a right-hand city exists. With 5 cities, row 2 has index 4 only.
            if(listeDestination.size() > position * 2 + 1){
                holder.layoutListDestination.findViewById(R.id.conteneurVilleDeux).setVisibility(View.VISIBLE);
                final Ville villeDeux = listeDestination.get(position * 2 + 1);
                Glide.with(MonumentTrackerApplication.context)
                        .load(villeDeux.getImageUrl())
                        .centerCrop()
                        .into(((ImageView) holder.layoutListDestination.findViewById(R.id.imageVilleDeux)));
                ((TextView) holder.layoutListDestination.findViewById(R.id.nomVilleDeux)).setText(villeDeux.getNom());

                holder.layoutListDestination.findViewById(R.id.conteneurVilleDeux).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onVilleSelected(villeDeux,v);
                    }
                });
            }else{
                // A recycled holder may still show an earlier second city, so it is hidden here.
                // INVISIBLE keeps the left cell at its usual width.
                holder.layoutListDestination.findViewById(R.id.conteneurVilleDeux).setVisibility(View.INVISIBLE);
            }
        }catch(Exception e){

        }

    }

    @Override
    public int getItemCount() {

        // Two cities per row; an odd count leaves the last row half filled
        if(listeDestination.size() != 1){
            // For example, 5 cities give 3 rows, 4 give 2 and 0 give 0.
            return   (listeDestination.size() + 1)/2;
        }else{
            return 1;
        }
    }

    private void onVilleSelected(final Ville laVille,final View senderView) {

        // Offline data decides the path: a direct load for cities already available offline, the
        // pricing screen otherwise.
        if(DownloadManager.isOfflineAvailableFor(laVille.getIdVille())){

            hud = KProgressHUD.create(senderView.getContext())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Chargement des données en cours")
                    .setCancellable(true)
                    .setAnimationSpeed(1)
                    .setDimAmount(0.5f);
            hud.show();

            // The selected city is recorded before its data load starts.
            LocalConfig.setCurrentCity(laVille.getIdVille());
            VilleDataDownloadUtility.getVilleData(new GlobalApi.onElementDownloaded() {
                @Override
                public void onElementDownloaded() {

                    Intent intentPush = new Intent(senderView.getContext(), TabActivityWrapper.class);
                    // NEW_TASK with CLEAR_TASK makes the tab screen the root and removes this
                    // chooser from the back stack.
                    intentPush.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    senderView.getContext().startActivity(intentPush);
                    hud.dismiss();

                }

                @Override
                public void onError(int codeErreur) {
                    // Errors navigate exactly like success, so the user still reaches the tab
                    // screen.
                    Intent intentPush = new Intent(senderView.getContext(), TabActivityWrapper.class);
                    intentPush.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    senderView.getContext().startActivity(intentPush);
                    hud.dismiss();
                }
            });

        }else{
            // The pricing screen receives the city id under the "idSelectedCity" extra.
            Intent intentActivityPricing = new Intent(MonumentTrackerApplication.context,ChoixPricingActivity.class);
            intentActivityPricing.putExtra("idSelectedCity",laVille.getIdVille());
            senderView.getContext().startActivity(intentActivityPricing);
        }
    }
}
