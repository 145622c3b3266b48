/*
 * A plain flight value object, not a Realm model. It holds a flight id, departure and arrival
 * Etape objects, raw statuses turned into FlightStatus values, and a schedule status with a
 * display fallback. The constructor converts and derives these values in a set order. The static
 * helpers flatten a list of flights into the airports of their stages, optionally leaving out one
 * airport.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import java.util.ArrayList;

public class Vol {

    /**
     * ERROR_PARSAGE_API is the bucket for any status string that is neither "Delayed" nor
     * "Original".
     */
    public enum FlightStatus {ERROR_PARSAGE_API, DELAYED, ORIGINAL}


    private Etape departure;
    private Etape arrival;
    private String flightID;
    private ArrayList<FlightStatus> flightStatus;
    private String scheduleStatus;
    private String scheduleStatusAAfficher;

    /**
     * setScheduleStatus and setDeparture must run before setScheduleStatusAAfficher, because that
     * method reads scheduleStatus and may call getDeparture().
     */
    public Vol(String flightID, ArrayList<String> flightStatus, String scheduleStatus, Etape departure, Etape arrival) {
        setFlightID(flightID);
        setFlightStatus(flightStatus);
        setDeparture(departure);
        setArrival(arrival);
        setScheduleStatus(scheduleStatus);
        setScheduleStatusAAfficher();
    }

    public String getFlightID() {
        return flightID;
    }

    public void setFlightID(String flightID) {
        this.flightID = flightID;
    }

    public Etape getDeparture() {
        return departure;
    }

    public void setDeparture(Etape departure) {
        this.departure = departure;
    }

    public Etape getArrival() {
        return arrival;
    }

    public void setArrival(Etape arrival) {
        this.arrival = arrival;
    }

    /**
     * Adds two airports per flight, departure first and then arrival, and keeps duplicates. Three
     * flights give six entries. A null stage throws on getAirport.
     */
    public static ArrayList<Airport> getEveryAirport(ArrayList<Vol> listVol) {
        ArrayList<Airport> listeDeTousLesAeroports = new ArrayList<>();
        ArrayList<Etape> listDeToutesLesEtapes = new ArrayList<>();
        for (Vol vol : listVol) {
            listDeToutesLesEtapes.add(vol.getDeparture());
            listDeToutesLesEtapes.add(vol.getArrival());
        }
        for (Etape etape : listDeToutesLesEtapes) {
            listeDeTousLesAeroports.add(etape.getAirport());
        }
        return listeDeTousLesAeroports;
    }

    /**
     * Matching is exact and case-sensitive. For example, ["Delayed", "delayed", "Original"]
     * becomes [DELAYED, ERROR_PARSAGE_API, ORIGINAL]. A null list or a null element throws
     * NullPointerException.
     */
    private void setFlightStatus(ArrayList<String> listStringFlightStatus) {
        ArrayList<FlightStatus> listStatus = new ArrayList<FlightStatus>();

        for (String status : listStringFlightStatus) {
            if (status.equals("Delayed"))
                listStatus.add(FlightStatus.DELAYED);
            else if (status.equals("Original"))
                listStatus.add(FlightStatus.ORIGINAL);
            else
                listStatus.add(FlightStatus.ERROR_PARSAGE_API);
        }
        flightStatus = listStatus;
    }

    public ArrayList<FlightStatus> getFlightStatus() {
        return flightStatus;
    }

    public String getScheduleStatus() {
        return scheduleStatus;
    }

    public String getScheduleStatusAAfficher() {
        return scheduleStatusAAfficher;
    }

    /**
     * An empty scheduleStatus falls back to the departure stage's schedule status; any other value
     * is shown as is. A null scheduleStatus throws on equals.
     */
    public void setScheduleStatusAAfficher() {
        if (scheduleStatus.equals("")) {
            scheduleStatusAAfficher = getDeparture().getScheduleStatus();
        } else {
            scheduleStatusAAfficher = scheduleStatus;
        }
    }

    private void setScheduleStatus(String scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }


    /**
     * Compares airports by getToSearchOn and removes every match, not just the first. If the
     * departure and arrival of two flights share the removed code, all of those entries are
     * dropped.
     */
    public static ArrayList<Airport> getEveryAirportWithoutOne(ArrayList<Vol> listVol, Airport airportARetirer) {
        ArrayList<Airport> everyAirport = getEveryAirport(listVol);
        ArrayList<Airport> everyAirportExceptTheOne = new ArrayList<>();
        for (Airport airport : everyAirport) {
            if (!airport.getToSearchOn().equals(airportARetirer.getToSearchOn())) {
                everyAirportExceptTheOne.add(airport);
            }
        }
        return everyAirportExceptTheOne;
    }

    /**
     * Two flights are equal only when all six fields match, with null treated as equal to null.
     * The flightStatus lists must also match in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Vol vol = (Vol) o;

        if (flightID != null ? !flightID.equals(vol.flightID) : vol.flightID != null) return false;
        if (flightStatus != null ? !flightStatus.equals(vol.flightStatus) : vol.flightStatus != null)
            return false;
        if (scheduleStatus != null ? !scheduleStatus.equals(vol.scheduleStatus) : vol.scheduleStatus != null)
            return false;
        if (scheduleStatusAAfficher != null ? !scheduleStatusAAfficher.equals(vol.scheduleStatusAAfficher) : vol.scheduleStatusAAfficher != null)
            return false;
        if (departure != null ? !departure.equals(vol.departure) : vol.departure != null)
            return false;
        return !(arrival != null ? !arrival.equals(vol.arrival) : vol.arrival != null);

    }

    /**
     * Combines the same six fields that equals checks, using the usual multiply-by-31 chain, so
     * equal flights give equal hashes.
     */
    @Override
    public int hashCode() {
        int result = flightID != null ? flightID.hashCode() : 0;
        result = 31 * result + (flightStatus != null ? flightStatus.hashCode() : 0);
        result = 31 * result + (scheduleStatus != null ? scheduleStatus.hashCode() : 0);
        result = 31 * result + (scheduleStatusAAfficher != null ? scheduleStatusAAfficher.hashCode() : 0);
        result = 31 * result + (departure != null ? departure.hashCode() : 0);
        result = 31 * result + (arrival != null ? arrival.hashCode() : 0);
        return result;
    }
}
