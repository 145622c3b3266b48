/*
 * Feeds a RecyclerView with one row per city in villesListe and gives the fast scroller the first
 * letter of a city name. Binding writes the uppercased name, then sets the row's buttons from two
 * sources: DownloadManager state for that city id and the city's bought flag. Clicks check
 * DownloadManager before acting, and otherwise post events on the application event bus, so
 * selection, purchase and download requests leave this class as events. The activity given to the
 * constructor is the Context for the connectivity and billing checks, and for the alerts, toasts
 * and strings. Exceptions in binding and in the click handlers go to ExceptionManager.
 */
package com.brameLia.Coeur.listes;

import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnAchatRequest;
import com.brameLia.Coeur.EventBusMessage.OnActionRequiredByDownloadManager;
import com.brameLia.Coeur.EventBusMessage.OnPopupAchatDisplay;
import com.brameLia.Coeur.EventBusMessage.OnVilleSelected;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Popup.PopupAchatOffline;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DownloadManager;
import com.brameLia.Coeur.Utilities.AlertDialogUtilities;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.pixplicity.easyprefs.library.Prefs;
import com.quavoza.RecyclerViewFastScroller;

import java.util.ArrayList;

/**
 * Acts as the BubbleTextGetter for a RecyclerViewFastScroller, which asks getTextToShowInBubble
 * for the label at a scroll position.
 */
public class ListViewAdapterForListeVilles extends RecyclerView.Adapter<ListViewAdapterForListeVilles.VilleViewHolder>  implements RecyclerViewFastScroller.BubbleTextGetter {

    // On enregistre les villes dans un arraylist

    public ArrayList<Ville> villesListe = new ArrayList<>();
    /**
     * Used as the Context for the fast-connection and billing checks, and as the owner of the
     * alerts, toasts, string lookups and the purchase popup.
     */
    public AppCompatActivity activity;

    /**
     * The given list replaces the empty default and is kept by reference, so later edits to it
     * change what getItemCount and onBindViewHolder read.
     */
    public ListViewAdapterForListeVilles(ArrayList<Ville> villesListe,AppCompatActivity activity) {

        this.villesListe = villesListe;
        this.activity = activity;

    }



    //VilleViewHolder Holder making recycler view work
    public static class VilleViewHolder extends RecyclerView.ViewHolder{
        /**
         * Keeps only the inflated row; every child view is looked up again with findViewById at
         * each bind.
         */
        private View viewElement;

        public VilleViewHolder(View itemView) {
            super(itemView);
            this.viewElement = itemView;
        }
    }


