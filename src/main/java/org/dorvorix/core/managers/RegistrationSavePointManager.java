/*
 * Saves and restores registration progress on the server through a single shared instance.
 * performSavePoint converts the local model into a request and enqueues it, and loadSavePoint
 * fetches the save point for this app instance. loadCheckTokenSavePoint returns an unscheduled
 * Single that the caller subscribes to on its own threads.
 */
package org.dorvorix.core.managers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.RegistrationSavePointRequestEntity;
import org.dorvorix.core.model.RegistrationInfoModel;
import org.dorvorix.core.model.converters.RegistrationSavePointConverter;

public class RegistrationSavePointManager {

    private static RegistrationSavePointManager instance = new RegistrationSavePointManager();
    private RegistrationSavePointConverter converter;

    private RegistrationSavePointManager() {
        converter = RegistrationSavePointConverter.getInstance();
    }

    public static RegistrationSavePointManager getInstance() {
        return instance;
    }

    public void performSavePoint(int nextStepNo, RegistrationInfoModel model,
                                 DefaultCallback<Void> callback) {
        // The step number only moves forward: a model at step 4 stays at 4 for nextStepNo 3 and
        // becomes 5 for nextStepNo 5. The caller's model is changed in place.
        if (model.getStepNo() < nextStepNo) {
            model.setStepNo(nextStepNo);
        }
        RegistrationSavePointRequestEntity request = converter.fromModelToApi(model);
        Api.get().registrationSavePoint(request)
                .enqueue(callback);
    }

    public void loadSavePoint(RxDefaultCallback<RegistrationInfoModel> callback) {
        // Keyed by the app's instance ID. Conversion runs on the io scheduler, and the result
        // arrives on the main thread.
        Api.get().loadSavePoint(ApplicationWrapper.getApp().getInstanceId())
                .map(r -> converter.fromApiToModel(r))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    public Single<RegistrationInfoModel> loadCheckTokenSavePoint(RegistrationInfoModel model) {
        RegistrationSavePointRequestEntity entity = converter.fromModelToApi(model);
        return Api.get().checkTokenAndLoadSavePoint(entity)
                .map(response -> converter.fromApiToModel(response, model));
    }

}
