package com.belrolor.barcodes.android.models;

/**
 * Where an event takes place, from its "event_location" object. Nothing here reads its fields,
 * so Gson maps the object and keeps none of them.
 */
public class EventLocation {

}
