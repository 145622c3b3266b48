/*
 * Callback pair an action bar calls when its left or right element is tapped.
 */
package com.brameLia.Coeur.actionbars;

/**
 * Clics sur les éléments gauche et droit de la barre d'action.
 */
public interface OnActionBarElementClicked {
    void onLeftElementOnActionBarClicked();

    void onRightElementOnActionBarClicked();
}
