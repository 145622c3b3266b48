/*
 * Finds a walking route through given points, using an on-device GraphHopper graph when an offline
 * map is present and otherwise the online Routing library. Each searchRouteFor first looks for the
 * offline map file. With NEED_TO_MERGE_ALL_CITIES set, it takes the first city in
 * Ville.getVillesList() whose carte.map exists; otherwise it uses the current city's configured
 * path. If the file exists, an AsyncTask loads the graph, routes in the background and hands the
 * GHResponse to onRouteOfflineFound on the UI thread. Otherwise, and only on a fast connection, a
 * walking request is sent and its routes go to onRouteOnlineFound. Exceptions go to
 * ExceptionManager, not to the caller.
 */
package com.brameLia.Coeur.Carte;

import android.app.Activity;
import android.os.AsyncTask;

import com.directions.route.AbstractRouting;
import com.directions.route.Route;
import com.directions.route.RouteException;
import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.model.LatLng;
import com.graphhopper.GHRequest;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.util.StopWatch;
import com.graphhopper.util.shapes.GHPoint;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OfflineItineraireNavigation
{
    /**
     * Callback with one entry point per route source. A successful search calls only the one that
     * matches the branch taken, and failed searches call neither.
     */
    public interface OnRouteOfflineFound
    {
        void onRouteOfflineFound(GHResponse resp);
        void onRouteOnlineFound(ArrayList<Route> routes);
    }

    private Activity activity=null;
    private OnRouteOfflineFound onOfflineNavigationEventInterface=null;
    /**
     * Written from the background thread on every offline search, which builds a fresh GraphHopper
     * each time, so the field holds only the most recently loaded graph.
     */
    private GraphHopper hopper;

    /**
     * Only stores the references. No map or graph is touched until searchRouteFor runs.
     */
    public OfflineItineraireNavigation(Activity mainActivity, OnRouteOfflineFound onOfflineNavigationEventInterface)
    {
        try
        {
            this.activity=mainActivity;
            this.onOfflineNavigationEventInterface=onOfflineNavigationEventInterface;
        } catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.instance);
        }
    }

    /**
     * Multi-point variant: the route visits the points in list order, both offline (one GHPoint
     * per LatLng) and online (passed as waypoints).
     */
    public void searchRouteFor(ArrayList<LatLng> latlngs)
    {
        try
        {
            // Only the existence of this carte.map file decides between the offline and online
            // branches. The graph itself is loaded later from the maps folder that contains it.
            File carteOfflineName=null;
            if(BuildConfig.NEED_TO_MERGE_ALL_CITIES)
            {
                // List order decides which city wins when several have a map. If none has one,
                // carteOfflineName stays null and the null check below sends control to the online
                // branch.
                for(Ville uneVille : Ville.getVillesList())
                {
                    if(new File(MonumentTrackerApplication.context.getFilesDir(),"Gravignon/" + uneVille.getIdVille() + "/maps/carte.map").exists())
                    {
                        carteOfflineName=new File(MonumentTrackerApplication.context.getFilesDir(),"Gravignon/" + uneVille.getIdVille() + "/maps/carte.map");
                        break;
                    }
                }
            }
            else
            {
                carteOfflineName = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineCartesLocalFilePathFor(LocalConfig.getCurrentCity()));
            }
            if(carteOfflineName!=null && carteOfflineName.exists())
            {
                // The graph load and the routing run in doInBackground off the UI thread.
                // onPostExecute runs back on the UI thread, so the listener may update views.
                new AsyncTask<Void, Void, GHResponse>()
                {
                    // Seconds spent loading the graph and routing, filled in by doInBackground and
                    // used only in the log line.
                    float time;

                    @Override
                    protected GHResponse doInBackground(Void... v)
                    {
                        try
                        {
                            StopWatch sw = new StopWatch().start();
                            GraphHopper tmpHopp = new GraphHopper().forMobile();

                            File offlineName=null;
                            // Repeats the city search on the background thread because loading
                            // needs the maps directory rather than the carte.map file. For the
                            // same files on disk, this picks the same city that the check above
                            // found.
                            if(BuildConfig.NEED_TO_MERGE_ALL_CITIES)
                            {
                                for(Ville uneVille : Ville.getVillesList())
                                {
                                    if(new File(MonumentTrackerApplication.context.getFilesDir(),"Gravignon/" + uneVille.getIdVille() + "/maps/carte.map").exists())
                                    {
                                        offlineName=new File(MonumentTrackerApplication.context.getFilesDir(),"Gravignon/" + uneVille.getIdVille() + "/maps");
                                        break;
                                    }
                                }
                            }
                            else
                            {
                                offlineName = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineRoutesEtCartesLocalDirectoryNameFor(LocalConfig.getCurrentCity()));
                            }
                            tmpHopp.load(offlineName.getAbsolutePath());
                            // Replaced on every search. The field is set only after load has
                            // returned, so an exception thrown by load leaves the previous graph
                            // in place.
                            hopper = tmpHopp;

                            // Converts the points one to one, keeping their order, because
                            // GHRequest takes GraphHopper's own point type.
                            List<GHPoint> pointsList = new ArrayList<GHPoint>();
                            for(LatLng point : latlngs)
                            {
                                pointsList.add(new GHPoint(point.latitude, point.longitude));
                            }
                            GHRequest req = new GHRequest(pointsList);
                            GHResponse resp = hopper.route(req);
                            time = sw.stop().getSeconds();
                            return resp;

                        } catch (Exception e)
                        {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                            // Returning null still triggers onPostExecute, which then receives
                            // null as resp.
                            return null;
                        }
                    }

                    protected void onPostExecute(GHResponse resp)
                    {
                        try
                        {
                            // Routing problems come back inside the response rather than as
                            // exceptions, so they must be checked here before the listener is
                            // called.
                            if (!resp.hasErrors())
                            {
                                // Rounds the distance in metres down to tenths of a kilometre. For
                                // example, 2345 m gives 2345/100 = 23.45, cast to 23, and 23/10f =
                                // 2.3 km.
                                DebugUtilities.displayInConsole("the route is " + (int) (resp.getDistance() / 100) / 10f + "km long,,debug:" + time);
                                onOfflineNavigationEventInterface.onRouteOfflineFound(resp);
                            }
                            else
                            {
                                // On errors the problems are only logged and no callback fires, so
                                // the caller is never told the search failed.
                                DebugUtilities.displayInConsole("Error:" + resp.getErrors());
                            }
                        } catch (Exception e)
                        {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                }.execute();
            }
            else
            {
                // Reached when there is no offline map. Without a fast connection nothing is
                // requested and no callback fires.
                if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context))
                {
                    DebugUtilities.displayInConsole("POWER : "+latlngs.size());
                    // Walking mode and the full point list as waypoints, so the online route
                    // follows the same point order as the offline one.
                    Routing routing = new Routing.Builder()
                            .travelMode(AbstractRouting.TravelMode.WALKING)
                            .withListener(new RoutingListener()
                    {
                        @Override
                        public void onRoutingFailure(RouteException e)
                        {
                            // A failure is only printed; the listener is not informed.
                            e.printStackTrace();
                        }

                        @Override
                        public void onRoutingStart()
                        {
                            DebugUtilities.displayInConsole("ROUTING START");
                        }

                        @Override
                        public void onRoutingSuccess(ArrayList<Route> arrayList, int i)
                        {
                            DebugUtilities.displayInConsole("ROUTING SUCCESS : "+arrayList.size());
                            try
                            {
                                // Hands over the library's route list unchanged. The int argument
                                // of onRoutingSuccess is not used.
                                onOfflineNavigationEventInterface.onRouteOnlineFound(arrayList);
                            } catch (Exception e)
                            {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }

                        @Override
                        public void onRoutingCancelled()
                        {

                        }
                    }).waypoints(latlngs).build();
                    routing.execute();
                }
            }
        } catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.instance);
        }
    }

    /**
     * Start-to-end variant with the same flow as the list version. It differs only in building the
     * GHRequest from two coordinate pairs, logging more detail, and setting a key on the online
     * request.
     */
    public void searchRouteFor(LatLng latlngStart, LatLng latlngEnd)
    {
        try
        {
            File carteOfflineName=null;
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
            else
            {
                carteOfflineName = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineCartesLocalFilePathFor(LocalConfig.getCurrentCity()));
            }
            if(carteOfflineName!=null && carteOfflineName.exists())
            {
                new AsyncTask<Void, Void, GHResponse>()
                {
                    float time;

                    @Override
                    protected GHResponse doInBackground(Void... v)
                    {
                        try
                        {
                            StopWatch sw = new StopWatch().start();
                            GraphHopper tmpHopp = new GraphHopper().forMobile();
                            File offlineName=null;
                            if(BuildConfig.NEED_TO_MERGE_ALL_CITIES)
                            {
                                for(Ville uneVille : Ville.getVillesList())
                                {
                                    if(new File(MonumentTrackerApplication.context.getFilesDir(),"Gravignon/" + uneVille.getIdVille() + "/maps/carte.map").exists())
                                    {
                                        offlineName=new File(MonumentTrackerApplication.context.getFilesDir(),"Gravignon/" + uneVille.getIdVille() + "/maps");
                                        break;
                                    }
                                }
                            }
                            else
                            {
                                offlineName = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineRoutesEtCartesLocalDirectoryNameFor(LocalConfig.getCurrentCity()));
                            }
                            tmpHopp.load(offlineName.getAbsolutePath());
                            hopper = tmpHopp;
                            // A two-point request from start to end. Latitude comes before
                            // longitude for each point, matching the GHRequest constructor's
                            // order.
                            GHRequest req = new GHRequest(latlngStart.latitude, latlngStart.longitude, latlngEnd.latitude, latlngEnd.longitude);
                            GHResponse resp = hopper.route(req);
                            time = sw.stop().getSeconds();
                            return resp;

                        } catch (Exception e)
                        {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                            return null;
                        }
                    }

                    protected void onPostExecute(GHResponse resp)
                    {
                        try
                        {
                            if (!resp.hasErrors())
                            {
                                // Here the distance is divided by 1000 without rounding, so 2345 m
                                // logs as 2.345. Nodes is the number of points in the route
                                // geometry.
                                DebugUtilities.displayInConsole("from:" + latlngStart.latitude + "," + latlngStart.longitude + " to:" + latlngEnd.latitude + "," + latlngEnd.longitude + " found path with distance:" + resp.getDistance() / 1000 + ", nodes:" + resp.getPoints().getSize() + ", time:" + time + " " + resp.getDebugInfo());
                                DebugUtilities.displayInConsole("the route is " + (int) (resp.getDistance() / 100) / 10f + "km long,,debug:" + time);
                                onOfflineNavigationEventInterface.onRouteOfflineFound(resp);
                            } else
                            {
                                DebugUtilities.displayInConsole("Error:" + resp.getErrors());
                            }
                        } catch (Exception e)
                        {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }
                }.execute();
            }
            else
            {
                // As in the list version, with no fast connection the call ends silently.
                if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context))
                {
                    Routing routing = new Routing.Builder()
                            .travelMode(AbstractRouting.TravelMode.WALKING)
                            .withListener(new RoutingListener()
                    {
                        @Override
                        public void onRoutingFailure(RouteException e)
                        {
                            DebugUtilities.displayInConsole("");
                        }

                        @Override
                        public void onRoutingStart()
                        {
                            DebugUtilities.displayInConsole("");
                        }

                        @Override
                        public void onRoutingSuccess(ArrayList<Route> arrayList, int i)
                        {
                            try
                            {
                                onOfflineNavigationEventInterface.onRouteOnlineFound(arrayList);
                            } catch (Exception e)
                            {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }

                        @Override
                        public void onRoutingCancelled()
                        {
                            DebugUtilities.displayInConsole("");
                        }
                    }).waypoints(latlngStart, latlngEnd).key("YOUR_GOOGLE_MAPS_API_KEY").build();
                    routing.execute();
                }
            }
        } catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.instance);
        }
    }

}
