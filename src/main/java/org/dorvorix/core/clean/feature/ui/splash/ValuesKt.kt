/*
 * Defines the splash package's animation fallback time constant.
 */
package org.dorvorix.core.clean.feature.ui.splash

const val ANIMATION_FALLBACK_TIME = 1500L
