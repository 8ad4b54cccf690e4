/*
 * Shows each AccountCheckListItem as a row holding a MirroredCheckBox labeled with the item name,
 * plus a smaller dated second line when the account has a till date. The selection flag lives on
 * the items themselves. Ticking a box writes it to the item stored as the checkbox tag and reports
 * it to registered listeners. setAllChecked, setSelectedItems and the list view's select-all
 * callback change many items at once and then redraw, and getSelectedItems reads the flags back as
 * Account objects.
 */
package org.dorvorix.core.adapter.dashboard;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.dorvorix.base.extension.ContextKt;
import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.AccountCheckListItem;
import org.dorvorix.core.model.enums.SharedModeType;
import org.dorvorix.core.utils.DateUtils;
import org.dorvorix.core.views.listview.ListViewWithCheckbox;

public class AccountsAdapter extends ArrayAdapter<AccountCheckListItem> implements ListViewWithCheckbox.OnSelectAllItemsListener {

	public interface SelectionChangedListener {
		void onSelectionChanged(AccountCheckListItem item, boolean isSelected);
		void onAllItemsSelectionChanged(List<AccountCheckListItem> items, boolean isSelected);
	}

	private class ViewHolder {
		MirroredCheckBox checkbox;
	}

	/**
	 * Same list object handed to the ArrayAdapter superclass, so positions here match the
	 * adapter's positions.
	 */
	private List<AccountCheckListItem> allItems;
	/**
	 * Created by the first addSelectionChangedListener call and null until then, which is why the
	 * notify loops check for null.
	 */
	private List<SelectionChangedListener> listeners;

	public AccountsAdapter(Activity activity, List<AccountCheckListItem> items) {
		super(activity, R.layout.item_with_checkbox, items);
		allItems = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_with_checkbox, null);
			final ViewHolder holder = new ViewHolder();
			final AccountCheckListItem item = allItems.get(position);
			holder.checkbox = (MirroredCheckBox) convertView.findViewById(R.id.checkBox);
			holder.checkbox.setChecked(item.isSelected());
			// Set once per inflated view. The item it edits is read from the checkbox tag at click
			// time, so a recycled row updates whichever item it currently shows.
			holder.checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
				AccountCheckListItem tag = (AccountCheckListItem) holder.checkbox.getTag();
				tag.setSelected(isChecked);
				holder.checkbox.setChecked(isChecked);

				if (listeners != null && listeners.size() > 0) {
					for (SelectionChangedListener listener : listeners) {
						listener.onSelectionChanged(tag, isChecked);
					}
				}
				return Unit.INSTANCE;
			});
			convertView.setTag(holder);
			holder.checkbox.setTag(item);
		} else {
			// Recycled row: point the existing listener at the item for this position.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.checkbox.setTag(allItems.get(position));
		}

		Account account = allItems.get(position).getAccount();
		ViewHolder holder = (ViewHolder) convertView.getTag();

		SpannableStringBuilder spannable = new SpannableStringBuilder(allItems.get(position).getName());
		if (account.getTillDate() != null) {
			SharedModeType sharedModeType = account.getSharedModeType();
			// A null mode counts as unshared. Unshared picks the closed-account text and any other
			// mode picks the unshared-account text, both filled with the GMT-formatted date.
			boolean isAccountUnshared = sharedModeType == null || sharedModeType == SharedModeType.UNSHARED;
			int buttonText = isAccountUnshared ? R.string.dashboard_closed_account : R.string.dashboard_unshared_account;

			String date = DateUtils.getGmtTimeZoneDateFormatWithCurrentLocale("dd MMM yyyy")
						.format(account.getTillDate());
			String closed = getContext().getString(buttonText, date);

			int lineStart = spannable.length();

			// The span covers the separator and the status text but not the name. For example, a
			// name of length 4, a separator of length 1 and text of length 20 give a span from 4
			// to 25.
			int lineEnd = lineStart + System.lineSeparator().length() + closed.length();

			int sizeSmall = (int) ContextKt.getDimension(getContext(), R.dimen.text_size_tiny);

			spannable.append(System.lineSeparator())
					.append(closed)
					.setSpan(new AbsoluteSizeSpan(sizeSmall), lineStart, lineEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		holder.checkbox.setText(spannable, TextView.BufferType.SPANNABLE);
		// Reapplied on every bind so a recycled checkbox shows this item's flag rather than the
		// previous item's.
		holder.checkbox.setChecked(allItems.get(position).isSelected());

		return convertView;
	}

	/**
	 * Listeners get the full list once per call, not one event per item.
	 */
	public void setAllChecked(boolean isChecked) {
		for (AccountCheckListItem item : allItems) {
			item.setSelected(isChecked);
		}

		if (listeners != null && listeners.size() > 0) {
			for (SelectionChangedListener listener : listeners) {
				listener.onAllItemsSelectionChanged(allItems, isChecked);
			}
		}
		notifyDataSetChanged();
	}

	public List<Account> getSelectedItems() {
		List<Account> selectedItems = new ArrayList<>();
		for (AccountCheckListItem item : allItems) {
			if (item.isSelected()) {
				selectedItems.add(item.getAccount());
			}
		}
		return selectedItems;
	}

	/**
	 * Only sets flags to true, so items already selected but absent from the list stay selected. A
	 * null list selects every item, and matching is by account id.
	 */
	public void setSelectedItems(List<Account> selectedAccounts) {
		
		if(selectedAccounts != null) {
			List<Long> selectedAccountIds = getAccountIds(selectedAccounts);
			for (AccountCheckListItem item : allItems) {
				if (selectedAccountIds.contains(item.getAccount().getId())) {
					item.setSelected(true);
				}
			}
		} else {
			for (AccountCheckListItem item : allItems) {
				item.setSelected(true);
			}
		}

		// for show last selected variant
		notifyDataSetChanged();
	}

	private List<Long> getAccountIds(List<Account> onlineAccs) {
		List<Long> selectedAccountIds = new ArrayList<>();
		for (Account acc : onlineAccs) {
			selectedAccountIds.add(acc.getId());
		}
		return selectedAccountIds;
	}

	public List<AccountCheckListItem> getAllItems() {
		return allItems;
	}

	/**
	 * Null listeners are ignored, and a listener added twice is notified twice.
	 */
	public void addSelectionChangedListener(SelectionChangedListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		if (listener != null) {
			listeners.add(listener);
		}
	}

	@Override
	public void notifySelectAllCheckBoxClicked(boolean isChecked) {
		setAllChecked(isChecked);
	}
}
