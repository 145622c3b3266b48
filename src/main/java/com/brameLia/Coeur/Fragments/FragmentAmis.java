/*
 * Shows the user's friends in a RecyclerView, using the LoadingFragment overlay states around it.
 * onStart builds the adapter, fills it through refreshListe and subscribes to the event bus.
 * onStop unsubscribes, so OnListRefreshAsked events reload the list only while the fragment is
 * started. refreshListe is the only path that reads Ami.getAmis and switches the overlay between
 * the list and the empty message. It needs listAdapter, which exists only between onStart and
 * onDestroyView.
 */
package com.brameLia.Coeur.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.infstory.v7.widget.ListRecyclerAdapter;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnListRefreshAsked;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Ami;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Services.DataManager;
import com.brameLia.Coeur.listes.ListViewAdapterForListeAmis;

import java.util.ArrayList;

import rx.functions.Func2;

/**
 * Onglet "Amis" du profil : liste des amis de l'utilisateur (pseudo, nombre de visites), avec
 * accès à leurs visites et suppression.
 */
public class FragmentAmis extends LoadingFragment {

    private ListRecyclerAdapter<Ami, ListViewAdapterForListeAmis> listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Storing the inflated view in rootView is what lets the LoadingFragment show* methods act
        // on this screen.
        rootView = inflater.inflate(R.layout.fragment_amis, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The wheel covers the list until refreshListe chooses between showing the rows and
            // showing the empty message.
            showLoadingProgressView();

            listAdapter = ListRecyclerAdapter.create();
            listAdapter.createViewHolder(new Func2<ViewGroup, Integer, ListViewAdapterForListeAmis>() {
                @Override
                public ListViewAdapterForListeAmis call(ViewGroup parent, Integer viewType) {
                    // Called once for each row holder the RecyclerView needs. The row is inflated
                    // without attaching it, because RecyclerView attaches it itself.
                    return new ListViewAdapterForListeAmis(getActivity().getLayoutInflater().inflate(R.layout.fragment_amis_element, parent, false), getActivity());
                }
            });

            ((RecyclerView) rootView.findViewById(R.id.recyclerViewFragmentAmis)).setLayoutManager(new LinearLayoutManager(getActivity()));
            ((RecyclerView) rootView.findViewById(R.id.recyclerViewFragmentAmis)).setAdapter(listAdapter);

            refreshListe();

            //---- EVENT BUS
            MonumentTrackerApplication.eventBus.register(this);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            //---- EVENT BUS
            MonumentTrackerApplication.eventBus.unregister(this);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping both references when the view is destroyed keeps the fragment from holding the
        // detached view tree. The next onCreateView and onStart rebuild them.
        listAdapter = null;
        rootView = null;
    }

    /**
     * Posted after a friend has been removed; the list is reloaded on the main thread.
     */
    public void onEvent(OnListRefreshAsked event) {
        try {
            // Views may only be changed on the UI thread, and nothing here fixes which thread
            // delivers the event, so the reload is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    refreshListe();
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Recharge la liste des amis depuis la base.
     */
    public void refreshListe() {
        try {
            ArrayList<Ami> amis = Ami.getAmis();

            // The adapter's own list is emptied and refilled in place, then every row is redrawn.
            // Whatever getAmis returns is shown as is, duplicates included.
            listAdapter.getList().clear();
            listAdapter.getList().addAll(amis);
            listAdapter.notifyDataSetChanged();

            // An empty result, for example after the last friend is removed, shows the
            // fragment_amis_aucun_ami text with no retry button instead of a blank list.
            if (amis.size() > 0) {
                showContentProgressView();
            } else {
                showErrorForProfilProgressView(DataManager.MONUMENT_DATA_NEEDED, R.string.fragment_amis_aucun_ami);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
