/*
 * Wraps the selectable_account_view layout, a RelativeLayout root holding an account name
 * TextView, a CheckBox, a maskedPan TextView and a currency ImageView. inflate produces the tree,
 * and bind fetches the four children by id in that order. The binding is built only after every
 * lookup succeeds; otherwise a NullPointerException names the first id that was not found. The
 * public fields give direct access to those four views, and getRoot returns the RelativeLayout.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class SelectableAccountViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which is why bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView maskedPan;

  @NonNull
  public final ImageView otherAccountCurrencyIcon;

  private SelectableAccountViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountName, @NonNull CheckBox checkbox, @NonNull TextView maskedPan,
      @NonNull ImageView otherAccountCurrencyIcon) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.checkbox = checkbox;
    this.maskedPan = maskedPan;
    this.otherAccountCurrencyIcon = otherAccountCurrencyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view comes back unattached so bind receives the layout root; addView then attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.selectable_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableAccountViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // For example, if only the currency icon is missing, the first three checks pass, id is set to
    // other_account_currency_icon, the fourth check breaks, and that name is reported.
    missingId: {
      id = R.id.accountName;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.maskedPan;
      TextView maskedPan = rootView.findViewById(id);
      if (maskedPan == null) {
        break missingId;
      }

      id = R.id.other_account_currency_icon;
      ImageView otherAccountCurrencyIcon = rootView.findViewById(id);
      if (otherAccountCurrencyIcon == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new SelectableAccountViewBinding((RelativeLayout) rootView, accountName, checkbox,
          maskedPan, otherAccountCurrencyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
