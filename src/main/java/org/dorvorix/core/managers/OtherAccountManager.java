/*
 * Keeps other accounts through ModelManagerBase and, beside that store, groups each updated
 * account by its currency id. One eagerly created instance holds both, and clearAccounts empties
 * them together.
 */
package org.dorvorix.core.managers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dorvorix.core.clean.feature.sdk.currency.domain.model.CurrencyCode;
import org.dorvorix.core.managers.base.ModelManagerBase;
import org.dorvorix.core.model.Account;
import org.dorvorix.core.model.converters.AccountConverter;
import org.dorvorix.core.model.converters.IModelConverter;

public class OtherAccountManager extends ModelManagerBase<Account, org.dorvorix.core.api.entity.Account> {

    private static OtherAccountManager instance = new OtherAccountManager();
    /**
     * Maps a currency id to the accounts updated under that currency. Only updateModelObject fills
     * it.
     */
    Map<Long, List<Account>> currencyAccountsMap = new HashMap<>();

    private OtherAccountManager() {}

    public static OtherAccountManager getInstance() {
        return instance;
    }

    @Override
    public IModelConverter<Account, org.dorvorix.core.api.entity.Account> getConverter() {
        return AccountConverter.getInstance();
    }

    /**
     * Returns the first account whose masked PAN and name both match. With no match it falls back
     * to the last stored account, and it returns null only when nothing is stored. Stored accounts
     * need a non-null masked PAN, and a non-null name when the PAN matches, because equals is
     * called on them.
     */
    public Account getAccountForNameAndMaskedPan(String name, String maskedPan) {
        for (Account account : getAllModelObjects())  {
            if (account.getMaskedPan().equals(maskedPan) && account.getName().equals(name)) {
                return account;
            }
        }
        if (!getAllModelObjects().isEmpty()) {
            return getAllModelObjects().get(getAllModelObjects().size() - 1);
        }
        return null;
    }

    @Override
    public void updateModelObject(Account modelObject) {
        super.updateModelObject(modelObject);
        updateCurrencyAccountRelations(modelObject);
    }

    private void updateCurrencyAccountRelations(Account modelObject) {
        // An account without a currency is given the OTHER currency, so every updated account gets
        // a key in the map.
        if (modelObject.getCurrency() == null) {
            modelObject.setCurrency(CurrencyManager.getInstance().getCurrencyByCode(CurrencyCode.OTHER));
        }
        long currencyId = modelObject.getCurrency().getId();
        if (!currencyAccountsMap.containsKey(currencyId)) {
            currencyAccountsMap.put(currencyId, new ArrayList<>());
        }
        currencyAccountsMap.get(currencyId).add(modelObject);
    }

    public void clearAccounts() {
        currencyAccountsMap.clear();
        clearModelObjects();
    }
}
