/*
 * installFactory registers the activity's AppCompat delegate as the Factory2 of its context's
 * layout inflater when no factory is set yet. It then consumes the state restored under the
 * appcompat key and calls the delegate's onCreate with no saved state. The delegate must be an
 * AppCompatWindowDelegate, or the cast fails.
 */
package app.core;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class LayoutFactoryInstaller implements ContextReadyListener {
    public final AppCompatActivity activity;

    public LayoutFactoryInstaller(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void installFactory() {
        AppCompatActivity a = activity;
        AppCompatDelegate delegate = a.getDelegate();
        AppCompatWindowDelegate appDeleg = (AppCompatWindowDelegate) delegate;
        LayoutInflater inflater2 = LayoutInflater.from(appDeleg.context);
        // An inflater's factory can only be set once, so an inflater that already has one is left
        // as it is.
        if (inflater2.getFactory() == null) {
            inflater2.setFactory2(appDeleg);
        } else {
            boolean err = inflater2.getFactory2() instanceof AppCompatWindowDelegate;
        }
        a.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate(null);
    }
}
