package org.dorvorix.core.managers;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.dorvorix.core.api.Api;
import org.dorvorix.core.api.RxDefaultCallback;
import org.dorvorix.core.api.entity.AvailCountryList;
import org.dorvorix.core.api.entity.CountryList;
import org.dorvorix.core.managers.base.ModelManagerBase;
import org.dorvorix.core.model.Country;
import org.dorvorix.core.model.Language;
import org.dorvorix.core.model.converters.CountryConverter;
import org.dorvorix.core.model.converters.IModelConverter;

/**
 * Holds the countries of the reference list in the client's language; GetCountries keeps it in
 * step with the countries SDK.
 */
public class CountryManager extends ModelManagerBase<Country, CountryList> {

    private static final String PLATFORM = "android";

    private static CountryManager instance = new CountryManager();

    private final Comparator<Country> comparator = (first, second) -> first.getName().compareToIgnoreCase(second.getName());

    private CountryManager() {
    }

    public static CountryManager getInstance() {
        return instance;
    }

    @Override
    public IModelConverter<Country, CountryList> getConverter() {
        return CountryConverter.getInstance();
    }

    /**
     * The first stored country with exactly this code, or null.
     */
    public Country getModelObjectByCode(String code) {
        for (Country country : getAllModelObjects()) {
            if (country.getCode() != null && country.getCode().equals(code)) {
                return country;
            }
        }
        return null;
    }

    /**
     * Orders countries by name, ignoring letter case. A country without a name throws.
     */
    public Comparator<Country> getComparator() {
        return comparator;
    }

    /**
     * Asks the app config for the language's current country hash. When it equals countriesHash
     * and countries are stored, they are returned as they are; otherwise (a null countriesHash
     * always) the countries are loaded in the language and replace the stored ones. No schedulers
     * are set.
     */
    public Single<List<Country>> checkAppConfigAndLoadCountries(Language language, String versionName, String countriesHash) {
        return Api.get().getAppConfig(PLATFORM, versionName, language.getCode())
                .flatMap(appConfig -> countriesHash != null && countriesHash.equals(appConfig.getCountryHash())
                        && !getAllModelObjects().isEmpty()
                        ? Single.just(getAllModelObjects())
                        : Api.get().getCountries(language.getId()).map(response -> {
                            initModelObjects(response.getCountryList());
                            return getAllModelObjects();
                        }));
    }

    /**
     * Countries open for the bank transfer type with this code, delivered on the main thread. They
     * are not stored.
     */
    public void getBankTransferAvailableCountries(String transferCode, RxDefaultCallback<List<Country>> callback) {
        Api.get().getBankTransferAvailCountries(transferCode)
                .map(response -> {
                    List<Country> countries = new ArrayList<>();
                    for (AvailCountryList apiCountry : response.getAvailCountryList()) {
                        countries.add(CountryConverter.getInstance().fromApiToModel(apiCountry));
                    }
                    return countries;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
