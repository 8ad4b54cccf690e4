/*
 * A filterable payee dropdown. It sets the row layout, PayeeListItemBinder, popup layout and
 * caption, and it filters through the shared PayeeFilterListStrategy. It builds a
 * PayeeDropdownPopup that carries the current add-payee click listener.
 */
package org.dorvorix.core.components.dropdown.payee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.FilterDropdown;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.list.DefaultListFilter;
import org.dorvorix.core.model.Payee;

public class PayeeDropdown extends FilterDropdown<Payee> {

    public PayeeDropdown(Context context) {
        this(context, null, 0);
    }

    public PayeeDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayeeDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setListItemLayoutId(R.layout.payee_list_item);
        setListItemBinder(new PayeeListItemBinder());
        setFilterDropdownPopupLayoutId(R.layout.payee_dropdown_popup);
        setCaption(R.string.payee);
    }

    @Override
    protected PublishedResultsCallbackFilter<Payee> createFilter(List<Payee> items) {
        DefaultListFilter<Payee> payeeListFilter = new DefaultListFilter<Payee>(items);
        payeeListFilter.setFilterListStrategy(PayeeFilterListStrategy.getInstance());

        return payeeListFilter;
    }

    /**
     * Only stores the listener. The popup copies it when createDropdownPopup runs, so the listener
     * must be set before the popup is created to reach its button.
     */
    public void setAddPayeeListener(View.OnClickListener addPayeeListener) {
        this.addPayeeListener = addPayeeListener;
    }

    /**
     * Passes the layout ids and binder set in the constructor, along with the listener's value at
     * this moment.
     */
    @Override
    protected PayeeDropdownPopup createDropdownPopup() {
        return new PayeeDropdownPopup(getContext(), null, 0, listItemLayoutId, listItemBinder, getFilterDropdownPopupLayoutId(), addPayeeListener);
    }

    /**
     * Public as well as settable; null is passed straight through to the button's
     * setOnClickListener.
     */
    public View.OnClickListener addPayeeListener;
}
