/*
 * Shows the filter names from Filtre as a horizontal list and redraws that list when a filter is
 * selected. onCreateView inflates the layout, registers on the event bus, reads the names through
 * getListeNomFiltre and attaches the adapter. onEvent calls notifyDataSetChanged on that adapter,
 * so it depends on onCreateView having run first. onDestroy unregisters from the event bus.
 */
package com.brameLia.Coeur.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameLia.Coeur.Adapter.FiltreAdapter;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnFilterSelected;
import com.brameLia.Coeur.Objects.SQLLite.Filtre;
import com.brameLia.Coeur.R;

import java.util.ArrayList;

public class FiltreFragment extends Fragment {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<String> listeNomFiltre ;
    private Context context;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_filtre, container, false);

        // Guarded because onCreateView runs again whenever the view is recreated, while
        // unregistration waits for onDestroy.
        if (!MonumentTrackerApplication.eventBus.isRegistered(this)) {
            MonumentTrackerApplication.eventBus.register(this);
        }
        listeNomFiltre =  getListeNomFiltre();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_viewFiltre);
        // A fixed size lets the RecyclerView skip measuring itself again when items change.
        recyclerView.setHasFixedSize(true);
        // Horizontal and not reversed, so the filters read left to right in list order.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        //Gestion de l'adapter si votre liste est nulle
        if(listeNomFiltre !=null) {
            adapter = new FiltreAdapter(listeNomFiltre);
        }
        else
        {
            ArrayList<String> listeDefaut = new ArrayList<String>();
            for(int i=0;i<6;i++)
            {
                listeNomFiltre.add(i,"Filtre n°"+i);
            }
            adapter = new FiltreAdapter(listeDefaut);
        }

        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if (MonumentTrackerApplication.eventBus.isRegistered(this)) {
            MonumentTrackerApplication.eventBus.unregister(this);
        }
    }

    /**
     * Maps each Filtre from getFiltresListes to its name, keeping their order; with no filters it
     * returns an empty list, never null.
     */
    public ArrayList<String> getListeNomFiltre()
    {
        ArrayList<String> laListe = new ArrayList<String>();
        ArrayList<Filtre> lesFiltres = Filtre.getFiltresListes();
        for(int i=0;i<lesFiltres.size();i++)
        {
            laListe.add(lesFiltres.get(i).getNomDuFiltre());
        }
        return laListe;
    }

    /**
     * Only redraws the names already held by the adapter; the list is not read again from Filtre.
     */
    public void onEvent(OnFilterSelected event) {
        adapter.notifyDataSetChanged();
    }
}
