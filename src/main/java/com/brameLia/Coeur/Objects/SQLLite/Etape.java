/*
 * Holds an airport with its terminal, gate, schedule status and a list of typed date-times, and
 * works out one time string from that list. The constructor stores the list before calling
 * setHeureTheorique, which reads it.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import java.util.ArrayList;

public class Etape {

    private Airport airport;
    private String terminal;
    private String gate;
    private ArrayList<DateTimesAirport> dateTimes;
    private String scheduleStatus;
    private String heureTheorique;

    public Etape(Airport airport, String terminal, String gate, ArrayList<DateTimesAirport> dateTimes, String scheduleStatus) {
        setAirport(airport);
        setTerminal(terminal);
        setGate(gate);
        setDateTimes(dateTimes);
        setScheduleStatus(scheduleStatus);
        // Must run after setDateTimes, because the derivation loops over this.dateTimes and throws
        // if it is null.
        setHeureTheorique();
    }

    public Airport getAirport() {
        return this.airport;
    }
    public void setAirport(Airport airport) {
        this.airport = airport;
    }

    public String getTerminal() {
        return this.terminal;
    }
    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getGate() {
        return this.gate;
    }
    public void setGate(String gate) {
        this.gate = gate;
    }

    public ArrayList<DateTimesAirport> getDateTimes() {
        return this.dateTimes;
    }
    /**
     * Replacing the list later does not recompute heureTheorique; setHeureTheorique has to be
     * called again.
     */
    public void setDateTimes(ArrayList<DateTimesAirport> listDateTime) {
        this.dateTimes = listDateTime;
    }

    public String getScheduleStatus() {
        return this.scheduleStatus;
    }
    public void setScheduleStatus(String scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public String getHeureTheorique() {
        return this.heureTheorique;
    }
    /**
     * Prefers RUNWAYTIME, then GATETIME, then "-"; each loop keeps the last match it finds. E.g.
     * [GateTime 10:00, RunwayTime 10:20] gives 10:20, [GateTime 10:00] gives 10:00, and an empty
     * list gives "-".
     */
    public void setHeureTheorique() {
        String heure = null;
        for (int i = 0; i< this.dateTimes.size(); i++) {
            if (this.dateTimes.get(i).getType().equals(DateTimesAirport.DateTimeAirportType.RUNWAYTIME)) {
                heure = this.dateTimes.get(i).getDateTime();
            }
        }
        // A RUNWAYTIME entry whose dateTime is null also leaves heure null here, so the GATETIME
        // search still runs.
        if (heure==null) {
            for (int i = 0; i< this.dateTimes.size(); i++) {
                if (this.dateTimes.get(i).getType().equals(DateTimesAirport.DateTimeAirportType.GATETIME)) {
                    heure = this.dateTimes.get(i).getDateTime();
                }
            }
        }
        if (heure==null) {
            heure = "-";
        }
        this.heureTheorique = heure;
    }



}
