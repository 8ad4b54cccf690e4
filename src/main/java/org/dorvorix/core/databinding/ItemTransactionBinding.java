/*
 * Inflates or wraps the item_transaction layout, a MaterialCardView root showing amount, currency,
 * fee, merchant name, status icon, time and type views. The inflate overloads inflate the layout
 * and pass the root to bind. bind checks the seven child IDs one after another. It either returns
 * an immutable holder of all of them or throws NullPointerException that names the first ID that
 * was missing.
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

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView merchantName;

  /**
   * The only child here bound as an ImageView; every other child is a TextView. The view behind
   * this ID must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  private ItemTransactionBinding(@NonNull MaterialCardView rootView, @NonNull TextView amount,
      @NonNull MaterialCardView container, @NonNull TextView currency, @NonNull TextView fee,
      @NonNull TextView merchantName, @NonNull ImageView status, @NonNull TextView time,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.amount = amount;
    this.container = container;
    this.currency = currency;
    this.fee = fee;
    this.merchantName = merchantName;
    this.status = status;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while passing false yields parent-derived layout params
    // without attaching. The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // container is not looked up. It is the root cast to MaterialCardView, and the cast throws
      // ClassCastException for any other root type, here only after amount has been found.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.currency;
      TextView currency = rootView.findViewById(id);
      if (currency == null) {
        break missingId;
      }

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

      // Both rootView and container refer to the same root card.
      return new ItemTransactionBinding((MaterialCardView) rootView, amount, container, currency,
          fee, merchantName, status, time, type);
    }
    // id holds the last ID tried, which is the one that failed. If amount through merchantName are
    // found but status is missing, the message carries the resource name of R.id.status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
