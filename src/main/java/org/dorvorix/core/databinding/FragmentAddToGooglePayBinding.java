/*
 * Exposes the add-to-Google-Pay layout through typed fields, two of which are bindings for
 * sub-layouts rather than plain views. inflate builds the tree from
 * R.layout.fragment_add_to_google_pay, attaches it if asked, and calls bind. bind finds the eight
 * ids in a fixed order and wraps the accountSelector and cardPin views in their own binding
 * classes. It then returns a new instance or throws naming the first missing id.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.gpay.view.PaymentCardRadioGroup;

public final class FragmentAddToGooglePayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding over the accountSelector view, so the views inside it are reached through that
   * binding's fields rather than through this class.
   */
  @NonNull
  public final ViewSelectAccountBinding accountSelector;

  /**
   * A constraint helper, not a visible widget, but still a required lookup, so removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Barrier actionButtonsBarrier;

  @NonNull
  public final ScrollView addToGPayContainer;

  @NonNull
  public final TextView billingAddress;

  @NonNull
  public final ViewSetCardPinBinding cardPin;

  @NonNull
  public final PaymentCardRadioGroup cardsRadioGroup;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView googleToS;

  private FragmentAddToGooglePayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewSelectAccountBinding accountSelector, @NonNull Barrier actionButtonsBarrier,
      @NonNull ScrollView addToGPayContainer, @NonNull TextView billingAddress,
      @NonNull ViewSetCardPinBinding cardPin, @NonNull PaymentCardRadioGroup cardsRadioGroup,
      @NonNull Button continueButton, @NonNull TextView googleToS) {
    this.rootView = rootView;
    this.accountSelector = accountSelector;
    this.actionButtonsBarrier = actionButtonsBarrier;
    this.addToGPayContainer = addToGPayContainer;
    this.billingAddress = billingAddress;
    this.cardPin = cardPin;
    this.cardsRadioGroup = cardsRadioGroup;
    this.continueButton = continueButton;
    this.googleToS = googleToS;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddToGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_to_google_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToGooglePayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.accountSelector;
      // Found as a plain View, because only ViewSelectAccountBinding.bind needs its concrete
      // contents.
      View accountSelector = rootView.findViewById(id);
      if (accountSelector == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a view, and it runs before
      // the remaining ids here are checked.
      ViewSelectAccountBinding binding_accountSelector = ViewSelectAccountBinding.bind(accountSelector);

      id = R.id.actionButtonsBarrier;
      Barrier actionButtonsBarrier = rootView.findViewById(id);
      if (actionButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.addToGPayContainer;
      ScrollView addToGPayContainer = rootView.findViewById(id);
      if (addToGPayContainer == null) {
        break missingId;
      }

      id = R.id.billingAddress;
      TextView billingAddress = rootView.findViewById(id);
      if (billingAddress == null) {
        break missingId;
      }

      id = R.id.cardPin;
      View cardPin = rootView.findViewById(id);
      if (cardPin == null) {
        break missingId;
      }
      // Same pattern as accountSelector: the cardPin view becomes a ViewSetCardPinBinding before
      // the radio group, button and terms text are looked up.
      ViewSetCardPinBinding binding_cardPin = ViewSetCardPinBinding.bind(cardPin);

      id = R.id.cardsRadioGroup;
      PaymentCardRadioGroup cardsRadioGroup = rootView.findViewById(id);
      if (cardsRadioGroup == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.googleToS;
      TextView googleToS = rootView.findViewById(id);
      if (googleToS == null) {
        break missingId;
      }

      return new FragmentAddToGooglePayBinding((ConstraintLayout) rootView,
          binding_accountSelector, actionButtonsBarrier, addToGPayContainer, billingAddress,
          binding_cardPin, cardsRadioGroup, continueButton, googleToS);
    }
    // Example: with accountSelector present but actionButtonsBarrier absent, the break leaves id
    // at R.id.actionButtonsBarrier, and the message names that id even though
    // ViewSelectAccountBinding.bind has already run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
