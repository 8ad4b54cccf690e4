/*
 * Lists categories sorted by name.
 */
package org.dorvorix.core.adapter.incontrol;

import android.content.Context;

import java.util.Comparator;

import org.dorvorix.core.activity.base.incontrol.model.Category;

public class RestrictedCategoryAdapter extends TitleWithRemoveButtonAdapter<Category> {

	public RestrictedCategoryAdapter(Context context) {
		super(context);
	}

	@Override
	public String getItemTitle(Category item) {
		return item.getName();
	}

	@Override
	public Comparator<Category> getComparator() {
		return (c1, c2) -> c1.getName().compareTo(c2.getName());
	}

	@Override
	public boolean isEnabled(Category item) {
		// A category with no allowed value counts as allowed, so its row is opaque and removable;
		// false dims the row and hides removal.
		return item.getAllowed() != null ? item.getAllowed() : true;
	}
}
