/*
 * Combines several filters into one: each runs in turn on the same text, and their lists are
 * joined into a single MergeList.
 */
package org.dorvorix.core.components.dropdown;

import android.widget.Filter;

import java.util.List;

import org.dorvorix.core.components.list.MergeList;

public class DropdownMergeFilter<E> extends PublishedResultsCallbackFilter {

  private PublishedResultsCallbackFilter filters[];

  public DropdownMergeFilter(PublishedResultsCallbackFilter[] filters) {
    this.filters = filters;
  }

  @Override
  public FilterResults performFiltering(CharSequence currentText) {
    FilterResults results = new FilterResults();


    List<E> filteredData[] = new List[filters.length];

    for (int i = 0; i < filters.length; i++) {
      PublishedResultsCallbackFilter aFilter = filters[i];
      // Sub-filters are called directly, so their results are not published; each must return a
      // List in values. Example: lists of 3 and 2 give count 5.
      FilterResults filteredForI = aFilter.performFiltering(currentText);
      filteredData[i] = (List<E>) filteredForI.values;
      results.count += filteredData[i].size();
    }
    results.values = new MergeList(filteredData);
    return results;
  }

}
