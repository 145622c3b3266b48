/*
 * Feeds a RecyclerView from a list of Activite records. Each row is inflated from one layout, and
 * its holder caches the image, name and price views. Binding fills those views and sets a click
 * that opens the activity sheet for the row's id. The adapter keeps the caller's list itself, not
 * a copy, so changes to that list show only after the caller notifies the adapter. Any exception
 * while binding or launching goes to ExceptionManager instead of stopping the list.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Activite;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.ListenerUtilities;

import java.util.ArrayList;

/**
 * Liste des visites de musée : une ligne par visite (image, nom, prix), un clic ouvre sa fiche.
 */
public class ListeViewAdapterMuseumVisita extends RecyclerView.Adapter<ListeViewAdapterMuseumVisita.ViewHolder> {

    private ArrayList<Activite> visites;

    public ListeViewAdapterMuseumVisita(ArrayList<Activite> visites) {
        this.visites = visites;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's own size parameters are honoured.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.liste_view_adapter_museum_visita, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            Activite visite = visites.get(position);

            holder.nom.setText(visite.getNom());
            holder.prix.setText(visite.getPrix());

            // The image loader needs an Activity. If the row's context is anything else, the image
            // view keeps whatever it last showed.
            if (holder.itemView.getContext() instanceof Activity) {
                Activite.putActiviteImageIn(holder.image, visite.getNomFichierImage(), (Activity) holder.itemView.getContext());
            }

            // The id is captured per bind, so a recycled row opens the tour it currently shows.
            holder.itemView.setOnClickListener(new ListenerUtilities.idOnClickListener(visite.getId()) {
                @Override
                public void onClick(View v) {
                    try {
                        // The cast expects the clicked view's context to be an Activity. A
                        // ClassCastException here is caught just below.
                        ActivitiesLauncher.launchFicheActiviteActivity(idElement, (Activity) v.getContext(), v);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            // A bad position or a failing getter skips the rest of this row's bind, and fields
            // already set stay set.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public int getItemCount() {
        return visites.size();
    }

    /**
     * Looks the three views up once per inflated row, so onBindViewHolder avoids repeated
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView nom;
        public TextView prix;

        public ViewHolder(View v) {
            super(v);
            image = (ImageView) v.findViewById(R.id.imageMuseumVisita);
            nom = (TextView) v.findViewById(R.id.nomMuseumVisita);
            prix = (TextView) v.findViewById(R.id.prixMuseumVisita);
        }
    }
}
