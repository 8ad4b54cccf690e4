/*
 * A dropdown for choosing a transfer type, set up with its own row layout, PayeeTypeListItemBinder
 * and a title caption.
 */
package org.dorvorix.core.components.dropdown.payee;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.DropdownBase;
import org.dorvorix.core.model.TransferType;

public class PayeeTypeDropdown extends DropdownBase<TransferType> {

    public PayeeTypeDropdown(Context context) {
        this(context, null, 0);
    }

    public PayeeTypeDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here with defStyleAttr 0, so this setup runs for every
     * instance.
     */
    public PayeeTypeDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setListItemLayoutId(R.layout.payee_type_list_item_view);
        setListItemBinder(new PayeeTypeListItemBinder());
        setCaption(R.string.payee_type_selector_title);
    }

}
