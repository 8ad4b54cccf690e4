/*
 * Country matching rule, kept as a single stateless object.
 */
package org.dorvorix.core.clean.feature.ui.view.country

import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation
import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase
import org.dorvorix.core.utils.StringUtils

object CountryFilterListStrategy : DefaultFilterListStrategyBase<CountryPresentation>() {
    /**
     * A null item passes a null name on, so how nulls match is up to StringUtils.
     */
    override fun match(item: CountryPresentation?, constraint: CharSequence?): Boolean =
        StringUtils.isContainIgnoreCaseFromBeginning(item?.name, constraint)
}
