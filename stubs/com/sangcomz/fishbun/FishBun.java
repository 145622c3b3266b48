// Stand-in for the FishBun image picker (not served here): only the members this app calls.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks images for the calling activity. startAlbum() opens AlbumActivity with request code 27;
 * the chosen images come back as content Uris in the "intent_path" extra (a Parcelable list).
 */
public class FishBun {

    static final int ALBUM_REQUEST_CODE = 27;
    static final String INTENT_PATH = "intent_path";

    private final Activity activity;
    private int pickerCount = 1;

    private FishBun(Activity activity) {
        this.activity = activity;
    }

    public static FishBun with(Activity activity) {
        return new FishBun(activity);
    }

    /** Several images can be chosen. */
    public FishBun MultiPageMode() {
        return this;
    }

    /** Thumbnails are the system picker's own. */
    public FishBun setAlbumThumbnailSize(int size) {
        return this;
    }

    /** The system picker has its own colours. */
    public FishBun setActionBarColor(int actionBarColor, int statusBarColor) {
        return this;
    }

    /** At most count images are returned. */
    public FishBun setPickerCount(int count) {
        this.pickerCount = count;
        return this;
    }

    /**
     * Ignored here, like the two text setters below; FishBun uses the span count for its album
     * grid's columns and shows those texts as messages.
     */
    public FishBun setPickerSpanCount(int spanCount) {
        return this;
    }

    /** No camera shortcut in the picker. */
    public FishBun setCamera(boolean camera) {
        return this;
    }

    public FishBun textOnImagesSelectionLimitReached(String text) {
        return this;
    }

    public FishBun textOnNothingSelected(String text) {
        return this;
    }

    /** The system picker offers GIFs like any other image. */
    public FishBun exceptGif(boolean exceptGif) {
        return this;
    }

    public void startAlbum() {
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra(AlbumActivity.EXTRA_PICKER_COUNT, pickerCount);
        activity.startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }
}
