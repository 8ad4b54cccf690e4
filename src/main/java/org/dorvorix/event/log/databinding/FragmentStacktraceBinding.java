/*
 * Inflates or wraps the fragment_stacktrace layout and hands out its header, payload and
 * stackTrace views, all looked up once in bind.
 */
package org.dorvorix.event.log.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.event.log.R;

/**
 * Binding for fragment_stacktrace: the selected log's name and payload above its stack trace list.
 */
public final class FragmentStacktraceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView payload;

  @NonNull
  public final RecyclerView stackTrace;

  private FragmentStacktraceBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull TextView payload, @NonNull RecyclerView stackTrace) {
    this.rootView = rootView;
    this.header = header;
    this.payload = payload;
    this.stackTrace = stackTrace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStacktraceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStacktraceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens on the next lines when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_stacktrace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStacktraceBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order header, payload, stackTrace; the first absent one breaks out
    // with its id still set, so the later ones are never looked up.
    missingId: {
      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.payload;
      TextView payload = rootView.findViewById(id);
      if (payload == null) {
        break missingId;
      }

      id = R.id.stackTrace;
      RecyclerView stackTrace = rootView.findViewById(id);
      if (stackTrace == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a LinearLayout fails the
      // cast.
      return new FragmentStacktraceBinding((LinearLayout) rootView, header, payload, stackTrace);
    }
    // The label and this local share a name without clashing, since Java keeps labels apart from
    // variables; getResourceName turns the id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
