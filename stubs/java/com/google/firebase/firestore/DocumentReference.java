// Stands in for Cloud Firestore's document reference: one JSON file of the local document store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DocumentReference {

    private final File file;

    DocumentReference(File file) {
        this.file = file;
    }

    /**
     * A missing file gives a snapshot that does not exist; an unreadable one fails the task.
     * Listeners hear of the result on the main thread, as with Firestore.
     */
    public Task<DocumentSnapshot> get() {
        TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        if (!file.exists()) {
            source.setResult(new DocumentSnapshot(null));
            return source.getTask();
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<String, Object> data = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, json.get(key));
            }
            source.setResult(new DocumentSnapshot(data));
        } catch (IOException | JSONException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
