/*
 * Edit text that applies the Raleway Regular asset font in every constructor. The font therefore
 * takes effect whether the field is built from code or inflated from XML, with or without a
 * default style.
 */
package com.brameLia.Coeur.textviewfonts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Champ de saisie en Raleway normal.
 */
public class EditTextRegular extends EditText {

    public EditTextRegular(Context context) {
        super(context);
        init();
    }

    public EditTextRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A missing font file leaves the default font.
        try {
            // Each instance loads the font file anew from assets, and nothing is cached between
            // fields.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Raleway-Regular.ttf"));
        } catch (Exception e) {
        }
    }
}
