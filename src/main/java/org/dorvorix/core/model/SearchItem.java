package org.dorvorix.core.model;

/**
 * Search items are those intended to be searchable, thus must implement
 * matching method
 */
public interface SearchItem extends HasTextAndIcon {

    /**
     * Checks if the current item matches provided {@code criteria}
     * @param criteria criteria to check against
     * @return {@code true} if this instance matches provided criteria, {@code false} otherwise
     */
    boolean match(CharSequence criteria);
}
