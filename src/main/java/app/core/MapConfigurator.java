package app.core;

import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.views.MapView;

/** The app's map setup: OpenStreetMap tiles, pinch zoom, and the app as the tile servers' user agent. */
public final class MapConfigurator {
    private MapConfigurator() {}

    public static void configure(MapView map) {
        Configuration.getInstance().setUserAgentValue(map.getContext().getPackageName());
        map.setTileSource(TileSourceFactory.MAPNIK);
        map.setMultiTouchControls(true);
    }
}
