/*
 * Binds the fragment_registration_basic_info layout, whose root is a ScrollView, to typed fields
 * for its text blocks, buttons, checkbox, address and currency inputs, header, barrier and a
 * nested LinearLayout. The inflate methods inflate the layout and forward its root to bind, which
 * also accepts a hierarchy inflated elsewhere. bind searches thirteen ids in order, reuses the
 * root as registrationBasicInfoScrollview, and throws with the first missing id's name. As a
 * result, a returned binding has every field filled.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.DoubleButtonsView;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.components.dropdown.currency.CurrencyDropdown;
import org.dorvorix.core.views.CompoundAddressView;
import org.dorvorix.core.views.popup.SectionHeader;

/**
 * Use the {@link #inflate} factory methods to instantiate, or {@link #bind} to bind to an already
 * inflated view hierarchy.
 */
public final class FragmentRegistrationBasicInfoBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and also stored as
   * registrationBasicInfoScrollview.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Barrier found by id like any other view, so its absence fails bind just as
   * a missing widget would.
   */
  @NonNull
  public final Barrier actionButtonsBarrier;

  @NonNull
  public final CurrencyDropdown chooseCurrencyBelowMailing;

  @NonNull
  public final DoubleButtonsView footerControlButtons;

  @NonNull
  public final TextView introText1;

  @NonNull
  public final TextView introText2;

  @NonNull
  public final TextView introText3;

  @NonNull
  public final TextView introText4;

  @NonNull
  public final TextView introText5;

  @NonNull
  public final MirroredCheckBox mailingAddressCheckbox;

  @NonNull
  public final CompoundAddressView mailingAddressView;

  @NonNull
  public final SectionHeader preferencesHeader;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot return the
   * same ScrollView.
   */
  @NonNull
  public final ScrollView registrationBasicInfoScrollview;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final LinearLayout thirdParagraphContainer;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private FragmentRegistrationBasicInfoBinding(@NonNull ScrollView rootView,
      @NonNull Barrier actionButtonsBarrier,
      @NonNull CurrencyDropdown chooseCurrencyBelowMailing,
      @NonNull DoubleButtonsView footerControlButtons, @NonNull TextView introText1,
      @NonNull TextView introText2, @NonNull TextView introText3, @NonNull TextView introText4,
      @NonNull TextView introText5, @NonNull MirroredCheckBox mailingAddressCheckbox,
      @NonNull CompoundAddressView mailingAddressView, @NonNull SectionHeader preferencesHeader,
      @NonNull ScrollView registrationBasicInfoScrollview, @NonNull Button skipButton,
      @NonNull LinearLayout thirdParagraphContainer) {
    this.rootView = rootView;
    this.actionButtonsBarrier = actionButtonsBarrier;
    this.chooseCurrencyBelowMailing = chooseCurrencyBelowMailing;
    this.footerControlButtons = footerControlButtons;
    this.introText1 = introText1;
    this.introText2 = introText2;
    this.introText3 = introText3;
    this.introText4 = introText4;
    this.introText5 = introText5;
    this.mailingAddressCheckbox = mailingAddressCheckbox;
    this.mailingAddressView = mailingAddressView;
    this.preferencesHeader = preferencesHeader;
    this.registrationBasicInfoScrollview = registrationBasicInfoScrollview;
    this.skipButton = skipButton;
    this.thirdParagraphContainer = thirdParagraphContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below through addView, so bind
    // receives the layout's root either way.
    View root = inflater.inflate(R.layout.fragment_registration_basic_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBasicInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves it naming the failed view; ids here
      // mix camelCase and snake_case, and the message uses the resource spelling, for example
      // choose_currency_below_mailing rather than the field name chooseCurrencyBelowMailing.
      id = R.id.actionButtonsBarrier;
      Barrier actionButtonsBarrier = rootView.findViewById(id);
      if (actionButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.choose_currency_below_mailing;
      CurrencyDropdown chooseCurrencyBelowMailing = rootView.findViewById(id);
      if (chooseCurrencyBelowMailing == null) {
        break missingId;
      }

      id = R.id.footer_control_buttons;
      DoubleButtonsView footerControlButtons = rootView.findViewById(id);
      if (footerControlButtons == null) {
        break missingId;
      }

      // The five intro texts have separate ids that are checked one by one; if intro_text3 is
      // absent, the first two are found but the error names intro_text3 and stops there.
      id = R.id.intro_text1;
      TextView introText1 = rootView.findViewById(id);
      if (introText1 == null) {
        break missingId;
      }

      id = R.id.intro_text2;
      TextView introText2 = rootView.findViewById(id);
      if (introText2 == null) {
        break missingId;
      }

      id = R.id.intro_text3;
      TextView introText3 = rootView.findViewById(id);
      if (introText3 == null) {
        break missingId;
      }

      id = R.id.intro_text4;
      TextView introText4 = rootView.findViewById(id);
      if (introText4 == null) {
        break missingId;
      }

      id = R.id.intro_text5;
      TextView introText5 = rootView.findViewById(id);
      if (introText5 == null) {
        break missingId;
      }

      id = R.id.mailing_address_checkbox;
      MirroredCheckBox mailingAddressCheckbox = rootView.findViewById(id);
      if (mailingAddressCheckbox == null) {
        break missingId;
      }

      id = R.id.mailing_address_view;
      CompoundAddressView mailingAddressView = rootView.findViewById(id);
      if (mailingAddressView == null) {
        break missingId;
      }

      id = R.id.preferences_header;
      SectionHeader preferencesHeader = rootView.findViewById(id);
      if (preferencesHeader == null) {
        break missingId;
      }

      // The root is cast rather than searched, so id is not changed and this step cannot break
      // out; a root of another type throws ClassCastException here, before skip_button is looked
      // up.
      ScrollView registrationBasicInfoScrollview = (ScrollView) rootView;

      id = R.id.skip_button;
      Button skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.third_paragraph_container;
      LinearLayout thirdParagraphContainer = rootView.findViewById(id);
      if (thirdParagraphContainer == null) {
        break missingId;
      }

      // Reached once all thirteen id lookups succeed; the root is cast again and passed both as
      // rootView and as registrationBasicInfoScrollview.
      return new FragmentRegistrationBasicInfoBinding((ScrollView) rootView, actionButtonsBarrier,
          chooseCurrencyBelowMailing, footerControlButtons, introText1, introText2, introText3,
          introText4, introText5, mailingAddressCheckbox, mailingAddressView, preferencesHeader,
          registrationBasicInfoScrollview, skipButton, thirdParagraphContainer);
    }
    // Maps the stored id to its package:id/entry name so the exception states which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
