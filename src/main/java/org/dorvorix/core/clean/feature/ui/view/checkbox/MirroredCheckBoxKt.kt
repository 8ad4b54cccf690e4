/*
 * Integer codes for textGravity, which MirroredCheckBox maps to Gravity flags.
 */
@file:JvmName("MirroredCheckBoxKt")

package org.dorvorix.core.clean.feature.ui.view.checkbox

const val START = 0
const val CENTER = 1
const val END = 2
