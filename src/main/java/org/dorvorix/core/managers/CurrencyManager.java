/*
 * Keeps one shared registry of currencies in four id-keyed maps, one per Purpose, and answers
 * lookups by id or code, returning placeholder currencies when nothing matches. The own-account
 * map grows through registerCurrency, including as a side effect of loading bank and
 * other-transfer lists. The three transfer maps are filled by the load methods, whose Singles
 * convert the API response on an io scheduler and save into the map. A fixed per-currency limit
 * table decides whether amountConfirmationChecker asks for a secret answer before running the
 * caller's action.
 */
package org.dorvorix.core.managers;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.dorvorix.core.ApplicationWrapper;
import org.dorvorix.core.R;
import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.entity.AvailableCurrency;
import org.dorvorix.core.api.entity.CurrencyList;
import org.dorvorix.core.clean.base.extension.SecretAnswerVerificationKt;
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode;
import org.dorvorix.core.model.Currency;
import org.dorvorix.core.model.CurrencyAmount;
import org.dorvorix.core.model.converters.CurrencyConverter;
import org.dorvorix.core.model.converters.ListConverter;
import org.dorvorix.core.model.enums.PaymentType;
import org.dorvorix.core.utils.MonetaryUtils;
import org.dorvorix.core.utils.helper.Callback;

public class CurrencyManager {

    /**
     * Created eagerly at class load; with the private constructor, every caller shares these maps
     * through getInstance.
     */
    private static final CurrencyManager instance = new CurrencyManager();

    /**
     * LinkedHashMap keeps insertion order, which fixes the order of returned lists and which entry
     * getCurrencyByCode finds first.
     */
    private final Map<Long, Currency> availableCurrencies;
    private final Map<Long, Currency> dipTransferCurrencies;
    private final Map<Long, Currency> bankTransferCurrencies;
    private final Map<Long, Currency> otherTransferCurrencies;
    // Amounts at or above these limits require secret answer confirmation
    private final static Map<CurrencyCode, Long> paymentLimitsMap;

    static {
        paymentLimitsMap = new LinkedHashMap<>();
        paymentLimitsMap.put(CurrencyCode.PLN, 60000L);
        paymentLimitsMap.put(CurrencyCode.EUR, 15000L);
        paymentLimitsMap.put(CurrencyCode.USD, 15000L);
        paymentLimitsMap.put(CurrencyCode.GBP, 10000L);
        paymentLimitsMap.put(CurrencyCode.CHF, 15000L);
        paymentLimitsMap.put(CurrencyCode.CZK, 370000L);
        paymentLimitsMap.put(CurrencyCode.HUF, 4300000L);
        paymentLimitsMap.put(CurrencyCode.RON, 60000L);
        paymentLimitsMap.put(CurrencyCode.UNKNOWN, Long.MAX_VALUE);
    }

    private CurrencyManager() {
        availableCurrencies = new LinkedHashMap<>();
        dipTransferCurrencies = new LinkedHashMap<>();
        bankTransferCurrencies = new LinkedHashMap<>();
        otherTransferCurrencies = new LinkedHashMap<>();
    }

    public static CurrencyManager getInstance() {
        return instance;
    }

    /**
     * First registration wins: a later currency with the same id is ignored, unlike
     * saveCurrencies, which overwrites.
     */
    public synchronized void registerCurrency(Currency currency) {
        if (!availableCurrencies.containsKey(currency.getId()))
            availableCurrencies.put(currency.getId(), currency);
    }

    public List<Currency> getCurrencies() {
        return getCurrencies(Purpose.OWN_ACCOUNT);
    }

    /**
     * Each call returns a new ArrayList, so callers may change the list without touching the
     * registry; the Currency objects themselves are shared.
     */
    public synchronized List<Currency> getCurrencies(Purpose purpose) {
        switch (purpose) {
            case OWN_ACCOUNT:
                return new ArrayList<>(availableCurrencies.values());
            case DIP:
                return new ArrayList<>(dipTransferCurrencies.values());
            case BANK:
                return new ArrayList<>(bankTransferCurrencies.values());
            case OTHER:
                return new ArrayList<>(otherTransferCurrencies.values());
            default:
                return new ArrayList<>();
        }
    }

