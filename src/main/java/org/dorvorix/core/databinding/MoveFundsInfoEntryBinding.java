/*
 * Collects the views of the move_funds_info_entry layout: a ScrollView containing source and
 * destination account dropdowns, section headers, a currency board, a note field, cancel and
 * confirm buttons and a footer text. inflate creates the tree from the layout, optionally attaches
 * it to a parent, and passes the root to bind. bind resolves all eleven children by ID in the
 * order the fields are declared, and constructs the holder only when every lookup succeeds.
 * Because the fields are final and set once, a binding stays tied to the views found at bind time.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.account.BalanceAccountDropdown;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class MoveFundsInfoEntryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Source and destination dropdowns share the BalanceAccountDropdown type, so only the IDs keep
   * them apart; swapping the two IDs in bind would still compile but bind them the wrong way
   * round.
   */
  @NonNull
  public final BalanceAccountDropdown destinationAccountDropdown;

  @NonNull
  public final SectionHeader destinationHeader;

  @NonNull
  public final SectionHeader detailsHeader;

  @NonNull
  public final LinearLayout moveFundsButtonLayout;

  @NonNull
  public final Button moveFundsCancelButton;

  @NonNull
  public final Button moveFundsConfirmButton;

  @NonNull
  public final CurrencyDisplayBoard moveFundsInfoEntryCurrenciesBoard;

  @NonNull
  public final FloatingLabelEditText moveFundsInfoEntryNote;

  @NonNull
  public final BalanceAccountDropdown sourceAccountDropdown;

  @NonNull
  public final SectionHeader sourceHeader;

  @NonNull
  public final TextView topupFooterInfo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private MoveFundsInfoEntryBinding(@NonNull ScrollView rootView,
      @NonNull BalanceAccountDropdown destinationAccountDropdown,
      @NonNull SectionHeader destinationHeader, @NonNull SectionHeader detailsHeader,
      @NonNull LinearLayout moveFundsButtonLayout, @NonNull Button moveFundsCancelButton,
      @NonNull Button moveFundsConfirmButton,
      @NonNull CurrencyDisplayBoard moveFundsInfoEntryCurrenciesBoard,
      @NonNull FloatingLabelEditText moveFundsInfoEntryNote,
      @NonNull BalanceAccountDropdown sourceAccountDropdown, @NonNull SectionHeader sourceHeader,
      @NonNull TextView topupFooterInfo) {
    this.rootView = rootView;
    this.destinationAccountDropdown = destinationAccountDropdown;
    this.destinationHeader = destinationHeader;
    this.detailsHeader = detailsHeader;
    this.moveFundsButtonLayout = moveFundsButtonLayout;
    this.moveFundsCancelButton = moveFundsCancelButton;
    this.moveFundsConfirmButton = moveFundsConfirmButton;
    this.moveFundsInfoEntryCurrenciesBoard = moveFundsInfoEntryCurrenciesBoard;
    this.moveFundsInfoEntryNote = moveFundsInfoEntryNote;
    this.sourceAccountDropdown = sourceAccountDropdown;
    this.sourceHeader = sourceHeader;
    this.topupFooterInfo = topupFooterInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MoveFundsInfoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoveFundsInfoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater's return value equal to the ScrollView root; parent,
    // if any, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.move_funds_info_entry, parent, false);
    // With attachToParent true a null parent makes addView throw, so callers must pass a parent
    // whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoveFundsInfoEntryBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its ID.
    int id;
    // Each step first stores the ID it is about to look up, so at the break id names the lookup
    // that returned null; with both dropdowns missing the message names
    // destination_account_dropdown since it is checked first.
    missingId: {
      id = R.id.destination_account_dropdown;
      // findViewById infers the target type from the variable, so a view with this ID of another
      // class throws ClassCastException here rather than being reported as missing.
      BalanceAccountDropdown destinationAccountDropdown = rootView.findViewById(id);
      if (destinationAccountDropdown == null) {
        break missingId;
      }

      id = R.id.destination_header;
      SectionHeader destinationHeader = rootView.findViewById(id);
      if (destinationHeader == null) {
        break missingId;
      }

      id = R.id.details_header;
      SectionHeader detailsHeader = rootView.findViewById(id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.move_funds_button_layout;
      LinearLayout moveFundsButtonLayout = rootView.findViewById(id);
      if (moveFundsButtonLayout == null) {
        break missingId;
      }

      id = R.id.move_funds_cancel_button;
      Button moveFundsCancelButton = rootView.findViewById(id);
      if (moveFundsCancelButton == null) {
        break missingId;
      }

      id = R.id.move_funds_confirm_button;
      Button moveFundsConfirmButton = rootView.findViewById(id);
      if (moveFundsConfirmButton == null) {
        break missingId;
      }

      id = R.id.move_funds_info_entry_currencies_board;
      CurrencyDisplayBoard moveFundsInfoEntryCurrenciesBoard = rootView.findViewById(id);
      if (moveFundsInfoEntryCurrenciesBoard == null) {
        break missingId;
      }

      id = R.id.move_funds_info_entry_note;
      FloatingLabelEditText moveFundsInfoEntryNote = rootView.findViewById(id);
      if (moveFundsInfoEntryNote == null) {
        break missingId;
      }

      id = R.id.source_account_dropdown;
      BalanceAccountDropdown sourceAccountDropdown = rootView.findViewById(id);
      if (sourceAccountDropdown == null) {
        break missingId;
      }

      id = R.id.source_header;
      SectionHeader sourceHeader = rootView.findViewById(id);
      if (sourceHeader == null) {
        break missingId;
      }

      id = R.id.topup_footer_info;
      TextView topupFooterInfo = rootView.findViewById(id);
      if (topupFooterInfo == null) {
        break missingId;
      }

      // The ScrollView cast fails with ClassCastException if bind is given a root of another type.
      return new MoveFundsInfoEntryBinding((ScrollView) rootView, destinationAccountDropdown,
          destinationHeader, detailsHeader, moveFundsButtonLayout, moveFundsCancelButton,
          moveFundsConfirmButton, moveFundsInfoEntryCurrenciesBoard, moveFundsInfoEntryNote,
          sourceAccountDropdown, sourceHeader, topupFooterInfo);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
