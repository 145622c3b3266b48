/*
 * Builds the tiles of a tabbed home screen: for a tab named "Games", "Assistant" or "Services",
 * each RecyclerView row gets an image and a label chosen by its position, and a tap on the image
 * opens the screen, web page or dialog tied to that label. Labels come from getNomCategories,
 * which both setNomCategorie (at bind time) and launchNewIntent (at tap time) call, so the order
 * of names in that list, the position order in setImage and the branch order in launchNewIntent
 * must stay aligned. Taps are resolved by label text rather than position: the ViewHolder listener
 * reads the label shown and passes it with the tab name to launchNewIntent. The Activity used to
 * start screens is kept in a static field that every new adapter overwrites.
 */
package com.brameLia.Coeur.listes;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Activites.ActivityInfoProfil;
import com.brameLia.Coeur.Activites.ActivityListeQuiz;
import com.brameLia.Coeur.Activites.ChasseAuTresorListeActivite;
import com.brameLia.Coeur.Activites.ParametresActivity;
import com.brameLia.Coeur.Activites.PhotoContestListeActivite;
import com.brameLia.Coeur.Activites.ProfilCreateAccount;
import com.brameLia.Coeur.Activites.QuizPhotoActivity;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Dialog.DialogLauncher;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.Objects.SQLLite.ParametreWidget;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.AlertDialogUtilities;
import com.brameLia.Coeur.Utilities.WebviewUtilities;
import com.brameLia.Coeur.textviewfonts.TextViewBebas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One adapter serves one tab; the tab name picks the image set, label set and tap actions, and the
 * caller-supplied count decides how many rows are shown.
 */
public class ListeViewAdapterForTabsAena extends RecyclerView.Adapter<ListeViewAdapterForTabsAena.ViewHolder> {

    /**
     * Tab key compared in every switch of this class; only "Games", "Assistant" and "Services"
     * produce content.
     */
    private String nomDuTab;
    /**
     * Row count returned by getItemCount; nothing here checks it against the seven, five or four
     * labels each tab defines.
     */
    private int nbCategories;
    /**
     * Static, so it is shared by every instance and every ViewHolder; whichever adapter was
     * constructed last supplies the Activity that launchNewIntent starts screens and dialogs from.
     */
    public static Activity activitee;


    // Provide a suitable constructor  (depends on the kind of dataset)
    public ListeViewAdapterForTabsAena(String nomDuTab, int nbCategories, Activity activity) {
        this.nomDuTab = nomDuTab;
        this.nbCategories = nbCategories;
        // Assigning the static field here means building an adapter for one tab also changes the
        // Activity used by rows of adapters already on screen.
        activitee = activity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_image_tab_un_deux_quatre, parent, false);

