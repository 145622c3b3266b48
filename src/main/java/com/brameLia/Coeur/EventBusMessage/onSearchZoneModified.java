/*
 * Wraps one Ville reference in a public field, stored as it was passed.
 */
package com.brameLia.Coeur.EventBusMessage;

import com.brameLia.Coeur.Objects.SQLLite.Ville;

public class onSearchZoneModified {

    public Ville laVille;

    public onSearchZoneModified(Ville laVille) {
        this.laVille = laVille;
    }

}
