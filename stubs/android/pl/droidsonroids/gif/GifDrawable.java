/*
 * Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): the served class decodes through its native
 * library (libpl_droidsonroids_gif.so, built for Android's ABIs only), which cannot load under Robolectric. A drawable
 * of the GIF's first frame (decoded by the platform's BitmapFactory) whose animation runs, from its creation, as long
 * as the GIF's frame delays and loop count say; only the members the app calls. GifImageView and the rest of the
 * package are the served ones.
 */
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {

    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** One loop in ms: the sum of the frames' delays. */
    private long loopDuration;
    /** How many times the animation plays; 0 is forever (the NETSCAPE2.0 extension), 1 without that extension. */
    private int loopCount = 1;
    private long startTime;
    private boolean running;

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        byte[] data;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            data = out.toByteArray();
        }
        frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (frame == null || !readTiming(data)) throw new IOException("not a GIF: resource " + id);
        start();
    }

    /** Reads the frames' delays and the loop count from the GIF's blocks; false when the data is not a GIF. */
    private boolean readTiming(byte[] d) {
        if (d.length < 13 || d[0] != 'G' || d[1] != 'I' || d[2] != 'F') return false;
        int p = 13 + colorTable(d[10]);
        while (p < d.length) {
            int block = d[p] & 0xff;
            if (block == 0x3b) return true;
            if (block == 0x21 && p + 1 < d.length) {
                int label = d[p + 1] & 0xff;
                if (label == 0xf9 && p + 5 < d.length) loopDuration += 10L * ((d[p + 4] & 0xff) | (d[p + 5] & 0xff) << 8);
                if (label == 0xff && p + 17 < d.length && new String(d, p + 3, 11).equals("NETSCAPE2.0"))
                    loopCount = (d[p + 16] & 0xff) | (d[p + 17] & 0xff) << 8;
                p = skipSubBlocks(d, p + 2);
            } else if (block == 0x2c && p + 9 < d.length) {
                p = skipSubBlocks(d, p + 10 + colorTable(d[p + 9]) + 1);
            } else {
                return false;
            }
        }
        return true;
    }

    private static int colorTable(byte packed) {
        return (packed & 0x80) != 0 ? 3 << ((packed & 7) + 1) : 0;
    }

    private static int skipSubBlocks(byte[] d, int p) {
        while (p < d.length && d[p] != 0) p += (d[p] & 0xff) + 1;
        return p + 1;
    }

    /** Whether all the animation's loops have played. */
    public boolean isAnimationCompleted() {
        return loopCount != 0 && SystemClock.uptimeMillis() - startTime >= loopDuration * loopCount;
    }

    @Override
    public void start() {
        startTime = SystemClock.uptimeMillis();
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running && !isAnimationCompleted();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
