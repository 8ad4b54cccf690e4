/*
 * Decides whether one list item passes the dropdown filter: the typed text must appear anywhere in
 * the item's text, ignoring case.
 */
package org.dorvorix.core.components.dropdown.account;

import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase;
import org.dorvorix.core.model.SearchItem;
import org.dorvorix.core.utils.StringUtils;

public class AccountFilterListStrategy<AccountHolder extends SearchItem> extends DefaultFilterListStrategyBase<AccountHolder>
{
    @Override
    protected boolean match(AccountHolder listValue, CharSequence constraint)
    {
        // getText() must be non-null, because toString() is called on it.
        return StringUtils.isContainIgnoreCase(listValue.getText().toString(), constraint);
    }
}
