/*
 * Holds one flag per account settings action, telling the screen which options to offer; every
 * boolean defaults to false, while set-as-default carries its own visibility and current state.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.model

data class AccountSettingsPresentation(val linkCardOption: Boolean = false,
                                       val setAsDefaultOption: DefaultAccountPresentation,
                                       val renameAccountOption: Boolean = false,
                                       val closeAccountOption: Boolean = false,
                                       val accountLimitsOption: Boolean = false,
                                       val accountSharingOption: Boolean = false,
                                       val accountSecurityOption: Boolean = false,
)
