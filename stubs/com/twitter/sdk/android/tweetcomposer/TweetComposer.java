// Stand-in for the Twitter Kit (not served here): only the members this app calls.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.fabric.sdk.android.Kit;

/** The tweet-writing kit; Builder makes an Intent that shares the text and image through Android's share. */
public class TweetComposer extends Kit {

    public static class Builder {

        private String text;
        private Uri image;

        public Builder(Context context) {
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri image) {
            this.image = image;
            return this;
        }

        public Intent createIntent() {
            // A plain share Intent that any app can take; Twitter Kit's version targets the
            // Twitter app, or a tweet page in the browser when that app is missing.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(image == null ? "text/plain" : "image/jpeg");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            if (image != null) {
                intent.putExtra(Intent.EXTRA_STREAM, image);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            return intent;
        }
    }
}
