/*
 * Lets the user pick a departure airport, an optional destination, and a date and time, then lists
 * the matching flights in a RecyclerView. onCreateView binds the views and fills the date and time
 * buttons with the current moment. The airport download fills the spinner, and each spinner
 * selection requests the flights from now for that departure. When parsing finishes, the hidden
 * main container is revealed and the destination autocomplete and flight list are built. The next
 * button reads the date and time back from the button texts, and refreshRecyclerView either
 * filters the flights already held or sends a new request for another day, reading the lists from
 * the GlobalDatas singleton once each callback reports completion.
 */
package com.brameLia.Coeur.Fragments;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.app.Service;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.brameLia.Coeur.API.Classes.AOGVolAPI;
import com.brameLia.Coeur.API.Classes.AirportAPI;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.Activites.TabActivityWrapper;
import com.brameLia.Coeur.Adapter.AutocompleteAdapter;
import com.brameLia.Coeur.Adapter.RecyclerViewAirportAdapter;
import com.brameLia.Coeur.Adapter.SpinnerAeroportAdapter;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Airport;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Etape;
import com.brameLia.Coeur.Objects.SQLLite.Vol;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OnActionBarElementClicked;
import com.brameLia.Coeur.textviewfonts.TextViewBebas;
import com.brameLia.Coeur.textviewfonts.TextViewLight;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FragmentAirport extends Fragment {

    /**
     * Form panel holding the destination field, spinner, date, time and next button; hideShow
     * slides it in and out.
     */
    private View formulaire;
    private LinearLayout conteneurPrincipal;
    private LinearLayout progressBarLayout;
    private LinearLayout progressBarRecyView;
    private AutoCompleteTextView autoCompleteTextView;
    private TextViewLight btnNext;
    private Spinner spinner;
    private TextView btnDate;
    private TextView btnHeure;
    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;
    private RelativeLayout hideShow;
    private TextViewBebas recap;
    private RecyclerView recyclerView;

    private ImageView imageHideShow;

    /**
     * Destination candidates last handed to the autocomplete adapter, rebuilt after each flight
     * download for a newly selected departure.
     */
    private ArrayList<Airport> listAirportForAutocomplete;

    /**
     * Departure chosen in the spinner; it stays null until the first selection, and the next
     * button refuses to search while it is null.
     */
    private Airport airportDepart=null;
    /**
     * Destination picked from the autocomplete; null means no destination filter, and it is reset
     * to null whenever the field's text is empty.
     */
    private Airport airportArrivee=null;
    /**
     * Chooses which stop of a flight the filters and list adapter look at: when true, the
     * destination filter compares arrivals and the hour filter compares departures. Nothing in
     * this class changes it from true.
     */
    private boolean isDeparture=true;

    /**
     * Zero-padded parts written by the pickers alongside the button text; later steps read the
     * date and time back from the button text through getValueFromTimeInput, not from these
     * fields.
     */
    private String apiJour;
    private String apiMois;
    private String apiAnnee;
    private String apiMinute;
    private String apiHeure;

    /**
     * Captured once by initTime and used only as the pickers' starting values, so each dialog
     * opens on the moment the view was created rather than on the last choice.
     */
    private int currentAnnee;
    private int currentMois;
    private int currentJour;
    private int currentHeure;
    private int currentMinute;

    /**
     * Display patterns for the time and date buttons; getValueFromTimeInput splits text in exactly
     * these layouts.
     */
    private SimpleDateFormat formatHeure;
    private SimpleDateFormat formatDate;

    private View rootView;


    @Override
    @TargetApi(17)
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView= inflater.inflate(R.layout.airporthoraires, container, false);

        formulaire = rootView.findViewById(R.id.formulaire);
        conteneurPrincipal = (LinearLayout) rootView.findViewById(R.id.conteneurPrincipal);
        progressBarLayout = (LinearLayout) rootView.findViewById(R.id.progressWholeAirportFragment);
        progressBarRecyView = (LinearLayout) rootView.findViewById(R.id.progressRecyViewAirport);

        autoCompleteTextView = (AutoCompleteTextView) formulaire.findViewById(R.id.autoCompleteDestination);
        spinner = (Spinner) formulaire.findViewById(R.id.spinner);
        btnDate = (TextView) formulaire.findViewById(R.id.btnDate);
        btnHeure = (TextView) formulaire.findViewById(R.id.btnHeure);
        btnNext = (TextViewLight) formulaire.findViewById(R.id.btnNext);

        hideShow = (RelativeLayout) rootView.findViewById(R.id.hideShow);
        recap = (TextViewBebas) rootView.findViewById(R.id.recap);

        imageHideShow = (ImageView) rootView.findViewById(R.id.imageHideShow);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewHorairesAirport);



        // Main content stays hidden, with the whole-screen progress layout showing, until the
        // first flight list for a departure has been parsed.
        conteneurPrincipal.setVisibility(View.INVISIBLE);


        recap.setVisibility(View.GONE);



        // Kept final so the autocomplete item listener can hide the keyboard after a pick.
        final InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Service.INPUT_METHOD_SERVICE);


        // Must run after btnDate and btnHeure are bound, since it writes their text.
        initTime();

        // Starts the airport download; its completion fills the spinner, whose selection in turn
        // starts the first flight request.
        initAirportsWithAPI();

        //Listener permettant de toggle le formulaire au clique

        hideShow.setOnClickListener(new View.OnClickListener() {

            Animation animation;

            @Override
            public void onClick(View v) {
                // When visible, the panel is animated out and hidden at once and the arrow points
                // down; otherwise it is made visible first so the slide-in animation has something
                // to draw.
                if (formulaire.getVisibility() == View.VISIBLE) {
                    animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.slide_in_bottom);
                    formulaire.setAnimation(animation);
                    animation.start();
                    formulaire.setVisibility(View.GONE);

                    imageHideShow.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(),R.drawable.ic_keyboard_arrow_down_white_24dp));

                } else {
                    formulaire.setVisibility(View.VISIBLE);
                    animation = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.slide_in_top);
                    formulaire.setAnimation(animation);
                    animation.start();

                    imageHideShow.setImageDrawable(ContextCompat.getDrawable(rootView.getContext(),R.drawable.ic_keyboard_arrow_up_white_24dp));

                }
            }
        });


        //On met le listener sur le spinner, qui permet de savoir à quel "départ" nous sommes
        // Les arrivées sont à relativiser en fonction de ce départ
        // Cela nous permet également de lancer la requête demandant la liste des voyages :)
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new adapter set in setSpinner leads the spinner to select an item, so this is
                // where the first flight request starts, as well as each later change of
                // departure.
                airportDepart = (Airport) parent.getItemAtPosition(position);
                String iata = airportDepart.getCode();
                // A null date makes requestVolsFromAPI use the current time.
                requestVolsFromAPI(iata, null, new GlobalApi.apiLifeTime() {
                    @Override
                    public void onRequestSent() {
                    }

                    @Override
                    public void onElementDownloadedFromAPI() {
                    }

                    @Override
                    public void onError() {
                        // The fragment may be detached by the time the request fails; this check
                        // avoids calling runOnUiThread on a null activity.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(rootView.getContext(), R.string.error_global_message_in_friend_fragment, Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                }, new GlobalApi.onParsageJSONFinished() {
                    @Override
                    public void onParsageJSONFinished() {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Hides the whole-screen progress and reveals the content; this is
                                // the first point at which the main container becomes visible.
                                progressBarLayout.setVisibility(View.INVISIBLE);
                                conteneurPrincipal.setVisibility(View.VISIBLE);

                                ArrayList<Vol> listVols = GlobalDatas.getInstance().getListeVols();
                                // The destination candidates leave out the departure just
                                // selected, and the flight list is rebuilt from the new download.
                                setAutoComplete(listVols, airportDepart);

                                setRecyclerView(listVols);
                                showRecyclerView();
                            }
                        });
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Toast.makeText(rootView.getContext(), R.string.airport_problem_no_depart, Toast.LENGTH_LONG).show();

            }
        });

        //Lors du clique sur la textview, celle ci se vide de son contenu.
        autoCompleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text on tap leaves airportArrivee set; it is reset by the dismiss
                // listener, or by the next button when the text is still empty.
                autoCompleteTextView.setText("");
            }
        });

        //On met le listener sur le auto complete, qui permet de lancer des actions dès que l'on clique sur un item.
        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item from the adapter, so the position refers to the filtered
                // suggestions shown, and rewrites the field with the adapter's display text for
                // that airport.
                airportArrivee = (Airport) autoCompleteTextView.getAdapter().getItem(position);
                autoCompleteTextView.setText(AutocompleteAdapter.setTextAirport(airportArrivee));
                // Closes the keyboard and the drop-down; closing the list fires the dismiss
                // listener, which keeps the destination because the text is not empty.
                inputMethodManager.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
                autoCompleteTextView.dismissDropDown();
            }
        });

        //Ce listener de L'AutoComplete permet, lors de la fermeture de celui-ci, de redéfinir ou non, si une destination a bien été cliquée.
        autoCompleteTextView.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
            @Override
            public void onDismiss() {
                //En cas de fermeture de la liste, on regarde si le champ est vide ou non. En fonction, on réaffecte null à l'aéroport d'arrivée si cest le cas.
                if (autoCompleteTextView.getText().toString().equals("")) {
                    airportArrivee = null;
                }
            }
        });

        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDatePicker();
            }
        });

        btnHeure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTimePicker();
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same reset as the dismiss listener, for a field that was emptied without the
                // drop-down closing.
                if (autoCompleteTextView.getText().toString().equals("")) {
                    airportArrivee = null;
                }

                if (airportDepart != null) {
                    // Resets the list to every downloaded flight before refreshRecyclerView
                    // narrows it.
                    setRecyclerView(GlobalDatas.getInstance().getListeVols());

                    // Recap date in display form, for example "14:05" followed by the date text;
                    // the request uses the API form from parseTimeInputFormatAPI instead.
                    String date = btnHeure.getText() + " " + btnDate.getText();

                    refreshRecyclerView(airportDepart, airportArrivee, parseTimeInputFormatAPI());

                    // The recap is shown only when a destination is set, and once shown it stays
                    // visible for later searches.
                    if (airportArrivee != null) {
                        setRecapText(airportDepart, airportArrivee, date);
                        recap.setVisibility(View.VISIBLE);


                    }

                } else {
                    Toast.makeText(rootView.getContext(), R.string.airport_problem_no_depart, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return rootView;
    }



    @Override
    public void onStart() {
        super.onStart();
        // Sent on each start, so returning to the screen is counted again.
        AnalyticsEvent.sendEventForScreenMeasurement("Horaires Avion");

    }

    @Override
    public void setMenuVisibility(boolean visible) {

        super.setMenuVisibility(visible);
        // Refreshes the shared action bar only when this page becomes the visible one, passing
        // zeros, an empty string, all-false flags and click handlers that do nothing.
        if (visible) {
            TabActivityWrapper.globalActionBar.refresh(getActivity(), 0, 0, "", false, false, false, false, new OnActionBarElementClicked() {
                @Override
                public void onLeftElementOnActionBarClicked() {

                }

                @Override
                public void onRightElementOnActionBarClicked() {

                }


            });
        }
    }


    //--------------------AUTOCOMPLETE-----------------------------------

    private void setAutoComplete(ArrayList<Vol> elements, Airport aeroportAEnlever) {

        ArrayList<Airport> listAirports;

        // When an airport to leave out is given, the airportDepart field is what gets excluded;
        // the only caller passes that same airport.
        if (aeroportAEnlever != null) {
            listAirports = Vol.getEveryAirportWithoutOne(elements, airportDepart);
        } else {
            listAirports = Vol.getEveryAirport(elements);
        }

        // The result replaces the previous candidate list, and a fresh adapter is built from it on
        // every call.
        listAirportForAutocomplete = Airport.removeDoublons(listAirports);


        AutocompleteAdapter adapter = new AutocompleteAdapter(rootView.getContext(),listAirportForAutocomplete);

        autoCompleteTextView.setAdapter(adapter);
        // Suggestions open once two characters are typed.
        autoCompleteTextView.setThreshold(2);

    }

    //--------------------DATETIMEPICKER----------------------------------

    public void setDatePicker() {
        // Opens on the date captured by initTime, not on the date currently shown on the button.
        datePickerDialog = new DatePickerDialog(rootView.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                apiAnnee = cleanTimeAndDateFormat(year);
                // DatePickerDialog months run from 0 to 11, so 2 becomes "03"; the button text
                // stays one-based, which getValueFromTimeInput and the today check rely on.
                apiMois = cleanTimeAndDateFormat(monthOfYear + 1);
                apiJour = cleanTimeAndDateFormat(dayOfMonth);

                btnDate.setText(apiJour + "/" + apiMois + "/" + apiAnnee);
            }
        }, currentAnnee, currentMois, currentJour);

        datePickerDialog.show();
    }


    public void setTimePicker() {
        // The final true selects the 24-hour clock, matching the HH:mm layout that the button text
        // must keep.
        timePickerDialog = new TimePickerDialog(rootView.getContext(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                apiHeure = cleanTimeAndDateFormat(hourOfDay);
                apiMinute = cleanTimeAndDateFormat(minute);
                btnHeure.setText(apiHeure + ":" + apiMinute);

            }
        }, currentHeure, currentMinute, true);

        timePickerDialog.show();
    }

    //Fonction servant à initialiser  la date et l'heure avec l'heure du portable au moment en fonction.
    public void initTime() {
        initFormatHoraire();

        Date date = new Date();

        currentAnnee = date.getYear()+1900; //  1900 est added suivant la documentation Android indiquant que getYear() retourne l'année moins 1900.
        // Zero-based, as DatePickerDialog expects for its initial month.
        currentMois = date.getMonth();
        currentJour = date.getDate();

        currentHeure = date.getHours();
        currentMinute = date.getMinutes();

        // Writes the HH:mm and dd/MM/yyyy layouts; at 9:05 the time button reads "09:05".
        btnHeure.setText(formatHeure.format(date));
        btnDate.setText(formatDate.format(date));

    }

    //--------------------SPINNER-----------------------------------

    //Simple fonction de set du spinner, présenter pour des raisons de commodités.
    public void setSpinner(ArrayList<Airport> airportArrayList) {

        // Each call builds a new adapter, replacing the previous list and selection.
        spinner.setAdapter(new SpinnerAeroportAdapter(getContext(), airportArrayList));



    }

    /**
     * Pads values below 10 with one leading zero: 7 gives "07", 0 gives "00" and 12 stays "12".
     * The same helper serves the display text and the API string.
     */
    public static String cleanTimeAndDateFormat(int elementAAjuster) {
        String valeurPropre = String.valueOf(elementAAjuster);
        if(elementAAjuster<10) {
            valeurPropre = "0" + elementAAjuster;
        }

        return valeurPropre;
    }




    //--------------------AIRPORT API CALL-----------------------------------

    //Rassemble l'acquisition de tous les aéroports
    private void initAirportsWithAPI() {
        // Callbacks may arrive off the UI thread, so both branches post their view work to the
        // main thread.
        AirportAPI.setAirportListWithAPI( new GlobalApi.onElementDownloaded() {
            @Override
            public void onElementDownloaded() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        setSpinner(GlobalDatas.getInstance().getListeAirports());

                    }
                });
            }

            // Posts through the main looper and uses the root view's context, so getActivity is
            // not needed here.
            @Override
            public void onError(int codeErreur) {
                //Le Handler du thread principal permet de faire passer dans un thread UI
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(rootView.getContext(), R.string.airport_probleme_load_airports, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    //--------------------VOL API CALL-----------------------------------

    private void initFormatHoraire() {
        // These layouts must stay in step with getValueFromTimeInput, which splits on "/" and ":".
        formatHeure = new SimpleDateFormat("HH:mm");
        formatDate = new SimpleDateFormat("dd/MM/yyyy");
    }

    /**
     * Fetches flights for a departure code at dateEtHeure in "yyyy-MM-dd HH:mm" form; lifecycle
     * events are relayed unchanged to the caller, and the parse callback is handed straight to
     * AOGVolAPI.
     */
    public void requestVolsFromAPI(final String codeIATAAeroportDepart, String dateEtHeure, final GlobalApi.apiLifeTime apiLifeTime, final GlobalApi.onParsageJSONFinished parsageJSONFinished) {

        if (dateEtHeure == null) {
            // Same layout that parseTimeInputFormatAPI builds, so a defaulted call and a
            // user-chosen one reach the API in one shape; at 14:05 the time part reads "14:05".
            SimpleDateFormat formatAPI = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            Date date;
            date = new Date();
            dateEtHeure = formatAPI.format(date);
        }

        AOGVolAPI.setAOGVolListWithAPI( new GlobalApi.apiLifeTime() {
            @Override
            public void onRequestSent() {
                apiLifeTime.onRequestSent();
            }

            @Override
            public void onElementDownloadedFromAPI() {
                apiLifeTime.onElementDownloadedFromAPI();

            }

            @Override
            public void onError() {
                apiLifeTime.onError();
            }
        }, parsageJSONFinished, codeIATAAeroportDepart, dateEtHeure);
    }


    //--------------------RECYCLERVIEW-----------------------------------

    private void setRecyclerView(ArrayList<Vol> listVol) {
        // Each call replaces the layout manager and the adapter, so the list shown is the one
        // passed in.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerViewAirportAdapter(rootView.getContext(), listVol, isDeparture));
    }

    private void showRecyclerView() {
        // Swaps the list's progress indicator for the list; hideRecyclerView does the reverse, and
        // both use INVISIBLE so the space stays reserved.
        progressBarRecyView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void hideRecyclerView() {
        recyclerView.setVisibility(View.INVISIBLE);
        progressBarRecyView.setVisibility(View.VISIBLE);
    }

    private void setRecapText(Airport lAerportDepart, Airport lAeroportArrivee, String date) {

        // Builds the depart label, city and code, then the destination label, city and code, then
        // the time label and date, all from string resources; both airports must be non-null.
        String valueRecap =getResources().getString(R.string.airport_recap_depart) + " " + lAerportDepart.getCity() + " (" + lAerportDepart.getCode() + ") " + getResources().getString(R.string.airport_recap_destination) + " " + lAeroportArrivee.getCity() + " (" + lAeroportArrivee.getCode() + ") " + getResources().getString(R.string.airport_recap_time) + " (" + date + ")";
        recap.setText(valueRecap);

    }


    //---------------------------------CHANGEMENT DE REQUETE API--------------------
    private void refreshRecyclerView(Airport airportDepartSelectionne, final Airport airportArriveeSelectionne, final String dateSelectionne) {


        boolean isAujourdhui;


        Date today = new Date();

        // Compares day, month and year from the date button with today; the button month is
        // one-based, hence getMonth() + 1, and getYear() counts from 1900.
        if (getValueFromTimeInput(Time.JOUR) == today.getDate() && getValueFromTimeInput(Time.MOIS) == today.getMonth() + 1 && getValueFromTimeInput(Time.ANNEE) == today.getYear() + 1900) {
            isAujourdhui = true;
        } else {
            isAujourdhui = false;
        }


        // Covers callers other than the next button, which already checks for a departure.
        if (airportDepart == null) {
            Toast.makeText(rootView.getContext(), R.string.airport_problem_no_depart, Toast.LENGTH_SHORT).show();
        } else if (isAujourdhui) {
            // Today's flights were fetched with the current time when the departure was selected,
            // so this branch applies no time filter.
            if (airportArrivee == null) {
                setRecyclerView(GlobalDatas.getInstance().getListeVols());
            } else if (!airportDepartSelectionne.equals(airportDepart)) {
                //Cache le recycler view
                newAPIVolRequest(airportDepartSelectionne, dateSelectionne, new GlobalApi.onParsageJSONFinished() {
                    @Override
                    public void onParsageJSONFinished() {
                    }
                });
            } else if (airportArriveeSelectionne.equals(airportArrivee)) {
                // With the same departure and destination, narrows the flights already held to
                // those matching the destination.
                filtrageAirport(GlobalDatas.getInstance().getListeVols(), airportArriveeSelectionne);
            }
        } else { ///Si la date n'est pas aujourd'hui
            // Another day needs a new request at the chosen date and time; the result is then cut
            // to the chosen hour and, if a destination is set, to that destination.
            hideRecyclerView();
            newAPIVolRequest(airportDepartSelectionne, dateSelectionne, new GlobalApi.onParsageJSONFinished() {
                @Override
                public void onParsageJSONFinished() {
                    // Runs after newAPIVolRequest has already shown the unfiltered list, so this
                    // filtered list replaces it.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideRecyclerView();
                            ArrayList<Vol> volsFiltres = filtrageTimeRecyclerView(GlobalDatas.getInstance().getListeVols(), dateSelectionne);
                            showRecyclerView();

                            // Tests the field but filters by the argument; from the next button,
                            // both are the same airport.
                            if (airportArrivee != null) {
                                filtrageAirport(volsFiltres, airportArriveeSelectionne);
                            } else {
                                setRecyclerView(volsFiltres);
                            }
                        }
                    });
                }
            });
        }


    }

    private void newAPIVolRequest(Airport airportDepartSelectionne, String dateSelectionne, final GlobalApi.onParsageJSONFinished jsonFinished) {
        // Adopts the requested departure so later comparisons in refreshRecyclerView treat it as
        // current.
        if (!airportDepartSelectionne.equals(airportDepart)) {
            airportDepart = airportDepartSelectionne;
        }
        // onRequestSent hides the list while loading, and onError shows it again with a message so
        // it does not stay hidden.
        requestVolsFromAPI(airportDepart.getCode(), dateSelectionne, new GlobalApi.apiLifeTime() {
            @Override
            public void onRequestSent() {
                //Je désactive la listview
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideRecyclerView();
                    }
                });
            }

            @Override
            public void onElementDownloadedFromAPI() {

            }

            @Override
            public void onError() {
                // Guards against a detached fragment, as in the spinner's error handler.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRecyclerView();
                        Toast.makeText(rootView.getContext(), R.string.error_global_message_in_friend_fragment, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }, new GlobalApi.onParsageJSONFinished() {
            @Override
            public void onParsageJSONFinished() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows every downloaded flight first, then hands control to the caller's
                        // callback, still on the UI thread, so it can narrow the list.
                        setRecyclerView(GlobalDatas.getInstance().getListeVols());
                        showRecyclerView();

                        jsonFinished.onParsageJSONFinished();
                    }
                });

            }
        });
    }

    private ArrayList<Vol> filtrageAirportRecyclerView(ArrayList<Vol> listVols, Airport arrivee) {

        ArrayList<Vol> listARenvoyer = new ArrayList<>();
        for (int i = 0; i < listVols.size(); i++) {
            Vol vol = listVols.get(i);
            // With isDeparture false, the flight's departure airport is compared instead of its
            // arrival.
            if (!isDeparture) {
                if (vol.getDeparture().getAirport().equals(arrivee)) {
                    listARenvoyer.add(vol);
                }
            } else {
                if (vol.getArrival().getAirport().equals(arrivee)) {
                    listARenvoyer.add(vol);
                }
            }
        }
        return listARenvoyer;
    }

    private void filtrageAirport(ArrayList<Vol> listVols, Airport arrivee) {

        // The hide and show run in the same UI pass, so the user only sees the new list replace
        // the old one.
        hideRecyclerView();
        ArrayList<Vol> nouvelleListeVol = filtrageAirportRecyclerView(listVols, arrivee);
        setRecyclerView(nouvelleListeVol);
        showRecyclerView();
    }

    /**
     * Keeps flights whose scheduled hour equals the hour in date; minutes are ignored, so 14:05
     * and 14:50 both match 14:00. The stop compared is the departure when isDeparture is true, the
     * arrival otherwise. Both strings must be in the API form that splitDateFromFormatAPI
     * understands, or parseInt throws.
     */
    private ArrayList<Vol> filtrageTimeRecyclerView(ArrayList<Vol> listVols, String date) {

        ArrayList<Vol> listARenvoyer = new ArrayList<>();
        for (int i = 0; i < listVols.size(); i++) {
            Vol vol = listVols.get(i);
            Etape etapeATraiter;

            if (isDeparture) {
                etapeATraiter = vol.getDeparture();
            } else {
                etapeATraiter = vol.getArrival();
            }
            // With an empty list the loop never runs, so date is not parsed at all.
            int heureTheoriqueDeEtape = Integer.parseInt(RecyclerViewAirportAdapter.splitDateFromFormatAPI(etapeATraiter.getHeureTheorique()).get("heure"));
            if (heureTheoriqueDeEtape == Integer.parseInt(RecyclerViewAirportAdapter.splitDateFromFormatAPI(date).get("heure"))) {
                listARenvoyer.add(vol);
            }
        }
        return listARenvoyer;
    }

    public int getValueFromTimeInput(Time time) {

        int valeurFinale = 0;
        String[] datas;

        // Day, month and year come from the date button split on "/" in dd/MM/yyyy order; hour and
        // minute come from the time button split on ":", so "09:05" gives HEURE 9 and MINUTE 5.
        if (time.equals(Time.JOUR) || time.equals(Time.MOIS) || time.equals(Time.ANNEE)) {

            datas = btnDate.getText().toString().split("/");
        } else {
            datas = btnHeure.getText().toString().split(":");
        }


        // Every constant has a case, so the initial 0 is never returned for well-formed text; text
        // with too few parts or non-digits throws instead.
        switch (time) {

            case JOUR: {
                valeurFinale = Integer.parseInt(datas[0]);
                break;
            }
            case MOIS: {
                valeurFinale = Integer.parseInt(datas[1]);
                break;
            }
            case ANNEE: {
                valeurFinale = Integer.parseInt(datas[2]);
                break;
            }
            case HEURE: {
                valeurFinale = Integer.parseInt(datas[0]);
                break;
            }
            case MINUTE: {
                valeurFinale = Integer.parseInt(datas[1]);
                break;
            }
        }


        return valeurFinale;
    }

    public String parseTimeInputFormatAPI() {
        // Re-pads each value read from the button texts into "yyyy-MM-dd HH:mm"; an hour of 9 and
        // a minute of 5 become "09:05".
        return cleanTimeAndDateFormat(getValueFromTimeInput(Time.ANNEE)) + "-" + cleanTimeAndDateFormat(getValueFromTimeInput(Time.MOIS)) + "-" + cleanTimeAndDateFormat(getValueFromTimeInput(Time.JOUR)) + " " + cleanTimeAndDateFormat(getValueFromTimeInput(Time.HEURE)) + ":" + cleanTimeAndDateFormat(getValueFromTimeInput(Time.MINUTE));
    }

    /**
     * Selects which part of the date or time button getValueFromTimeInput reads: the first three
     * read the date button and the last two read the time button.
     */
    private enum Time {
        JOUR,
        MOIS,
        ANNEE,
        HEURE,
        MINUTE
    }



};
