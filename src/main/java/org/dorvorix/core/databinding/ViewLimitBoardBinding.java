package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

/**
 * The type View limit board binding.
 */
public final class ViewLimitBoardBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout; another top element type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Available value.
   */
  @NonNull
  public final TextView availableValue;

  /**
   * The Limit name.
   */
  @NonNull
  public final TextView limitName;

  /**
   * The Limit value.
   */
  @NonNull
  public final FloatingLabelEditText limitValue;

  /**
   * The Maximum value.
   */
  @NonNull
  public final TextView maximumValue;

  private ViewLimitBoardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availableValue, @NonNull TextView limitName,
      @NonNull FloatingLabelEditText limitValue, @NonNull TextView maximumValue) {
    this.rootView = rootView;
    this.availableValue = availableValue;
    this.limitName = limitName;
    this.limitValue = limitValue;
    this.maximumValue = maximumValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view limit board binding.
   *
   * @param inflater the inflater
   * @return the view limit board binding
   */
  @NonNull
  public static ViewLimitBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view limit board binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view limit board binding
   */
  @NonNull
  public static ViewLimitBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. With attachToParent true a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.view_limit_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view limit board binding.
   *
   * @param rootView the root view
   * @return the view limit board binding
   */
  @NonNull
  public static ViewLimitBoardBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // Checked in field order. The first missing id ends the block and is the only one named in the
    // exception.
    missingId: {
      id = R.id.available_value;
      TextView availableValue = rootView.findViewById(id);
      if (availableValue == null) {
        break missingId;
      }

      id = R.id.limit_name;
      TextView limitName = rootView.findViewById(id);
      if (limitName == null) {
        break missingId;
      }

      id = R.id.limit_value;
      // limit_value must be a FloatingLabelEditText in this layout, though
      // ViewLimitBoardTempBinding reads the same id as a TextView. A view of another type throws
      // ClassCastException on assignment.
      FloatingLabelEditText limitValue = rootView.findViewById(id);
      if (limitValue == null) {
        break missingId;
      }

      id = R.id.maximum_value;
      TextView maximumValue = rootView.findViewById(id);
      if (maximumValue == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed.
      return new ViewLimitBoardBinding((LinearLayout) rootView, availableValue, limitName,
          limitValue, maximumValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
