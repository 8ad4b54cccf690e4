/*
 * Converts registration save-point data between the server entities and RegistrationInfoModel in
 * both directions, through one shared instance handed out by getInstance. Loading maps the
 * response field by field. It resolves country ids and codes through CountryManager and the
 * currency id through the currency repository. The language comes from the registration language
 * held in LanguageMemoryStorage, or the default when none is held. Saving builds a request entity
 * with the device id, language id, personal data and two address blocks. Two extra overloads bring
 * other response shapes into the same model, one by converting the response first and one by
 * updating an existing model.
 */
package org.dorvorix.core.model.converters;

import java.util.Date;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.api.entity.Address;
import org.dorvorix.core.api.entity.CheckTokenAndLoadSavePointResponseEntity;
import org.dorvorix.core.api.entity.Image;
import org.dorvorix.core.api.entity.LoadSavePointDataResponseEntity;
import org.dorvorix.core.api.entity.LoadSavePointWithPhoneCheckResponseEntity;
import org.dorvorix.core.api.entity.RegAddress;
import org.dorvorix.core.api.entity.RegistrationSavePointRequestEntity;
import org.dorvorix.core.clean.base.di.KoinJavaUtilsKt;
import org.dorvorix.core.clean.base.extension.ApplicationWrapperKt;
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.CurrencyConverterKt;
import org.dorvorix.core.clean.feature.sdk.currency.data.CurrenciesRepository;
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.AvailableCurrencies;
import org.dorvorix.core.clean.feature.ui.language.converter.ConverterKt;
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage;
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation;
import org.dorvorix.core.managers.CountryManager;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.Language;
import org.dorvorix.core.model.RegistrationInfoModel;
import org.dorvorix.core.utils.StringUtils;
import org.dorvorix.core.utils.TransmorphUtils;
import org.dorvorix.either.Either;
import org.koin.java.KoinJavaComponent;

