/*
 * A singleton search strategy for payees, used by PayeeDropdown's filter, that picks which fields
 * to search by payee kind.
 */
package org.dorvorix.core.components.dropdown.payee;

import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase;
import org.dorvorix.core.model.Payee;
import org.dorvorix.core.utils.StringUtils;

public class PayeeFilterListStrategy extends DefaultFilterListStrategyBase<Payee> {
    private static PayeeFilterListStrategy instance = new PayeeFilterListStrategy();

    private PayeeFilterListStrategy() {
    }

    public static PayeeFilterListStrategy getInstance() {
        return instance;
    }

    /**
     * Checks case-insensitively whether the keyword is contained in a field. Individuals match on
     * name, nickname or surname; other payees match on company name or nickname. For example,
     * "ban" matches a company named "Urban Foods" but never through a surname.
     */
    @Override
    protected boolean match(Payee item, CharSequence keyword) {
        boolean result = false;

        if (item.isIndividual()) {
            result = StringUtils.isContainIgnoreCase(item.getName(), keyword) ||
                    StringUtils.isContainIgnoreCase(item.getNickName(), keyword) ||
                    StringUtils.isContainIgnoreCase(item.getSurname(), keyword);
        } else {
            result = StringUtils.isContainIgnoreCase(item.getCompanyName(), keyword) ||
                    StringUtils.isContainIgnoreCase(item.getNickName(), keyword);
        }

        return result;
    }
}
