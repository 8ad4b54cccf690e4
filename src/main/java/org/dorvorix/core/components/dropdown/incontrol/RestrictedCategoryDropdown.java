/*
 * A filterable Category dropdown built on FilterDropDownWithoutSelecting, so it reports the item
 * given on popup to the change listeners instead of holding a selection. Unlike the other
 * dropdowns here, its constructor sets no caption, which leaves that to the base class or the
 * caller.
 */
package org.dorvorix.core.components.dropdown.incontrol;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.dorvorix.core.activity.base.incontrol.model.Category;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.dropdown.nonselecting.FilterDropDownWithoutSelecting;
import org.dorvorix.core.components.list.DefaultListFilter;

public class RestrictedCategoryDropdown extends FilterDropDownWithoutSelecting<Category> {

    public RestrictedCategoryDropdown(Context context) {
        this(context, null);
    }

    public RestrictedCategoryDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RestrictedCategoryDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected PublishedResultsCallbackFilter<Category> createFilter(List<Category> data) {
        DefaultListFilter<Category> listFilter = new DefaultListFilter<>(data);
        // Category names are checked by the shared restricted-category strategy through
        // StringUtils.isContainIgnoreCaseFromBeginning.
        listFilter.setFilterListStrategy(RestrictedCategoryFilterListStrategy.getInstance());
        return listFilter;
    }
}
