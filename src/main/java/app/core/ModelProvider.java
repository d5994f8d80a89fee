/*
 * Wraps a ViewModelProvider built from a store, a factory and creation extras, and fetches models
 * by key and class reference.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/** lifecycle's ViewModelProvider as the fragments call it: the model of a class under a key. */
public final class ModelProvider {
    private final ViewModelProvider provider;

    public ModelProvider(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        provider = new ViewModelProvider(store, factory, extras);
    }

    @SuppressWarnings("unchecked")
    public ViewModel getModel(KotlinClassRef ref, String key) {
        // Within one store, the same key returns the model already created; the class taken from
        // ref.jClass is cast unchecked to a ViewModel class.
        return provider.get(key, (Class<ViewModel>) ref.jClass);
    }
}
