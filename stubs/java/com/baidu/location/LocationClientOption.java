/* Stand-in for the Baidu location SDK (com.baidu.location), which Maven Central does not serve:
 * how a LocationClient locates: the mode picks Android's providers (GPS and/or network). */
package com.baidu.location;

import android.location.LocationManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    /** The stand-in hands on the device's own (WGS84) coordinates: it has no Baidu coordinate conversion. */
    public void setCoorType(String coorType) {
    }

    /** The stand-in's BDLocation carries no POI list. */
    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
    }

    List<String> providers() {
        switch (locationMode) {
            case Battery_Saving:
                return Collections.singletonList(LocationManager.NETWORK_PROVIDER);
            case Device_Sensors:
                return Collections.singletonList(LocationManager.GPS_PROVIDER);
            default:
                return Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER);
        }
    }
}
