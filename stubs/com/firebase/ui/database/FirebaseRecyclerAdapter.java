// Small working replacement for FirebaseUI's FirebaseRecyclerAdapter: a RecyclerView adapter over a
// reference's children in key order, each drawn from modelLayout and bound as a modelClass bean. It
// listens to the database from its construction until cleanup(), reloading the children on each
// change.
package com.firebase.ui.database;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.database.DatabaseReference;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Class<T> modelClass;
    private final int modelLayout;
    private final Class<VH> viewHolderClass;
    private final DatabaseReference ref;
    private List<Object> snapshots;
    private final Runnable listener = new Runnable() {
        @Override
        public void run() {
            snapshots = ref.getChildren();
            notifyDataSetChanged();
        }
    };

    public FirebaseRecyclerAdapter(Class<T> modelClass, int modelLayout, Class<VH> viewHolderClass,
                                   DatabaseReference ref) {
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.viewHolderClass = viewHolderClass;
        this.ref = ref;
        this.snapshots = ref.getChildren();
        ref.addChangeListener(listener);
    }

    /** Stops listening to the database; the children already read stay. */
    public void cleanup() {
        ref.removeChangeListener(listener);
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(modelLayout, parent, false);
        try {
            return viewHolderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No (View) constructor on " + viewHolderClass, e);
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        populateViewHolder(viewHolder, toModel(snapshots.get(position)), position);
    }

    protected abstract void populateViewHolder(VH viewHolder, T model, int position);

    // A child object becomes a bean through its no-arg constructor and a setter per key; keys with
    // no setter are left out.
    private T toModel(Object value) {
        if (!(value instanceof JSONObject)) {
            return modelClass.cast(value);
        }
        JSONObject child = (JSONObject) value;
        try {
            T model = modelClass.getConstructor().newInstance();
            for (Iterator<String> it = child.keys(); it.hasNext(); ) {
                String key = it.next();
                String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
                for (Method method : modelClass.getMethods()) {
                    if (method.getName().equals(setter) && method.getParameterTypes().length == 1) {
                        Object field = child.get(key);
                        method.invoke(model, method.getParameterTypes()[0] == String.class ? String.valueOf(field) : field);
                    }
                }
            }
            return model;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalStateException("Cannot make a " + modelClass + " of " + child, e);
        }
    }
}
