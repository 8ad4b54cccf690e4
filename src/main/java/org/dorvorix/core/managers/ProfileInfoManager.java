/*
 * Loads and updates the signed-in client's profile and keeps the cached ProfileInfoModel held by
 * ApplicationWrapper in step with the server. The Rx methods subscribe on a background scheduler
 * and deliver results on the Android main thread. The two status methods wait for their response
 * on the calling thread, and the edit methods enqueue calls that report to the caller's callback.
 * loadProfileInfo and updateAvatar replace the cached model, while the status and image-type
 * methods change the model already cached, so they only take effect after a profile load. The
 * email and mailing-address edits send the secret answer last cached by
 * SecretAnswerVerificationManager.
 */
package org.dorvorix.core.managers;

import android.graphics.Bitmap;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException;
import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxCallbackWrapper;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.ChangeCardholderNameRequestEntity;
import org.dorvorix.core.api.entity.ChangeEmailRequestEntity;
import org.dorvorix.core.api.entity.ChangeMailingAddressRequestEntity;
import org.dorvorix.core.api.entity.GetDDStatusResponseEntity;
import org.dorvorix.core.api.entity.GetImageStatusResponseEntity;
import org.dorvorix.core.api.entity.Image;
import org.dorvorix.core.api.entity.SaveAvatarRequestEntity;
import org.dorvorix.core.api.entity.UpdateEmailRequestEntity;
import org.dorvorix.core.clean.feature.sdk.client.domain.converter.ClientConverterKt;
import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig;
import org.dorvorix.core.model.Address;
import org.dorvorix.core.model.ImageTypeModel;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.model.converters.ImageModel;
import org.dorvorix.core.model.converters.ProfileClientInfoConverter;
import org.dorvorix.core.utils.BitmapUtils;
import org.dorvorix.core.utils.StringUtils;

import retrofit2.Response;

public class ProfileInfoManager {

