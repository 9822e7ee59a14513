/*
 * Checks the model classes by parsing JSON literals with a plain Gson and asserting on their
 * accessors: sort orders, formatted strings, parsed numbers, and what absent keys turn into. Each
 * test builds its own objects from shared constants. The only mutable state the tests touch is the
 * default time zone, which one test sets and then restores.
 */
package com.belrolor.barcodes.android.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;
import java.util.TimeZone;

/** The models as the app's API client hands them in: Gson over response JSON. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * Default Gson with no adapters registered, so the model classes alone decide how keys map to
     * fields. A Gson instance is thread-safe and reusable across tests.
     */
    private static final Gson GSON = new Gson();

    /**
     * Three tickets in unsorted order. Only one carries price, custom fields, purchaser and user,
     * one last name is lowercase, and the meta block gives the counts.
     */
    private static final String TICKETS = "{\"tickets\":["
            + "{\"barcode\":\"B1\",\"first_name\":\"Ann\",\"last_name\":\"smith\",\"checked_in\":false},"
            + "{\"barcode\":\"B2\",\"first_name\":\"Zoe\",\"last_name\":\"Adams\",\"price_paid\":\"25.00\","
            + "\"custom_fields\":[{\"label\":\"Size\",\"response\":\"M\"}],"
            + "\"purchaser\":{\"full_name\":\"Zed Adams\"},\"user\":{\"id\":7}},"
            + "{\"barcode\":\"B3\",\"first_name\":\"Bob\",\"last_name\":\"Smith\"}],"
            + "\"meta\":{\"check_in_count\":1,\"total_to_scan\":3}}";

    @Test
    public void eventsSortNewestFirstWithUnreadableStartAsNow() {
        EventWrapper wrapper = GSON.fromJson("{\"events\":["
                + "{\"title\":\"Past\",\"event_start\":\"2016-04-22T19:30:00-0700\"},"
                + "{\"title\":\"Unknown\",\"event_start\":\"soon\"},"
                + "{\"title\":\"Future\",\"event_start\":\"2999-01-01T00:00:00UTC\"}]}", EventWrapper.class);

        // The unreadable start counts as the current time, so it sorts between the past event and
        // the far-future one.
        List<Event> sorted = wrapper.getEventsByMostRecent();

        assertEquals(3, wrapper.getTotalEvents());
        assertEquals("Future", sorted.get(0).getTitle());
        assertEquals("Unknown", sorted.get(1).getTitle());
        assertEquals("Past", sorted.get(2).getTitle());
    }

    @Test
    public void singleEventHasTitleFancyTimeAndLocation() {
        EventWrapper wrapper = GSON.fromJson("{\"event\":{\"title\":\"Gala\","
                + "\"event_location\":{\"name\":\"Hall\"}}}", EventWrapper.class);
        TimeZone zone = TimeZone.getDefault();
        // getFancyTime formats in the default zone, so it is pinned to UTC here and restored in
        // finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // 19:30 at -0700 is 02:30 UTC on the next day, shown on a 12-hour clock with AM.
            assertEquals("April 23, 2016 2:30 AM", wrapper.getEvent().getFancyTime("2016-04-22T19:30:00-0700"));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("Gala", wrapper.getEventTitle());
        // The location object is built even though EventLocation keeps none of its fields.
        assertNotNull(wrapper.getEvent().getEventLocation());
    }

    @Test
    public void eventTotalsPrefixCurrencyAndShowUnlimitedAsInfinity() {
        EventTotal total = GSON.fromJson("{\"event\":{\"currency\":\"USD\",\"sales_total\":\"1250.50\","
                + "\"pos_payout\":\"30.00\","
                + "\"check_in_count\":12,\"total_to_scan\":40,\"sales_by_ticket_type\":["
                + "{\"name\":\"GA\",\"sold\":\"12\"},{\"name\":\"VIP\",\"sold\":\"3\",\"quantity\":\"10\"}]}}",
                EventTotalWrapper.class).getEventTotal();

        // The currency code is prefixed with no space: USD plus 1250.50.
        assertEquals("USD1250.50", total.getSalesTotalString());
        // BigDecimal equality also compares scale, so the parsed value must keep two decimals.
        assertEquals(new BigDecimal("1250.50"), total.getSalesTotal());
        assertEquals("30.00", total.getPosPayoutString());
        // Check-in count over total to scan: 12 and 40 give 12 / 40.
        assertEquals("12 / 40", total.getCheckInTotalString());
        SalesByTicketType general = total.getSalesByTicketTypeList().get(0);
        SalesByTicketType vip = total.getSalesByTicketTypeList().get(1);
        // GA has no quantity, so both the remaining and the available text show infinity.
        assertEquals("12 / \u221E", general.getWhatsLeft());
        assertEquals("\u221E", general.getTicketsAvailable());
        // VIP sold 3 of a quantity of 10, shown as sold over quantity.
        assertEquals("3 / 10", vip.getWhatsLeft());
    }

    @Test
    public void ticketsSortByLastNameIgnoringCaseAndKeepTheirDetails() {
        TicketHolderWrapper wrapper = GSON.fromJson(TICKETS, TicketHolderWrapper.class);

        // The comparison ignores case, so two last names differing only in case tie. The lowercase
        // one is expected first, which is also its input order.
        List<TicketHolder> sorted = wrapper.getTicketHoldersByLastName();

        assertEquals("Adams, Zoe", sorted.get(0).getLastNameFirstName());
        assertEquals("smith, Ann", sorted.get(1).getLastNameFirstName());
        assertEquals("Smith, Bob", sorted.get(2).getLastNameFirstName());
        assertEquals(1, wrapper.getTicketMeta().getCheckInCount());
        assertEquals(3, wrapper.getTicketMeta().getTotalToScan());
        TicketHolder adams = sorted.get(0);
        // getOutput joins the label and the response with a colon and a space.
        assertEquals("Size: M", adams.getCustomResponse(0).getOutput());
        assertEquals("Zed Adams", adams.getPurchaser().getFullName());
        assertEquals(new BigDecimal("25.00"), adams.getPricePaid());
        // User keeps no fields, but the object itself is still created.
        assertNotNull(adams.getUser());
    }

    @Test
    public void errorEnvelopeCarriesMessageAndNoTickets() {
        TicketHolderWrapper wrapper = GSON.fromJson("{\"error\":\"Ticket not found\",\"success\":false}",
                TicketHolderWrapper.class);

        // The message is read from the error key.
        assertEquals("Ticket not found", wrapper.getMessage());
        assertFalse(wrapper.getSuccess());
        // With no tickets key, the list is expected to be empty, not null.
        assertTrue(wrapper.getTicketHolders().isEmpty());
    }

    @Test
    public void checkInFindsTicketByBarcode() {
        Event event = new Event();
        // The Event is built directly and handed the parsed tickets, so lookups search that list.
        event.setTicketHolders(GSON.fromJson(TICKETS, TicketHolderWrapper.class).getTicketHolders());

        TicketHolder holder = event.findTicketHolder("B2");
        // checkIn and unCheckIn change the same object the lookup returns, so each fresh lookup
        // sees the change.
        holder.checkIn();
        assertTrue(event.findTicketHolder("B2").isCheckedIn());
        holder.unCheckIn();
        assertFalse(event.findTicketHolder("B2").isCheckedIn());
        // A barcode with no match gives null.
        assertNull(event.findTicketHolder("NOPE"));
    }

    @Test
    public void ticketTypesMapListAndSingleProduct() {
        // One payload carries both a products list and a single product, which are read by
        // separate accessors.
        TicketTypeWrapper wrapper = GSON.fromJson("{\"products\":[{\"name\":\"GA\",\"price\":\"10.00\","
                + "\"fee_schedule\":{\"per_ticket_fee\":\"0.99\",\"credit_card_percentage\":2.9},"
                + "\"form_fields\":[{\"id\":1,\"label\":\"Size\",\"field_type\":\"select\"}]}],"
                + "\"product\":{\"name\":\"VIP\"}}", TicketTypeWrapper.class);

        assertEquals("GA", wrapper.getTicketTypes().get(0).getName());
        assertEquals("VIP", wrapper.getName());
    }

    @Test
    public void userMapsUnderUserKey() {
        // Only presence is checked, since User keeps neither the id nor the email.
        assertNotNull(GSON.fromJson("{\"user\":{\"id\":7,\"email\":\"a@b.test\"}}", UserWrapper.class).getUser());
    }
}
