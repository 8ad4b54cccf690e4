/*
 * Holds the text and icon views of a default list row, which DefaultListItemBinder fills.
 */
package org.dorvorix.core.components.list;

import android.widget.ImageView;
import android.widget.TextView;

public class DefaultListItemHolder implements IListItemHolder {
    public TextView itemTextView;
    public ImageView itemIconView;
}
