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
 * The type View limit board temp binding.
 */
public final class ViewLimitBoardTempBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout; another top element type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Available value.
   */
  @NonNull
  public final TextView availableValue;

  /**
   * The Limit label.
   */
  @NonNull
  public final TextView limitLabel;

  /**
   * The Limit name.
   */
  @NonNull
  public final TextView limitName;

  /**
   * The Limit value.
   */
  @NonNull
  public final TextView limitValue;

  /**
   * The Maximum value.
   */
  @NonNull
  public final TextView maximumValue;

  private ViewLimitBoardTempBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availableValue, @NonNull TextView limitLabel,
      @NonNull TextView limitName, @NonNull TextView limitValue, @NonNull TextView maximumValue) {
    this.rootView = rootView;
    this.availableValue = availableValue;
    this.limitLabel = limitLabel;
    this.limitName = limitName;
    this.limitValue = limitValue;
    this.maximumValue = maximumValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view limit board temp binding.
   *
   * @param inflater the inflater
   * @return the view limit board temp binding
   */
  @NonNull
  public static ViewLimitBoardTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view limit board temp binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view limit board temp binding
   */
  @NonNull
  public static ViewLimitBoardTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. With attachToParent true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_limit_board_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view limit board temp binding.
   *
   * @param rootView the root view
   * @return the view limit board temp binding
   */
  @NonNull
  public static ViewLimitBoardTempBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // The ids are shared with ViewLimitBoardBinding except limitLabel. They are checked in field
    // order, and only the first missing one is reported.
    missingId: {
      id = R.id.available_value;
      TextView availableValue = rootView.findViewById(id);
      if (availableValue == null) {
        break missingId;
      }

      id = R.id.limitLabel;
      TextView limitLabel = rootView.findViewById(id);
      if (limitLabel == null) {
        break missingId;
      }

      id = R.id.limit_name;
      TextView limitName = rootView.findViewById(id);
      if (limitName == null) {
        break missingId;
      }

      id = R.id.limit_value;
      // Here limit_value is read as a TextView. A layout holding another view type under this id
      // throws ClassCastException on assignment.
      TextView limitValue = rootView.findViewById(id);
      if (limitValue == null) {
        break missingId;
      }

      id = R.id.maximum_value;
      TextView maximumValue = rootView.findViewById(id);
      if (maximumValue == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed.
      return new ViewLimitBoardTempBinding((ConstraintLayout) rootView, availableValue, limitLabel,
          limitName, limitValue, maximumValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
