/*
 * Shrinks an image file off the main thread. A bounds-only decode picks a power-of-two sample
 * size, the bitmap is scaled to fit the maximum width and height, JPEG quality drops in steps of
 * 10 toward the size limit, and the bytes go to a new file in the cache dir's compress folder.
 * starCompress runs this on the io scheduler and reports to the listener on the main thread. There
 * is one shared instance, so the listener set by withListener serves all callers until it is
 * replaced.
 */
package com.jalberia.onemoreagain.trade.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片压缩：把图片缩到最大宽高之内，再降低JPEG质量直到不超过最大大小(KB)。
 * 压缩在io线程进行，结果回到主线程。
 */
public class ImgCompressor {

    /**
     * Created on the first getInstance call and never cleared.
     */
    private static ImgCompressor instance;
    private Context context;
    private CompressListener compressListener;

    private ImgCompressor(Context context) {
        this.context = context;
    }

    public static ImgCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new ImgCompressor(context.getApplicationContext());
        }
        // Refreshed on every call; only the application context is kept.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public ImgCompressor withListener(CompressListener compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    /**
     * @param srcPath   原图路径
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     * @param maxSize   最大大小，单位KB
     */
    public void starCompress(final String srcPath, final int maxWidth, final int maxHeight, final int maxSize) {
        // The listener is read once here, so a later withListener call does not redirect a
        // compression already started.
        final CompressListener listener = compressListener;
        final File dir = new File(context.getCacheDir(), "compress");
        if (listener != null) {
            // onCompressStart runs on the calling thread, before any work is scheduled.
            listener.onCompressStart();
        }
        Observable.fromCallable(new Callable<CompressResult>() {
            @Override
            public CompressResult call() {
                return compress(srcPath, dir, maxWidth, maxHeight, maxSize);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CompressResult>() {
                    @Override
                    public void accept(CompressResult result) {
                        if (listener != null) {
                            listener.onCompressEnd(result);
                        }
                    }
                });
    }

    private static CompressResult compress(String srcPath, File dir, int maxWidth, int maxHeight, int maxSize) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds only the size is read and no pixels are allocated.
            BitmapFactory.decodeFile(srcPath, options);
            // Unreadable or non-image files give non-positive bounds and an empty result.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return new CompressResult("");
            }
            int sampleSize = 1;
            // Doubles the sample size while both halved sides still reach the limits; e.g.
            // 4000x3000 with limits 1280x720 stops at 2, since 4000 / 4 = 1000 is below 1280.
            while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            if (bitmap == null) {
                return new CompressResult("");
            }
            // The scale never exceeds 1, so small images are not enlarged; continuing the example,
            // a 2000x1500 decode gives min(0.64, 0.48) = 0.48 and a 960x720 result.
            float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
            if (scale < 1f) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                // createScaledBitmap can return the same bitmap, which must not be recycled while
                // it is still used.
                if (scaled != bitmap) {
                    bitmap.recycle();
                    bitmap = scaled;
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // maxSize is in KB, so 200 means 204800 bytes; quality stops at 10, so the output can
            // still exceed the limit.
            while (out.size() > maxSize * 1024 && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            // The pixels are no longer needed once the JPEG bytes are in memory.
            bitmap.recycle();
            if (!dir.exists() && !dir.mkdirs()) {
                return new CompressResult("");
            }
            // Names use the current time in milliseconds; earlier files in the folder are left in
            // place.
            File outFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(outFile);
            try {
                out.writeTo(fos);
            } finally {
                fos.close();
            }
            return new CompressResult(outFile.getAbsolutePath());
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            return new CompressResult("");
        }
    }

    /**
     * For each starCompress call with a listener set, onCompressStart comes first and
     * onCompressEnd follows on the main thread.
     */
    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult compressResult);
    }

    /**
     * 压缩结果，outPath为空表示压缩失败
     */
    public static class CompressResult {
        /**
         * Absolute path of the written JPEG, or an empty string for any failure.
         */
        private final String outPath;

        CompressResult(String outPath) {
            this.outPath = outPath;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
