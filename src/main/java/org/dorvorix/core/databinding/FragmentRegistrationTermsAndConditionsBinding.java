/*
 * Binds the three required views of the terms-and-conditions layout to final fields under a
 * ScrollView root. inflate creates the view tree and hands it to bind. bind resolves edit_email,
 * footer_control_buttons and terms_and_conditions_intro in that order and throws at the first one
 * that is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentRegistrationTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FloatingLabelEditText editEmail;

  @NonNull
  public final Button footerControlButtons;

  @NonNull
  public final TextView termsAndConditionsIntro;

  /**
   * Reachable only from bind, after all three views have passed their null checks.
   */
  private FragmentRegistrationTermsAndConditionsBinding(@NonNull ScrollView rootView,
      @NonNull FloatingLabelEditText editEmail, @NonNull Button footerControlButtons,
      @NonNull TextView termsAndConditionsIntro) {
    this.rootView = rootView;
    this.editEmail = editEmail;
    this.footerControlButtons = footerControlButtons;
    this.termsAndConditionsIntro = termsAndConditionsIntro;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationTermsAndConditionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationTermsAndConditionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute the root's layout params; attaching happens through
    // addView, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // The snake_case ids map to camelCase fields, for example edit_email to editEmail. If
      // footer_control_buttons is missing, id holds that value when the block breaks, and
      // editEmail is discarded.
      id = R.id.edit_email;
      FloatingLabelEditText editEmail = rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.footer_control_buttons;
      Button footerControlButtons = rootView.findViewById(id);
      if (footerControlButtons == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_intro;
      TextView termsAndConditionsIntro = rootView.findViewById(id);
      if (termsAndConditionsIntro == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing id is reported before
      // any type mismatch on the root.
      return new FragmentRegistrationTermsAndConditionsBinding((ScrollView) rootView, editEmail,
          footerControlButtons, termsAndConditionsIntro);
    }
    // getResourceName gives the readable package:type/entry form of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
