/*
 * Fetches the limits of one card as a Single, converts the response to a CardLimit and delivers it
 * to an Rx callback on the Android main thread. One lazily created instance serves all callers and
 * holds no other state.
 */
package org.dorvorix.core.managers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.GetCardLimitsResponseEntity;
import org.dorvorix.core.model.CardLimit;
import org.dorvorix.core.model.converters.CardLimitConverter;

@Deprecated
public class LimitManager {

    private static LimitManager instance;

    private LimitManager(){
    }

    public static LimitManager getInstance() {
        if (instance == null) {
            instance = new LimitManager();
        }
        return instance;
    }

    public void getCardLimitsList(long cardId, long cpnId, RxDefaultCallback<CardLimit> callback) {
        Single<GetCardLimitsResponseEntity> single = Api.get().getCardLimits(cardId, cpnId);
        subscribeToLimits(single, callback);
    }

    private void subscribeToLimits(Single<GetCardLimitsResponseEntity> single, RxDefaultCallback<CardLimit> callback) {
        // subscribeOn applies to the whole chain wherever it sits, so the request and the
        // conversion run on the io scheduler. Only the callback runs on the main thread, because
        // observeOn follows the map.
        single.map(resp -> CardLimitConverter.getInstance().fromApiToModel(resp))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }
}
