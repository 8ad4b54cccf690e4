/*
 * Inflates or wraps the item_tile layout, whose root is a MaterialCardView, and holds typed
 * references to its arrow, tile icon, title and unread icon views. Each inflate overload inflates
 * the layout and hands the root to bind. Code that already has a view built from this layout can
 * call bind directly. bind resolves every child by ID and returns an immutable holder, or throws
 * and names the first ID it could not find.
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

public final class ItemTileBinding implements ViewBinding {
  /**
   * The same object as container, kept private and exposed through getRoot with its card type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView actionArrow;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final ImageView tileIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unreadIcon;

  private ItemTileBinding(@NonNull MaterialCardView rootView, @NonNull ImageView actionArrow,
      @NonNull MaterialCardView container, @NonNull ImageView tileIcon, @NonNull TextView title,
      @NonNull ImageView unreadIcon) {
    this.rootView = rootView;
    this.actionArrow = actionArrow;
    this.container = container;
    this.tileIcon = tileIcon;
    this.title = title;
    this.unreadIcon = unreadIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build layout params from it without
    // attaching. Attaching is left to addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.actionArrow;
      ImageView actionArrow = rootView.findViewById(id);
      if (actionArrow == null) {
        break missingId;
      }

      // container is the root itself rather than a child lookup. The cast throws
      // ClassCastException if the root is not a MaterialCardView.
      MaterialCardView container = (MaterialCardView) rootView;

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

      id = R.id.unreadIcon;
      ImageView unreadIcon = rootView.findViewById(id);
      if (unreadIcon == null) {
        break missingId;
      }

      return new ItemTileBinding((MaterialCardView) rootView, actionArrow, container, tileIcon,
          title, unreadIcon);
    }
    // id still holds the ID whose lookup returned null. If actionArrow and tileIcon are found but
    // title is not, id is R.id.title, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
