/*
 * Presents an array of lists as one list joined end to end, reading through to the parts instead
 * of copying them; clear and addAll change each part.
 */
package org.dorvorix.core.components.list;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public class MergeList<E> extends AbstractList<E> {
    private List<E>[] lists;

    public MergeList(List<E>[] lists) {
        this.lists = lists;
    }

    @Override
    public E get(int location) {
        // Walks the parts and subtracts earlier sizes: with sizes 2 and 3, location 3 skips the
        // first part (i becomes 2) and returns element 1 of the second.
        int i = 0;

        for (List<E> list : lists) {
            if (i + list.size() > location) {
                return list.get(location - i);
            }

            i += list.size();
        }

        // Returns null for a location past the combined end, instead of throwing.
        return null;
    }

    @Override
    public int size() {
        int size = 0;

        for (List<E> list : lists) {
            size += list.size();
        }

        return size;
    }

    @Override
    public void clear() {
        for (List<E> list : lists) {
            list.clear();
        }
    }

    // Only merges another MergeList with the same number of parts, part by part
    @Override
    public boolean addAll(Collection<? extends E> collection) {
        if (collection instanceof MergeList) {
            MergeList mergeList = (MergeList) collection;

            // With two parts each, the argument's part 0 is appended to part 0 here and its part 1
            // to part 1; any other argument returns false and changes nothing.
            if (mergeList.getLists().length == lists.length) {
                List[] lists = mergeList.getLists();
                for (int i = 0 ; i < this.lists.length ; i++) {
                    this.lists[i].addAll(lists[i]);
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the backing array itself, so changes to it affect this list.
     */
    public List<E>[] getLists() {
        return lists;
    }
}
