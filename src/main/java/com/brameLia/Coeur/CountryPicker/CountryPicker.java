/*
 * Shows every stored country in a dialog list that a search field filters by name. onCreateView
 * loads the countries, fills an adapter through filtrer and wires two listeners. A row click
 * passes the matching country to the listener, and each text change runs filtrer again. The title
 * comes from the arguments that newInstance sets, and setListener must be called before a choice
 * can be reported.
 */
package com.brameLia.Coeur.CountryPicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Country;
import com.brameLia.Coeur.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Dialog de choix d'un pays (liste des pays reçus du serveur, avec recherche par nom).
 */
public class CountryPicker extends DialogFragment {

    /**
     * Argument key under which newInstance stores the dialog title.
     */
    private static final String ARG_TITRE = "dialogTitle";

    /**
     * When this is null, clicking a row does nothing.
     */
    private CountryPickerListener listener;

    //tous les pays, et ceux affichés (filtrés par la recherche)
    private ArrayList<Country> pays = new ArrayList<>();
    /**
     * Kept parallel to the adapter rows: row i shows the name of paysAffiches.get(i), which is how
     * a clicked position finds its country.
     */
    private ArrayList<Country> paysAffiches = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * The title travels in the arguments bundle rather than a field, so it is read back from
     * getArguments() in onCreateView.
     */
    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TITRE, dialogTitle);
        picker.setArguments(bundle);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_picker, container, false);
        try {
            // The title is set only when both the arguments and a dialog exist; shown as a plain
            // fragment, it has no dialog.
            if (getArguments() != null && getDialog() != null) {
                getDialog().setTitle(getArguments().getString(ARG_TITRE));
            }

            // The full list is loaded once per view creation; filtering only narrows the displayed
            // copy.
            pays = Country.getAllCountries();

            // The adapter starts empty and gets its own list, which filtrer clears and refills.
            adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
            ListView listeView = (ListView) view.findViewById(R.id.listeCountryPicker);
            listeView.setAdapter(adapter);
            // An empty search matches every name, so all countries are listed at first.
            filtrer("");

            listeView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    try {
                        Country country = paysAffiches.get(position);
                        if (listener != null) {
                            // No dialling code is known for a country: an empty one is given.
                            listener.onSelectCountry(country.getIdCountry(), country.getNom(), country.getIsoCodeDeux(), "");
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            ((EditText) view.findViewById(R.id.rechercheCountryPicker)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    filtrer(s.toString());
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return view;
    }

    /*
    * Garde les pays dont le nom contient le texte cherché
    * */
    private void filtrer(String texte) {
        try {
            // Both sides are lowercased with the default locale, so the substring match ignores
            // case; "fra" matches "France", for example.
            String recherche = texte.toLowerCase(Locale.getDefault());
            // Both lists are cleared together to keep them parallel.
            paysAffiches.clear();
            adapter.clear();
            for (Country country : pays) {
                if (country.getNom().toLowerCase(Locale.getDefault()).contains(recherche)) {
                    paysAffiches.add(country);
                    adapter.add(country.getNom());
                }
            }
            // Refreshes the list view once, after every matching name has been added.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
