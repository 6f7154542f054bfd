/*
 * Defines the custom JPush message permission name, built from the app package prefix.
 */
package com.jalberia.onemoreagain.trade;

/**
 * Description: <自定义权限<br>
 */

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jalberia.onemoreagain.trade" + ".permission.JPUSH_MESSAGE";
    }
}
