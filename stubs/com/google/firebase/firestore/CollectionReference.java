// Stand-in for Cloud Firestore's CollectionReference (firebase-firestore): a collection of the
// local store (see FirebaseFirestore). get() reads the file that "vault.firestore" names; a
// collection the file lacks has no documents; with no file named, or one that cannot be read, the
// task fails. The task is play-services-tasks' own, so its listeners run on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {
    private final String collectionPath;

    CollectionReference(String collectionPath) {
        this.collectionPath = collectionPath;
    }

    public Task<QuerySnapshot> get() {
        String storePath = System.getProperty("vault.firestore");
        if (storePath == null || storePath.isEmpty()) {
            return Tasks.forException(new IOException("Failed to get documents from server: no store named by vault.firestore"));
        }
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(Paths.get(storePath), StandardCharsets.UTF_8)) {
            JsonObject store = JsonParser.parseReader(reader).getAsJsonObject();
            if (store.has(collectionPath)) {
                for (JsonElement element : store.getAsJsonArray(collectionPath)) {
                    JsonObject fields = element.getAsJsonObject().deepCopy();
                    String id = fields.remove("id").getAsString();
                    documents.add(new QueryDocumentSnapshot(id, fields));
                }
            }
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(new IOException("Failed to get documents from " + storePath, e));
        }
        return Tasks.forResult(new QuerySnapshot(documents));
    }
}
