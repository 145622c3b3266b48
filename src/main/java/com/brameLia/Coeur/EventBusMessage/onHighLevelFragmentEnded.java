/*
 * Empty event type; it holds no result or state.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Le fragment de haut niveau (quiz) est terminé.
 */
public class onHighLevelFragmentEnded {

    public onHighLevelFragmentEnded() {
    }
}
