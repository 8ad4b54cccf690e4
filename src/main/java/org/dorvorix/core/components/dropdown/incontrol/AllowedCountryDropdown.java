/*
 * A filterable country picker that holds no selection. Its base, FilterDropDownWithoutSelecting,
 * hands the item given to onShowDropdownPopup to the change listeners. It filters with the same
 * shared country strategy as CountryDropdown, so names are checked with
 * isContainIgnoreCaseFromBeginning.
 */
package org.dorvorix.core.components.dropdown.incontrol;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.dropdown.country.CountryFilterListStrategy;
import org.dorvorix.core.components.dropdown.nonselecting.FilterDropDownWithoutSelecting;
import org.dorvorix.core.components.list.DefaultListFilter;
import org.dorvorix.core.model.Country;

public class AllowedCountryDropdown extends FilterDropDownWithoutSelecting<Country> {

    public AllowedCountryDropdown(Context context) {
        this(context, null);
    }

    public AllowedCountryDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllowedCountryDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The caption is a literal string, not a string resource, so it is not translated with the
        // app's resources.
        setCaption("Add allowed country");
    }

    @Override
    protected PublishedResultsCallbackFilter<Country> createFilter(List<Country> data) {
        // A new filter is built around each list passed in; only the strategy object is shared.
        DefaultListFilter<Country> listFilter = new DefaultListFilter<>(data);
        listFilter.setFilterListStrategy(CountryFilterListStrategy.getInstance());
        return listFilter;
    }
}
