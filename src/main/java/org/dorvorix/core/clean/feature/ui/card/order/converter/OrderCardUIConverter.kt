/*
 * Extension functions that copy domain account, address and country models field by field into the
 * presentation models used by the card-order screens. No lookups or validation happen here.
 */
package org.dorvorix.core.clean.feature.ui.card.order.converter

import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.Address
import org.dorvorix.core.clean.feature.sdk.profile.domain.model.REGISTRATION_ADDRESS_TYPE
import org.dorvorix.core.clean.feature.ui.card.order.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.card.order.model.AddressPresentation
import org.dorvorix.core.clean.feature.ui.view.country.model.CountryPresentation

fun Account.toAccountPresentation() =
  AccountPresentation(
    name = name,
    currencyCode = currency.code
  )

/**
 * The flag is true only when the address type equals REGISTRATION_ADDRESS_TYPE; any other type
 * gives false. The country is built inline with the same two fields toCountryPresentation copies.
 */
fun Address.toAddressPresentation() =
  AddressPresentation(
    sameAsRegistrationAddress = type == REGISTRATION_ADDRESS_TYPE,
    country = CountryPresentation(
      name = country.name,
      code = country.code
    ),
    postalCode = postalCode,
    city = city,
    lineOne = lineOne,
    lineTwo = lineTwo
  )

fun Country.toCountryPresentation() =
  CountryPresentation(
    name = name,
    code = code
  )
