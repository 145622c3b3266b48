/*
 * Text view that sets the font from the Raleway-Bold asset file in every constructor. Views built
 * in code and views inflated from XML both get it.
 */
package com.brameLia.Coeur.textviewfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Texte en Raleway gras (titres).
 */
public class TextViewSemiBold extends TextView {

    public TextViewSemiBold(Context context) {
        super(context);
        init();
    }

    public TextViewSemiBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewSemiBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A missing font file leaves the default font.
        try {
            // The typeface is loaded fresh from assets for each view built and is not shared
            // between instances.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Raleway-Bold.ttf"));
        } catch (Exception e) {
        }
    }
}
