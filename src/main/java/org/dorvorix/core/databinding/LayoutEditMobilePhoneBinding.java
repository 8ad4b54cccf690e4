/*
 * Inflates or wraps the layout_edit_mobile_phone layout, a ConstraintLayout root holding phone and
 * two password inputs, a password hint TextView and a SectionHeader note. The inflate overloads
 * inflate the layout and hand the root to bind. bind checks the five child IDs in the fixed order
 * password, passwordHint, phone, phone_change_note, reenterPassword. It returns an immutable
 * holder when all exist and otherwise throws NullPointerException that names the first missing
 * one.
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
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class LayoutEditMobilePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingLabelEditText password;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final FloatingLabelEditText phone;

  @NonNull
  public final SectionHeader phoneChangeNote;

  @NonNull
  public final FloatingLabelEditText reenterPassword;

  private LayoutEditMobilePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingLabelEditText password, @NonNull TextView passwordHint,
      @NonNull FloatingLabelEditText phone, @NonNull SectionHeader phoneChangeNote,
      @NonNull FloatingLabelEditText reenterPassword) {
    this.rootView = rootView;
    this.password = password;
    this.passwordHint = passwordHint;
    this.phone = phone;
    this.phoneChangeNote = phoneChangeNote;
    this.reenterPassword = reenterPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditMobilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller attaches the root where it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditMobilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so layout params come from it while attachment is deferred.
    // The addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_edit_mobile_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditMobilePhoneBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported by name.
    int id;
    missingId: {
      id = R.id.password;
      // password, phone and reenterPassword share the FloatingLabelEditText type but sit under
      // different IDs, so each is resolved separately.
      FloatingLabelEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordHint;
      TextView passwordHint = rootView.findViewById(id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.phone;
      FloatingLabelEditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_change_note;
      // The view under phone_change_note must be a SectionHeader. Another type throws
      // ClassCastException on this assignment rather than being caught by the null check.
      SectionHeader phoneChangeNote = rootView.findViewById(id);
      if (phoneChangeNote == null) {
        break missingId;
      }

      id = R.id.reenterPassword;
      FloatingLabelEditText reenterPassword = rootView.findViewById(id);
      if (reenterPassword == null) {
        break missingId;
      }

      // The root is cast after all five lookups, so missing children are reported before a root
      // that is not a ConstraintLayout fails.
      return new LayoutEditMobilePhoneBinding((ConstraintLayout) rootView, password, passwordHint,
          phone, phoneChangeNote, reenterPassword);
    }
    // The lookups stop at the first null. If password and passwordHint are found but phone is not,
    // the message names R.id.phone, even if later IDs are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
