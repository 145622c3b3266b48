// Stand-in for the hedgehog RatingBar library (not served here): only the members this app calls.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/** A row of stars showing a mark (read only). */
public class RatingBar extends android.widget.RatingBar {

    public RatingBar(Context context) {
        super(context, null, android.R.attr.ratingBarStyleSmall);
        // Always read-only, while the hedgehog library's stars can be made tappable.
        setIsIndicator(true);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsIndicator(true);
    }

    /** Number of stars lit. */
    public void setStar(float star) {
        setRating(star);
    }
}
