/*
 * Unboxes a Long collection into a long array in iteration order, writing 0 for each null element.
 */
package org.dorvorix.core.utils;

import java.util.Collection;

public class ArrayUtils {

    public static long[] longCollectionToArray(Collection<Long> values) {
        long[] result = new long[values.size()];
        int i = 0;
        for (Long value : values) {
            result[i++] = value != null ? value : 0;
        }
        return result;
    }

}
