/*
 * Single shared matching rule for Currency lists. An item passes when
 * StringUtils.isContainIgnoreCase accepts its text for the constraint; the country and category
 * rules use the FromBeginning variant instead.
 */
package org.dorvorix.core.components.dropdown.currency;

import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.utils.StringUtils;

public class CurrencyFilterListStrategy extends DefaultFilterListStrategyBase<Currency> {
    private static CurrencyFilterListStrategy instance = new CurrencyFilterListStrategy();

    private CurrencyFilterListStrategy() {
    }

    public static CurrencyFilterListStrategy getInstance() {
        return instance;
    }

    @Override
    protected boolean match(final Currency item, final CharSequence constraint) {
        // This matches on getText, not on the code that the rows display.
        return StringUtils.isContainIgnoreCase(item.getText(), constraint);
    }
}
