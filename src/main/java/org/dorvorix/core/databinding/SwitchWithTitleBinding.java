/*
 * Keeps references to the switch and its title text in the switch_with_title layout, whose root is
 * a RelativeLayout. Both inflate overloads end in bind, which looks up switch_button and then
 * switch_title and either builds the holder or throws a NullPointerException naming the first
 * absent ID.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class SwitchWithTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the platform Switch, so the view under switch_button must be a Switch or a subclass
   * for bind's cast to pass.
   */
  @NonNull
  public final Switch switchButton;

  @NonNull
  public final TextView switchTitle;

  private SwitchWithTitleBinding(@NonNull RelativeLayout rootView, @NonNull Switch switchButton,
      @NonNull TextView switchTitle) {
    this.rootView = rootView;
    this.switchButton = switchButton;
    this.switchTitle = switchTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchWithTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root; the optional addView below keeps
    // attachment separate from inflation.
    View root = inflater.inflate(R.layout.switch_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchWithTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_button;
      Switch switchButton = (Switch) rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_title;
      TextView switchTitle = (TextView) rootView.findViewById(id);
      if (switchTitle == null) {
        break missingId;
      }

      return new SwitchWithTitleBinding((RelativeLayout) rootView, switchButton, switchTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
