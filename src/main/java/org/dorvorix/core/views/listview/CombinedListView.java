/*
 * Presents several inner ListViews as one scrolling list by merging their adapters into a single
 * MergeAdapter. Each adapter may be preceded by a title row and a custom header row. Subclasses
 * supply the inner lists and their title resources, and the inner lists serve as holders of
 * adapters and click listeners. A click on the combined list is mapped back to a list index and an
 * offset within that list, then forwarded to that list's own click listener. The merge layout and
 * the position mapping apply the same title rules, so they must change together.
 */
package org.dorvorix.core.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.commonsware.cwac.merge.MergeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorvorix.core.R;
import org.dorvorix.core.views.popup.SectionHeader;

public abstract class CombinedListView<ListViewType extends ListView> extends DorvoRixListView {

    /**
     * Result of mapping a combined row: the inner list's index and the row offset inside that
     * list's adapter.
     */
    @SuppressWarnings("WeakerAccess")
    protected class ListPosition {
        int listViewIndex;
        int position;
    }

    private List<ListViewType> listViews = new ArrayList<>();
    /**
     * Reset and recounted on every initMergeAdapter call, including titles whose row was skipped.
     */
    private int titleCounter = 0;
    /**
     * Custom header rows keyed by list index; getListPosition skips one extra row for each list
     * found here.
     */
    private Map<Integer, View> listHeaderViews = new HashMap<>();

    public CombinedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initListViews runs inside this constructor, before subclass field initializers have run.
        // Dividers and the merge adapter read the inner lists, so the lists must be added first.
        listViews.addAll(initListViews(context, attrs, defStyleAttr));
        initDividers();
        setAdapter(initMergeAdapter(false));
        setOnItemClickListener(initItemClickListener());
    }

    public CombinedListView(Context context) {
        this(context, null, 0);
    }

    public CombinedListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initDividers() {
        if (listViews.size() > 0) {
            ListView listView = listViews.get(0);
            // Copies the first inner list's divider so the merged rows share its look.
            setDivider(listView.getDivider());
            setDividerHeight(listView.getDividerHeight());
        }
    }

    @SuppressWarnings("WeakerAccess")
    protected MergeAdapter initMergeAdapter(boolean isFinancialOverview) {
        titleCounter = 0;
        listHeaderViews.clear();
        MergeAdapter mergeAdapter = new MergeAdapter();
        for (int listIndex = 0; listIndex < listViews.size(); listIndex++) {
            ListView listView = listViews.get(listIndex);

            // The count is read when the adapter is built, so a conditional title reflects the
            // list's contents only as of this call.
            int itemsCount = listView.getAdapter().getCount();
            // A positive resource id means the list has a title. The three account titles are
            // added only when their list has items, while any other title is always added.
            if (getListTitleResource(listIndex) > 0) {
                if (getListTitleResource(listIndex) == R.string.supervised_accounts_header ||
                        getListTitleResource(listIndex) == R.string.my_supervised_accounts_header ||
                        getListTitleResource(listIndex) == R.string.other_accounts_header) {
                    if (itemsCount > 0) {
                        mergeAdapter.addView(initListTitle(getListTitleResource(listIndex)), false);
                    }
                } else {
                    mergeAdapter.addView(initListTitle(getListTitleResource(listIndex)), false);
                }
                titleCounter++;
            }

            View headerView = initCustomHeaderViewForListView(listIndex);
            if (headerView != null) {
                listHeaderViews.put(listIndex, headerView);
                // Custom headers are added enabled, whereas titles are added as disabled rows.
                mergeAdapter.addView(headerView, true);
            }

            mergeAdapter.addAdapter(listView.getAdapter());
        }

        return mergeAdapter;
    }

    protected abstract List<ListViewType> initListViews(Context context, AttributeSet attrs, int defStyleAttr);

    @SuppressWarnings("WeakerAccess")
    protected abstract int getListTitleResource(int listIndex);

    @SuppressWarnings({"SameReturnValue", "WeakerAccess"})
    protected View initCustomHeaderViewForListView(int listIndex) {
        return null;
    }

    private SectionHeader initListTitle(int titleResId) {
        // Titles get AbsListView layout params, so they fill the width as rows inside the list.
        SectionHeader header = new SectionHeader(getContext(), null);
        header.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        if (titleResId > 0) {
            header.setTitleText(titleResId);
        }
        return header;
    }

    private AdapterView.OnItemClickListener initItemClickListener() {
        return (parent, view, position, id) -> {
            // The position arrives as an index into the merged adapter. It is converted to an
            // index within the inner list, while the id is passed through unchanged.
            ListPosition listPosition = getListPosition(position);
            ListView listView = listViews.get(listPosition.listViewIndex);
            if (listView != null) {
                AdapterView.OnItemClickListener listener = listView.getOnItemClickListener();
                if (listener != null) {
                    listener.onItemClick(listView, view, listPosition.position, id);
                }
            }
        };
    }

    @Override
    public MergeAdapter getAdapter() {
        return (MergeAdapter) super.getAdapter();
    }

    private ListPosition getListPosition(int newPosition) {
        ListPosition listPosition = new ListPosition();
        // The index starts at -1 so the first loop pass makes it 0. The position starts as the
        // combined index and shrinks by each earlier list's rows.
        listPosition.listViewIndex = -1;
        listPosition.position = newPosition;

        for (ListViewType list : listViews) {
            listPosition.listViewIndex++;
            // Skips the title row if one was added for this list.
            int titleRes = getListTitleResource(listPosition.listViewIndex);
            // Applies the same title rule as initMergeAdapter. Example: list A has a title and 3
            // items, and list B has a title and 2 items. For combined position 5, list A gives
            // 5-1=4, which is not below 3, so 4-3=1. List B then gives 1-1=0, so the click maps to
            // list 1, row 0.
            if (titleRes > 0 && (list.getAdapter().getCount() > 0
                    || (titleRes != R.string.supervised_accounts_header
                    && titleRes != R.string.my_supervised_accounts_header
                    && titleRes != R.string.other_accounts_header))) {
                listPosition.position--;
            }

            if (listHeaderViews.get(listPosition.listViewIndex) != null) {
                listPosition.position--;
            }

            // If the position lies past every list, the loop ends on the last index with a
            // leftover offset beyond that list's end.
            if (listPosition.position < list.getCount()) {
                break;
            }
            listPosition.position -= list.getCount();
        }
        return listPosition;
    }
}
