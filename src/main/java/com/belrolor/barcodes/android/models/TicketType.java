/*
 * Describes one ticket type as read from JSON: prices, start and end times, min, max and step
 * values, display flags, its fee schedule and the form fields buyers fill in. Only the name has a
 * getter.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class TicketType {

    @SerializedName("archived_at")
    private String archivedAt;

    /**
     * Boolean flags are wrappers and stay null when the JSON omits them, while int fields default
     * to 0.
     */
    @SerializedName("bundle")
    private Boolean bundle;

    @SerializedName("currency")
    private String currency;

    @SerializedName("description")
    private String description;

    @SerializedName("enabled")
    private Boolean enabled;

    @SerializedName("end_time")
    private String endTime;

    /**
     * Filled from the JSON key event_page_id.
     */
    @SerializedName("event_page_id")
    private int eventId;

    @SerializedName("fee_schedule")
    private FeeSchedule feeSchedule;

    @SerializedName("form_fields")
    private List<FormField> formFields;

    @SerializedName("hidden")
    private Boolean hidden;

    @SerializedName("id")
    private int id;

    @SerializedName("max")
    private int max;

    @SerializedName("min")
    private int min;

    @SerializedName("name")
    private String name;

    @SerializedName("pos_enabled")
    private Boolean posEnabled;

    @SerializedName("position")
    private int position;

    /**
     * Price values stay strings, while totalFeeCharges is parsed straight into BigDecimal.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("price_with_fee")
    private String priceWithFee;

    @SerializedName("quantity")
    private int quantity;

    @SerializedName("show_description")
    private Boolean showDescription;

    @SerializedName("show_fee")
    private Boolean showFee;

    @SerializedName("show_remaining")
    private Boolean showRemaining;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("step")
    private int step;

    @SerializedName("tickets_available")
    private int ticketsAvailable;

    @SerializedName("tickets_sold")
    private int ticketsSold;

    @SerializedName("total_fee_charges")
    private BigDecimal totalFeeCharges;

    public String getName() {
        return name;
    }

}
