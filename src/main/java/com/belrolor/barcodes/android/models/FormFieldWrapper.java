/*
 * Holds either one form field under "form_field" or a list under "form_fields"; the list starts
 * empty.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FormFieldWrapper {

    @SerializedName("form_field")
    private FormField formField;

    @SerializedName("form_fields")
    private ArrayList<FormField> formFields = new ArrayList<>();

}
