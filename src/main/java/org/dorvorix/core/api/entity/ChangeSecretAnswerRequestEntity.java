/*
 * Gson request body for a secret question and answer, with getters as well as setters so the
 * values can be read back after they are set.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The new secret question and answer.
 */
public class ChangeSecretAnswerRequestEntity {

    @SerializedName("secQuestion")
    @Expose
    private String secQuestion;
    @SerializedName("secAnswer")
    @Expose
    private String secAnswer;

    public String getSecQuestion() {
        return secQuestion;
    }

    public void setSecQuestion(String secQuestion) {
        this.secQuestion = secQuestion;
    }

    public String getSecAnswer() {
        return secAnswer;
    }

    public void setSecAnswer(String secAnswer) {
        this.secAnswer = secAnswer;
    }
}
