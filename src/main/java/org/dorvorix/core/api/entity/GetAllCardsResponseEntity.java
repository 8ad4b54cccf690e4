/*
 * Gson response body carrying the "cards" array as Card objects.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * All cards of one account.
 */
public class GetAllCardsResponseEntity {

    /**
     * Starts as an empty list, so a reply without this key still gives a usable list.
     */
    @SerializedName("cards")
    @Expose
    private List<Card> cards = new ArrayList<Card>();

    public List<Card> getCards() {
        return cards;
    }
}
