// Stand-in for the fast-scroller library (not served here): only the members this app calls.
package com.quavoza.models;

/** A letter of the fast scroller: the list position where it starts, and whether it is current. */
public class AlphabetItem {

    public int position;
    public String word;
    public boolean isActive;

    public AlphabetItem(int position, String word, boolean isActive) {
        this.position = position;
        this.word = word;
        this.isActive = isActive;
    }
}
