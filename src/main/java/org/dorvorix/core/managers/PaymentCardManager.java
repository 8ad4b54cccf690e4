/*
 * Fetches the payment cards of one account, converts them to PaymentCard models and delivers the
 * list to the callback on the main thread. It also picks out the cards that have an InControl cpn
 * id. One lazily created instance serves all callers and holds no state.
 */
package org.dorvorix.core.managers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.RxCallbackWrapper;
import org.dorvorix.core.model.PaymentCard;
import org.dorvorix.core.model.converters.ListConverter;
import org.dorvorix.core.model.converters.PaymentCardConverter;

public class PaymentCardManager {

    private static PaymentCardManager instance;

    private PaymentCardManager() {
    }

    public static PaymentCardManager getInstance() {
        if (instance == null) {
            instance = new PaymentCardManager();
        }
        return instance;
    }

    public void getCardsForAccount(long accountId, RxCallbackWrapper<List<PaymentCard>> callback) {
        // The conversion in flatMap runs on the new thread chosen by subscribeOn, and Single.just
        // wraps the list that has already been converted.
        Api.get().getAllCards(accountId)
                .flatMap(response -> Single.just(ListConverter.fromApiListToModelList(response.getCards(), PaymentCardConverter.getInstance())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Null or empty input gives a new empty list. Otherwise it returns the cards with a non-null
     * InControl cpn id, in input order.
     */
    public List<PaymentCard> findInControlEnrolledCards(List<PaymentCard> paymentCards){
        List<PaymentCard> inControlCardList = new ArrayList<>();
        if (paymentCards != null && paymentCards.size() != 0) {
            for (PaymentCard card : paymentCards) {
                if (card.getInControlCpnId() != null) {
                    inControlCardList.add(card);
                }
            }
        }

        return inControlCardList;
    }

}
