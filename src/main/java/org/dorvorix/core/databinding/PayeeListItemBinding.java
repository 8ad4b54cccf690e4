/*
 * Binds the payee_list_item layout, rooted in a LinearLayout, to four required views: a delete
 * ImageButton, a SquareImageView and two TextViews. The inflate overloads hand the root to bind,
 * which checks each view in turn and throws on the first absent one. A built binding therefore
 * always has all four references set.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.SquareImageView;

public final class PayeeListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null, because bind checks each lookup before the private
   * constructor runs.
   */
  @NonNull
  public final ImageButton buttonDelete;

  @NonNull
  public final SquareImageView dipPalIcon;

  @NonNull
  public final TextView payeeName;

  @NonNull
  public final TextView payeeNickname;

  /**
   * Parameters match the lookup order in bind; only bind calls this.
   */
  private PayeeListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton buttonDelete,
      @NonNull SquareImageView dipPalIcon, @NonNull TextView payeeName,
      @NonNull TextView payeeNickname) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.dipPalIcon = dipPalIcon;
    this.payeeName = payeeName;
    this.payeeNickname = payeeNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayeeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The root is then added by addView
   * when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static PayeeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payee_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If dip_pal_icon is missing, buttonDelete has already been found, but the break leaves id at
   * R.id.dip_pal_icon, so the exception names that resource and the later lookups are not
   * attempted.
   */
  @NonNull
  public static PayeeListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonDelete;
      ImageButton buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.dip_pal_icon;
      SquareImageView dipPalIcon = rootView.findViewById(id);
      if (dipPalIcon == null) {
        break missingId;
      }

      id = R.id.payee_name;
      TextView payeeName = rootView.findViewById(id);
      if (payeeName == null) {
        break missingId;
      }

      id = R.id.payee_nickname;
      TextView payeeNickname = rootView.findViewById(id);
      if (payeeNickname == null) {
        break missingId;
      }

      // Reached only with all four views found; the cast then requires rootView to be a
      // LinearLayout.
      return new PayeeListItemBinding((LinearLayout) rootView, buttonDelete, dipPalIcon, payeeName,
          payeeNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
