/*
 * Pairs a date-time string with a type parsed from a text label; Etape reads the type to choose
 * which time to show.
 */
package com.brameLia.Coeur.Objects.SQLLite;

public class DateTimesAirport {

    private DateTimeAirportType type;

    private String dateTime;

    public DateTimesAirport(String dateTime, String type) {
        setDateTime(dateTime);
        setType(type);
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public DateTimeAirportType getType() {
        return type;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setType(String type) {
        // Exact, case-sensitive match: "GateTime" gives GATETIME and "" gives NULL. Any other
        // label, e.g. "gatetime", gives ERROR_PARSAGE_API, and a null label throws.
        if (type.equals("GateTime"))
            this.type = DateTimeAirportType.GATETIME;
        else if (type.equals("RunwayTime"))
            this.type = DateTimeAirportType.RUNWAYTIME;
        else if (type.equals(""))
            this.type = DateTimeAirportType.NULL;
        else
            this.type = DateTimeAirportType.ERROR_PARSAGE_API;
    }

    public enum DateTimeAirportType {
        ERROR_PARSAGE_API,NULL,GATETIME,RUNWAYTIME;
    }

}
