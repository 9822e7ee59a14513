/*
 * Holds sales figures for one ticket type, with every count kept as a string for display.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

public class SalesByTicketType {

    @SerializedName("quantity")
    private String quantity;

    @SerializedName("id")
    private int ticketTypeId;

    @SerializedName("name")
    private String ticketTypeName;

    @SerializedName("available")
    private String ticketsAvailable;

    @SerializedName("sold")
    private String ticketsSold;

    public String getTicketTypeName() {
        return ticketTypeName;
    }

    public String getTicketsSold() {
        return ticketsSold;
    }

    /**
     * A null count is shown as the infinity sign ∞ instead of "null".
     */
    public String getTicketsAvailable() {
        return ticketsAvailable == null ? Character.toString('\u221E') : ticketsAvailable;
    }

    public String getTotalAvailable() {
        return quantity == null ? Character.toString('\u221E') : quantity;
    }

    /**
     * Shows sold over total quantity, not over tickets still available: sold "12" with a null
     * quantity gives "12 / ∞".
     */
    public String getWhatsLeft() {
        return getTicketsSold() + " / " + getTotalAvailable();
    }

}
