/*
 * A query request whose setter adds the typeId parameter through the inherited addParameter.
 */
package org.dorvorix.core.api.entity;

public class GetBankTransferAvailCountriesRequestEntity extends QueryEntityBase {

    public void setTypeId(String typeId) {
        addParameter("typeId", typeId);
    }
}
