/*
 * Inflates or wraps the layout_edit_email layout, a ConstraintLayout root holding one
 * FloatingLabelEditText. Each inflate overload ends in bind. bind resolves edit_email and returns
 * the holder, or throws NullPointerException naming that ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class LayoutEditEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingLabelEditText editEmail;

  private LayoutEditEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingLabelEditText editEmail) {
    this.rootView = rootView;
    this.editEmail = editEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. When attachToParent is true, the root is
    // attached by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditEmailBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.edit_email;
      FloatingLabelEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing edit_email is reported before a wrong root
      // type can throw ClassCastException.
      return new LayoutEditEmailBinding((ConstraintLayout) rootView, editEmail);
    }
    // getResourceName expands R.id.edit_email into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
