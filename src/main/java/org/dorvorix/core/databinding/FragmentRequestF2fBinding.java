/*
 * Holds typed references to the ten required views of the fragment_request_f2f layout, under a
 * ScrollView root. inflate builds the layout and delegates to bind. bind looks up each view by id
 * in a fixed order and constructs the binding only when every view is present. The set includes a
 * ConstraintLayout Barrier, which is checked like the visible views. The first missing id ends the
 * lookups with an exception that names that id.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.account.F2FDestinationAccountDropdown;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentRequestF2fBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout accountsContainer;

  /**
   * A Barrier draws nothing itself; it positions constraints relative to the views it references,
   * yet bind still requires it to exist.
   */
  @NonNull
  public final Barrier actionButtonsBarrier;

  @NonNull
  public final LinearLayout actionButtonsContainer;

  /**
   * cancelButton and continueButton share the Button type, so only the ids used in bind keep them
   * apart; a swapped id would still compile and bind.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final CurrencyDisplayBoard currenciesBoard;

  @NonNull
  public final F2FDestinationAccountDropdown destinationAccount;

  /**
   * destinationHeader and detailsHeader are both SectionHeader, so a mix-up between their ids in
   * bind would go unnoticed by the type system.
   */
  @NonNull
  public final SectionHeader destinationHeader;

  @NonNull
  public final SectionHeader detailsHeader;

  @NonNull
  public final FloatingLabelEditText note;

  /**
   * Argument order must match the field assignments. Several parameters share a type (two Buttons,
   * two SectionHeaders), so a swapped argument would compile without error.
   */
  private FragmentRequestF2fBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout accountsContainer, @NonNull Barrier actionButtonsBarrier,
      @NonNull LinearLayout actionButtonsContainer, @NonNull Button cancelButton,
      @NonNull Button continueButton, @NonNull CurrencyDisplayBoard currenciesBoard,
      @NonNull F2FDestinationAccountDropdown destinationAccount,
      @NonNull SectionHeader destinationHeader, @NonNull SectionHeader detailsHeader,
      @NonNull FloatingLabelEditText note) {
    this.rootView = rootView;
    this.accountsContainer = accountsContainer;
    this.actionButtonsBarrier = actionButtonsBarrier;
    this.actionButtonsContainer = actionButtonsContainer;
    this.cancelButton = cancelButton;
    this.continueButton = continueButton;
    this.currenciesBoard = currenciesBoard;
    this.destinationAccount = destinationAccount;
    this.destinationHeader = destinationHeader;
    this.detailsHeader = detailsHeader;
    this.note = note;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestF2fBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestF2fBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root layout params from that parent
    // without attaching it; addView then attaches it, and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_request_f2f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestF2fBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // id is reassigned before each lookup so that a break leaves it naming the failed view. For
      // example, if destinationAccount is missing, the six earlier lookups succeed, id equals
      // R.id.destinationAccount, and those six views are dropped.
      id = R.id.accountsContainer;
      FrameLayout accountsContainer = rootView.findViewById(id);
      if (accountsContainer == null) {
        break missingId;
      }

      id = R.id.actionButtonsBarrier;
      Barrier actionButtonsBarrier = rootView.findViewById(id);
      if (actionButtonsBarrier == null) {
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

      id = R.id.destinationAccount;
      F2FDestinationAccountDropdown destinationAccount = rootView.findViewById(id);
      if (destinationAccount == null) {
        break missingId;
      }

      id = R.id.destinationHeader;
      SectionHeader destinationHeader = rootView.findViewById(id);
      if (destinationHeader == null) {
        break missingId;
      }

      id = R.id.detailsHeader;
      SectionHeader detailsHeader = rootView.findViewById(id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.note;
      FloatingLabelEditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      // The cast to ScrollView comes after all ten lookups, so a missing view is reported before a
      // wrong root type could throw ClassCastException.
      return new FragmentRequestF2fBinding((ScrollView) rootView, accountsContainer,
          actionButtonsBarrier, actionButtonsContainer, cancelButton, continueButton,
          currenciesBoard, destinationAccount, destinationHeader, detailsHeader, note);
    }
    // Reached only through a break; getResourceName turns the id into package:type/entry text for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
