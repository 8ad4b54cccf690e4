/*
 * A view holder for the selected-account display: the account view plus the arrow drawable placed
 * beside it.
 */
package org.dorvorix.core.components.dropdown.account;

import android.graphics.drawable.Drawable;

import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.views.account.AccountTextView;

public class AccountSelectedItemHolder implements IListItemHolder
{
    public AccountTextView accountView;
    public Drawable arrowIcon;
}
