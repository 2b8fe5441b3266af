package com.lib.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object whose put throws no checked exception; toString() gives its JSON text. A null
 * value is stored as JSON null.
 */
public class JsonMap extends JSONObject {

    @Override
    public JsonMap put(String name, Object value) {
        try {
            super.put(name, value == null ? NULL : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public JsonMap put(String name, int value) {
        return put(name, (Object) value);
    }
}
