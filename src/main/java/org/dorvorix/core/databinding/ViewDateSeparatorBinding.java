package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;

/**
 * The type View date separator binding.
 */
public final class ViewDateSeparatorBinding implements ViewBinding {
  /**
   * The layout's only element is the TextView, so the root and date are one object.
   */
  @NonNull
  private final TextView rootView;

  /**
   * The Date.
   */
  @NonNull
  public final TextView date;

  private ViewDateSeparatorBinding(@NonNull TextView rootView, @NonNull TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflate view date separator binding.
   *
   * @param inflater the inflater
   * @return the view date separator binding
   */
  @NonNull
  public static ViewDateSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view date separator binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view date separator binding
   */
  @NonNull
  public static ViewDateSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_date_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view date separator binding.
   *
   * @param rootView the root view
   * @return the view date separator binding
   */
  @NonNull
  public static ViewDateSeparatorBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done. A root that is not a TextView throws ClassCastException here.
    TextView date = (TextView) rootView;

    return new ViewDateSeparatorBinding((TextView) rootView, date);
  }
}
