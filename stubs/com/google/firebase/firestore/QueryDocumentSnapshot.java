// Stand-in for Cloud Firestore's QueryDocumentSnapshot (firebase-firestore): one document, its id
// and its fields. toObject maps the fields onto the class's fields of the same names (Gson).
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class QueryDocumentSnapshot {
    private final String id;
    private final JsonObject fields;

    QueryDocumentSnapshot(String id, JsonObject fields) {
        this.id = id;
        this.fields = fields;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return new Gson().fromJson(fields, new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public <T> T toObject(Class<T> valueType) {
        return new Gson().fromJson(fields, valueType);
    }
}
