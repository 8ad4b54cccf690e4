/*
 * ListView base that sets an app-wide flag for the duration of each child layout pass and clears
 * it afterwards.
 */
package org.dorvorix.core.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import org.dorvorix.core.ApplicationWrapper;

public abstract class DorvoRixListView extends ListView {

    public DorvoRixListView(Context context) {
        super(context);
    }

    public DorvoRixListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DorvoRixListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void layoutChildren() {
        ApplicationWrapper.getApp().setIsInListViewLayout(true);
        super.layoutChildren();
        // The flag is cleared only when layoutChildren returns normally; if the call throws, it
        // stays set.
        ApplicationWrapper.getApp().setIsInListViewLayout(false);
    }
}