public class RegistrationSavePointConverter implements
    IApiToModelConverter<RegistrationInfoModel, LoadSavePointDataResponseEntity>,
    IModelToApiConverter<RegistrationInfoModel, RegistrationSavePointRequestEntity>
{
    /**
     * Built eagerly when the class is initialized, so the Koin lookups in the two fields below run
     * at that moment. The Koin container must therefore already provide LanguageMemoryStorage and
     * CurrenciesRepository before this class is first touched.
     */
    private static RegistrationSavePointConverter instance = new RegistrationSavePointConverter();
    private final LanguageMemoryStorage languageMemoryStorage = KoinJavaComponent.get(LanguageMemoryStorage.class);
    private final CurrenciesRepository currenciesRepository = KoinJavaComponent.get(CurrenciesRepository.class);

    public static RegistrationSavePointConverter getInstance()
    {
        return instance;
    }

    /**
     * Builds a fresh model from a loaded save point. Countries, currency and birth date are set
     * only when their ids or values are present, so a missing one leaves the model's own default.
     * Name, surname, phone, email and id code are copied as they come, nulls included.
     */
    @Override
    public RegistrationInfoModel fromApiToModel(LoadSavePointDataResponseEntity applicantSavePointDataModelRegistry)
    {
        RegistrationInfoModel registrationInfoModel = new RegistrationInfoModel();
        // A registration language stored in memory wins; with none stored the model gets
        // Language.DEFAULT.
        registrationInfoModel.setLanguage(languageMemoryStorage.getRegistrationLanguage() != null
            ? ConverterKt.toOldLanguage(languageMemoryStorage.getRegistrationLanguage()) : Language.DEFAULT);
        registrationInfoModel.setName(applicantSavePointDataModelRegistry.getFirstName());
        registrationInfoModel.setSurname(applicantSavePointDataModelRegistry.getLastName());
        registrationInfoModel.setPhone(applicantSavePointDataModelRegistry.getMainPhone());
        registrationInfoModel.setEmail(applicantSavePointDataModelRegistry.getEmail());

        if (applicantSavePointDataModelRegistry.getCountryId() != null)
        {
            registrationInfoModel.setCountryOfLegalContract(CountryManager.getInstance().getModelObjectById(applicantSavePointDataModelRegistry.getCountryId()));
        }
        if (applicantSavePointDataModelRegistry.getResidenceCountryId() != null)
        {
            registrationInfoModel.setCountryOfResidence(CountryManager.getInstance().getModelObjectById(applicantSavePointDataModelRegistry.getResidenceCountryId()));
        }
        if (applicantSavePointDataModelRegistry.getCurrencyId() != null)
        {
            // The currency is matched against the list of currently available currencies, so an id
            // that is not in that list can come back as a different currency or as null; see
            // getCurrencyFromRepository.
            registrationInfoModel.setCurrency(getCurrencyFromRepository(applicantSavePointDataModelRegistry.getCurrencyId()));
        }
        if (applicantSavePointDataModelRegistry.getBirthDate() != null)
        {
            // The birth date arrives as epoch milliseconds, the same form fromModelToApi writes
            // with getTime, so a date survives a save and load unchanged.
            registrationInfoModel.setBirthDate(new Date(applicantSavePointDataModelRegistry.getBirthDate()));
        }
        registrationInfoModel.setIdCode(applicantSavePointDataModelRegistry.getIdentifyCode());

        if (applicantSavePointDataModelRegistry.getCitizenship() != null)
        {
            // Citizenship travels as a country code and is resolved by code, unlike the other
            // countries, which travel as numeric ids.
            registrationInfoModel.setCitizenship(CountryManager.getInstance().getModelObjectByCode(applicantSavePointDataModelRegistry.getCitizenship()));
        }

        // The registration address fills the model's primary address fields; its country becomes
        // null when the address carries no country id.
        RegAddress regAddress = applicantSavePointDataModelRegistry.getRegAddress();
        if (regAddress != null)
        {
            registrationInfoModel.setAddress(regAddress.getStreetLine1());
            registrationInfoModel.setAddressLine2(regAddress.getStreetLine2());
            registrationInfoModel.setCity(regAddress.getCity());
            registrationInfoModel.setPostalCode(regAddress.getZip());
            registrationInfoModel.setCountry(regAddress.getCountryId() != null
                ? CountryManager.getInstance().getModelObjectById(regAddress.getCountryId().longValue()) : null);
        }
        // The separate mailing address fills the mailing fields; when the response has no address
        // block these keep whatever a new model starts with.
        Address address = applicantSavePointDataModelRegistry.getAddress();
        if (address != null)
        {
            registrationInfoModel.setMailingCountry(address.getCountryId() != null
                ? CountryManager.getInstance().getModelObjectById(address.getCountryId().longValue()) : null);
            registrationInfoModel.setMailingPostalCode(address.getZip());
            registrationInfoModel.setMailingCity(address.getCity());
            registrationInfoModel.setMailingAddress(address.getStreetLine1());
            registrationInfoModel.setMailingAddressLine2(address.getStreetLine2());
        }

        registrationInfoModel.setIsAddressRegisteredAsMail(applicantSavePointDataModelRegistry.getRegisteredAddrAsmail());

        // Images are stored under their type id, so a second image with the same type replaces the
        // first. The list is iterated directly, so the response must supply one, even if it is
        // empty.
        for (Image img : applicantSavePointDataModelRegistry.getImages())
        {
            registrationInfoModel.getImages().put(img.getTypeId().intValue(), new ImageModel(img.getStateID(), img.getBase64Image()));
        }

        // A missing step number becomes 0.
        registrationInfoModel.setStepNo(applicantSavePointDataModelRegistry.getStepNo() != null
            ? applicantSavePointDataModelRegistry.getStepNo().intValue() : 0);
        registrationInfoModel.setSmsCode(applicantSavePointDataModelRegistry.getSmsCode());

        registrationInfoModel.setToken(applicantSavePointDataModelRegistry.getToken());
        // A null invitation flag counts as not invited.
        Boolean isInvited = applicantSavePointDataModelRegistry.getIsInvited();
        registrationInfoModel.setInvited(isInvited != null
            && isInvited.booleanValue());
        return registrationInfoModel;
    }

    /**
     * Fetches the available currencies for the registration language id, or the default language's
     * id, together with the stored countries hash, and returns the one whose id matches. If no id
     * matches it falls back to the first available currency. It returns null when the repository
     * answers with something other than Right, or when the list is empty. For example, asking for
     * id 7 when the list holds ids 2 and 5 yields the currency with id 2.
     */
    private Currency getCurrencyFromRepository(long currencyIdExpected)
    {
        String countryHash = ApplicationWrapperKt.getAppConfig().getStorage().getCountriesHash();
        LanguagePresentation languagePresentation = languageMemoryStorage.getRegistrationLanguage();
        long languageId = languagePresentation != null
                ? languagePresentation.getId()
                : org.dorvorix.core.clean.feature.sdk.language.domain.model.Language.Companion.getDEFAULT().getId();
        Either currenciesEither = currenciesRepository.getAvailableCurrencies(languageId, countryHash);
        if ( currenciesEither.isRight() )
        {
            // Right carries the successful value; because Either is used as a raw type, both casts
            // are needed to reach the list.
            AvailableCurrencies availableCurrencies = (AvailableCurrencies) ((Either.Right) currenciesEither).getB();
            Currency currency = null;
            for ( org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency availableCurrency : availableCurrencies.getAvailableCurrencies() )
            {
                if (currencyIdExpected == availableCurrency.getId())
                {
                    currency = CurrencyConverterKt.toOldCurrency(availableCurrency);
                    // The first match wins, so duplicate ids resolve to the earliest entry in the
                    // list.
                    break;
                }
            }

            if (currency == null && availableCurrencies.getAvailableCurrencies().size() > 0)
            {
                currency = CurrencyConverterKt.toOldCurrency(availableCurrencies.getAvailableCurrencies().get(0));
            }
            return currency;
        }
        return null;
    }

    /**
     * Builds a new request for saving. Null citizenship, countries, currency and birth date leave
     * the matching request fields unset. Both address blocks are always created and attached, even
     * when every field in them is null.
     */
    @Override
    public RegistrationSavePointRequestEntity fromModelToApi(RegistrationInfoModel registrationModel)
    {
        RegistrationSavePointRequestEntity applicantSavePointDataModel = new RegistrationSavePointRequestEntity();

        // Each save is tagged with the app instance id as its device identifier.
        applicantSavePointDataModel.setDeviceUUID(ApplicationWrapper.getApp().getInstanceId());

        LanguagePresentation languagePresentation = KoinJavaUtilsKt.get(LanguageMemoryStorage.class).getRegistrationLanguage();
        // Falls back to the id of Language.DEFAULT when no registration language is stored,
        // mirroring the fallback used when loading.
        applicantSavePointDataModel.setLangId(languagePresentation != null
                ? languagePresentation.getId() : Language.DEFAULT.getId());

        applicantSavePointDataModel.setFirstName(registrationModel.getName());
        applicantSavePointDataModel.setLastName(registrationModel.getSurname());
        applicantSavePointDataModel.setMainPhone(registrationModel.getPhone());
        applicantSavePointDataModel.setEmail(registrationModel.getEmail());
        applicantSavePointDataModel.setIdentifyCode(registrationModel.getIdCode());
        if (registrationModel.getCitizenship() != null)
        {
            applicantSavePointDataModel.setCitizenship(registrationModel.getCitizenship().getCode());
        }

        applicantSavePointDataModel.setRegisteredAddrAsmail(registrationModel.getIsAddressRegisteredAsMail());

        if (registrationModel.getCountryOfLegalContract() != null)
        {
            applicantSavePointDataModel.setCountryId(registrationModel.getCountryOfLegalContract().getId());
        }
        if (registrationModel.getCurrency() != null)
        {
            applicantSavePointDataModel.setCurrencyId(registrationModel.getCurrency().getId());
        }
        if (registrationModel.getBirthDate() != null)
        {
            applicantSavePointDataModel.setBirthDate(registrationModel.getBirthDate().getTime());
        }
        if (registrationModel.getCountryOfResidence() != null)
        {
            applicantSavePointDataModel.setResidenceCountryId(registrationModel.getCountryOfResidence().getId());
        }
        // The int step number is widened to the long the request expects.
        applicantSavePointDataModel.setStepNo((long) registrationModel.getStepNo());

        RegAddress regAddress = new RegAddress();
        // The registration address is sent with type id 3 and the mailing address below with type
        // id 0; both values are fixed here and do not depend on the model.
        regAddress.setTypeId(3L);
        regAddress.setStreetLine1(registrationModel.getAddress());
        regAddress.setStreetLine2(registrationModel.getAddressLine2());
        regAddress.setCity(registrationModel.getCity());
        regAddress.setZip(registrationModel.getPostalCode());
        if (registrationModel.getCountry() != null)
        {
            regAddress.setCountryId(registrationModel.getCountry().getId());
        }
        applicantSavePointDataModel.setRegAddress(regAddress);

        Address address = new Address();
        address.setCity(registrationModel.getMailingCity());
        address.setStreetLine1(registrationModel.getMailingAddress());
        address.setStreetLine2(registrationModel.getMailingAddressLine2());
        address.setZip(registrationModel.getMailingPostalCode());
        address.setTypeId(0L);
        if (registrationModel.getMailingCountry() != null)
        {
            address.setCountryId(registrationModel.getMailingCountry().getId());
        }
        applicantSavePointDataModel.setAddress(address);

        applicantSavePointDataModel.setIsSkipped(registrationModel.isSkipped());

        applicantSavePointDataModel.setSmsCode(registrationModel.getSmsCode());

        // The token is passed through StringUtils.removeSpaceSymbols before it is sent, while the
        // loading side stores the token exactly as received.
        applicantSavePointDataModel.setToken(StringUtils.removeSpaceSymbols(registrationModel.getToken()));

        return applicantSavePointDataModel;
    }

    /**
     * Accepts the phone-check load response by converting it with TransmorphUtils into a
     * LoadSavePointDataResponseEntity and then running the main mapping, so it also returns a new
     * model.
     */
    public RegistrationInfoModel fromApiToModel(LoadSavePointWithPhoneCheckResponseEntity loadSavePointWithPhoneCheckResponseModel)
    {
        return fromApiToModel(TransmorphUtils.convert(loadSavePointWithPhoneCheckResponseModel, LoadSavePointDataResponseEntity.class));
    }

    /**
     * Updates the model passed in and returns that same instance. Only the mailing address,
     * language, phone, registered-as-mail flag, SMS code and token are written, and every other
     * field keeps its earlier value. Phone, flag, SMS code and token are copied even when they are
     * null, which clears what the model held before.
     */
    public RegistrationInfoModel fromApiToModel(CheckTokenAndLoadSavePointResponseEntity checkTokenAndLoadSavePointResponse, RegistrationInfoModel registrationInfoModel)
    {
        Address address = checkTokenAndLoadSavePointResponse.getAddress();
        if (address != null)
        {
            registrationInfoModel.setMailingCountry(address.getCountryId() != null
                    ? CountryManager.getInstance().getModelObjectById(address.getCountryId().longValue()) : null);
            registrationInfoModel.setMailingPostalCode(address.getZip());
            registrationInfoModel.setMailingCity(address.getCity());
            registrationInfoModel.setMailingAddress(address.getStreetLine1());
            registrationInfoModel.setMailingAddressLine2(address.getStreetLine2());
        }
        LanguagePresentation languagePresentation = languageMemoryStorage.getRegistrationLanguage();
        registrationInfoModel.setLanguage(languagePresentation != null
            ? ConverterKt.toOldLanguage(languagePresentation) : Language.DEFAULT);
        registrationInfoModel.setPhone(checkTokenAndLoadSavePointResponse.getMainPhone());
        registrationInfoModel.setIsAddressRegisteredAsMail(checkTokenAndLoadSavePointResponse.getRegisteredAddrAsmail());
        registrationInfoModel.setSmsCode(checkTokenAndLoadSavePointResponse.getSmsCode());
        registrationInfoModel.setToken(checkTokenAndLoadSavePointResponse.getToken());
        return registrationInfoModel;
    }
}
