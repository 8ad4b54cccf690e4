/*
 * Gives typed access to the views of the dip_transfer_confirmation layout, whose root is a
 * ScrollView. The children are two ClientPreviewViews, an avatar container, confirm and cancel
 * buttons, a currency display board, a section header and a note field. inflate builds the tree
 * and passes it to bind. bind finds all eight children by ID in field order and builds the object
 * only when none is missing; at the first missing one it throws a NullPointerException carrying
 * that view's resource name.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.ClientPreviewView;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class DipTransferConfirmationBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView; a ScrollView holds a single direct child, so every field
   * below is found by findViewById among nested descendants, not among direct children.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Refers to a different view from transferPreviewPayee, though both have the same type; the two
   * are looked up by separate IDs.
   */
  @NonNull
  public final ClientPreviewView accountPreviewFrom;

  @NonNull
  public final LinearLayout avatarContainer;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CurrencyDisplayBoard currenciesBoard;

  @NonNull
  public final SectionHeader header;

  @NonNull
  public final FloatingLabelEditText note;

  @NonNull
  public final ClientPreviewView transferPreviewPayee;

  /**
   * Private; bind is the only caller and passes references already checked for null.
   */
  private DipTransferConfirmationBinding(@NonNull ScrollView rootView,
                                         @NonNull ClientPreviewView accountPreviewFrom,
                                         @NonNull LinearLayout avatarContainer,
                                         @NonNull Button buttonConfirm, @NonNull Button cancel,
                                         @NonNull CurrencyDisplayBoard currenciesBoard,
                                         @NonNull SectionHeader header, @NonNull FloatingLabelEditText note,
                                         @NonNull ClientPreviewView transferPreviewPayee) {
    this.rootView = rootView;
    this.accountPreviewFrom = accountPreviewFrom;
    this.avatarContainer = avatarContainer;
    this.buttonConfirm = buttonConfirm;
    this.cancel = cancel;
    this.currenciesBoard = currenciesBoard;
    this.header = header;
    this.note = note;
    this.transferPreviewPayee = transferPreviewPayee;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and must be
   * attached by the caller.
   */
  @NonNull
  public static DipTransferConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DipTransferConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching is left to the step below, so
    // the returned view is the ScrollView root.
    View root = inflater.inflate(R.layout.dip_transfer_confirmation, parent, false);
    // attachToParent true assumes a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DipTransferConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Every null result breaks out of this labeled block to the exception code after it. id is
    // assigned before each lookup, so it names the view that failed, and only the first failure in
    // order is reported.
    missingId: {
      id = R.id.account_preview_from;
      ClientPreviewView accountPreviewFrom = rootView.findViewById(id);
      if (accountPreviewFrom == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      LinearLayout avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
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

      id = R.id.currencies_board;
      CurrencyDisplayBoard currenciesBoard = rootView.findViewById(id);
      if (currenciesBoard == null) {
        break missingId;
      }

      id = R.id.header;
      SectionHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.note;
      FloatingLabelEditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.transfer_preview_payee;
      ClientPreviewView transferPreviewPayee = rootView.findViewById(id);
      if (transferPreviewPayee == null) {
        break missingId;
      }

      // Only reached when all eight views were found.
      return new DipTransferConfirmationBinding((ScrollView) rootView, accountPreviewFrom,
          avatarContainer, buttonConfirm, cancel, currenciesBoard, header, note,
          transferPreviewPayee);
    }
    // getResourceName gives the package:type/entry name of the failed ID and throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
