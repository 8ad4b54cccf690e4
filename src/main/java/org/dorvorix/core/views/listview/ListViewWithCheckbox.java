/*
 * A list whose rows come from an ArrayAdapter created by a subclass, topped by a select-all
 * checkbox row, with both combined in a MergeAdapter. The checkbox row is active only when more
 * than one item is set, and its changes are forwarded to a registered listener.
 * setIsAllItemsSelected changes the checkbox without notifying that listener. Only the
 * three-argument constructor builds the adapters; the other two leave them unset, so setItemList
 * needs the three-argument path.
 */
package org.dorvorix.core.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;

import com.commonsware.cwac.merge.MergeAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.dorvorix.core.R;
import org.dorvorix.core.clean.feature.ui.view.checkbox.MirroredCheckBox;
import org.dorvorix.core.utils.ViewUtils;

public abstract class ListViewWithCheckbox<ItemModelType> extends DorvoRixListView {

    public interface OnSelectAllItemsListener {
        void notifySelectAllCheckBoxClicked(boolean isChecked);
    }

    /**
     * Item adapter captured by the ArrayAdapter overload of setAdapter, then wrapped inside
     * mergeAdapter.
     */
    private ArrayAdapter<ItemModelType> adapter;
    private OnSelectAllItemsListener onSelectAllItemsListener;
    private View selectAllItemsHeaderView;
    private MergeAdapter mergeAdapter;
    private MirroredCheckBox selectAllItemsCheckbox;

    public ListViewWithCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // initViews installs the plain item adapter first, which stores it in the field. The merge
        // adapter then wraps that adapter and replaces it as the view's adapter.
        initViews();
        setAdapter(initMergeAdapter());
    }

    public ListViewWithCheckbox(Context context) {
        super(context);
    }

    public ListViewWithCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initViews() {
        setDivider(getResources().getDrawable(R.drawable.border_with_white_bg));
        setDividerHeight(getResources().getDimensionPixelSize(R.dimen.margin_divider));
        setAdapter(createListAdapter(new ArrayList<>()));
    }

    protected MergeAdapter initMergeAdapter() {
        mergeAdapter = new MergeAdapter();
        // The header is added as a disabled list row; its checkbox receives changes through its
        // own listener.
        mergeAdapter.addView(initSelectAllItemsHeader(), false);
        mergeAdapter.addAdapter(adapter);
        return mergeAdapter;
    }

    private View initSelectAllItemsHeader() {
        selectAllItemsHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.item_with_checkbox, null);
        selectAllItemsCheckbox = selectAllItemsHeaderView.findViewById(R.id.checkBox);
        selectAllItemsCheckbox.setText(getResources().getString(R.string.all_my_accounts));
        selectAllItemsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllItemsChecked(isChecked));
        return selectAllItemsHeaderView;
    }

    /**
     * Returns Unit because the checkbox's change listener expects a Unit result. With no listener
     * registered, nothing happens.
     */
    private Unit onSelectAllItemsChecked(boolean isChecked) {
        if (onSelectAllItemsListener != null) {
            selectAllItemsCheckbox.setChecked(isChecked);
            onSelectAllItemsListener.notifySelectAllCheckBoxClicked(isChecked);
        }
        return Unit.INSTANCE;
    }

    private void configureSelectAllItemsHeader(int itemsCount) {
        if (selectAllItemsHeaderView != null) {
            // Example: one item or an empty list deactivates the select-all row, and two or more
            // items activate it.
            mergeAdapter.setActive(selectAllItemsHeaderView, itemsCount > 1);
        }
    }

    public void setItemList(List<ItemModelType> list) {
        // Contents are replaced in full, and the new size then drives the header.
        adapter.clear();
        adapter.addAll(list);
        configureSelectAllItemsHeader(list.size());
    }

    /**
     * This overload is chosen only for ArrayAdapter arguments; the MergeAdapter passed in the
     * constructor goes to ListView's own setAdapter, so the field keeps the item adapter. Calling
     * this after construction shows the given adapter without the select-all row.
     */
    public void setAdapter(ArrayAdapter<ItemModelType> adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter);
    }

    abstract protected ArrayAdapter<ItemModelType> createListAdapter(List<ItemModelType> data);

    public void setOnAllItemsCheckedListener(OnSelectAllItemsListener onSelectAllItemsListener) {
        this.onSelectAllItemsListener = onSelectAllItemsListener;
    }

    @SuppressWarnings("WeakerAccess")
    public void setHeaderViewText(CharSequence header) {
        if (selectAllItemsCheckbox != null) {
            selectAllItemsCheckbox.setText(header);
        }
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setHeaderViewText(int headerResId) {
        String header = getResources().getString(headerResId);
        setHeaderViewText(header);
    }

    @SuppressWarnings({"WeakerAccess"})
    public void setHeaderViewVisibility(boolean isVisible) {
        // Sets the header view's own visibility, which is separate from the merge adapter's active
        // state driven by item count.
        ViewUtils.setViewVisibility(selectAllItemsHeaderView, isVisible);
    }

    @SuppressWarnings({"WeakerAccess"})
    public void setIsAllItemsSelected(boolean isSelected) {
        if (selectAllItemsCheckbox != null) {
            // A no-op listener is swapped in so that setting the state here does not reach
            // onSelectAllItemsListener; the real listener is restored afterwards.
            selectAllItemsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> Unit.INSTANCE);
            selectAllItemsCheckbox.setChecked(isSelected);
            selectAllItemsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllItemsChecked(isChecked));
        }
    }
}
