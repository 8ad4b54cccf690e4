package org.dorvorix.core.managers;

import io.reactivex.Single;

import java.util.List;

import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.DefaultCallback;
import org.dorvorix.core.api.entity.UpdateAccountSharingDetailsRequestEntity;
import org.dorvorix.core.managers.base.ModelManagerBase;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.SharedParticipant;
import org.dorvorix.core.model.converters.AccountConverter;
import org.dorvorix.core.model.converters.IModelConverter;
import org.dorvorix.core.model.converters.SharedAccountDetailsConverter;

/**
 * Holds the client's own accounts, kept in step by AccountsRepository, and sends the account
 * requests of the legacy screens.
 */
public class AccountManager extends ModelManagerBase<Account, org.dorvorix.core.api.entity.Account> {

    private static AccountManager instance = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return instance;
    }

    @Override
    public IModelConverter<Account, org.dorvorix.core.api.entity.Account> getConverter() {
        return AccountConverter.getInstance();
    }

    /**
     * The first stored account with exactly this name, or null.
     */
    public Account getAccountForName(String name) {
        for (Account account : getAllModelObjects()) {
            if (account.getName() != null && account.getName().equals(name)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The first stored account with this name and currency (currencies are equal by code), or
     * null.
     */
    public Account getAccountForNameAndCurrency(String name, Currency currency) {
        for (Account account : getAllModelObjects()) {
            if (account.getName() != null && account.getName().equals(name)
                    && currency != null && currency.equals(account.getCurrency())) {
                return account;
            }
        }
        return null;
    }

    /**
     * The first stored main account, or null when none is main.
     */
    public Account findMainAccount() {
        for (Account account : getAllModelObjects()) {
            if (account.isMain()) {
                return account;
            }
        }
        return null;
    }

    /**
     * Activates a plastic card with the code read from it and its PIN. The secret answer last
     * verified goes along Base64-encoded.
     */
    public void activatePlasticCardByCode(DefaultCallback<Void> callback, String pin, String qrCode) {
        Api.get().activatePlasticCardByCode(SecretAnswerVerificationManager.getSecretAnswerInBase64(), qrCode, pin)
                .enqueue(callback);
    }

    /**
     * The participants the account is shared with. No schedulers are set.
     */
    public Single<List<SharedParticipant>> getAccountSharingDetailsObservable(Account account) {
        return Api.get().getAccountSharingDetails(String.valueOf(account.getId()))
                .map(response -> SharedAccountDetailsConverter.fromApiToModel(response.getSharedaccountdetails()));
    }

    /**
     * Sends the participants whose sharing changed and the invitation text, with the secret answer
     * last verified.
     */
    public void updateAccountSharingDetails(DefaultCallback<Void> callback, List<SharedParticipant> changedSharedPals,
                                            long accountId, String invitation) {
        UpdateAccountSharingDetailsRequestEntity request = new UpdateAccountSharingDetailsRequestEntity();
        request.setSharedaccountdetails(SharedAccountDetailsConverter.fromModelToApi(changedSharedPals));
        request.setInvitation(invitation);
        Api.get().updateAccountSharingDetails(SecretAnswerVerificationManager.getSecretAnswerInBase64(),
                String.valueOf(accountId), request).enqueue(callback);
    }
}
