/*
 * Category matching rule, created once at class load. Because the constructor is private,
 * getInstance is the only way to reach it. It applies the same FromBeginning check as the country
 * strategy, here to Category.getName.
 */
package org.dorvorix.core.components.dropdown.incontrol;

import org.dorvorix.core.activity.base.incontrol.model.Category;
import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase;
import org.dorvorix.core.utils.StringUtils;

public class RestrictedCategoryFilterListStrategy extends DefaultFilterListStrategyBase<Category> {
    private static RestrictedCategoryFilterListStrategy instance = new RestrictedCategoryFilterListStrategy();

    private RestrictedCategoryFilterListStrategy() {
    }

    public static RestrictedCategoryFilterListStrategy getInstance() {
        return instance;
    }

    @Override
    protected boolean match(final Category item, final CharSequence constraint) {
        // Only the category name takes part in the match.
        return StringUtils.isContainIgnoreCaseFromBeginning(item.getName(), constraint);
    }
}
