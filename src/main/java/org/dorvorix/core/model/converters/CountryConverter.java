/*
 * Maps country entries from two API shapes into the Country model, and a model back, through one
 * shared instance.
 */
package org.dorvorix.core.model.converters;

import org.dorvorix.core.api.entity.AvailCountryList;
import org.dorvorix.core.api.entity.CountryList;
import org.dorvorix.core.model.Country;

public class CountryConverter implements IModelConverter<Country, CountryList> {

    private static final CountryConverter instance = new CountryConverter();

    public static CountryConverter getInstance() {
        return instance;
    }

    private CountryConverter() {
    }

    @Override
    public Country fromApiToModel(CountryList apiCountry) {
        // The name is passed through as received; a null id becomes 0, a null code an empty string
        // and null flags false.
        Country country = new Country(apiCountry.getName());
        country.setId(apiCountry.getId() != null ? apiCountry.getId(): 0L);
        country.setCode(apiCountry.getCode() != null ? apiCountry.getCode() : "");
        country.setCanHaveFDD(apiCountry.getCanHaveFDD() != null ? apiCountry.getCanHaveFDD() : false);
        country.setForMail(apiCountry.getForMail() != null ? apiCountry.getForMail() : false);
        country.setForResidence(apiCountry.getForResidence() != null ? apiCountry.getForResidence() : false);

        return country;
    }

    @Override
    public CountryList fromModelToApi(Country model) {
        // Only id, name and code are sent back; the FDD, mail and residence flags are not
        // included.
        CountryList apiCounty = new CountryList();
        apiCounty.setId(model.getId());
        apiCounty.setName(model.getName());
        apiCounty.setCode(model.getCode());

        return apiCounty;
    }

    /**
     * The available-countries shape copies name, id and code with no null defaults and leaves the
     * flags at the model's own values.
     */
    public Country fromApiToModel(AvailCountryList apiCountry) {
        Country country = new Country(apiCountry.getName());
        country.setId(apiCountry.getId());
        country.setCode(apiCountry.getCode());

        return country;
    }
}
