/*
 * Holds one process-wide JsonConverter in a mutable static field, null until assigned.
 */
package com.torlarex.fyt7862.base.rservice;

public class ServiceHolder {
    public static JsonConverter codec;
}
