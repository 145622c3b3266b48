/*
 * Adapts a list of countries to a RecyclerView. Each row shows the country name in upper case, and
 * a tap posts an OnPaysSelected event on the application event bus with that country's id and
 * name. The adapter also gives the fast scroller the first letter of each name as its bubble
 * label. Each step catches its own exceptions and passes them to ExceptionManager.
 */
package com.brameLia.Coeur.listes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnPaysSelected;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Pays;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.quavoza.RecyclerViewFastScroller;

import java.util.ArrayList;

public class ListViewAdapterForListePays extends RecyclerView.Adapter<ListViewAdapterForListePays.PaysViewHolder>  implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * The constructor replaces this initial empty list with the list it is given. Row count,
     * binding and bubble text all read that list.
     */
    public ArrayList<Pays> paysListe = new ArrayList<>();


    public ListViewAdapterForListePays(ArrayList<Pays> paysResultatRecherche) {

        // The reference is stored as it is given. Any change made to the caller's list is seen
        // here, but the RecyclerView only redraws after the adapter is notified.
        paysListe = paysResultatRecherche;
    }

    @Override
    public PaysViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PaysViewHolder paysViewHolder = null;
        try {

            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.composant_liste_dialog_selection_pays, parent, false);
            paysViewHolder = new PaysViewHolder(row);

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        // If inflation throws, the exception is reported and null is returned in place of a
        // holder.
        return paysViewHolder;
    }

    @Override
    public void onBindViewHolder(PaysViewHolder holder, final int position) {

        try {

            // Set the content
            ((TextView) holder.viewElement.findViewById(R.id.titreElement)).setText(paysListe.get(position).getNom().toUpperCase());
            holder.viewElement.findViewById(R.id.titreElement).setSelected(true);

            // Set the action when we click on the country element
            holder.viewElement.setOnClickListener(new ListenerUtilities.idOnClickListener(paysListe.get(position).getIdPays()) {

                @Override
                public void onClick(View v) {

                    try {

                        // The name is read from paysListe by position at the moment of the tap,
                        // not at bind time. The id comes from the value captured by
                        // idOnClickListener when the row was bound.
                        MonumentTrackerApplication.eventBus.post(new OnPaysSelected(idElement, ListViewAdapterForListePays.this.paysListe.get(position).getNom()));

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }


    }

    @Override
    public int getItemCount() {

        return paysListe.size();
    }

    @Override
    public String getTextToShowInBubble(int pos) {

        try {

            // Positions outside the list return null, and no exception is thrown.
            if (pos >= 0 && pos < paysListe.size()) {

                // The label is the first character of the name as stored, without upper-casing. An
                // empty name makes substring throw, and the catch below then returns null.
                return paysListe.get(pos).getNom().substring(0, 1);
            }
            else {
                return null;
            }

        } catch (Exception e) {

            // Reporting is wrapped in its own try so that a failure inside ExceptionManager is
            // also swallowed and the method still returns null.
            try {

                new ExceptionManager(e, MonumentTrackerApplication.context);

            } catch (Exception e2) {
            }
        }

        return null;
    }


    public static class PaysViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the whole inflated row, and onBindViewHolder looks up child views from it.
         */
        private View viewElement;

        public PaysViewHolder(View itemView) {

            super(itemView);
            this.viewElement = itemView;

        }
    }
}
