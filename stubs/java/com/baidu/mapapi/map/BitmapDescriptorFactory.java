/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which Maven Central does not serve:
 * makes BitmapDescriptors. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
