/*
 * Draws offline map tiles on demand from a mapsforge file for an osmdroid map. getMapTile serves
 * tiles from the memory cache. On a miss it marks the tile as in progress and queues a job on one
 * background thread. That job reads the tile's ways, paints them on a 256-pixel bitmap, caches the
 * result and notifies the map so that it asks again. The in-progress set is shared between the UI
 * caller and the worker under its own lock. detach stops the worker and closes the file, after
 * which only cached tiles can be returned.
 */
package com.brameLia.Coeur.Carte;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Tag;
import org.mapsforge.core.model.Tile;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.reader.MapDatabase;
import org.mapsforge.map.reader.MapReadResult;
import org.mapsforge.map.reader.Way;
import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.MapTileProviderBase;
import org.osmdroid.tileprovider.modules.IFilesystemCache;
import org.osmdroid.tileprovider.tilesource.XYTileSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fournit les tuiles de la carte hors-ligne : chaque tuile est dessinée à partir du fichier
 * mapsforge (carte.map) de la ville (eau, espaces verts, bâtiments, routes, voies ferrées).
 */
public class MFTileProvider extends MapTileProviderBase {

    /**
     * Tile edge in pixels, used for the tile source, the bitmap and the Mercator pixel projection
     * alike.
     */
    private static final int TAILLE_TUILE = 256;

    private IRegisterReceiver registerReceiver;
    /**
     * Null when the file failed to open or after detach; while null, no new tile is drawn.
     */
    private MapDatabase mapDatabase;

    // The map file is read by one thread only; tiles are drawn in request order.
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Tiles queued or being drawn, so that the repeated requests a map makes for a missing tile
     * queue it only once.
     */
    private final HashSet<MapTile> tuilesEnCours = new HashSet<>();

    public MFTileProvider(IRegisterReceiver registerReceiver, File mapFile) {
        // Zoom levels 0 to 20, 256-pixel tiles and no base URLs, because the tiles are drawn
        // locally.
        super(new XYTileSource("CarteOffline", 0, 20, TAILLE_TUILE, ".png", new String[]{}));
        this.registerReceiver = registerReceiver;
        try {
            mapDatabase = new MapDatabase();
            if (!mapDatabase.openFile(mapFile).isSuccess()) {
                mapDatabase = null;
            }
        } catch (Exception e) {
            mapDatabase = null;
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Returns the tile when it has been drawn; otherwise starts drawing it and answers null (the
     * map is redrawn once the tile is ready).
     */
    @Override
    public Drawable getMapTile(final MapTile pTile) {
        Drawable tuile = mTileCache.getMapTile(pTile);
        // Without a database the cached tile, or null, is returned and nothing is queued.
        if (tuile != null || mapDatabase == null) {
            return tuile;
        }
        // The check and the add share one lock, so two callers cannot queue the same tile.
        synchronized (tuilesEnCours) {
            if (tuilesEnCours.contains(pTile)) {
                return null;
            }
            tuilesEnCours.add(pTile);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Drawable dessin = dessinerTuile(pTile);
                    // A failed drawing is not cached, so a later request tries it again.
                    if (dessin != null) {
                        mTileCache.putTile(pTile, dessin);
                    }
                    // The completion message makes the map redraw and request the tile again; this
                    // time the cache answers.
                    if (mTileRequestCompleteHandler != null) {
                        mTileRequestCompleteHandler.sendEmptyMessage(dessin != null ? MapTile.MAPTILE_SUCCESS_ID : MapTile.MAPTILE_FAIL_ID);
                    }
                } catch (Exception e) {
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
                // Runs after the catch, so the tile is released even when drawing threw and can be
                // requested again.
                synchronized (tuilesEnCours) {
                    tuilesEnCours.remove(pTile);
                }
            }
        });
        // Null means the tile is not ready yet.
        return null;
    }

