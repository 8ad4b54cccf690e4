/*
 * Gives typed access to the settings_popup_content layout: a version text, a check box and a
 * second text view under a LinearLayout root. inflate creates the layout and passes its root to
 * bind, which finds the three children in a fixed order and throws on the first one absent.
 * Callers therefore get either a fully populated holder or an exception.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

public final class SettingsPopupContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final CheckBox visibleVersionCheck;

  @NonNull
  public final TextView visibleVersionText;

  private SettingsPopupContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView versionText, @NonNull CheckBox visibleVersionCheck,
      @NonNull TextView visibleVersionText) {
    this.rootView = rootView;
    this.versionText = versionText;
    this.visibleVersionCheck = visibleVersionCheck;
    this.visibleVersionText = visibleVersionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPopupContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPopupContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attach stays false so the returned view is
    // this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.settings_popup_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPopupContentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID it searched for. If version_text and visible_version_check exist but
    // visible_version_text does not, id ends as visible_version_text.
    missingId: {
      id = R.id.version_text;
      TextView versionText = (TextView) rootView.findViewById(id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.visible_version_check;
      CheckBox visibleVersionCheck = (CheckBox) rootView.findViewById(id);
      if (visibleVersionCheck == null) {
        break missingId;
      }

      id = R.id.visible_version_text;
      TextView visibleVersionText = (TextView) rootView.findViewById(id);
      if (visibleVersionText == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type only surfaces as a
      // ClassCastException when every child was found.
      return new SettingsPopupContentBinding((LinearLayout) rootView, versionText,
          visibleVersionCheck, visibleVersionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
