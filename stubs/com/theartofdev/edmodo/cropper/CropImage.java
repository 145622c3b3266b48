// Stand-in for the Android-Image-Cropper library (not served here): only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Crops a picture: activity(uri)...start(activity) opens CropImageActivity for
 * CROP_IMAGE_ACTIVITY_REQUEST_CODE; getActivityResult(data) reads what it sends back.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    static final String EXTRA_SOURCE = "cropper_source";
    static final String EXTRA_ASPECT_X = "cropper_aspect_x";
    static final String EXTRA_ASPECT_Y = "cropper_aspect_y";
    static final String EXTRA_FIX_ASPECT_RATIO = "cropper_fix_aspect_ratio";
    static final String EXTRA_MIN_WIDTH = "cropper_min_width";
    static final String EXTRA_MIN_HEIGHT = "cropper_min_height";
    static final String EXTRA_MAX_WIDTH = "cropper_max_width";
    static final String EXTRA_MAX_HEIGHT = "cropper_max_height";
    static final String EXTRA_ERROR = "cropper_error";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result sent back by CropImageActivity, or null without data. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // Reads the Uri from the Intent's data and the error from a serializable extra, whereas
        // the library packs both into one Parcelable result extra that this method unpacks.
        return new ActivityResult(data.getData(), (Exception) data.getSerializableExtra(EXTRA_ERROR));
    }

    public static final class ActivityBuilder {

        private final Intent options = new Intent();

        private ActivityBuilder(Uri source) {
            options.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.putExtra(EXTRA_ASPECT_X, aspectRatioX);
            options.putExtra(EXTRA_ASPECT_Y, aspectRatioY);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.putExtra(EXTRA_FIX_ASPECT_RATIO, fixAspectRatio);
            return this;
        }

        public ActivityBuilder setMinCropResultSize(int minCropResultWidth, int minCropResultHeight) {
            options.putExtra(EXTRA_MIN_WIDTH, minCropResultWidth);
            options.putExtra(EXTRA_MIN_HEIGHT, minCropResultHeight);
            return this;
        }

        public ActivityBuilder setMaxCropResultSize(int maxCropResultWidth, int maxCropResultHeight) {
            options.putExtra(EXTRA_MAX_WIDTH, maxCropResultWidth);
            options.putExtra(EXTRA_MAX_HEIGHT, maxCropResultHeight);
            return this;
        }

        /** No crop window is shown, so there are no guidelines to draw. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtras(options);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {

        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped picture (a JPEG file in the app's cache). */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
