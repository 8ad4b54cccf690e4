/*
 * A dropdown of participants built on MultiFilterDropdown. It uses the shared participant row
 * layout and binder, and it filters typed text through a DefaultListFilter that holds the single
 * ParticipantsFilterListStrategy instance, so text matches a participant's name or phone. It also
 * shows validation state by recolouring the floating label of its selected item view.
 */
package org.dorvorix.core.components.dropdown.participants;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

import org.dorvorix.base.extension.ContextKt;
import org.dorvorix.core.R;
import org.dorvorix.core.components.dropdown.MultiFilterDropdown;
import org.dorvorix.core.components.dropdown.PublishedResultsCallbackFilter;
import org.dorvorix.core.components.list.DefaultListFilter;
import org.dorvorix.core.model.IParticipant;

public class ParticipantsDropdown extends MultiFilterDropdown<IParticipant> {
    /**
     * Found once in the constructor and read only by setWidgetErroredState.
     */
    private TextView titleTextView;

    public ParticipantsDropdown(Context context) {
        this(context, null);
    }

    public ParticipantsDropdown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chain ends here, so the row layout, binder, caption and title view are
     * always set after the base constructor has run. The title is the selected item view's
     * floating label, which shows the caption.
     */
    public ParticipantsDropdown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.layout.dropdown_selected_item_view);

        setListItemLayoutId(R.layout.pal_list_item);
        setListItemBinder(new ParticipantsListItemBinder());
        setCaption(R.string.share_with);
        titleTextView = findViewById(R.id.flw_floating_label);
    }

    /**
     * Each call wraps the given items in a new DefaultListFilter, but every such filter shares the
     * one strategy instance, which keeps no per-filter state.
     */
    @Override
    protected PublishedResultsCallbackFilter<IParticipant> createFilter(List<IParticipant> items) {
        DefaultListFilter<IParticipant> participantsListFilter = new DefaultListFilter<>(items);
        participantsListFilter.setFilterListStrategy(ParticipantsFilterListStrategy.getInstance());

        return participantsListFilter;
    }

    /**
     * Both theme colours are read from the current context on every call, with nothing cached:
     * true picks colorError and false picks colorOnSurface. The floating label must exist in
     * dropdown_selected_item_view, because titleTextView is used here without a null check.
     */
    @Override
    public void setWidgetErroredState(boolean errorState) {
        final int errorColor = ContextKt.getAttributeColor(getContext(), R.attr.colorError);
        final int defaultColor = ContextKt.getAttributeColor(getContext(), R.attr.colorOnSurface);
        int colorResource = errorState ? errorColor : defaultColor;
        titleTextView.setTextColor(colorResource);
    }
}
