/*
 * Binds the views of a notification item card: texts for amount, fee, merchant name, time and
 * type, two images for status and unread state, and two FrameLayout containers. Callers create the
 * tree through an inflate overload or pass an existing root to bind. bind resolves nine views by
 * id, reuses the root itself as container, and constructs the binding only when every lookup
 * succeeds. The resulting fields are fixed references into that one tree, so a new tree needs a
 * new bind call.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.dorvorix.core.R;

@SuppressWarnings("all")
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FrameLayout actionButtonsContainer;

  @NonNull
  public final TextView amount;

  /**
   * This is the same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  @NonNull
  public final ImageView unreadIcon;

  private ItemNotificationBinding(@NonNull MaterialCardView rootView,
      @NonNull FrameLayout actionButtonsContainer, @NonNull TextView amount,
      @NonNull MaterialCardView container, @NonNull TextView fee, @NonNull TextView merchantName,
      @NonNull FrameLayout progressContainer, @NonNull ImageView status, @NonNull TextView time,
      @NonNull TextView type, @NonNull ImageView unreadIcon) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.amount = amount;
    this.container = container;
    this.fee = fee;
    this.merchantName = merchantName;
    this.progressContainer = progressContainer;
    this.status = status;
    this.time = time;
    this.type = type;
    this.unreadIcon = unreadIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the card itself, so bind casts and searches the
    // right view; true here would hand bind the parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; the one-argument overload
      // always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButtonsContainer;
      FrameLayout actionButtonsContainer = rootView.findViewById(id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // The root is taken as container without a lookup, and id is not changed here, so if fee is
      // missing next the error still names fee, not container. A root that is not a
      // MaterialCardView throws ClassCastException at this cast.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.fee;
      TextView fee = rootView.findViewById(id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.merchantName;
      TextView merchantName = rootView.findViewById(id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = rootView.findViewById(id);
      if (progressContainer == null) {
        break missingId;
      }

      // Lookups stop at the first absent id; with status and unreadIcon both missing, only status
      // is reported.
      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.unreadIcon;
      ImageView unreadIcon = rootView.findViewById(id);
      if (unreadIcon == null) {
        break missingId;
      }

      return new ItemNotificationBinding((MaterialCardView) rootView, actionButtonsContainer,
          amount, container, fee, merchantName, progressContainer, status, time, type, unreadIcon);
    }
    // Gives the full resource name, e.g. "org.dorvorix.core:id/unreadIcon", so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
