/*
 * Binds the fragment_google_pay_settings layout. Its ConstraintLayout root holds an included
 * account-status layout, a barrier, a billing address text, a card radio group, a checkbox, a
 * scroll container and a remove button. Both inflate overloads end in bind. bind finds each child
 * by id in field order, wraps the included one in its own ViewAccountStatusBinding, and stops at
 * the first missing view, naming it in a NullPointerException.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.gpay.view.PaymentCardRadioGroup;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;

public final class FragmentGooglePaySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but the binding built from the view found under R.id.account; callers reach the
   * included layout through it.
   */
  @NonNull
  public final ViewAccountStatusBinding account;

  @NonNull
  public final Barrier actionButtonsBarrier;

  @NonNull
  public final TextView billingAddressTextView;

  @NonNull
  public final PaymentCardRadioGroup cardsRadioGroup;

  @NonNull
  public final MirroredCheckBox defaultForGPayCheckBox;

  @NonNull
  public final ScrollView gPaySettingsContainer;

  @NonNull
  public final Button removeButton;

  private FragmentGooglePaySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAccountStatusBinding account, @NonNull Barrier actionButtonsBarrier,
      @NonNull TextView billingAddressTextView, @NonNull PaymentCardRadioGroup cardsRadioGroup,
      @NonNull MirroredCheckBox defaultForGPayCheckBox, @NonNull ScrollView gPaySettingsContainer,
      @NonNull Button removeButton) {
    this.rootView = rootView;
    this.account = account;
    this.actionButtonsBarrier = actionButtonsBarrier;
    this.billingAddressTextView = billingAddressTextView;
    this.cardsRadioGroup = cardsRadioGroup;
    this.defaultForGPayCheckBox = defaultForGPayCheckBox;
    this.gPaySettingsContainer = gPaySettingsContainer;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGooglePaySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGooglePaySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attach is false. The root is added
    // afterwards when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_google_pay_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGooglePaySettingsBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it identifies exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.account;
      // Looked up as a plain View and checked first, so a missing account include is reported
      // before any other view. Its binding is built immediately, before the remaining lookups run.
      View account = rootView.findViewById(id);
      if (account == null) {
        break missingId;
      }
      // Built from the found view by that class's own bind; anything it throws leaves this method
      // before the barrier and later views are checked.
      ViewAccountStatusBinding binding_account = ViewAccountStatusBinding.bind(account);

      id = R.id.actionButtonsBarrier;
      Barrier actionButtonsBarrier = rootView.findViewById(id);
      if (actionButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.billingAddressTextView;
      TextView billingAddressTextView = rootView.findViewById(id);
      if (billingAddressTextView == null) {
        break missingId;
      }

      id = R.id.cardsRadioGroup;
      PaymentCardRadioGroup cardsRadioGroup = rootView.findViewById(id);
      if (cardsRadioGroup == null) {
        break missingId;
      }

      id = R.id.defaultForGPayCheckBox;
      MirroredCheckBox defaultForGPayCheckBox = rootView.findViewById(id);
      if (defaultForGPayCheckBox == null) {
        break missingId;
      }

      id = R.id.gPaySettingsContainer;
      ScrollView gPaySettingsContainer = rootView.findViewById(id);
      if (gPaySettingsContainer == null) {
        break missingId;
      }

      id = R.id.removeButton;
      Button removeButton = rootView.findViewById(id);
      if (removeButton == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new FragmentGooglePaySettingsBinding((ConstraintLayout) rootView, binding_account,
          actionButtonsBarrier, billingAddressTextView, cardsRadioGroup, defaultForGPayCheckBox,
          gPaySettingsContainer, removeButton);
    }
    // For example, if only removeButton is missing, id still holds R.id.removeButton and the
    // message ends in id/removeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
