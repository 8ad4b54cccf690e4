/*
 * Binds the view_topup_source layout by inflating it straight into a caller-supplied parent and
 * then searching that parent. As a result getRoot returns the parent itself. bind looks up four
 * views in a fixed order and throws an error naming the first ID it cannot find.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.topup.card.view.TopupAddCardView;
import org.dorvorix.core.components.dropdown.account.BalanceAccountDropdown;
import org.dorvorix.core.views.popup.SectionHeader;

public final class ViewTopupSourceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BalanceAccountDropdown accountDropdown;

  @NonNull
  public final MaterialButton addCardButton;

  @NonNull
  public final TopupAddCardView addCardView;

  @NonNull
  public final SectionHeader header;

  private ViewTopupSourceBinding(@NonNull View rootView,
      @NonNull BalanceAccountDropdown accountDropdown, @NonNull MaterialButton addCardButton,
      @NonNull TopupAddCardView addCardView, @NonNull SectionHeader header) {
    this.rootView = rootView;
    this.accountDropdown = accountDropdown;
    this.addCardButton = addCardButton;
    this.addCardView = addCardView;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopupSourceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks for a null parent up front, because both the inflation and the lookups that follow
    // depend on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout to parent and its return value is ignored.
    // bind then searches parent, so the views must end up somewhere inside it.
    inflater.inflate(R.layout.view_topup_source, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTopupSourceBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that fails leaves its ID in id and breaks to the throw below. If all lookups
    // succeed, the method returns from inside the block.
    missingId: {
      id = R.id.accountDropdown;
      BalanceAccountDropdown accountDropdown = rootView.findViewById(id);
      if (accountDropdown == null) {
        break missingId;
      }

      id = R.id.addCardButton;
      MaterialButton addCardButton = rootView.findViewById(id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.addCardView;
      TopupAddCardView addCardView = rootView.findViewById(id);
      if (addCardView == null) {
        break missingId;
      }

      id = R.id.header;
      SectionHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // Stores rootView without any cast, so a parent of any View type is accepted.
      return new ViewTopupSourceBinding(rootView, accountDropdown, addCardButton, addCardView,
          header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
