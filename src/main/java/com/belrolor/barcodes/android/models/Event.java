/*
 * Models one event as read from JSON, plus data the app attaches later through setters: the ticket
 * holder list, an EventTotal and per-ticket-type sales. Date strings stay raw until getFancyTime
 * or getEventStartDateTime pass them through parseDateFormat, which falls back to the current time
 * when parsing fails. findTicketHolder searches the attached holder list by barcode.
 */
package com.belrolor.barcodes.android.models;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Event {

    private static final String TAG = Event.class.getSimpleName();

    @SerializedName("archived_at")
    private String archivedAt;

    @SerializedName("currency")
    private String currency;

    @SerializedName("event_end")
    private String eventEnd;

    @SerializedName("event_hashtag")
    private String eventHashtag;

    @SerializedName("event_location")
    private EventLocation eventLocation;

    @SerializedName("event_start")
    private String eventStart;

    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    @SerializedName("organizer_id")
    private int organizerId;

    @SerializedName("over")
    private boolean over;

    @SerializedName("share_image")
    private String shareImage;

    @SerializedName("sold_out")
    private boolean soldOut;

    @SerializedName("tickets_available")
    private int ticketsAvailable;

    @SerializedName("time_zone")
    private String timeZone;

    @SerializedName("title")
    private String title;

    @SerializedName("transaction_fee")
    private BigDecimal transactionFee;

    @SerializedName("uuid")
    private String uuid;

    /**
     * Starts as an empty list so getTicketHolders and findTicketHolder work before
     * setTicketHolders is called.
     */
    private ArrayList<TicketHolder> ticketHolders = new ArrayList<>();

    /**
     * Stays null until setTotal is called, so callers must check it before use.
     */
    private EventTotal total = null;

    /**
     * Stays null until setSalesByTicketTypeList is called.
     */
    private List<SalesByTicketType> salesByTicketTypeList = null;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEventStart() {
        return eventStart;
    }

    /**
     * Parses a timestamp that ends in a time-zone designator, then reformats it as month name,
     * day, year and 12-hour time with AM/PM, using the device's default locale and time zone. A
     * null or unparseable input gives the current moment in the same format, not an error.
     */
    public String getFancyTime(String time) {
        Date date = parseDateFormat("yyyy-MM-dd'T'HH:mm:ssz", time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        SimpleDateFormat fancy = new SimpleDateFormat("MMMM d, yyyy h:mm a");
        return fancy.format(cal.getTime());
    }

    /**
     * Uses the same pattern as getFancyTime; EventWrapper sorts on this value, so an unparseable
     * start counts as now.
     */
    public Date getEventStartDateTime() {
        return parseDateFormat("yyyy-MM-dd'T'HH:mm:ssz", getEventStart());
    }

    public String getEventEnd() {
        return eventEnd;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getImage() {
        return image;
    }

    public String getShareImage() {
        return shareImage;
    }

    public int getTicketsAvailable() {
        return ticketsAvailable;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getSoldOut() {
        return soldOut;
    }

    public Boolean isOver() {
        return over;
    }

    public int getOrganizerId() {
        return organizerId;
    }

    public String getEventHashtag() {
        return eventHashtag;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getTransactionFee() {
        return transactionFee;
    }

    public String getArchivedAt() {
        return archivedAt;
    }

    public EventLocation getEventLocation() {
        return eventLocation;
    }

    public void setTicketHolders(ArrayList<TicketHolder> ticketHolders) {
        this.ticketHolders = ticketHolders;
    }

    public ArrayList<TicketHolder> getTicketHolders() {
        return ticketHolders;
    }

    /**
     * Linear scan that returns the first holder whose barcode equals the argument exactly,
     * case-sensitive, or null when none matches or the list is empty.
     */
    public TicketHolder findTicketHolder(String barcode) {
        TicketHolder found = null;
        for(TicketHolder ticketHolder : getTicketHolders()) {
            if(ticketHolder.getBarcode().equals(barcode)) {
                found = ticketHolder;
                break;
            }
        }
        return found;
    }

    /**
     * Starts from the current time so every failure returns now instead of null.
     * SimpleDateFormat.parse throws NullPointerException for a null timestamp, which is why that
     * case is caught as well. A new formatter is built on each call.
     */
    private Date parseDateFormat(String fmt, String timeStamp) {
        Date output = new Date();
        try {
            SimpleDateFormat format = new SimpleDateFormat(fmt);
            output = format.parse(timeStamp);
        } catch (ParseException e) {
            Log.i(TAG, "unable to parse incoming date string");
        } catch (NullPointerException e) {
            Log.i(TAG, "received an empty date string");
        }
        return output;
    }

    public EventTotal getTotal() {
        return total;
    }

    public void setTotal(EventTotal total) {
        this.total = total;
    }

    public List<SalesByTicketType> getSalesByTicketTypeList() {
        return salesByTicketTypeList;
    }

    public void setSalesByTicketTypeList(List<SalesByTicketType> salesByTicketTypeList) {
        this.salesByTicketTypeList = salesByTicketTypeList;
    }
}
