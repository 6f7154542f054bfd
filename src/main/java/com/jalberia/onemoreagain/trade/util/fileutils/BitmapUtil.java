/*
 * Loads images downsampled toward a target size and writes bitmaps out as JPEG files.
 */
package com.jalberia.onemoreagain.trade.util.fileutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片读取与保存
 */
public class BitmapUtil {

    /**
     * 按目标大小缩小读取图片
     */
    public static Bitmap getImage(String path, ImageSize size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // Doubles the sample size while both halved sides still reach the target; e.g. 3000x2000
        // for 800x600 stops at 2, because 3000 / 4 = 750 is under 800.
        while (options.outWidth / (inSampleSize * 2) >= size.getWidth()
                && options.outHeight / (inSampleSize * 2) >= size.getHeight()) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        // Returns null when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 将图片以JPEG保存到path，所在文件夹不存在时先建立
     */
    public static void saveImage(Bitmap bitmap, String path) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Uses quality 100; write errors are printed and swallowed, so callers get no failure
            // signal.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
