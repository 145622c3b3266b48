// Stand-in for the FishBun image picker (not served here): only the members this app calls.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * The album screen of FishBun. The choice itself is handed on to the device's image picker
 * (ACTION_PICK on the media store's images, several allowed); the Uris it gives back, at most the
 * picker count, are returned in the "intent_path" extra. Needs a manifest entry.
 */
public class AlbumActivity extends Activity {

    static final String EXTRA_PICKER_COUNT = "fishbun_picker_count";
    private static final int REQUEST_CHOIX = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent choix = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            choix.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startActivityForResult(choix, REQUEST_CHOIX);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CHOIX) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int maximum = getIntent().getIntExtra(EXTRA_PICKER_COUNT, 1);
        ArrayList<Parcelable> images = new ArrayList<>();
        ClipData plusieurs = data.getClipData();
        if (plusieurs != null) {
            // Images beyond the picker count are dropped without a message here, whereas FishBun
            // stops the selection at the limit and shows its limit text.
            for (int i = 0; i < plusieurs.getItemCount() && images.size() < maximum; i++) {
                images.add(plusieurs.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            images.add(data.getData());
        }
        Intent resultat = new Intent();
        resultat.putParcelableArrayListExtra(FishBun.INTENT_PATH, images);
        setResult(RESULT_OK, resultat);
        finish();
    }
}
