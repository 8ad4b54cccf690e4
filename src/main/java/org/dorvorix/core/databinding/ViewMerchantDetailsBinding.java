/*
 * Binds the merchant-details layout, an avatar image and three text views, by inflating it
 * directly into a parent the caller supplies. Because the inflated views end up inside that
 * parent, the parent itself becomes the binding's root and bind searches from it.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.SquareImageView;

public final class ViewMerchantDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SquareImageView avatar;

  @NonNull
  public final TextView details;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView purchaseDate;

  private ViewMerchantDetailsBinding(@NonNull View rootView, @NonNull SquareImageView avatar,
      @NonNull TextView details, @NonNull TextView name, @NonNull TextView purchaseDate) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.details = details;
    this.name = name;
    this.purchaseDate = purchaseDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parentless form is offered; a null parent throws NullPointerException before anything is
   * inflated.
   */
  @NonNull
  public static ViewMerchantDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent itself, so nothing needs to be added
    // by hand here.
    inflater.inflate(R.layout.view_merchant_details, parent);
    // Binding from parent makes getRoot return the parent, and each lookup searches everything
    // under it, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewMerchantDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      SquareImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.purchaseDate;
      TextView purchaseDate = rootView.findViewById(id);
      if (purchaseDate == null) {
        break missingId;
      }

      // No cast is made, so the root may be any View type, unlike bindings whose root must be a
      // ConstraintLayout or LinearLayout.
      return new ViewMerchantDetailsBinding(rootView, avatar, details, name, purchaseDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
