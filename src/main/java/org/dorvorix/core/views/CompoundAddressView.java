/*
 * Groups the inputs of a postal address in one layout: a section header, a country dropdown, the
 * postal code, the city and two address lines. The header text and visibility come from styled
 * attributes. At construction a formatter is attached to the country dropdown, so each selected
 * country drives the postal code formatting. Callers can register the fields in a Form, fill the
 * country list, select a country, clear the text fields, and get a callback with the current
 * emptiness state whenever the country or a mandatory text field changes.
 */
package org.dorvorix.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.core.components.dropdown.country.CountryDropdown;
import org.dorvorix.core.form.Form;
import org.dorvorix.core.listener.IFormEmptyInputListener;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.utils.text.TextWatcherAdapter;
import org.dorvorix.core.utils.text.postalcode.PostalCodeFormatterForCountryListener;
import org.dorvorix.core.views.popup.SectionHeader;
import org.dorvorix.widget.floatinglabel.edittext.FloatingLabelEditText;

public class CompoundAddressView extends LinearLayout {

    private SectionHeader sectionHeader;
    private CountryDropdown countryDropdown;
    private FloatingLabelEditText postalCodeEditText;
    private FloatingLabelEditText cityEditText;
    private FloatingLabelEditText line1AddressEditText;
    private FloatingLabelEditText line2AddressEditText;

    public CompoundAddressView(Context context) {
        this(context, null);
    }

    public CompoundAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompoundAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Views are looked up first, because both the attribute step and the formatter step use
        // them.
        initViews();
        applyAttributes(attrs);
        applyPostalCodeFormatter();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.mailing_address, this);

        sectionHeader = view.findViewById(R.id.mailing_address_header);
        countryDropdown = view.findViewById(R.id.choose_country);
        postalCodeEditText = view.findViewById(R.id.edit_postal_code);
        cityEditText = view.findViewById(R.id.edit_city);
        line1AddressEditText = view.findViewById(R.id.edit_address_line1);
        line2AddressEditText = view.findViewById(R.id.edit_address_line2);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CompoundAddressView);

            sectionHeader.setTitleText(typedArray.getString(R.styleable.CompoundAddressView_headerTitle));
            // Defaults to visible when the attribute is absent. Without any attrs the header keeps
            // the visibility set in the layout.
            sectionHeader.setVisibility(typedArray.getBoolean(R.styleable.CompoundAddressView_isHeaderVisible, true) ? VISIBLE : GONE);

            typedArray.recycle();
        }
    }

    public void fillAddressValidationForm(Form form) {
        form.addMandatoryField(getCountryDropdown());
        form.addMandatoryField(getPostalCodeEditText());
        form.addMandatoryField(getCityEditText());
        form.addMandatoryField(getLine1AddressEditText());
        form.addOptionalField(getLine2AddressEditText());
    }

    public void setCountryDropdownVisibility(boolean hasVisibility) {
        countryDropdown.setVisibility(hasVisibility ? VISIBLE : GONE);
    }

    private void applyPostalCodeFormatter() {
        // The formatter receives the postal code field and reacts to the country selected in the
        // dropdown.
        PostalCodeFormatterForCountryListener formatterForCountryListener = new PostalCodeFormatterForCountryListener(getPostalCodeEditText());
        countryDropdown.addOnSelectedItemChangedListener(formatterForCountryListener);
    }

    public void setCountryDropdownList(List<Country> countries) {
        // The copy keeps later changes to the caller's list from reaching the dropdown.
        countryDropdown.setItemList(new ArrayList<>(countries));
    }

    public void setDropdownSelectedItemListener(DropdownBase.OnSelectedItemChangedListener<Country> dropdownSelectedItemListener) {
        countryDropdown.addOnSelectedItemChangedListener(dropdownSelectedItemListener);
    }

    public SectionHeader getSectionHeader() {
        return sectionHeader;
    }

    public CountryDropdown getCountryDropdown() {
        return countryDropdown;
    }

    public FloatingLabelEditText getPostalCodeEditText() {
        return postalCodeEditText;
    }

    public FloatingLabelEditText getCityEditText() {
        return cityEditText;
    }

    public FloatingLabelEditText getLine1AddressEditText() {
        return line1AddressEditText;
    }

    public FloatingLabelEditText getLine2AddressEditText() {
        return line2AddressEditText;
    }

    public void setCountry(Country country) {
        countryDropdown.setSelectedItem(country, true);
    }

    /**
     * Clears the four text fields but leaves the selected country untouched.
     */
    public void clearFields(){
        postalCodeEditText.setValue(null);
        cityEditText.setValue(null);
        line1AddressEditText.setValue(null);
        line2AddressEditText.setValue(null);
    }

    public boolean areMandatoryFieldsEmpty(){
        return TextUtils.isEmpty(postalCodeEditText.getValue()) &&
                TextUtils.isEmpty(cityEditText.getValue()) &&
                TextUtils.isEmpty(line1AddressEditText.getValue());
    }

    public void setFormInputListener(IFormEmptyInputListener formInputListener){
        // A country change reports the state of the text fields, not of the country itself.
        getCountryDropdown().addOnSelectedItemChangedListener(country -> formInputListener.onInputChanged(areMandatoryFieldsEmpty()));

        TextWatcherAdapter adapter = new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                formInputListener.onInputChanged(areMandatoryFieldsEmpty());
            }
        };

        getPostalCodeEditText().addTextChangedListener(adapter);
        getCityEditText().addTextChangedListener(adapter);
        getLine1AddressEditText().addTextChangedListener(adapter);
    }
}
