// Stand-in for the FabButton library (not served here): only the members this app calls.
package mbanje.kurt.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A round button: its icon (the ImageView's picture) on a disc of its colour, with a progress
 * ring (0 to 100) round the edge. With hideProgressOnComplete(true) the ring goes once full.
 */
public class FabButton extends ImageView {

    private final Paint disque = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint anneau = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cercle = new RectF();
    private float progress;
    private boolean hideProgressOnComplete;

    public FabButton(Context context) {
        this(context, null);
    }

    public FabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Disc colour, ring colour and ring width are fixed here, and attrs is only passed on,
        // while the library reads its own XML attributes for them.
        disque.setColor(0xFF2196F3);
        anneau.setColor(0xFFFFFFFF);
        anneau.setStyle(Paint.Style.STROKE);
        anneau.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setColor(int color) {
        disque.setColor(color);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void hideProgressOnComplete(boolean hide) {
        this.hideProgressOnComplete = hide;
        invalidate();
    }

    /** Shows the button's own icon again; this stand-in never changes it. */
    public void resetIcon() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float demiTrait = anneau.getStrokeWidth() / 2f;
        cercle.set(demiTrait, demiTrait, getWidth() - demiTrait, getHeight() - demiTrait);
        canvas.drawOval(cercle, disque);
        if (progress > 0 && !(hideProgressOnComplete && progress >= 100)) {
            canvas.drawArc(cercle, -90f, 360f * Math.min(progress, 100f) / 100f, false, anneau);
        }
        super.onDraw(canvas);
    }
}
