package com.torlarex.carlauncher.common.util;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import d.c.a.z.a_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static d.c.a.f_2 gsonInstance;

    public static d.c.a.f_2 getGson() {
        if (gsonInstance == null) {
            d.c.a.g_2 builder = new d.c.a.g_2();
            builder.a(new a_2<Map<String, Object>>() {
            }.b(), new ObjectTypeAdapter());
            gsonInstance = builder.a();
        }
        return gsonInstance;
    }

    public static class ObjectTypeAdapter extends d.c.a.v<Object> {

        @Override
        public void a(JsonWriter writer, Object value) {
        }

        @Override
        public Object a(JsonReader reader) throws IOException {
            JsonToken token = reader.peek();
            switch (token) {
                case BEGIN_ARRAY:
                    List<Object> list = new ArrayList<Object>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        list.add(a(reader));
                    }
                    reader.endArray();
                    return list;
                case BEGIN_OBJECT:
                    Map<String, Object> map = new d.c.a.y.h<String, Object>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        map.put(reader.nextName(), a(reader));
                    }
                    reader.endObject();
                    return map;
                case STRING:
                    return reader.nextString();
                case NUMBER:
                    double dbNum = reader.nextDouble();
                    if (dbNum > 9223372036854775807L) {
                        return dbNum;
                    }
                    if (dbNum == (long) dbNum) {
                        if ((long) dbNum < Integer.MAX_VALUE) {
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
                    throw new IllegalStateException();
            }
        }
    }

}
