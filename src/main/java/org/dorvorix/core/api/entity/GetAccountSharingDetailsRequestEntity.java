/*
 * A query request whose setter adds the accountId parameter through the inherited addParameter.
 */
package org.dorvorix.core.api.entity;

public class GetAccountSharingDetailsRequestEntity extends QueryEntityBase {

    public void setAccountId(String accountId) {
        addParameter("accountId", accountId);
    }
}
