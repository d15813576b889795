/*
 * Builds a compressor per call with getInstance, sets its listener with withListener, then runs
 * starCompress. starCompress calls onCompressStart on the caller's thread, runs compress on a new
 * thread and posts onCompressEnd with the output path to the main looper. compress decodes in two
 * passes, first the bounds and then a power-of-two subsample. It then scales down exactly to fit,
 * lowers JPEG quality step by step towards the size limit, and writes a new cache file.
 */
package qm.rndchina.com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture file on a worker thread into a JPEG in the cache folder, no larger than
 * the given size and at most about the given kilobytes, and reports to the listener on the main
 * thread. If the picture cannot be read or written, the result is the original path.
 */
public class LGImgCompressor {

    private final Context context;
    /**
     * Handler on the main looper, so onCompressEnd runs on the UI thread whichever thread started
     * the work.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompressListener listener;

    private LGImgCompressor(Context context) {
        // The application context is kept, so the worker thread does not hold the passed activity.
        this.context = context.getApplicationContext();
    }

    public static LGImgCompressor getInstance(Context context) {
        // Each call makes a new instance, so listeners of separate compressions do not overwrite
        // each other.
        return new LGImgCompressor(context);
    }

    public LGImgCompressor withListener(CompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void starCompress(final String path, final int maxWidth, final int maxHeight, final int maxSizeKb) {
        // onCompressStart runs synchronously on the calling thread, before the worker starts.
        if (listener != null) {
            listener.onCompressStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String outPath = compress(path, maxWidth, maxHeight, maxSizeKb);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onCompressEnd(new CompressResult(outPath));
                        }
                    }
                });
            }
        }).start();
    }

    private String compress(String path, int maxWidth, int maxHeight, int maxSizeKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the subsample while one more halving would keep both sides at or above the
        // limits. For example, 4000x3000 with limits 1000x1000 gives 2000x1500 at sample 2, which
        // still fits, but 1000x750 at sample 4 is too short, so sample stays 2.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A null bitmap means the file could not be decoded, so the original path is returned
        // unchanged.
        if (bitmap == null) {
            return path;
        }
        // Exact scale to fit both limits, never enlarging: 2000x1500 into 1000x1000 gives min(0.5,
        // 0.667) = 0.5, so the bitmap becomes 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            // Math.max keeps each side at least 1 pixel, since createScaledBitmap rejects a zero
            // size.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality drops by 10 from 90 while the JPEG exceeds maxSizeKb and stops at 10 even if the
        // file is still too large, so the size is a target, not a bound.
        while (out.size() > maxSizeKb * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The timestamped name gives each run its own file in the cache folder.
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the original path is returned, so the caller still gets the
            // uncompressed picture.
            return path;
        }
        return file.getAbsolutePath();
    }

    public interface CompressListener {
        void onCompressStart();

        void onCompressEnd(CompressResult compressResult);
    }

    public static class CompressResult {
        private final String outPath;

        CompressResult(String outPath) {
            this.outPath = outPath;
        }

        public String getOutPath() {
            return outPath;
        }
    }
}
