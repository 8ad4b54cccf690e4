/*
 * Maps account domain models to page presentations, and copies the engagement config into the
 * client-engaging SDK's Config field for field.
 */
package org.dorvorix.core.clean.feature.ui.home.converter

import org.dorvorix.clientengaging.sdk.domain.model.Config
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.app.domain.model.EngageConfig
import org.dorvorix.core.clean.feature.ui.home.model.AccountPresentation

/**
 * Only the available balance is kept, as amount, so other balance fields are neither shown nor
 * compared by the adapter.
 */
fun Account.toPresentation(): AccountPresentation = AccountPresentation(
    id = id,
    name = name,
    amount = balance.available,
)

fun List<Account>.toPresentations(): List<AccountPresentation> = map {
    it.toPresentation()
}

fun EngageConfig.toClientEngagingConfig(): Config = Config(
    daysBetweenReviews = daysBetweenReviews,
    daysForReview = daysForReview,
    isReviewEnabled = isReviewEnabled
)
