/*
 * Inflates or wraps the item_log row layout and exposes its className and payload text views, both
 * found once in bind.
 */
package org.dorvorix.event.log.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.event.log.R;

/**
 * Binding for item_log, one row of the failure list under a LinearLayout root.
 */
public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView payload;

  private ItemLogBinding(@NonNull LinearLayout rootView, @NonNull TextView className,
      @NonNull TextView payload) {
    this.rootView = rootView;
    this.className = className;
    this.payload = payload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply; the row is added to the
    // parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    int id;
    // className is checked before payload; whichever is absent first ends the block with id
    // pointing at it.
    missingId: {
      id = R.id.className;
      TextView className = rootView.findViewById(id);
      if (className == null) {
        break missingId;
      }

      id = R.id.payload;
      TextView payload = rootView.findViewById(id);
      if (payload == null) {
        break missingId;
      }

      // Both views exist here; the root must be a LinearLayout for the cast.
      return new ItemLogBinding((LinearLayout) rootView, className, payload);
    }
    // The missing view's resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
