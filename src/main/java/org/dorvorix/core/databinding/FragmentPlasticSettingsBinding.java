/*
 * Binds the fragment_plastic_settings layout, whose root is a ScrollView, to typed fields for its
 * text views, a PaymentCardView and an included section. The inflate methods inflate the layout
 * and pass the root to bind, which can also be used on a hierarchy inflated elsewhere. bind checks
 * the views in declaration order and throws with the id of the first missing one. It reuses the
 * root itself as container and wraps the included section in its own FragmentNoDataBinding, so
 * that section is not exposed as a bare view.
 */
package org.dorvorix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.card.settings.view.PaymentCardView;

/**
 * Use the {@link #inflate} factory methods to instantiate, or {@link #bind} to bind to an already
 * inflated view hierarchy.
 */
public final class FragmentPlasticSettingsBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and also stored as container.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView activatePlasticCard;

  @NonNull
  public final TextView cancelPlasticCard;

  @NonNull
  public final TextView cardLimits;

  @NonNull
  public final TextView changeEPin;

  @NonNull
  public final TextView changePin;

  /**
   * Not looked up by id: bind fills it with the root view itself, so this field and getRoot return
   * the same ScrollView.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextView freezeCard;

  @NonNull
  public final TextView inControlSettings;

  @NonNull
  public final TextView linkCard;

  /**
   * A nested binding for an included layout, so that layout's children are reached through this
   * object's fields.
   */
  @NonNull
  public final FragmentNoDataBinding noDataInfoLayout;

  @NonNull
  public final TextView orderPlasticCard;

  @NonNull
  public final PaymentCardView paymentCard;

  @NonNull
  public final TextView unfreezeCard;

  /**
   * Private, so the only way to get an instance is through bind, after every id lookup has
   * succeeded.
   */
  private FragmentPlasticSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView activatePlasticCard, @NonNull TextView cancelPlasticCard,
      @NonNull TextView cardLimits, @NonNull TextView changeEPin, @NonNull TextView changePin,
      @NonNull ScrollView container, @NonNull TextView freezeCard,
      @NonNull TextView inControlSettings, @NonNull TextView linkCard,
      @NonNull FragmentNoDataBinding noDataInfoLayout, @NonNull TextView orderPlasticCard,
      @NonNull PaymentCardView paymentCard, @NonNull TextView unfreezeCard) {
    this.rootView = rootView;
    this.activatePlasticCard = activatePlasticCard;
    this.cancelPlasticCard = cancelPlasticCard;
    this.cardLimits = cardLimits;
    this.changeEPin = changeEPin;
    this.changePin = changePin;
    this.container = container;
    this.freezeCard = freezeCard;
    this.inControlSettings = inControlSettings;
    this.linkCard = linkCard;
    this.noDataInfoLayout = noDataInfoLayout;
    this.orderPlasticCard = orderPlasticCard;
    this.paymentCard = paymentCard;
    this.unfreezeCard = unfreezeCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlasticSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes do not become layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlasticSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below through addView, so
    // bind receives the layout's own root in both cases.
    View root = inflater.inflate(R.layout.fragment_plastic_settings, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlasticSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the missing view; if
      // changeEPin is absent, for example, the error names changeEPin and changePin onward is
      // never searched.
      id = R.id.activatePlasticCard;
      TextView activatePlasticCard = rootView.findViewById(id);
      if (activatePlasticCard == null) {
        break missingId;
      }

      id = R.id.cancelPlasticCard;
      TextView cancelPlasticCard = rootView.findViewById(id);
      if (cancelPlasticCard == null) {
        break missingId;
      }

      id = R.id.cardLimits;
      TextView cardLimits = rootView.findViewById(id);
      if (cardLimits == null) {
        break missingId;
      }

      id = R.id.changeEPin;
      TextView changeEPin = rootView.findViewById(id);
      if (changeEPin == null) {
        break missingId;
      }

      id = R.id.changePin;
      TextView changePin = rootView.findViewById(id);
      if (changePin == null) {
        break missingId;
      }

      // The root is cast rather than searched, so id is not changed and this step cannot break
      // out; a root of another type throws ClassCastException here, before freezeCard is looked
      // up.
      ScrollView container = (ScrollView) rootView;

      id = R.id.freezeCard;
      TextView freezeCard = rootView.findViewById(id);
      if (freezeCard == null) {
        break missingId;
      }

      id = R.id.inControlSettings;
      TextView inControlSettings = rootView.findViewById(id);
      if (inControlSettings == null) {
        break missingId;
      }

      id = R.id.linkCard;
      TextView linkCard = rootView.findViewById(id);
      if (linkCard == null) {
        break missingId;
      }

      id = R.id.noDataInfoLayout;
      // Fetched as a plain View because the id marks the root of an included layout; only its
      // presence is checked here.
      View noDataInfoLayout = rootView.findViewById(id);
      if (noDataInfoLayout == null) {
        break missingId;
      }
      // Hands the included layout's own child lookups to FragmentNoDataBinding.bind; any failure
      // there is raised by that method, not by the missingId block.
      FragmentNoDataBinding bindingNoDataInfoLayout = FragmentNoDataBinding.bind(noDataInfoLayout);

      id = R.id.orderPlasticCard;
      TextView orderPlasticCard = rootView.findViewById(id);
      if (orderPlasticCard == null) {
        break missingId;
      }

      id = R.id.paymentCard;
      PaymentCardView paymentCard = rootView.findViewById(id);
      if (paymentCard == null) {
        break missingId;
      }

      id = R.id.unfreezeCard;
      TextView unfreezeCard = rootView.findViewById(id);
      if (unfreezeCard == null) {
        break missingId;
      }

      // Reached once all twelve id lookups succeed; the root is cast again, giving the same object
      // that was stored as container.
      return new FragmentPlasticSettingsBinding((ScrollView) rootView, activatePlasticCard,
          cancelPlasticCard, cardLimits, changeEPin, changePin, container, freezeCard,
          inControlSettings, linkCard, bindingNoDataInfoLayout, orderPlasticCard, paymentCard,
          unfreezeCard);
    }
    // Converts the id of the first missing view to its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
