/*
 * Binds the content of the cvv_request_popup_content layout: a ConstraintLayout with a message
 * text and a floating-label input for the value. Callers either inflate the layout through this
 * class or pass an already inflated root to bind. bind checks the two children in order and throws
 * for the first one it cannot find.
 */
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
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class CvvRequestPopupContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CVV request message text
   */
  @NonNull
  public final TextView cvvRequestPopupMessageText;

  /**
   * CVV value set by user
   */
  @NonNull
  public final FloatingLabelEditText cvvRequestPopupValue;

  private CvvRequestPopupContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cvvRequestPopupMessageText,
      @NonNull FloatingLabelEditText cvvRequestPopupValue) {
    this.rootView = rootView;
    this.cvvRequestPopupMessageText = cvvRequestPopupMessageText;
    this.cvvRequestPopupValue = cvvRequestPopupValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvvRequestPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvvRequestPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cvv_request_popup_content, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvvRequestPopupContentBinding bind(@NonNull View rootView) {
    int id;
    // The message text is checked before the input field, so if both are missing, the error names
    // cvv_request_popup_message_text.
    missingId: {
      id = R.id.cvv_request_popup_message_text;
      TextView cvvRequestPopupMessageText = rootView.findViewById(id);
      if (cvvRequestPopupMessageText == null) {
        break missingId;
      }

      id = R.id.cvv_request_popup_value;
      FloatingLabelEditText cvvRequestPopupValue = rootView.findViewById(id);
      if (cvvRequestPopupValue == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout causes a ClassCastException here instead of
      // the missing-view error.
      return new CvvRequestPopupContentBinding((ConstraintLayout) rootView,
          cvvRequestPopupMessageText, cvvRequestPopupValue);
    }
    // Resolves the stored ID to its resource name; this runs only after one of the breaks above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
