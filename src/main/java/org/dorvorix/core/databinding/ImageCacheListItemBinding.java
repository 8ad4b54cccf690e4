/*
 * Binds one image_cache_list_item row: a RelativeLayout root with an image view, a header layout
 * and two text views found by id. The inflate overloads create a row and call bind. bind checks
 * each child for null in field order and throws NullPointerException naming the first missing id.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ImageCacheListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cacheListItemImage;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView itemImageName;

  @NonNull
  public final TextView itemImageSize;

  private ImageCacheListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cacheListItemImage, @NonNull LinearLayout headerLayout,
      @NonNull TextView itemImageName, @NonNull TextView itemImageSize) {
    this.rootView = rootView;
    this.cacheListItemImage = cacheListItemImage;
    this.headerLayout = headerLayout;
    this.itemImageName = itemImageName;
    this.itemImageSize = itemImageSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCacheListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row with default layout params. Use the three-argument overload with a
    // parent so the row gets that parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCacheListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_cache_list_item, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent. The root is inflated unattached and added here, so
      // bind still sees the row's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCacheListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cache_list_item_image;
      ImageView cacheListItemImage = rootView.findViewById(id);
      if (cacheListItemImage == null) {
        break missingId;
      }

      // The same header_layout id appears in the debug activity layout, but findViewById only
      // searches under this row's root.
      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.item_image_name;
      TextView itemImageName = rootView.findViewById(id);
      if (itemImageName == null) {
        break missingId;
      }

      id = R.id.item_image_size;
      TextView itemImageSize = rootView.findViewById(id);
      if (itemImageSize == null) {
        break missingId;
      }

      // Requires a RelativeLayout root. The four children were all checked for null before this
      // point.
      return new ImageCacheListItemBinding((RelativeLayout) rootView, cacheListItemImage,
          headerLayout, itemImageName, itemImageSize);
    }
    // The name comes from the id that broke the block, e.g. id/item_image_size when only that text
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
