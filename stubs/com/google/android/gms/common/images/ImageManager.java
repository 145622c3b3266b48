// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads pictures into ImageViews, handed on to Glide. */
public final class ImageManager {

    private final Context context;

    private ImageManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageManager create(Context context) {
        return new ImageManager(context);
    }

    public void loadImage(ImageView imageView, Uri uri) {
        // Handed to Glide; Play services' ImageManager loads and caches the image itself.
        Glide.with(context).load(uri).into(imageView);
    }
}
