/*
 * Binds the fragment_registration_mobile_phone layout, whose root is a ConstraintLayout, to typed
 * fields for a button, a text view, a floating-label phone field and a section header. The inflate
 * methods inflate the layout and pass the root to bind, and bind can also take a hierarchy
 * inflated elsewhere. bind searches the four ids in order and throws with the name of the first
 * missing one, so a returned binding has all four fields set.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

/**
 * Use the {@link #inflate} factory methods to instantiate, or {@link #bind} to bind to an already
 * inflated view hierarchy.
 */
public final class FragmentRegistrationMobilePhoneBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView documentsInfo;

  @NonNull
  public final FloatingLabelEditText editPhone;

  @NonNull
  public final SectionHeader phoneNumberHeader;

  /**
   * Private, so instances are created only by bind once each view has been found.
   */
  private FragmentRegistrationMobilePhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull TextView documentsInfo,
      @NonNull FloatingLabelEditText editPhone, @NonNull SectionHeader phoneNumberHeader) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.documentsInfo = documentsInfo;
    this.editPhone = editPhone;
    this.phoneNumberHeader = phoneNumberHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationMobilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not applied as layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationMobilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done below by addView, so bind receives
    // the layout's root either way.
    View root = inflater.inflate(R.layout.fragment_registration_mobile_phone, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationMobilePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break names the failed view; if editPhone is
      // missing, for example, phoneNumberHeader is never searched and the error names editPhone.
      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.documentsInfo;
      TextView documentsInfo = rootView.findViewById(id);
      if (documentsInfo == null) {
        break missingId;
      }

      id = R.id.editPhone;
      FloatingLabelEditText editPhone = rootView.findViewById(id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.phoneNumberHeader;
      SectionHeader phoneNumberHeader = rootView.findViewById(id);
      if (phoneNumberHeader == null) {
        break missingId;
      }

      // Reached once all four lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentRegistrationMobilePhoneBinding((ConstraintLayout) rootView, confirmButton,
          documentsInfo, editPhone, phoneNumberHeader);
    }
    // Turns the stored id into its package:id/entry name so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
