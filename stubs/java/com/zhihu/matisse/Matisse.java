/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), which Maven Central does not serve:
 * the entry of the image picker: Matisse.from(fragment).choose(types)... .forResult(code) opens
 * ui.MatisseActivity; obtainResult/obtainPathResult read the picked images' uris and file paths
 * from the result Intent. */
package com.zhihu.matisse;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.List;
import java.util.Set;

public final class Matisse {

    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes only a fragment, while Matisse also has from(Activity).
     */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    public static List<Uri> obtainResult(Intent data) {
        return data.getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    Fragment getFragment() {
        return fragment;
    }
}
