/*
 * Gson request body holding one String, sent under the key secAnswer, with no getter.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The secret answer to check.
 */
public class CheckSecretAnswerAttemptsRequestEntity {

    @SerializedName("secAnswer")
    @Expose
    private String secAnswer;

    public void setSecAnswer(String secAnswer) {
        this.secAnswer = secAnswer;
    }
}
