/*
 * Binds a list of Vol flights into the rows of a flight board, one row per flight, for either
 * departures or arrivals as chosen by the flag given at construction. For each row,
 * onBindViewHolder fills five text fields from the flight and its Etape stops, then colors the row
 * by position parity. The flag picks which Etape supplies the terminal, gate and time, while the
 * destination comes from the opposite Etape. Times are split from the API string by
 * splitDateFromFormatAPI and get a "*" when they are not today.
 */
package com.brameLia.Coeur.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.Etape;
import com.brameLia.Coeur.Objects.SQLLite.Vol;
import com.brameLia.Coeur.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class RecyclerViewAirportAdapter extends RecyclerView.Adapter<RecyclerViewAirportAdapter.ViewHolder> {

    /**
     * Kept by reference as passed to the constructor; count and binding read its current contents,
     * so list changes show only once the RecyclerView is notified.
     */
    private ArrayList<Vol> listVols;
    /**
     * True for a departure board: time, terminal and gate come from getDeparture() and the
     * destination from getArrival(); false swaps both.
     */
    private boolean   isDesparture;
    private Context context;

    /**
     * Looks up the row's views once per inflated layout, so binding a recycled row does not repeat
     * findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView        tvNoVol;
        private TextView        tvDestination;
        private TextView        tvTerminalGate;
        private TextView        tvStatut;
        private TextView        tvHeure;
        private LinearLayout    layoutVols;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNoVol         = (TextView) itemView.findViewById(R.id.tvNoVol);
            tvDestination   = (TextView) itemView.findViewById(R.id.tvDestination);
            tvTerminalGate  = (TextView) itemView.findViewById(R.id.tvTerminalGate);
            tvStatut        = (TextView) itemView.findViewById(R.id.tvStatut);
            tvHeure         = (TextView) itemView.findViewById(R.id.tvHeure);
            layoutVols      = (LinearLayout) itemView.findViewById(R.id.layoutVols);
        }

    }

    public RecyclerViewAirportAdapter(Context context, ArrayList<Vol> listAirports, boolean isDesparture) {
        listVols            = listAirports;
        this.context        = context;
        this.isDesparture   = isDesparture;
    }

    @Override
    public RecyclerViewAirportAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Création d'une vue
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.component_recyclerview_airport, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Vol leVol = listVols.get(position);

        // Text is set before colors; both color steps write a value in every branch because a
        // recycled row would otherwise keep the colors of the row it last showed.
        setInformations(holder, leVol);
        setBackground(holder, position);
        setTextColor(holder, position);
    }

    @Override
    public int getItemCount() {
        return listVols.size();
    }

    private void setInformations(ViewHolder holder, Vol vol) {
        Etape etapeDesiree;

        if(isDesparture) {
            etapeDesiree     = vol.getDeparture();
        } else {
            etapeDesiree     = vol.getArrival();
        }


        String noVol                = vol.getFlightID();
        String destination          = getProperDestination(vol, isDesparture);
        // on concatene le terminal et la gate
        String terminalGate         = getProperTerminalGateText(etapeDesiree);
        // Status codes and times are turned into display text here, so the setText calls below
        // only copy strings.
        String statut               = makeStatusHumanReadable(vol.getScheduleStatusAAfficher());
        String heure                = setHeure(vol, isDesparture);

        holder.tvNoVol.setText(noVol);
        holder.tvDestination.setText(destination);
        holder.tvTerminalGate.setText(terminalGate);
        holder.tvStatut.setText(statut);
        holder.tvHeure.setText(heure);
    }

    /**
     *
     * Retoune une chaine correctement sous la forme "terminal/gate.
     * Si les informations sont vides par défaut cela est indiqué par le String "null", ce que l'on vérifie.
     * Si les données sont dispo, on les concatène de manière homegene.
     */
    private String getProperTerminalGateText(Etape etape) {
        String valeur = "";
        // Examples: terminal "2" and gate "B12" give "2/B12"; terminal "null" and gate "B12" give
        // "B12"; terminal "2" and gate "null" give "2/-"; both "null" give "-". A real null
        // terminal or gate, rather than the string, throws NullPointerException.
        if(!etape.getTerminal().equals("null")) {
            valeur = etape.getTerminal() +"/";
        }

        if(etape.getGate().equals("null")) {
            valeur += "-";
        } else {
            valeur += etape.getGate();

        }

        return valeur;
    }

    /**
     * Returns the airport at the other end of the trip: on a departure board the arrival airport's
     * name, on an arrival board the departure airport's name.
     */
    private String getProperDestination(Vol vol, boolean isDesparture) {
        Etape etape;

        if(isDesparture)
            etape = vol.getArrival();
        else
            etape = vol.getDeparture();

        return etape.getAirport().getName();
    }

    private void setBackground(ViewHolder holder, int position) {
        // Even positions (0, 2, 4…) get this colored background and white text from setTextColor,
        // odd ones a white background and black text; both methods must keep the same parity test
        // for the text to stay readable.
        if(position % 2 == 0) {
            holder.layoutVols.setBackgroundColor(Color.parseColor("#d8004489"));
        } else {
            // Colors are resolved through the application context held by
            // MonumentTrackerApplication rather than the adapter's own context field.
            holder.layoutVols.setBackgroundColor(ContextCompat.getColor(MonumentTrackerApplication.context, R.color.white));
        }
    }

    private void setTextColor(ViewHolder holder, int position) {
        int couleur;
        if(position % 2 == 0) {
            couleur = ContextCompat.getColor(MonumentTrackerApplication.context, R.color.white);
        } else {
            couleur = ContextCompat.getColor(MonumentTrackerApplication.context, R.color.black);
        }

        holder.tvNoVol.setTextColor(couleur);
        holder.tvDestination.setTextColor(couleur);
        holder.tvTerminalGate.setTextColor(couleur);
        holder.tvStatut.setTextColor(couleur);
        holder.tvHeure.setTextColor(couleur);
    }

    /**
     * Picks the same Etape as setInformations uses for terminal and gate, so the time, terminal
     * and gate of a row all describe the same stop.
     */
    private String setHeure(Vol leVol, boolean isDesparture) {
        String formatDate;
        Etape etapeATraiter    ;

        if(isDesparture) {
            etapeATraiter = leVol.getDeparture();
        } else {
            etapeATraiter = leVol.getArrival();
        }

        formatDate    = traitementHeure(etapeATraiter.getHeureTheorique());

        return formatDate;
    }

    /**
     * Renvoie l'heure au format hh:mm, suivie de "*" si ce n'est pas la date du jour
     * @param date
     * @return
     */
    private String traitementHeure(String date) {
        String retour;

        // "-" marks a missing time and is returned as is; any other value must follow the
        // "aaaa-mm-dd hh:mm" layout, or splitDateFromFormatAPI throws.
        if(!date.equals("-")) {
            HashMap<String, String> dateAPI = splitDateFromFormatAPI(date);
            Date aujourdhui = new Date();

            // Hour and minute keep their text form, so "14" and "05" give "14:05" with the leading
            // zero kept.
            retour = dateAPI.get("heure") +":"+dateAPI.get("minute");

            // Date.getMonth() commence à 0 et Date.getYear() compte depuis 1900
            if(aujourdhui.getDate() != Integer.valueOf(dateAPI.get("jour"))
                    || aujourdhui.getMonth() + 1 != Integer.valueOf(dateAPI.get("mois"))
                    || aujourdhui.getYear() + 1900 != Integer.valueOf(dateAPI.get("annee")))
            {
                // The Integer values from valueOf are unboxed for the != tests, so "05" equals 5;
                // any mismatch of day, month or year appends "*", giving e.g. "14:05*" for a
                // flight on another day. A non-numeric part throws NumberFormatException.
                retour += "*";
            }
        } else {
            retour = date;
        }

        return retour;
    }

    /**
     * renvoie un hashmap correctement formé avec les informations de la date au formats de l'api
     * @param dateAuFormatConvenueParAPI à la forme "aaaa-mm-dd hh:mm"
     */
    public static HashMap<String, String> splitDateFromFormatAPI(String dateAuFormatConvenueParAPI) {
        HashMap<String, String> hashMapRetour = new HashMap<>();
        // format date aaaa-mm-dd hh:mm
        String[] firsSplit = dateAuFormatConvenueParAPI.split(" ");
        // Splits on a single space; input without a space makes firsSplit[1] throw
        // ArrayIndexOutOfBoundsException, as do fewer than three date parts or two time parts.
        String fullDate = firsSplit[0];
        String fullHeure = firsSplit[1];
        String[] dateSplit = fullDate.split("-");
        String[] heureSplit = fullHeure.split(":");
        // Values stay strings with their leading zeros, e.g. a time part "09:30" gives heure "09"
        // and minute "30"; callers convert with Integer.valueOf when they need numbers.
        hashMapRetour.put("annee", dateSplit[0]);
        hashMapRetour.put("mois", dateSplit[1]);
        hashMapRetour.put("jour", dateSplit[2]);
        hashMapRetour.put("heure", heureSplit[0]);
        hashMapRetour.put("minute", heureSplit[1]);

        return hashMapRetour;
    }

    public String makeStatusHumanReadable(String statut) {
        String hr;
        // Only the three exact codes get their own label; any other value, including an empty
        // string, falls to the no-information label, while a null status throws
        // NullPointerException at the switch.
        switch (statut) {
            case "DD":
                hr = MonumentTrackerApplication.context.getResources().getString(R.string.airport_statut_d);
                break;
            case "DO":
                hr = MonumentTrackerApplication.context.getResources().getString(R.string.airport_statut_o);
                break;
            case "DE":
                hr = MonumentTrackerApplication.context.getResources().getString(R.string.airport_statut_e);
                break;
            default:
                hr = MonumentTrackerApplication.context.getResources().getString(R.string.airport_statut_no_infos);
                break;
        }

        return hr;
    }
}
