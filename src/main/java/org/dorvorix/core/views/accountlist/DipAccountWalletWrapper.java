/*
 * Pairs an account, fixed at construction and read through getValue, with a details-needed flag
 * that starts false and is changed through its setter.
 */
package org.dorvorix.core.views.accountlist;

import org.dorvorix.core.model.Account;

public class DipAccountWalletWrapper {
    private Account account;
    private boolean isDetailsNeeded;

    public DipAccountWalletWrapper(Account account) {
        this.account = account;
    }

    public boolean isDetailsNeeded() {
        return isDetailsNeeded;
    }

    public void setIsDetailsNeeded(boolean isDetailsNeeded) {
        this.isDetailsNeeded = isDetailsNeeded;
    }

    public Account getValue() {
        return this.account;
    }
}
