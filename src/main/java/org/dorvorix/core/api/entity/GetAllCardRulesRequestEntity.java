/*
 * A query request that adds the accountId and cardId parameters through the inherited
 * addParameter, one per setter call.
 */
package org.dorvorix.core.api.entity;

public class GetAllCardRulesRequestEntity extends QueryEntityBase {

    public void setAccountId(String accountId) {
        addParameter("accountId", accountId);
    }

    public void setCardId(String cardId) {
        addParameter("cardId", cardId);
    }
}
