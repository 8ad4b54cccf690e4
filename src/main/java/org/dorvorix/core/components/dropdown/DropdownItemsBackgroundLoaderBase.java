/*
 * Base for a background items loader: subclasses supply loadItems, and onError does nothing unless
 * overridden.
 */
package org.dorvorix.core.components.dropdown;

import java.util.List;

import org.dorvorix.core.exception.DorvoRixBackgroundException;

public abstract class DropdownItemsBackgroundLoaderBase<ItemType> implements
    DropdownBase.IDropdownItemsBackgroundLoader<ItemType> {
  public abstract List<ItemType> loadItems();

  public void onError(DorvoRixBackgroundException e) {

  }
}
