/*
 * Binds transfer-type rows through DefaultListItemBinder, then hides the row icon when the code is
 * SWIFT.
 */
package org.dorvorix.core.components.dropdown.payee;

import android.view.View;

import org.dorvorix.core.components.list.DefaultListItemBinder;
import org.dorvorix.core.components.list.DefaultListItemHolder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.TransferType;
import org.dorvorix.core.model.enums.PaymentType;
import org.dorvorix.core.utils.ViewUtils;

public class PayeeTypeListItemBinder extends DefaultListItemBinder<TransferType> {
    @Override
    public IListItemHolder createHolder(View itemView) {
        // Returns the base holder unchanged; bindView touches the icon only when that holder is a
        // DefaultListItemHolder.
        return super.createHolder(itemView);
    }

    @Override
    public void bindView(IListItemHolder baseHolder, TransferType item, boolean isSelected) {
        super.bindView(baseHolder, item, isSelected);
        if (baseHolder instanceof DefaultListItemHolder) {
            DefaultListItemHolder holder = (DefaultListItemHolder) baseHolder;
            // Runs after super.bindView so the base binding cannot overwrite this visibility. The
            // icon shows for every code except SWIFT.
            ViewUtils.setViewVisibility(holder.itemIconView, item.getCode() != PaymentType.SWIFT);
        }
    }
}
