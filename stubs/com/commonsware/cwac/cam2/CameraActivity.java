// Stand-in for the CWAC-Cam2 library (not served here): only the members this app calls.
package com.commonsware.cwac.cam2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

/**
 * Takes one picture. The shot itself is handed on to the device's camera
 * (MediaStore.ACTION_IMAGE_CAPTURE, written to the file given to IntentBuilder.to); its result
 * code comes back to the caller, with the output Uri as the result data.
 * Needs a manifest entry.
 */
public class CameraActivity extends Activity {

    private static final String EXTRA_OUTPUT = "cwac_cam2_output";
    private static final String EXTRA_FACING_FRONT = "cwac_cam2_facing_front";
    private static final int REQUEST_PRISE_DE_VUE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent priseDeVue = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri sortie = getIntent().getParcelableExtra(EXTRA_OUTPUT);
            if (sortie != null) {
                priseDeVue.putExtra(MediaStore.EXTRA_OUTPUT, sortie);
            }
            if (getIntent().getBooleanExtra(EXTRA_FACING_FRONT, false)) {
                priseDeVue.putExtra("android.intent.extras.CAMERA_FACING", 1);
            }
            startActivityForResult(priseDeVue, REQUEST_PRISE_DE_VUE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRISE_DE_VUE) {
            // A fresh Intent is returned, so without to() the data is null and the camera's
            // thumbnail is dropped. The library then hands back a thumbnail Bitmap instead.
            Intent resultat = new Intent();
            resultat.setData((Uri) getIntent().getParcelableExtra(EXTRA_OUTPUT));
            setResult(resultCode, resultat);
            finish();
        }
    }

    /** Builds the Intent that starts CameraActivity. */
    public static class IntentBuilder {

        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, CameraActivity.class);
        }

        /** No confirmation screen after the shot (this stand-in never shows one). */
        public IntentBuilder skipConfirm() {
            return this;
        }

        public IntentBuilder facing(Facing facing) {
            intent.putExtra(EXTRA_FACING_FRONT, facing == Facing.FRONT);
            return this;
        }

        public IntentBuilder to(File file) {
            intent.putExtra(EXTRA_OUTPUT, Uri.fromFile(file));
            return this;
        }

        /** Debug logging of the library; nothing to log here. */
        public IntentBuilder debug() {
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
