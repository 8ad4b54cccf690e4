/*
 * The popup for the payee dropdown. After the base popup is built from the given layouts and
 * binder, it wires the add_new_payee view to the supplied click listener.
 */
package org.dorvorix.core.components.dropdown.payee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.FilterDropdownPopup;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.model.Payee;

public class PayeeDropdownPopup extends FilterDropdownPopup<Payee> {

    public View.OnClickListener addPayeeListener;

    public PayeeDropdownPopup(Context context,
                              AttributeSet attrs,
                              int defStyleAttr,
                              int listItemLayoutId,
                              IListItemBinder listItemBinder,
                              int filterDropdownPopupLayoutId,
                              View.OnClickListener addPayeeListener) {
        super(context, attrs, defStyleAttr, listItemLayoutId, listItemBinder, filterDropdownPopupLayoutId);

        // Must be assigned before initAddPayeeButton, which reads this field; swapping the two
        // steps would attach null.
        this.addPayeeListener = addPayeeListener;

        initAddPayeeButton();
    }

    /**
     * The popup layout must contain add_new_payee, because the lookup result is used without a
     * null check. Reassigning addPayeeListener later does not rewire the button.
     */
    private void initAddPayeeButton() {
        View addPayeeButton = findViewById(R.id.add_new_payee);
        addPayeeButton.setOnClickListener(addPayeeListener);
    }
}
