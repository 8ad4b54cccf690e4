/*
 * Holds the typed child views of the item_account_credentials layout, whose root is a material
 * card. inflate builds the tree, optionally attaches it to a parent, and delegates to bind. bind
 * looks up twelve children by id, stops at the first one absent, and constructs the holder only
 * once all are found. Every field therefore refers to a view inside the tree returned by getRoot.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.dorvorix.core.R;
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView;

public final class ItemAccountCredentialsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final FloatingLabelTextView accountNumber;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final FloatingLabelTextView bankId;

  @NonNull
  public final FloatingLabelTextView beneficiaryAddress;

  @NonNull
  public final FloatingLabelTextView beneficiaryBank;

  @NonNull
  public final FloatingLabelTextView beneficiaryName;

  @NonNull
  public final FrameLayout cardCover;

  @NonNull
  public final Guideline collapsedCredsBottomGuideLine;

  @NonNull
  public final TextView copyCredentials;

  @NonNull
  public final TextView hint;

  @NonNull
  public final FloatingLabelTextView phoneNumber;

  @NonNull
  public final FloatingLabelTextView reference;

  private ItemAccountCredentialsBinding(@NonNull MaterialCardView rootView,
      @NonNull FloatingLabelTextView accountNumber, @NonNull ImageView arrowIcon,
      @NonNull FloatingLabelTextView bankId, @NonNull FloatingLabelTextView beneficiaryAddress,
      @NonNull FloatingLabelTextView beneficiaryBank,
      @NonNull FloatingLabelTextView beneficiaryName, @NonNull FrameLayout cardCover,
      @NonNull Guideline collapsedCredsBottomGuideLine, @NonNull TextView copyCredentials,
      @NonNull TextView hint, @NonNull FloatingLabelTextView phoneNumber,
      @NonNull FloatingLabelTextView reference) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.arrowIcon = arrowIcon;
    this.bankId = bankId;
    this.beneficiaryAddress = beneficiaryAddress;
    this.beneficiaryBank = beneficiaryBank;
    this.beneficiaryName = beneficiaryName;
    this.cardCover = cardCover;
    this.collapsedCredsBottomGuideLine = collapsedCredsBottomGuideLine;
    this.copyCredentials = copyCredentials;
    this.hint = hint;
    this.phoneNumber = phoneNumber;
    this.reference = reference;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container: with no parent, no layout params are derived
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching is handled by the explicit addView below. So the
    // binding's root is the inflated card in both cases, never the parent. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_account_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountCredentialsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    // Twelve lookups run in declaration order, and id is reassigned before each one, so a break
    // leaves it naming the earliest missing child. For example, a layout lacking both cardCover
    // and hint reports cardCover.
    missingId: {
      id = R.id.accountNumber;
      FloatingLabelTextView accountNumber = rootView.findViewById(id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bankId;
      FloatingLabelTextView bankId = rootView.findViewById(id);
      if (bankId == null) {
        break missingId;
      }

      id = R.id.beneficiaryAddress;
      FloatingLabelTextView beneficiaryAddress = rootView.findViewById(id);
      if (beneficiaryAddress == null) {
        break missingId;
      }

      id = R.id.beneficiaryBank;
      FloatingLabelTextView beneficiaryBank = rootView.findViewById(id);
      if (beneficiaryBank == null) {
        break missingId;
      }

      id = R.id.beneficiaryName;
      FloatingLabelTextView beneficiaryName = rootView.findViewById(id);
      if (beneficiaryName == null) {
        break missingId;
      }

      id = R.id.cardCover;
      FrameLayout cardCover = rootView.findViewById(id);
      if (cardCover == null) {
        break missingId;
      }

      id = R.id.collapsedCredsBottomGuideLine;
      Guideline collapsedCredsBottomGuideLine = rootView.findViewById(id);
      if (collapsedCredsBottomGuideLine == null) {
        break missingId;
      }

      id = R.id.copyCredentials;
      TextView copyCredentials = rootView.findViewById(id);
      if (copyCredentials == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      FloatingLabelTextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.reference;
      FloatingLabelTextView reference = rootView.findViewById(id);
      if (reference == null) {
        break missingId;
      }

      // The root cast happens only after all twelve children are found. So a root of the wrong
      // type surfaces as ClassCastException, not as the missing-view message.
      return new ItemAccountCredentialsBinding((MaterialCardView) rootView, accountNumber,
          arrowIcon, bankId, beneficiaryAddress, beneficiaryBank, beneficiaryName, cardCover,
          collapsedCredsBottomGuideLine, copyCredentials, hint, phoneNumber, reference);
    }
    // getResourceName maps the int back to its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
