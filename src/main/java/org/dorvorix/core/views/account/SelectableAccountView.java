/*
 * Row view for one account with a check box. It inflates its own layout into itself and shows the
 * account's name, masked pan and currency icon. setData seeds the check box from the account's
 * selected flag. isChecked and setChecked touch only the check box, so callers must keep the
 * account flag in step themselves.
 */
package org.dorvorix.core.views.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.model.Account;

public class SelectableAccountView extends RelativeLayout {
    private TextView nameTextView;
    private TextView maskedPanTextView;
    private ImageView currencyIconImageView;
    private CheckBox checkBox;

    public SelectableAccountView(Context context) {
        this(context, null);
    }

    public SelectableAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SelectableAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initWidgets();
    }

    private void initWidgets() {
        // With this view as root, the layout is attached here and this view is returned, so the
        // lookups below search its new children.
        final View view = inflate(getContext(), R.layout.selectable_account_view, this);
        nameTextView = (TextView) view.findViewById(R.id.accountName);
        currencyIconImageView = (ImageView) view.findViewById(R.id.other_account_currency_icon);
        maskedPanTextView = (TextView) view.findViewById(R.id.maskedPan);
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean isChecked) {
        checkBox.setChecked(isChecked);
    }

    /**
     * The account and its currency must be non-null, since both are dereferenced, and the check
     * box follows isSelected.
     */
    public void setData(Account account) {
        nameTextView.setText(account.getName());
        maskedPanTextView.setText(account.getMaskedPan());
        currencyIconImageView.setImageDrawable(account.getCurrency().getIcon(getContext()));
        checkBox.setChecked(account.isSelected());
    }
}
