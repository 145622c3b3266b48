/*
 * A plain holder for one timeline row. data is an untyped Object, so a reader must cast it to the
 * class that matches the row.
 */
package com.brameLia.Coeur.Objects.SQLLite;

/**
 * One row of the profile timeline: the Event class name, the object it shows (Monument, Quiz,
 * Niveau or DemoTimelineElement) and the date already formatted.
 */
public class EventData {

    public String nomClasse;

    public Object data;

    public String date;

    public EventData(String nomClasse, Object data, String date) {
        this.nomClasse = nomClasse;
        this.data = data;
        this.date = date;
    }
}
