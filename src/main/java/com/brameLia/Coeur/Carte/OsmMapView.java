/*
 * Builds and hosts a single osmdroid MapView inside a FrameLayout. Each of the three constructors
 * runs init, which calls setMapToOfflineMode and then adds the resulting carte as a child view.
 * The map comes from a local carte.map file through MFTileProvider when such a file exists, and
 * from the MAP_XYZ_URL tile server otherwise. Other classes read the public carte field directly.
 */
package com.brameLia.Coeur.Carte;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import java.io.File;

import org.osmdroid.tileprovider.IRegisterReceiver;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.views.MapView;

public class OsmMapView extends FrameLayout
{
    public MapView carte=null;

    public OsmMapView(Context context)
    {
        super(context);
        init();
    }

    public OsmMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public OsmMapView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        try
        {
            setMapToOfflineMode();
            addView(carte);
        } catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Only init adds carte to the layout. Calling this method again replaces carte with a new
     * MapView that is not attached to any view.
     */
    public void setMapToOfflineMode()
    {
        carte = null;
        // Default path for the current city. In the merged case it is kept when no city in the
        // list has a downloaded carte.map.
        File carteOfflineName = new File(getContext().getFilesDir(), LocalConfig.getOfflineCartesLocalFilePathFor(LocalConfig.getCurrentCity()));
        // When all cities are merged, use the first city that has an offline map downloaded
        if(BuildConfig.NEED_TO_MERGE_ALL_CITIES)
        {
            for(Ville uneVille : Ville.getVillesList())
            {
                if(new File(MonumentTrackerApplication.context.getFilesDir(),"Gravignon/" + uneVille.getIdVille() + "/maps/carte.map").exists())
                {
                    carteOfflineName=new File(MonumentTrackerApplication.context.getFilesDir(),"Gravignon/" + uneVille.getIdVille() + "/maps/carte.map");
                    break;
                }
            }
        }
        if(carteOfflineName.exists())
        {
            // The receiver hooks are stubs: registerReceiver returns null and the other two
            // methods do nothing, so the provider is fed no broadcasts.
            MFTileProvider provider=new MFTileProvider(new IRegisterReceiver()
            {
                @Override
                public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter)
                {
                    return null;
                }

                @Override
                public void unregisterReceiver(BroadcastReceiver receiver)
                {

                }

                @Override
                public void destroy()
                {

                }
            },carteOfflineName);
            carte = new MapView(getContext(),provider);
            // Stops osmdroid from fetching tiles over the network, so only the local file supplies
            // tiles.
            carte.setUseDataConnection(false);
            DebugUtilities.displayInConsole("CARTE OFFLINE MAP : " + carteOfflineName);
            DebugUtilities.displayInConsole("CARTE OFFLINE MAP EXIST : " + carteOfflineName.exists());
        }
        else
        {
            DebugUtilities.displayInConsole("CARTE ONLINE");
            carte = new MapView(getContext());
            // Same tile server, zoom range, tile size and attribution as the source set in
            // OpenStreetMapUniversal.
            carte.setTileSource(new XYTileSource("MTMapsBlue", 0, 17, 256, ".png", new String[]{String.valueOf(GlobalDatas.getInstance().getConfigurations().get("MAP_XYZ_URL"))}, "Maps © Thunderforest, Data © OpenStreetMap contributors."));
            carte.setUseDataConnection(true);
        }
    }
}
