/*
 * A list view of participants whose rows use the layout with a delete button. The rows are bound
 * by the same ParticipantsListItemBinder as the dropdown, so they show the name, plus an avatar
 * when the row has an icon view.
 */
package org.dorvorix.core.components.dropdown.participants;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.components.list.DynamicItemsListView;
import org.dorvorix.core.model.IParticipant;

public class ParticipantsDynamicList<Item extends IParticipant> extends DynamicItemsListView<Item> {
    public ParticipantsDynamicList(Context context) {
        this(context, null);
    }

    public ParticipantsDynamicList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance gets this layout and binder.
     */
    public ParticipantsDynamicList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setListItemLayoutId(R.layout.pal_with_delete_button);
        setListItemBinder(new ParticipantsListItemBinder());
    }
}
