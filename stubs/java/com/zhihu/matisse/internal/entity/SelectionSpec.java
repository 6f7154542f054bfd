/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), which Maven Central does not serve:
 * the choices made through SelectionCreator, read by the picker screen (MatisseActivity). */
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

public final class SelectionSpec {

    private static SelectionSpec instance = new SelectionSpec();

    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public int maxSelectable = 1;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public boolean capture;
    public CaptureStrategy captureStrategy;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    /** A fresh spec for a new selection. */
    public static SelectionSpec getCleanInstance() {
        // Replaces the instance, while Matisse resets the one instance.
        instance = new SelectionSpec();
        return instance;
    }
}
