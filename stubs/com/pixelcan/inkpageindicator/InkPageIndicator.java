// Stand-in for the InkPageIndicator library (not served here): only the members this app calls.
package com.pixelcan.inkpageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/** One dot per page of a ViewPager, centred in a row; the current page's dot is filled white. */
public class InkPageIndicator extends View {

    private final Paint paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintPointCourant = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The dot colours are fixed here, whereas the InkPageIndicator library reads them from XML
        // attributes.
        paintPoint.setColor(0x8AFFFFFF);
        paintPointCourant.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        requestLayout();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only redraws the dots here; the library instead animates the selected dot moving
                // to its new place along an ink-like path.
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float densite = getResources().getDisplayMetrics().density;
        int nombre = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        setMeasuredDimension(resolveSize((int) (nombre * 16 * densite) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (8 * densite) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int nombre = viewPager.getAdapter().getCount();
        float rayon = 4 * getResources().getDisplayMetrics().density;
        float pas = rayon * 4;
        float x = (getWidth() - (nombre - 1) * pas) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < nombre; i++) {
            canvas.drawCircle(x + i * pas, y, rayon, i == viewPager.getCurrentItem() ? paintPointCourant : paintPoint);
        }
    }
}
