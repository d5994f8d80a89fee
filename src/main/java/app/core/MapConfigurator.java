package app.core;

import android.content.Context;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapView;

/** The app's map setup: OpenStreetMap tiles cached in the app's cache directory, the app as user agent, touch zoom. */
public final class MapConfigurator {
    private MapConfigurator() {}

    public static void configure(MapView mapView) {
        Context context = mapView.getContext();
        Configuration.getInstance().setUserAgentValue(context.getPackageName());
        Configuration.getInstance().setOsmdroidBasePath(context.getCacheDir());
        Configuration.getInstance().setOsmdroidTileCache(context.getCacheDir());
        mapView.setTileSource(TileSourceFactory.MAPNIK);
        mapView.setMultiTouchControls(true);
        mapView.setTilesScaledToDpi(true);
    }
}
