// Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore, not served by any registry):
// a small local store. Its documents come from the JSON file that the system property
// "vault.firestore" names, {"<collection>": [{"id": "<doc id>", "<field>": <value>, ...}, ...]};
// with no file named, a read fails as it does when the server cannot be reached.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public static FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }
}