    public Currency getCurrencyById(long id) {
        return getCurrencyById(id, Purpose.OWN_ACCOUNT);
    }

    /**
     * A transfer purpose whose map is empty triggers its network load; a filled map, or
     * OWN_ACCOUNT, yields a copy of the current contents wrapped in a Single. A load that returns
     * no currencies leaves the map empty, so the next call loads again.
     */
    public synchronized Single<List<Currency>> updateCurrencies(Purpose purpose) {
        switch (purpose) {
            case DIP:
                if (dipTransferCurrencies.isEmpty()) return loadAvailableCurrenciesForDipTransfer();
                break;
            case BANK:
                if (bankTransferCurrencies.isEmpty()) return loadAvailableCurrenciesForBankTransfer();
                break;
            case OTHER:
                if (otherTransferCurrencies.isEmpty()) return loadAvailableCurrenciesForOtherTransferType();
                break;
        }
        return Single.just(getCurrencies(purpose)).subscribeOn(Schedulers.io());
    }

    /**
     * An id missing from the chosen map yields a new UNKNOWN currency carrying that id and the
     * symbol "N/A"; it is not stored, so each miss builds a fresh object.
     */
    public synchronized Currency getCurrencyById(long id, Purpose purpose) {
        Currency value = getCurrenciesStorage(purpose).get(id);
        return value == null ? initUnknownCurrency(id) : value;
    }

    public Currency getCurrencyByCode(CurrencyCode code) {
        return getCurrencyByCode(code, "");
    }

    public Currency getCurrencyByCode(CurrencyCode code, Purpose purpose) {
        return getCurrencyByCode(code, "", purpose);
    }

    public Currency getCurrencyByCode(CurrencyCode code, String otherCurrencySymbol) {
        return getCurrencyByCode(code, otherCurrencySymbol, Purpose.OWN_ACCOUNT);
    }

    /**
     * Scans in insertion order and returns the first currency with a matching enum code; with no
     * match, a new OTHER currency is returned. OTHER is absent from the limit table, so
     * getPaymentLimitByCurrency gives it Long.MAX_VALUE.
     */
    public synchronized Currency getCurrencyByCode(CurrencyCode code, String otherCurrencySymbol, Purpose purpose) {
        for (Currency currency : getCurrenciesStorage(purpose).values()) {
            if (currency.getCodeAsEnum() == code) {
                return currency;
            }
        }
        return initOtherCurrency(otherCurrencySymbol);
    }

    private Currency initUnknownCurrency(long id) {
        Currency currency = new Currency(CurrencyCode.UNKNOWN);
        currency.setId(id);
        currency.setSymbol("N/A");
        return currency;
    }

    /**
     * Below the limit the callback runs at once; otherwise a secret-answer prompt is shown with
     * the formatted limit in its message, and the callback runs from the handler passed to that
     * prompt. Building the message needs a current activity for its resources.
     */
    public void amountConfirmationChecker(final CurrencyAmount amount, final Callback callback) {
        if (isAmountRequiresConfirmation(amount)) {
            SecretAnswerVerificationKt.messageVerifySecretAnswer(
                    ApplicationWrapper.getApp().getCurrentActivity().getResources().getString(R.string.confirm_payment_above_limit, formatCurrencyLimit(amount.getCurrency())),
                    res -> {
                        callback.onActionPerformed();
                        return Unit.INSTANCE;
                    }
            );
        } else {
            callback.onActionPerformed();
        }
    }

    private static Currency initOtherCurrency(String symbol) {
        Currency currency = new Currency(CurrencyCode.OTHER);
        currency.setSymbol(symbol);
        return currency;
    }

