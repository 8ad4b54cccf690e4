/*
 * Multi-select filter dropdown: each chosen item is appended to selectedItems and to a
 * DynamicItemsListView found in the Activity by id, and the popup then lists only the original
 * items not yet chosen. Removing an entry from that list puts it back in the popup.
 */
package org.dorvorix.core.components.dropdown;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.base.domain.exception.DorvoRixException;
import org.dorvorix.core.R;
import org.dorvorix.core.components.list.DynamicItemsListView;
import org.dorvorix.core.components.list.IRemoveItemListener;

public abstract class MultiFilterDropdown<ItemType> extends FilterDropdown<ItemType> {

  private int dynamicListId;

  private DynamicItemsListView<ItemType> dynamicList;


  private List<ItemType> originalItems = new ArrayList<>();

  private List<ItemType> selectedItems = new ArrayList<>();


  public MultiFilterDropdown(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initDynamicListId(context, attrs);
    addOnSelectedItemChangedListener(new OnSelectedItemChangedListener<ItemType>() {
      @Override
      public void onChanged(ItemType newSelectedItem) {
        selectedItems.add(newSelectedItem);
        getDynamicList().addItem(newSelectedItem);
        refreshItemsForPopup();
      }
    });
  }

  protected void initDynamicListId(Context context, AttributeSet attrs) {
    TypedArray taCourse = context.obtainStyledAttributes(attrs, R.styleable.MultiFilterDropdown);
    // An id of -1 is stored when the attribute is absent.
    dynamicListId = taCourse.getResourceId(R.styleable.MultiFilterDropdown_dynamicListId, -1);
    taCourse.recycle();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // The dynamic list is looked up lazily, here or in getDynamicList, whichever runs first, so
    // the id must name a view in the Activity by then.
    if (dynamicList == null) {
      initDynamicList();
    }
  }

  public int getDynamicListId() {
    return dynamicListId;
  }

  public void setDynamicListId(int dynamicListId) {
    this.dynamicListId = dynamicListId;
  }

  public DynamicItemsListView<ItemType> getDynamicList() {
    if(dynamicList == null){
      initDynamicList();
    }
    return dynamicList;
  }

  protected void initDynamicList() {
    // The context must be an Activity holding a view with dynamicListId, otherwise this throws.
    dynamicList = ((Activity) getContext()).findViewById(dynamicListId);
    if (dynamicList == null) {
      throw new DorvoRixException("Dynamic list should be defined!");
    }
    dynamicList.addRemoveItemListener(new IRemoveItemListener<ItemType>() {
      @Override
      public void onRemoveItem(ItemType item) {
        // List.remove drops only the first equal entry.
        selectedItems.remove(item);
        refreshItemsForPopup();
      }
    });

  }

  protected void refreshItemsForPopup() {
    List<ItemType> newItems = new ArrayList<>(originalItems);
    // removeAll drops every item equal to a selected one. Example: original [A, B, C] with [B]
    // selected gives the popup [A, C].
    newItems.removeAll(selectedItems);
    // Calls the superclass so originalItems is not overwritten with the reduced list.
    super.setItemList(newItems);
  }

  @Override
  public void setItemList(List<ItemType> items) {
    originalItems = new ArrayList<>(items);
    // Selected entries are left out of the popup's list, while originalItems keeps the full
    // copy.
    refreshItemsForPopup();
  }

  public void setSelectedItems(List<ItemType> items) {
    selectedItems = new ArrayList<>(items);
    refreshItemsForPopup();
  }

  @Override
  public void setSelectedItem(ItemType selectedItem, boolean animate, boolean forceCallback) {
    // Always forwards null, so the single selected value stays empty while choices are kept in
    // selectedItems.
    super.setSelectedItem(null, animate, forceCallback);
  }
}
