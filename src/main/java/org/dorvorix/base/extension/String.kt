/*
 * Companion helper so callers write String.empty() rather than a literal.
 */
package org.dorvorix.base.extension

fun String.Companion.empty() = ""
