package org.dorvorix.core.clean.feature.sdk.topup.domain.converter

import org.dorvorix.core.clean.feature.sdk.topup.data.entity.PopularTopupAmountsEntity

// Keys may arrive as strings or numbers; anything unparsable maps to 0
internal fun PopularTopupAmountsEntity.toPopularAmounts(): Map<Long, List<Long>> = availTopupAmounts.orEmpty()
    .mapKeys { (key) ->
        when (key) {
            is String -> key.toLongOrNull() ?: 0L
            is Number -> key.toLong()
            else -> 0L
        }
    }
