/* Stand-in for the Baidu location SDK (com.baidu.location), which Maven Central does not serve:
 * a location fix handed to the listeners. When no fix can be had, latitude and longitude are 4.9E-324
 * (Double.MIN_VALUE), as the real SDK reports them. */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
