/*
 * Stateless singleton match rule for filtering contacts in memory: an item matches when its name
 * or phone number contains the filter text, ignoring case. For example, "ann" matches the name
 * "Joanna".
 */
package org.dorvorix.core.components.dropdown.contact;

import org.dorvorix.core.components.dropdown.DefaultFilterListStrategyBase;
import org.dorvorix.core.model.ContactData;
import org.dorvorix.core.utils.StringUtils;

public class ContactsFilterListStrategy
		extends DefaultFilterListStrategyBase<ContactData> {

	/**
	 * Created eagerly with a private constructor, so every DefaultListFilter gets this one
	 * instance.
	 */
	private static ContactsFilterListStrategy instance =
			new ContactsFilterListStrategy();

	private ContactsFilterListStrategy() {
	}

	public static ContactsFilterListStrategy getInstance() {
		return instance;
	}

	@Override
	protected boolean match(final ContactData item,
							final CharSequence filterValue) {
		return StringUtils.isContainIgnoreCase(item.getName(), filterValue) ||
				StringUtils.isContainIgnoreCase(item.getPhoneNumber(),
						filterValue);
	}
}
