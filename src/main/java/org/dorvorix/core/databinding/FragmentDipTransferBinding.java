/*
 * Binds the fragment_dip_transfer layout. Its ConstraintLayout root holds account and payee
 * dropdowns, a currency board, a note field, a section header, two buttons, a barrier and two
 * linear containers, plus an included layout exposed as a nested UnknownPayeePhoneEditTextBinding.
 * Both inflate overloads end in bind. bind finds every child by id in a fixed order and stops at
 * the first one it cannot find, reporting that view by resource name. If all are found, it builds
 * an instance whose public fields hold them.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.account.CalculatedAccountDropdown;
import org.dorvorix.core.components.dropdown.contact.ContactDropdown;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentDipTransferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalculatedAccountDropdown accountDropdown;

  /**
   * Checked like every other child, so a layout without this barrier makes bind fail even though
   * the barrier draws nothing itself.
   */
  @NonNull
  public final Barrier actionButtonsBarrier;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CurrencyDisplayBoard currenciesBoard;

  @NonNull
  public final FloatingLabelEditText note;

  @NonNull
  public final LinearLayout payeeContainer;

  @NonNull
  public final ContactDropdown payeeDropdown;

  @NonNull
  public final SectionHeader paymentInfo;

  @NonNull
  public final LinearLayout sourceAccountContainer;

  /**
   * Holds the binding built from the view found under R.id.unknownPayee, not that view itself, so
   * callers reach the included layout through this object.
   */
  @NonNull
  public final UnknownPayeePhoneEditTextBinding unknownPayee;

  private FragmentDipTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalculatedAccountDropdown accountDropdown, @NonNull Barrier actionButtonsBarrier,
      @NonNull Button cancelButton, @NonNull Button continueButton,
      @NonNull CurrencyDisplayBoard currenciesBoard, @NonNull FloatingLabelEditText note,
      @NonNull LinearLayout payeeContainer, @NonNull ContactDropdown payeeDropdown,
      @NonNull SectionHeader paymentInfo, @NonNull LinearLayout sourceAccountContainer,
      @NonNull UnknownPayeePhoneEditTextBinding unknownPayee) {
    this.rootView = rootView;
    this.accountDropdown = accountDropdown;
    this.actionButtonsBarrier = actionButtonsBarrier;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.currenciesBoard = currenciesBoard;
    this.note = note;
    this.payeeContainer = payeeContainer;
    this.payeeDropdown = payeeDropdown;
    this.paymentInfo = paymentInfo;
    this.sourceAccountContainer = sourceAccountContainer;
    this.unknownPayee = unknownPayee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDipTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but attach set to false, so parent only supplies layout parameters.
   * The root is added by hand when attachToParent is true, which means parent must be non-null
   * whenever that flag is set.
   */
  @NonNull
  public static FragmentDipTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dip_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDipTransferBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so once a break jumps out of the labeled block it still
    // holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups follow the order of the fields, starting with accountDropdown, so when several
      // views are missing the exception names only the earliest one.
      id = R.id.accountDropdown;
      CalculatedAccountDropdown accountDropdown = rootView.findViewById(id);
      if (accountDropdown == null) {
        break missingId;
      }

      id = R.id.actionButtonsBarrier;
      Barrier actionButtonsBarrier = rootView.findViewById(id);
      if (actionButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.currenciesBoard;
      CurrencyDisplayBoard currenciesBoard = rootView.findViewById(id);
      if (currenciesBoard == null) {
        break missingId;
      }

      id = R.id.note;
      FloatingLabelEditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.payeeContainer;
      LinearLayout payeeContainer = rootView.findViewById(id);
      if (payeeContainer == null) {
        break missingId;
      }

      id = R.id.payeeDropdown;
      ContactDropdown payeeDropdown = rootView.findViewById(id);
      if (payeeDropdown == null) {
        break missingId;
      }

      id = R.id.paymentInfo;
      SectionHeader paymentInfo = rootView.findViewById(id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.sourceAccountContainer;
      LinearLayout sourceAccountContainer = rootView.findViewById(id);
      if (sourceAccountContainer == null) {
        break missingId;
      }

      id = R.id.unknownPayee;
      // Fetched as a plain View because only its presence matters here; typed access to its
      // contents comes from the nested binding built on the next line.
      View unknownPayee = rootView.findViewById(id);
      if (unknownPayee == null) {
        break missingId;
      }
      // Runs only after all eleven lookups have succeeded, so any failure raised inside that
      // class's bind comes after every direct child here has been found.
      UnknownPayeePhoneEditTextBinding binding_unknownPayee = UnknownPayeePhoneEditTextBinding.bind(unknownPayee);

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception below.
      return new FragmentDipTransferBinding((ConstraintLayout) rootView, accountDropdown,
          actionButtonsBarrier, cancelButton, continueButton, currenciesBoard, note, payeeContainer,
          payeeDropdown, paymentInfo, sourceAccountContainer, binding_unknownPayee);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so a missing note view, for example, gives a message ending in
    // id/note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
