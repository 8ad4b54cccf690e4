/*
 * Binds a layout whose root is a MaterialCardView with no child views to resolve. The card is
 * exposed both through getRoot and as container, and the two are the same object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.dorvorix.core.R;

@SuppressWarnings("all")
public final class ItemOtherAccountCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView container;

  private ItemOtherAccountCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherAccountCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherAccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card itself rather than the parent; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_other_account_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherAccountCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed, so failures come only from a null root above or from this cast if the
    // root is not a MaterialCardView.
    MaterialCardView container = (MaterialCardView) rootView;

    return new ItemOtherAccountCardBinding((MaterialCardView) rootView, container);
  }
}
