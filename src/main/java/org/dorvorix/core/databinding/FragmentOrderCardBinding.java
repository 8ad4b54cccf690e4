/*
 * Binds the fragment_order_card layout: a confirm button and an included sub-layout under a
 * ConstraintLayout root. bind finds the included view by id and wraps it in its own
 * LayoutOrderCardBinding. Callers therefore reach the sub-layout's views through orderCardLayout
 * rather than through a raw View.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class FragmentOrderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Holds the nested binding built from the included view rather than the view itself.
   */
  @NonNull
  public final LayoutOrderCardBinding orderCardLayout;

  private FragmentOrderCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull LayoutOrderCardBinding orderCardLayout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.orderCardLayout = orderCardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.orderCardLayout;
      // Looked up as a plain View because only its presence is checked here. Its inner views are
      // resolved by the nested bind call.
      View orderCardLayout = rootView.findViewById(id);
      if (orderCardLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so an absent include is reported under
      // this file's orderCardLayout id.
      LayoutOrderCardBinding binding_orderCardLayout = LayoutOrderCardBinding.bind(orderCardLayout);

      return new FragmentOrderCardBinding((ConstraintLayout) rootView, confirmButton,
          binding_orderCardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
