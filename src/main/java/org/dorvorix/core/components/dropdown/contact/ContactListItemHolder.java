/*
 * Holder for a contact row's avatar, name and phone views, filled by
 * ContactListItemBinder.createHolder.
 */
package org.dorvorix.core.components.dropdown.contact;

import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.components.list.IListItemHolder;

public class ContactListItemHolder implements IListItemHolder {
    public ImageView contactAvatarView;
    public TextView contactNameView;
    public TextView contactPhoneView;
}
