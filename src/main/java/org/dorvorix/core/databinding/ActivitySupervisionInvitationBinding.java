/*
 * Binds the activity_supervision_invitation layout: a ConstraintLayout root with a Barrier, a
 * ContactDropdown, confirm and decline Buttons, a payee LinearLayout, a message TextView, and an
 * included section that gets its own UnknownPayeePhoneEditTextBinding. inflate creates the tree
 * and calls bind. bind finds the seven children in declared order and binds the included section
 * last. It either returns the combined binding or throws a NullPointerException naming the first
 * ID not found.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.contact.ContactDropdown;

public final class ActivitySupervisionInvitationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a layout helper, yet it is looked up like any view, so it must exist under its ID
   * for bind to succeed.
   */
  public final Barrier actionButtonsBarrier;

  public final ContactDropdown choosePayee;

  public final Button confirmButton;

  public final Button declineButton;

  public final LinearLayout payeeContainer;

  public final TextView popupMessage;

  /**
   * A nested binding rather than a View; its own fields reach the views inside the included
   * section.
   */
  public final UnknownPayeePhoneEditTextBinding unknownPayee;

  private ActivitySupervisionInvitationBinding(ConstraintLayout rootView,
      Barrier actionButtonsBarrier, ContactDropdown choosePayee, Button confirmButton,
      Button declineButton, LinearLayout payeeContainer, TextView popupMessage,
      UnknownPayeePhoneEditTextBinding unknownPayee) {
    this.rootView = rootView;
    this.actionButtonsBarrier = actionButtonsBarrier;
    this.choosePayee = choosePayee;
    this.confirmButton = confirmButton;
    this.declineButton = declineButton;
    this.payeeContainer = payeeContainer;
    this.popupMessage = popupMessage;
    this.unknownPayee = unknownPayee;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySupervisionInvitationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySupervisionInvitationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_supervision_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySupervisionInvitationBinding bind(View rootView) {
    // Looks up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.actionButtonsBarrier;
      Barrier actionButtonsBarrier = rootView.findViewById(id);
      if (actionButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.choosePayee;
      ContactDropdown choosePayee = rootView.findViewById(id);
      if (choosePayee == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.declineButton;
      Button declineButton = rootView.findViewById(id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.payeeContainer;
      LinearLayout payeeContainer = rootView.findViewById(id);
      if (payeeContainer == null) {
        break missingId;
      }

      id = R.id.popupMessage;
      TextView popupMessage = rootView.findViewById(id);
      if (popupMessage == null) {
        break missingId;
      }

      id = R.id.unknownPayee;
      // Looked up as a plain View because only its presence is checked here; typing its contents
      // is left to the nested binding.
      View unknownPayee = rootView.findViewById(id);
      if (unknownPayee == null) {
        break missingId;
      }
      // This runs only after the included root has been found; anything the nested bind throws
      // propagates out of this method unchanged and is not turned into this method's missing-ID
      // message.
      UnknownPayeePhoneEditTextBinding binding_unknownPayee = UnknownPayeePhoneEditTextBinding.bind(unknownPayee);

      // The ConstraintLayout cast happens after every lookup and the nested bind, so a root of
      // another type fails only at this point.
      return new ActivitySupervisionInvitationBinding((ConstraintLayout) rootView,
          actionButtonsBarrier, choosePayee, confirmButton, declineButton, payeeContainer,
          popupMessage, binding_unknownPayee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
