/*
 * blur checks the entity and shows a cached result at once. Otherwise it queues the work on one
 * background thread and posts the finished bitmap back to the main thread. The static blur shrinks
 * the picture by SCALE and runs boxBlur twice in each direction over its pixel array. The view's
 * tag is read when the work is queued and again on delivery, and the two must match for the result
 * to be shown.
 */
package com.elnedex.yuebaobao.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.elnedex.yuebaobao.model.BlurImageEntity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Blurs the locked (paid) images of the dynamic lists off the main thread and shows the result in
 * the entity's view. Results are kept by image address, so a row shown again needs no new blur.
 */
public class BlurManager {

    private static final BlurManager INSTANCE = new BlurManager();
    /** The image is shrunk by this factor before blurring: faster, and as blurred. */
    private static final int SCALE = 4;

    /**
     * One thread, so blurs run one at a time in the order they were requested.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Without a sizeOf override the limit counts entries: at most 20 bitmaps, with the least
     * recently used dropped first. LruCache synchronizes, so the worker's put and the main
     * thread's get can share it.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<>(20);

    private BlurManager() {
    }

    public static BlurManager getInstance() {
        return INSTANCE;
    }

    public void blur(final BlurImageEntity entity) {
        if (entity == null || entity.bitmap == null || entity.targetView == null) {
            return;
        }
        // A null imageUri bypasses the cache both ways: nothing is looked up and nothing is
        // stored.
        Bitmap done = entity.imageUri == null ? null : cache.get(entity.imageUri);
        if (done != null) {
            entity.targetView.setImageBitmap(done);
            return;
        }
        // Read on the calling thread before queuing; if the view is retagged for another item
        // meanwhile, the later comparison fails.
        final Object tag = entity.targetView.getTag();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The radius shrinks with the image: radius 20 becomes 5 on the quarter-size copy,
                // and the max keeps it at least 1.
                final Bitmap result = blur(entity.bitmap, Math.max(1, entity.radius / SCALE));
                if (entity.imageUri != null) {
                    // Cached even when the row no longer wants it, so showing that image again is
                    // a cache hit.
                    cache.put(entity.imageUri, result);
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // the row may show another image by now
                        Object now = entity.targetView.getTag();
                        // == covers both tags being null; equals covers equal tags that are
                        // different objects.
                        if (now == tag || (now != null && now.equals(tag))) {
                            entity.targetView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    /** A box blur of the shrunk image, run twice (horizontal and vertical passes). */
    static Bitmap blur(Bitmap source, int radius) {
        // The max keeps at least one pixel, e.g. for a 3x3 source, since a scaled bitmap of size
        // zero cannot be created.
        int w = Math.max(1, source.getWidth() / SCALE);
        int h = Math.max(1, source.getHeight() / SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels, so
        // the result always ends in pixels. Two box passes give a smoother falloff than one.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts only the pixels inside it: with
                // r = 2, i = 0 averages indices 0 to 2, so n = 3. The cost grows with w * h * r.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // >>> keeps alpha unsigned; the colour channels are masked to 0-255.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                // Integer averages of 0-255 values stay in 0-255, so the shifts rebuild a valid
                // ARGB pixel.
                out[idx] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
