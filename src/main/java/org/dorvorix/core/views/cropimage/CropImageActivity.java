/*
 * Decodes the picture once into the bitmap field at a reduced size and shows it in the crop view.
 * On Done it cuts the view's crop rectangle out of that same bitmap, so the rectangle's pixel
 * coordinates match the decoded copy rather than the original file. A failure to read the picture
 * or to write the result ends in an error popup whose callback cancels, and both cancel paths
 * return RESULT_CANCELED.
 */
package org.dorvorix.core.views.cropimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.DorvoRixBaseActivity;
import org.dorvorix.core.databinding.CropActivityCropBinding;
import org.dorvorix.core.utils.BitmapUtils;
import org.dorvorix.core.views.popup.PopupManager;

/**
 * Started by {@link Crop}: shows the picture of the intent's data in a {@link CropImageView},
 * and on Done writes the chosen area as JPEG to the uri in MediaStore.EXTRA_OUTPUT, scaled down
 * to the maximum size when it is larger, and returns RESULT_OK with that uri. Cancel returns
 * RESULT_CANCELED.
 */
public class CropImageActivity extends DorvoRixBaseActivity {

    /**
     * Longest side the picture is decoded at, so that large photos fit in memory.
     */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * JPEG quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int JPEG_QUALITY = 90;

    private CropActivityCropBinding binding;
    /**
     * Decoded, possibly subsampled picture; saveCrop reads it and can only be reached once it is
     * non-null.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CropActivityCropBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        try {
            bitmap = decodeBitmap(intent.getData());
        } catch (IOException e) {
            // A source that cannot be opened is handled like one that cannot be decoded, which
            // decodeStream reports as null.
            bitmap = null;
        }
        if (bitmap == null) {
            PopupManager.showErrorMessagePopup(R.string.other_error_type, () -> cancel());
            // Returning here leaves the Done and Cancel buttons without listeners, so saveCrop
            // never runs on a null bitmap.
            return;
        }
        binding.cropImage.setImageBitmap(bitmap);
        // Missing aspect extras read as 0, which lets the area take any shape.
        binding.cropImage.setAspectRatio(intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0),
                intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0));

        binding.btnCancel.setOnClickListener(v -> cancel());
        binding.btnDone.setOnClickListener(v -> saveCrop());
    }

    private Bitmap decodeBitmap(Uri source) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the picture's size into options; that stream is then used up,
        // so the second pass opens the source again.
        options.inJustDecodeBounds = true;
        try (InputStream input = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(input, null, options);
        }
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, MAX_DECODE_SIZE, MAX_DECODE_SIZE);
        options.inJustDecodeBounds = false;
        try (InputStream input = getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }

    private void saveCrop() {
        Rect area = binding.cropImage.getCropRect();
        if (area == null || area.isEmpty()) {
            return;
        }
        // The crop view's drawable is this bitmap, so the rectangle it returns lies within these
        // pixels.
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());

        int maxWidth = getIntent().getIntExtra(Crop.EXTRA_MAX_X, 0);
        int maxHeight = getIntent().getIntExtra(Crop.EXTRA_MAX_Y, 0);
        // Scales only when both limits are set and a side is over one; e.g. 1000x500 with a
        // 400x400 limit gives scale min(0.4, 0.8) = 0.4 and a 400x200 result, and Math.max keeps
        // each side at least 1.
        if (maxWidth > 0 && maxHeight > 0 && (cropped.getWidth() > maxWidth || cropped.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / cropped.getWidth(), (float) maxHeight / cropped.getHeight());
            cropped = Bitmap.createScaledBitmap(cropped,
                    Math.max(1, Math.round(cropped.getWidth() * scale)),
                    Math.max(1, Math.round(cropped.getHeight() * scale)), true);
        }

        Uri destination = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream output = getContentResolver().openOutputStream(destination)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output);
        } catch (IOException e) {
            PopupManager.showErrorMessagePopup(R.string.other_error_type, () -> cancel());
            return;
        }
        // The uri goes back in the result so Crop.getOutput can read it.
        setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destination));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
