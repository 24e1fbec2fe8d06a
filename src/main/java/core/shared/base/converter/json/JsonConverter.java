package core.shared.base.converter.json;

import com.google.gson.Gson;

/**
 * Turns message objects into JSON text and back, through Gson.
 */
public class JsonConverter {
    private final Gson gson = new Gson();

    public String toJson(Object model) {
        return gson.toJson(model);
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
