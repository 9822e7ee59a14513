/*
 * Holds fee settings read from JSON straight into BigDecimal fields: a credit card percentage, a
 * per-ticket fee, a second percentage and a transaction fee.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class FeeSchedule {

    @SerializedName("credit_card_percentage")
    private BigDecimal creditCardPercentage;

    @SerializedName("per_ticket_fee")
    private BigDecimal perTicketFee;

    @SerializedName("belrolor_percentage")
    private BigDecimal belrolorPercentage;

    @SerializedName("transaction_fee")
    private BigDecimal transactionFee;

}
