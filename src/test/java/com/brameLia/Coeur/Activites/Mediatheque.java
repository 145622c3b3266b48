/*
 * A ContentProvider registered under the media store authority that answers image queries with the
 * path of a JPEG written by photo(). photo() writes a bitmap to the app's external files directory
 * and records its path in the static list. It returns a content Uri whose last segment is the
 * 1-based position of that path in the list, and query maps the segment back to the path. The list
 * is never cleared, so ids keep growing for the whole JVM.
 */
package com.brameLia.Coeur.Activites;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The device's media store (host's part), for the images: the file path (DATA) of each id. */
public class Mediatheque extends ContentProvider {
    static final List<String> fichiers = new ArrayList<>();

    /** A photo file made on the device and known to its media store: its content Uri. */
    static Uri photo(int n, int largeur, int hauteur) throws Exception {
        Bitmap b = Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
        // n shifts the fill colour so that each photo differs.
        b.eraseColor(0xFF3366CC + n * 0x2020);
        // The same n reuses the file name but still adds a new list entry, and so a new id.
        File f = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "IMG_000" + n + ".jpg");
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The provider is registered again on every call.
        Robolectric.setupContentProvider(Mediatheque.class, MediaStore.AUTHORITY);
        fichiers.add(f.getPath());
        // The id is the list size after the add, so the first photo is id 1.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + fichiers.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] colonnes, String selection, String[] args, String tri) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // Ignores the requested columns and the selection; a segment that is not a number, or an
        // id outside the list, throws.
        c.addRow(new Object[]{fichiers.get(Integer.parseInt(uri.getLastPathSegment()) - 1)});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        // Every Uri is reported as a JPEG.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not supported: insert returns null, and delete and update report 0 rows.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
