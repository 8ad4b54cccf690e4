/*
 * Wraps one inflated item_account layout and exposes its child views as typed final fields, so
 * callers avoid repeated lookups. Both inflate overloads build the view tree and then hand it to
 * bind; callers can also pass an already inflated view straight to bind. bind finds every required
 * child, throws if one is absent, and only then builds the holder. After that, the fields and
 * getRoot just return the views bind found.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.dorvorix.core.R;

public final class ItemAccountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView availableAmount;

  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final TextView currencyCode;

  @NonNull
  public final ImageView currencyIcon;

  @NonNull
  public final TextView maskedPan;

  @NonNull
  public final TextView pendingAmount;

  @NonNull
  public final TableRow pendingAmountCell;

  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TableRow totalAmountCell;

  private ItemAccountBinding(@NonNull MaterialCardView rootView, @NonNull TextView accountName,
      @NonNull TextView availableAmount, @NonNull MaterialCardView container,
      @NonNull TextView currencyCode, @NonNull ImageView currencyIcon,
      @NonNull TextView maskedPan, @NonNull TextView pendingAmount,
      @NonNull TableRow pendingAmountCell, @NonNull TextView totalAmount,
      @NonNull TableRow totalAmountCell) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.availableAmount = availableAmount;
    this.container = container;
    this.currencyCode = currencyCode;
    this.currencyIcon = currencyIcon;
    this.maskedPan = maskedPan;
    this.pendingAmount = pendingAmount;
    this.pendingAmountCell = pendingAmountCell;
    this.totalAmount = totalAmount;
    this.totalAmountCell = totalAmountCell;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so the inflater can build layout params for
    // the root. Attaching is done separately below, so attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Lookups run in a fixed order, and each one overwrites id first, so an early exit leaves id
    // naming the first missing view in that order. For example, if both currencyIcon and
    // totalAmount are absent, the message names currencyIcon.
    missingId: {
      id = R.id.accountName;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.availableAmount;
      TextView availableAmount = rootView.findViewById(id);
      if (availableAmount == null) {
        break missingId;
      }

      // Cast rather than searched for. A root that is not a MaterialCardView fails here with
      // ClassCastException, after the first two lookups and before the rest.
      MaterialCardView container = (MaterialCardView) rootView;

      id = R.id.currencyCode;
      TextView currencyCode = rootView.findViewById(id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.currencyIcon;
      ImageView currencyIcon = rootView.findViewById(id);
      if (currencyIcon == null) {
        break missingId;
      }

      id = R.id.maskedPan;
      TextView maskedPan = rootView.findViewById(id);
      if (maskedPan == null) {
        break missingId;
      }

      id = R.id.pendingAmount;
      TextView pendingAmount = rootView.findViewById(id);
      if (pendingAmount == null) {
        break missingId;
      }

      id = R.id.pendingAmountCell;
      TableRow pendingAmountCell = rootView.findViewById(id);
      if (pendingAmountCell == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.totalAmountCell;
      TableRow totalAmountCell = rootView.findViewById(id);
      if (totalAmountCell == null) {
        break missingId;
      }

      return new ItemAccountBinding((MaterialCardView) rootView, accountName, availableAmount,
          container, currencyCode, currencyIcon, maskedPan, pendingAmount, pendingAmountCell,
          totalAmount, totalAmountCell);
    }
    // Reached only through a break. The numeric id is turned back into its resource name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
