/*
 * Null check callable on any nullable value.
 */
package org.dorvorix.base.extension

fun Any?.isNotNull(): Boolean = this != null
