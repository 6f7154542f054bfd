/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), which Maven Central does not serve:
 * collects the picker options (types, count, thumbnails, engine, camera) and starts the picker. */
package com.zhihu.matisse;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    /** true: picked images show their order number; false: a check mark. */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /**
     * Takes any value, while Matisse throws below 1.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * Takes any scale, while Matisse throws outside (0, 1].
     */
    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /** Offers a camera entry in the picker (needs captureStrategy). */
    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    public void forResult(int requestCode) {
        Fragment fragment = matisse.getFragment();
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MatisseActivity.class), requestCode);
    }
}
