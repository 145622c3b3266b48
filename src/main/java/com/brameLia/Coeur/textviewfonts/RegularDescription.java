/*
 * Description text view that adds nothing to TextViewRegular. Each constructor only forwards, so
 * the parent's constructors apply the Raleway Regular font.
 */
package com.brameLia.Coeur.textviewfonts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Texte de description en Raleway normal (comme TextViewRegular).
 */
public class RegularDescription extends TextViewRegular {

    public RegularDescription(Context context) {
        super(context);
    }

    public RegularDescription(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegularDescription(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
