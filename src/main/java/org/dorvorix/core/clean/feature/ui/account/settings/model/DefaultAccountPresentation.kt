/*
 * Visibility and current state of the set-as-default option; both false unless set.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.model

data class DefaultAccountPresentation(val isVisible: Boolean = false, val isDefault: Boolean = false, )
