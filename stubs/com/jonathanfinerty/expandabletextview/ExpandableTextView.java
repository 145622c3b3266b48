// Stand-in for the ExpandableTextView library (not served here): only the members this app calls.
package com.jonathanfinerty.expandabletextview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A TextView that shows its first lines and opens to the whole text (and closes) on a tap. */
public class ExpandableTextView extends TextView {

    private static final int LIGNES_REPLIE = 8;

    private boolean deplie;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(LIGNES_REPLIE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deplie = !deplie;
                setMaxLines(deplie ? Integer.MAX_VALUE : LIGNES_REPLIE);
            }
        });
    }
}
