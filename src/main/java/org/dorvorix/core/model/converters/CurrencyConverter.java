/*
 * Builds the Currency model from three API currency shapes and turns a model back into an
 * AvailableCurrency. Every inbound overload follows the same rule: code and id are copied, and the
 * symbol falls back to the code when it is missing.
 */
package org.dorvorix.core.model.converters;

import android.text.TextUtils;

import org.dorvorix.core.api.entity.AccountCurrencyList;
import org.dorvorix.core.api.entity.AvailableCurrency;
import org.dorvorix.core.api.entity.CurrencyList;
import org.dorvorix.core.model.Currency;

public class CurrencyConverter implements IModelConverter<Currency, AvailableCurrency> {

    private static CurrencyConverter instance = new CurrencyConverter();

    public static CurrencyConverter getInstance() {
        return instance;
    }

    private CurrencyConverter() {
    }

    @Override
    public Currency fromApiToModel(AvailableCurrency apiCurrency) {
        Currency currency = new Currency(apiCurrency.getCode());
        currency.setId(apiCurrency.getId());
        String symbol = apiCurrency.getSymbol();
        // TextUtils.isEmpty treats null and "" the same, so an entry with code "EUR" and an empty
        // symbol gets the symbol "EUR".
        currency.setSymbol(TextUtils.isEmpty(symbol) ? apiCurrency.getCode() : symbol);
        return currency;
    }

    public Currency fromApiToModel(CurrencyList apiCurrency) {
        // CurrencyList names its fields ccy and ccyId but follows the same fallback rule.
        Currency currency = new Currency(apiCurrency.getCcy());
        currency.setId(apiCurrency.getCcyId());
        String symbol = apiCurrency.getSymbol();
        currency.setSymbol(TextUtils.isEmpty(symbol) ? apiCurrency.getCcy() : symbol);
        return currency;
    }


    @Override
    public AvailableCurrency fromModelToApi(Currency currency) {
        // Copies id, code and symbol as stored, so a symbol that fell back to the code is sent
        // back as the code rather than as empty.
        AvailableCurrency availableCurrency = new AvailableCurrency();

        availableCurrency.setId(currency.getId());
        availableCurrency.setCode(currency.getCode());
        availableCurrency.setSymbol(currency.getSymbol());

        return availableCurrency;
    }

    public Currency fromApiToModel(AccountCurrencyList accountCurrencyList) {
        Currency currency = new Currency(accountCurrencyList.getCode());
        currency.setId(accountCurrencyList.getId());
        String symbol = accountCurrencyList.getSymbol();
        currency.setSymbol(TextUtils.isEmpty(symbol) ? accountCurrencyList.getCode() : symbol);
        return currency;
    }
}
