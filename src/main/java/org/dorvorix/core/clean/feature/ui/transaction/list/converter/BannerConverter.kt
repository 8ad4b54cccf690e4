/*
 * Holds the caller-supplied mapping from BannerItem to BannerPresentation, which toTransactionItem
 * uses for banner history entries.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.converter

import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.BannerItem
import org.dorvorix.core.clean.feature.ui.transaction.list.model.BannerPresentation

data class BannerConverter(val map: (BannerItem) -> BannerPresentation)
