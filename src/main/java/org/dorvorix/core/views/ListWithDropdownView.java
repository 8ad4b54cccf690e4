package org.dorvorix.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.adapter.incontrol.TitleWithRemoveButtonAdapter;
import org.dorvorix.core.components.dropdown.nonselecting.FilterDropDownWithoutSelecting;
import org.dorvorix.ui.view.recycler.DividerItemDecorationKt;

/**
 * View for selecting items from list that shows selected items in the list with the posibility of adding
 * new ones from dropdown. Selected items are removed from dropdown.
 * @param <ItemType> Type of items
 * @param <Adapter> Type of adapater
 */
public abstract class ListWithDropdownView<ItemType, Adapter extends TitleWithRemoveButtonAdapter<ItemType>>
        extends ConstraintLayout {
    private static final String TAG = ListWithDropdownView.class.getSimpleName();

    private List<ItemType> selectedItems;
    private List<ItemType> dropdownDataSet;
    private List<ItemType> originalDropdownDataSet;
    private FilterDropDownWithoutSelecting<ItemType> dropdown;
    private RecyclerView recyclerView;
    private Adapter adapter;

    public ListWithDropdownView(Context context) {
        super(context);
    }

    public ListWithDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDataSets();
        initViews();
    }

    public ListWithDropdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDataSets();
        initViews();
    }

    private void initDataSets() {
        selectedItems = new ArrayList<>();
        dropdownDataSet = new ArrayList<>();
    }

    /**
     * The layout is inflated into this view. The recycler is configured first so the adapter
     * exists before the dropdown can report a selection.
     */
    public void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        dropdown = rootView.findViewById(getDropdownId());
        recyclerView = rootView.findViewById(getRecyclerViewId());
        configureRecyclerView();
        configureDropDown();
    }

    private void configureDropDown() {
        dropdown.setCaption(getCaptionResId());
        dropdown.setItemList(dropdownDataSet);
        // Picking an item only adds it to the adapter. The resulting insert reaches the observer
        // below, which rebuilds the dropdown list.
        dropdown.addOnSelectedItemChangedListener(item -> adapter.addItem(item));
    }

    private void configureRecyclerView() {
        adapter = createRecyclerViewAdapter();
        // Keeps the dropdown equal to the original data set minus the selected items after every
        // insert or removal in the adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateDropdownItemList();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateDropdownItemList();
            }
        });
        adapter.setItems(selectedItems);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(
                DividerItemDecorationKt.DividerItemDecoration(recyclerView.getContext(), null));
    }

    private void updateDropdownItemList() {
        // setDropdownDataSet must have been called before any adapter change, otherwise copying
        // the null original list throws.
        List<ItemType> items = new ArrayList<>(originalDropdownDataSet);
        // Removal uses equals() and drops every equal entry. Original [A, B, C] with selected [B]
        // leaves [A, C].
        items.removeAll(adapter.getItems());
        dropdown.setItemList(items);
    }

    /**
     * Returns list of all selected items
     * @return
     */
    public List<ItemType> getSelectedItems() {
        return selectedItems;
    }

    /**
     * A full data set change does not reach the range callbacks above, so the dropdown is
     * recomputed explicitly here.
     */
    public void setSelectedItems(List<ItemType> items) {
        selectedItems = items;
        adapter.setItems(items);
        notifyDataSetChanged();
        updateDropdownItemList();
    }

    /**
     * Appends to the selected list only. The adapter is not notified and the dropdown is not
     * recomputed here.
     */
    public void addSelectedItem(ItemType item) {
        if (selectedItems == null) {
            selectedItems = new ArrayList<>();
        }
        selectedItems.add(item);
    }

    /**
     * The same list is stored as both the original and the current data set. The dropdown is null
     * until the views are inflated.
     */
    public void setDropdownDataSet(List<ItemType> items) {
        originalDropdownDataSet = items;
        dropdownDataSet = items;
        if (dropdown != null) {
            dropdown.setItemList(items);
        }
    }

    public List<ItemType> getDropdownDataSet() {
        return dropdownDataSet;
    }

    private void notifyDataSetChanged() {
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Returns the adapter used to display selected items in the recycler view
     * @return
     */
    protected Adapter getRecyclerViewAdapter() {
        return adapter;
    }

    public void setDropdownReadOnly(boolean readOnly) {
        dropdown.setReadOnly(readOnly);
    }

    /**
     * Returns id of layout for this view. Layout must contain filter dropdown view and recycler view.
     * @return
     */
    public abstract int getLayoutId();

    /**
     * Returns resource id of filter dropdown view
     * @return
     */
    public abstract int getDropdownId();

    /**
     * Returns resource id of recycler view
     * @return
     */
    public abstract int getRecyclerViewId();

    /**
     * Returns resource id of caption text
     * @return
     */
    public abstract int getCaptionResId();

    /**
     * Returns new instance of custom recyclerview adapter
     * @return
     */
    public abstract Adapter createRecyclerViewAdapter();
}
