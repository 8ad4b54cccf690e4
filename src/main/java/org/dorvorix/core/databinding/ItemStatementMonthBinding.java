/*
 * Binds a layout whose root is a MirroredCheckBox with no children to resolve, so the root and the
 * checkBox field are one object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;

@SuppressWarnings("all")
public final class ItemStatementMonthBinding implements ViewBinding {
  @NonNull
  private final MirroredCheckBox rootView;

  @NonNull
  public final MirroredCheckBox checkBox;

  private ItemStatementMonthBinding(@NonNull MirroredCheckBox rootView,
      @NonNull MirroredCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public MirroredCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatementMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatementMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the check box itself instead of the parent; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_statement_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatementMonthBinding bind(@NonNull View rootView) {
    // Apart from the cast below, this is the only check bind makes; the cast throws
    // ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MirroredCheckBox checkBox = (MirroredCheckBox) rootView;

    return new ItemStatementMonthBinding((MirroredCheckBox) rootView, checkBox);
  }
}
