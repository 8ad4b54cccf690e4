/*
 * Loads images into views through one shared Picasso instance, created on the first getInstance
 * call. Picasso downloads through a copy of the OkHttp client supplied by Koin, with a 20 MiB disk
 * cache added in the app cache directory. Logging follows the debug build flag, and source
 * indicators appear on any non-production build. The loadImage overloads differ in source (URL,
 * file, Uri) and in fallback drawables. loadImageAsLeftDrawable instead feeds the bitmap into a
 * FloatingLabelTextView through a Target.
 */
package org.dorvorix.core.api.utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView;

public class ImageLoader {

    private static final String TAG = ImageLoader.class.getSimpleName();

    private static ImageLoader instance;

    private Picasso picasso;

    /**
     * Picasso keeps only a weak reference to a Target, so the anonymous targets are held here
     * until a callback removes them; otherwise they could be collected before the image arrives.
     */
    private final Set<Target> targets = new HashSet<>();
    /**
     * 20 * 1024 * 1024 = 20,971,520 bytes, computed in int and then widened, which fits.
     */
    private static final long MAX_CACHE_SIZE = 20 * 1024 * 1024;

    public static ImageLoader getInstance() {

        if (instance == null) {
            instance = new ImageLoader();
        }

        return instance;
    }

    private ImageLoader() {
        picasso = new Picasso.Builder(((Application) ApplicationWrapper.getApp()).getApplicationContext())
                .loggingEnabled(ApplicationWrapper.getApp().getAppBuildConfig().getDebug())
                .indicatorsEnabled(!ApplicationWrapper.getApp().getAppBuildConfig().isProd())
                .downloader(new OkHttp3Downloader(initOkHttpClient()))
                .build();
    }

    /**
     * A null or empty URL skips the network and shows ic_ava directly; a failed download also ends
     * on ic_ava, though nothing is shown while loading.
     */
    public void loadImage(String url, ImageView imageView) {
        if (url != null && !url.isEmpty()) {
            picasso
                    .load(url)
                    .error(R.drawable.ic_ava)
                    .into(imageView);
        } else {
            picasso
                    .load(R.drawable.ic_ava)
                    .into(imageView);
        }
    }

    /**
     * The caller's drawable serves as placeholder, error image and fallback for a missing URL.
     */
    public void loadImage(String url, ImageView imageView, int drawable) {
        if (url != null && !url.isEmpty()) {
            picasso
                    .load(url)
                    .placeholder(drawable)
                    .error(drawable)
                    .into(imageView);
        } else {
            picasso
                    .load(drawable)
                    .into(imageView);
        }
    }

    public void loadImage(File file, ImageView imageView, int drawable) {
        picasso
                .load(file)
                .placeholder(drawable)
                .into(imageView);
    }

    public void loadImageAsLeftDrawable(String url, final FloatingLabelTextView textView, int defaultDrawable, int height) {

        // hasUrl decides both whether the target is retained and whether Picasso gets the URL or
        // null.
        final boolean hasUrl = url != null && !url.isEmpty();
        Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        targets.remove(this);
                        textView.setLeftDrawable(new BitmapDrawable(((Application) ApplicationWrapper.getApp()).getApplicationContext().getResources(), bitmap));
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        targets.remove(this);
                        textView.setLeftDrawable(errorDrawable);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        // The target stays in the set here because the load is still pending.
                        textView.setLeftDrawable(placeHolderDrawable);
                    }
                };
        if (hasUrl) {
            // Without a URL the target is not kept; Picasso, given no path, only calls
            // onPrepareLoad with the placeholder and loads nothing.
            targets.add(target);
        }

        // resizeDimen takes dimension resource ids, so height must be an R.dimen id, not a pixel
        // count.
        picasso
                .load(hasUrl ? url : null)
                .placeholder(defaultDrawable)
                .error(R.drawable.ic_ava_small)
                .resizeDimen(R.dimen.zero_dp0, height)
                .into(target);

    }

    public void loadImage(Uri uri, ImageView imageView, int drawable, int height) {

        // onlyScaleDown leaves images already smaller than the resized bounds at their own size
        // instead of enlarging them.
        picasso
                .load(uri)
                .placeholder(drawable)
                .error(drawable)
                .resizeDimen(R.dimen.zero_dp0, height)
                .onlyScaleDown()
                .into(imageView);

    }

    private OkHttpClient initOkHttpClient() {

        // newBuilder shares the Koin client's settings and interceptors, while the cache is added
        // only to this copy.
        OkHttpClient.Builder builder = KoinJavaUtilsKt.get(OkHttpClient.class).newBuilder();

        builder.cache(new Cache(((Application) ApplicationWrapper.getApp()).getApplicationContext().getCacheDir(), MAX_CACHE_SIZE));

        return builder.build();
    }

}
