/*
 * Binds the sharing_account_info_entry_list layout, whose root is itself a ParticipantsDynamicList
 * with no children to look up. bind checks the view for null and casts it, so getRoot and
 * sharingAccountPalsList refer to the same object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.participants.ParticipantsDynamicList;

public final class SharingAccountInfoEntryListBinding implements ViewBinding {
  @NonNull
  private final ParticipantsDynamicList rootView;

  /**
   * Same object as rootView, reached through a public field instead of getRoot.
   */
  @NonNull
  public final ParticipantsDynamicList sharingAccountPalsList;

  private SharingAccountInfoEntryListBinding(@NonNull ParticipantsDynamicList rootView,
      @NonNull ParticipantsDynamicList sharingAccountPalsList) {
    this.rootView = rootView;
    this.sharingAccountPalsList = sharingAccountPalsList;
  }

  @Override
  @NonNull
  public ParticipantsDynamicList getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingAccountInfoEntryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingAccountInfoEntryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sharing_account_info_entry_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingAccountInfoEntryListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the list, so no findViewById is needed. A root of another type throws a
    // ClassCastException here.
    ParticipantsDynamicList sharingAccountPalsList = (ParticipantsDynamicList) rootView;

    return new SharingAccountInfoEntryListBinding((ParticipantsDynamicList) rootView,
        sharingAccountPalsList);
  }
}
