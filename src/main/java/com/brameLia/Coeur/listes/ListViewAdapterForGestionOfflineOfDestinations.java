/*
 * Adapter listing destination cities for offline management, one per row, each with its name in
 * upper case. Each bind reads DownloadManager to decide whether the row shows a delete button or a
 * download container. A row tap checks the download service state. A tap on the city being
 * downloaded tries to stop that download. A tap while another city is downloading shows a busy
 * toast. Otherwise an OnActionRequiredByDownloadManager event carrying the city id and view is
 * posted on the application event bus for a subscriber to handle.
 */
package com.brameLia.Coeur.listes;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnActionRequiredByDownloadManager;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DownloadManager;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;

import java.util.ArrayList;

public class ListViewAdapterForGestionOfflineOfDestinations extends RecyclerView.Adapter<ListViewAdapterForGestionOfflineOfDestinations.ViewHolder> {
    private ArrayList<Ville> listeDestination;

    public static class ViewHolder extends RecyclerView.ViewHolder  {

        public View layoutListOfflineDestination;


        public ViewHolder(View v) {
            super(v);
            layoutListOfflineDestination = v;
        }
    }

    public ListViewAdapterForGestionOfflineOfDestinations(ArrayList<Ville> myDataset) {
        this.listeDestination = myDataset;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_gestion_offline_destination, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Ville laVille = listeDestination.get(position);

        ((TextView) holder.layoutListOfflineDestination.findViewById(R.id.titreElement)).setText(laVille
                .getNom().toUpperCase());
        // Each bind sets both views, so recycled rows never keep the state of a previous city.
        if (DownloadManager.isOfflineAvailableFor(laVille.getIdVille())) {
            holder.layoutListOfflineDestination.findViewById(R.id.deleteButton).setVisibility(View.VISIBLE);
            holder.layoutListOfflineDestination.findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.GONE);
        } else {
            holder.layoutListOfflineDestination.findViewById(R.id.deleteButton).setVisibility(View.GONE);
            holder.layoutListOfflineDestination.findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.VISIBLE);
        }

        // idOnClickListener keeps the city id, which the handler reads back as idElement.
        holder.layoutListOfflineDestination.findViewById(R.id.conteneurListeGestionOffline).setOnClickListener(new ListenerUtilities.idOnClickListener(laVille.getIdVille()) {
            @Override
            public void onClick(View v) {
                try{


                    // The same-city test must come before the general busy test. Otherwise a tap
                    // on the city being downloaded would only show the busy toast instead of
                    // stopping.
                    if (DownloadManager.isServiceBusyWith(idElement)) {
                        DebugUtilities.displayInConsole("TENTATIVE DE STOPPER CAR OCCUPE AVEC MEME ID");
                        DownloadManager.tenteDeStopperTelechargementOffline();
                    } else if (DownloadManager.isServiceBusy()) {
                        Toast.makeText(v.getContext(), v.getContext().getString(R.string.offline_service_occupe), Toast.LENGTH_LONG).show();
                    } else {
                        DebugUtilities.displayInConsole("NB MONUMENTS : B " + idElement);
                        // The requested action is handed to whichever event bus subscriber handles
                        // OnActionRequiredByDownloadManager.
                        MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(idElement,v));
                    }

                }catch(Exception e){
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
            return listeDestination.size();
    }

}
