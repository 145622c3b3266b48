// Stand-in for the SimpleRatingBar library (not served here): only the members this app calls.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** A row of stars showing a rating (read only); setRating is RatingBar's. */
public class SimpleRatingBar extends RatingBar {

    public SimpleRatingBar(Context context) {
        super(context, null, android.R.attr.ratingBarStyleSmall);
        // Always read-only; SimpleRatingBar is editable unless set as an indicator.
        setIsIndicator(true);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIsIndicator(true);
    }
}
