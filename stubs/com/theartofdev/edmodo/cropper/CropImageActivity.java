// Stand-in for the Android-Image-Cropper library (not served here): only the members this app calls.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the given picture without a crop window: the largest centred area of the asked aspect
 * ratio (when it is fixed), scaled to stay within the min and max result sizes, written as a JPEG
 * file in the cache. Sends back RESULT_OK with that file's Uri as data, or
 * CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the exception. Needs a manifest entry.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent options = getIntent();
        try {
            Uri source = options.getParcelableExtra(CropImage.EXTRA_SOURCE);
            Bitmap image;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                image = BitmapFactory.decodeStream(in);
            }
            if (image == null) {
                throw new IOException("Image illisible : " + source);
            }
            int largeur = image.getWidth();
            int hauteur = image.getHeight();
            int aspectX = options.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
            int aspectY = options.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
            if (options.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false) && aspectX > 0 && aspectY > 0) {
                if ((long) largeur * aspectY > (long) hauteur * aspectX) {
                    largeur = hauteur * aspectX / aspectY;
                } else {
                    hauteur = largeur * aspectY / aspectX;
                }
            }
            Bitmap recadree = Bitmap.createBitmap(image, (image.getWidth() - largeur) / 2, (image.getHeight() - hauteur) / 2, largeur, hauteur);

            // Resizes the crop to fit within the max size and then to reach at least the min size;
            // in the library these sizes only bound how small or large the crop window can be
            // drawn, and they do not resize the image.
            float echelle = 1f;
            int maxLargeur = options.getIntExtra(CropImage.EXTRA_MAX_WIDTH, 0);
            int maxHauteur = options.getIntExtra(CropImage.EXTRA_MAX_HEIGHT, 0);
            if (maxLargeur > 0 && maxHauteur > 0) {
                echelle = Math.min(echelle, Math.min(maxLargeur / (float) largeur, maxHauteur / (float) hauteur));
            }
            int minLargeur = options.getIntExtra(CropImage.EXTRA_MIN_WIDTH, 0);
            int minHauteur = options.getIntExtra(CropImage.EXTRA_MIN_HEIGHT, 0);
            if (minLargeur > 0 && minHauteur > 0) {
                echelle = Math.max(echelle, Math.max(minLargeur / (float) largeur, minHauteur / (float) hauteur));
            }
            if (echelle != 1f) {
                recadree = Bitmap.createScaledBitmap(recadree, Math.round(largeur * echelle), Math.round(hauteur * echelle), true);
            }

            File sortie = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(sortie)) {
                recadree.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(sortie)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
