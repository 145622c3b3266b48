/*
 * Records the id of one contest the user entered. id is not a primary key, so the store itself
 * does not stop the same contest id from being saved twice.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import io.realm.RealmObject;
import io.realm.annotations.Required;

/**
 * Photo contest the user took part in, kept in the Realm between user and global data. The
 * profile reset deletes them all.
 */
public class PhotoContestUtilisateur extends RealmObject {

    @Required
    private Integer id;

    public PhotoContestUtilisateur() {
        this.id = 0;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
