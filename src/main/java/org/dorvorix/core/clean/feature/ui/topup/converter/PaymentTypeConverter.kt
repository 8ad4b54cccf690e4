package org.dorvorix.core.clean.feature.ui.topup.converter

import org.dorvorix.core.clean.feature.ui.view.viewpager.FragmentFactory

/**
 * Maps a payment type string to the factory that builds that type's tab fragment (null: no tab for it).
 */
data class PaymentTypeConverter(
    val map: (type: String) -> FragmentFactory?
)
