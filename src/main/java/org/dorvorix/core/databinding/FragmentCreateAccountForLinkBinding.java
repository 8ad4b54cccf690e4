/*
 * Binds the fragment_create_account_for_link layout, a ConstraintLayout root, to typed final
 * fields for a CurrencyDropdown, a FloatingLabelEditText and a DoubleButtonsView. The inflate
 * overloads inflate detached, attach by hand on request and defer to bind. bind checks each id in
 * order and constructs the binding only when all three views are found.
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
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentCreateAccountForLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CurrencyDropdown accountCurrency;

  @NonNull
  public final FloatingLabelEditText accountName;

  @NonNull
  public final DoubleButtonsView actionButtons;

  private FragmentCreateAccountForLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurrencyDropdown accountCurrency, @NonNull FloatingLabelEditText accountName,
      @NonNull DoubleButtonsView actionButtons) {
    this.rootView = rootView;
    this.accountCurrency = accountCurrency;
    this.accountName = accountName;
    this.actionButtons = actionButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountForLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountForLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attachment is left to the
    // next lines, so the return value stays the layout's root.
    View root = inflater.inflate(R.layout.fragment_create_account_for_link, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountForLinkBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountCurrency;
      CurrencyDropdown accountCurrency = rootView.findViewById(id);
      if (accountCurrency == null) {
        // This is the first lookup. If this id is absent, the later two are never searched and the
        // message names this one.
        break missingId;
      }

      id = R.id.accountName;
      FloatingLabelEditText accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.actionButtons;
      DoubleButtonsView actionButtons = rootView.findViewById(id);
      if (actionButtons == null) {
        // Example: with both inputs present but no actionButtons, id equals R.id.actionButtons at
        // this break.
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast. Otherwise ClassCastException
      // follows the successful lookups.
      return new FragmentCreateAccountForLinkBinding((ConstraintLayout) rootView, accountCurrency,
          accountName, actionButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
