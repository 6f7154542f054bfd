/*
 * Empty FileProvider subclass that adds no behavior of its own.
 */
package com.jalberia.autoupdate;

import android.support.v4.content.FileProvider;

public class AutoUpdate_Provider extends FileProvider {
}
