/*
 * Inflates or wraps the item_tile_transaction layout, a MaterialCardView root holding a dismiss
 * icon, a dismiss-icon baseline guide text view, a tile icon and a title. The inflate overloads
 * end in bind, which resolves each child by ID, in declaration order. It either returns an
 * immutable holder or throws NullPointerException that names the first ID that was not found.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.dorvorix.core.R;

public final class ItemTileTransactionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView dismissIcon;

  /**
   * Bound as a TextView, so the element with this ID must be a TextView or a subclass. Otherwise
   * the implicit cast of findViewById's result throws ClassCastException.
   */
  @NonNull
  public final TextView dismissIconBaseLineGuideLine;

  @NonNull
  public final ImageView tileIcon;

  @NonNull
  public final TextView title;

  private ItemTileTransactionBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container, @NonNull ImageView dismissIcon,
      @NonNull TextView dismissIconBaseLineGuideLine, @NonNull ImageView tileIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.dismissIcon = dismissIcon;
    this.dismissIconBaseLineGuideLine = dismissIconBaseLineGuideLine;
    this.tileIcon = tileIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTileTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attach is false, so the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTileTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params. When attachToParent is true, the
    // root is added afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tile_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTileTransactionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child can be reported.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.dismissIcon;
      ImageView dismissIcon = rootView.findViewById(id);
      if (dismissIcon == null) {
        break missingId;
      }

      id = R.id.dismissIconBaseLineGuideLine;
      TextView dismissIconBaseLineGuideLine = rootView.findViewById(id);
      if (dismissIconBaseLineGuideLine == null) {
        break missingId;
      }

      id = R.id.tileIcon;
      ImageView tileIcon = rootView.findViewById(id);
      if (tileIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and container end up as the same card
      // instance.
      return new ItemTileTransactionBinding((MaterialCardView) rootView, container, dismissIcon,
          dismissIconBaseLineGuideLine, tileIcon, title);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name, giving a
    // readable message in place of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
