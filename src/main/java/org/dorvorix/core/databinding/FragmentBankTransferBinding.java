/*
 * Binds the bank transfer form layout, whose root is a ScrollView, to twelve typed view fields.
 * inflate builds the tree from R.layout.fragment_bank_transfer, attaches it to a parent if asked,
 * and passes the root to bind. bind resolves the ids one by one in a fixed order and builds the
 * instance only when all twelve are found. The first missing id stops the lookup and is reported
 * by name.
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
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.components.dropdown.account.CalculatedAccountDropdown;
import org.dorvorix.core.components.dropdown.payee.PayeeDropdown;
import org.dorvorix.core.components.dropdown.paymentreason.PaymentReasonDropdown;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentBankTransferBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CalculatedAccountDropdown accountDropdown;

  /**
   * accountDropdown and accountDropdownContainer are separate lookups; bind never checks that one
   * sits inside the other.
   */
  @NonNull
  public final LinearLayout accountDropdownContainer;

  @NonNull
  public final LinearLayout actionButtonsContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final PaymentReasonDropdown choosePaymentReason;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CurrencyDisplayBoard currenciesBoard;

  @NonNull
  public final MirroredCheckBox emailConfirmationCheckbox;

  @NonNull
  public final SectionHeader headerSource;

  @NonNull
  public final FloatingLabelEditText note;

  @NonNull
  public final PayeeDropdown payeeDropdown;

  @NonNull
  public final SectionHeader paymentInfo;

  /**
   * Takes the views in the order bind finds them, which is alphabetical by id. Swapping same-typed
   * arguments, such as cancelButton with continueButton or headerSource with paymentInfo, would
   * still compile, so check the order when editing.
   */
  private FragmentBankTransferBinding(@NonNull ScrollView rootView,
      @NonNull CalculatedAccountDropdown accountDropdown,
      @NonNull LinearLayout accountDropdownContainer,
      @NonNull LinearLayout actionButtonsContainer, @NonNull Button cancelButton,
      @NonNull PaymentReasonDropdown choosePaymentReason, @NonNull Button continueButton,
      @NonNull CurrencyDisplayBoard currenciesBoard,
      @NonNull MirroredCheckBox emailConfirmationCheckbox, @NonNull SectionHeader headerSource,
      @NonNull FloatingLabelEditText note, @NonNull PayeeDropdown payeeDropdown,
      @NonNull SectionHeader paymentInfo) {
    this.rootView = rootView;
    this.accountDropdown = accountDropdown;
    this.accountDropdownContainer = accountDropdownContainer;
    this.actionButtonsContainer = actionButtonsContainer;
    this.cancelButton = cancelButton;
    this.choosePaymentReason = choosePaymentReason;
    this.continueButton = continueButton;
    this.currenciesBoard = currenciesBoard;
    this.emailConfirmationCheckbox = emailConfirmationCheckbox;
    this.headerSource = headerSource;
    this.note = note;
    this.payeeDropdown = payeeDropdown;
    this.paymentInfo = paymentInfo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent, when given, only informs layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_bank_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBankTransferBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountDropdown;
      CalculatedAccountDropdown accountDropdown = rootView.findViewById(id);
      if (accountDropdown == null) {
        break missingId;
      }

      id = R.id.accountDropdownContainer;
      LinearLayout accountDropdownContainer = rootView.findViewById(id);
      if (accountDropdownContainer == null) {
        break missingId;
      }

      id = R.id.actionButtonsContainer;
      LinearLayout actionButtonsContainer = rootView.findViewById(id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, such as choose_payment_reason beside
      // continueButton, so each R.id name must be copied exactly from the layout.
      id = R.id.choose_payment_reason;
      PaymentReasonDropdown choosePaymentReason = rootView.findViewById(id);
      if (choosePaymentReason == null) {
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

      // The id names email_confirmation_checkbox and note are also bound by
      // FragmentBankTransferConfirmationBinding; findViewById searches only under this root, so
      // the two layouts do not clash.
      id = R.id.email_confirmation_checkbox;
      MirroredCheckBox emailConfirmationCheckbox = rootView.findViewById(id);
      if (emailConfirmationCheckbox == null) {
        break missingId;
      }

      id = R.id.headerSource;
      SectionHeader headerSource = rootView.findViewById(id);
      if (headerSource == null) {
        break missingId;
      }

      id = R.id.note;
      FloatingLabelEditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.payeeDropdown;
      PayeeDropdown payeeDropdown = rootView.findViewById(id);
      if (payeeDropdown == null) {
        break missingId;
      }

      id = R.id.paymentInfo;
      SectionHeader paymentInfo = rootView.findViewById(id);
      if (paymentInfo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; any other root type throws
      // ClassCastException after all twelve lookups succeed.
      return new FragmentBankTransferBinding((ScrollView) rootView, accountDropdown,
          accountDropdownContainer, actionButtonsContainer, cancelButton, choosePaymentReason,
          continueButton, currenciesBoard, emailConfirmationCheckbox, headerSource, note,
          payeeDropdown, paymentInfo);
    }
    // Example: if cancelButton is absent, bind breaks with id set to R.id.cancelButton, so the
    // message names cancelButton and no later view, such as note, is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
