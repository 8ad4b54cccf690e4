/*
 * Binds the image_cache_debug_activity layout, with a RelativeLayout root, to a header layout, two
 * text views and a list view. The inflate overloads create the tree and call bind. bind resolves
 * each child by id in a fixed order and throws NullPointerException with the resource name of the
 * first missing one. On success it hands the views to the private constructor, so every public
 * field is non-null.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ImageCacheDebugActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView cacheImagesListView;

  @NonNull
  public final TextView cachePathText;

  @NonNull
  public final TextView cacheTotalSizeText;

  /**
   * Uses the header_layout id, which the list item layout also uses; each binding looks it up only
   * under its own root, so the two do not clash.
   */
  @NonNull
  public final LinearLayout headerLayout;

  private ImageCacheDebugActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView cacheImagesListView, @NonNull TextView cachePathText,
      @NonNull TextView cacheTotalSizeText, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.cacheImagesListView = cacheImagesListView;
    this.cachePathText = cachePathText;
    this.cacheTotalSizeText = cacheTotalSizeText;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCacheDebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCacheDebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the tree is attached by the explicit addView, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.image_cache_debug_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCacheDebugActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here use snake_case while fields use camelCase, e.g. cache_images_list_view maps to
      // cacheImagesListView.
      id = R.id.cache_images_list_view;
      ListView cacheImagesListView = rootView.findViewById(id);
      if (cacheImagesListView == null) {
        break missingId;
      }

      id = R.id.cache_path_text;
      TextView cachePathText = rootView.findViewById(id);
      if (cachePathText == null) {
        break missingId;
      }

      id = R.id.cache_total_size_text;
      TextView cacheTotalSizeText = rootView.findViewById(id);
      if (cacheTotalSizeText == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ImageCacheDebugActivityBinding((RelativeLayout) rootView, cacheImagesListView,
          cachePathText, cacheTotalSizeText, headerLayout);
    }
    // Converts the failing id to its full resource name for the message, e.g. a tree without the
    // total size text reports id/cache_total_size_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
