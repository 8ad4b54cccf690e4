/*
 * Filters a contact MergeList by giving each inner list its own filter, in the same order, and
 * combining them through DropdownMergeFilter. A cursor-backed list is filtered by re-querying
 * ContactManager with the constraint. Any other list, such as pals, is filtered in memory by
 * DefaultListFilter with the shared ContactsFilterListStrategy.
 */
package org.dorvorix.core.components.dropdown.contact;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

import java.util.List;

import org.dorvorix.core.components.dropdown.DropdownCursorListFilter;
import org.dorvorix.core.components.dropdown.DropdownMergeFilter;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.list.CursorList;
import org.dorvorix.core.components.list.DefaultListFilter;
import org.dorvorix.core.components.list.MergeList;
import org.dorvorix.core.managers.ContactManager;
import org.dorvorix.core.model.ContactData;

public class ContactsFilter extends DropdownMergeFilter<ContactData> {
	@SuppressWarnings("unchecked")
	public ContactsFilter(MergeList<ContactData> mergeList) {
		super(
				createFilters(mergeList.getLists())
		);
	}

	@SuppressWarnings("unchecked")
	private static PublishedResultsCallbackFilter[] createFilters(
			List<ContactData>[] lists) {

		PublishedResultsCallbackFilter[] listFilters =
				new PublishedResultsCallbackFilter[lists.length];

		// The i-th filter serves the i-th list; with contacts permission denied, the array has one
		// entry.
		for (int i = 0; i < lists.length; i++) {
			listFilters[i] = createFilter(lists[i]);
		}

		return listFilters;
	}

	@SuppressWarnings("unchecked")
	private static PublishedResultsCallbackFilter createFilter(
			List<ContactData> list) {

		if (list instanceof CursorList) {
			return new DropdownCursorListFilter(
					(CursorList) list,
					new FilterQueryProvider() {
						@Override
						public Cursor runQuery(CharSequence constraint) {
							return ContactManager.getInstance()
									.getFilteredContactsCursor(constraint);
						}
					}
			);
		} else {
			// The cast to DefaultListFilter is needed to set the strategy, which the
			// PublishedResultsCallbackFilter type does not expose.
			PublishedResultsCallbackFilter<ContactData> filter =
					new DefaultListFilter<>(list);

			((DefaultListFilter) filter).setFilterListStrategy(
					ContactsFilterListStrategy.getInstance());

			return filter;
		}
	}
}
