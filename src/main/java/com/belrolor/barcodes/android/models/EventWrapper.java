/*
 * Wraps an events response that may carry one event under "event" or a list held in events. It can
 * sort that list so the event starting latest comes first.
 */
package com.belrolor.barcodes.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EventWrapper {

    public static final String TAG = EventWrapper.class.getSimpleName();

    @SerializedName("event")
    private Event event;

    private ArrayList<Event> events = new ArrayList<>();

    public int getTotalEvents() {
        return events.size();
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public Event getEvent() {
        return event;
    }

    /**
     * Requires event to be non-null; otherwise this throws NullPointerException.
     */
    public String getEventTitle() {
        return event.getTitle();
    }

    /**
     * Sorts the stored list in place and returns that same list, so getEvents shows the new order
     * afterward.
     */
    public List<Event> getEventsByMostRecent() {
        EventMostRecentComparator emrc = new EventMostRecentComparator();
        Collections.sort(getEvents(), emrc);
        return events;
    }

    class EventMostRecentComparator implements Comparator<Event> {

        /**
         * The arguments are swapped to sort in descending order, so the latest start comes first.
         */
        @Override
        public int compare(Event e1, Event e2) {
            return e2.getEventStartDateTime().compareTo(e1.getEventStartDateTime());
        }
    }
}
