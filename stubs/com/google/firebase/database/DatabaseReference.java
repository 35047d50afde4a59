// Small working replacement for the Firebase Realtime Database's reference: a path into the tree
// that FirebaseDatabase reads from its file.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class DatabaseReference {
    // The database's key order: keys that are 32-bit integers first, by value, then the rest by name.
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer x = asInt(a);
            Integer y = asInt(b);
            if (x != null && y != null) {
                return x.compareTo(y);
            }
            if (x != null || y != null) {
                return x != null ? -1 : 1;
            }
            return a.compareTo(b);
        }
    };

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(Arrays.asList(path));
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                childPath.add(segment);
            }
        }
        return new DatabaseReference(database, childPath.toArray(new String[0]));
    }

    // Every read goes to the file, so the data is always in step.
    public void keepSynced(boolean keepSynced) {
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    /** Runs onChange after each write to the database, until it is removed. */
    public void addChangeListener(Runnable onChange) {
        database.listeners.add(onChange);
    }

    public void removeChangeListener(Runnable onChange) {
        database.listeners.remove(onChange);
    }

    /** The values of this location's children, in the database's key order. */
    public List<Object> getChildren() {
        JSONObject node = database.readTree();
        for (String segment : path) {
            node = node.optJSONObject(segment);
            if (node == null) {
                return Collections.emptyList();
            }
        }
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = node.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        Collections.sort(keys, KEY_ORDER);
        List<Object> children = new ArrayList<>();
        for (String key : keys) {
            children.add(node.opt(key));
        }
        return children;
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
