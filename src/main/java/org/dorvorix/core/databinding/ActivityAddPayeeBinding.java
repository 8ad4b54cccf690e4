/*
 * Looks up fifteen required views of the activity_add_payee layout under its ScrollView root and
 * keeps them as public final fields. inflate builds the layout and hands it to bind. bind finds
 * every view by id and either constructs the binding or throws, naming the first id that was not
 * found. Callers read the fields and getRoot() after either entry point, and nothing is looked up
 * again later.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.sendmoney.view.PayeeBankingDetails;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public final class ActivityAddPayeeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button cancelButton;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references.
   */
  @NonNull
  public final Group companyNameContainer;

  @NonNull
  public final TextView companyPayeeTab;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final FloatingLabelEditText editCompanyName;

  @NonNull
  public final FloatingLabelEditText editCompanyNickName;

  @NonNull
  public final FloatingLabelEditText editName;

  @NonNull
  public final FloatingLabelEditText editNickName;

  @NonNull
  public final FloatingLabelEditText editSurname;

  /**
   * The same kind of Group as companyNameContainer, under its own id.
   */
  @NonNull
  public final Group individualNameContainer;

  @NonNull
  public final TextView individualPayeeTab;

  @NonNull
  public final LinearLayout nameSurnameContainer;

  @NonNull
  public final PayeeBankingDetails payeeBankingDetails;

  @NonNull
  public final LinearLayout paymentTypeContainer;

  /**
   * Private, so instances come only from bind; the arguments are stored unchanged.
   */
  private ActivityAddPayeeBinding(@NonNull ScrollView rootView, @NonNull Barrier barrier,
      @NonNull Button cancelButton, @NonNull Group companyNameContainer,
      @NonNull TextView companyPayeeTab, @NonNull Button continueButton,
      @NonNull FloatingLabelEditText editCompanyName,
      @NonNull FloatingLabelEditText editCompanyNickName,
      @NonNull FloatingLabelEditText editName, @NonNull FloatingLabelEditText editNickName,
      @NonNull FloatingLabelEditText editSurname, @NonNull Group individualNameContainer,
      @NonNull TextView individualPayeeTab, @NonNull LinearLayout nameSurnameContainer,
      @NonNull PayeeBankingDetails payeeBankingDetails,
      @NonNull LinearLayout paymentTypeContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancelButton = cancelButton;
    this.companyNameContainer = companyNameContainer;
    this.companyPayeeTab = companyPayeeTab;
    this.continueButton = continueButton;
    this.editCompanyName = editCompanyName;
    this.editCompanyNickName = editCompanyNickName;
    this.editName = editName;
    this.editNickName = editNickName;
    this.editSurname = editSurname;
    this.individualNameContainer = individualNameContainer;
    this.individualPayeeTab = individualPayeeTab;
    this.nameSurnameContainer = nameSurnameContainer;
    this.payeeBankingDetails = payeeBankingDetails;
    this.paymentTypeContainer = paymentTypeContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPayeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPayeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind can run on the root alone. parent, when given, only
    // supplies layout parameters until addView. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_payee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPayeeBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, and control reaches the return only
    // when all fifteen are found. Lookups run in field order, so if both cancel_button and
    // edit_name are absent, the error reports cancel_button.
    missingId: {
      id = R.id.barrier;
      // findViewById also checks the root itself. The declared local type fixes the generic return
      // type, so a view of another class under this id fails with ClassCastException.
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.company_name_container;
      Group companyNameContainer = rootView.findViewById(id);
      if (companyNameContainer == null) {
        break missingId;
      }

      id = R.id.company_payee_tab;
      TextView companyPayeeTab = rootView.findViewById(id);
      if (companyPayeeTab == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.edit_company_name;
      FloatingLabelEditText editCompanyName = rootView.findViewById(id);
      if (editCompanyName == null) {
        break missingId;
      }

      id = R.id.edit_company_nick_name;
      FloatingLabelEditText editCompanyNickName = rootView.findViewById(id);
      if (editCompanyNickName == null) {
        break missingId;
      }

      id = R.id.edit_name;
      FloatingLabelEditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_nick_name;
      FloatingLabelEditText editNickName = rootView.findViewById(id);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.edit_surname;
      FloatingLabelEditText editSurname = rootView.findViewById(id);
      if (editSurname == null) {
        break missingId;
      }

      id = R.id.individual_name_container;
      Group individualNameContainer = rootView.findViewById(id);
      if (individualNameContainer == null) {
        break missingId;
      }

      id = R.id.individual_payee_tab;
      TextView individualPayeeTab = rootView.findViewById(id);
      if (individualPayeeTab == null) {
        break missingId;
      }

      id = R.id.nameSurnameContainer;
      LinearLayout nameSurnameContainer = rootView.findViewById(id);
      if (nameSurnameContainer == null) {
        break missingId;
      }

      id = R.id.payee_banking_details;
      PayeeBankingDetails payeeBankingDetails = rootView.findViewById(id);
      if (payeeBankingDetails == null) {
        break missingId;
      }

      id = R.id.paymentTypeContainer;
      LinearLayout paymentTypeContainer = rootView.findViewById(id);
      if (paymentTypeContainer == null) {
        break missingId;
      }

      // The root is cast last, after every child is found; a root that is not a ScrollView throws
      // ClassCastException.
      return new ActivityAddPayeeBinding((ScrollView) rootView, barrier, cancelButton,
          companyNameContainer, companyPayeeTab, continueButton, editCompanyName,
          editCompanyNickName, editName, editNickName, editSurname, individualNameContainer,
          individualPayeeTab, nameSurnameContainer, payeeBankingDetails, paymentTypeContainer);
    }
    // getResourceName gives the full package:type/entry name of the id held when the block was
    // left. For example, the name ends in id/payee_banking_details if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
