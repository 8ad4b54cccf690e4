/*
 * Binds the fragment_virtual_settings layout, whose root is a ScrollView, to typed references.
 * These cover the card action text views, the payment card view and a nested no-data binding. bind
 * checks each child id in field order, wraps the no-data subtree in its own FragmentNoDataBinding,
 * and throws NullPointerException naming the first id it cannot find. The inflate overloads only
 * create the tree and delegate to bind.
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

public final class FragmentVirtualSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView cancelVirtualCard;

  @NonNull
  public final TextView changeCardEPin;

  @NonNull
  public final TextView changeCardPin;

  /**
   * Refers to the same object as rootView. It is the root itself and not a separate child.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final TextView createVirtualCard;

  @NonNull
  public final TextView freezeCard;

  @NonNull
  public final TextView inControlSettings;

  /**
   * A nested binding over the included no-data subtree rather than a plain view, so its own child
   * references are reached through it.
   */
  @NonNull
  public final FragmentNoDataBinding noDataInfoLayout;

  @NonNull
  public final PaymentCardView paymentCard;

  @NonNull
  public final TextView replaceVirtualCard;

  @NonNull
  public final TextView unfreezeCard;

  @NonNull
  public final TextView virtualCardLimits;

  private FragmentVirtualSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView cancelVirtualCard, @NonNull TextView changeCardEPin,
      @NonNull TextView changeCardPin, @NonNull ScrollView container,
      @NonNull TextView createVirtualCard, @NonNull TextView freezeCard,
      @NonNull TextView inControlSettings, @NonNull FragmentNoDataBinding noDataInfoLayout,
      @NonNull PaymentCardView paymentCard, @NonNull TextView replaceVirtualCard,
      @NonNull TextView unfreezeCard, @NonNull TextView virtualCardLimits) {
    this.rootView = rootView;
    this.cancelVirtualCard = cancelVirtualCard;
    this.changeCardEPin = changeCardEPin;
    this.changeCardPin = changeCardPin;
    this.container = container;
    this.createVirtualCard = createVirtualCard;
    this.freezeCard = freezeCard;
    this.inControlSettings = inControlSettings;
    this.noDataInfoLayout = noDataInfoLayout;
    this.paymentCard = paymentCard;
    this.replaceVirtualCard = replaceVirtualCard;
    this.unfreezeCard = unfreezeCard;
    this.virtualCardLimits = virtualCardLimits;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the tree is attached below by addView,
    // and only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_virtual_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the id being looked for, so the
    // error below reports the first missing view in field order.
    missingId: {
      id = R.id.cancelVirtualCard;
      TextView cancelVirtualCard = rootView.findViewById(id);
      if (cancelVirtualCard == null) {
        break missingId;
      }

      id = R.id.changeCardEPin;
      TextView changeCardEPin = rootView.findViewById(id);
      if (changeCardEPin == null) {
        break missingId;
      }

      id = R.id.changeCardPin;
      TextView changeCardPin = rootView.findViewById(id);
      if (changeCardPin == null) {
        break missingId;
      }

      // The container is taken as the root cast to ScrollView, with no lookup, so it can never be
      // reported missing; a non-ScrollView root throws ClassCastException here.
      ScrollView container = (ScrollView) rootView;

      id = R.id.createVirtualCard;
      TextView createVirtualCard = rootView.findViewById(id);
      if (createVirtualCard == null) {
        break missingId;
      }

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

      id = R.id.noDataInfoLayout;
      // Looked up as a plain View because only the subtree's root is needed here; its typed
      // children are resolved by the nested binding.
      View noDataInfoLayout = rootView.findViewById(id);
      if (noDataInfoLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind receives a non-null view. Any exception
      // it throws passes straight out of this method, since nothing here catches it.
      FragmentNoDataBinding binding_noDataInfoLayout = FragmentNoDataBinding.bind(noDataInfoLayout);

      id = R.id.paymentCard;
      PaymentCardView paymentCard = rootView.findViewById(id);
      if (paymentCard == null) {
        break missingId;
      }

      id = R.id.replaceVirtualCard;
      TextView replaceVirtualCard = rootView.findViewById(id);
      if (replaceVirtualCard == null) {
        break missingId;
      }

      id = R.id.unfreezeCard;
      TextView unfreezeCard = rootView.findViewById(id);
      if (unfreezeCard == null) {
        break missingId;
      }

      id = R.id.virtualCardLimits;
      TextView virtualCardLimits = rootView.findViewById(id);
      if (virtualCardLimits == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootView and container end up holding the
      // same ScrollView.
      return new FragmentVirtualSettingsBinding((ScrollView) rootView, cancelVirtualCard,
          changeCardEPin, changeCardPin, container, createVirtualCard, freezeCard,
          inControlSettings, binding_noDataInfoLayout, paymentCard, replaceVirtualCard,
          unfreezeCard, virtualCardLimits);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
