/*
 * Supplies the restricted-category variant of the shared list-with-dropdown view. It provides an
 * adapter for Category items plus the layout, dropdown, list and caption resources, and everything
 * else is inherited unchanged from the base class.
 */
package org.dorvorix.core.views.incontrol;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.activity.base.incontrol.model.Category;
import org.dorvorix.core.adapter.incontrol.RestrictedCategoryAdapter;
import org.dorvorix.core.views.ListWithDropdownView;

public class RestrictedCategoryView extends ListWithDropdownView<Category, RestrictedCategoryAdapter> {

    /**
     * The one- and two-argument constructors delegate with null attributes and style 0, so only
     * the three-argument one reaches the base constructor.
     */
    public RestrictedCategoryView(Context context) {
        this(context, null);
    }

    public RestrictedCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RestrictedCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public RestrictedCategoryAdapter createRecyclerViewAdapter() {
        return new RestrictedCategoryAdapter(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_restricted_categories;
    }

    @Override
    public int getDropdownId() {
        return R.id.dropdown_categories;
    }

    @Override
    public int getRecyclerViewId() {
        return R.id.rcv_categories;
    }

    @Override
    public int getCaptionResId() {
        return R.string.add_restricted_incontrol;
    }
}
