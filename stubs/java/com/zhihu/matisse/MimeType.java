/* Stand-in for Matisse 0.5.x (com.zhihu.matisse), which Maven Central does not serve:
 * the image types the picker can be asked to offer. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Image types only, while Matisse also lists video types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
