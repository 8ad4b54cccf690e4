/*
 * Lists Country items sorted by the CountryManager comparator, with one flag deciding for every
 * row whether it appears active and removable.
 */
package org.dorvorix.core.adapter.incontrol;

import android.content.Context;

import java.util.Comparator;

import org.dorvorix.core.managers.CountryManager;
import org.dorvorix.core.model.Country;

public class AllowedCountriesAdapter extends TitleWithRemoveButtonAdapter<Country> {
	private boolean enabled;

	public AllowedCountriesAdapter(Context context) {
		super(context);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * False until setEnabled(true), and rows already bound change only when they are rebound.
	 */
	@Override
	public boolean isEnabled(Country item) {
		return enabled;
	}

	@Override
	public String getItemTitle(Country item) {
		return item.getName();
	}

	@Override
	public Comparator<Country> getComparator() {
		return CountryManager.getInstance().getComparator();
	}
}
