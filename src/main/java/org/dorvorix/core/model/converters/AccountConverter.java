/*
 * Turns server account entities into the app's Account model and back, and supplies list helpers
 * that build colour-marked or selectable account entries and filter accounts by currency, period,
 * state and balance sign. One shared instance serves all callers and holds no data between calls;
 * every method works only on its arguments and on currency lookups through CurrencyManager. Server
 * payloads pass through fromApiToModel, which gives every missing value a default, while
 * fromModelToApi sends back only identity, balances, currency and ownership flags. The
 * suitable-account path builds a reduced Account for each entry and wraps it with a mark colour
 * chosen by a pluggable strategy.
 */
package org.dorvorix.core.model.converters;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.dorvorix.core.api.entity.CreateNewDipAccountRequestEntity;
import org.dorvorix.core.api.entity.SuitableAccount;
import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccountType;
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode;
import org.dorvorix.core.managers.CurrencyManager;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.AccountCheckListItem;
import org.dorvorix.core.model.CalculatedSourceAccount;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.TokenReferenceId;
import org.dorvorix.core.model.enums.AccountColor;
import org.dorvorix.core.model.enums.AccountState;
import org.dorvorix.core.model.enums.PeriodsEnum;
import org.dorvorix.core.model.enums.PlasticCardState;
import org.dorvorix.core.model.enums.SharedModeType;
import org.dorvorix.core.model.enums.TokenState;
import org.dorvorix.core.utils.TransmorphUtils;

public class AccountConverter implements IModelConverter<Account, org.dorvorix.core.api.entity.Account> {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static AccountConverter instance = new AccountConverter();

    public static AccountConverter getInstance() {
        return instance;
    }

