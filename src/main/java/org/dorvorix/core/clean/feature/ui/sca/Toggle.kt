package org.dorvorix.core.clean.feature.ui.sca

/**
 * Used to enable the SCA flow.
 */
val FEATURE_SCA = true
