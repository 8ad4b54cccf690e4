/*
 * Assembles a registration request from the RegistrationInfoModel. Device id and language come
 * from the app and the dependency container rather than the model. Personal fields, a mailing
 * address and a live address are copied over, typed 0 and 3, the same codes that
 * ProfileClientInfoConverter reads back.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.api.entity.Address;
import org.dorvorix.core.api.entity.RegAddress;
import org.dorvorix.core.api.entity.RegisterNewClientRequestEntity;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language;
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage;
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation;
import org.dorvorix.core.model.RegistrationInfoModel;

public class RegisterNewClientDataConverter implements IModelToApiConverter<RegistrationInfoModel, RegisterNewClientRequestEntity> {

    private static RegisterNewClientDataConverter instance = new RegisterNewClientDataConverter();

    public static RegisterNewClientDataConverter getInstance() {
        return instance;
    }

    @Override
    public RegisterNewClientRequestEntity fromModelToApi(RegistrationInfoModel registrationInfo) {
        final RegisterNewClientRequestEntity newClient = new RegisterNewClientRequestEntity();

		// The device id comes from the running app instance, not from the registration model.
		newClient.setDeviceUUID(ApplicationWrapper.getApp().getInstanceId());

		// registration language, or the default one when none was chosen
		LanguagePresentation language =
			KoinJavaUtilsKt.get(LanguageMemoryStorage.class).getRegistrationLanguage();
		// If no registration language is stored, the default language's id is sent, so langId is
		// always set.
		newClient.setLangId(language != null
			? language.getId()
			: Language.Companion.getDEFAULT().getId());

        newClient.setFirstName(registrationInfo.getName());
        newClient.setLastName(registrationInfo.getSurname());
        newClient.setMainPhone(registrationInfo.getPhone());
        newClient.setEmail(registrationInfo.getEmail());
        // The legal-contract country, the currency, the country of residence and the citizenship
        // are dereferenced directly and must be set before conversion, unlike the optional mailing
        // and live countries below.
        newClient.setCountryId(registrationInfo.getCountryOfLegalContract().getId());
        newClient.setCurrencyId(registrationInfo.getCurrency().getId());
        // The birth date is sent as epoch milliseconds, or null when absent.
        newClient.setBirthDate(registrationInfo.getBirthDate() != null ? Long.valueOf(registrationInfo.getBirthDate().getTime()) : null);
        newClient.setResidenceCountryId(registrationInfo.getCountryOfResidence().getId());
        newClient.setIdentifyCode(registrationInfo.getIdCode());
        newClient.setCitizenship(registrationInfo.getCitizenship().getCode());
        newClient.setSecQuestion(registrationInfo.getSecretQuestion());
        newClient.setSecAnswer(registrationInfo.getSecretAnswer());
        // The model's password is sent in the pin field.
        newClient.setPin(registrationInfo.getPassword());
        
        //reg address set as mail
        newClient.setRegisteredAddrAsmail(registrationInfo.getIsAddressRegisteredAsMail());
        
        //Mapped to mailing address
        final Address mailingAddress = new Address();
        // Type 0 marks the mailing address, matching the mailing case in
        // ProfileClientInfoConverter.
        mailingAddress.setTypeId(0L); //mailing
        mailingAddress.setStreetLine1(registrationInfo.getMailingAddress());
        mailingAddress.setStreetLine2(registrationInfo.getMailingAddressLine2());
        mailingAddress.setCity(registrationInfo.getMailingCity());
        mailingAddress.setZip(registrationInfo.getMailingPostalCode());
        // A missing mailing country sends a null id.
        mailingAddress.setCountryId(registrationInfo.getMailingCountry() != null ? Long.valueOf(registrationInfo.getMailingCountry().getId()) : null);
        newClient.setAddress(mailingAddress);
        
        //Mapped to registration address
        final RegAddress regAddress = new RegAddress();
        // Type 3 marks the live address, matching the live case in ProfileClientInfoConverter.
        regAddress.setTypeId(3L); //live
        regAddress.setStreetLine1(registrationInfo.getAddress());
        regAddress.setStreetLine2(registrationInfo.getAddressLine2());
        regAddress.setCity(registrationInfo.getCity());
        regAddress.setZip(registrationInfo.getPostalCode());
        // Without a country the live address's countryId is left unset.
        if (registrationInfo.getCountry() != null) {
            regAddress.setCountryId(registrationInfo.getCountry().getId());
        }
        newClient.setRegAddress(regAddress);
        
        newClient.setSmsCode(registrationInfo.getSmsCode());
        newClient.setIsSkipped(registrationInfo.isSkipped());
        
        newClient.setToken(registrationInfo.getToken());

        // The accepted terms and conditions are sent as the checkbox list.
        newClient.setCheckboxList(registrationInfo.getTermsAndConditions());

        // The int step number is widened to long for the request.
        newClient.setStepNo((long) registrationInfo.getStepNo());
        return newClient;
    }
}
