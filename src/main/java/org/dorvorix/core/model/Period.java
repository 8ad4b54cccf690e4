/*
 * Wraps a PeriodsEnum value as a searchable item whose text is the enum's string resource, looked
 * up through the current activity. match does a case-insensitive prefix test on that text, and
 * equality compares only the wrapped enum value.
 */
package org.dorvorix.core.model;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.model.enums.PeriodsEnum;

public class Period extends ModelEntityBase implements SearchItem {

    private PeriodsEnum period;

    public Period(PeriodsEnum period) {
        this.period = period;
    }

    public PeriodsEnum getCode() {
        return period;
    }


    @Override
    public String getText() {
        return getStringFromResources(period.getName());
    }

    @Override
    public Drawable getIcon(Context context) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return getStringFromResources(period.getName());
    }

    @Override
    public boolean match(CharSequence pattern) {
        // Case-insensitive prefix test; for example, a text of "Monthly" matches the pattern "mon"
        // but not "thly".
        return getText().toLowerCase().startsWith(pattern.toString().toLowerCase());
    }

    private String getStringFromResources(int resId) {
        // Needs a current activity; the resource id comes from the enum's getName().
        return ApplicationWrapper.getApp().getCurrentActivity().getResources().getString(resId);
    }

    @Override
    public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof Period)) {
            return false;
        }
        Period period = (Period) o;
        return this.period == period.getCode();
    }
}
