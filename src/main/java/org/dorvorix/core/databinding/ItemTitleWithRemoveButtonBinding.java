/*
 * Inflates or wraps the item_title_with_remove_button layout, a LinearLayout holding a remove
 * ImageButton and a ftv_country TextView. The inflate calls run through bind. bind looks up
 * btn_remove, then ftv_country. If both are present it builds the immutable holder; otherwise it
 * throws and names the missing ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ItemTitleWithRemoveButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRemove;

  @NonNull
  public final TextView ftvCountry;

  private ItemTitleWithRemoveButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnRemove, @NonNull TextView ftvCountry) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ftvCountry = ftvCountry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleWithRemoveButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller adds the root to a hierarchy itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleWithRemoveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params. The root is attached by addView, and only
    // when attachToParent is true, in which case parent cannot be null.
    View root = inflater.inflate(R.layout.item_title_with_remove_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleWithRemoveButtonBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageButton btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ftv_country;
      TextView ftvCountry = rootView.findViewById(id);
      if (ftvCountry == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A missing child is therefore reported
      // before a root that is not a LinearLayout causes ClassCastException.
      return new ItemTitleWithRemoveButtonBinding((LinearLayout) rootView, btnRemove, ftvCountry);
    }
    // If btn_remove is found but ftv_country is not, id is R.id.ftv_country, and its resource name
    // is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
