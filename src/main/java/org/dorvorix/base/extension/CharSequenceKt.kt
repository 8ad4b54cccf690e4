/*
 * Turns a CharSequence into a String, with null becoming empty.
 */
package org.dorvorix.base.extension

fun CharSequence?.toStringOrEmpty(): String = this?.toString().orEmpty()
