/*
 * Binds the edit_address layout, a LinearLayout root holding one CompoundAddressView. inflate
 * creates the tree, attaches it on request, and calls bind. bind locates the address view by ID
 * and returns the binding. If that view is absent, it throws a NullPointerException naming the
 * resource.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.CompoundAddressView;

/**
 * A view binding class for the layout R.layout.edit_address. Instances of this class should be
 * obtained by calling the static inflate() or bind() methods.
 */
public final class EditAddressBinding implements ViewBinding {
  /**
   * bind casts the view it receives, so a root that is not a LinearLayout fails with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CompoundAddressView addressView;

  private EditAddressBinding(@NonNull LinearLayout rootView,
                             @NonNull CompoundAddressView addressView) {
    this.rootView = rootView;
    this.addressView = addressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root receives no container-derived layout parameters until the caller
   * attaches it.
   */
  @NonNull
  public static EditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAddressBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.edit_address, parent, false);
    // A null parent fails here if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAddressBinding bind(@NonNull View rootView) {
    int id;
    // A missing address_view breaks out of this block past the return, with id still set to
    // address_view for the message.
    missingId: {
      id = R.id.address_view;
      CompoundAddressView addressView = rootView.findViewById(id);
      if (addressView == null) {
        break missingId;
      }

      return new EditAddressBinding((LinearLayout) rootView, addressView);
    }
    // getResourceName gives the readable name of the missing ID and throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
