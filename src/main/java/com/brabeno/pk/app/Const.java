/*
 * Holds one shared constant: the host name that web request URLs are built on.
 */
package com.brabeno.pk.app;

public class Const {
    public  static final String BASE_URL ="https://maps.googleapis.com";
}
