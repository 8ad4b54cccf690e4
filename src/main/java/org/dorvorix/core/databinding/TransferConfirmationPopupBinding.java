/*
 * Binds the transfer_confirmation_popup layout under a ConstraintLayout root: a currency board,
 * two floating-label text fields for the note and payment reason, a section header for the message
 * and a client preview of the payee. inflate creates the tree and hands its root to bind, which
 * resolves the five children in a fixed order. The first missing ID stops the lookups and is
 * reported by resource name in a NullPointerException; otherwise every field of the returned
 * holder is set.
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
import org.dorvorix.core.views.ClientPreviewView;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class TransferConfirmationPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CurrencyDisplayBoard currenciesBoard;

  /**
   * note and paymentReason share a type, so only their IDs, note and payment_reason, tell them
   * apart in bind.
   */
  @NonNull
  public final FloatingLabelEditText note;

  @NonNull
  public final FloatingLabelEditText paymentReason;

  @NonNull
  public final SectionHeader popupMessage;

  @NonNull
  public final ClientPreviewView transferPreviewPayee;

  private TransferConfirmationPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CurrencyDisplayBoard currenciesBoard, @NonNull FloatingLabelEditText note,
      @NonNull FloatingLabelEditText paymentReason, @NonNull SectionHeader popupMessage,
      @NonNull ClientPreviewView transferPreviewPayee) {
    this.rootView = rootView;
    this.currenciesBoard = currenciesBoard;
    this.note = note;
    this.paymentReason = paymentReason;
    this.popupMessage = popupMessage;
    this.transferPreviewPayee = transferPreviewPayee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferConfirmationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root; returning the parent would
    // make bind search the wrong tree.
    View root = inflater.inflate(R.layout.transfer_confirmation_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferConfirmationPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is currencies_board, note, payment_reason, popup_message,
    // transfer_preview_payee. If the first two exist but payment_reason does not, the exception
    // names payment_reason and the last two are never searched.
    missingId: {
      id = R.id.currencies_board;
      CurrencyDisplayBoard currenciesBoard = (CurrencyDisplayBoard) rootView.findViewById(id);
      if (currenciesBoard == null) {
        break missingId;
      }

      id = R.id.note;
      FloatingLabelEditText note = (FloatingLabelEditText) rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.payment_reason;
      FloatingLabelEditText paymentReason = (FloatingLabelEditText) rootView.findViewById(id);
      if (paymentReason == null) {
        break missingId;
      }

      id = R.id.popup_message;
      SectionHeader popupMessage = (SectionHeader) rootView.findViewById(id);
      if (popupMessage == null) {
        break missingId;
      }

      id = R.id.transfer_preview_payee;
      ClientPreviewView transferPreviewPayee = (ClientPreviewView) rootView.findViewById(id);
      if (transferPreviewPayee == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast to ConstraintLayout here.
      return new TransferConfirmationPopupBinding((ConstraintLayout) rootView, currenciesBoard, note,
          paymentReason, popupMessage, transferPreviewPayee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
