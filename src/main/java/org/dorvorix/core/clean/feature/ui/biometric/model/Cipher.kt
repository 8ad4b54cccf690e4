/*
 * Makes Cipher another name for Boolean, so the two types are interchangeable.
 */
package org.dorvorix.core.clean.feature.ui.biometric.model

typealias Cipher = Boolean
