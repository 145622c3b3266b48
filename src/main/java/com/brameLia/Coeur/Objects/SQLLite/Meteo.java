/*
 * Holds weather values for one city in four dated slots and picks the entry for the current city.
 * The JJ slot carries an image name, tempJJ and ventJJ. J1 to J3 each carry an image name, a
 * minimum and maximum temperature, and vent and pluie values. Entries come from the shared
 * GlobalDatas list. getMeteoListe copies that list, and getCurrentMeteo searches the copy for the
 * city set in LocalConfig, falling back to the first entry.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.GlobalDatas;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class Meteo {

    /**
     * The JJ slot has one temperature instead of a min and max pair, and no pluie value.
     */
    private DateTime dateJJ;
    private String imageJJ ;
    private int tempJJ;
    private int ventJJ;

    /**
     * J1, J2 and J3 each have the same six fields and differ only in suffix.
     */
    private DateTime dateJ1;
    private String imageJ1 ;
    private int tempMinJ1;
    private int tempMaxJ1;
    private int ventJ1;
    private int pluieJ1;


    private DateTime dateJ2;
    private String imageJ2 ;
    private int tempMinJ2;
    private int tempMaxJ2;
    private int ventJ2;
    private int pluieJ2;

    private DateTime dateJ3;
    private String imageJ3 ;
    private int tempMinJ3;
    private int tempMaxJ3;
    private int ventJ3;
    private int pluieJ3;

    /**
     * Boxed, so it can be null; getCurrentMeteo unboxes it with intValue() and throws
     * NullPointerException for an entry without a city.
     */
    private Integer idVille;

    /**
     * Arguments are positional and most are int, so swapping two, such as a min and max
     * temperature, still compiles and stores wrong values. The order is idVille, then JJ, J1, J2
     * and J3. Each group runs date, image, temperatures and vent, plus pluie for J1 to J3.
     */
    public Meteo(Integer idVille ,DateTime dateJJ, String imageJJ, int tempJJ, int ventJJ
            , DateTime dateJ1, String imageJ1, int tempMinJ1, int tempMaxJ1, int ventJ1, int pluieJ1,
                  DateTime dateJ2, String imageJ2, int tempMinJ2, int tempMaxJ2, int ventJ2, int pluieJ2,
                  DateTime dateJ3, String imageJ3, int tempMinJ3, int tempMaxJ3, int ventJ3, int pluieJ3 )
    {
        this.idVille = idVille;

        this.dateJJ = dateJJ;
        this.imageJJ = imageJJ;
        this.tempJJ = tempJJ;
        this.ventJJ = ventJJ;


        this.dateJ1 = dateJ1;
        this.imageJ1 = imageJ1;
        this.tempMinJ1 = tempMinJ1;
        this.tempMaxJ1 = tempMaxJ1;
        this.ventJ1 = ventJ1;
        this.pluieJ1 = pluieJ1;

        this.dateJ2 = dateJ2;
        this.imageJ2 = imageJ2;
        this.tempMinJ2 = tempMinJ2;
        this.tempMaxJ2 = tempMaxJ2;
        this.ventJ2 = ventJ2;
        this.pluieJ2 = pluieJ2;

        this.dateJ3 = dateJ3;
        this.imageJ3 = imageJ3;
        this.tempMinJ3 = tempMinJ3;
        this.tempMaxJ3 = tempMaxJ3;
        this.ventJ3 = ventJ3;
        this.pluieJ3 = pluieJ3;
    }

    /**
     * Leaves every reference field null and every int 0, for filling through the setters.
     */
    public  Meteo(){};


    /**
     * Scans every entry without breaking, so if two entries share the current city the last is
     * returned. With no match it returns the first entry of a second fresh copy, and an empty
     * shared list makes get(0) throw IndexOutOfBoundsException. The println calls print both ids
     * on every pass.
     */
    public static Meteo getCurrentMeteo(){
        ArrayList<Meteo> listeDesMeteos = getMeteoListe();
        Meteo meteoTemp = null;
        for( Meteo uneMeteo:listeDesMeteos) {
            System.out.println(uneMeteo.getIdVille());
            System.out.println(LocalConfig.getCurrentCity());
            if(uneMeteo.getIdVille().intValue() == LocalConfig.getCurrentCity().intValue()){
                meteoTemp = uneMeteo;
            }
        }
        if(meteoTemp == null){
            meteoTemp = getMeteoListe().get(0);
        }
        return meteoTemp;
    }

    /**
     * Returns a new ArrayList holding the same Meteo objects. Callers may add or remove entries
     * without touching the shared list, but setter changes still reach the shared instances. The
     * shared list must not be null.
     */
    public static ArrayList<Meteo> getMeteoListe(){
        ArrayList<Meteo> listeDesMeteos = new ArrayList<>();
        ArrayList<Meteo> listeDesMeteosDansLaBase = GlobalDatas.getInstance().getListeDesMeteos();
        for( Meteo uneMeteo:listeDesMeteosDansLaBase) {
            listeDesMeteos.add(uneMeteo);
        }
        return listeDesMeteos;
    }


    public Integer getIdVille() {
        return idVille;
    }

    public void setIdVille(Integer idVille) {
        this.idVille = idVille;
    }

    /**
     * The accessors below read and write fields directly with no checks, so any date may be null
     * and any int keeps the value it was given.
     */
    public DateTime getDateJJ() {
        return dateJJ;
    }

    public void setDateJJ(DateTime dateJJ) {
        this.dateJJ = dateJJ;
    }

    public String getImageJJ() {
        return imageJJ;
    }

    public void setImageJJ(String imageJJ) {
        this.imageJJ = imageJJ;
    }

    public int getTempJJ() {
        return tempJJ;
    }

    public void setTempJJ(int tempJJ) {
        this.tempJJ = tempJJ;
    }

    public int getVentJJ() {
        return ventJJ;
    }

    public void setVentJJ(int ventJJ) {
        this.ventJJ = ventJJ;
    }

    public DateTime getDateJ1() {
        return dateJ1;
    }

    public void setDateJ1(DateTime dateJ1) {
        this.dateJ1 = dateJ1;
    }

    public String getImageJ1() {
        return imageJ1;
    }

    public void setImageJ1(String imageJ1) {
        this.imageJ1 = imageJ1;
    }

    public int getTempMinJ1() {
        return tempMinJ1;
    }

    public void setTempMinJ1(int tempMinJ1) {
        this.tempMinJ1 = tempMinJ1;
    }

    public int getTempMaxJ1() {
        return tempMaxJ1;
    }

    public void setTempMaxJ1(int tempMaxJ1) {
        this.tempMaxJ1 = tempMaxJ1;
    }

    public int getVentJ1() {
        return ventJ1;
    }

    public void setVentJ1(int ventJ1) {
        this.ventJ1 = ventJ1;
    }

    public int getPluieJ1() {
        return pluieJ1;
    }

    public void setPluieJ1(int pluieJ1) {
        this.pluieJ1 = pluieJ1;
    }

    public DateTime getDateJ2() {
        return dateJ2;
    }

    public void setDateJ2(DateTime dateJ2) {
        this.dateJ2 = dateJ2;
    }

    public String getImageJ2() {
        return imageJ2;
    }

    public void setImageJ2(String imageJ2) {
        this.imageJ2 = imageJ2;
    }

    public int getTempMinJ2() {
        return tempMinJ2;
    }

    public void setTempMinJ2(int tempMinJ2) {
        this.tempMinJ2 = tempMinJ2;
    }

    public int getTempMaxJ2() {
        return tempMaxJ2;
    }

    public void setTempMaxJ2(int tempMaxJ2) {
        this.tempMaxJ2 = tempMaxJ2;
    }

    public int getVentJ2() {
        return ventJ2;
    }

    public void setVentJ2(int ventJ2) {
        this.ventJ2 = ventJ2;
    }

    public int getPluieJ2() {
        return pluieJ2;
    }

    public void setPluieJ2(int pluieJ2) {
        this.pluieJ2 = pluieJ2;
    }

    public DateTime getDateJ3() {
        return dateJ3;
    }

    public void setDateJ3(DateTime dateJ3) {
        this.dateJ3 = dateJ3;
    }

    public String getImageJ3() {
        return imageJ3;
    }

    public void setImageJ3(String imageJ3) {
        this.imageJ3 = imageJ3;
    }

    public int getTempMinJ3() {
        return tempMinJ3;
    }

    public void setTempMinJ3(int tempMinJ3) {
        this.tempMinJ3 = tempMinJ3;
    }

    public int getTempMaxJ3() {
        return tempMaxJ3;
    }

    public void setTempMaxJ3(int tempMaxJ3) {
        this.tempMaxJ3 = tempMaxJ3;
    }

    public int getVentJ3() {
        return ventJ3;
    }

    public void setVentJ3(int ventJ3) {
        this.ventJ3 = ventJ3;
    }

    public int getPluieJ3() {
        return pluieJ3;
    }

    public void setPluieJ3(int pluieJ3) {
        this.pluieJ3 = pluieJ3;
    }



}
