/*
 * Converts RemoteCommand subclasses to JSON strings and back into a requested class.
 */
package com.torlarex.fyt7862.base.rservice;

public interface JsonConverter {
    <T extends RemoteCommand> String toJson(T model);

    <T extends RemoteCommand> T fromJson(String json, Class<T> cls);
}
