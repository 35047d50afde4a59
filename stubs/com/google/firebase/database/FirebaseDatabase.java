// Small working replacement for the Firebase Realtime Database client. The database's JSON tree is
// read from the file that the system property firebase.database.file names (an empty tree when it
// is unset), anew on every read, so that file is both the server and the offline copy. Writes go to
// that file and then to every listener that is still attached.
package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    // Reads always come from the local file, so they work offline whatever is set here.
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    JSONObject readTree() {
        String file = System.getProperty("firebase.database.file");
        if (file == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }

    // A map is stored as an object, as the real client stores it.
    void write(String[] path, Object value) {
        JSONObject tree = readTree();
        try {
            JSONObject node = tree;
            for (int i = 0; i < path.length - 1; i++) {
                if (node.optJSONObject(path[i]) == null) {
                    node.put(path[i], new JSONObject());
                }
                node = node.getJSONObject(path[i]);
            }
            node.put(path[path.length - 1], value instanceof Map ? new JSONObject((Map<?, ?>) value) : value);
            Files.write(Paths.get(System.getProperty("firebase.database.file")), tree.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot write the database file", e);
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
