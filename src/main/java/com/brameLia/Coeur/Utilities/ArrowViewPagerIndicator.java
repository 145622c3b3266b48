/*
 * Draws a filled white triangle whose horizontal position follows a ViewPager. The page listener
 * stores the current page and scroll fraction, then invalidates the view. onDraw turns those two
 * values into an x position by dividing the view's width into visibleTabCount equal tabs.
 */
package com.brameLia.Coeur.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indicateur de page d'un ViewPager : une petite flèche (triangle pointant vers le haut) sous
 * l'onglet de la page courante, qui suit le défilement.
 */
public class ArrowViewPagerIndicator extends View {

    /**
     * The number of equal tabs the width is split into. It is kept at 1 or more because onDraw
     * divides by it.
     */
    private int visibleTabCount = 1;
    private int positionCourante = 0;
    /**
     * Scroll fraction between the current page and the next, from 0 up to but not including 1, as
     * given by onPageScrolled.
     */
    private float decalage = 0f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArrowViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ArrowViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setVisibleTabCount(int visibleTabCount) {
        this.visibleTabCount = visibleTabCount > 0 ? visibleTabCount : 1;
        invalidate();
    }

    /**
     * Attache l'indicateur au ViewPager et le place sur la page donnée.
     */
    public void setViewPager(ViewPager viewPager, int position) {
        positionCourante = position;
        decalage = 0f;
        // Each call adds another listener. The listener is never removed from the ViewPager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                positionCourante = position;
                decalage = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                positionCourante = position;
                // Reset to 0 so the arrow snaps to the centre of the selected tab.
                decalage = 0f;
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Moves the pager itself to the same page that the indicator was set to.
        viewPager.setCurrentItem(position);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float largeurOnglet = (float) getWidth() / visibleTabCount;
        // For example, a width of 900 with 3 tabs gives 300 per tab. Page 1 with a fraction of 0.5
        // puts the centre at 300 × 1.5 + 150 = 600.
        float centre = largeurOnglet * (positionCourante + decalage) + largeurOnglet / 2f;
        float hauteur = getHeight();
        // Half the base is a quarter of the tab width, capped by the view height. For example,
        // tabs 300 wide and a height of 20 give 20, which makes a base 40 pixels wide.
        float demiBase = Math.min(hauteur, largeurOnglet / 4f);
        path.reset();
        path.moveTo(centre - demiBase, hauteur);
        path.lineTo(centre + demiBase, hauteur);
        // The apex is at the top edge and the base on the bottom edge, so the arrow points up.
        path.lineTo(centre, 0);
        path.close();
        canvas.drawPath(path, paint);
    }
}
