/*
 * Binds the item_card layout, a ConstraintLayout root with two text views and two image views, to
 * typed final fields. Both inflate overloads inflate without attaching, add the root to the parent
 * when asked, and then call bind. bind checks each child in a fixed order and builds the holder
 * only when all four exist.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameTextView;

  @NonNull
  public final ImageView accountTypeIcon;

  @NonNull
  public final TextView maskedPanTextView;

  @NonNull
  public final ImageView removeCardButton;

  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountNameTextView,
      @NonNull ImageView accountTypeIcon, @NonNull TextView maskedPanTextView,
      @NonNull ImageView removeCardButton) {
    this.rootView = rootView;
    this.accountNameTextView = accountNameTextView;
    this.accountTypeIcon = accountTypeIcon;
    this.maskedPanTextView = maskedPanTextView;
    this.removeCardButton = removeCardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are derived and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params even when not attaching. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // The order is accountNameTextView, accountTypeIcon, maskedPanTextView, removeCardButton. id
    // holds the one being searched, so a break reports the first absent child.
    missingId: {
      id = R.id.accountNameTextView;
      TextView accountNameTextView = rootView.findViewById(id);
      if (accountNameTextView == null) {
        break missingId;
      }

      id = R.id.accountTypeIcon;
      ImageView accountTypeIcon = rootView.findViewById(id);
      if (accountTypeIcon == null) {
        break missingId;
      }

      id = R.id.maskedPanTextView;
      TextView maskedPanTextView = rootView.findViewById(id);
      if (maskedPanTextView == null) {
        break missingId;
      }

      id = R.id.removeCardButton;
      ImageView removeCardButton = rootView.findViewById(id);
      if (removeCardButton == null) {
        break missingId;
      }

      // The root cast follows the child checks. A non-ConstraintLayout root therefore raises
      // ClassCastException rather than the missing-view message.
      return new ItemCardBinding((ConstraintLayout) rootView, accountNameTextView, accountTypeIcon,
          maskedPanTextView, removeCardButton);
    }
    // The int id is converted back to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
