package com.brameLia.Coeur.textviewfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Texte de description en Raleway normal.
 */
public class RegularDescription extends TextView {

    public RegularDescription(Context context) {
        super(context);
        init();
    }

    public RegularDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegularDescription(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A missing font file leaves the default font.
        try {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Raleway-Regular.ttf"));
        } catch (Exception e) {
        }
    }
}
