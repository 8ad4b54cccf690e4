/*
 * Binds the dropdown_custom_item_view layout: a LinearLayout root with one TextView child. inflate
 * builds the tree and passes it to bind. bind looks up that single child by ID and returns the
 * binding, or throws a NullPointerException naming the ID if the child is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

/**
 * A view binding class for the layout R.layout.dropdown_custom_item_view. Instances of this class
 * should be obtained by calling the static inflate() or bind() methods.
 */
public final class DropdownCustomItemViewBinding implements ViewBinding {
  /**
   * bind casts the root it is given, so a root that is not a LinearLayout fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customItemTextView;

  private DropdownCustomItemViewBinding(@NonNull LinearLayout rootView,
                                        @NonNull TextView customItemTextView) {
    this.rootView = rootView;
    this.customItemTextView = customItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves out the parent, so the root's layout parameters are not derived from a container.
   */
  @NonNull
  public static DropdownCustomItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownCustomItemViewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.dropdown_custom_item_view, parent, false);
    // Requires parent to be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownCustomItemViewBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of this block and skips the return, so the exception below is
    // reached only when custom_item_text_view is missing.
    missingId: {
      id = R.id.custom_item_text_view;
      TextView customItemTextView = rootView.findViewById(id);
      if (customItemTextView == null) {
        break missingId;
      }

      return new DropdownCustomItemViewBinding((LinearLayout) rootView, customItemTextView);
    }
    // Builds a readable resource name for the message; getResourceName throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
