/*
 * Holds no data; building one takes no arguments and sets nothing.
 */
package com.brameLia.Coeur.EventBusMessage;

public class OnFilterSelected {

    public OnFilterSelected() {

    }
}
