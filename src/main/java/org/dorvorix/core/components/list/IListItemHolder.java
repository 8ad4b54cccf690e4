/*
 * Marker type for row holders that binders create and ItemsListAdapter keeps as view tags.
 */
package org.dorvorix.core.components.list;

public interface IListItemHolder {}
