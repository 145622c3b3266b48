/*
 * A Robolectric shadow that makes both zoom-button setters do nothing, so the framework
 * controller's own code for them never runs on the host.
 */
package com.brameLia.Coeur;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix: under Robolectric the framework's ZoomButtonsController finds no zoom controls in its
 * window layout, so enabling its buttons throws. osmdroid's MapView enables them whenever its tile
 * source changes; on the host they have nothing to show.
 */
@Implements(ZoomButtonsController.class)
public class ShadowZoomButtonsController {
    @Implementation
    protected void setZoomInEnabled(boolean enabled) {
    }

    @Implementation
    protected void setZoomOutEnabled(boolean enabled) {
    }
}
