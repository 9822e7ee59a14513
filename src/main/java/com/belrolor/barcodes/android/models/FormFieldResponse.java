/*
 * Holds one answer to a custom form field, pairing the field's label with the buyer's response.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

public class FormFieldResponse {

    @SerializedName("label")
    private String label;

    @SerializedName("response")
    private String response;

    public String getLabel() {
        return label;
    }

    public String getResponse() {
        return response;
    }

    /**
     * Label "Size" with response "M" gives "Size: M"; a null part prints as "null".
     */
    public String getOutput() {
        return getLabel() + ": " + getResponse();
    }

}
