/*
 * Loads payees by passing the API list to initModelObjects and reading back getAllModelObjects,
 * and can filter that result by currency. It also sends create, update and delete requests. Create
 * and update turn the model into an API entity through PayeeConverter, reshape it with
 * TransmorphUtils into the request class, run on the io scheduler and report on the main thread.
 * Delete uses an enqueued call instead of Rx. getRxPayeeList and the currency filter apply no
 * schedulers, so the subscriber chooses them.
 */
package org.dorvorix.core.managers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.CreateNewPayeeRequestEntity;
import org.dorvorix.core.api.entity.DeletePayeeRequestEntity;
import org.dorvorix.core.api.entity.PayeeList;
import org.dorvorix.core.api.entity.UpdatePayeeRequestEntity;
import org.dorvorix.core.managers.base.ModelManagerBase;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.Payee;
import org.dorvorix.core.model.converters.IModelConverter;
import org.dorvorix.core.model.converters.PayeeConverter;
import org.dorvorix.core.utils.TransmorphUtils;

public class PayeeManager extends ModelManagerBase<Payee, PayeeList> {

    private static PayeeManager instance = new PayeeManager();

    private PayeeManager() {
    }

    public static PayeeManager getInstance() {
        return instance;
    }

    public Single<List<Payee>> getRxPayeesByCurrency(Currency currency) {
        // Each subscription fetches the full list again before filtering.
        return getRxPayeeList().map(list -> filterPayeesByCurrency(list, currency));
    }

    /**
     * Payees without a currency are always left out. Matching compares currency codes as enums,
     * not Currency objects, so two instances with the same code match. currency is dereferenced
     * only once a payee with a currency is seen, and an empty input gives an empty list.
     */
    private List<Payee> filterPayeesByCurrency(List<Payee> payees, Currency currency) {
        List<Payee> newList = new ArrayList<>();
        for (Payee payee : payees) {
            Currency payeeCurrency = payee.getCurrency();
            if (payeeCurrency != null && payeeCurrency.getCodeAsEnum() == currency.getCodeAsEnum()) {
                newList.add(payee);
            }
        }
        return newList;
    }

    public Single<List<Payee>> getRxPayeeList() {
        // The emitted list is what getAllModelObjects returns after initModelObjects has taken the
        // response.
        return Api.get().getPayeeList().map(response -> {
            initModelObjects(response.getPayeeList());
            return getAllModelObjects();
        });
    }

    public void createPayee(Payee payee, RxDefaultCallback<Payee> callback) {
        // The payee model becomes an API entity first, and TransmorphUtils then reshapes it into
        // the create request class.
        CreateNewPayeeRequestEntity requestEntity = TransmorphUtils.convert(PayeeConverter.getInstance().fromModelToApi(payee), CreateNewPayeeRequestEntity.class);
        // The response is reshaped into a PayeeList so that PayeeConverter can build the returned
        // model. The stored payees are not touched here.
        Api.get().createPayee(requestEntity)
                .map(response -> TransmorphUtils.convert(response, PayeeList.class))
                .map(response -> PayeeConverter.getInstance().fromApiToModel(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    public void updatePayee(Payee payee, RxDefaultCallback<Payee> callback) {
        UpdatePayeeRequestEntity requestEntity = TransmorphUtils.convert(PayeeConverter.getInstance().fromModelToApi(payee), UpdatePayeeRequestEntity.class);
        // The callback receives the payee that was passed in, not data from the response. The
        // response only signals success.
        Api.get().updatePayee(requestEntity)
                .map(response -> payee)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callback);
    }

    public void deletePayee(Payee payee, DefaultCallback<Void> callback) {
        DeletePayeeRequestEntity requestEntity = TransmorphUtils.convert(PayeeConverter.getInstance().fromModelToApi(payee), DeletePayeeRequestEntity.class);
        Api.get().deletePayee(requestEntity).enqueue(callback);
    }

    @Override
    public IModelConverter<Payee, PayeeList> getConverter() {
        return PayeeConverter.getInstance();
    }

    /**
     * False for null. Otherwise true only if a stored payee has the same id, so the answer
     * reflects the last load.
     */
    public boolean doesPayeeExist(Payee payee) {
        return payee != null && getModelObjectById(payee.getId()) != null;
    }

}
