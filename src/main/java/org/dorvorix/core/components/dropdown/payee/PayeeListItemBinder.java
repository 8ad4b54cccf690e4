/*
 * Binds payee rows. Each row shows the full name and nickname with its icon hidden, and its remove
 * button passes the row's payee to an optional IRemoveItemListener. PayeeDropdown uses the no-arg
 * constructor, so its rows have no remove handler.
 */
package org.dorvorix.core.components.dropdown.payee;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.components.list.IRemoveItemListener;
import org.dorvorix.core.model.Payee;
import org.dorvorix.core.views.SquareImageView;

public class PayeeListItemBinder implements IListItemBinder<Payee, IListItemHolder> {
    /**
     * Leaves deleteItemClickListener null, so remove clicks do nothing.
     */
    public PayeeListItemBinder() {
    }

    public PayeeListItemBinder(IRemoveItemListener<Payee> deleteItemClickListener) {
        this.deleteItemClickListener = deleteItemClickListener;
    }

    @Override
    public IListItemHolder createHolder(View itemView) {
        FilterListItemHolder itemHolder = new FilterListItemHolder();

        itemHolder.itemIconView = (SquareImageView) itemView.findViewById(R.id.dip_pal_icon);
        itemHolder.itemNameView = (TextView) itemView.findViewById(R.id.payee_name);
        itemHolder.itemNicknameView = (TextView) itemView.findViewById(R.id.payee_nickname);
        itemHolder.itemRemoveView = (ImageButton) itemView.findViewById(R.id.buttonDelete);

        return itemHolder;
    }

    @Override
    public void bindView(IListItemHolder baseHolder, Payee payee, boolean isSelected) {
        if (baseHolder instanceof FilterListItemHolder) {
            FilterListItemHolder holder = (FilterListItemHolder) baseHolder;

            // Hidden on every bind; nothing in this binder shows it again.
            holder.itemIconView.setVisibility(View.GONE);
            holder.itemNameView.setText(payee.getFullName());
            holder.itemNicknameView.setText(payee.getNickName());
            // A new listener is set on every bind and captures this row's payee, so a recycled row
            // removes the payee it currently shows.
            holder.itemRemoveView.setOnClickListener(view -> {
                if (deleteItemClickListener != null) {
                    deleteItemClickListener.onRemoveItem(payee);
                }
            });
        }
    }

    /**
     * Set only by a constructor and checked for null at click time.
     */
    private IRemoveItemListener<Payee> deleteItemClickListener;
}
