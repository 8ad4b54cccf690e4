/*
 * Binds the popup_welcome layout, a LinearLayout root with three buttons (btn_explore,
 * btn_stay_at_home, btn_topup), to typed fields. The inflate overloads create the view tree and
 * delegate to bind. bind finds the buttons by id in that order and throws as soon as one lookup
 * comes back null.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class PopupWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExplore;

  @NonNull
  public final Button btnStayAtHome;

  @NonNull
  public final Button btnTopup;

  private PopupWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnExplore,
      @NonNull Button btnStayAtHome, @NonNull Button btnTopup) {
    this.rootView = rootView;
    this.btnExplore = btnExplore;
    this.btnStayAtHome = btnStayAtHome;
    this.btnTopup = btnTopup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attach, so getRoot() has to be added to a container by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build the root's layout params, with attach forced
    // to false. Whether the root joins parent is decided by attachToParent, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_explore;
      Button btnExplore = rootView.findViewById(id);
      if (btnExplore == null) {
        break missingId;
      }

      id = R.id.btn_stay_at_home;
      Button btnStayAtHome = rootView.findViewById(id);
      if (btnStayAtHome == null) {
        break missingId;
      }

      id = R.id.btn_topup;
      Button btnTopup = rootView.findViewById(id);
      if (btnTopup == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise the cast throws ClassCastException once
      // all three buttons have been found.
      return new PopupWelcomeBinding((LinearLayout) rootView, btnExplore, btnStayAtHome, btnTopup);
    }
    // For example, a tree containing btn_explore but neither of the other buttons stops at
    // btn_stay_at_home, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
