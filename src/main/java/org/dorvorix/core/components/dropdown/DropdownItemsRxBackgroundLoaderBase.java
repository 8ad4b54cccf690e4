/*
 * Base for an Rx items loader: subclasses return a Single of the item list, and error does nothing
 * unless overridden.
 */
package org.dorvorix.core.components.dropdown;

import io.reactivex.Single;

import java.util.List;

import org.dorvorix.core.exception.DorvoRixBackgroundException;

public abstract class DropdownItemsRxBackgroundLoaderBase<ItemType> implements
        DropdownBase.IDropdownItemsRxBackgroundLoader<ItemType> {
  public abstract Single<List<ItemType>> getRxLoadDropdownItems();

  @Override
  public void error(DorvoRixBackgroundException e) {

  }
}
