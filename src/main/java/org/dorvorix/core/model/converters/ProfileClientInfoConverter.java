/*
 * Builds the client's ProfileInfoModel from the client info response, looking up language,
 * countries and currency by id through the managers. It also collects image statuses and an
 * avatar, then fills the mailing and live address fields from the typed address list. Later steps
 * may overwrite fields set earlier, notably the country.
 */
package org.dorvorix.core.model.converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.api.entity.Address;
import org.dorvorix.core.api.entity.GetClientInfoResponseEntity;
import org.dorvorix.core.api.entity.ImagesStatu;
import org.dorvorix.core.managers.CountryManager;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.AvatarModel;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.model.ImageTypeModel;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.model.enums.CardholderNameState;

/**
 * Convert GetClientInfoResponseEntity (API) to ProfileInfoModel (MODEL)
 */
public class ProfileClientInfoConverter implements IApiToModelConverter<ProfileInfoModel, GetClientInfoResponseEntity> {
	private static ProfileClientInfoConverter INSTANCE = new ProfileClientInfoConverter();


	/**
	 * Returns the eagerly created instance.
	 */
	public synchronized static ProfileClientInfoConverter getInstance() {
		return INSTANCE;
	}
	
	private ProfileClientInfoConverter(){		
	}
	
	@Override
	public ProfileInfoModel fromApiToModel(GetClientInfoResponseEntity result) {
		final ProfileInfoModel infoModel = new ProfileInfoModel();
		
		infoModel.setId(result.getId());
        // The language comes from the application's language manager, not a static singleton like
        // the country and currency managers.
        infoModel.setLanguage(ApplicationWrapper.getApp().getLanguageManager().getModelObjectById(result.getLangId()));
        infoModel.setName(result.getClientFirstName());
        infoModel.setSurname(result.getClientLastName());
        infoModel.setPhone(result.getMainPhone());
        infoModel.setEmail(result.getEmail());
        // The top-level country fills both fields here, but a live address later replaces only the
        // country, so countryOfLegalContract keeps the top-level one.
        Country country = CountryManager.getInstance().getModelObjectById(result.getCountryId());
        infoModel.setCountry(country);
        infoModel.setCountryOfLegalContract(country);
        infoModel.setCountryOfResidence(CountryManager.getInstance().getModelObjectById(result.getResidenceCountryId()));
        // The currency id must be non-null, as it is unboxed for the lookup.
        infoModel.setCurrency(CurrencyManager.getInstance().getCurrencyById(result.getCurrencyId().longValue()));
        // A missing birth date becomes the epoch start, so the model always holds a non-null Date.
        infoModel.setBirthDate(new Date(result.getBirthDate() == null ? 0L : result.getBirthDate().longValue()));
        infoModel.setBirthDateAsDate(result.getBirthDateAsDate());
        infoModel.setCardholderName(result.getCardholderName());
        infoModel.setCardholderNameState(CardholderNameState.findByValue(result.getCardholderNameState()));
        
        final List<ImagesStatu> imgStatus = result.getImagesStatus();
        List<ImageTypeModel> imageTypeModels = new ArrayList<>(); 
        
        // Each status needs a non-null type id; a missing link id becomes -1. With no statuses the
        // model gets an empty list, not null.
        if(imgStatus != null && imgStatus.size() > 0) {
	        for(ImagesStatu imgS : imgStatus ) {
	        	Integer typeId = imgS.getTypeId().intValue();
	        	Long linkId = imgS.getLinkId() == null ? -1L : imgS.getLinkId().longValue();
        		imageTypeModels.add(new ImageTypeModel(typeId, linkId));
	        }
        }
        
        infoModel.setClientImageList(imageTypeModels);
        
        // The avatar carries only the image URL, or null when the response has no avatar.
        infoModel.setAvatar(new AvatarModel(null, result.getAvatar() != null ? result.getAvatar().getImageURL() : null));
        
        //loop addresses
        final List<Address> addressList = result.getAddresses();
        // The address list must be non-null. Type 0 fills the mailing fields and type 3 the live
        // ones; any other type is ignored, and with repeated types the last entry wins.
        for(Address add : addressList) {
        	switch (add.getTypeId().intValue()) {
        		case 0: //mailing addr
        			infoModel.setMailingAddress(add.getStreetLine1());
        			infoModel.setMailingAddressLine2(add.getStreetLine2());
        			infoModel.setMailingCity(add.getCity());
        			infoModel.setMailingPostalCode(add.getZip());
        			infoModel.setMailingCountry(CountryManager.getInstance().getModelObjectById(add.getCountryId()));
        			break;
        		case 3: //live addr
        			infoModel.setAddress(add.getStreetLine1());
        			infoModel.setAddressLine2(add.getStreetLine2());
        			infoModel.setCity(add.getCity());
        			infoModel.setPostalCode(add.getZip());
        			infoModel.setCountry(CountryManager.getInstance().getModelObjectById(add.getCountryId()));
        			break;
        	}
        }
		
        infoModel.setIsAddressRegisteredAsMail(result.getRegisteredAddrAsmail());
        infoModel.setEmailVerified(result.getEmailIsVerified());
        infoModel.setDdStatus(result.getDdStatus());
        infoModel.setSecretQuestion(result.getSecQuestion());
        // A missing strong-password flag is treated as false.
        infoModel.setIsPasswordStrong(result.getIsStrongPassword() != null ? result.getIsStrongPassword().booleanValue() : false);

		return infoModel;
	}
}
