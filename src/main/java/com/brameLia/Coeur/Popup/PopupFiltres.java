package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.infstory.v7.widget.BindViewHolder;
import com.infstory.v7.widget.ListRecyclerAdapter;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.Filtre;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.textviewfonts.EditTextRegular;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import rx.functions.Func2;

/*
* Popup affichant la liste des filtres et une barre de recherche
* */

public class PopupFiltres extends Popup {
    /**
     * Receives the tapped filter from each row's click handler; rows call it without a null check,
     * so a null listener throws on tap and the error goes to ExceptionManager.
     */
    private OnPopupFiltreEvent interfaceElement;

    private ImageView closePopupButton;

    private Activity activity;

    public EditTextRegular texteDeRecherche;

    private RecyclerView recyclerView;

    private ListRecyclerAdapter <Filtre,GridViewAdapterForFiltres> listAdapter;

    /**
     * Fields are assigned before createPopup() because the Dialog and the resource lookups in it
     * need activity.
     */
    public PopupFiltres(Activity activity, OnPopupFiltreEvent interfaceElement) {
        try {
            this.interfaceElement = interfaceElement;
            this.activity = activity;
            createPopup();
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /*
   *Permet d'initialiser la popup, d'initialiser tout les objets et de l'afficher
   * */
    public void createPopup() {
        // Order matters: the content view must be set before initComponentsOfPopup() looks up
        // views, and the close button must be found before its listener is attached. Each step
        // catches its own exceptions, so a failed lookup leaves closePopupButton null, the
        // listener step fails separately, and display() still runs.
        try {
            popup = new Dialog(activity,R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.dialog_filtres);

            initComponentsOfPopup();
            setListenerForButtonsOfPopup();

            display();
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    private void initComponentsOfPopup() {
        try {
            closePopupButton = (ImageView) popup.findViewById(R.id.closeInfobulleImage);

            texteDeRecherche = (EditTextRegular) popup.findViewById(R.id.texteDeRecherche);
            // The search hint is the placeholder string formatted with the name of the city in
            // BuildConfig.CURRENT_CITY.
            texteDeRecherche.setHint(activity.getResources().getString(R.string.placeholder_barre_de_recherche,Ville.getNomForIdVille(BuildConfig.CURRENT_CITY)));

            // we create the data list of the recycler view
            listAdapter = ListRecyclerAdapter.create();

            // add filtres to the filtre list
            listAdapter.getList().addAll(Filtre.getFiltresListes());

            // create the filtre view holder of our list recycler view
            listAdapter.createViewHolder(new Func2<ViewGroup, Integer, GridViewAdapterForFiltres>() {
                @Override
                public GridViewAdapterForFiltres call(ViewGroup viewGroup, Integer viewType) {
                    return null;
                }
            });

            // The LinearLayoutManager stacks the filters as a single vertical list, one row per
            // Filtre in the order Filtre.getFiltresListes() returned them.
            recyclerView = (RecyclerView) popup.findViewById(R.id.recyclerViewFiltres);

            // use a linear layout manager for our list recycler view
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));

            // add the animation of displaying of filtres in our filtre list view
            recyclerView.setAdapter(new SlideInBottomAnimatorAdapter(listAdapter, recyclerView));
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /*
   *Ajoute le listener qui ferme la popup lors du clic sur le bouton de fermeture
   * */
    private void setListenerForButtonsOfPopup() {
        try {
            closePopupButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        PopupFiltres.this.hide();
                    } catch (Exception e) {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /*
   *Permet d'appeler la méthode supprimant la popup
   * */
    public void destroy() {
        try {
            hide();
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    public interface OnPopupFiltreEvent {
        public void onFiltreClicked(Filtre unFiltre);
    }

    /**
     * Row holder for one Filtre: it shows its icon and name, highlights the current selection and
     * reports taps through OnPopupFiltreEvent.
     */
    public static class GridViewAdapterForFiltres extends BindViewHolder<Filtre> {

        // data to display
        public View viewElement;
        public TextView titreFiltre;
        public ImageView iconeFiltre;
        public Activity activity;
        private OnPopupFiltreEvent interfaceElement;

        /**
         * Constructor of ViewHolder which displays our data
         * @param viewElement
         */
        public GridViewAdapterForFiltres(final View viewElement, Activity activity, OnPopupFiltreEvent interfaceElement) {
            // The view ids are the same ones the search holders below use, so each holder expects
            // its row layout to provide them.
            super(viewElement);

            // we store elements of our element in the global view of our list recycler view
            this.viewElement = viewElement;

            // we get the text view of the filtre title and its icon
            this.titreFiltre = (TextView) viewElement.findViewById(R.id.nomMonumentResult);

            this.iconeFiltre = (ImageView) viewElement.findViewById(R.id.circularImageViewProfil);

            this.activity = activity;
            this.interfaceElement = interfaceElement;
        }

        /**
         * Method executing the code necessary when binding each filtre to our view
         * @param i
         * @param unFiltre
         */
        @Override
        public void onBind(final int i, final Filtre unFiltre) {
            // Both branches set a background because RecyclerView reuses rows; without the else, a
            // recycled row would keep the grey of a previously selected filter.
            try {
                //Change the color if the filtre is selected
                if(unFiltre.getIdAFiltre() == GlobalDatas.getInstance().getFiltreSelected().getIdAFiltre()){
                    viewElement.setBackgroundColor(activity.getResources().getColor(R.color.grey));
                }else{
                    viewElement.setBackgroundColor(activity.getResources().getColor(R.color.fond_transparent));
                }

                Glide.with(activity).load(unFiltre.getIconDuFiltre()).fitCenter().into(this.iconeFiltre);
                // we update the text view with the filtre name
                this.titreFiltre.setText(unFiltre.getNomDuFiltre());

                // The listener is replaced on every bind, so a recycled row always reports the
                // filter it currently shows.
                viewElement.setOnClickListener(new ListenerUtilities.ObjectOnClickListener<Filtre>(unFiltre) {
                    @Override
                    public void onClick(View view) {
                        try {
                            interfaceElement.onFiltreClicked(unFiltre);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            }
            catch(Exception e)
            {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }

    /**
     * Row holder for one Monument search result: it shows the photo, the name and the HTML
     * description, and reports taps through OnResultRechercheTouchedEvent.
     */
    public static class GridViewAdapterForRecherche extends BindViewHolder<Monument> {

        // data to display
        public View viewElement;
        public TextView titreMonument;
        public ImageView iconeMonument;
        public TextView descriptionMonument;
        public Activity activity;
        private OnResultRechercheTouchedEvent interfaceElement;

        /**
         * Constructor of ViewHolder which displays our data
         *
         * @param viewElement
         */
        public GridViewAdapterForRecherche(final View viewElement, Activity activity, OnResultRechercheTouchedEvent interfaceElement) {
            super(viewElement);

            // we store elements of our element in the global view of our list recycler view
            this.viewElement = viewElement;

            // we get the text view of the monument title and description
            this.titreMonument = (TextView) viewElement.findViewById(R.id.nomMonumentResult);

            this.iconeMonument = (ImageView) viewElement.findViewById(R.id.circularImageViewProfil);

            this.descriptionMonument = (TextView) viewElement.findViewById(R.id.descriptionMonumentResult);

            this.activity = activity;
            this.interfaceElement = interfaceElement;
        }

        /**
         * Method executing the code necessary when binding each monument to our view
         *
         * @param i
         * @param leMonument
         */
        @Override
        public void onBind(final int i, final Monument leMonument) {
            try {

                // The photo URL is plain concatenation, so the separator must sit at the end of
                // SERVEUR_PHOTOS_URL or at the start of the file name.
                Glide.with(activity).load(ApiConfig.SERVEUR_PHOTOS_URL + leMonument.getNomFichierImage()).fitCenter().into(this.iconeMonument);
                // we update the text view with the monument title
                this.titreMonument.setText(leMonument.getNom());

                // The description is parsed as HTML, so its tags show as formatting rather than as
                // literal text.
                this.descriptionMonument.setText(Html.fromHtml(leMonument.getDescriptionImage()));

                viewElement.setOnClickListener(new ListenerUtilities.ObjectOnClickListener<Monument>(leMonument) {
                    @Override
                    public void onClick(View view) {
                        try {
                            interfaceElement.onResulteTouched(leMonument);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }

    public interface OnResultRechercheTouchedEvent {
        public void onResulteTouched(Monument monument);
    }

    /**
     * Row holder for one Circuit search result. It reuses the monument row ids and puts the start
     * and end monuments in the description field.
     */
    public static class GridViewAdapterForRechercheCircuits extends BindViewHolder<Circuit> {

        // data to display
        public View viewElement;
        public TextView titreMonument;
        public ImageView iconeMonument;
        public TextView descriptionMonument;
        public Activity activity;
        private OnResultRechercheTouchedEventCircuits interfaceElement;

        /**
         * Constructor of ViewHolder which displays our data
         *
         * @param viewElement
         */
        public GridViewAdapterForRechercheCircuits (final View viewElement, Activity activity, OnResultRechercheTouchedEventCircuits interfaceElement) {
            super(viewElement);

            // we store elements of our element in the global view of our list recycler view
            this.viewElement = viewElement;

            // we get the text view of the circuit title and description
            this.titreMonument = (TextView) viewElement.findViewById(R.id.nomMonumentResult);

            this.iconeMonument = (ImageView) viewElement.findViewById(R.id.circularImageViewProfil);

            this.descriptionMonument = (TextView) viewElement.findViewById(R.id.descriptionMonumentResult);

            this.activity = activity;
            this.interfaceElement = interfaceElement;
        }

        /**
         * Method executing the code necessary when binding each circuit to our view
         *
         * @param i
         * @param leCircuit
         */
        @Override
        public void onBind(final int i, final Circuit leCircuit) {
            try {

                Glide.with(activity).load(ApiConfig.SERVEUR_PHOTOS_URL + leCircuit.getNomFichierImage()).fitCenter().into(this.iconeMonument);
                // we update the text view with the circuit title
                this.titreMonument.setText(leCircuit.getNom());

                // Each line is cut to at most 25 characters. "Départ: " already takes 8, leaving
                // 17 for the name. Math.min avoids StringIndexOutOfBoundsException when the line
                // is shorter. A null name becomes the text "null".
                String lDepartistion = "Départ: " + leCircuit.getNomFirstMonument();
                int lenghtDepartSlice = lDepartistion.length();
                lDepartistion = lDepartistion.substring(0,Math.min(25, lenghtDepartSlice));

                String lArriver = "Arrivée: " + leCircuit.getNomLastMonument();
                int lenghtArriverSlice = lArriver.length();
                lArriver = lArriver.substring(0,Math.min(25, lenghtArriverSlice));
                // ".." is appended whether or not the line was cut, so short names also end with
                // it.
                this.descriptionMonument.setText(lDepartistion + "..\n" + lArriver + "..");

                viewElement.setOnClickListener(new ListenerUtilities.ObjectOnClickListener<Circuit>(leCircuit) {
                    @Override
                    public void onClick(View view) {
                        try {
                            interfaceElement.onResulteTouched(leCircuit);
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                });
            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
        }
    }

    /**
     * Separate from OnResultRechercheTouchedEvent because the method name is the same but the
     * argument is a Circuit.
     */
    public interface OnResultRechercheTouchedEventCircuits {
        public void onResulteTouched(Circuit circuit);
    }

}
