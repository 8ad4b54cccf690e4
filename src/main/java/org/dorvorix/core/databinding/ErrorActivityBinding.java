/*
 * Gives typed access to the continue button and crash text of the error_activity layout. Both
 * inflate overloads build the layout and pass its root to bind. bind resolves each child once and
 * throws if one is absent, and it also works on a view inflated elsewhere.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ErrorActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final TextView txtCrash;

  private ErrorActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnContinue,
      @NonNull TextView txtCrash) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.txtCrash = txtCrash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here, so a non-null parent only supplies layout params.
    // The addView below needs parent to be non-null whenever the flag is true.
    View root = inflater.inflate(R.layout.error_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.txt_crash;
      TextView txtCrash = rootView.findViewById(id);
      if (txtCrash == null) {
        break missingId;
      }

      return new ErrorActivityBinding((LinearLayout) rootView, btnContinue, txtCrash);
    }
    // id still holds the lookup that failed, so a missing txt_crash yields a resource name ending
    // in id/txt_crash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
