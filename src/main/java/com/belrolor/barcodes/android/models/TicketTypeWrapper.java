/*
 * Wraps a product response holding one ticket type under "product" or a list under "products".
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketTypeWrapper {

    @SerializedName("product")
    TicketType ticketType;

    @SerializedName("products")
    List<TicketType> ticketTypes;

    public List<TicketType> getTicketTypes() {
        return ticketTypes;
    }

    public TicketType getTicketType() {
        return ticketType;
    }

    /**
     * Requires the single ticket type to be present; otherwise this throws NullPointerException.
     */
    public String getName() {
        return getTicketType().getName();
    }
}
