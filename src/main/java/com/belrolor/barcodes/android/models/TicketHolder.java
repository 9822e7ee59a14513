/*
 * Models one ticket and its holder as read from JSON: barcode, names, price, purchaser, user and
 * answers to custom form fields. checkIn and unCheckIn flip the local checked-in flag and log the
 * change. Event.findTicketHolder matches holders through getBarcode.
 */
package com.belrolor.barcodes.android.models;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class TicketHolder {

    private static final String TAG = TicketHolder.class.getSimpleName();

    @SerializedName("barcode")
    private String barcode;

    @SerializedName("barcode_url")
    private String barcodeUrl;

    /**
     * A Boolean wrapper, so it is null when the JSON omits it; unboxing the result of isCheckedIn
     * into a boolean then throws NullPointerException.
     */
    @SerializedName("checked_in")
    private Boolean checkedIn;

    @SerializedName("created_at")
    private String createdAt;

    /**
     * Has no default value, so it stays null unless the JSON supplies it; getCustomResponse and
     * customResponsesCount then throw NullPointerException.
     */
    @SerializedName("custom_fields")
    private List<FormFieldResponse> customResponses;

    @SerializedName("email")
    private String email;

    @SerializedName("event_id")
    private int eventId;

    @SerializedName("first_name")
    private String firstName;

    private int id;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("name_on_ticket")
    private String nameOnTicket;

    @SerializedName("price_paid")
    private String pricePaid;

    @SerializedName("purchaser")
    private Purchaser purchaser;

    @SerializedName("ticket_type")
    private String ticketName;

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("user")
    private User user;

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public int getEventId() {
        return eventId;
    }

    public String getNameOnTicket() {
        return nameOnTicket;
    }

    /**
     * Joins last name, a comma and a space, then first name; a missing part prints as "null".
     */
    public String getLastNameFirstName() {
        return getLastName() + ", " + getFirstName();
    }

    public Boolean isCheckedIn() {
        return checkedIn;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getBarcodeUrl() {
        return barcodeUrl;
    }

    public String getTicketName() {
        return ticketName;
    }

    /**
     * Parses the string on each call; it throws if the string is null or not a number.
     */
    public BigDecimal getPricePaid() {
        return new BigDecimal(pricePaid);
    }

    public User getUser() {
        return user;
    }

    public Purchaser getPurchaser() {
        return purchaser;
    }

    public List<FormFieldResponse> getCustomResponses() {
        return customResponses;
    }

    /**
     * Throws IndexOutOfBoundsException for i outside 0 to customResponsesCount() - 1.
     */
    public FormFieldResponse getCustomResponse(int i) {
        return customResponses.get(i);
    }

    /**
     * Changes only this object's flag; the log line uses the name on the ticket.
     */
    public void checkIn() {
        Log.v(TAG, "setting: " + getNameOnTicket() + " to be checked in");
        this.checkedIn = true;
    }

    public void unCheckIn() {
        Log.v(TAG, "setting: " + getNameOnTicket() + " to be un-checked in");
        this.checkedIn = false;
    }

    public int customResponsesCount() {
        return getCustomResponses().size();
    }

}
