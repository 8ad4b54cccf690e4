/*
 * Binds the currency_selector layout: a ConstraintLayout holding an amount input, a currency
 * dropdown and a vertical guideline. Inflating always ends in bind, which looks up the three
 * children in order and returns an instance only if all are present. A missing child turns into a
 * NullPointerException that carries the resource name of the first absent ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class CurrencySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingLabelEditText amountEditText;

  /**
   * Dropdown to choose currency
   */
  @NonNull
  public final CurrencyDropdown currencyChooser;

  @NonNull
  public final Guideline glVertical35p;

  private CurrencySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingLabelEditText amountEditText, @NonNull CurrencyDropdown currencyChooser,
      @NonNull Guideline glVertical35p) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.currencyChooser = currencyChooser;
    this.glVertical35p = glVertical35p;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrencySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the next step decides whether the root is actually
    // added to it.
    View root = inflater.inflate(R.layout.currency_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencySelectorBinding bind(@NonNull View rootView) {
    int id;
    // Control leaves this block only by returning a finished binding or by breaking out with id
    // pointing at the missing view.
    missingId: {
      id = R.id.amount_edit_text;
      FloatingLabelEditText amountEditText = rootView.findViewById(id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.currency_chooser;
      CurrencyDropdown currencyChooser = rootView.findViewById(id);
      if (currencyChooser == null) {
        break missingId;
      }

      id = R.id.glVertical35p;
      // A Guideline is looked up like any other view, so a layout without it makes bind throw
      // here.
      Guideline glVertical35p = rootView.findViewById(id);
      if (glVertical35p == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new CurrencySelectorBinding((ConstraintLayout) rootView, amountEditText,
          currencyChooser, glVertical35p);
    }
    // The failure is reported as a NullPointerException whose message ends with the resource name
    // of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
