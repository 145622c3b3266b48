// Stand-in for the LoadingView library (not served here): only the members this app calls.
// It uses the first commit's com.tortavan.loadingview.library.R (styleable LoadingView, dimens
// default_width and default_height).
package com.tortavan.loadingview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading ring: an arc turning round a circle, drawn in the colour, ring width and ring radius
 * of its XML attributes, one turn per animation_duration, while it is visible.
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF cercle = new RectF();
    private float ringRadius;
    private int animationDuration;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float densite = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyleAttr, 0);
        paint.setColor(a.getColor(R.styleable.LoadingView_color, 0xFF3F51B5));
        paint.setStrokeWidth(a.getDimension(R.styleable.LoadingView_ring_width, 4 * densite));
        ringRadius = a.getDimension(R.styleable.LoadingView_ring_radius, 0);
        animationDuration = a.getInt(R.styleable.LoadingView_animation_duration, 1000);
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(getResources().getDimensionPixelSize(R.dimen.default_width), widthMeasureSpec),
                resolveSize(getResources().getDimensionPixelSize(R.dimen.default_height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rayon = ringRadius > 0 ? ringRadius
                : (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2f;
        cercle.set(getWidth() / 2f - rayon, getHeight() / 2f - rayon, getWidth() / 2f + rayon, getHeight() / 2f + rayon);
        float depart = 360f * (SystemClock.uptimeMillis() % Math.max(1, animationDuration)) / Math.max(1, animationDuration);
        canvas.drawArc(cercle, depart, 270f, false, paint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
