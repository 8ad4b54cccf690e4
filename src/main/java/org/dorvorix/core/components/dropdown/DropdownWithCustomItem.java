/*
 * Filter dropdown whose popup can offer a custom item built from the typed text when filtering
 * finds nothing. The layout and binder for that item, and the item factory, are kept here and
 * handed to a DropdownWithCustomItemPopup: the layout and binder when the popup is created, the
 * factory when it is initialised.
 */
package org.dorvorix.core.components.dropdown;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.R;
import org.dorvorix.core.components.binders.DefaultCustomItemBinder;
import org.dorvorix.core.components.binders.ISelectedItemBinder;
import org.dorvorix.core.components.list.IListItemBinder;
import org.dorvorix.core.components.list.IListItemHolder;

public abstract class DropdownWithCustomItem<ItemType> extends FilterDropdown<ItemType> {

  protected int newCustomItemLayoutId = R.layout.dropdown_custom_item_view;
  protected IListItemBinder<ItemType, IListItemHolder> newCustomItemBinder = new DefaultCustomItemBinder<ItemType>();
  private IDropdownItemCreator<ItemType> customItemFactory;

  public DropdownWithCustomItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                ISelectedItemBinder<ItemType, IListItemHolder> selectedItemBinder, int listItemLayoutId,
                                IListItemBinder<ItemType, IListItemHolder> listItemBinder, int filterDropdownPopupLayoutId, int newCustomItemLayoutId, IListItemBinder<ItemType, IListItemHolder> newCustomItemBinder) {
    super(context, attrs, defStyleAttr, defStyleRes, selectedItemBinder, listItemLayoutId, listItemBinder, filterDropdownPopupLayoutId);
    // Non-positive ids and null binders keep the defaults, so the three-argument constructor,
    // which passes zeros and nulls, uses every default.
    if (newCustomItemLayoutId > 0) this.newCustomItemLayoutId = newCustomItemLayoutId;
    if (newCustomItemBinder != null) this.newCustomItemBinder = newCustomItemBinder;
  }

  public DropdownWithCustomItem(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0, null, 0, null, 0, 0, null);
  }

  /**
   * The factory reaches the popup only when initDropdownPopup runs.
   */
  public void setCustomItemFactory(IDropdownItemCreator<ItemType> factory) {
    customItemFactory = factory;
  }

  public void setNewCustomItemBinder(IListItemBinder<ItemType, IListItemHolder> newCustomItemBinder) {
    this.newCustomItemBinder = newCustomItemBinder;
  }

  public void setNewCustomItemLayoutId(int newCustomItemLayoutId) {
    this.newCustomItemLayoutId = newCustomItemLayoutId;
  }

  @Override
  protected DropdownWithCustomItemPopup<ItemType> createDropdownPopup() {
    return new DropdownWithCustomItemPopup<ItemType>(getContext(), null, 0, listItemLayoutId, listItemBinder, getFilterDropdownPopupLayoutId(), newCustomItemLayoutId, newCustomItemBinder);
  }

  @Override
  protected void initDropdownPopup() {
    // The superclass sets the filter first; the popup's filter callback reads the factory only
    // when results are published, so setting it afterwards still takes effect.
    super.initDropdownPopup();
    ((DropdownWithCustomItemPopup<ItemType>) getPopup()).setCustomItemFactory(customItemFactory);
  }
}
