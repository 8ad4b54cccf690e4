/*
 * Fetches the available MCC categories from the API and hands the response to the caller's
 * observer only after its category list has been passed to initModelObjects from ModelManagerBase.
 * getConverter supplies MccCategoryConverter as this manager's converter. The manager is a
 * singleton created on first use.
 */
package org.dorvorix.core.activity.base.incontrol.manager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.dorvorix.core.activity.base.incontrol.manager.converter.MccCategoryConverter;
import org.dorvorix.core.activity.base.incontrol.model.Category;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.RxCallbackWrapper;
import org.dorvorix.core.api.entity.AvailableMccCategory;
import org.dorvorix.core.api.entity.GetAvailableMccCategoriesResponseEntity;
import org.dorvorix.core.managers.base.ModelManagerBase;

public class MccCategoryManager extends ModelManagerBase<Category, AvailableMccCategory> {

    private static MccCategoryManager instance;

    /**
     * Created on the first call and the same instance is returned afterwards.
     */
    public static MccCategoryManager getInstance() {
        if (instance == null) instance = new MccCategoryManager();
        return instance;
    }

    private MccCategoryManager() {
    }

    @Override
    public MccCategoryConverter getConverter() {
        return MccCategoryConverter.getInstance();
    }


    public void getMccCategoriesSingle(RxCallbackWrapper<GetAvailableMccCategoriesResponseEntity> singleObserver) {

        // The request is subscribed on a new thread, but observeOn comes before flatMap. So the
        // callable, and with it initModelObjects, runs on the Android main thread before the
        // observer receives the response. If initModelObjects throws, fromCallable turns the
        // exception into an error delivered to the observer.
        Api.get().getAvailableMccCategories()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(getAvailableMccCategoriesResponseEntity ->
                        Single.fromCallable(() -> {
                                    initModelObjects(getAvailableMccCategoriesResponseEntity.getAvailableMccCategories());
                                    return getAvailableMccCategoriesResponseEntity;
                                })
                ).subscribe(singleObserver);

    }
}
