/*
 * Binds the view_topup_add_card layout, whose views are added straight into a parent the caller
 * supplies rather than under a root of their own. inflate attaches the layout to parent and then
 * binds parent itself, so getRoot returns that parent, and the class keeps it typed only as View.
 * bind looks up eight children by ID: two ImageViews, four FloatingLabelEditText fields, a
 * Guideline and a SectionHeader. It builds the immutable holder only when all are found. There is
 * no parentless overload, so the class can only be inflated into an existing ViewGroup.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class ViewTopupAddCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView cardTypeIcon;

  @NonNull
  public final FloatingLabelEditText cvv;

  @NonNull
  public final FloatingLabelEditText expirationDate;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SectionHeader header;

  @NonNull
  public final FloatingLabelEditText name;

  @NonNull
  public final FloatingLabelEditText pan;

  private ViewTopupAddCardBinding(@NonNull View rootView, @NonNull ImageView actionIcon,
      @NonNull ImageView cardTypeIcon, @NonNull FloatingLabelEditText cvv,
      @NonNull FloatingLabelEditText expirationDate, @NonNull Guideline guideline,
      @NonNull SectionHeader header, @NonNull FloatingLabelEditText name,
      @NonNull FloatingLabelEditText pan) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.cardTypeIcon = cardTypeIcon;
    this.cvv = cvv;
    this.expirationDate = expirationDate;
    this.guideline = guideline;
    this.header = header;
    this.name = name;
    this.pan = pan;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopupAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is inflated into it and it becomes the binding root; a
    // null parent fails with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no separate addView is
    // needed. Its return value is unused because parent is bound directly.
    inflater.inflate(R.layout.view_topup_add_card, parent);
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree holds the eight IDs. No cast is made because the root is stored
   * as a plain View.
   */
  @NonNull
  public static ViewTopupAddCardBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID currently searched, so a break reports the first missing child in the order
    // actionIcon, cardTypeIcon, cvv, expirationDate, guideline, header, name, pan.
    missingId: {
      id = R.id.actionIcon;
      ImageView actionIcon = rootView.findViewById(id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.cardTypeIcon;
      ImageView cardTypeIcon = rootView.findViewById(id);
      if (cardTypeIcon == null) {
        break missingId;
      }

      id = R.id.cvv;
      FloatingLabelEditText cvv = rootView.findViewById(id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.expirationDate;
      FloatingLabelEditText expirationDate = rootView.findViewById(id);
      if (expirationDate == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header;
      SectionHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.name;
      FloatingLabelEditText name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pan;
      FloatingLabelEditText pan = rootView.findViewById(id);
      if (pan == null) {
        break missingId;
      }

      return new ViewTopupAddCardBinding(rootView, actionIcon, cardTypeIcon, cvv, expirationDate,
          guideline, header, name, pan);
    }
    // Reached only through a break; the message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
