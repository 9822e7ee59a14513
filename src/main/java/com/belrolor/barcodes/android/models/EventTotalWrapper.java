/*
 * Holds the EventTotal read from the JSON key "event" of a response.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

public class EventTotalWrapper {

    @SerializedName("event")
    private EventTotal eventTotal;

    public EventTotal getEventTotal() {
        return eventTotal;
    }
}
