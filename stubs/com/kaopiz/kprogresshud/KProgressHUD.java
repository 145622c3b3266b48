// Stand-in for the KProgressHUD library (not served here): only the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A waiting dialog: a spinning wheel and a label on a dark rounded card over a dimmed screen. */
public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private String label;
    private boolean cancellable = true;
    private float dimAmount;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinning wheel exists. */
    public KProgressHUD setStyle(Style style) {
        // The style is ignored; KProgressHUD also offers pie, annulus and bar styles, which this
        // enum lacks.
        return this;
    }

    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /** The wheel turns at Android's own speed. */
    public KProgressHUD setAnimationSpeed(int scale) {
        // Ignored; in KProgressHUD a scale above 1 slows the wheel.
        return this;
    }

    public KProgressHUD setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) {
            int marge = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
            LinearLayout carte = new LinearLayout(context);
            carte.setOrientation(LinearLayout.VERTICAL);
            carte.setGravity(Gravity.CENTER);
            carte.setPadding(marge, marge, marge, marge);
            GradientDrawable fond = new GradientDrawable();
            fond.setColor(0xCC000000);
            fond.setCornerRadius(marge / 2f);
            carte.setBackground(fond);
            carte.addView(new ProgressBar(context));
            if (label != null) {
                TextView texte = new TextView(context);
                texte.setText(label);
                texte.setTextColor(Color.WHITE);
                texte.setGravity(Gravity.CENTER);
                texte.setPadding(0, marge / 2, 0, 0);
                carte.addView(texte);
            }
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(carte);
            dialog.setCancelable(cancellable);
            Window fenetre = dialog.getWindow();
            fenetre.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            fenetre.setDimAmount(dimAmount);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
