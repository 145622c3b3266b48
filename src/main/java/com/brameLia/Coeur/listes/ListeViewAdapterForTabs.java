/*
 * Fills a RecyclerView grid of image-and-label tiles for one of three tabs, "Games", "Assistant"
 * or "Services", and routes taps on the tiles to screens, dialogs or web pages. onBindViewHolder
 * picks a drawable in setImage and a label in setNomCategorie, both keyed by tab name and
 * position. The labels come from getNomCategories, which builds the ordered list of string
 * resources for the tab. Each ViewHolder installs a click listener that reads back the shown label
 * and hands it to launchNewIntent, which rebuilds the same list and finds the tapped entry by text
 * equality. Every instance shares the static activitee, set by the latest constructor call, as the
 * context for starting activities.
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
 * Adapter utilisé pour afficher l'image et le nom associé sur les tabs
 */
public class ListeViewAdapterForTabs extends RecyclerView.Adapter<ListeViewAdapterForTabs.ViewHolder> {


    //Nombre de catégorie à afficher
    private int nbCategories;

    // Nom du tab sur lequel on se trouve
    private String nomDuTab;

    // Activité pour la redirection vers les nouvelles activités
    public static Activity activitee;

    /**
     * The Activity goes into a static field, so creating another adapter replaces it for every
     * existing instance and for their click handlers. nbCategories becomes the item count
     * unchanged, so it must not exceed the length of the label list getNomCategories builds for
     * nomDuTab: 4 for Games, 6 for Services, and 4 or 5 for Assistant depending on the condition
     * tested there. This matters because setNomCategorie indexes that list by position.
     */
    public ListeViewAdapterForTabs(String nomDuTab, int nbCategories, Activity activite) {
        this.nomDuTab = nomDuTab;
        this.nbCategories = nbCategories;
        activitee = activite;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ListeViewAdapterForTabs.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // All tabs share this tile layout, and viewType is not consulted. The tab name is handed
        // to the holder so its click listener knows which list to match the label against.
        View v = inflater.inflate(R.layout.recyclerview_image_tab_un_deux_quatre, parent, false);
        ViewHolder vh = new ViewHolder(v, nomDuTab);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ListeViewAdapterForTabs.ViewHolder holder, int position) {
        // Image and label are set independently from the same position, and they stay paired only
        // because setImage's case order mirrors the entry order of getNomCategories. The label
        // must be set here before any tap, because the click listener reads the text back to
        // decide what to launch.
        setImage(holder, nomDuTab, position);
        setNomCategorie(holder, nomDuTab, position);
    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The item count comes from the constructor rather than from the label list, so any
        // position beyond the list length still reaches setNomCategorie's index lookups.
        return nbCategories;
    }


    // Provide a reference to the views for each data item
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once in the constructor and reused across binds. The text of
         * nomCategorie doubles as the key for click routing.
         */
        public ImageView imageSection;
        public TextViewBebas nomCategorie;
        public String nomDuTab;

