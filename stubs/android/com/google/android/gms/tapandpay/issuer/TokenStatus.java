/*
 * Stand-in for Google Pay's TokenStatus (com.google.android.gms.tapandpay.issuer, not served by any registry
 * here): a token's state id and whether it is the default for contactless payments.
 */
package com.google.android.gms.tapandpay.issuer;

public class TokenStatus {

    private final int tokenState;
    private final boolean selected;

    public TokenStatus(int tokenState, boolean selected) {
        this.tokenState = tokenState;
        this.selected = selected;
    }

    public int getTokenState() {
        return tokenState;
    }

    public boolean isSelected() {
        return selected;
    }
}
