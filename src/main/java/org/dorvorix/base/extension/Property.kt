package org.dorvorix.base.extension

/**
 * Fixed placeholder text for masking, visible only inside this file.
 */
private const val MASK_STRING = "***"
