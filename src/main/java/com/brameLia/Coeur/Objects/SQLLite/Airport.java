/*
 * Holds an airport's code, name, city, display text, search text and city id. removeDoublons drops
 * later entries whose code repeats an earlier one, editing the given list in place. equals and
 * hashCode both use the five string fields and ignore idVille, so they agree with each other.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.util.Log;

import java.util.ArrayList;

public class Airport {

    private String code;
    private String name;
    private String city;
    private String toDisplay;
    private String toSearchOn;

    /**
     * Stays 0 when the five-argument constructor is used.
     */
    private int idVille;

    public Airport(String code, String name, String city, String toDisplay, String toSearchOn, int idVille)
    {
        setCode(code);
        setName(name);
        setCity(city);
        setToDisplay(toDisplay);
        setToSearchOn(toSearchOn);
        setIdVille(idVille);
    }

    /**
     * Same as the six-argument constructor, minus the city id.
     */
    public Airport(String code, String name, String city, String toDisplay, String toSearchOn)
    {
        setCode(code);
        setName(name);
        setCity(city);
        setToDisplay(toDisplay);
        setToSearchOn(toSearchOn);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getToDisplay() {
        return toDisplay;
    }

    public void setToDisplay(String toDisplay) {
        this.toDisplay = toDisplay;
    }

    public String getToSearchOn() {
        return toSearchOn;
    }

    public void setToSearchOn(String toSearchOn) {
        this.toSearchOn = toSearchOn;
    }

    /**
     * Keeps the first airport of each code and returns the same list it was given. For codes [A,
     * B, A, C, B], i=0 removes the A at index 2, giving [A, B, C, B], then i=1 removes the last B,
     * giving [A, B, C]. A null code at the outer position throws NullPointerException. An empty
     * list is returned unchanged.
     */
    public static ArrayList<Airport> removeDoublons(ArrayList<Airport> listVol)
    {
        Airport aeroportATraiter, aeroportComparant;
        for(int i = 0; i < listVol.size(); i ++)
        {
            aeroportATraiter = listVol.get(i);
            for(int j = i+1; j < listVol.size() ; j++)
            {
                aeroportComparant = listVol.get(j);
                if(aeroportATraiter.getCode().equals(aeroportComparant.getCode()))
                {
                    //doublant détecté, on le supprime,
                    listVol.remove(j);
                    // Removal shifts the next element into index j, so stepping back re-checks it.
                    // Without this, the second of two adjacent duplicates would be skipped.
                    j--;
                }
            }
        }

        return listVol;
    }

    /**
     * Two airports that differ only in idVille are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        try
        {
            if (o == null || getClass() != o.getClass()) return false;

            Airport airport = (Airport) o;

            if (code != null ? !code.equals(airport.code) : airport.code != null) return false;
            if (name != null ? !name.equals(airport.name) : airport.name != null) return false;
            if (city != null ? !city.equals(airport.city) : airport.city != null) return false;
            if (toDisplay != null ? !toDisplay.equals(airport.toDisplay) : airport.toDisplay != null)
                return false;
            return toSearchOn != null ? toSearchOn.equals(airport.toSearchOn) : airport.toSearchOn == null;
        }
        catch(Exception e)
        {
            Log.d("Error", "error");
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals, with null counting as 0, using the usual
        // multiply-by-31 step.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (toDisplay != null ? toDisplay.hashCode() : 0);
        result = 31 * result + (toSearchOn != null ? toSearchOn.hashCode() : 0);
        return result;
    }

    public int getIdVille() {
        return idVille;
    }

    public void setIdVille(int idVille) {
        this.idVille = idVille;
    }
}
