package org.dorvorix.core.model;

/**
 * An account in a check list together with whether it is ticked.
 */
public class AccountCheckListItem
{
    private final Account account;
    private boolean selected;

    public AccountCheckListItem(Account account)
    {
        this.account = account;
    }

    public Account getAccount()
    {
        return account;
    }

    /**
     * The row shows the account's name.
     */
    public String getName()
    {
        return account.getName();
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }
}
