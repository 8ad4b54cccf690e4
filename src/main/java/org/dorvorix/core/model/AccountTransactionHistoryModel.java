/*
 * Presents a transaction as a list item with a colored indicator: credit transactions get the
 * theme's credit amount color and all others the debit color. Parceling is left entirely to
 * Transaction, because this class adds no fields.
 */
package org.dorvorix.core.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.base.presentation.model.IElementWithIndicator;
import org.dorvorix.core.model.enums.FinancialType;
import org.dorvorix.core.utils.AndroidUtils;

public class AccountTransactionHistoryModel extends Transaction implements IElementWithIndicator {

    public AccountTransactionHistoryModel() {

    }

    /**
     * Reads nothing beyond what Transaction reads, since this class adds no state.
     */
    protected AccountTransactionHistoryModel(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AccountTransactionHistoryModel> CREATOR = new Parcelable.Creator<AccountTransactionHistoryModel>() {
        @Override
        public AccountTransactionHistoryModel createFromParcel(Parcel source) {
            return new AccountTransactionHistoryModel(source);
        }

        @Override
        public AccountTransactionHistoryModel[] newArray(int size) {
            return new AccountTransactionHistoryModel[size];
        }
    };

    /**
     * Resolves a theme attribute rather than a fixed color, so the result follows the current
     * theme; a null financial type counts as debit.
     */
    @Override
    public int getIndicatorColor(Context context) {
        return AndroidUtils.resolveThemeColor(context, isIncome() ? R.attr.colorAmountCredit : R.attr.colorAmountDebit);
    }

    /**
     * Every instance reports the same transaction view type id.
     */
    @Override
    public int getViewType() {
        return R.id.rcv_view_type_transaction;
    }

    private boolean isIncome() {
        return getFinancialType() == FinancialType.CREDIT;
    }
}
