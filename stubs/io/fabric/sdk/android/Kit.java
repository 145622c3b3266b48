// Stand-in for the Fabric platform (not served here): only the members this app calls.
package io.fabric.sdk.android;

/** A module started by Fabric.with. */
public abstract class Kit {
}
