// Stands in for Cloud Firestore, which cannot be had here: a small local document store that
// reads each document from the JSON file <root>/<collection>/<document>.json. The root is the
// system property "firestore.root", by default stubs/firestore.
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final File root;

    private FirebaseFirestore(File root) {
        this.root = root;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore(new File(System.getProperty("firestore.root", "stubs/firestore")));
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(new File(root, collectionPath));
    }
}
