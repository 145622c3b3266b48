/*
 * Text view that sets the Bebas asset font from all three constructors, so views built in code and
 * views inflated from XML both get it.
 */
package com.brameLia.Coeur.textviewfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Texte en Bebas (capitales).
 */
public class TextViewBebas extends TextView {

    public TextViewBebas(Context context) {
        super(context);
        init();
    }

    public TextViewBebas(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewBebas(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A missing font file leaves the default font.
        try {
            // The typeface is created per view from assets and is not shared between instances.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Bebas.ttf"));
        } catch (Exception e) {
        }
    }
}
