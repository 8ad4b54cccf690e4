/*
 * Pairs an Account with an AccountType so the pair can appear in search lists. Matching, icon and
 * text all come from the wrapped account, while the type travels alongside it through parcels. The
 * parcel holds the account first and the type's ordinal second, and the parcel constructor reads
 * them back in that same order, so the two sides must change together.
 */
package org.dorvorix.core.model.move_funds;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.SearchItem;

public class AccountWrapper implements SearchItem {

    private Account model;

    private AccountType type;

    public AccountWrapper() {}

    public AccountWrapper(Account model, AccountType type) {
        this.model = model;
        this.type = type;
    }

    public Account getModel() {
        return model;
    }

    public void setModel(Account model) {
        this.model = model;
    }

    public AccountType getType() {
        return type;
    }

    public void setType(AccountType type) {
        this.type = type;
    }

    @Override
    public boolean match(CharSequence text) {
        return model.match(text);
    }

    @Override
    public Drawable getIcon(Context context) {
        return model.getIcon(context);
    }

    @Override
    public CharSequence getText() {
        return model.getText();
    }

    public AccountWrapper(Parcel parcel) {
        model = parcel.readParcelable(Account.class.getClassLoader());
        // Decoding the type through findByOrdinal turns an unrecognised ordinal into UNKNOWN
        // rather than an index exception.
        type = AccountType.findByOrdinal(parcel.readInt());
    }

    public static final Parcelable.Creator<AccountWrapper> CREATOR = new Parcelable.Creator<AccountWrapper>() {
        @Override
        public AccountWrapper createFromParcel(Parcel parcel) {
            return new AccountWrapper(parcel);
        }

        @Override
        public AccountWrapper[] newArray(int i) {
            return new AccountWrapper[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(model, flags);
        // This write must stay after the model write so it matches the read order in the parcel
        // constructor.
        dest.writeInt(type.ordinal());
    }
}
