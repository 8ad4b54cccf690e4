package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

/**
 * The type View enter password binding.
 */
public final class ViewEnterPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Header.
   */
  @NonNull
  public final SectionHeader header;

  /**
   * The Main.
   */
  @NonNull
  public final FloatingLabelEditText main;

  /**
   * The Repeat.
   */
  @NonNull
  public final FloatingLabelEditText repeat;

  private ViewEnterPasswordBinding(@NonNull LinearLayout rootView, @NonNull SectionHeader header,
      @NonNull FloatingLabelEditText main, @NonNull FloatingLabelEditText repeat) {
    this.rootView = rootView;
    this.header = header;
    this.main = main;
    this.repeat = repeat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view enter password binding.
   *
   * @param inflater the inflater
   * @return the view enter password binding
   */
  @NonNull
  public static ViewEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view enter password binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view enter password binding
   */
  @NonNull
  public static ViewEnterPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params. With attachToParent true a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.view_enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view enter password binding.
   *
   * @param rootView the root view
   * @return the view enter password binding
   */
  @NonNull
  public static ViewEnterPasswordBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set.
    int id;
    // Checked in the order header, main, repeat; the first missing view ends the block and is the
    // only one reported.
    missingId: {
      id = R.id.header;
      SectionHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // main and repeat share one type and differ only by id. Swapping their ids in the layout
      // swaps the fields without any error.
      id = R.id.main;
      FloatingLabelEditText main = rootView.findViewById(id);
      if (main == null) {
        break missingId;
      }

      id = R.id.repeat;
      FloatingLabelEditText repeat = rootView.findViewById(id);
      if (repeat == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewEnterPasswordBinding((LinearLayout) rootView, header, main, repeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
