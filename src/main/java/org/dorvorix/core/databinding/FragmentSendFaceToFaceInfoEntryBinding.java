/*
 * Binds the fragment_send_face_to_face_info_entry layout to typed fields: a scroll view holding an
 * account dropdown, a currency display board, a note field, two section headers, and continue and
 * cancel buttons. inflate builds the view tree and passes it to bind. bind looks up all seven
 * children by ID before anything is constructed, so a returned binding never holds a null field.
 * Callers keep the binding and read its public fields rather than calling findViewById themselves.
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
import org.dorvorix.core.components.dropdown.account.CalculatedAccountDropdown;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentSendFaceToFaceInfoEntryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CalculatedAccountDropdown accountDropdown;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final Button cancel;

  @NonNull
  public final CurrencyDisplayBoard currenciesBoard;

  @NonNull
  public final SectionHeader headerPaymentDetails;

  @NonNull
  public final FloatingLabelEditText note;

  @NonNull
  public final SectionHeader paymentInfoHeader;

  /**
   * Private, so the only way in is through bind, which has already checked every argument against
   * null.
   */
  private FragmentSendFaceToFaceInfoEntryBinding(@NonNull ScrollView rootView,
      @NonNull CalculatedAccountDropdown accountDropdown, @NonNull Button buttonContinue,
      @NonNull Button cancel, @NonNull CurrencyDisplayBoard currenciesBoard,
      @NonNull SectionHeader headerPaymentDetails, @NonNull FloatingLabelEditText note,
      @NonNull SectionHeader paymentInfoHeader) {
    this.rootView = rootView;
    this.accountDropdown = accountDropdown;
    this.buttonContinue = buttonContinue;
    this.cancel = cancel;
    this.currenciesBoard = currenciesBoard;
    this.headerPaymentDetails = headerPaymentDetails;
    this.note = note;
    this.paymentInfoHeader = paymentInfoHeader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSendFaceToFaceInfoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendFaceToFaceInfoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only sets layout parameters during inflation. Attaching is left to
    // the step below so that it follows the caller's flag, and attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_send_face_to_face_info_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendFaceToFaceInfoEntryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first missing view. Because id is set before each
    // lookup, it then names that view, and getResourceName below turns it into a readable name for
    // the exception.
    missingId: {
      id = R.id.account_dropdown;
      // findViewById searches the root and its descendants and casts the result to the declared
      // type. A view with this ID but of another class therefore throws ClassCastException instead
      // of being reported as missing.
      CalculatedAccountDropdown accountDropdown = rootView.findViewById(id);
      if (accountDropdown == null) {
        break missingId;
      }

      id = R.id.button_continue;
      Button buttonContinue = rootView.findViewById(id);
      if (buttonContinue == null) {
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

      id = R.id.header_payment_details;
      SectionHeader headerPaymentDetails = rootView.findViewById(id);
      if (headerPaymentDetails == null) {
        break missingId;
      }

      id = R.id.note;
      FloatingLabelEditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.payment_info_header;
      SectionHeader paymentInfoHeader = rootView.findViewById(id);
      if (paymentInfoHeader == null) {
        break missingId;
      }

      return new FragmentSendFaceToFaceInfoEntryBinding((ScrollView) rootView, accountDropdown,
          buttonContinue, cancel, currenciesBoard, headerPaymentDetails, note, paymentInfoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
