/*
 * Sets up the osmdroid MapView held by an OsmMapView. It centres the map on the current city's
 * default position, applies GlobalConfig.zoomCarte, disables the built-in zoom buttons, enables
 * multi-touch, and sets a remote tile source whose URL comes from the MAP_XYZ_URL configuration
 * entry. clear removes every overlay. destroy calls clear and then drops both references, so the
 * other methods cannot be used after it.
 */
package com.brameLia.Coeur.Carte;

import android.view.View;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.views.MapView;

public class OpenStreetMapUniversal
{
    protected OsmMapView osmMapViewElement =null;
    public MapView mapView;

    public OpenStreetMapUniversal(OsmMapView osmMapViewElement)
    {
        try
        {
            this.osmMapViewElement =osmMapViewElement;
            mapView =this.osmMapViewElement.carte;
            mapView.setClickable(true);
            mapView.getController().setCenter(Ville.getDefaultPositionForCurrentCity());
            mapView.getController().setZoom(GlobalConfig.zoomCarte);
            DebugUtilities.displayInConsole("ZOOM MAXIMUM : "+ mapView.getMaxZoomLevel());
            mapView.setBuiltInZoomControls(false);
            mapView.setMultiTouchControls(true);

            // Tiles span zoom levels 0 to 17, are 256 px square and use .png. The URL array holds
            // the single configured MAP_XYZ_URL value.
            mapView.setTileSource(new XYTileSource("MTMapsBlue", 0, 17, 256, ".png", new String[]{String.valueOf(GlobalDatas.getInstance().getConfigurations().get("MAP_XYZ_URL").toString())}, "Maps © Thunderforest, Data © OpenStreetMap contributors."));
        } catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public Boolean isMapVisible()
    {
        // Checks the visibility of the wrapping OsmMapView, not of the inner MapView.
        return osmMapViewElement.getVisibility()==View.VISIBLE;
    }

    public void clear()
    {
        try
        {
            // invalidate forces a redraw so that the removed overlays disappear from the screen at
            // once.
            mapView.getOverlays().clear();
            mapView.invalidate();
        } catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void destroy()
    {
        try
        {
            clear();
            mapView.destroyDrawingCache();
            mapView = null;
            osmMapViewElement = null;
        } catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
