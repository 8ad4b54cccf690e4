/*
 * Edits the mailing address through a CompoundAddressView. The address comes from a parcelable
 * extra, or is a new empty one if absent. Its type decides whether the fields are prefilled and
 * whether the whole form is read-only. The Koin-scoped view model supplies the mailing countries,
 * converted to the older Country model for the dropdown, and checks the country on read-only
 * submits. gatherData copies the view back into the same Address, and submitChanges sends its
 * parts plus the registered-as-mail flag.
 */
package org.dorvorix.core.activity.profile.edit;

import android.os.Bundle;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.dorvorix.core.R;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.clean.feature.ui.profile.edit.converter.CountryConverterKt;
import org.dorvorix.core.clean.feature.ui.profile.edit.viewmodel.EditMailingAddressViewModel;
import org.dorvorix.core.managers.ProfileInfoManager;
import org.dorvorix.core.model.Address;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.views.CompoundAddressView;
import org.dorvorix.core.views.popup.PopupManager;
import org.koin.androidx.scope.ComponentActivityExtKt;
import org.koin.core.scope.Scope;

public class EditMailingAddressActivity extends EditProfileFieldActivity<Void> {
    private CompoundAddressView addressView;
    private Address address;

    /**
     * Lazy, so the Koin activity scope is created only on first access, which happens from
     * onCreate onward, once the activity exists.
     */
    private final Lazy<Scope> currentScope = LazyKt.lazy(() -> ComponentActivityExtKt.activityScope(this));
    private final Lazy<EditMailingAddressViewModel> viewModel = LazyKt.lazy(
            () -> (EditMailingAddressViewModel) currentScope.getValue().get(EditMailingAddressViewModel.class, null)
    );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    private void observeViewModel() {
        // The observer is bound to this activity's lifecycle; each emission replaces the
        // dropdown's whole item list.
        viewModel.getValue().getMailingCountries().observe(this, modernCountries -> {
            List<Country> oldCountries = CountryConverterKt.toOldCountries(modernCountries);
            addressView.getCountryDropdown().setItemList(oldCountries);
        });
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();

        addressView = (CompoundAddressView) findViewById(R.id.address_view);
        // The order matters: address must be loaded before initReadOnly and initValues dereference
        // it.
        initAddressData();
        initReadOnly();
        initValues();
    }

    private void initValues() {
        // A missing or UNKNOWN address type leaves every field blank.
        if (address.getAddressType() != null
                && address.getAddressType() != Address.AddressType.UNKNOWN) {
            addressView.getCountryDropdown().setValue(address.getCountry());
            addressView.getPostalCodeEditText().setValue(address.getPostalCode());
            addressView.getCityEditText().setValue(address.getCity());
            addressView.getLine1AddressEditText().setValue(address.getAddressLine1());
            addressView.getLine2AddressEditText().setValue(address.getAddressLine2());
        }
    }

    private void initReadOnly() {
        // Only a REGISTERED address locks the fields; any other type stays editable.
        setReadOnly(address.getAddressType() == Address.AddressType.REGISTERED);
    }

    private void initAddressData() {
        if (getIntent().getExtras() != null) {
            // If the extra is missing, address stays null here and the check below replaces it
            // with a new empty Address.
            address = getIntent().getParcelableExtra(Address.class.getSimpleName());
        }
        if (address == null) {
            address = new Address();
        }
    }

    @Override
    protected void setReadOnly(boolean isReadOnly) {
        super.setReadOnly(isReadOnly);

        addressView.getCountryDropdown().setReadOnly(isReadOnly, true);
        addressView.getPostalCodeEditText().setReadOnly(isReadOnly);
        addressView.getCityEditText().setReadOnly(isReadOnly);
        addressView.getLine1AddressEditText().setReadOnly(isReadOnly);
        addressView.getLine2AddressEditText().setReadOnly(isReadOnly);
    }

    @Override
    protected void initForm() {
        super.initForm();

        // A read-only form gets no address validators. This relies on the base class calling
        // initWidgets, which sets read-only, before initForm.
        if (!isReadOnly()) {
            addressView.fillAddressValidationForm(getForm());
        }
    }

    @Override
    protected int getEditBlockLayoutId() {
        return R.layout.edit_address;
    }

    @Override
    protected Runnable getFormSubmitAction() {
        return () -> {
            Country selectedCountry = addressView.getCountryDropdown().getSelectedItem();
            // Only read-only submits check the country. For example, a registered address whose
            // country is not an allowed mailing country shows a popup naming that country and
            // finishes on dismiss without sending anything.
            if (isReadOnly() && !validateMailingCountry(selectedCountry)) {
                PopupManager.showNotificationPopup(
                        getString(R.string.not_mailing_country, selectedCountry.getName()),
                        this::finish
                );
            } else {
                super.getFormSubmitAction().run();
            }
        };
    }

    @Override
    protected void gatherData() {
        // This mutates the Address taken from the intent, so fields this screen does not edit,
        // such as type and the registered-as-mail flag, carry through to submitChanges.
        address.setCountry(addressView.getCountryDropdown().getSelectedItem());
        address.setPostalCode(addressView.getPostalCodeEditText().getValue().toString());
        address.setCity(addressView.getCityEditText().getValue().toString());
        address.setAddressLine1(addressView.getLine1AddressEditText().getValue().toString());
        address.setAddressLine2(addressView.getLine2AddressEditText().getValue().toString());
    }

    private boolean validateMailingCountry(Country country) {
        return viewModel.getValue().validateCountry(country.getId());
    }

    @Override
    protected void submitChanges(DefaultCallback<Void> callback) {
        // The country is sent as the selected Country's id. The registered-as-mail flag is
        // whatever the incoming address carried, because this screen never changes it.
        ProfileInfoManager.sendEditMailingAddressRequest(address.getCountry().getId(),
                address.getPostalCode(), address.getCity(),
                address.getAddressLine1(), address.getAddressLine2(),
                address.isRegisteredAddressAsMail(), callback);
    }

    @Override
    protected int getNotificationPopupMessage() {
        return R.string.mailing_address_edit_success;
    }

    @Override
    public int getActivityLabel() {
        return R.string.mailing_address_edit_page;
    }
}
