/*
 * Binds a layout whose root is itself a MirroredCheckBox, with no child views to look up. bind
 * only checks for null and casts, so the root and the checkBox field end up as the same object.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;

@SuppressWarnings("all")
public final class ItemLegalDocumentBinding implements ViewBinding {
  @NonNull
  private final MirroredCheckBox rootView;

  @NonNull
  public final MirroredCheckBox checkBox;

  private ItemLegalDocumentBinding(@NonNull MirroredCheckBox rootView,
      @NonNull MirroredCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public MirroredCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLegalDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLegalDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the check box itself; attachment, if asked for,
    // happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_legal_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLegalDocumentBinding bind(@NonNull View rootView) {
    // With no ids to search, this null check is the only failure that carries a message; a root of
    // another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MirroredCheckBox checkBox = (MirroredCheckBox) rootView;

    return new ItemLegalDocumentBinding((MirroredCheckBox) rootView, checkBox);
  }
}
