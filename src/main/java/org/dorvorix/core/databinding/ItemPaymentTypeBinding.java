/*
 * Binds a payment type card: a MaterialCardView root with a name, a description, an arrow icon and
 * a logo inside its own card container. Callers inflate it or pass an existing root to bind. bind
 * resolves five views in field order and either constructs the binding or throws
 * NullPointerException naming the first absent id.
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

@SuppressWarnings("all")
public final class ItemPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialCardView logoContainer;

  @NonNull
  public final TextView name;

  private ItemPaymentTypeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView description, @NonNull ImageView logo,
      @NonNull MaterialCardView logoContainer, @NonNull TextView name) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.description = description;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the card; with true the inflater would return the parent, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_payment_type, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // Unlike the root, logoContainer is a separate MaterialCardView found by id; it must be of
      // that type or the assignment throws ClassCastException.
      id = R.id.logoContainer;
      MaterialCardView logoContainer = rootView.findViewById(id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root itself must also be a MaterialCardView for this cast to succeed.
      return new ItemPaymentTypeBinding((MaterialCardView) rootView, arrowIcon, description, logo,
          logoContainer, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
