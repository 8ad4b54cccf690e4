/*
 * Single shared matching rule for Pal lists. A pal passes when StringUtils.isContainIgnoreCase
 * accepts its name for the typed constraint; this is the contains variant, not the FromBeginning
 * one.
 */
package org.dorvorix.core.components.dropdown.managedippals;

import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase;
import org.dorvorix.core.model.Pal;
import org.dorvorix.core.utils.StringUtils;

public class SearchDipPalsFilterListStrategy extends DefaultFilterListStrategyBase<Pal> {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to get it.
     */
    private static SearchDipPalsFilterListStrategy instance = new SearchDipPalsFilterListStrategy();

    private SearchDipPalsFilterListStrategy() {
    }

    public static SearchDipPalsFilterListStrategy getInstance() {
        return instance;
    }

    @Override
    protected boolean match(final Pal item, final CharSequence constraint) {
        return StringUtils.isContainIgnoreCase(item.getPalName(), constraint);
    }
}
