package org.dorvorix.core.clean.feature.ui.registration.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.consents.domain.interactor.GetRegistrationConsents
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent
import org.dorvorix.core.clean.feature.ui.consents.converter.toConsentPresentations
import org.dorvorix.core.clean.feature.ui.registration.converter.toCheckboxList
import org.dorvorix.core.clean.feature.ui.registration.event.TermsAndConditionsEvent
import org.dorvorix.core.clean.feature.ui.registration.handler.TermsAndConditionsHandler
import org.dorvorix.core.model.RegistrationInfoModel
import org.dorvorix.either.Either

/**
 * Represents TermsAndConditionsViewModel
 *
 * @property termsAndConditionsHandler [TermsAndConditionsHandler]
 * @property getRegistrationConsents [GetRegistrationConsents]
 *
 * @constructor Creates an instance of [TermsAndConditionsViewModel]
 */
class TermsAndConditionsViewModel(
    private val termsAndConditionsHandler: TermsAndConditionsHandler,
    private val getRegistrationConsents: GetRegistrationConsents
) : BaseViewModel() {

    var model: RegistrationInfoModel? = null
        private set

    private val _email = MutableLiveData(String.empty())
    val email = _email.distinctUntilChanged()

    private val _consents = MutableLiveData<List<Consent>>()
    val consents = _consents.map { it.toConsentPresentations() }.distinctUntilChanged()

    private var isInitialized = false // flag to prevent repeated loading of consents

    /**
     * Sets the data from the older screen.
     *
     * In case, when old model (model from older screen) is needed.
     * It's important to load consents list only when model added for the first time.
     *
     * @param model [RegistrationInfoModel]
     */
    fun setOldModel(model: RegistrationInfoModel) {
        this.model = model

        // Consents load only on the first call; later calls just replace the model and email. The
        // flag is set even if the load fails, so the load is not retried.
        if (!isInitialized) {
            viewModelScope.launchWithLoading {
                // A model without a country loads consents for id 0.
                loadConsentsList(model.country?.id ?: 0)
            }
        }

        isInitialized = true
        _email.value = model.email
    }

    /**
     * Sets the consent agreement for the given type.
     *
     * @param type [String]
     * @param isAgreed [Boolean]
     */
    fun setConsentAgreement(type: String, isAgreed: Boolean) {
        val list = _consents.value ?: emptyList()
        val item = list.find { it.type == type }
        // The consent is changed in place and the same list is reassigned, so consents is mapped
        // again. An unknown type changes nothing but still re-emits.
        item?.isAgreed = isAgreed
        _consents.value = list
    }

    /**
     * Checks if all consents are accepted
     * and posts [TermsAndConditionsEvent] if successful.
     * Sets [RegistrationInfoModel.setTermsAndConditions] in case of success.
     */
    fun validateTermsAndConditions() {
        // The mapped consents only holds a current value while observed. Unobserved, it is null
        // and an empty list is checked.
        termsAndConditionsHandler.handle(consents.value ?: emptyList()) {
            val list = (consents.value ?: emptyList()).map { it.toCheckboxList() }
            // Without a prior setOldModel the terms are not stored, yet the event is still posted.
            model?.setTermsAndConditions(list)
            postEvent(TermsAndConditionsEvent.AgreementsAccepted())
        }
    }

    private suspend fun loadConsentsList(countryId: Long) {
        // failures are posted and leave an empty consents list
        val result = when (val either = getRegistrationConsents(countryId)) {
            is Either.Left -> postFailure(either.a)
            is Either.Right -> either.b
        }
        @Suppress("UNCHECKED_CAST")
        _consents.value = (result as? List<Consent>) ?: emptyList()
    }
}
