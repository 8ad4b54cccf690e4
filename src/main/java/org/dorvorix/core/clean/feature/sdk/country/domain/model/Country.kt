package org.dorvorix.core.clean.feature.sdk.country.domain.model

data class Country(
  val id: Long,
  val code: String,
  val name: String,
  val defaultCurrencyId: Long,
  val residential: Boolean,
  val mailing: Boolean,
  val fddSuitable: Boolean
) {

  companion object {

    /**
     * GB, PL and HU are not set here; reading one before assignment throws
     * UninitializedPropertyAccessException. They hold org.dorvorix.core.model.Country, not this
     * class.
     */
    lateinit var GB: org.dorvorix.core.model.Country

    const val GB_CODE = "GB"

    lateinit var PL: org.dorvorix.core.model.Country

    const val PL_CODE = "PL"

    lateinit var HU: org.dorvorix.core.model.Country

    const val HU_CODE = "HU"

    /**
     * Unknown country
     */
    val UNKNOWN = Country(0, "n/a", "n/a", 0, false, false, false)

    /**
     * Country extension to get Country or Unknown country if null
     */
    fun Country?.orUnknown(): Country = this ?: UNKNOWN

  }

}
