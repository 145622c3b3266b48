// Stand-in for the BeyondAR library (not served here): only the members this app calls.
package com.beyondar.android.world;

/**
 * A point of the augmented-reality world. The app only sets the picture shown for it, either a
 * file path or URL, or a drawable resource.
 */
public class GeoObject {

    private String imageUri;
    private int imageResource;

    public void setImageUri(String uri) {
        this.imageUri = uri;
        this.imageResource = 0;
    }

    public void setImageResource(int resId) {
        this.imageResource = resId;
        this.imageUri = null;
    }
}
