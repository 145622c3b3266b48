/*
 * Text view that sets the GillSans.ttc asset font from all three constructors, so views built in
 * code and views inflated from XML both get it.
 */
package com.brameLia.Coeur.textviewfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Texte léger en Gill Sans.
 */
public class TextViewLight extends TextView {

    public TextViewLight(Context context) {
        super(context);
        init();
    }

    public TextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewLight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A missing font file leaves the default font.
        try {
            // The typeface is loaded from assets again each time a view is built and is not
            // shared.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/GillSans.ttc"));
        } catch (Exception e) {
        }
    }
}
