/*
 * Binds the pal_with_delete_button layout, rooted in a RelativeLayout, to its one required
 * ImageButton; both inflate overloads end in bind, which throws if the button is absent.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class PalWithDeleteButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once and never null, because bind refuses to build a binding without it.
   */
  @NonNull
  public final ImageButton buttonDelete;

  private PalWithDeleteButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonDelete) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PalWithDeleteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; the root joins the parent through addView only when
   * attachToParent is true, and a null parent in that case cannot be used.
   */
  @NonNull
  public static PalWithDeleteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pal_with_delete_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The buttonDelete ID is searched on rootView and its children. If it is absent, the thrown
   * message carries its resource name; if it is present but the root is not a RelativeLayout, the
   * cast fails instead.
   */
  @NonNull
  public static PalWithDeleteButtonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonDelete;
      ImageButton buttonDelete = rootView.findViewById(id);
      if (buttonDelete == null) {
        break missingId;
      }

      return new PalWithDeleteButtonBinding((RelativeLayout) rootView, buttonDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