    @Override
    public Account fromApiToModel(org.dorvorix.core.api.entity.Account apiAccount) {

        // Nullable fields are replaced by neutral defaults (empty string, 0, false, UNSHARED,
        // ECARD), so the model never holds null for these values.
        Account account = new Account(null == apiAccount.getAccountName() ? "" : apiAccount.getAccountName());

        account.setAvailableBalance(null == apiAccount.getAvailableBalance() ? 0 : apiAccount.getAvailableBalance());
        account.setBalance(null == apiAccount.getBalance() ? 0 : apiAccount.getBalance());

        // The currency id arrives under two getter spellings. getCcyId wins when both are set, and
        // when neither is set the model's currency is left untouched.
        if (null != apiAccount.getCcyId() || null != apiAccount.getCcyID()) {
            long currencyId = null == apiAccount.getCcyId() ? apiAccount.getCcyID() : apiAccount.getCcyId();

            account.setCurrency(CurrencyManager.getInstance().getCurrencyById(currencyId));
        }
        // Prefers accountId and falls back to the generic id field; the masked PAN below likewise
        // prefers the plastic card's PAN.
        account.setId((apiAccount.getAccountId() == null) ? apiAccount.getId() : apiAccount.getAccountId());
        account.setIsDefault(null == apiAccount.getIsDefault() ? false : apiAccount.getIsDefault());
        account.setIsMain(null == apiAccount.getMain() ? false : apiAccount.getMain());
        account.setMaskedPan((apiAccount.getPlasticMaskedPan() == null) ? apiAccount.getMaskedPan() : apiAccount.getPlasticMaskedPan());
        account.setIsOwn(null == apiAccount.getOwn() ? false : apiAccount.getOwn());
        account.setIsShared(null == apiAccount.getShared() ? false : apiAccount.getShared());
        account.setBlockedBalance(null == apiAccount.getBlocked() ? 0 : apiAccount.getBlocked());
        // The virtual-card flag comes from whether an id is present, so a missing id gives
        // hasVirtualCard false and virtualCardId 0.
        account.setHasVirtualCard(null != apiAccount.getVirtualCardId());
        account.setVirtualCardId(null == apiAccount.getVirtualCardId() ? 0 : apiAccount.getVirtualCardId());
        account.setCanLinkPlastic(null != apiAccount.getCanLinkPlastic() && apiAccount.getCanLinkPlastic());
        account.setCanOpenPlasticCard(null == apiAccount.getCanOpenPlasticCard() ? false : apiAccount.getCanOpenPlasticCard());
        account.setCanOpenVirtualCard(null == apiAccount.getCanOpenVirtualCard() ? false : apiAccount.getCanOpenVirtualCard());
        account.setIsSupervised(null == apiAccount.getIsSupervised() ? false : apiAccount.getIsSupervised());
        account.setIsMyShared(null == apiAccount.getIsMyShared() ? false : apiAccount.getIsMyShared());
        // Non-null names go through Enum.valueOf, which throws IllegalArgumentException for a name
        // with no matching constant; the subtype below works the same way.
        account.setSharedModeType(null == apiAccount.getSharedModeType() ? SharedModeType.UNSHARED : SharedModeType.valueOf(apiAccount.getSharedModeType()));
        account.setOwnerName(null == apiAccount.getOwnerName() ? "" : apiAccount.getOwnerName());
        account.setAccountState(AccountState.findByName(apiAccount.getState()));
        account.setCanReorderVirtual(null == apiAccount.getCanReorderVirtual() ? false : apiAccount.getCanReorderVirtual());
        account.setCanReorderPlastic(null == apiAccount.getCanReorderPlastic() ? false : apiAccount.getCanReorderPlastic());
        account.setPlasticCardId(null == apiAccount.getPlasticCardId() ? 0 : apiAccount.getPlasticCardId());
        // Both token references start as untokenized, whatever reference id is received.
        account.setPlasticCardTokenRefId(new TokenReferenceId(apiAccount.getPlasticCardTokenRefId(), TokenState.TOKEN_STATE_UNTOKENIZED));
        account.setVirtualCardTokenRefId(new TokenReferenceId(apiAccount.getVirtualCardTokenRefId(), TokenState.TOKEN_STATE_UNTOKENIZED));
        account.setPlasticCardStatus(PlasticCardState.findByName(apiAccount.getPlasticCardStatus()));
        account.setOtherAccountSubtype(null == apiAccount.getSubtype() ? OtherAccountType.ECARD : OtherAccountType.valueOf(apiAccount.getSubtype()));
        account.setCanUnblockPlasticCard(null == apiAccount.getCanUnblockPlasticCard() ? false : apiAccount.getCanUnblockPlasticCard());
        account.setUnblockPlasticMaskedPan(null == apiAccount.getUnblockPlasticMaskedPan() ? "" : apiAccount.getUnblockPlasticMaskedPan());
        return account;
    }

    /**
     * Sends back only a subset of fields, leaving out sharing mode, card data and state. maskedPan
     * goes into plasticMaskedPan, the field that fromApiToModel reads first.
     */
    @Override
    public org.dorvorix.core.api.entity.Account fromModelToApi(Account account) {
        org.dorvorix.core.api.entity.Account apiAccount = new org.dorvorix.core.api.entity.Account();

        apiAccount.setAccountName(account.getName());
        apiAccount.setAvailableBalance(account.getAvailableBalance());
        apiAccount.setBalance(account.getBalance());
        // When a currency's code maps to OTHER, ccy and ccyID stay unset on the entity.
        if (account.getCurrency().getCodeAsEnum() != CurrencyCode.OTHER) {
            apiAccount.setCcy(account.getCurrency().getCode());
            apiAccount.setCcyID(account.getCurrency().getId());
        }
        apiAccount.setAccountId(account.getId());
        apiAccount.setIsDefault(account.isDefault());
        apiAccount.setMain(account.isMain());
        apiAccount.setPlasticMaskedPan(account.getMaskedPan());
        apiAccount.setOwn(account.isOwn());
        apiAccount.setShared(account.isShared());
        apiAccount.setBlocked(account.getBlockedBalance());

        return apiAccount;
    }

    /**
     * Accepts any payload object, reshapes it into the API Account type through TransmorphUtils,
     * then applies the usual mapping and defaults.
     */
    public Account fromAbstractApiToModel(Object apiAccount) {
        return fromApiToModel(convertToApiAccount(apiAccount));
    }

