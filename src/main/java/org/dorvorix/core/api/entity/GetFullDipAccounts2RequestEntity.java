/*
 * Passes one wallet id to the inherited addParameter under the key "walletId".
 */
package org.dorvorix.core.api.entity;

public class GetFullDipAccounts2RequestEntity extends QueryEntityBase {

    public void setWalletId(String id)  {
        addParameter("walletId", id);
    }
}
