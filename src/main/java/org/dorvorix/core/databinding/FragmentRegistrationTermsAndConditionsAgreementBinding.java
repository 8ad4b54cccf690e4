/*
 * Gives typed access to the views of the terms-and-conditions agreement layout, whose root is a
 * ScrollView. inflate builds the layout and delegates to bind. bind looks up three children by id,
 * reuses the root itself as scrollContainer, and then requires termsAndConditionsContainer before
 * it constructs the binding. The first id that is not found stops bind with an exception naming
 * it.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentRegistrationTermsAndConditionsAgreementBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DoubleButtonsView actionButtons;

  @NonNull
  public final FloatingLabelEditText email;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final LinearLayout termsAndConditionsContainer;

  /**
   * bind passes the same ScrollView as both rootView and scrollContainer, so the two fields always
   * refer to one object.
   */
  private FragmentRegistrationTermsAndConditionsAgreementBinding(@NonNull ScrollView rootView,
      @NonNull DoubleButtonsView actionButtons, @NonNull FloatingLabelEditText email,
      @NonNull TextView intro, @NonNull ScrollView scrollContainer,
      @NonNull LinearLayout termsAndConditionsContainer) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.email = email;
    this.intro = intro;
    this.scrollContainer = scrollContainer;
    this.termsAndConditionsContainer = termsAndConditionsContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationTermsAndConditionsAgreementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationTermsAndConditionsAgreementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; addView
    // then attaches the root, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_terms_and_conditions_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationTermsAndConditionsAgreementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // Lookups run in the order written. For example, if intro is missing, actionButtons and
      // email are found, id holds R.id.intro at the break, and the thrown message names intro.
      id = R.id.actionButtons;
      DoubleButtonsView actionButtons = rootView.findViewById(id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.email;
      FloatingLabelEditText email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = rootView.findViewById(id);
      if (intro == null) {
        break missingId;
      }

      // The root doubles as scrollContainer, so this step needs no lookup or null check. Because
      // this cast runs before the last lookup, a root that is not a ScrollView fails here with
      // ClassCastException, even if termsAndConditionsContainer is also missing.
      ScrollView scrollContainer = (ScrollView) rootView;

      id = R.id.termsAndConditionsContainer;
      LinearLayout termsAndConditionsContainer = rootView.findViewById(id);
      if (termsAndConditionsContainer == null) {
        break missingId;
      }

      return new FragmentRegistrationTermsAndConditionsAgreementBinding((ScrollView) rootView,
          actionButtons, email, intro, scrollContainer, termsAndConditionsContainer);
    }
    // Runs only after a break; getResourceName converts the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
