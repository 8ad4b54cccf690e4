/*
 * Holds the views that DefaultSelectedItemBinder finds once in createHolder and updates in
 * bindView: the floating-label text view and the arrow drawable.
 */
package org.dorvorix.core.components.dropdown;

import android.graphics.drawable.Drawable;

import org.dorvorix.core.components.list.IListItemHolder;
import org.dorvorix.widget.floatinglabel.textview.FloatingLabelTextView;

public class DefaultSelectedItemHolder implements IListItemHolder {

    public FloatingLabelTextView itemView;
    public Drawable arrowIcon;
}
