// Stand-in for the Android-Image-Cropper library (not served here): only the members this app calls.
package com.theartofdev.edmodo.cropper;

/** Holds the guideline modes of the crop screen. */
public class CropImageView {

    /** When the crop window shows its guidelines (no crop window is shown here). */
    public enum Guidelines {
        /**
         * Only ON exists here; the library also has OFF and ON_TOUCH.
         */
        ON
    }
}