    private org.dorvorix.core.api.entity.Account convertToApiAccount(Object apiAccount) {
        return TransmorphUtils.convert(apiAccount, org.dorvorix.core.api.entity.Account.class);
    }

    /**
     * Builds the open-account request from the name, the currency id and whether a virtual card
     * should be opened along with the account.
     */
    public CreateNewDipAccountRequestEntity fromModelToCreateNewApi(Account acc) {
        CreateNewDipAccountRequestEntity accRq = new CreateNewDipAccountRequestEntity();

        accRq.setAccountName(acc.getName());
        accRq.setCurrencyId(acc.getCurrency().getId());
        accRq.setOpenVirtualCard(acc.isHasVirtualCard());
        return accRq;
    }

    private AccountConverter() {
    }

    /**
     * Colours each entry from its server-supplied mark via AccountColor.getColorByMark.
     */
    public List<CalculatedSourceAccount> convertToCalculatedSourceAccounts(List<SuitableAccount> suitableAccounts) {
        return convertToCalculatedSourceAccounts(suitableAccounts, suitableAcc -> AccountColor.getColorByMark(suitableAcc.getMark()));
    }

    /**
     * Same conversion, but every entry gets BLACK whatever its mark.
     */
    public List<CalculatedSourceAccount> convertToCalculatedSourceAccountsDefault(List<SuitableAccount> suitableAccounts) {
        return convertToCalculatedSourceAccounts(suitableAccounts, suitableAcc -> AccountColor.BLACK);
    }

    /**
     * Produces one entry per suitable account, in input order; a null colour strategy is replaced
     * by one that always returns BLACK.
     */
    private List<CalculatedSourceAccount> convertToCalculatedSourceAccounts(List<SuitableAccount> suitableAccounts,
                                                                            ICalculatedAccountColor calculatedAccountColor) {
        calculatedAccountColor = validateCalculatedAccountColor(calculatedAccountColor);
        List<CalculatedSourceAccount> cAccList = new ArrayList<>();
        for (SuitableAccount suitAcc : suitableAccounts) {
            Account acc = convertToAccount(suitAcc);
            CalculatedSourceAccount csa = new CalculatedSourceAccount(acc);
            csa.setMarkColor(calculatedAccountColor.get(suitAcc));
            cAccList.add(csa);
        }
        return cAccList;
    }

    private ICalculatedAccountColor validateCalculatedAccountColor(ICalculatedAccountColor calculatedAccountColor) {
        return calculatedAccountColor == null ? (suitableAcc -> AccountColor.BLACK) : calculatedAccountColor;
    }

    /**
     * Builds a reduced Account holding only name, currency, id and the default flag. A missing
     * account id becomes -1, and a missing currency id leaves the currency as the constructor set
     * it.
     */
    private Account convertToAccount(SuitableAccount suitAcc) {
        Account acc = new Account(suitAcc.getAccountName());
        if (suitAcc.getCcyId() != null)
            acc.setCurrency(CurrencyManager.getInstance().getCurrencyById(suitAcc.getCcyId()));
        acc.setId(null == suitAcc.getAccountId() ? -1 : suitAcc.getAccountId());
        acc.setIsDefault(null == suitAcc.getIsDefault() ? false : suitAcc.getIsDefault());
        return acc;
    }

    /**
     * get list of calculated source accounts and return list filtered by Currency
     */
    public List<CalculatedSourceAccount> doListFilteringByCurrency(List<CalculatedSourceAccount> currencyAccountList, Currency currency) {
        // Filters the caller's list in place: kept entries are collected, the list is cleared and
        // refilled, and the same list object is returned. Currency codes are compared with equals,
        // and order and duplicates are kept. A null list or null currency returns the argument
        // unchanged. Example: entries in EUR, USD, EUR filtered by EUR leave the two EUR entries.
        if (null != currency && currencyAccountList != null) {
            List<CalculatedSourceAccount> filtredCurencyAccountList = new ArrayList<>();

            for (CalculatedSourceAccount calculatedAccount : currencyAccountList) {
                if (currency.getCode().equals(calculatedAccount.getAccount().getCurrency().getCode())) {
                    filtredCurencyAccountList.add(calculatedAccount);
                }
            }

            currencyAccountList.clear();
            currencyAccountList.addAll(filtredCurencyAccountList);
        }
        return currencyAccountList;
    }


