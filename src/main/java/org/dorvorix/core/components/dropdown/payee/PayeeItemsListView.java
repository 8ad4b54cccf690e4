/*
 * A payee list view that hands the payee_items_list layout to FilterItemsListView; every
 * constructor ends in the three-argument one, so each instance gets that layout.
 */
package org.dorvorix.core.components.dropdown.payee;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.FilterItemsListView;
import org.dorvorix.core.model.Payee;

public class PayeeItemsListView extends FilterItemsListView<Payee> {
    public PayeeItemsListView(Context context) {
        this(context, null);
    }

    public PayeeItemsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayeeItemsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.payee_items_list);
    }
}