    private boolean isAmountRequiresConfirmation(final CurrencyAmount amount) {
        // The comparison is inclusive: a PLN amount of 60000 meets the 60000 limit and requires
        // confirmation, while 59999 does not.
        return amount.getAmount() >= CurrencyManager.getInstance().getPaymentLimitByCurrency(amount.getCurrency());
    }

    private String formatCurrencyLimit(final Currency currency) {
        // For EUR this gives the currency code, a space, then 15000 as rendered by MonetaryUtils.
        return currency.getCode() + " " + MonetaryUtils.getMonetaryUIStringRepresentation(CurrencyManager.getInstance().getPaymentLimitByCurrency(currency));
    }

    /**
     * A null currency, or a code missing from the table, gets Long.MAX_VALUE as its limit.
     */
    public long getPaymentLimitByCurrency(final Currency currency) {
        if (currency != null) {
            Long limit = paymentLimitsMap.get(currency.getCodeAsEnum());
            return limit != null ? limit : Long.MAX_VALUE;
        }
        return Long.MAX_VALUE;
    }

    public Single<List<Currency>> loadAvailableCurrenciesForDipTransfer() {
        // The map step runs on the io scheduler set below, so saving happens off the caller's
        // thread, and the synchronized saveCurrencies serialises it with readers. Unlike the bank
        // and other loaders, this path does not register currencies into the own-account map.
        return Api.get().getDipTransferAvailableCurrencies().map(response -> {
            List<Currency> currencies = ListConverter.fromApiListToModelList(response.getCurrencies(), CurrencyConverter.getInstance(), AvailableCurrency.class);
            saveCurrencies(currencies, dipTransferCurrencies);
            return currencies;
        }).subscribeOn(Schedulers.io());
    }

    public Single<List<Currency>> loadAvailableCurrenciesForBankTransfer() {
        return Api.get().getAllAvailableCurrenciesForBankTransfer().map(response -> {
            List<Currency> currencies = mapCurrenciesToModelObjects(response.getCurrencyList());
            saveCurrencies(currencies, bankTransferCurrencies);
            return currencies;
        }).subscribeOn(Schedulers.io());
    }

    public Single<List<Currency>> loadAvailableCurrenciesForOtherTransferType() {
        // Uses the bank-transfer currency endpoint filtered by the SWIFT payment type code, and
        // stores the result under OTHER.
        return Api.get().getAvailableCurrenciesForBankTransfer(String.valueOf(PaymentType.SWIFT.getCode())).map(response -> {
            List<Currency> currencies = mapCurrenciesToModelObjects(response.getCurrencyList());
            saveCurrencies(currencies, otherTransferCurrencies);
            return currencies;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Adds or overwrites by id; entries already in the map but absent from the new list are kept.
     */
    private synchronized void saveCurrencies(List<Currency> savedCurrencies, Map<Long, Currency> purposeList) {
        for (Currency currency : savedCurrencies) {
            purposeList.put(currency.getId(), currency);
        }
    }

    private Map<Long, Currency> getCurrenciesStorage(Purpose purpose) {
        switch (purpose) {
            case OWN_ACCOUNT:
                return availableCurrencies;
            case DIP:
                return dipTransferCurrencies;
            case BANK:
                return bankTransferCurrencies;
            case OTHER:
                return otherTransferCurrencies;
            default:
                return new LinkedHashMap<>();
        }
    }

    /**
     * The local list shadows the availableCurrencies field; each converted currency goes into the
     * returned list and, through registerCurrency, into the own-account map, where the first id
     * wins.
     */
    private List<Currency> mapCurrenciesToModelObjects(List<CurrencyList> currencies) {
        List<Currency> availableCurrencies = new ArrayList<>();
        for (CurrencyList apiCurrency : currencies) {
            Currency modelCurrency = CurrencyConverter.getInstance().fromApiToModel(apiCurrency);
            getInstance().registerCurrency(modelCurrency);
            availableCurrencies.add(modelCurrency);
        }
        return availableCurrencies;
    }

    public enum Purpose {OWN_ACCOUNT, DIP, BANK, OTHER}
}
