/*
 * Turns an item into display text; the nested default uses toString and prints null as empty.
 */
package org.dorvorix.widget.floatinglabel.itemchooser;

public interface ItemPrinter<ItemT> {

    public static class ToStringItemPrinter<ItemT> implements ItemPrinter<ItemT> {
        @Override
        public String print(ItemT item) {
            return item==null?"":item.toString();
        }
    }

    public String print(ItemT item);
}
