/*
 * Holds the two children of the dropdown_list_item_view layout, an ImageView icon and a TextView
 * label, under a LinearLayout root. The inflate overloads create the tree and call bind. bind
 * looks up the icon first and then the text, and returns the binding only if both exist. Otherwise
 * it throws a NullPointerException naming the first missing ID.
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

/**
 * A view binding class for the layout R.layout.dropdown_list_item_view. Instances of this class
 * should be obtained by calling the static inflate() or bind() methods.
 */
public final class DropdownListItemViewBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind; any type other than LinearLayout fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemText;

  private DropdownListItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemIcon,
                                      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have nothing to resolve against; the caller
   * must attach the root.
   */
  @NonNull
  public static DropdownListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownListItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root so bind can cast it.
    View root = inflater.inflate(R.layout.dropdown_list_item_view, parent, false);
    // With this flag set, a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if both itemIcon and itemText are missing, only itemIcon is
    // reported, because id is not advanced past the failed lookup.
    missingId: {
      id = R.id.itemIcon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // Both views were found, so neither field is null.
      return new DropdownListItemViewBinding((LinearLayout) rootView, itemIcon, itemText);
    }
    // The numeric ID becomes its resource name; an ID unknown to the resources makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
