/*
 * Binds the fragment_biometric_settings layout, a ConstraintLayout root, to typed final fields for
 * a MirroredCheckBox, a confirm Button, a SectionHeader and a FloatingLabelEditText. The
 * one-argument inflate delegates to the three-argument one, which inflates without attaching,
 * attaches by hand if asked and passes the root to bind. bind resolves the four views in a fixed
 * order and only then calls the private constructor, so every field of a returned instance is
 * non-null.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentBiometricSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MirroredCheckBox checkBox;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final SectionHeader fpSecurityHeaderTop;

  @NonNull
  public final FloatingLabelEditText password;

  private FragmentBiometricSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MirroredCheckBox checkBox, @NonNull Button confirmButton,
      @NonNull SectionHeader fpSecurityHeaderTop, @NonNull FloatingLabelEditText password) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.confirmButton = confirmButton;
    this.fpSecurityHeaderTop = fpSecurityHeaderTop;
    this.password = password;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBiometricSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the inflated root rather than parent. The
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_biometric_settings, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBiometricSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.checkBox;
      MirroredCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      // The result of findViewById is cast to the declared type at this assignment. A view of
      // another class under this id throws ClassCastException instead of breaking out.
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.fp_security_header_top;
      SectionHeader fpSecurityHeaderTop = rootView.findViewById(id);
      if (fpSecurityHeaderTop == null) {
        break missingId;
      }

      id = R.id.password;
      FloatingLabelEditText password = rootView.findViewById(id);
      // Example: a layout with every view except password reaches this break with id equal to
      // R.id.password, and the message names that resource.
      if (password == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeed. The root must itself be a
      // ConstraintLayout for the cast to pass.
      return new FragmentBiometricSettingsBinding((ConstraintLayout) rootView, checkBox,
          confirmButton, fpSecurityHeaderTop, password);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
