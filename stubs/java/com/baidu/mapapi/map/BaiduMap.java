/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which Maven Central does not serve:
 * the map controller of a MapView: keeps the map status (centre, zoom) and the overlays (markers) it was given,
 * which the MapView draws, and reports double taps on the map as points. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapDoubleClickListener {
        void onMapDoubleClick(LatLng point);
    }

    private final MapView mapView;
    final List<Overlay> overlays = new ArrayList<>();
    MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12); // the SDK's default view
    OnMapDoubleClickListener onMapDoubleClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** The stand-in draws one plain map, whatever the type. */
    public void setMapType(int mapType) {
    }

    /** The stand-in map has no my-location layer: the app never gives it location data to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMapDoubleClickListener(OnMapDoubleClickListener listener) {
        onMapDoubleClickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
        mapView.invalidate();
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        mapView.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        mapView.invalidate();
    }
}
