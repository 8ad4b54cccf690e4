/*
 * Binds the block_reason_item layout, whose root is a Material Components MaterialRadioButton and
 * the only view the binding exposes.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import org.dorvorix.core.R;

public final class BlockReasonItemBinding implements ViewBinding {
  /**
   * Typed as MaterialRadioButton so callers get that subclass from getRoot without casting.
   */
  @NonNull
  private final MaterialRadioButton rootView;

  private BlockReasonItemBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attaching later through addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.block_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockReasonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Null is rejected above because the cast alone would let it through; a root of another type
    // throws ClassCastException here.
    return new BlockReasonItemBinding((MaterialRadioButton) rootView);
  }
}
