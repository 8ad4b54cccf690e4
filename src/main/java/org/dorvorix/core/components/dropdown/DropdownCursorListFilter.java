/*
 * Filters dropdown items by running the given FilterQueryProvider on the typed text and wrapping
 * the returned Cursor in a new CursorList built with the source list's factory. The result count
 * is that list's size, and PublishedResultsCallbackFilter later hands the list to its callback.
 */
package org.dorvorix.core.components.dropdown;

import android.database.Cursor;
import android.widget.Filter;
import android.widget.FilterQueryProvider;

import org.dorvorix.core.components.list.CursorList;

public class DropdownCursorListFilter extends PublishedResultsCallbackFilter {

    private CursorList cursorList;
    private FilterQueryProvider filterQueryProvider;

    public DropdownCursorListFilter(CursorList cursorList, FilterQueryProvider filterQueryProvider) {
        this.cursorList = cursorList;
        this.filterQueryProvider = filterQueryProvider;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // A null result converts to an empty string instead of being dereferenced.
        return resultValue == null ? "" : resultValue.toString();
    }

    @Override
    public FilterResults performFiltering(CharSequence currentText) {
        Cursor cursor = filterQueryProvider.runQuery(currentText);
        CursorList filteredList = new CursorList(cursor, cursorList.getFactory(), 20);
        FilterResults results = new FilterResults();
        results.count = filteredList.size();
        results.values = filteredList;
        return results;
    }

}
