/*
 * Loads the mailing countries through the GetMailingCountries use case and exposes them as
 * presentation values via LiveData. validateCountry then checks an id against whatever list that
 * LiveData currently holds.
 */
package org.dorvorix.core.clean.feature.ui.profile.edit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetMailingCountries
import org.dorvorix.core.clean.feature.ui.profile.edit.converter.toPresentationList
import org.dorvorix.core.clean.feature.ui.profile.edit.model.CountryPresentation
import org.dorvorix.either.Either
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country

class EditMailingAddressViewModel(
    private val getMailingCountries: GetMailingCountries
) : BaseViewModel() {

    /**
     * The liveData builder runs this block only once the LiveData has an active observer, so the
     * value stays null until then.
     */
    val mailingCountries: LiveData<List<CountryPresentation>> = liveData {
        getMailingCountries(UseCase.None).run {
            // A failure is posted and yields an empty list
            val countryList = when (this) {
                is Either.Left -> postFailure(this.a)
                is Either.Right -> this.b
            } as? List<Country>
            emit((countryList ?: emptyList()).toPresentationList())
        }
    }

    /**
     * While value is still null, every id is rejected, and the same happens after a failure emits
     * an empty list.
     */
    fun validateCountry(countryId: Long) = (mailingCountries.value ?: emptyList())
        .any { it.id == countryId }
}
