// Stand-in for the Fabric platform (not served here): only the members this app calls.
package io.fabric.sdk.android;

import android.content.Context;

/** Starts the given kits; there is no Fabric service here, so none needs starting. */
public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
