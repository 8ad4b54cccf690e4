/*
 * Adds to the default selected-item rendering: after the base binder runs, a pal contact's image
 * is loaded as a left drawable on the holder's item view, sized by the icon dimension with the
 * default avatar as placeholder. Null items, non-pals and other holder types get only the base
 * rendering.
 */
package org.dorvorix.core.components.dropdown.contact;

import org.dorvorix.core.R;
import org.dorvorix.core.api.utils.ImageLoader;
import org.dorvorix.core.components.binders.DefaultSelectedItemBinder;
import org.dorvorix.core.components.dropdown.DefaultSelectedItemHolder;
import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.core.model.ContactData;

public class ContactSelectedItemBinder
		extends DefaultSelectedItemBinder<ContactData> {

	@Override
	public void bindView(IListItemHolder holderObj,
						 ContactData item,
						 boolean isEnabled,
						 String errorMessage,
						 boolean enableDropdown) {
		super.bindView(holderObj, item, isEnabled, errorMessage,
				enableDropdown);
		if(holderObj instanceof DefaultSelectedItemHolder && item!=null && item.isPal()){
			DefaultSelectedItemHolder holder = (DefaultSelectedItemHolder) holderObj;
			ImageLoader.getInstance()
					.loadImageAsLeftDrawable(item.getImageSURL(), holder.itemView, R.drawable.ic_ava_small, R.dimen.size_item_icon);
		}
	}
}
