/*
 * Binds the popup_sca layout, a ConstraintLayout root with a message TextView and a
 * FloatingLabelEditText field named password, to typed fields. The inflate overloads build the
 * tree and hand its root to bind. bind resolves the two children by id in order, returning the
 * binding only when both exist.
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

public final class PopupScaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final FloatingLabelEditText password;

  private PopupScaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull FloatingLabelEditText password) {
    this.rootView = rootView;
    this.message = message;
    this.password = password;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupScaBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached popup_sca tree that the caller attaches itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupScaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used to size the root's layout params, while attachment waits for the explicit
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.popup_sca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupScaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.password;
      FloatingLabelEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException after both
      // lookups succeed.
      return new PopupScaBinding((ConstraintLayout) rootView, message, password);
    }
    // id holds the first failing lookup. If message exists but password does not, the exception
    // text carries the full resource name of password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
