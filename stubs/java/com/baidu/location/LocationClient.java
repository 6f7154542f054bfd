/* Stand-in for the Baidu location SDK (com.baidu.location), which Maven Central does not serve:
 * start() locates the device once through Android's LocationManager (the freshest last known fix of the
 * option's providers, else the first new fix from an enabled one) and hands it to the registered listeners
 * on the main thread as a BDLocation; without permission or an enabled provider, they get the SDK's
 * "no fix" location (4.9E-324, 4.9E-324). stop() ends a request still waiting for its fix. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private LocationListener waiting;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            List<String> enabled = new ArrayList<>();
            for (String provider : option.providers()) {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                enabled.add(provider);
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null || enabled.isEmpty()) {
                deliver(best);
                return;
            }
            waiting = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    manager.removeUpdates(this);
                    deliver(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : enabled) {
                manager.requestLocationUpdates(provider, 0, 0, waiting, Looper.getMainLooper());
            }
        } catch (SecurityException noPermission) {
            deliver(null);
        }
    }

    public void stop() {
        if (waiting != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(waiting);
            waiting = null;
        }
    }

    private void deliver(Location location) {
        final BDLocation bdLocation = location == null
                ? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE)
                : new BDLocation(location.getLatitude(), location.getLongitude());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(bdLocation);
                }
            }
        });
    }
}
