/*
 * Collects the views of the fragment_login layout under a ConstraintLayout root. These are phone
 * and password entry fields, four MaterialButtons for confirm, register, contact and biometric
 * use, a logo, a label, a horizontal guideline and a plain View placeholder for the biometric
 * slot. inflate creates the tree and bind resolves each view by id, in the order the fields are
 * declared. bind returns only after all ten lookups succeed, so code holding a binding can use
 * every field without null checks. A layout that drops any of these ids fails at bind time
 * instead.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final MaterialButton contactUs;

  @NonNull
  public final TextView devLabel;

  /**
   * The guideline is a layout-only helper, yet it is still a required field, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline glHorizontal40p;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final FloatingLabelEditText password;

  @NonNull
  public final FloatingLabelEditText phone;

  @NonNull
  public final MaterialButton registerButton;

  @NonNull
  public final MaterialButton useBiometric;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View useBiometricPlaceholder;

  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull MaterialButton contactUs,
      @NonNull TextView devLabel, @NonNull Guideline glHorizontal40p, @NonNull ImageView logo,
      @NonNull FloatingLabelEditText password, @NonNull FloatingLabelEditText phone,
      @NonNull MaterialButton registerButton, @NonNull MaterialButton useBiometric,
      @NonNull View useBiometricPlaceholder) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contactUs = contactUs;
    this.devLabel = devLabel;
    this.glHorizontal40p = glHorizontal40p;
    this.logo = logo;
    this.password = password;
    this.phone = phone;
    this.registerButton = registerButton;
    this.useBiometric = useBiometric;
    this.useBiometricPlaceholder = useBiometricPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated ConstraintLayout itself, which is
    // what bind expects as rootView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup. Breaking out of this labeled block skips the
    // constructor and leaves id naming the view that was not found.
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contactUs;
      MaterialButton contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.devLabel;
      TextView devLabel = rootView.findViewById(id);
      if (devLabel == null) {
        break missingId;
      }

      id = R.id.glHorizontal40p;
      Guideline glHorizontal40p = rootView.findViewById(id);
      if (glHorizontal40p == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.password;
      // findViewById takes its type from this assignment. A view of another class with this id
      // would fail with ClassCastException rather than return null.
      FloatingLabelEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      FloatingLabelEditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MaterialButton registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.useBiometric;
      MaterialButton useBiometric = rootView.findViewById(id);
      if (useBiometric == null) {
        break missingId;
      }

      id = R.id.useBiometricPlaceholder;
      View useBiometricPlaceholder = rootView.findViewById(id);
      if (useBiometricPlaceholder == null) {
        break missingId;
      }

      return new FragmentLoginBinding((ConstraintLayout) rootView, confirmButton, contactUs,
          devLabel, glHorizontal40p, logo, password, phone, registerButton, useBiometric,
          useBiometricPlaceholder);
    }
    // getResourceName can itself throw Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
