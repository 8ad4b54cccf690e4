/*
 * Long zero helpers; isNotZero holds for every nonzero value, negatives included.
 */
package org.dorvorix.base.extension

fun Long.Companion.zero() = 0L
fun Long.isNotZero() = this != 0L