        /**
         * The listener is attached once per holder, not once per bind, and it reads nomCategorie's
         * text at tap time. A recycled holder therefore launches whatever label was most recently
         * bound to it. nomTab is captured when the holder is created; with one adapter per tab it
         * is the same for every holder.
         */
        public ViewHolder(View v, final String nomTab) {
            super(v);
            imageSection = (ImageView) v.findViewById(R.id.image);
            nomCategorie = (TextViewBebas) v.findViewById(R.id.tvNomCategorie);
            this.nomDuTab = nomTab;

            // 25 : Barcelone, 26 : Madrid
            if(BuildConfig.CURRENT_CITY == 25 || BuildConfig.CURRENT_CITY == 26) {
                imageSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // In this branch every label goes to launchNewIntent, including the
                        // airport shuttle label. In the Services tab that label sits at index 4,
                        // where it opens the transport page.
                        launchNewIntent((String) nomCategorie.getText(), nomTab);
                    }
                });
            } else {
                imageSection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Compares the shown text with the navette_aeroport string. On a match,
                        // the airport choice dialog opens instead, so in these builds a tap on
                        // that tile never reaches launchNewIntent.
                        if (!nomCategorie.getText().toString().equals(MonumentTrackerApplication.context.getResources().getString(R.string.navette_aeroport))) {

                            launchNewIntent((String) nomCategorie.getText(), nomTab);

                        }else{
                            //create dialog box with links
                            DialogLauncher.choixAeroport();
                        }
                    }
                });
            }
        }

    }


    /**
     * Chooses a drawable by tab name, then by position. A position with no case shows the error
     * drawable. An unknown tab name only logs, which leaves a recycled holder with the image it
     * last showed. Example: for tab "Services" at position 4, this shows the taxi drawable while
     * setNomCategorie shows the shuttle label at the same index.
     */
    public void setImage(ViewHolder holder, String titreCategorie, int position) {

        switch (titreCategorie) {
            case "Games":
                switch (position) {
                    case 0:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_un__picathlon);
                        break;
                    case 1:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_un__quiz);
                        break;
                    case 2:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_un__concours_photo);
                        break;
                    case 3:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_un__chasse_au_tresor);
                        break;
                    default:
                        holder.imageSection.setImageResource(R.drawable.error);
                        break;
                }
                break;
            case "Assistant":
                // Uses the same literal comparison as getNomCategories and launchNewIntent, so
                // this five-image layout lines up with the five-label list. In that list the
                // loyalty card sits at index 3 and settings at index 4.
                if ("CLIENT_DEMO".equals("ADP") || "CLIENT_DEMO".equals("PASSENGER")) {
                    switch (position) {
                        case 0:
                            holder.imageSection.setImageResource(R.drawable.sectiontab_deux__creation_profil);
                            break;
                        case 1:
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
                        default:
                            holder.imageSection.setImageResource(R.drawable.error);
                            break;
                    }
                } else {
                    // Four-image layout matching the four-label list. Settings moves up to index
                    // 3, and position 4 would fall to the error drawable.
                    switch (position) {
                        case 0:
                            holder.imageSection.setImageResource(R.drawable.sectiontab_deux__creation_profil);
                            break;
                        case 1:
                            holder.imageSection.setImageResource(R.drawable.sectiontab_deux__inspirez_moi);
                            break;
                        case 2:
                            holder.imageSection.setImageResource(R.drawable.sectiontab_deux__organisez_voyage);
                            break;
                        case 3:
                            holder.imageSection.setImageResource(R.drawable.sectiontab_deux__parametres);
                            break;
                        default:
                            holder.imageSection.setImageResource(R.drawable.error);
                            break;
                    }
                }
                break;
            case "Services":
                switch (position) {
                    case 0:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__restauration);
                        break;
                    case 1:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__shopping);
                        break;
                    case 2:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__lounge);
                        break;
                    case 3:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__parking);
                        break;
                    case 4:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__taxi);
                        break;
                    case 5:
                        holder.imageSection.setImageResource(R.drawable.sectiontab_trois__wifi);
                        break;
                    default:
                        holder.imageSection.setImageResource(R.drawable.error);
                        break;
                }
                break;
            default:
                // Reached for any tab name other than the three handled ones, and nothing is
                // drawn.
                Log.d("ERROR", "ListeViewAdapterForTabs(ViewHolder) -> setImage : entré dans le default");
                break;
        }


    }

    /**
     * Builds a fresh list on every call from the application-wide context's resources, so the
     * labels follow the current resources and account state. The other methods depend on the order
     * of entries: setImage pairs images by the same index, and launchNewIntent identifies a tap by
     * finding its text at a given index. An unknown tab name returns an empty list.
     */
    public ArrayList<String> getNomCategories(String nomDuTab) {
        ArrayList<String> laListe = new ArrayList<>();

        switch (nomDuTab) {
            case "Games":
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.titre_missions_monumento));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.titre_missions_quizz));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.gamification_action_concours_photo));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.titre_missions_chasse_tresor));
                break;
            case "Assistant":

                // The first Assistant entry switches between the create-account and see-account
                // labels. Because the list is rebuilt on each call, the label compared at tap time
                // reflects the account state at that moment, not at bind time.
                if (!Utilisateur.hasUserCreateHisAccount())
                    laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.create_account));
                else
                    laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.see_account));

                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.inspirez_moi));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.carnet_de_voyage));
                // Inserting the loyalty-card label here shifts settings from index 3 to index 4.
                // setImage and launchNewIntent test the same condition to stay aligned with this
                // order.
                if ("CLIENT_DEMO".equals("ADP") || "CLIENT_DEMO".equals("PASSENGER")) {
                    laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.carte_de_fidelite));
                }
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.parametres));
                break;
            case "Services":
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.restauration));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.shopping));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.lounge));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.parking));
                // The shuttle label sits at index 4. Its tile shows the taxi image, and in builds
                // whose city id is neither 25 nor 26 the click listener diverts it to a dialog.
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.navette_aeroport));
                laListe.add(MonumentTrackerApplication.context.getResources().getString(R.string.wifi));
                break;
        }

        return laListe;
    }

    /**
     * Copies the entry at the bound position into the label view. Each case calls categories.get
     * with its own index, so a position at or past the list size throws IndexOutOfBoundsException.
     * For example, Games has four labels, so its cases 4 and 5 would throw if reached. Positions
     * outside the cases, and unknown tab names, leave the text as it was.
     */
    public void setNomCategorie(ViewHolder holder, String nomDuTab, int position) {
        // Rebuilt for every bind, so scrolling recomputes all resource strings for the tab each
        // time a tile is bound.
        ArrayList<String> categories = getNomCategories(nomDuTab);

        switch (nomDuTab) {
            case "Games":
                switch (position) {
                    case 0:
                        holder.nomCategorie.setText(categories.get(0));
                        break;
                    case 1:
                        holder.nomCategorie.setText(categories.get(1));
                        break;
                    case 2:
                        holder.nomCategorie.setText(categories.get(2));
                        break;

                    case 3:
                        holder.nomCategorie.setText(categories.get(3));
                        break;
                    case 4:
                        holder.nomCategorie.setText(categories.get(4));
                        break;
                    case 5:
                        holder.nomCategorie.setText(categories.get(5));
                        break;
                    default:
                        break;
                }
                break;
            case "Assistant":
                // Five-entry branch, matching the extra loyalty-card label added under the same
                // condition in getNomCategories.
                if ("CLIENT_DEMO".equals("ADP") || "CLIENT_DEMO".equals("PASSENGER")) {
                    switch (position) {
                        case 0:
                            holder.nomCategorie.setText(categories.get(0));
                            break;
                        case 1:
                            holder.nomCategorie.setText(categories.get(1));
                            break;
                        case 2:
                            holder.nomCategorie.setText(categories.get(2));
                            break;

                        case 3:
                            holder.nomCategorie.setText(categories.get(3));
                            break;
                        case 4:
                            holder.nomCategorie.setText(categories.get(4));
                            break;

                        default:
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            holder.nomCategorie.setText(categories.get(0));
                            break;
                        case 1:
                            holder.nomCategorie.setText(categories.get(1));
                            break;
                        case 2:
                            holder.nomCategorie.setText(categories.get(2));
                            break;

                        case 3:
                            holder.nomCategorie.setText(categories.get(3));
                            break;
                        default:
                            break;
                    }
                }
                break;
            case "Services":
                // Six labels, one per case. Index 4 holds the shuttle label, which the click
                // listener may divert to a dialog before launchNewIntent is ever called.
                switch (position) {
                    case 0:
                        holder.nomCategorie.setText(categories.get(0));
                        break;
                    case 1:
                        holder.nomCategorie.setText(categories.get(1));
                        break;
                    case 2:
                        holder.nomCategorie.setText(categories.get(2));
                        break;

                    case 3:
                        holder.nomCategorie.setText(categories.get(3));
                        break;
                    case 4:
                        holder.nomCategorie.setText(categories.get(4));
                        break;
                    case 5:
                        holder.nomCategorie.setText(categories.get(5));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }


    //launch dynamics activities

    public void launchNewIntent(String laCategorie, String nomDuTab) {

        // Finds which entry was tapped by comparing laCategorie with the freshly built list for
        // nomDuTab in index order. It then starts an activity, shows a dialog or opens a web view
        // through the static activitee. Because matching is by text, two entries with equal
        // strings resolve to the lower index, since the tests run in that order. In Assistant and
        // Games, a label that matches no entry does nothing.
        Intent parametreActivity;

        // Recomputed here so the comparison uses the same order setNomCategorie used. For
        // Assistant, the first label depends on the account state when this line runs.
        ArrayList<String> listeCategories = getNomCategories(nomDuTab);
        switch (nomDuTab) {
            case "Assistant":
                // Index 0 is the account tile. The account check is repeated to choose between the
                // creation screen and the profile screen, which matches whichever label
                // getNomCategories just produced.
                if (laCategorie.equals(listeCategories.get(0))) {
                    // Ouverture activité création de compte

                    if (Utilisateur.hasUserCreateHisAccount() == false)
                        activitee.startActivity(new Intent(activitee, ProfilCreateAccount.class));
                    else activitee.startActivity(new Intent(activitee, ActivityInfoProfil.class));

                } else if (laCategorie.equals(listeCategories.get(1))) {//inspire moi

                    // Builds a one-entry parameter map under the cityId key and wraps it in
                    // ParametreWidget. WebviewUtilities.creationURL then combines it with a fixed
                    // widget address, and the string form of the result is the page loaded in the
                    // web view.
                    Map<String, String> mapParametresALaMain = new HashMap<>();
                    mapParametresALaMain.put("cityId", "VILLE_ID");
                    ParametreWidget leParametreALaMain = new ParametreWidget(mapParametresALaMain);
                    ActivitiesLauncher.launchWebViewActivity(WebviewUtilities.creationURL("https://www.widgets-host.example/widgets/skyscanner/skyscanner.php", leParametreALaMain).toString(), activitee);

                } else if (laCategorie.equals(listeCategories.get(2))) {
                    //organisez-votre voyage
                    ActivitiesLauncher.launchCarnetVoyage(activitee);
                } else {
                    // Index 3 means the loyalty card in the five-entry list and settings in the
                    // four-entry list. The same literal test therefore decides between opening a
                    // loyalty web page, chosen by the build's city id, and starting
                    // ParametresActivity. The size check that follows keeps index 4 from being
                    // read when the list has only four entries.
                    if (laCategorie.equals(listeCategories.get(3))) {
                        //gestion particuliere adp et paris aeroport pour le paramètres

                        if ("CLIENT_DEMO".equals("ADP") || "CLIENT_DEMO".equals("PASSENGER")) {
                            //adp : le club ou parisaeroport
                            if (BuildConfig.CURRENT_CITY == 26 || BuildConfig.CURRENT_CITY == 25)
                                ActivitiesLauncher.launchWebViewActivity("https://clubcliente.aena.es/ClubClienteRegistro/", activitee);
                            else
                                ActivitiesLauncher.launchWebViewActivity("http://www.parisaeroport.fr/passagers/services/my-paris-aeroport", activitee);
                        } else {
                            parametreActivity = new Intent(activitee, ParametresActivity.class);
                            activitee.startActivity(parametreActivity);
                        }
                    } else if (listeCategories.size() > 4 && laCategorie.equals(listeCategories.get(4))) {
                        //paramètres
                        parametreActivity = new Intent(activitee, ParametresActivity.class);
                        activitee.startActivity(parametreActivity);
                    }
                    // This break leaves the whole switch; the break after it is reached only from
                    // the index 0, 1 and 2 branches.
                    break;
                }
                break;
            case "Games":


                // Games entries open by index: 0 starts QuizPhotoActivity, 1 ActivityListeQuiz, 2
                // the photo contest and 3 the treasure hunt. The last two are gated on data being
                // present.
                if (laCategorie.equals(listeCategories.get(0))) {
                    //picathlon
                    activitee.startActivity(new Intent(activitee, QuizPhotoActivity.class));
                } else if (laCategorie.equals(listeCategories.get(1))) {
                    //quiz
                    activitee.startActivity(new Intent(activitee, ActivityListeQuiz.class));


                } else if (laCategorie.equals(listeCategories.get(2))) {
                    //concours de photos
                    //Ouvrir activite du concours photo
                    if (PhotoContest.getConcoursPhotosList().size() > 0) {
                        // The contest list screen opens only when
                        // PhotoContest.getConcoursPhotosList() has at least one entry; an empty
                        // list shows an alert instead.
                        activitee.startActivity(new Intent(activitee, PhotoContestListeActivite.class));

                    } else {//afficher une alert dialogue
                        // One-button alert whose callback body is empty, so no action of this
                        // class follows the button press and the user stays on the tab.
                        AlertDialogUtilities.displayAlertDialogWithCallbackBouton(activitee.getString(R.string.titre_alert_dialog_photo_contest_already_busy), activitee.getString(R.string.description_alert_dialog_no_photo_contest), activitee.getString(R.string.bouton_ok_alert_dialog_photo_contest_already_busy), activitee, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                            @Override
                            public void onButtonClick() {

                            }
                        });
                    }


                } else if (laCategorie.equals(listeCategories.get(3))) {
                    //chasse au tresor

                    if (ChasseAuTresor.getChasseAuTresorList().size() > 0) {
                        // Follows the same pattern as the photo contest. The treasure hunt list
                        // opens only when ChasseAuTresor.getChasseAuTresorList() is not empty;
                        // otherwise an alert with an empty callback is shown.
                        activitee.startActivity(new Intent(activitee, ChasseAuTresorListeActivite.class));
                    } else {//afficher une alert dialogue
                        AlertDialogUtilities.displayAlertDialogWithCallbackBouton(activitee.getString(R.string.titre_alert_dialog_photo_contest_already_busy), activitee.getString(R.string.description_alert_dialog_no_tresurhunt), activitee.getString(R.string.bouton_ok_alert_dialog_photo_contest_already_busy), activitee, new AlertDialogUtilities.AlertDialogOneButtonInterface() {
                            @Override
                            public void onButtonClick() {

                            }
                        });
                    }
                }
                break;
            case "Services":

                // 26 : Madrid, 25 : Barcelone
                String url = null;
                // Each Services entry maps to a web page chosen by LocalConfig.getCurrentCity(),
                // read at tap time, with three outcomes: id 26, id 25, or any other id. The click
                // listener tests BuildConfig.CURRENT_CITY instead, so the two checks rely on
                // separate sources for the city id.
                if (laCategorie.equals(listeCategories.get(0))) {
                    //resto
                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/restaurantes.html";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/restaurantes.html";
                    } else {
                        //paris aeroport
                        url = "http://www.parisaeroport.fr/passagers/shopping/liste-restaurants?theme=1180&enseigne=0&terminal=0";
                    }


                } else if (laCategorie.equals(listeCategories.get(1))) {
                    //mode
                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/moda-y-complementos.html";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/moda-y-complementos.html";
                    } else {
                        url = "http://www.parisaeroport.fr/passagers/shopping/boutiques?theme=28&enseigne=0&terminal=0";
                    }

                } else if (laCategorie.equals(listeCategories.get(2))) {
                    // Lounge entry at index 2; only ids 26 and 25 get pages specific to their
                    // city, and every other id shares one page.
                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/salas-vip.html";
                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/salas-vip.html";
                    } else {
                        //autres aeroport
                        url = "https://www.prioritypass.com/fr";
                    }
                } else if (laCategorie.equals(listeCategories.get(3))) {
                    //parking
                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "https://parking.aena.es/reservas/web/obtenerPrecio.ac";

                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/parking.html";
                    } else {
                        //parking paris
                        url = "http://www.parisaeroport.fr/passagers/parking/pass-premium-cdg-orly";
                    }
                } else if (laCategorie.equals(listeCategories.get(4))) {
                    //transport et access
                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/transporte-y-accesos.html";

                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/transporte-y-accesos.html";
                    } else {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/transporte-y-accesos.html";
                    }


                } else if (laCategorie.equals(listeCategories.get(5))) {

                    //wifi
                    if (LocalConfig.getCurrentCity() == 26) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-madrid-barajas/acceso-internet.html";

                    } else if (LocalConfig.getCurrentCity() == 25) {
                        url = "http://www.aena.mobi/m/es/aeropuerto-barcelona/acceso-internet.html";
                    } else {
                        //wifi paris
                        url = "http://www.parisaeroport.fr/passagers/services/wifi";
                    }

                } else if (laCategorie == "Orly") {
                    //cas particulier geré dans la methode launchNewIntent
                    url = "http://www.parisaeroport.fr/passagers/acces/paris-orly/transports-en-commun/";
                } else if (laCategorie == "Roissy") {
                    //cas particulier geré dans la methode launchNewIntent
                    url = "http://www.parisaeroport.fr/passagers/acces/paris-charles-de-gaulle/transports-en-commun";

                }
                // Single launch point for all Services branches. url keeps its initial null when
                // laCategorie matches none of the tests above, and it is passed on as it stands.
                ActivitiesLauncher.launchWebViewActivity(url, activitee);
                break;
            default:
                break;
        }
    }


}
