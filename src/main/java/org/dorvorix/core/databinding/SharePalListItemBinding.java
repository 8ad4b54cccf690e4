/*
 * Holds the icon image view and the name text of the share_pal_list_item layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree, and bind resolves both children by ID,
 * throwing a NullPointerException with the resource name of the first one not found.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class SharePalListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView palName;

  private SharePalListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView palName) {
    this.rootView = rootView;
    this.icon = icon;
    this.palName = palName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePalListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePalListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_pal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePalListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon uses the platform's android.R.id.icon rather than an app ID, so the layout must
      // declare that framework ID for this lookup to succeed.
      id = android.R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.pal_name;
      TextView palName = (TextView) rootView.findViewById(id);
      if (palName == null) {
        break missingId;
      }

      return new SharePalListItemBinding((LinearLayout) rootView, icon, palName);
    }
    // Reached only through break. getResourceName turns the failed ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
