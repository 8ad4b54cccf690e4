/*
 * A dropdown of Country items, marked deprecated, that adds type-ahead filtering. The shorter
 * constructors pass null attributes and a zero style down to the three-argument one, which sets
 * the caption. The overridden createFilter wraps the given list in a DefaultListFilter that uses
 * the shared country matching rule.
 */
package org.dorvorix.core.components.dropdown.country;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.FilterDropdown;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.list.DefaultListFilter;
import org.dorvorix.core.model.Country;

@Deprecated
public class CountryDropdown extends FilterDropdown<Country> {
    public CountryDropdown(Context context) {
        this(context, null);
    }

    public CountryDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCaption(R.string.country_caption);
    }

    @Override
    protected PublishedResultsCallbackFilter<Country> createFilter(List<Country> data) {
        DefaultListFilter<Country> listFilter = new DefaultListFilter<>(data);
        // The strategy is one static instance, so every filter built here shares the same match
        // rule.
        listFilter.setFilterListStrategy(CountryFilterListStrategy.getInstance());
        return listFilter;
    }
}
