/*
 * Binds the pal_list_item layout, rooted in a RelativeLayout, to a required icon ImageView and
 * name TextView; both inflate overloads end in bind, which checks both views before building the
 * binding.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class PalListItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView palIcon;

  @NonNull
  public final TextView palName;

  /**
   * Reachable only from bind, after both views have been checked for null.
   */
  private PalListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView palIcon,
      @NonNull TextView palName) {
    this.rootView = rootView;
    this.palIcon = palIcon;
    this.palName = palName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout parameters to the inflater. Adding the root to it is done here
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static PalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the return needs the root to be a RelativeLayout. The icon is looked up before the
   * name, so if both are missing the exception names pal_icon.
   */
  @NonNull
  public static PalListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pal_icon;
      ImageView palIcon = rootView.findViewById(id);
      if (palIcon == null) {
        break missingId;
      }

      id = R.id.pal_name;
      TextView palName = rootView.findViewById(id);
      if (palName == null) {
        break missingId;
      }

      return new PalListItemBinding((RelativeLayout) rootView, palIcon, palName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
