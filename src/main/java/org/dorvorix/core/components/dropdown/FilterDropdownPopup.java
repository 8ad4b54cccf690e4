package org.dorvorix.core.components.dropdown;

import android.content.Context;
import android.util.AttributeSet;

import org.dorvorix.core.components.list.FilterItemsListView;
import org.dorvorix.core.components.list.IListItemBinder;

/**
 * A Dropdown Popup that has a search view filter.
 * @param <ItemType>
 */
public class FilterDropdownPopup<ItemType> extends DropdownBasePopup<ItemType> {

  /**
   * The constructor for the class when it's created in code
   *
   * @param context
   * @param attrs   The attributes of the XML tag that is inflating the view.
   * @param defStyleAttr
   * @param listItemLayoutId
   *@param listItemBinder
   * @param popupLayoutId
   */
  public FilterDropdownPopup(Context context, AttributeSet attrs, int defStyleAttr, int listItemLayoutId, IListItemBinder listItemBinder, int popupLayoutId) {
    // Super takes popupLayoutId before listItemLayoutId, the reverse of this constructor's order.
    super(context, attrs, defStyleAttr, popupLayoutId, listItemLayoutId, listItemBinder);
  }

  /**
   * Change the currently filter
   *
   * @param f new filter
   */
  public void setFilter(PublishedResultsCallbackFilter<ItemType> f) {
    getItemsView().setFilter(f);
  }

  /**
   * Get Items View
   */
  @Override
  protected FilterItemsListView<ItemType> getItemsView() {
    // The cast fails unless the base items view is a FilterItemsListView, which every method here
    // relies on.
    return (FilterItemsListView<ItemType>) super.getItemsView();
  }

  public void setSearchValue(CharSequence searchValue) {
    getItemsView().setSearchValue(searchValue);
  }

  public void setNextClickedCallback(FilterItemsListView.INextClickedCallback nextClickedCallback) {
    getItemsView().setNextClickedCallback(nextClickedCallback);
  }
}
