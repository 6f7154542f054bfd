/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which Maven Central does not serve:
 * makes MapStatusUpdates. */
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
