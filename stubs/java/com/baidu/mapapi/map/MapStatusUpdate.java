/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which Maven Central does not serve:
 * a change of the map's status, made by MapStatusUpdateFactory and applied by BaiduMap.setMapStatus. */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