    /**
     * Fetches the profile and the client config as one zipped Single. The combiner attaches the
     * config to the profile and caches it before the callback runs. If either request fails, the
     * zip fails, the callback gets the error and the old cached model stays.
     */
    public static void loadProfileInfo(RxCallbackWrapper<ProfileInfoModel> callback) {
        loadProfile()
                .zipWith(loadClientConfig(), (p, c) -> {
                    p.setClientConfig(c);
                    ApplicationWrapper.getApp().setProfileInfoModel(p);
                    return p;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    private static Single<ClientConfig> loadClientConfig() {
        // Converts the API client config into the domain ClientConfig. It sets no scheduler of its
        // own, so it runs on whichever thread loadProfileInfo subscribes on.
        return Api.get().getClientConfig()
                .map(ClientConverterKt::toClientConfig);
    }

    private static Single<ProfileInfoModel> loadProfile() {
        // Converted through the shared ProfileClientInfoConverter. The result has no client config
        // yet; loadProfileInfo adds it.
        return Api.get().loadProfile()
                .map(profileClientInfo ->
                        ProfileClientInfoConverter.getInstance()
                                .fromApiToModel(profileClientInfo));
    }

    /**
     * Refreshes only the DD status of the cached profile. execute() waits for the response on the
     * calling thread, unlike the enqueue-based methods below, so call it from a background thread.
     */
    public static void updateProfileInfoDDStatus() {
        GetDDStatusResponseEntity ddStatusResponse = null;
        try {
            Response<GetDDStatusResponseEntity> response = Api.get().getProfileDDStatus().execute();

            // A null response ends the method without touching the cached model.
            if (response == null) {
                return;
            }

            ddStatusResponse = response.body();
        } catch (DorvoRixConnectivityException e) {
            // A connectivity failure is only logged. ddStatusResponse stays null, so the check
            // below leaves the cached status as it was.
            e.printStackTrace();
        }

        ProfileInfoModel profileModel = ApplicationWrapper.getApp().getProfileInfoModel();

        // Nothing changes when no profile is cached yet or the response body was empty.
        if (profileModel != null && ddStatusResponse != null) {
            profileModel.setDdStatus(ddStatusResponse.getValue());
        }
    }

    /**
     * Copies each server image's state onto the cached profile's ImageModel with the same type ID.
     * Like updateProfileInfoDDStatus, it waits on the calling thread.
     */
    public static void updateProfileImageStatus() {
        List<Image> imageList = null;
        Response<GetImageStatusResponseEntity> response = null;
        try {
            response = Api.get().getImagesStatusSync().execute();

            if (response == null) {
                return;
            }

            if (response.body() != null) {
                imageList = response.body().getImages();
            }
        } catch (DorvoRixConnectivityException e) {
            e.printStackTrace();
        }

        ProfileInfoModel profileModel = ApplicationWrapper.getApp().getProfileInfoModel();

        if (profileModel != null) {
            Map<Integer, ImageModel> images = profileModel.getImages();
            // Server images whose type ID has no entry in the cached map are ignored, and no
            // entries are added. Example: server types 1 and 3 with cached keys 1 and 2 update
            // only key 1.
            if (images != null && imageList != null) {
                for (Image image: imageList) {
                    int typeID = image.getTypeId().intValue();
                    if (images.containsKey(typeID)) {
                        images.get(typeID).setStateID(image.getStateID());
                    }
                }
            }
        }
    }

    /**
     * Builds an ImageTypeModel for each server image and stores the list on the cached profile
     * before handing it to the callback, so a profile must already be cached.
     */
    public static void getClientImageTypeIds(RxDefaultCallback<List<ImageTypeModel>> defaultCallback) {
        Api.get().getImagesStatus()
                .flatMap(entity -> Single.fromCallable(() -> {
                    List<Image> imagesFromServer = entity.getImages();
                    List<ImageTypeModel> clientImageList = new ArrayList<>();
                    // A null or empty server list still stores and returns an empty list, which
                    // replaces any previous list.
                    if (imagesFromServer != null && imagesFromServer.size() > 0) {
                        for (Image image : imagesFromServer) {
                            // A missing link ID becomes -1, the marker that
                            // getClientSmallImageByTypeId turns back into an empty parameter.
                            // Example: type 2 with no link gives ImageTypeModel(2, -1).
                            clientImageList.add(new ImageTypeModel(image.getTypeId().intValue(),
                                    image.getLinkId() == null ? -1L : image.getLinkId().longValue()));
                        }
                    }
                    ApplicationWrapper.getApp().getProfileInfoModel().setClientImageList(clientImageList);
                    return clientImageList;
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(defaultCallback);
    }

    /**
     * Fetches the small image for a type and link. linkId must be non-null because the -1
     * comparison unboxes it, and -1 is sent as an empty link parameter. Both numbers go as
     * strings, e.g. type 5 and link 12 as "5" and "12".
     */
    public static void getClientSmallImageByTypeId(int imageType, Long linkId, RxCallbackWrapper<ImageModel> defaultCallback) {
        Api.get().getClientSmallImageByTypeID(String.valueOf(imageType), linkId == -1 ? "" : String.valueOf(linkId))
                .flatMap(r -> Single.fromCallable(() -> {
                    // The state and the Base64 data are copied as they are. The image is not
                    // decoded here, unlike in getClientImageByTypeId.
                    ImageModel imageModel = new ImageModel();
                    if (r != null) {
                        imageModel.setStateID(r.getStateID());
                        imageModel.setBase64Image(r.getBase64Image());
                    }
                    return imageModel;
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(defaultCallback);
    }

    public static void getClientImageByTypeId(int imageType, Long linkId,
                                                 String languageId,
                                                 RxDefaultCallback<Bitmap> defaultCallback) {
        // The language ID is sent Base64-encoded. Here a null link ID, not -1, becomes the empty
        // parameter. A response without an image gives an empty 1x1 bitmap, as a Single cannot
        // carry null.
        Api.get().getClientImageByType(StringUtils.encodeStringToBase64String(languageId),
                String.valueOf(imageType), linkId == null ? "" : String.valueOf(linkId))
                .flatMap(clientImageResponse -> Single.fromCallable(() -> {
                    if (clientImageResponse.getValue() != null) {
                        return BitmapUtils.getInstance().base64StringToBitmap(clientImageResponse.getValue());
                    }
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(defaultCallback);
    }

    /**
     * Only success is passed on to the caller's callback. The anonymous wrapper handles every
     * other outcome with DefaultCallback's own behaviour.
     */
    public static void sendEditCardholderNameRequest(String cardholderName, DefaultCallback<Void> defaultCallback) {
        ChangeCardholderNameRequestEntity request = new ChangeCardholderNameRequestEntity();
        request.setValue(cardholderName);
        Api.get().changeCardholderName(request).enqueue(new DefaultCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                defaultCallback.success(response);
            }
        });
    }

    /**
     * Unlike sendEditEmailRequest, this sends no secret answer.
     */
    public static void sendUpdateEmailRequest(String email, DefaultCallback<Void> defaultCallback) {
        UpdateEmailRequestEntity request = new UpdateEmailRequestEntity();
        request.setValue(email);
        Api.get().updateEmail(request).enqueue(defaultCallback);
    }

    /**
     * Sends the Base64 of the last verified secret answer with the request, or of an empty string
     * when none is cached, so a secret-answer verification should come first.
     */
    public static void sendEditEmailRequest(String email, DefaultCallback<Void> defaultCallback) {
        ChangeEmailRequestEntity request = new ChangeEmailRequestEntity();
        request.setValue(email);
        Api.get().changeEmail(SecretAnswerVerificationManager.getSecretAnswerInBase64(), request).enqueue(defaultCallback);
    }

    /**
     * Carries the same secret-answer requirement as sendEditEmailRequest.
     */
    public static void sendEditMailingAddressRequest(Long countryId, String zip, String city,
                                                     String streetLine1, String streetLine2,
                                                     Boolean registeredAddrAsMail,
                                                     DefaultCallback<Void> defaultCallback) {
        ChangeMailingAddressRequestEntity request = new ChangeMailingAddressRequestEntity();
        request.setCountryId(countryId);
        request.setZip(zip);
        request.setCity(city);
        request.setStreetLine1(streetLine1);
        request.setStreetLine2(streetLine2);
        request.setRegisteredAddrAsMail(registeredAddrAsMail);
        Api.get().changeMailingAddress(SecretAnswerVerificationManager.getSecretAnswerInBase64(), request)
                .enqueue(defaultCallback);
    }

    /**
     * Builds an Address from the cached profile's registered or mailing fields. It returns null
     * when no profile is cached; any other type, or null, gives an empty Address with no type set.
     */
    public static Address extractAddressFromClientInfo(Address.AddressType addressType) {
        ProfileInfoModel model = ApplicationWrapper.getApp().getProfileInfoModel();
        if (model == null) return null;
        Address address = new Address();
        if (addressType == Address.AddressType.REGISTERED) {
            address.setAddressType(addressType);
            address.setCountry(model.getCountryOfResidence());
            address.setPostalCode(model.getPostalCode());
            address.setCity(model.getCity());
            address.setAddressLine1(model.getAddress());
            address.setAddressLine2(model.getAddressLine2());
        } else if (addressType == Address.AddressType.MAILING) {
            address.setAddressType(addressType);
            address.setCountry(model.getMailingCountry());
            address.setPostalCode(model.getMailingPostalCode());
            address.setCity(model.getMailingCity());
            address.setAddressLine1(model.getMailingAddress());
            address.setAddressLine2(model.getMailingAddressLine2());
        }
        return address;
    }

    /**
     * Uploads the avatar, then reloads the profile and replaces the cached model so the callback
     * sees the new avatar. The client config of the previously cached model is carried over.
     */
    public static void updateAvatar(String imageBase64, RxDefaultCallback<ProfileInfoModel> defaultCallback) {
        SaveAvatarRequestEntity requestData = new SaveAvatarRequestEntity();
        requestData.setValue(imageBase64);
        Api.get().updateAvatar(requestData)
                .flatMap(aVoid -> Api.get().loadProfile()
                        .map(entity -> {
                            // The profile reload starts only after the upload succeeds. A failure
                            // in either request reaches the callback and leaves the cache
                            // unchanged.
                            ProfileInfoModel profileModel = ProfileClientInfoConverter.getInstance().fromApiToModel(entity);
                            ProfileInfoModel previousModel = ApplicationWrapper.getApp().getProfileInfoModel();
                            if (previousModel != null) {
                                profileModel.setClientConfig(previousModel.getClientConfig());
                            }
                            ApplicationWrapper.getApp().setProfileInfoModel(profileModel);
                            return profileModel;
                        }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(defaultCallback);
    }
}
