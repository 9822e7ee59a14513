/*
 * Wraps a ticket response: a success flag, error text read into message, either one ticket holder
 * or a list of them, and check-in counts in TicketMeta. getTicketHoldersByLastName orders the list
 * by last name.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TicketHolderWrapper {

    @SerializedName("error")
    private String message;

    @SerializedName("success")
    private Boolean success;

    @SerializedName("ticket")
    private TicketHolder ticketHolder;

    @SerializedName("meta")
    private TicketMeta ticketMeta;

    @SerializedName("tickets")
    private ArrayList<TicketHolder> ticketHolders = new ArrayList<>();

    public ArrayList<TicketHolder> getTicketHolders() {
        return ticketHolders;
    }

    public TicketHolder getTicketHolder() {
        return ticketHolder;
    }

    /**
     * Sorts the stored list in place, ascending by last name with case ignored, and returns that
     * same list, so getTicketHolders shows the new order too.
     */
    public ArrayList<TicketHolder> getTicketHoldersByLastName() {
        TicketHolderLastNameComparator thlnc = new TicketHolderLastNameComparator();
        Collections.sort(getTicketHolders(), thlnc);
        return ticketHolders;
    }

    public TicketMeta getTicketMeta() {
        return ticketMeta;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    class TicketHolderLastNameComparator implements Comparator<TicketHolder> {

        /**
         * Ignoring case puts "adams" before "Baker"; a null last name on either holder throws
         * NullPointerException.
         */
        @Override
        public int compare(TicketHolder th1, TicketHolder th2) {
            return th1.getLastName().compareToIgnoreCase(th2.getLastName());
        }
    }
}
