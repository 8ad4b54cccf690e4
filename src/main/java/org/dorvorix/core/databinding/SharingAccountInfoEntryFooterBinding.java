/*
 * Binds the sharing_account_info_entry_footer layout: an included separator, an invitation text
 * field, a participants dropdown and the LinearLayout holding it, under a ConstraintLayout root.
 * bind finds each child by ID and wraps the found separator view in its own SeparatorBinding, so
 * the header separator is exposed as a nested binding rather than a plain view. The first absent
 * ID aborts with a NullPointerException naming it.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.participants.ParticipantsDropdown;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class SharingAccountInfoEntryFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included separator; its getRoot returns the view found under
   * header_separator_view.
   */
  @NonNull
  public final SeparatorBinding headerSeparatorView;

  @NonNull
  public final FloatingLabelEditText sharingAccountInvitation;

  @NonNull
  public final ParticipantsDropdown sharingAccountPalsDropdown;

  @NonNull
  public final LinearLayout sharingAccountPalsDropdownHolder;

  private SharingAccountInfoEntryFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeparatorBinding headerSeparatorView,
      @NonNull FloatingLabelEditText sharingAccountInvitation,
      @NonNull ParticipantsDropdown sharingAccountPalsDropdown,
      @NonNull LinearLayout sharingAccountPalsDropdownHolder) {
    this.rootView = rootView;
    this.headerSeparatorView = headerSeparatorView;
    this.sharingAccountInvitation = sharingAccountInvitation;
    this.sharingAccountPalsDropdown = sharingAccountPalsDropdown;
    this.sharingAccountPalsDropdownHolder = sharingAccountPalsDropdownHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingAccountInfoEntryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingAccountInfoEntryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root, not the parent; otherwise
    // bind would search the parent's tree.
    View root = inflater.inflate(R.layout.sharing_account_info_entry_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingAccountInfoEntryFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_separator_view;
      // Looked up as a plain View with no cast, because only its presence matters before it is
      // wrapped.
      View headerSeparatorView = rootView.findViewById(id);
      if (headerSeparatorView == null) {
        break missingId;
      }
      // SeparatorBinding.bind only rejects null, which the check above already ruled out, so
      // wrapping cannot fail here.
      SeparatorBinding binding_headerSeparatorView = SeparatorBinding.bind(headerSeparatorView);

      id = R.id.sharing_account_invitation;
      FloatingLabelEditText sharingAccountInvitation = (FloatingLabelEditText) rootView.findViewById(id);
      if (sharingAccountInvitation == null) {
        break missingId;
      }

      id = R.id.sharing_account_pals_dropdown;
      ParticipantsDropdown sharingAccountPalsDropdown = (ParticipantsDropdown) rootView.findViewById(id);
      if (sharingAccountPalsDropdown == null) {
        break missingId;
      }

      id = R.id.sharing_account_pals_dropdown_holder;
      LinearLayout sharingAccountPalsDropdownHolder = (LinearLayout) rootView.findViewById(id);
      if (sharingAccountPalsDropdownHolder == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all four children were found.
      return new SharingAccountInfoEntryFooterBinding((ConstraintLayout) rootView,
          binding_headerSeparatorView, sharingAccountInvitation, sharingAccountPalsDropdown,
          sharingAccountPalsDropdownHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
