/* Stand-in for the Baidu map SDK (com.baidu.mapapi), which Maven Central does not serve:
 * the SDK's start-up call. The stand-in's MapView draws by itself and needs no map engine or key, so there is
 * nothing to start. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
