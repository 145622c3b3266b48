// Stand-in for the SuperToasts library (not served here): only the members this app calls.
package com.github.johnpersano.supertoasts.library;

import android.content.Context;
import android.widget.Toast;

/** A toast shown through android.widget.Toast (long when asked for more than 2 s). */
public class SuperToast {

    private final Toast toast;

    private SuperToast(Context context, String text, int durationMillis) {
        // Only short or long here; SuperToasts keeps the toast up for the exact milliseconds
        // given.
        toast = Toast.makeText(context, text, durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static SuperToast create(Context context, String text, int durationMillis) {
        return new SuperToast(context, text, durationMillis);
    }

    /** The frame (look) of the toast; Android's toast has a single look. */
    public SuperToast setFrame(int frame) {
        return this;
    }

    public void show() {
        toast.show();
    }
}
