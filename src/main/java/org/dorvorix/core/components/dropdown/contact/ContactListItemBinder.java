/*
 * Fills a contact row: name always, phone number only for non-pal contacts, and an avatar with the
 * default avatar as placeholder. The avatar comes from the pal's image URL or from the device
 * contact's thumbnail URI. Holders of any other type are ignored.
 */
package org.dorvorix.core.components.dropdown.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.dorvorix.core.R;
import org.dorvorix.core.api.utils.ImageLoader;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.model.PalContactData;
import org.dorvorix.core.utils.ViewUtils;

public class ContactListItemBinder implements IListItemBinder<ContactData, IListItemHolder> {
    @Override
    public IListItemHolder createHolder(View view) {
        ContactListItemHolder holder = new ContactListItemHolder();
        holder.contactAvatarView = view.findViewById(android.R.id.icon);
        holder.contactNameView = view.findViewById(R.id.contact_list_item_name);
        holder.contactPhoneView = view.findViewById(R.id.contact_list_item_phone);

        return holder;
    }

    @Override
    public void bindView(IListItemHolder holder, ContactData item, boolean isSelected) {
        if (holder instanceof ContactListItemHolder) {
            ContactListItemHolder contactListItemHolder = (ContactListItemHolder) holder;

            contactListItemHolder.contactNameView.setText(item.getName());

            // The phone text is set only for non-pals, and the view is hidden for pals, so a pal
            // row never shows a number left from a reused row.
            if (!item.isPal()) {
                contactListItemHolder.contactPhoneView.setText(item.getOriginalPhoneNumber());
            }

            ViewUtils.setViewVisibility(contactListItemHolder.contactPhoneView, !item.isPal());

            // A pal item is cast to PalContactData, so isPal must be true only for that subclass;
            // device contacts also pass the icon size dimension to the loader.
            if (item.isPal()) {
                ImageLoader.getInstance().loadImage(((PalContactData) item).getPal().getImageSURL(),
                        ((ContactListItemHolder) holder).contactAvatarView,
                        R.drawable.ic_ava_small
                );
            } else {
                ImageLoader.getInstance().loadImage(
                        item.getThumbnailUri(),
                        ((ContactListItemHolder) holder).contactAvatarView,
                        R.drawable.ic_ava_small,
                        R.dimen.size_item_icon
                );
            }
        }
    }
}
