/*
 * Binds the contact_list_item layout, rooted in a RelativeLayout, to typed references for a name
 * TextView, a phone TextView and an ImageView. inflate creates the tree and passes the root to
 * bind. bind resolves each child by ID in a fixed order, then either builds the holder or throws
 * naming the first missing ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class ContactListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactListItemName;

  @NonNull
  public final TextView contactListItemPhone;

  @NonNull
  public final ImageView icon;

  private ContactListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactListItemName, @NonNull TextView contactListItemPhone,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.contactListItemName = contactListItemName;
    this.contactListItemPhone = contactListItemPhone;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind sees the item's own root. When attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_list_item_name;
      TextView contactListItemName = rootView.findViewById(id);
      if (contactListItemName == null) {
        break missingId;
      }

      id = R.id.contact_list_item_phone;
      TextView contactListItemPhone = rootView.findViewById(id);
      if (contactListItemPhone == null) {
        break missingId;
      }

      // This is the platform's android.R.id.icon, not an ID from the app's own R class. The layout
      // must therefore use that platform ID, and a missing icon is reported under the android
      // package, as android:id/icon.
      id = android.R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new ContactListItemBinding((RelativeLayout) rootView, contactListItemName,
          contactListItemPhone, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
