/*
 * Binds the fragment_order_plastic_card layout: two section headers, a confirm button and two
 * included sub-layouts under a ConstraintLayout root. bind walks the ids in declaration order and
 * wraps each included view in its own binding class right after finding it. The account details
 * layout is therefore bound before the headers and button are looked up. Callers get nested
 * bindings for the account details and order card parts and direct references for the rest.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.SectionHeader;

public final class FragmentOrderPlasticCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAccountDetailsBinding accountDetailsLayout;

  @NonNull
  public final SectionHeader cardDetailsHeader;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final SectionHeader orderCardHeader;

  @NonNull
  public final LayoutOrderCardBinding orderCardLayout;

  private FragmentOrderPlasticCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAccountDetailsBinding accountDetailsLayout,
      @NonNull SectionHeader cardDetailsHeader, @NonNull Button confirmButton,
      @NonNull SectionHeader orderCardHeader, @NonNull LayoutOrderCardBinding orderCardLayout) {
    this.rootView = rootView;
    this.accountDetailsLayout = accountDetailsLayout;
    this.cardDetailsHeader = cardDetailsHeader;
    this.confirmButton = confirmButton;
    this.orderCardHeader = orderCardHeader;
    this.orderCardLayout = orderCardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderPlasticCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderPlasticCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred, so the returned root is the ConstraintLayout that bind casts.
    View root = inflater.inflate(R.layout.fragment_order_plastic_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderPlasticCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accountDetailsLayout;
      View accountDetailsLayout = rootView.findViewById(id);
      if (accountDetailsLayout == null) {
        break missingId;
      }
      // This nested bind runs before any later lookup. If it throws for the include's own content,
      // the later ids are never checked.
      LayoutAccountDetailsBinding binding_accountDetailsLayout = LayoutAccountDetailsBinding.bind(accountDetailsLayout);

      id = R.id.cardDetailsHeader;
      SectionHeader cardDetailsHeader = rootView.findViewById(id);
      if (cardDetailsHeader == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The two headers share a type, so only their ids tell them apart. Swapping the ids in the
      // layout would swap the fields silently.
      id = R.id.orderCardHeader;
      SectionHeader orderCardHeader = rootView.findViewById(id);
      if (orderCardHeader == null) {
        break missingId;
      }

      id = R.id.orderCardLayout;
      View orderCardLayout = rootView.findViewById(id);
      if (orderCardLayout == null) {
        break missingId;
      }
      // Same order as for the account details: check that the include is present, then bind it.
      LayoutOrderCardBinding binding_orderCardLayout = LayoutOrderCardBinding.bind(orderCardLayout);

      return new FragmentOrderPlasticCardBinding((ConstraintLayout) rootView,
          binding_accountDetailsLayout, cardDetailsHeader, confirmButton, orderCardHeader,
          binding_orderCardLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
