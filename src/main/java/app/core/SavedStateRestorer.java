/*
 * Supplies a Bundle to a SavedStateRegistry when state is saved, in one of two modes set by the
 * constructor. Mode 0 wraps an activity, calls its getDelegate and returns an empty Bundle. Mode 1
 * keeps an insertion-ordered set of class names and saves them as a string list under
 * "classes_to_restore".
 */
package app.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.os.BundleKt;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class SavedStateRestorer implements SavedStateRegistry.SavedStateProvider {
    public final int mode;
    public final Object data;

    @Override
    public final Bundle saveState() {
        switch (mode) {
            case 0:
                Bundle state = new Bundle();
                ((AppCompatActivity) data).getDelegate();
                return state;
            default:
                Bundle bundle = BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
                List list = CollectionsKt.toList((LinkedHashSet) data);
                // A list that is already an ArrayList is used as is, and any other list is copied,
                // because putStringArrayList takes an ArrayList.
                bundle.putStringArrayList("classes_to_restore",
                        list instanceof ArrayList ? (ArrayList) list : new ArrayList<>(list));
                return bundle;
        }
    }

    public SavedStateRestorer(AppCompatActivity appCompatActivity) {
        this.mode = 0;
        this.data = appCompatActivity;
    }

    public SavedStateRestorer(SavedStateRegistry savedStateRegistry) {
        this.mode = 1;
        this.data = new LinkedHashSet<>();
        // Registration happens in the constructor, so it is in place before the registry next
        // saves state; a second instance registered on the same registry under this key makes the
        // registry throw.
        savedStateRegistry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }
}
