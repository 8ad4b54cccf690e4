package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

/**
 * The type View limit binding.
 */
public final class ViewLimitBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; another top element type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Available amount.
   */
  @NonNull
  public final TextView availableAmount;

  /**
   * The Label.
   */
  @NonNull
  public final TextView label;

  /**
   * The Max amount.
   */
  @NonNull
  public final TextView maxAmount;

  /**
   * The Name.
   */
  @NonNull
  public final TextView name;

  /**
   * The Spent amount.
   */
  @NonNull
  public final TextView spentAmount;

  private ViewLimitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView availableAmount,
      @NonNull TextView label, @NonNull TextView maxAmount, @NonNull TextView name,
      @NonNull TextView spentAmount) {
    this.rootView = rootView;
    this.availableAmount = availableAmount;
    this.label = label;
    this.maxAmount = maxAmount;
    this.name = name;
    this.spentAmount = spentAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view limit binding.
   *
   * @param inflater the inflater
   * @return the view limit binding
   */
  @NonNull
  public static ViewLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view limit binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view limit binding
   */
  @NonNull
  public static ViewLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. With attachToParent true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view limit binding.
   *
   * @param rootView the root view
   * @return the view limit binding
   */
  @NonNull
  public static ViewLimitBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // All five views are TextViews, so only their ids tell them apart. The lookup order is field
    // order, and the first missing id is the one reported.
    missingId: {
      id = R.id.availableAmount;
      TextView availableAmount = rootView.findViewById(id);
      if (availableAmount == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.maxAmount;
      TextView maxAmount = rootView.findViewById(id);
      if (maxAmount == null) {
        break missingId;
      }

      // R.id.name is also used by other bindings with other view types. The lookup is limited to
      // this root's tree, so those views are not found here.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.spentAmount;
      TextView spentAmount = rootView.findViewById(id);
      if (spentAmount == null) {
        break missingId;
      }

      return new ViewLimitBinding((ConstraintLayout) rootView, availableAmount, label, maxAmount,
          name, spentAmount);
    }
    // id still holds the failing lookup's id, which names the reported view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
