/*
 * Holds the sales and check-in summary for one event as read from JSON, with money amounts kept as
 * strings. Most amounts have two views: a display string prefixed with the currency, and a
 * BigDecimal parsed afresh on every call.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class EventTotal {

    @SerializedName("check_in_count")
    private int checkInCount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("free_tickets_count")
    private int freeTicketsCount;

    /**
     * Filled from the JSON key id.
     */
    @SerializedName("id")
    private int eventId;

    @SerializedName("pos_active")
    private Boolean posActive;

    @SerializedName("pos_payout")
    private String posPayoutString;

    @SerializedName("pos_sales_total")
    private String posSalesTotalString;

    @SerializedName("sales_by_ticket_type")
    private List<SalesByTicketType> salesByTicketTypeList;

    @SerializedName("sales_total")
    private String salesTotalString;

    @SerializedName("sold_tickets_count")
    private int soldTicketsCount;

    @SerializedName("total_payout")
    private String totalPayoutString;

    @SerializedName("total_to_scan")
    private int totalToScan;

    @SerializedName("uuid")
    private String uuid;

    public int getEventId() {
        return eventId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCurrency() {
        return currency;
    }

    public int getFreeTicketsCount() {
        return freeTicketsCount;
    }

    public int getSoldTicketsCount() {
        return soldTicketsCount;
    }

    /**
     * Joins with no separator: currency "$" and amount "12.50" give "$12.50"; a null part prints
     * as "null".
     */
    public String getSalesTotalString() {
        return getCurrency() + salesTotalString;
    }

    /**
     * Parses on each call; a null string throws NullPointerException and a non-numeric one throws
     * NumberFormatException.
     */
    public BigDecimal getSalesTotal() {
        return new BigDecimal(salesTotalString);
    }

    public String getTotalPayoutString() {
        return getCurrency() + totalPayoutString;
    }

    /**
     * Same parsing and failure rules as getSalesTotal.
     */
    public BigDecimal getTotalPayout() {
        return new BigDecimal(totalPayoutString);
    }

    public List<SalesByTicketType> getSalesByTicketTypeList() {
        return salesByTicketTypeList;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public int getTotalToScan() {
        return totalToScan;
    }

    /**
     * For example, 40 checked in out of 120 gives "40 / 120".
     */
    public String getCheckInTotalString() {
        return getCheckInCount() + " / " + getTotalToScan();
    }

    public String getPosSalesTotalString() {
        return getCurrency() + posSalesTotalString;
    }

    public BigDecimal getPosSalesTotal() { return new BigDecimal(posSalesTotalString); }

    /**
     * Unlike the other display getters, returns the raw payout with no currency prefix.
     */
    public String getPosPayoutString() {
        return posPayoutString;
    }

    public BigDecimal getPosPayout() { return new BigDecimal(posPayoutString); }
}
