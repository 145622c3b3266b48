/*
 * Stores which objective was reached on which element, and when. getDate is the only getter. All
 * three fields start at 0, so a row saved before its setters run holds zeros rather than nulls.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import io.realm.RealmObject;

/**
 * One objective reached by the user (an onObjectifMissionDone: objective id and the element it
 * was reached on), kept in the Realm between user and global data. The profile reset deletes
 * them all.
 */
public class ObjectifElement extends RealmObject {

    private Integer idObjectif;

    private Integer idElement;

    private Long date;

    public ObjectifElement() {
        this.idObjectif = 0;
        this.idElement = 0;
        this.date = 0L;
    }

    public void setIdObjectif(Integer idObjectif) {
        this.idObjectif = idObjectif;
    }

    public void setIdElement(Integer idElement) {
        this.idElement = idElement;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }
}
