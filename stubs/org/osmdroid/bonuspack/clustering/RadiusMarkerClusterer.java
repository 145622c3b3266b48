// Stand-in for OSMBonusPack's marker clustering (not served here): only the members this app calls.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay that groups its markers by screen distance: markers closer than the radius to a
 * group's first marker are drawn as one icon with their number written on it; a marker alone is
 * drawn (and answers taps) as itself.
 */
public class RadiusMarkerClusterer extends Overlay {

    private final List<Marker> markers = new ArrayList<>();
    private final List<Marker> seuls = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rayonPixels;
    private Bitmap icon;

    public RadiusMarkerClusterer(Context context) {
        super(context);
        // The grouping radius is fixed at 56 dp here, while the library's RadiusMarkerClusterer
        // defaults to 100 pixels and can be changed.
        rayonPixels = (int) (56 * context.getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void add(Marker marker) {
        markers.add(marker);
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        List<Point> centres = new ArrayList<>();
        List<List<Marker>> groupes = new ArrayList<>();
        for (Marker marker : markers) {
            Point p = mapView.getProjection().toPixels(marker.getPosition(), null);
            int g = 0;
            while (g < centres.size() && (Math.abs(centres.get(g).x - p.x) > rayonPixels || Math.abs(centres.get(g).y - p.y) > rayonPixels)) {
                g++;
            }
            if (g == centres.size()) {
                centres.add(p);
                groupes.add(new ArrayList<Marker>());
            }
            groupes.get(g).add(marker);
        }
        seuls.clear();
        for (int g = 0; g < groupes.size(); g++) {
            List<Marker> groupe = groupes.get(g);
            if (groupe.size() == 1 || icon == null) {
                for (Marker marker : groupe) {
                    marker.draw(canvas, mapView, false);
                    seuls.add(marker);
                }
            } else {
                Point c = centres.get(g);
                canvas.drawBitmap(icon, c.x - icon.getWidth() / 2f, c.y - icon.getHeight() / 2f, null);
                canvas.drawText(String.valueOf(groupe.size()), c.x, c.y - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = seuls.size() - 1; i >= 0; i--) {
            if (seuls.get(i).onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }
}
