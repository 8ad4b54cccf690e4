/*
 * Converts country data between three forms: nullable network entities, cache entities, and the
 * domain models Country and TopCountry, plus a legacy model imported as CountryOld. Network
 * conversions replace each missing value with a default, so a missing id or currency id becomes 0,
 * missing text becomes empty and a missing flag becomes false. Cache and legacy conversions copy
 * fields one to one. List conversions call the single-item functions and keep element order.
 */
package org.dorvorix.core.clean.feature.sdk.country.domain.converter

import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryCacheEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.CountryNetworkEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryCacheEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryListCacheEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryListNetworkEntity
import org.dorvorix.core.clean.feature.sdk.country.data.entity.TopCountryNetworkEntity
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.country.domain.model.TopCountry
import org.dorvorix.core.model.Country as CountryOld

/**
 * Конвертер списков типа List<Country>
 *
 **/

fun List<CountryNetworkEntity>?.toCountries(): List<Country> = this.orEmpty().map { it.toCountry() }

fun CountryNetworkEntity.toCountry(): Country = Country(
    id = this.id ?: 0L,
    name = this.name.orEmpty(),
    code = this.code.orEmpty(),
    defaultCurrencyId = this.defCurrencyId ?: 0L,
    residential = this.forResidence == true,
    mailing = this.forMail == true,
    fddSuitable = this.canHaveFDD == true
)

fun CountryListCacheEntity.toCountries(): List<Country> = this.countries.map { it.toCountry() }

fun CountryCacheEntity.toCountry(): Country = Country(
    id = this.id,
    name = this.name,
    code = this.code,
    defaultCurrencyId = this.defCurrencyId,
    residential = this.forResidence,
    mailing = this.forMail,
    fddSuitable = this.canHaveFDD
)

fun Country.toCacheEntity(): CountryCacheEntity = CountryCacheEntity(
    code = this.code,
    defCurrencyId = this.defaultCurrencyId,
    id = this.id,
    name = this.name,
    canHaveFDD = this.fddSuitable,
    forMail = this.mailing,
    forResidence = this.residential
)

fun List<Country>.toCacheEntities(): List<CountryCacheEntity> = map { it.toCacheEntity() }

/**
 * Applies the same defaults as toCountry, so the result matches toCountry().toCacheEntity() field
 * for field.
 */
fun CountryNetworkEntity.toCountryCacheEntity(): CountryCacheEntity = CountryCacheEntity(
    id = this.id ?: 0L,
    name = this.name.orEmpty(),
    code = this.code.orEmpty(),
    defCurrencyId = this.defCurrencyId ?: 0L,
    canHaveFDD = this.canHaveFDD == true,
    forMail = this.forMail == true,
    forResidence = this.forResidence == true
)

fun TopCountryListCacheEntity.toCountries(): List<TopCountry> = topCountries.map { it.toCountry() }

fun TopCountryCacheEntity.toCountry(): TopCountry = TopCountry(
    id = this.id,
    name = this.name,
    code = this.code,
    rank = this.rank
)

/**
 * The second element is topCountriesHash, or an empty string when it is absent. A null
 * topCountries list gives an empty first element.
 */
fun TopCountryListNetworkEntity.toCountries(): Pair<List<TopCountry>, String> =
    Pair(this.topCountries.orEmpty().map { it.toCountry() }, this.topCountriesHash.orEmpty())

fun TopCountryNetworkEntity.toCountry(): TopCountry = TopCountry(
    id = this.id ?: 0L,
    name = this.name.orEmpty(),
    code = this.code.orEmpty(),
    rank = this.rank ?: 0L
)

fun List<TopCountry>.toTopCountryCacheEntities(): List<TopCountryCacheEntity> = map { it.toCacheEntity() }

fun TopCountry.toCacheEntity(): TopCountryCacheEntity = TopCountryCacheEntity(
    rank = this.rank,
    id = this.id,
    code = this.code,
    name = this.name
)

fun List<Country>.toOldCountries(): List<CountryOld> = map { it.toOldCountry() }

/**
 * The legacy constructor takes only the name, so the other six fields are assigned on the new
 * object inside also before it is returned.
 */
fun Country.toOldCountry(): CountryOld = CountryOld(this.name).also {
    it.id = this.id
    it.code = this.code
    it.defaultCurrencyId = this.defaultCurrencyId
    it.isCanHaveFDD = this.fddSuitable
    it.isForMail = this.mailing
    it.isForResidence = this.residential
}

/**
 * Reads back the same seven properties that toOldCountry sets, mapping the legacy is-prefixed
 * flags onto the domain flags.
 */
fun CountryOld.toCountry(): Country = Country(
    id = this.id,
    name = this.name,
    code = this.code,
    defaultCurrencyId = this.defaultCurrencyId,
    residential = this.isForResidence,
    mailing = this.isForMail,
    fddSuitable = this.isCanHaveFDD
)
