/*
 * Holds the buyer's details for a ticket as read from JSON: name, email, status, price paid and
 * total quantity.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class Purchaser {

    @SerializedName("email")
    private String email;

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("price_paid")
    private String pricePaid;

    @SerializedName("status")
    private String status;

    @SerializedName("total_quantity")
    private int totalQuantity;

    public String getFullName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The price arrives as a string and is parsed on each call; a null or non-numeric value
     * throws.
     */
    public BigDecimal getPricePaid() {
        return new BigDecimal(pricePaid);
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }
}
