/*
 * Immutable pair of a client's display name and avatar URL.
 */
package org.dorvorix.core.clean.feature.ui.main.model

data class ClientInfoPresentation(val name: String, val avatarUrl: String)
