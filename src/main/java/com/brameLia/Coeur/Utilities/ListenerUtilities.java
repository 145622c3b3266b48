/*
 * Abstract click listeners that capture a value at construction, so a single anonymous onClick can
 * read which element, object or link it was built for.
 */
package com.brameLia.Coeur.Utilities;

import android.view.View;

/**
 * Ecouteurs de clic qui portent une valeur jusqu'à leur onClick.
 */
public class ListenerUtilities {

    /**
     * Ecouteur qui garde l'identifiant de l'élément cliqué.
     */
    public abstract static class idOnClickListener implements View.OnClickListener {
        /**
         * Public and not final, so onClick reads it directly and it can be reassigned after
         * construction.
         */
        public Integer idElement;

        public idOnClickListener(Integer idElement) {
            this.idElement = idElement;
        }
    }

    /**
     * Ecouteur qui garde l'objet cliqué.
     */
    public abstract static class ObjectOnClickListener<T> implements View.OnClickListener {
        /**
         * Generic, so onClick reads the object with its own type and needs no cast.
         */
        public T object;

        public ObjectOnClickListener(T object) {
            this.object = object;
        }
    }

    /**
     * Ecouteur qui garde un lien.
     */
    public abstract static class StringOnClickListener implements View.OnClickListener {
        /**
         * The captured link is handed over as given; nothing here checks or parses it.
         */
        public String lien;

        public StringOnClickListener(String lien) {
            this.lien = lien;
        }
    }
}
