/*
 * Binds the view_topup_details layout into a parent the caller supplies. inflate adds the layout's
 * views straight into that parent and then binds the parent, so getRoot returns the parent as a
 * plain View. bind finds five children by ID: a CurrencyDisplayBoard, a SectionHeader, a
 * FloatingLabelEditText, a PopularAmountsView and a NestedScrollableHostLayout. It builds the
 * immutable holder only when all exist. There is no parentless inflate, so the layout is always
 * inflated into an existing ViewGroup.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.base.presentation.viewpager.NestedScrollableHostLayout;
import org.dorvorix.core.clean.feature.ui.topup.view.PopularAmountsView;
import org.dorvorix.core.views.currencydisplayboard.CurrencyDisplayBoard;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class ViewTopupDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CurrencyDisplayBoard currenciesBoard;

  @NonNull
  public final SectionHeader detailsHeader;

  @NonNull
  public final FloatingLabelEditText note;

  @NonNull
  public final PopularAmountsView popularAmounts;

  @NonNull
  public final NestedScrollableHostLayout popularAmountsContainer;

  private ViewTopupDetailsBinding(@NonNull View rootView,
      @NonNull CurrencyDisplayBoard currenciesBoard, @NonNull SectionHeader detailsHeader,
      @NonNull FloatingLabelEditText note, @NonNull PopularAmountsView popularAmounts,
      @NonNull NestedScrollableHostLayout popularAmountsContainer) {
    this.rootView = rootView;
    this.currenciesBoard = currenciesBoard;
    this.detailsHeader = detailsHeader;
    this.note = note;
    this.popularAmounts = popularAmounts;
    this.popularAmountsContainer = popularAmountsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopupDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", since the layout needs a container to be
    // inflated into and to serve as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; its return value is ignored because
    // parent is what gets bound.
    inflater.inflate(R.layout.view_topup_details, parent);
    return bind(parent);
  }

  /**
   * Takes any view whose subtree holds the five IDs. No cast is made because the root is stored
   * only as View.
   */
  @NonNull
  public static ViewTopupDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break keeps the first missing ID in the order
    // currenciesBoard, detailsHeader, note, popularAmounts, popularAmountsContainer, and later IDs
    // are never searched.
    missingId: {
      id = R.id.currenciesBoard;
      CurrencyDisplayBoard currenciesBoard = rootView.findViewById(id);
      if (currenciesBoard == null) {
        break missingId;
      }

      id = R.id.detailsHeader;
      SectionHeader detailsHeader = rootView.findViewById(id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.note;
      FloatingLabelEditText note = rootView.findViewById(id);
      if (note == null) {
        break missingId;
      }

      id = R.id.popularAmounts;
      PopularAmountsView popularAmounts = rootView.findViewById(id);
      if (popularAmounts == null) {
        break missingId;
      }

      id = R.id.popularAmountsContainer;
      NestedScrollableHostLayout popularAmountsContainer = rootView.findViewById(id);
      if (popularAmountsContainer == null) {
        break missingId;
      }

      return new ViewTopupDetailsBinding(rootView, currenciesBoard, detailsHeader, note,
          popularAmounts, popularAmountsContainer);
    }
    // getResourceName turns that id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
