/*
 * Loads and saves one card's security rules through the Api singleton, using
 * SecuritySettingsConverter to convert between SecuritySettingsModel and the API entities.
 * getAllCardRules fills the caller's own model in place and emits that same instance.
 * setAllCardRules converts the model into a request entity and sends it. Both methods run the
 * request on a new thread and deliver the result to the observer on the Android main thread.
 */
package org.dorvorix.core.activity.base.incontrol.manager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorvorix.core.activity.base.incontrol.model.SecuritySettingsModel;
import org.dorvorix.core.activity.base.incontrol.model.converter.SecuritySettingsConverter;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.RxCallbackWrapper;
import org.dorvorix.core.api.entity.SetAllCardRulesRequestEntity;
import org.dorvorix.core.utils.TransmorphUtils;

public class SecuritySettingsManager {

    private static SecuritySettingsManager instance;

    public static SecuritySettingsManager getInstance() {
        if (instance == null) instance = new SecuritySettingsManager();
        return instance;
    }

    private SecuritySettingsManager() {
    }

    /**
     * The given model must already carry the account id and card id, because they are the request
     * parameters. The response is copied into this same object, so any other holder of the
     * reference also sees the loaded rules.
     */
    public void getAllCardRules(SecuritySettingsModel securitySettingsModel,
                                RxCallbackWrapper<SecuritySettingsModel> singleObserver) {

        Api.get().getAllCardRules(securitySettingsModel.getAccountId(), securitySettingsModel.getCardId())
                .flatMap(getAllCardRulesResponseEntity -> {
                    SecuritySettingsModel inputSecurityModel = SecuritySettingsConverter.getInstance().fromApiToModel(getAllCardRulesResponseEntity);
                    // The card id is captured before inject and written back after it. Whatever
                    // inject copies over that field, the model keeps the card id it was requested
                    // with.
                    final long cardId = securitySettingsModel.getCardId();
                    TransmorphUtils.inject(inputSecurityModel, securitySettingsModel);
                    securitySettingsModel.setCardId(cardId);
                    return Single.just(securitySettingsModel);
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);
    }

    public void setAllCardRules(SecuritySettingsModel securitySettingsModel,
                                RxCallbackWrapper<Object> singleObserver) {

        // The model is converted on the calling thread, before the request is scheduled.
        SetAllCardRulesRequestEntity entity = SecuritySettingsConverter.getInstance().fromModelToApi(securitySettingsModel);
        Api.get().setAllCardRules(entity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver);

    }

}
