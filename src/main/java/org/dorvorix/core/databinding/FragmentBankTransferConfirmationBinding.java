/*
 * Binds the bank transfer confirmation layout, a ScrollView root holding ten typed views, among
 * them the account display, payee details, two section headers and confirm and cancel buttons.
 * inflate creates the tree from R.layout.fragment_bank_transfer_confirmation, attaches it only on
 * request, and calls bind. bind checks the ten ids in order, then either returns an instance over
 * them or throws for the first one missing.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.sendmoney.view.PayeeBankingDetails;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.views.account.AccountTextView;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentBankTransferConfirmationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AccountTextView accountView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CurrencyDisplayBoard currenciesBoard;

  @NonNull
  public final MirroredCheckBox emailConfirmationCheckbox;

  /**
   * note and paymentReason share the FloatingLabelEditText type, as paymentInfoHeader and
   * sourceHeader share SectionHeader, so only their ids keep them apart in bind.
   */
  @NonNull
  public final FloatingLabelEditText note;

  @NonNull
  public final PayeeBankingDetails payeeBankingDetails;

  @NonNull
  public final SectionHeader paymentInfoHeader;

  /**
   * Here the payment reason is a FloatingLabelEditText, whereas FragmentBankTransferBinding binds
   * a PaymentReasonDropdown under a different id.
   */
  @NonNull
  public final FloatingLabelEditText paymentReason;

  @NonNull
  public final SectionHeader sourceHeader;

  private FragmentBankTransferConfirmationBinding(@NonNull ScrollView rootView,
      @NonNull AccountTextView accountView, @NonNull Button buttonConfirm, @NonNull Button cancel,
      @NonNull CurrencyDisplayBoard currenciesBoard,
      @NonNull MirroredCheckBox emailConfirmationCheckbox, @NonNull FloatingLabelEditText note,
      @NonNull PayeeBankingDetails payeeBankingDetails, @NonNull SectionHeader paymentInfoHeader,
      @NonNull FloatingLabelEditText paymentReason, @NonNull SectionHeader sourceHeader) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.buttonConfirm = buttonConfirm;
    this.cancel = cancel;
    this.currenciesBoard = currenciesBoard;
    this.emailConfirmationCheckbox = emailConfirmationCheckbox;
    this.note = note;
    this.payeeBankingDetails = payeeBankingDetails;
    this.paymentInfoHeader = paymentInfoHeader;
    this.paymentReason = paymentReason;
    this.sourceHeader = sourceHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankTransferConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankTransferConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bank_transfer_confirmation, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankTransferConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // This layout uses snake_case ids throughout, so R.id.account_view maps to the field
      // accountView and currencies_board maps to currenciesBoard.
      id = R.id.account_view;
      AccountTextView accountView = rootView.findViewById(id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      Button buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      // FragmentBankTransferBinding looks up R.id.currenciesBoard, but this layout's board is
      // found under R.id.currencies_board, so the two ids are distinct.
      id = R.id.currencies_board;
      CurrencyDisplayBoard currenciesBoard = rootView.findViewById(id);
      if (currenciesBoard == null) {
        break missingId;
      }

      id = R.id.email_confirmation_checkbox;
      MirroredCheckBox emailConfirmationCheckbox = rootView.findViewById(id);
      if (emailConfirmationCheckbox == null) {
        break missingId;
      }

      id = R.id.note;
      FloatingLabelEditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.payee_banking_details;
      PayeeBankingDetails payeeBankingDetails = rootView.findViewById(id);
      if (payeeBankingDetails == null) {
        break missingId;
      }

      id = R.id.payment_info_header;
      SectionHeader paymentInfoHeader = rootView.findViewById(id);
      if (paymentInfoHeader == null) {
        break missingId;
      }

      id = R.id.payment_reason;
      FloatingLabelEditText paymentReason = rootView.findViewById(id);
      if (paymentReason == null) {
        break missingId;
      }

      id = R.id.source_header;
      SectionHeader sourceHeader = rootView.findViewById(id);
      if (sourceHeader == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast requires the root element to be a
      // ScrollView.
      return new FragmentBankTransferConfirmationBinding((ScrollView) rootView, accountView,
          buttonConfirm, cancel, currenciesBoard, emailConfirmationCheckbox, note,
          payeeBankingDetails, paymentInfoHeader, paymentReason, sourceHeader);
    }
    // Example: with every view present except payment_reason, id holds R.id.payment_reason at the
    // break, and source_header is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