    /**
     * Inflates the row with attachToRoot false, since RecyclerView attaches it itself; an
     * exception is passed to ExceptionManager and null is returned in place of a holder.
     */
    @Override
    public VilleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        try{
            View villeElement = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.composant_liste_dialog_selection_ville, parent, false);
            VilleViewHolder villeHolder = new VilleViewHolder(villeElement);
            return villeHolder;
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
            return null;
        }

    }

    /**
     * Fills the row for the city at position and installs four click listeners. The listeners
     * capture position itself, so the selection listener looks the name up in villesListe again at
     * click time. The other listeners work from the city id given to idOnClickListener at bind
     * time.
     */
    @Override
    public void onBindViewHolder(VilleViewHolder villeHolder, final int position) {

        try{

            TextView titreElementVille = (TextView) villeHolder.viewElement.findViewById(R.id.titreElement);
            titreElementVille.setText(villesListe.get(position).getNom().toUpperCase());
            // Marks the title selected, which is the state a TextView needs before a marquee
            // ellipsize setting scrolls a long name.
            villeHolder.viewElement.findViewById(R.id.titreElement).setSelected(true);

            // Selection is only reported: the city id and its name are posted as OnVilleSelected.
            villeHolder.viewElement.findViewById(R.id.wrapperElementCliquableVille).
                    setOnClickListener(new ListenerUtilities.idOnClickListener(villesListe.get(position).getIdVille()) {
                        @Override
                        public void onClick(View v) {
                            try{
                                MonumentTrackerApplication.eventBus.post(new OnVilleSelected(idElement, villesListe.get(position).getNom()));
                            }catch(Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }
                        }
                    });
            /*
            Si le service est occupé avec un téléchargement de ville
             */
            if (DownloadManager.isServiceBusyWith(villesListe.get(position).getIdVille())){
                // A download for this very city is in progress: the row view is handed to
                // DownloadManager.tenteDeBrancher, and none of the visibility rules below are
                // applied to it.
                DebugUtilities.displayInConsole("WEZKG : " + villesListe.get(position).getIdVille());
                DownloadManager.tenteDeBrancher(villesListe.get(position).getIdVille(),villeHolder.viewElement);
            }else{
                /*
                Dans le cas où l'utilisateur a acheté la ville
                 */
                if (villesListe.get(position).getAchete()){
                    // Bought city: the purchase button is hidden and offline availability decides
                    // the rest. When offline data is present, the delete button shows and the
                    // download container is hidden; when it is absent, the reverse.
                    villeHolder.viewElement.findViewById(R.id.achatButton).setVisibility(View.GONE);
                    /*
                    Le téléchargement de la ville est disponible
                     */
                    if (DownloadManager.isOfflineAvailableFor(villesListe.get(position).getIdVille())){
                        villeHolder.viewElement.findViewById(R.id.deleteButton).setVisibility(View.VISIBLE);
                        villeHolder.viewElement.findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.GONE);
                        /*
                        Le téléchargement n'est pas encore déclanché
                         */
                    }else{
                        villeHolder.viewElement.findViewById(R.id.deleteButton).setVisibility(View.GONE);
                        villeHolder.viewElement.findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.VISIBLE);
                    }

                /*
                 Dans le cas où l'utilisateur n'a pas encore acheté la ville
                 */
                }else {
                    // City not bought: of the views toggled here, the purchase button is the only
                    // one left visible.
                    villeHolder.viewElement.findViewById(R.id.space).setVisibility(View.GONE);
                    villeHolder.viewElement.findViewById(R.id.achatButton).setVisibility(View.VISIBLE);
                    villeHolder.viewElement.findViewById(R.id.deleteButton).setVisibility(View.GONE);
                    villeHolder.viewElement.findViewById(R.id.conteneurTelechargerOffline).setVisibility(View.GONE);
                }
            }

            // Purchase click, guarded by connectivity and billing availability before anything is
            // recorded or shown.
            villeHolder.viewElement.findViewById(R.id.achatButton).
                    setOnClickListener(new ListenerUtilities.idOnClickListener(villesListe.get(position).getIdVille()) {
                        @Override
                        public void onClick(View v) {
                            try{
                                // Checks run in this order: a fast connection first, then the
                                // in-app billing service through BillingProcessor. Each failure
                                // opens a neutral alert with its own title, text and button. Both
                                // dialog callbacks are empty, so closing the alert has no further
                                // effect.
                                if(ConnectionUtilities.isConnectedFast(activity)){
                                    if (BillingProcessor.isIabServiceAvailable(activity)) {
                                        // On success the steps are: send an analytics event with
                                        // the city id, store that id in Prefs under the fixed key,
                                        // post OnPopupAchatDisplay, then open PopupAchatOffline.
                                        AnalyticsEvent.sendEvent("Destination","Offline",String.valueOf(idElement));
                                        Prefs.putInt("SHARED_PREFERENCES_ID_VILLE_SELECTIONNE_A_PAYER",idElement);
                                        MonumentTrackerApplication.eventBus.post(new OnPopupAchatDisplay());
                                        new PopupAchatOffline(activity, new PopupAchatOffline.onPopupAchatOfflineElementTouched() {
                                            @Override
                                            public void onBoutonTouched(String idBoutonTouched) {
                                                try{
                                                    // The popup passes the id of the touched button,
                                                    // which is forwarded unchanged as OnAchatRequest.
                                                    MonumentTrackerApplication.eventBus.post(new OnAchatRequest(idBoutonTouched));
                                                }catch(Exception e){
                                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                                }
                                            }
                                        });
                                    }else{
                                        AlertDialogUtilities.displayAlertDialogWithNeutralButton(
                                                activity,
                                                false,
                                                activity.getString(R.string.alert_dialog_achat_verion_google_play_insuffisante_titre),
                                                activity.getString(R.string.alert_dialog_achat_verion_google_play_insuffisante_description),
                                                activity.getString(R.string.alert_dialog_achat_verion_google_play_insuffisante_bouton_ok),
                                                new AlertDialogUtilities.AlertDialogInterface() {
                                                    @Override
                                                    public void onPositiveButtonClick(DialogInterface dialog) {

                                                    }

                                                    @Override
                                                    public void onNegativeButtonClick(DialogInterface dialog) {

                                                    }
                                                });
                                    }

                                }else{
                                    AlertDialogUtilities.displayAlertDialogWithNeutralButton(
                                            activity,
                                            false,
                                            activity.getString(R.string.alert_dialog_achat_connexion_insuffisante_titre),
                                            activity.getString(R.string.alert_dialog_achat_connexion_insuffisante_description),
                                            activity.getString(R.string.alert_dialog_achat_connexion_insuffisante_bouton_ok),
                                            new AlertDialogUtilities.AlertDialogInterface() {
                                                @Override
                                                public void onPositiveButtonClick(DialogInterface dialog) {

                                                }

                                                @Override
                                                public void onNegativeButtonClick(DialogInterface dialog) {

                                                }
                                            });
                                }

                            }catch(Exception e){
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });


            // Download arrow, with three cases tested in order. If DownloadManager is busy with
            // this city, a stop is requested. If it is busy with another city, a long toast says
            // the service is occupied. If it is free, OnActionRequiredByDownloadManager is posted
            // with the city id and this row's view.
            villeHolder.viewElement.findViewById(R.id.arrowDownloadButton).
                    setOnClickListener(new ListenerUtilities.idOnClickListener(villesListe.get(position).getIdVille()) {
                        @Override
                        public void onClick(View v) {
                            try{
                                /*
                                Si le service est occupé à télécharger la ville correspond
                                 */
                                if (DownloadManager.isServiceBusyWith(idElement)){
                                    DebugUtilities.displayInConsole("TENTATIVE DE STOPPER CAR OCCUPE AVEC MEME ID");
                                    DownloadManager.tenteDeStopperTelechargementOffline();
                                /*
                                Si le service est occupé à télécharger une autre ville
                                 */
                                }else if (DownloadManager.isServiceBusy()){
                                    Toast.makeText(activity,
                                            activity.getString(R.string.offline_service_occupe),
                                            Toast.LENGTH_LONG).show();
                                /*
                                Si le service est libre
                                 */
                                }else{
                                    DebugUtilities.displayInConsole("NB MONUMENTS : B " + idElement);
                                    MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(idElement,villeHolder.viewElement));
                                }
                            }catch(Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }
                        }
                    });


            // Delete button, with the same three cases and the same event as the arrow; the event
            // carries only the id and the row view, not which button was pressed.
            villeHolder.viewElement.findViewById(R.id.deleteButton).
                    setOnClickListener(new ListenerUtilities.idOnClickListener(villesListe.get(position).getIdVille()) {
                        @Override
                        public void onClick(View v) {
                            try{
                                /*
                                Si le service est occupé à télécharger la ville correspond
                                 */
                                if (DownloadManager.isServiceBusyWith(idElement)){
                                    DownloadManager.tenteDeStopperTelechargementOffline();
                                /*
                                Si le service est occupé à télécharger une autre ville
                                 */
                                }else if (DownloadManager.isServiceBusy()){
                                    Toast.makeText(activity,
                                            activity.getString(R.string.offline_service_occupe),
                                            Toast.LENGTH_LONG).show();
                                /*
                                Si le service est libre
                                 */
                                }else{
                                    MonumentTrackerApplication.eventBus.post(new OnActionRequiredByDownloadManager(idElement,villeHolder.viewElement));
                                }
                            }catch(Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }
                        }
                    });


        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }


    }

    // le nombre d'items dans la listview
    @Override
    public int getItemCount() {
        // Row count is the current size of villesListe.
        return villesListe.size();
    }


    /**
     * Returns the first character of the name at pos, so a city named "Lyon" yields "L". A pos
     * outside 0 to size minus one returns null. An empty name makes substring throw; that is
     * reported to ExceptionManager and also yields null.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        try{
            if ((pos >= 0) && (pos < villesListe.size())){
                return villesListe.get(pos).getNom().substring(0,1);
            }else{
                return null;
            }
        }catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
            return null;
        }
    }

}
