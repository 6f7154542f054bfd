/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which Maven Central does not serve:
 * something put on a BaiduMap; remove() takes it off again. */
package com.baidu.mapapi.map;

public abstract class Overlay {

    BaiduMap map;

    public void remove() {
        map.removeOverlay(this);
    }
}