        // The holder keeps the tab name so its click listener can call launchNewIntent without
        // asking the adapter.
        ViewHolder viewHolder = new ViewHolder(v, nomDuTab);
        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        setImage(holder, nomDuTab, position);
        // Image and label are both picked from the same tab name and position, so a given position
        // always pairs the same picture with the same name.
        setNomCategorie(holder, nomDuTab, position);
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Returns the constructor value as is; a count above the tab's label total makes positions
        // that reach the default branches of setImage and setNomCategorie.
        return nbCategories;
    }

    /**
     * Chooses the drawable for a row from two keys, tab then position; positions outside a tab's
     * known range fall to the tab's default and show the error drawable.
     */
    public void setImage(ViewHolder holder, String nomDuTab, int position) {

        // A switch on a String matches with equals, and a null tab name throws
        // NullPointerException here.
        switch (nomDuTab) {
            case "Games" :
                switch (position) {
                    case 0 :
                        holder.imageSection.setImageResource(R.drawable.sectiontab_un__picathlon);
                        break;
                    case 1 :
                        holder.imageSection.setImageResource(R.drawable.sectiontab_un__quiz);
                        break;
                    case 2:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_un__concours_photo);
                        break;
                    case 3 :
                        holder.imageSection.setImageResource(R.drawable.sectiontab_un__chasse_au_tresor);
                        break;
                    // For "Games", positions 0 to 3 have pictures; position 4 or more shows the
                    // error drawable.
                    default :
                        holder.imageSection.setImageResource(R.drawable.error);
                        break;
                }
                break;
            case "Assistant" :
                switch (position) {
                    case 0 :
                        holder.imageSection.setImageResource(R.drawable.sectiontab_deux__creation_profil);
                        break;
                    case 1 :
                        holder.imageSection.setImageResource(R.drawable.sectiontab_deux__inspirez_moi);
                        break;
                    case 2:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_deux__organisez_voyage);
                        break;
                    case 3:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_deux__carte_fidelite);
                        break;
                    case 4:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_deux__parametres);
                        break;
                    // For "Assistant", positions 0 to 4 have pictures, matching the five names
                    // built for this tab.
                    default :
                        holder.imageSection.setImageResource(R.drawable.error);
                        break;
                }
                break;
            case "Services" :
                switch (position) {
                    case 0 :
                        // Resto icon
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__restauration);
                        break;
                    case 1 :
                        //Shopping icon
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__shopping);
                        break;
                    case 2:
                        // Lounge icon
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__lounge);
                        break;
                    case 3 :
                        //Coupe file icon
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__coupe_file);
                        break;
                    case 4 :
                        //Parking icon
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__parking);
                        break;
                    case 5 :
                        //Taxi icon
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__taxi);
                        break;
                    case 6 :
                        //wifi
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__wifi);
                        break;
                    // For "Services", positions 0 to 6 have pictures, matching the seven names
                    // built for this tab.
                    default :
                        holder.imageSection.setImageResource(R.drawable.error);
                        break;
                }
                break;
            default :
                // An unknown tab only logs; no image is set, so a recycled holder keeps whatever
                // picture it showed before.
                Log.d("ERROR", "ListeViewAdapterForTabs(ViewHolder) -> setImage : entré dans le default");
                break;
        }


    }

    /**
     * Builds the ordered label list for a tab from string resources; the index of each name is the
     * position it is shown at and the branch that handles its tap, so reordering here changes
     * both.
     */
    public ArrayList<String> getNomCategories(String nomDuTab)  {
        ArrayList<String> laListe = new ArrayList<String>();

        switch (nomDuTab) {
            case "Games" :
                // Strings are read through the application-wide context, so labels follow the
                // app's current locale rather than the Activity passed to the adapter.
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.titre_missions_monumento));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.titre_missions_quizz));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.gamification_action_concours_photo));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.titre_missions_chasse_tresor));
                break;
            case "Assistant":
                // The first Assistant label depends on the account state at the moment of the
                // call, so the list can differ between a bind and a later tap if that state
                // changes.
                if(!Utilisateur.hasUserCreateHisAccount()) {
                    laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.create_account));
                } else {
                    laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.see_account));
                }

                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.inspirez_moi));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.carnet_de_voyage));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.carte_de_fidelite));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.parametres));

                break;
            case "Services" :
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.restauration));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.shopping));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.lounge));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.coupe_fil));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.parking));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.navette_aeroport));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.wifi));
                // A tab name not listed here returns an empty list, not null.
                break;

        }
        return laListe;
    }

    /**
     * Writes the label for one row by reading index position of the tab's list; positions outside
     * the cases are ignored and leave the previous text.
     */
    public void setNomCategorie(ViewHolder holder, String nomDuTab, int position) {

        // The list is rebuilt on every bind, so each row re-reads the resources and the account
        // state.
        ArrayList<String> laListe = getNomCategories(nomDuTab);

        switch (nomDuTab) {
            case "Games" :
                switch (position) {
                    case 0 :
                        //Tag title 1
                        holder.nomCategorie.setText(laListe.get(0));
                        break;
                    case 1 :
                        //Tag title 2
                        holder.nomCategorie.setText(laListe.get(1));
                        break;
                    case 2 :
                        //Tag title 3
                        holder.nomCategorie.setText(laListe.get(2));
                        break;
                    case 3 :
                        //Tag title 4
                        holder.nomCategorie.setText(laListe.get(3));
                        break;
                    case 4 :
                        holder.nomCategorie.setText(laListe.get(4));
                        break;
                    case 5 :
                        //Tag title 6
                        holder.nomCategorie.setText(laListe.get(5));
                    default :
                        break;

                }
                break;
            case "Assistant" :
                switch (position) {
                    case 0 :
                        //Tag title 1
                        holder.nomCategorie.setText(laListe.get(0));
                        break;
                    case 1 :
                        //Tag title 2
                        holder.nomCategorie.setText(laListe.get(1));
                        break;
                    case 2 :
                        //Tag title 3
                        holder.nomCategorie.setText(laListe.get(2));
                        break;
                    case 3 :
                        //Tag title 4
                        holder.nomCategorie.setText(laListe.get(3));
                        break;
                    case 4 :
                        //Tag title 5
                        holder.nomCategorie.setText(laListe.get(4));
                        break;
                    // Assistant positions above 4 leave the label as it was, since the tab has
                    // five names.
                    default :
                        break;
                }
                break;
            case "Services" :
                switch (position) {
                    case 0 :
                        //Tag title 1
                        holder.nomCategorie.setText(laListe.get(0));
                        break;
                    case 1 :
                        //Tag title 2
                        holder.nomCategorie.setText(laListe.get(1));
                        break;
                    case 2:
                        //Tag title 3
                        holder.nomCategorie.setText(laListe.get(2));
                        break;
                    case 3 :
                        //Tag title 4
                        holder.nomCategorie.setText(laListe.get(3));
                        break;
                    case 4 :
                        //Tag title 5
                        holder.nomCategorie.setText(laListe.get(4));
                        break;
                    case 5 :
                        //Tag title 6
                        holder.nomCategorie.setText(laListe.get(5));
                        break;
                    case 6 :
                        //Tag title 7
                        holder.nomCategorie.setText(laListe.get(6));
                        break;
                    // Services positions above 6 leave the label unchanged.
                    default : break;
                }
                break;
            default :
                // An unknown tab sets no text; its list would be empty anyway.
                break;

        }

    }

    /**
     * Maps a tapped label back to an action by comparing it, in order, with the tab's label list,
     * then starts an Activity, opens a web page in the app's web view, or shows an alert.
     */
    public void launchNewIntent(final String laCategorie, String nomDuTab) {

        // Rebuilt at tap time so it holds the same strings, in the same order, as the labels
        // written by setNomCategorie.
        ArrayList<String> listeCategories = getNomCategories(nomDuTab);



        // The post-increment in each condition runs only when that condition is reached, so the
        // k-th test compares with element k. Example for Games with the third label tapped: get(0)
        // fails and index becomes 1, get(1) fails and index becomes 2, get(2) matches.
        int index = 0;
        switch (nomDuTab) {
            case "Assistant":

                // Assistant position 0: goes to account creation when no account exists, else to
                // the profile screen; the check is repeated here rather than taken from the label.
                if(laCategorie.equals(listeCategories.get(index++))) {


                    if(!Utilisateur.hasUserCreateHisAccount()) {
                        Intent intent = new Intent(activitee, ProfilCreateAccount.class);
                        activitee.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activitee, ActivityInfoProfil.class);
                        activitee.startActivity(intent);
                    }

                } else if(laCategorie.equals(listeCategories.get(index++))) {

                    // Builds the parameter map that WebviewUtilities.creationURL adds to the
                    // widget page address; "cityId" is sent with the fixed text shown.
                    Map<String, String> mapParametresALaMain = new HashMap<>();
                    mapParametresALaMain.put("cityId", "VILLE_ID");
                    ParametreWidget leParametreALaMain = new ParametreWidget(mapParametresALaMain);
                     ActivitiesLauncher.launchWebViewActivity(WebviewUtilities.creationURL("https://www.widgets-host.example/widgets/skyscanner/skyscanner.php",leParametreALaMain).toString(), activitee);
                } else if(laCategorie.equals(listeCategories.get(index++))) {

                    // Position 2 opens the travel-log screen via ActivitiesLauncher.
                    ActivitiesLauncher.launchCarnetVoyage(activitee);
                } else if(laCategorie.equals(listeCategories.get(index++))) {
                    // Position 3 opens a fixed web page in the in-app web view.
                    ActivitiesLauncher.launchWebViewActivity("http://www.parisaeroport.fr/passagers/services/my-paris-aeroport", activitee);
                } else if (laCategorie.equals(listeCategories.get(index))) {
                    Intent parametreActivity = new Intent(activitee, ParametresActivity.class);
                    activitee.startActivity(parametreActivity);
                }

                break;
            case "Games" :
                if(laCategorie.equals(listeCategories.get(index++))) {
                    activitee.startActivity(new Intent(activitee, QuizPhotoActivity.class));
                } else if(laCategorie.equals(listeCategories.get(index++))) {
                    activitee.startActivity(new Intent(activitee, ActivityListeQuiz.class));
                } else if(laCategorie.equals(listeCategories.get(index++))) {
                    // Opens the photo contest list only when at least one contest is stored;
                    // otherwise an alert explains that none are available.
                    if(PhotoContest.getConcoursPhotosList().size() > 0) {
                        activitee.startActivity(new Intent(activitee, PhotoContestListeActivite.class));
                    } else {
                        // The button callback has an empty body, so pressing it triggers no
                        // further action from this code.
                        AlertDialogUtilities.displayAlertDialogWithCallbackBouton(
                                activitee.getString(R.string.titre_alert_dialog_photo_contest_already_busy),
                                activitee.getString(R.string.description_alert_dialog_no_photo_contest),
                                activitee.getString(R.string.bouton_ok_alert_dialog_photo_contest_already_busy),
                                activitee,
                                new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                                    @Override
                                    public void onButtonClick() {

                                    }
                                });
                    }
                } else if(laCategorie.equals(listeCategories.get(index))) {
                    // Same pattern as the photo contest branch: the treasure hunt list opens only
                    // when at least one hunt exists, else an alert is shown.
                    if(ChasseAuTresor.getChasseAuTresorList().size() > 0) {
                        activitee.startActivity(new Intent(activitee, ChasseAuTresorListeActivite.class));
                    } else {
                        AlertDialogUtilities.displayAlertDialogWithCallbackBouton(
                                activitee.getString(R.string.titre_alert_dialog_photo_contest_already_busy),
                                activitee.getString(R.string.description_alert_dialog_no_tresurhunt),
                                activitee.getString(R.string.bouton_ok_alert_dialog_photo_contest_already_busy),
                                activitee,
                                new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                                    @Override
                                    public void onButtonClick() {

                                    }
                                });
                    }

                }
                break;

            case "Services" :
                // Starts as null and is set by whichever branch matches; the web view is launched
                // after the chain in every case.
                String url = null;
                if(laCategorie.equals(listeCategories.get(index++))) { //Resto
                    // For each service the current city from LocalConfig picks the address: 26 and
                    // 25 each have their own page, and any other city reuses the city-26 page.
                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/restaurantes.html";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/restaurantes.html";
                    } else {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/restaurantes.html";
                    }
                    //Resto
                }  else if(laCategorie.equals(listeCategories.get(index++))) { //Shop

                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/moda-y-complementos.html";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/moda-y-complementos.html";
                    } else {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/moda-y-complementos.html";
                    }
                    //Shop
                } else if(laCategorie.equals(listeCategories.get(index++))) { //Lounge

                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/salas-vip.html";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/salas-vip.html";
                    } else {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/salas-vip.html";
                    }
                    //lounge
                } else if(laCategorie.equals(listeCategories.get(index++))) { //Coupe file

                    // Here all three branches give the same address, so the city has no effect on
                    // this entry.
                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/fast-lane.html";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/fast-lane.html";
                    } else {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/fast-lane.html";
                    }
                    //Coupe file
                } else if(laCategorie.equals(listeCategories.get(index++))) { //Parking

                    // For parking, city 26 and any other city share one address, while city 25 has
                    // its own page.
                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "https://parking.aena.es/reservas/web/obtenerPrecio.ac";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/parking.html";
                    } else {
                        url = "https://parking.aena.es/reservas/web/obtenerPrecio.ac";
                    }
                    //Parking
                } else if(laCategorie.equals(listeCategories.get(index++))) { //Navette

                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/transporte-y-accesos.html";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/transporte-y-accesos.html";
                    } else {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/transporte-y-accesos.html";
                    }
                    //Navette
                } else if (laCategorie.equals(listeCategories.get(index))) { //wifi

                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/acceso-internet.html";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/acceso-internet.html";
                    } else {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/acceso-internet.html";
                    }
                    //wifi
                } else if (laCategorie == "Orly") {
                    url = "http://www.parisaeroport.fr/passagers/acces/paris-orly/transports-en-commun/";
                } else if (laCategorie == "Roissy") {
                    url =  "http://www.parisaeroport.fr/passagers/acces/paris-charles-de-gaulle/transports-en-commun";
                }

                // Runs for every Services tap, including when no branch assigned a value and url
                // is still null.
                ActivitiesLauncher.launchWebViewActivity(url, activitee);




                break;
        }




    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Image that receives the click listener; tapping the label alone does nothing.
         */
        public ImageView imageSection;
        /**
         * Label whose text is read on each tap and passed to launchNewIntent, so the action
         * follows what is shown rather than the row position.
         */
        public TextViewBebas nomCategorie;
        public String nomDuTab;

        /**
         * The listener is chosen once per holder from the build-time BuildConfig.CURRENT_CITY,
         * unlike the Services addresses, which read LocalConfig at tap time.
         */
        public ViewHolder(View itemView, final String nomTab) {
            super(itemView);
            // Both views come from the row layout inflated in onCreateViewHolder; its ids must
            // match these.
            imageSection = (ImageView) itemView.findViewById(R.id.image);
            nomCategorie = (TextViewBebas) itemView.findViewById(R.id.tvNomCategorie);
            nomDuTab = nomTab;
            // Outside the Aena cities (25, 26), the shuttle entry opens the airport choice dialog
            if ((BuildConfig.CURRENT_CITY != 25) && (BuildConfig.CURRENT_CITY != 26)) {
                imageSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Compares the label with the shuttle string; any other label goes to
                        // launchNewIntent with the tab name this holder was built with.
                        if (!nomCategorie.getText().toString().equals(MonumentTrackerApplication.context.getResources().getString(R.string.navette_aeroport))) {
                            launchNewIntent((String) nomCategorie.getText(), nomTab);
                        } else {
                            // For the shuttle label, a dialog opens instead of launchNewIntent, so
                            // in these builds the Services navette branch is not reached by a tap.
                            DialogLauncher.choixAeroport();
                        }
                    }
                });

            } else {
                imageSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In builds for cities 25 and 26 every tap, shuttle included, goes through
                        // launchNewIntent.
                        launchNewIntent((String) nomCategorie.getText(), nomTab);
                    }
                });

            }
        }
    }
}