    private Drawable dessinerTuile(MapTile pTile) {
        // The field is read once, so a detach that nulls it during drawing cannot make it null
        // between the check and the read.
        MapDatabase database = mapDatabase;
        if (database == null) {
            return null;
        }
        Tile tile = new Tile(pTile.getX(), pTile.getY(), (byte) pTile.getZoomLevel());
        MapReadResult resultat = database.readMapData(tile);

        Bitmap bitmap = Bitmap.createBitmap(TAILLE_TUILE, TAILLE_TUILE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A result flagged as water gets a water background; a null result or a land tile gets the
        // land colour.
        canvas.drawColor(resultat != null && resultat.isWater ? Color.rgb(170, 211, 223) : Color.rgb(242, 239, 233));

        if (resultat != null && resultat.ways != null) {
            // The list is copied so that sorting does not reorder the read result's own list.
            List<Way> ways = new ArrayList<>(resultat.ways);
            // Ways are sorted by ascending layer; the sort is stable, so ways on the same layer
            // keep their read order.
            Collections.sort(ways, new Comparator<Way>() {
                @Override
                public int compare(Way a, Way b) {
                    return a.layer - b.layer;
                }
            });
            // Areas first, lines on top.
            for (Way way : ways) {
                // Every area in layer order comes first, then every line, so a road on a low layer
                // still shows above any building.
                dessinerWay(canvas, way, tile, true);
            }
            for (Way way : ways) {
                dessinerWay(canvas, way, tile, false);
            }
        }
        return new BitmapDrawable(MonumentTrackerApplication.context.getResources(), bitmap);
    }

    private void dessinerWay(Canvas canvas, Way way, Tile tile, boolean surfaces) {
        String highway = null, railway = null, waterway = null, building = null, natural = null, landuse = null, leisure = null;
        // When a key appears twice, the later tag's value wins.
        for (Tag tag : way.tags) {
            if ("highway".equals(tag.key)) highway = tag.value;
            else if ("railway".equals(tag.key)) railway = tag.value;
            else if ("waterway".equals(tag.key)) waterway = tag.value;
            else if ("building".equals(tag.key)) building = tag.value;
            else if ("natural".equals(tag.key)) natural = tag.value;
            else if ("landuse".equals(tag.key)) landuse = tag.value;
            else if ("leisure".equals(tag.key)) leisure = tag.value;
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (surfaces) {
            paint.setStyle(Paint.Style.FILL);
            // The order sets priority among area types: water over green over building, so a
            // building tagged leisure=park is filled green. Ways that match none are skipped in
            // this pass.
            if ("water".equals(natural) || "riverbank".equals(waterway) || "reservoir".equals(landuse)) {
                paint.setColor(Color.rgb(170, 211, 223));
            } else if ("wood".equals(natural) || "forest".equals(landuse) || "grass".equals(landuse) || "meadow".equals(landuse)
                    || "park".equals(leisure) || "garden".equals(leisure) || "pitch".equals(leisure)) {
                paint.setColor(Color.rgb(200, 230, 180));
            } else if (building != null) {
                paint.setColor(Color.rgb(217, 208, 201));
            } else {
                return;
            }
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Lines thicken above zoom 14: at zoom 16, (16-12)/2 gives 2, so a major road is 8 px
            // wide; at zoom 13 the result 0.5 is raised to 1.
            float echelle = Math.max(1f, (tile.zoomLevel - 12) / 2f);
            if (highway != null) {
                boolean grande = "motorway".equals(highway) || "trunk".equals(highway) || "primary".equals(highway) || "secondary".equals(highway);
                paint.setColor(grande ? Color.rgb(252, 214, 164) : Color.WHITE);
                paint.setStrokeWidth((grande ? 4f : 2.5f) * echelle);
            } else if (railway != null) {
                paint.setColor(Color.GRAY);
                paint.setStrokeWidth(1.5f * echelle);
            } else if (waterway != null && !"riverbank".equals(waterway)) {
                paint.setColor(Color.rgb(170, 211, 223));
                paint.setStrokeWidth(2f * echelle);
            } else {
                return;
            }
        }

        // Mercator pixels are global for the zoom level; subtracting the tile's origin makes them
        // tile-local. With tileX 3, for example, the origin is 768, and a point at pixel 800 lands
        // at x 32.
        long origineX = tile.tileX * TAILLE_TUILE;
        long origineY = tile.tileY * TAILLE_TUILE;
        for (LatLong[] ligne : way.latLongs) {
            // A line needs at least two points; shorter rings are skipped.
            if (ligne.length < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < ligne.length; i++) {
                float x = (float) (MercatorProjection.longitudeToPixelX(ligne[i].longitude, tile.zoomLevel, TAILLE_TUILE) - origineX);
                float y = (float) (MercatorProjection.latitudeToPixelY(ligne[i].latitude, tile.zoomLevel, TAILLE_TUILE) - origineY);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (surfaces) {
                // Only areas are closed, so lines keep their open ends.
                path.close();
            }
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public void detach() {
        try {
            // The worker is stopped before the file is closed, and mapDatabase is nulled so that
            // no new job starts drawing.
            executor.shutdownNow();
            if (mapDatabase != null) {
                mapDatabase.closeFile();
            }
            mapDatabase = null;
            if (registerReceiver != null) {
                registerReceiver.destroy();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        super.detach();
    }

    @Override
    public int getMinimumZoomLevel() {
        return getTileSource().getMinimumZoomLevel();
    }

    @Override
    public int getMaximumZoomLevel() {
        return getTileSource().getMaximumZoomLevel();
    }

    @Override
    public IFilesystemCache getTileWriter() {
        // Null: tiles are kept in memory only and never written to disk.
        return null;
    }

    @Override
    public long getQueueSize() {
        // Reports tiles that are queued or being drawn, under the same lock as getMapTile.
        synchronized (tuilesEnCours) {
            return tuilesEnCours.size();
        }
    }
}
