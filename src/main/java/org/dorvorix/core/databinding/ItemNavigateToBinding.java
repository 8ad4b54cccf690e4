/*
 * Binds a CardView item that shows a title and an arrow image. Either inflate overload creates the
 * layout and passes its root to bind. bind looks up the arrow and then the title by id, and fails
 * with the resource name of the first one that is missing.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

@SuppressWarnings("all")
public final class ItemNavigateToBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final TextView titleText;

  private ItemNavigateToBinding(@NonNull CardView rootView, @NonNull ImageView arrowImageView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNavigateToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigateToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card rather than the parent, which bind needs to search
    // and cast; attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.item_navigate_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigateToBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means the error after a break names the view that is
      // actually missing, e.g. titleText when only the arrow exists.
      id = R.id.arrowImageView;
      ImageView arrowImageView = rootView.findViewById(id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException.
      return new ItemNavigateToBinding((CardView) rootView, arrowImageView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
