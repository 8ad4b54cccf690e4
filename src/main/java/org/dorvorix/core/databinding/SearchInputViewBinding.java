/*
 * Wraps the search_input_view layout, a LinearLayout root with a leading ImageView, an EditText
 * for the search text and a clear ImageButton. bind looks up the three children by id in the order
 * clear button, icon, then edit text. It returns the binding only when all three exist; otherwise
 * it throws naming the first id not found. getRoot returns the same LinearLayout that was bound.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class SearchInputViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageView preIconImage;

  @NonNull
  public final EditText searchItemNameEdit;

  private SearchInputViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton clearButton, @NonNull ImageView preIconImage,
      @NonNull EditText searchItemNameEdit) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.preIconImage = preIconImage;
    this.searchItemNameEdit = searchItemNameEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. A true attachToParent with a
    // null parent would fail at addView.
    View root = inflater.inflate(R.layout.search_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInputViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its id is reported.
    int id;
    // Because id is reassigned before each lookup, a break from any step leaves id at the failing
    // view. For example, if clear_button exists but pre_icon_image does not, the second check
    // breaks and pre_icon_image is reported.
    missingId: {
      id = R.id.clear_button;
      ImageButton clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.pre_icon_image;
      ImageView preIconImage = rootView.findViewById(id);
      if (preIconImage == null) {
        break missingId;
      }

      id = R.id.search_item_name_edit;
      EditText searchItemNameEdit = rootView.findViewById(id);
      if (searchItemNameEdit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, independent of the three child lookups.
      return new SearchInputViewBinding((LinearLayout) rootView, clearButton, preIconImage,
          searchItemNameEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
