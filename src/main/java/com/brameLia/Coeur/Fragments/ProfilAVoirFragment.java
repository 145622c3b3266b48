package com.brameLia.Coeur.Fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DataManager;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.ListenerUtilities;
import com.brameLia.Coeur.Utilities.ScreenUtilities;

import it.gmariotti.recyclerview.adapter.SlideInBottomAnimatorAdapter;

import java.util.ArrayList;

/**
 * Fragment affichant la liste des monuments que l'utilisateur veut voir
 */
public class ProfilAVoirFragment extends LoadingFragment {

    private GridViewAdapter gridViewAdapter;
    /**
     * Starts true so the first onStart loads the list before any menu visibility change arrives.
     */
    private Boolean isFragmentVisible = true ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_profil_fragment_to_see, container, false);
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        try{
            showLoadingProgressView();
            // This runs before checkElements so the RecyclerView always has a layout manager and
            // an adapter while the data loads.
            initEmptyListeToAvoidCrash();
            if(isFragmentVisible){
                checkElements();
            }
        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try{
            // The adapter is dropped with the view. The next onStart builds an empty one, and
            // checkElements then compares its count with the wish list.
            gridViewAdapter.wishList.clear();
            gridViewAdapter = null ;
        } catch(Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context) ;
        }
        rootView = null ;
    }

    /**
     * Initialise un element vide afin d'eviter toute erreur.
     */
    public void initEmptyListeToAvoidCrash(){
        try{
            // An existing adapter keeps its list across a view re-creation. It is only rewrapped
            // in the slide-in animator.
            if(gridViewAdapter != null && gridViewAdapter.wishList != null ){
                ((RecyclerView) rootView.findViewById(R.id.recycler_view)).setLayoutManager( new GridLayoutManager(getActivity(), 3));
                ((RecyclerView) rootView.findViewById(R.id.recycler_view)).setAdapter(new SlideInBottomAnimatorAdapter(gridViewAdapter, (RecyclerView)rootView.findViewById(R.id.recycler_view)));
            } else{
                //On cree un liste vide qui sera mise à jour plus tard
                ((RecyclerView) rootView.findViewById(R.id.recycler_view)).setLayoutManager( new GridLayoutManager(getActivity(), 3));
                gridViewAdapter = new GridViewAdapter(new ArrayList<Monument>());
                ((RecyclerView) rootView.findViewById(R.id.recycler_view)).setAdapter(new SlideInBottomAnimatorAdapter(gridViewAdapter, (RecyclerView)rootView.findViewById(R.id.recycler_view)));
            }
        } catch (Exception e){
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    /**
     * Verifie dans quel cas de figure on se trouve en fonction de l'etat de
     * l'application (si les donnees ont ete tout choppees, ou non)
     */
    public void checkElements(){
        try{
            if(isAdded()){
                // The work runs on the main looper at the front of the queue, ahead of pending
                // messages. isAdded guards the getActivity call.
                Handler handler = new Handler(getActivity().getMainLooper()) ;
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        if(gridViewAdapter == null){
                            DebugUtilities.displayInConsole("FragmentA");
                            initElements();
                        }
                        else if(gridViewAdapter.getItemCount() == getNombreDeMonuments()){
                            if (gridViewAdapter.getItemCount() > 0) {
                                showContentProgressView();
                            } else {
                                showErrorForProfilProgressView(DataManager.MONUMENT_DATA_NEEDED, getTexteListeVide());
                            }
                            DebugUtilities.displayInConsole("FragmentB");
                            ((RecyclerView) rootView.findViewById(R.id.recycler_view)).setAdapter(gridViewAdapter);
                            ((RecyclerView) rootView.findViewById(R.id.recycler_view)).setLayoutManager(new GridLayoutManager(getActivity(), 3));
                        }
                        else{
                            DebugUtilities.displayInConsole("FragmentC");
                            initElements();
                        }
                    }
                });
            }
        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Initialise les elements
     */
    public void initElements(){
        try{
            //On cree un liste vide qui sera mise à jour plus tard
            gridViewAdapter = new GridViewAdapter(new ArrayList<Monument>());
            ((RecyclerView) rootView.findViewById(R.id.recycler_view)).setAdapter(new SlideInBottomAnimatorAdapter(gridViewAdapter, (RecyclerView)rootView.findViewById(R.id.recycler_view)));
            ((RecyclerView) rootView.findViewById(R.id.recycler_view)).setLayoutManager( new GridLayoutManager(getActivity(), 3));
            //On va chercher dans un asynctask dans la base de donnees la liste de monuments de la wishlist
            new AsyncTask<Void, Void, ArrayList<Monument>>(){

                @Override
                protected ArrayList<Monument> doInBackground(Void... params) {
                    ArrayList<Monument> monuments =  new ArrayList<>() ;
                    try{
                        // On failure the empty list from above is returned, so onPostExecute shows
                        // the empty-state message.
                        monuments = getMonuments() ;
                    } catch (Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context) ;
                    }
                    return monuments;
                }

                @Override
                public void onPostExecute(ArrayList<Monument> monuments) {
                    try{
                        if (monuments.size() > 0) {
                            showContentProgressView();
                        } else {
                            showErrorForProfilProgressView(DataManager.MONUMENT_DATA_NEEDED, getTexteListeVide());
                        }
                        // The list goes into whatever adapter the field holds when the task
                        // finishes. The whole list is replaced and every item is redrawn.
                        gridViewAdapter.wishList = monuments;
                        gridViewAdapter.notifyDataSetChanged();
                    } catch(Exception e){
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void)null);

        } catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }


    /** Le nombre de monuments de la liste affichée. */
    protected int getNombreDeMonuments() {
        return WishList.getNumberOfMonumentToSee();
    }

    /** Les monuments de la liste affichée. */
    protected ArrayList<Monument> getMonuments() {
        return WishList.getWishList();
    }

    /** Le texte affiché quand la liste est vide. */
    protected int getTexteListeVide() {
        return R.string.contenu_defaut_view_a_voir;
    }

    /**
     * Si le fragment devient visble, on cherche a verifier si les elements sont la
     * @param isVisibleToUser Si le fragment est visible ou non
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
        // Becoming visible shows the loader and reruns checkElements. Becoming hidden only clears
        // the flag that onStart reads.
        if (isVisibleToUser) {
            showLoadingProgressView() ;
            isFragmentVisible = true ;
            checkElements();
        } else{
            isFragmentVisible = false ;
        }
    }

    /**
     * L'adapter gerant le grid view des photos à afficher pour faire un grid Layout pour contenir le grid
     * view
     */
    public class GridViewAdapter extends RecyclerView.Adapter<GridViewAdapter.ViewHolder> {
        private ArrayList<Monument> wishList;

        // Provide a suitable constructor (depends on the kind of dataset)
        public GridViewAdapter(ArrayList<Monument> wishList) {
            this.wishList = wishList;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public GridViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
            ViewHolder vh = null ;
            try{
                // create a new view
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_profil_grid_view_to_see_component, parent, false);
                //On set la taille des éléments
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(new ScreenUtilities(getActivity()).getWidthDimensionForCurrentScreen()/3, new ScreenUtilities(getActivity()).getWidthDimensionForCurrentScreen()/4);
                v.setLayoutParams(lp);
                vh = new ViewHolder(v);
            } catch(Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }
            // Returns null if inflating failed.
            return vh;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element
            try{
                DebugUtilities.displayInConsole("MONUMENT IMAGE : "+wishList.get(position).getNomFichierImage());
                Monument.putMonumentImageIn(holder.gridViewMainPicture, wishList.get(position).getNomFichierImage(), getActivity());
                // The listener carries the monument id for this position. Rebinding a recycled
                // cell replaces the listener, so the click opens the monument now shown.
                holder.gridViewMainPicture.setOnClickListener(new ListenerUtilities.idOnClickListener(wishList.get(position).getIdMonument()) {
                    @Override
                    public void onClick(View v) {
                        ActivitiesLauncher.launchFicheMonumentActivity(idElement, getActivity(), v);
                    }
                });
            } catch(Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return wishList.size();
        }


        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView gridViewMainPicture;

            public ViewHolder(View v) {
                super(v);
                try {
                    gridViewMainPicture = (ImageView) v.findViewById(R.id.gridViewMainPicture);
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
            }
        }

    }
}
