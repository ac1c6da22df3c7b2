/*
 * Chainable message pairing a type code with an amount kept as text.
 */
package com.valvavo.android.answer.event;

public class UserAmountMsg {

    private int type;

    private String amount;

    public int getType() {
        return type;
    }

    public UserAmountMsg setType(int type) {
        this.type = type;
        return this;
    }

    public String getAmount() {
        // An unset or null amount reads as "0", never null.
        return amount == null ? "0" : amount;
    }

    public UserAmountMsg setAmount(String amount) {
        this.amount = amount;
        return this;
    }
}
