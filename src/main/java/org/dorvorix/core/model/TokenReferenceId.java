/*
 * Holds a token id, its TokenState and a default flag. It travels through a Parcel as three
 * values: the id string, the state's name, and a 0/1 byte for the flag. A null state is written as
 * the TOKEN_STATE_UNTOKENIZED name, and the reader maps that name back through findByName.
 * isEligibleForEnrollment derives its answer from the state alone, ignoring the id and the flag.
 */
package org.dorvorix.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.dorvorix.core.model.enums.TokenState;

/**
 * Contains token reference information: token id, state and default flag
 */
public class TokenReferenceId implements Parcelable {

    // ----------------------------------------
    // Parcelable members
    // ----------------------------------------

    public static final Creator<TokenReferenceId> CREATOR = new Creator<TokenReferenceId>() {
        @Override
        public TokenReferenceId createFromParcel(Parcel src) {
            return new TokenReferenceId(src);
        }

        @Override
        public TokenReferenceId[] newArray(int size) {
            return new TokenReferenceId[size];
        }
    };

    // ----------------------------------------
    // Members
    // ----------------------------------------

    /**
     * tokenId
     */
    private String tokenId;

    /**
     * token state
     */
    private TokenState state;

    /**
     * flag whether token is default
     */
    private boolean isDefault;

    // ----------------------------------------
    // Simple Getters / Setters
    // ----------------------------------------

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public TokenState getState() {
        return state;
    }

    public void setState(TokenState state) {
        this.state = state;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    // ----------------------------------------
    // Utilities
    // ----------------------------------------

    /**
     * Check if referenced token is eligible for enrollment
     * @return {@code true} if instance is eligible, {@code false} otherwise
     */
    public boolean isEligibleForEnrollment() {
        // Examples: a null state gives false, TOKEN_STATE_ACTIVE gives false, and any other state
        // gives true.
        return this.state != null && this.state != TokenState.TOKEN_STATE_ACTIVE;
    }

    // ----------------------------------------
    // Constructors
    // ----------------------------------------

    public TokenReferenceId(String tokenId, TokenState state) {
        // isDefault is not a parameter here and starts as false; call setDefault to mark the
        // default token.
        this.tokenId = tokenId;
        this.state = state;
    }

    protected TokenReferenceId(Parcel src) {
        this.tokenId = src.readString();
        // For an instance written with a null state, the name read here is
        // TOKEN_STATE_UNTOKENIZED's. The copy therefore holds whatever findByName returns for that
        // name rather than null.
        this.state = TokenState.findByName(src.readString());
        // Any non-zero byte counts as true; the writer only emits 0 or 1.
        this.isDefault = src.readByte() != 0;
    }

    // ----------------------------------------
    // Parcelable behavior
    // ----------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tokenId);
        dest.writeString( (this.state == null ? TokenState.TOKEN_STATE_UNTOKENIZED : this.state).name() );
        dest.writeByte((byte) (isDefault() ? 1 : 0));
    }
}
