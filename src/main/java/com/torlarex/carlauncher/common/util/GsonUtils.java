/*
 * Supplies one shared Gson instance, created on first use, whose only customization decodes JSON
 * into Map<String, Object> with ObjectTypeAdapter. The adapter walks the token stream recursively
 * and produces lists, LinkedTreeMaps, strings, booleans and nulls. It narrows each number to the
 * smallest of Integer, Long or Double that holds it exactly, where plain Gson gives every number
 * as Double.
 */
package com.torlarex.carlauncher.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static Gson gsonInstance;

    public static Gson getGson() {
        if (gsonInstance == null) {
            GsonBuilder builder = new GsonBuilder();
            // The adapter is registered for Map<String, Object> only; other target types get
            // Gson's usual handling, and nested values inside such a map are decoded by the
            // adapter's own recursion.
            builder.registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new ObjectTypeAdapter());
            gsonInstance = builder.create();
        }
        return gsonInstance;
    }

    public static class ObjectTypeAdapter extends TypeAdapter<Object> {

        @Override
        public void write(JsonWriter writer, Object value) {
        }

        @Override
        public Object read(JsonReader reader) throws IOException {
            JsonToken token = reader.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<Object>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Recursion handles any depth of nesting; each element is read by the same
                        // switch.
                        list.add(read(reader));
                    }
                    reader.endArray();
                    return list;
                case BEGIN_OBJECT:
                    // LinkedTreeMap keeps keys in document order.
                    Map<String, Object> map = new LinkedTreeMap<String, Object>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        map.put(reader.nextName(), read(reader));
                    }
                    reader.endObject();
                    return map;
                case STRING:
                    return reader.nextString();
                case NUMBER:
                    // Reading the number as text avoids losing precision before its type is
                    // chosen.
                    String numStr = reader.nextString();
                    try {
                        // Integer literals are tried first: "42" becomes Integer 42 and
                        // "3000000000" becomes Long.
                        long lNum = Long.parseLong(numStr);
                        if (lNum <= Integer.MAX_VALUE && lNum >= Integer.MIN_VALUE) {
                            return (int) lNum;
                        }
                        return lNum;
                    } catch (NumberFormatException e) {
                        // not a plain integer literal, read it as a double below
                    }
                    // Decimals and exponents land here: "2.0" becomes Integer 2 because it has no
                    // fraction, while "1.5" stays a Double.
                    double dbNum = Double.parseDouble(numStr);
                    // Values beyond Long's range, such as 1e20, stay Double because casting would
                    // clamp them.
                    if (dbNum > 9223372036854775807L) {
                        return dbNum;
                    }
                    if (dbNum == (long) dbNum) {
                        if ((long) dbNum <= Integer.MAX_VALUE && (long) dbNum >= Integer.MIN_VALUE) {
                            return (int) dbNum;
                        }
                        return (long) dbNum;
                    }
                    return dbNum;
                case BOOLEAN:
                    return reader.nextBoolean();
                case NULL:
                    reader.nextNull();
                    return null;
                default:
                    // Reached for tokens that cannot start a value, such as END_ARRAY or NAME.
                    throw new IllegalStateException();
            }
        }
    }

}
