/*
 * A country dropdown that shows a fixed caption and filters its items by country name. Matching
 * uses CountryFilterListStrategy.
 */
package org.dorvorix.core.clean.feature.ui.view.country

import android.content.Context
import android.util.AttributeSet
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation
import org.dorvorix.core.components.dropdown.FilterDropdown
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter
import org.dorvorix.core.components.list.DefaultListFilter

class CountryDropdown @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FilterDropdown<CountryPresentation>(context, attrs, defStyle) {

    init {
        setCaption(R.string.country_caption)
    }

    /**
     * Each call builds a new filter over the list it is given and sets the country matching
     * strategy on it.
     */
    override fun createFilter(items: List<CountryPresentation>): PublishedResultsCallbackFilter<CountryPresentation> =
        DefaultListFilter(items).apply { setFilterListStrategy(CountryFilterListStrategy) }
}
