/*
 * Holds the User read from the JSON key "user" of a response.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

public class UserWrapper {

    @SerializedName("user")
    User user;

    public User getUser() {
        return user;
    }
}