    /**
     * splits itemList to  Pair of regular media account(first) and supervised(second)
     */
    public Pair<List<AccountCheckListItem>, List<AccountCheckListItem>> splitAccountsToRegularAndSupervised(List<Account> itemList, List<Account> selectedAccounts) {
        // Each account becomes a check-list item, marked selected when selectedAccounts contains
        // it by equals. SUPERVISED accounts go to the second list and all others go to the first,
        // each list keeping input order.
        List<AccountCheckListItem> regularAccountItems = new ArrayList<>();
        List<AccountCheckListItem> supervisedAccountItems = new ArrayList<>();

        for (Account currentAccount : itemList) {
            AccountCheckListItem accountCheckListItem = new AccountCheckListItem(currentAccount);
            accountCheckListItem.setSelected(selectedAccounts != null && selectedAccounts.contains(currentAccount));

            if (SharedModeType.SUPERVISED == currentAccount.getSharedModeType()) {
                supervisedAccountItems.add(accountCheckListItem);
                continue;
            }

            regularAccountItems.add(accountCheckListItem);
        }

        return new Pair<>(regularAccountItems, supervisedAccountItems);
    }


    /**
     * Keeps accounts whose till date is null or strictly after a cutoff set period.getMonthCount()
     * months before now, so an account ending exactly at the cutoff is dropped. For a count of 3
     * the cutoff is three months back from this moment, and Calendar moves the day to the shorter
     * month's last day when needed.
     */
    public List<Account> doListFilteringByPeriod(List<Account> accountList, PeriodsEnum period) {
        List<Account> filteredAccountList = new ArrayList<>();

        Calendar curDate = Calendar.getInstance();
        curDate.getTime();

        // Adding a negated count makes Calendar step back across years, so counts above 12 also
        // work.
        curDate.add(Calendar.MONTH, period.getMonthCount() * (-1));
        Date minPeriodeDate = curDate.getTime();

        for (Account account : accountList) {
            Date tillDate = account.getTillDate();

            if (null == tillDate || tillDate.compareTo(minPeriodeDate) > 0) {
                filteredAccountList.add(account);
            }
        }
        return filteredAccountList;
    }

    /**
     * Returns a new list, which is empty when the list or the sign is null. ACTIVE accounts are
     * always kept, and accounts in any other state except FROZEN are dropped. FROZEN accounts are
     * kept only when their available balance has the requested sign strictly. Example: a frozen
     * balance of -5 is kept for NEGATIVE, while a frozen balance of 0 is kept for neither sign.
     */
    public List<Account> doFrozenListFilteringByBalanceSign(List<Account> accountList, AccountBalanceSign sign) {
        List<Account> filteredAccountList = new ArrayList<>();

        if (null != accountList && null != sign) {
            for (Account account : accountList) {
                if (account.getAccountState() == AccountState.FROZEN) {
                    switch (sign) {
                        case NEGATIVE:
                            if (account.getAvailableBalance() < 0) {
                                filteredAccountList.add(account);
                            }
                            break;
                        case POSITIVE:
                            if (account.getAvailableBalance() > 0) {
                                filteredAccountList.add(account);
                            }
                            break;
                    }

                } else if (account.getAccountState() == AccountState.ACTIVE) {
                    filteredAccountList.add(account);
                }
            }
        }
        return filteredAccountList;
    }

    /**
     * Chooses which strict sign of a frozen account's available balance
     * doFrozenListFilteringByBalanceSign keeps.
     */
    public enum AccountBalanceSign {
        POSITIVE, NEGATIVE
    }

    /**
     * Single-method strategy, so callers can pass lambdas that pick an entry's mark colour.
     */
    private interface ICalculatedAccountColor {
        AccountColor get(SuitableAccount suitAcc);
    }
}
