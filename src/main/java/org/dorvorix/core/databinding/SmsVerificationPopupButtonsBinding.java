/*
 * Holds the two buttons of the sms_verification_popup_buttons layout, button1 as a CountdownButton
 * and button2 as a plain Button, under a LinearLayout root. The inflate overloads create the tree,
 * and bind resolves both buttons by ID in order. It builds the holder only if both exist and
 * otherwise throws with the missing resource name.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.CountdownButton;

public final class SmsVerificationPopupButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountdownButton button1;

  @NonNull
  public final Button button2;

  private SmsVerificationPopupButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownButton button1, @NonNull Button button2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmsVerificationPopupButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmsVerificationPopupButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root rather than parent, and bind
    // searches from that root.
    View root = inflater.inflate(R.layout.sms_verification_popup_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmsVerificationPopupButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button1;
      // The cast requires the view with ID button1 to be a CountdownButton. A different Button
      // type there fails with a ClassCastException even though the view exists.
      CountdownButton button1 = (CountdownButton) rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = (Button) rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      return new SmsVerificationPopupButtonsBinding((LinearLayout) rootView, button1, button2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
