/*
 * Turns a string into a barcode image. It scans the contents for characters above 0xFF to choose
 * an encoding hint, then has ZXing's MultiFormatWriter encode them into a BitMatrix. Each matrix
 * cell is copied into an ARGB pixel array that fills a new Bitmap. Null contents return null, as
 * do formats the writer rejects with IllegalArgumentException.
 */
package org.dorvorix.core.components.qrcode.qrcodegenerator;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * The Class QRCodeGenerator : QR generator class.
 */
public class QRCodeGenerator {

    /**
     * Opaque ARGB values: set matrix cells become BLACK and clear cells become WHITE.
     */
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * Encode as bitmap.
     *
     * @param contents the contents string
     * @param format the format barcode format
     * @param width the barcode width
     * @param height the barcode height
     * @return the bitmap
     * @throws WriterException the writer exception
     */
    public static Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int width, int height) throws WriterException {

        // Null contents give a null Bitmap rather than an exception.
        if (contents == null) {
            return null;
        }

        String characterSet = guessAppropriateEncoding(contents);

        // Hints stay null when no character exceeds 0xFF, which leaves the writer on its own
        // default character set.
        Map<EncodeHintType, Object> hints = null;
        if (characterSet != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;

        // Only IllegalArgumentException becomes a null result; a WriterException from encode still
        // propagates to the caller.
        try {
            result = writer.encode(contents, format, width, height, hints);
        } catch (IllegalArgumentException e) {
            // Unsupported format
            return null;
        }

        // Sizes come from the matrix, not from the requested width and height, so the pixel array
        // always matches what was encoded.
        int width2 = result.getWidth();
        int height2 = result.getHeight();
        int[] pixels = new int[width2 * height2];

        for (int y = 0; y < height2; y++) {
            // The pixels are laid out row by row: with width2 = 200, row 3 starts at offset 600.
            int offset = y * width2;
            for (int x = 0; x < width2; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width2, 0, 0, width2, height2);
        return bitmap;

    }

    /**
     * Returns "UTF-8" at the first character above 0xFF, for example '€' (0x20AC). Text made only
     * of characters up to 0xFF, such as 'é' (0xE9), gives null, and so does empty text.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

}
