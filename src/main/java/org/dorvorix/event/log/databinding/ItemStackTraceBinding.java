/*
 * Holds typed references to the three text views of the item_stack_trace layout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each view by id in turn
 * and builds the binding with the root cast to LinearLayout. The first id that is not found ends
 * the lookup with a NullPointerException naming that resource.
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
 * Binding for item_stack_trace, one stack trace entry under a LinearLayout root.
 */
public final class ItemStackTraceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView happenedAt;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView payload;

  private ItemStackTraceBinding(@NonNull LinearLayout rootView, @NonNull TextView happenedAt,
      @NonNull TextView name, @NonNull TextView payload) {
    this.rootView = rootView;
    this.happenedAt = happenedAt;
    this.name = name;
    this.payload = payload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStackTraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStackTraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's own root rather than the
    // parent. Attaching is then done by hand, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_stack_trace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStackTraceBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block while id still holds the id that failed, so the
    // message below names the first missing view.
    missingId: {
      id = R.id.happenedAt;
      TextView happenedAt = rootView.findViewById(id);
      if (happenedAt == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.payload;
      TextView payload = rootView.findViewById(id);
      if (payload == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails this cast.
      return new ItemStackTraceBinding((LinearLayout) rootView, happenedAt, name, payload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
