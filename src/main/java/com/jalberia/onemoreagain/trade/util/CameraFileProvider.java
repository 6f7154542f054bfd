/*
 * An empty subclass that inherits all of FileProvider's content-URI file sharing.
 */
package com.jalberia.onemoreagain.trade.util;

import android.support.v4.content.FileProvider;

public class CameraFileProvider extends FileProvider {
}
