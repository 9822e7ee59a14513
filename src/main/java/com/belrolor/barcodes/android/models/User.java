package com.belrolor.barcodes.android.models;

/**
 * The account under a "user" key, in a ticket or a UserWrapper. Nothing here reads its fields,
 * so Gson maps the object and keeps none of them.
 */
public class User {

}
