/*
 * Negation helpers for a predicate applied to the receiver, or for a plain Boolean.
 */
@file:JvmName("BooleanKt")
package org.dorvorix.base.extension

fun <T> T.not(predicate: (T) -> Boolean): Boolean = !predicate.invoke(this)

fun not(bool: Boolean): Boolean = !bool
