/*
 * Binds the fragment_create_account layout, whose root is a ScrollView, to nine typed final
 * fields. Several are project views, including a currency dropdown and two fields of the same
 * OrderCardView class. Both inflate overloads produce the root without letting the inflater attach
 * it, attach it by hand when asked and hand it to bind. bind is the only caller of the private
 * constructor and calls it only after all nine lookups succeed, so callers never see a binding
 * with a missing view.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.card.order.view.CardFeeView;
import org.dorvorix.core.clean.feature.ui.card.order.view.OrderCardView;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class FragmentCreateAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CurrencyDropdown accountCurrency;

  @NonNull
  public final FloatingLabelEditText accountName;

  @NonNull
  public final SectionHeader addCardHeader;

  @NonNull
  public final CardFeeView cardFee;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout currencyViewGroup;

  @NonNull
  public final SectionHeader detailsHeader;

  @NonNull
  public final OrderCardView orderPlasticCardView;

  @NonNull
  public final OrderCardView orderVirtualCardView;

  private FragmentCreateAccountBinding(@NonNull ScrollView rootView,
      @NonNull CurrencyDropdown accountCurrency, @NonNull FloatingLabelEditText accountName,
      @NonNull SectionHeader addCardHeader, @NonNull CardFeeView cardFee,
      @NonNull Button confirmButton, @NonNull LinearLayout currencyViewGroup,
      @NonNull SectionHeader detailsHeader, @NonNull OrderCardView orderPlasticCardView,
      @NonNull OrderCardView orderVirtualCardView) {
    this.rootView = rootView;
    this.accountCurrency = accountCurrency;
    this.accountName = accountName;
    this.addCardHeader = addCardHeader;
    this.cardFee = cardFee;
    this.confirmButton = confirmButton;
    this.currencyViewGroup = currencyViewGroup;
    this.detailsHeader = detailsHeader;
    this.orderPlasticCardView = orderPlasticCardView;
    this.orderVirtualCardView = orderVirtualCardView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView below keeps the returned view as the
    // ScrollView root instead of the parent.
    View root = inflater.inflate(R.layout.fragment_create_account, parent, false);
    // If attachToParent is true and parent is null, this throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.accountCurrency;
      // findViewById searches rootView and its descendants, and the result is cast to
      // CurrencyDropdown at this assignment. A view of another class under this id throws
      // ClassCastException.
      CurrencyDropdown accountCurrency = rootView.findViewById(id);
      if (accountCurrency == null) {
        break missingId;
      }

      id = R.id.accountName;
      FloatingLabelEditText accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      // addCardHeader and detailsHeader are both SectionHeader views but are bound by separate
      // ids, so each must exist on its own.
      id = R.id.addCardHeader;
      SectionHeader addCardHeader = rootView.findViewById(id);
      if (addCardHeader == null) {
        break missingId;
      }

      id = R.id.cardFee;
      CardFeeView cardFee = rootView.findViewById(id);
      if (cardFee == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.currencyViewGroup;
      LinearLayout currencyViewGroup = rootView.findViewById(id);
      if (currencyViewGroup == null) {
        break missingId;
      }

      id = R.id.detailsHeader;
      SectionHeader detailsHeader = rootView.findViewById(id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.orderPlasticCardView;
      // The two OrderCardView fields differ only by id. Swapping these ids in the layout would
      // swap the fields with no error, since both lookups would still pass.
      OrderCardView orderPlasticCardView = rootView.findViewById(id);
      if (orderPlasticCardView == null) {
        break missingId;
      }

      id = R.id.orderVirtualCardView;
      OrderCardView orderVirtualCardView = rootView.findViewById(id);
      if (orderVirtualCardView == null) {
        // Example: if only orderVirtualCardView is missing, the eight earlier lookups succeed, id
        // is R.id.orderVirtualCardView here and the thrown message names it.
        break missingId;
      }

      // The ScrollView cast runs last. A root of another type throws ClassCastException even with
      // all nine views present.
      return new FragmentCreateAccountBinding((ScrollView) rootView, accountCurrency, accountName,
          addCardHeader, cardFee, confirmButton, currencyViewGroup, detailsHeader,
          orderPlasticCardView, orderVirtualCardView);
    }
    // id was set just before the lookup that failed, so this resolves the name of that missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
