package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How many secret answer attempts were made and how many are left.
 */
public class CheckSecretAnswerAttemptsResponseEntity {

    @SerializedName("attemptsCount")
    @Expose
    private Long attemptsCount;
    @SerializedName("attemptsLeft")
    @Expose
    private Long attemptsLeft;

    public Long getAttemptsCount() {
        return attemptsCount;
    }

    public Long getAttemptsLeft() {
        return attemptsLeft;
    }
}
