/*
 * Decodes, resizes, crops, rotates and encodes bitmaps, and writes raw bytes to a timestamped jpg
 * file in the public Pictures directory. Base64 input is decoded into bytes, optionally
 * downsampled while decoding, and then rotated. The instance methods are reached through one
 * eagerly created shared instance, while the sample-size calculation is static.
 */
package org.dorvorix.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BitmapUtils {

    private static BitmapUtils instance = new BitmapUtils();

    public static BitmapUtils getInstance() {
        return instance;
    }

    private BitmapUtils() {
    }

    public Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public Bitmap resizeBitmap(Bitmap source, int size) {
        // Width becomes size and height keeps the aspect ratio through integer division: 4000x3000
        // at size 800 gives 800x600.
        return Bitmap.createScaledBitmap(source, size, size * source.getHeight() / source.getWidth(), true);
    }

    public Bitmap cropCenterBitmap(Bitmap source) {
        // Takes a square of the shorter side from the middle: 400x300 gives an x offset of
        // 200-150=50 and a 300x300 result. A square input counts as landscape and gets offset 0.
        boolean landscape = source.getWidth() >= source.getHeight();
        if (landscape) {
            return Bitmap.createBitmap(source,
                    source.getWidth() / 2 - source.getHeight() / 2,
                    0,
                    source.getHeight(),
                    source.getHeight());
        } else {
            return Bitmap.createBitmap(source,
                    0,
                    source.getHeight() / 2 - source.getWidth() / 2,
                    source.getWidth(),
                    source.getWidth());
        }
    }

    public Bitmap createScaledAndRotatedBitmap(byte[] bitmapData, int size, int rotation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated; the target height keeps the source aspect ratio.
        BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);
        int sampleSize = calculateInSampleSize(options, size, options.outHeight * size / options.outWidth);
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;

        // This second decode uses the power-of-two sample, so the result is only roughly size wide
        // and is not scaled exactly: 4000x3000 at size 500 decodes with sample 4 to 1000x750.
        Bitmap originalBitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length, options);

        return rotateBitmap(originalBitmap, rotation);
    }

    public static int calculateInSampleSize(

            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images already within the requested size keep a sample of 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2
            // and keeps both height and width larger than the
            // requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // Trace: half sizes 2000x1500 against 500x375 reach sample 2 and then 4; 2000/4 =
                // 500 is not above 500, so 4 is returned.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public Bitmap base64StringToScaledAndRotatedBitmap(String string, int size, int rotation) {
        byte[] bitmapData = Base64.decode(string, Base64.DEFAULT);
        return createScaledAndRotatedBitmap(bitmapData, size, rotation);
    }

    public Bitmap base64StringToBitmap(String string) {
        byte[] bitmapData = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
    }

    public byte[] bitmapToJpegByteArray(Bitmap source) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 55 on the 0 to 100 scale trades detail for smaller output.
        source.compress(Bitmap.CompressFormat.JPEG, 55, output);
        return output.toByteArray();
    }

    private static File getOutputMediaFile() {
        File mediaStorageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);

        // Returns null when the directory is missing and cannot be created; the file name comes
        // from the current time to the second, formatted with US locale digits.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("DorvoRixApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                "IMG_" + timeStamp + ".jpg");
        return mediaFile;
    }

    public void savePictureToImageDirectory(byte[] binaryData) {
        File pictureFile = getOutputMediaFile();
        // When the directory is unavailable, no file is written and nothing is reported.
        if (pictureFile == null) {
            return;
        }
        try {
            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(pictureFile));
            try {
                output.write(binaryData);
            } finally {
                // Closing in finally releases the file even when the write fails; any IOException,
                // including one from close, is swallowed.
                output.close();
            }
        } catch (IOException e) {
            // ignored
        }
    }
}
