/*
 * Binds the popup_with_list layout, a RelativeLayout root, exposing two buttons, a caption
 * TextView, a contentRoot FrameLayout and a popup LinearLayout as typed fields. Either inflate
 * overload inflates the tree and passes its root to bind. bind searches for the five children one
 * after another by id and builds the binding only when all are present. The fields are final and
 * assigned once, so the binding keeps pointing at the views found at bind time.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class PopupWithListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView captionTextView;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final LinearLayout popup;

  private PopupWithListBinding(@NonNull RelativeLayout rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull TextView captionTextView,
      @NonNull FrameLayout contentRoot, @NonNull LinearLayout popup) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.captionTextView = captionTextView;
    this.contentRoot = contentRoot;
    this.popup = popup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWithListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; adding getRoot() to a container is the caller's job.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWithListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attach set to false lets the root's XML layout attributes become params
    // for parent. The later addView attaches it, and a null parent combined with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.popup_with_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWithListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the order button1, button2, captionTextView, contentRoot, popup. This order
      // decides which view the failure message names when several are absent.
      id = R.id.button1;
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.captionTextView;
      TextView captionTextView = rootView.findViewById(id);
      if (captionTextView == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      FrameLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.popup;
      LinearLayout popup = rootView.findViewById(id);
      if (popup == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other class passes the lookups and then throws
      // ClassCastException on this cast.
      return new PopupWithListBinding((RelativeLayout) rootView, button1, button2, captionTextView, contentRoot, popup);
    }
    // If the first four views exist but popup does not, id is R.id.popup and the message ends with
    // popup's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
