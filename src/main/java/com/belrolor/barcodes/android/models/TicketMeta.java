/*
 * Holds check-in progress from a ticket response: how many tickets are checked in and how many
 * there are to scan in total.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

public class TicketMeta {

    @SerializedName("check_in_count")
    private int checkInCount;

    @SerializedName("total_to_scan")
    private int totalToScan;

    public int getCheckInCount() {
        return checkInCount;
    }

    public int getTotalToScan() {
        return totalToScan;
    }
}
