/*
 * Caches the transfer types the server reports as available and looks them up by payment type.
 * loadTransferTypes must finish successfully before findTransferTypeByCode can find anything;
 * until then the list is empty and every lookup returns null.
 */
package org.dorvorix.core.managers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.dorvorix.core.activity.sendmoney.utils.UtilsKt;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.RxCallbackWrapper;
import org.dorvorix.core.model.ProfileInfoModel;
import org.dorvorix.core.model.TransferType;
import org.dorvorix.core.model.enums.PaymentType;

public class TransferTypeManager {

    /**
     * Each load replaces this whole list rather than merging into it.
     */
    private List<TransferType> transferTypes = new ArrayList<>();

    private static TransferTypeManager instance = new TransferTypeManager();

    /**
     * The constructor is protected, but getInstance always returns the one eager instance.
     */
    protected TransferTypeManager(){
    }

    public static TransferTypeManager getInstance(){
        return instance;
    }

    /**
     * A linear scan that returns the first type whose code is this enum constant, or null when
     * none matches.
     */
    public TransferType findTransferTypeByCode(ProfileInfoModel profileInfoModel, PaymentType paymentType) {
        TransferType returnType = null;

        for (TransferType transferType : transferTypes) {
            if (transferType.getCode() == paymentType) {
                returnType = transferType;
                break;
            }
        }

        return returnType;
    }

    public void loadTransferTypes(RxCallbackWrapper<List<TransferType>> callbackWrapper) {
        Api.get().getAvailablePayments()
                .map(availablePaymentsResponseEntity -> {
                    // The cache is assigned inside map on the IO thread, so it is already updated
                    // when the callback sees the list on the main thread.
                    transferTypes = UtilsKt.transferTypeList(availablePaymentsResponseEntity);

                    return transferTypes;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbackWrapper);
    }
}
