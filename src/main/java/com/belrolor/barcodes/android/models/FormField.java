/*
 * Describes one custom form field as read from JSON: its id, label, field type, options text and
 * display position.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

public class FormField {

    @SerializedName("field_options")
    private String fieldOptions;

    @SerializedName("field_type")
    private String fieldType;

    @SerializedName("id")
    private int id;

    @SerializedName("label")
    private String label;

    @SerializedName("position")
    private int position;

}
