/*
 * Country matching rule, held as one eagerly created instance behind a private constructor. A
 * country passes when StringUtils.isContainIgnoreCaseFromBeginning accepts its name for the typed
 * constraint.
 */
package org.dorvorix.core.components.dropdown.country;

import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.utils.StringUtils;

@Deprecated
public class CountryFilterListStrategy extends DefaultFilterListStrategyBase<Country> {
    private static CountryFilterListStrategy instance = new CountryFilterListStrategy();

    private CountryFilterListStrategy() {
    }

    public static CountryFilterListStrategy getInstance() {
        return instance;
    }

    @Override
    protected boolean match(final Country item, final CharSequence constraint) {
        // Only the name is compared; other Country fields play no part.
        return StringUtils.isContainIgnoreCaseFromBeginning(item.getName(), constraint);
    }
}
