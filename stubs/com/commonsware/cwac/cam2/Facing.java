// Stand-in for the CWAC-Cam2 library (not served here): only the members this app calls.
package com.commonsware.cwac.cam2;

/** Which camera to open. */
public enum Facing {
    /**
     * The library's Facing also has BACK.
     */
    FRONT
}
