/*
 * Binds an account row laid out in a LinearLayout, giving typed access to its name text, type
 * icon, delete button and masked number text. Besides its own inflate overloads, the row is bound
 * as a nested part of the combined account dropdown binding, which passes the row's root straight
 * to bind. bind resolves the four views in order and throws NullPointerException naming the first
 * id it cannot find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

@SuppressWarnings("all")
public final class ItemOtherAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final ImageView accountTypeIcon;

  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final TextView maskedPan;

  private ItemOtherAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView accountName,
      @NonNull ImageView accountTypeIcon, @NonNull ImageButton buttonDelete,
      @NonNull TextView maskedPan) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.accountTypeIcon = accountTypeIcon;
    this.buttonDelete = buttonDelete;
    this.maskedPan = maskedPan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row root; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the message after a break names the absent view, e.g.
      // maskedPan when only the first three exist.
      id = R.id.accountName;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.accountTypeIcon;
      ImageView accountTypeIcon = rootView.findViewById(id);
      if (accountTypeIcon == null) {
        break missingId;
      }

      // The view under this id must be an ImageButton; a view of another type fails with
      // ClassCastException on assignment.
      id = R.id.buttonDelete;
      ImageButton buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.maskedPan;
      TextView maskedPan = rootView.findViewById(id);
      if (maskedPan == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemOtherAccountBinding((LinearLayout) rootView, accountName, accountTypeIcon,
          buttonDelete, maskedPan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
