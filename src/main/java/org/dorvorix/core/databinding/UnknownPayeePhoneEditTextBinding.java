/*
 * Binds a layout whose root view is itself a FloatingLabelEditText, so no child lookup is needed.
 * inflate builds the tree and may add it to a parent, then bind casts the root and stores that one
 * object twice, as the root and as unknownPayeePhone. A root of any other view type fails with a
 * ClassCastException in bind.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class UnknownPayeePhoneEditTextBinding implements ViewBinding {
  @NonNull
  private final FloatingLabelEditText rootView;

  /**
   * Holds the same reference as rootView, since the phone field is the layout's root.
   */
  @NonNull
  public final FloatingLabelEditText unknownPayeePhone;

  private UnknownPayeePhoneEditTextBinding(@NonNull FloatingLabelEditText rootView,
      @NonNull FloatingLabelEditText unknownPayeePhone) {
    this.rootView = rootView;
    this.unknownPayeePhone = unknownPayeePhone;
  }

  @Override
  @NonNull
  public FloatingLabelEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static UnknownPayeePhoneEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnknownPayeePhoneEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the inflater give the root layout params from
    // parent; addView is only called when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.unknown_payee_phone_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnknownPayeePhoneEditTextBinding bind(@NonNull View rootView) {
    // Turns a null root into a NullPointerException that names the parameter, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the phone field.
    FloatingLabelEditText unknownPayeePhone = (FloatingLabelEditText) rootView;

    return new UnknownPayeePhoneEditTextBinding((FloatingLabelEditText) rootView, unknownPayeePhone
        );
  }
}
