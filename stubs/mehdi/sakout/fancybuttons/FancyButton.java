// Stand-in for the FancyButtons library (not served here): only the members this app calls.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A button with an icon (its left drawable) beside its text. */
public class FancyButton extends Button {

    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FancyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Room round the icon: its left and right padding become the gap between icon and text. */
    public void setIconPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Top and bottom padding are ignored here, while FancyButtons pads the icon on all four
        // sides.
        setCompoundDrawablePadding(paddingLeft + paddingRight);
    }
}
