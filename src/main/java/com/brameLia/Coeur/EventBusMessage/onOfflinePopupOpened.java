/*
 * Carries one public boolean flag, set in the constructor and changeable afterwards.
 */
package com.brameLia.Coeur.EventBusMessage;

public class onOfflinePopupOpened {

    public boolean opened;

    public onOfflinePopupOpened(boolean opened) {
        this.opened = opened;
    }
}
